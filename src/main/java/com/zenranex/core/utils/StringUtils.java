/*
 * Checks a string for null or zero length; whitespace alone counts as content.
 */
package com.zenranex.core.utils;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 是否为null或空字符串
     */
    public static boolean IsNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
