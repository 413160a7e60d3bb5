/*
 * Extends hutool's ClassUtil; main scans one package, discards the result and prints an empty
 * line.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.util.ClassUtil;

public class ClassesUtils extends ClassUtil {

    public static void main(String[] args) {
        ClassesUtils.scanPackage("com.fenvenor.monomer.common.utils.tools");
        System.out.println("");
    }
}
