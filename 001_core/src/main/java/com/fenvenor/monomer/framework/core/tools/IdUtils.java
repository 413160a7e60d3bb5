/*
 * Extends hutool's IdUtil; main prints one UUID without hyphens.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.util.IdUtil;

public class IdUtils extends IdUtil {

    public static void main(String[] args) {
        System.out.println(simpleUUID());
    }
}
