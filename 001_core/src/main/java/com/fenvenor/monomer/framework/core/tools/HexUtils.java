/*
 * Adds a hex-string-to-long parser to hutool's HexUtil.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.util.HexUtil;
import cn.hutool.core.util.IdUtil;

import java.math.BigInteger;

public class HexUtils extends HexUtil {

    public static Long decodeHEXLong(String hexs){

        // Keeps only the low 64 bits: "ff" gives 255, and sixteen f's give -1.
        return new BigInteger(hexs,16).longValue();

    }

    public static void main(String[] args) {
        String s = String.format("%s-%x", IdUtil.randomUUID(),12);
        System.out.println(s);
        System.out.println(HexUtil.toHex(12));
    }

}
