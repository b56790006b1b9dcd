/*
 * Builds random order numbers of decimal digits only; the no-argument form delegates with a length
 * of twenty.
 */
package net.sourceforge.gallarel;

import org.apache.commons.lang3.RandomStringUtils;

/**
 * 订单号生成器
 */
public class OrderGenerator {

    /**
     * 订单号的默认长度
     */
    private static final int ORDER_DEFAULT_LENGTH = 20;

    /**
     * 生成一个默认长度的订单号
     */
    public static String order() {
        return order(ORDER_DEFAULT_LENGTH);
    }

    /**
     * 生成指定长度的订单号
     */
    public static String order(int orderLength) {
        // Results may start with zero, and a negative length makes RandomStringUtils throw
        // IllegalArgumentException.
        return RandomStringUtils.randomNumeric(orderLength);
    }

}
