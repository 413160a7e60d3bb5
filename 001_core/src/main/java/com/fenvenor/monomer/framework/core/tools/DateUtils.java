/*
 * Extends hutool's DateUtil with fixed java.time formatters and with String–LocalDateTime
 * conversions that default to the "yyyy-MM-dd HH:mm:ss" pattern.
 */
package com.fenvenor.monomer.framework.core.tools;

import cn.hutool.core.date.DateUtil;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * <p>
 * 描述：
 * 继承时间增强工具类
 * <p>
 **/
public class DateUtils extends DateUtil {

    public static final DateTimeFormatter YYYY_MM_DD_HH_MM_DD = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * No separator between seconds and milliseconds, so "16:01:03797" reads as 16:01:03.797.
     */
    public static final DateTimeFormatter YYYY_MM_DD_HH_MM_DD_SSS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ssSSS");

    public static final DateTimeFormatter YYYY_MM_DD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter HH_MM_DD = DateTimeFormatter.ofPattern("HH:mm:ss");

    public static final LocalDate MAX_DATE = LocalDate.of(9999,12,31);

    /**
     * 时间戳转java.util.Date
     */
    public static Date date(Long dateTime) {
        // Treats the value as milliseconds since the epoch.
        return DateUtil.date(dateTime);
    }


    /**
     * 字符串转LocalDateTime
     *
     * @param dateTime 2018-01-01 01:01:01
     */
    public static LocalDateTime toLocalDateTime(String dateTime) {
        return toLocalDateTime(dateTime, YYYY_MM_DD_HH_MM_DD);
    }

    /**
     * 字符串转LocalDateTime
     */
    public static LocalDateTime toLocalDateTime(String dateTime, DateTimeFormatter formatter) {
        // Input must match the formatter exactly, else DateTimeParseException. With the default
        // pattern, "2018-01-01 01:01:01" gives 2018-01-01T01:01:01.
        return LocalDateTime.parse(dateTime, formatter);
    }


    /**
     * LocalDateTime转字符串
     */
    public static String toString(LocalDateTime localDateTime) {
        // Formats to whole seconds, so any fraction of a second is dropped.
        return localDateTime.format(YYYY_MM_DD_HH_MM_DD);
    }

    public static String toString(LocalDateTime localDateTime, DateTimeFormatter formatter) {
        return localDateTime.format(formatter);
    }

    /**
     * main测试
     */
    public static void main(String[] args) {
        // Prints 2020-02-10T16:01:03.797, parsed with the millisecond pattern.
        System.out.print(toLocalDateTime("2020-02-10 16:01:03797", YYYY_MM_DD_HH_MM_DD_SSS));
    }
}
