/*
 * Holds a discount rate and amount as strings; toString prints both, e.g. DisCount{rate='0.9',
 * amount='10'}.
 */
package com.zennolio.game.sdk.order;

/**
 * 订单折扣
 */
public class DisCount {
    private String rate;
    private String amount;

    @Override
    public String toString() {
        return "DisCount{rate='" + rate + "', amount='" + amount + "'}";
    }
}
