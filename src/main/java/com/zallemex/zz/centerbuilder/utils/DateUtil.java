/*
 * Turns a past Date into a relative Chinese label (minutes, hours, days, months or years ago) and
 * falls back to "刚刚".
 */
package com.zallemex.zz.centerbuilder.utils;

import java.util.Date;

public class DateUtil {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * 60 * 1000;// 1小时
    private static final long day = 24 * 60 * 60 * 1000;// 1天
    /**
     * A month is taken as 31 days and a year as 12 such months; the L suffix keeps the final
     * product in long range.
     */
    private static final long month = 31 * 24 * 60 * 60 * 1000L;// 1月
    private static final long year = 12 * 31 * 24 * 60 * 60 * 1000L;// 1年

    /**
     * 返回文字描述的日期
     * 核心逻辑：
     * 刚刚（一分钟内）
     * X分钟前（一小时内）
     * X小时前（24小时内）
     * X天前（31天内）
     * X月前（12月内）
     * X年前（12月以前）
     *
     * @param date Date
     * @return String
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }
        // Example: a diff of 5,400,000 ms fails the minute range but passes the hour range, which
        // gives 5,400,000 / 3,600,000 = 1 and "1小时前".
        long diff = new Date().getTime() - date.getTime();
        System.out.println((new Date().getTime()) + "timeee" + date.getTime());
        long r = 0;
        if (diff > minute && diff < hour) {//一小时分钟内
            r = (diff / minute);
            return r + "分钟前";
        }
        if (diff > hour + 10 && diff < day) {//一天小时内
            r = (diff / hour);
            return r + "小时前";
        }
        if (diff > day && diff < month) {
            r = (diff / day);
            return r + "天前";
        }
        if (diff > year) {
            r = (diff / year);
            return r + "年前";
        }
        if (diff > month && diff < year) {
            r = (diff / month);
            return r + "月前";
        }
        // Reached by any diff outside every open range, including exact boundary values and
        // negative diffs from future dates.
        return "刚刚";
    }
}
