/*
 * Holds a reward's code, purchase and discount as strings that the constructor sets once; there
 * are only getters, so an instance never changes after it is built.
 */
package com.zalvenex.Pogo;

public class RewardPogo {

    private String code;
    private String purchase;
    private String discount;

    public RewardPogo(String code, String purchase, String discount) {
        this.code = code;
        this.purchase = purchase;
        this.discount = discount;
    }

    public String getCode() {
        return code;
    }

    public String getPurchase() {
        return purchase;
    }

    public String getDiscount() {
        return discount;
    }
}
