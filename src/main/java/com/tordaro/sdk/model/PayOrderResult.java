/*
 * Gson model of the order response, nested as info.discount, which PayDialog reads.
 */
package com.tordaro.sdk.model;

/**
 * 下单（order）返回：info.discount为待支付的订单与金额
 */
public class PayOrderResult {
    private Info info;

    public Info getInfo() {
        return info;
    }

    public static class Info {
        private Discount discount;

        public Discount getDiscount() {
            return discount;
        }
    }

    /** 订单号，原价与折后应付金额（分） */
    public static class Discount {
        /**
         * Sent with the "alipay" request and passed on to PayControl.
         */
        private String orderId;
        /**
         * Both amounts are in fen: 650 displays as ¥6.50.
         */
        private int price;
        private int money;

        public String getOrderId() {
            return orderId;
        }

        public int getPrice() {
            return price;
        }

        public int getMoney() {
            return money;
        }
    }
}
