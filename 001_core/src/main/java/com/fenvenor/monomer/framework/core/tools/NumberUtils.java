/*
 * Adds to hutool's NumberUtil a random integer picker backed by one shared SecureRandom. main
 * times 10,000 calls of it and of the inherited three-argument overload.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.util.NumberUtil;

import java.security.SecureRandom;
import java.util.Random;

public class NumberUtils extends NumberUtil {

    private static final Random ran = new SecureRandom();

    /**
     * 生成[min, max]区间内的随机数字
     */
    public static String generateRandomNumber(int min,int max){
        // The stream bound is max + 1, so (1000, 9999) returns one of 1000 to 9999. A min above
        // max throws IllegalArgumentException.
        return String.valueOf(ran.ints(min,max+1).limit(1).findFirst().getAsInt());
    }

    public static void main(String[] args) {
        Long start = System.currentTimeMillis();
        for (int i = 0;i<10000;i++){
            generateRandomNumber(1000,9999);
        }

        System.out.println(System.currentTimeMillis()-start);

        start = System.currentTimeMillis();
        for (int i = 0;i<10000;i++){
            generateRandomNumber(1000,9999,4);
        }

        System.out.println(System.currentTimeMillis()-start);
    }

}
