/*
 * Extends hutool's EnumUtil to expose its helpers; main is empty.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.util.EnumUtil;

public class EnumUtils extends EnumUtil {

    public static void main(String[] args) {
    }

}
