/*
 * Holds one cart line's product id, name, price, quantity, path, image, grand total, discount,
 * offer and stock values, all as strings. The constructor sets them and getter and setter pairs
 * read or replace them. No method parses, checks or computes anything, so numeric text such as a
 * price or total is kept exactly as passed, including null or empty.
 */
package com.zalvenex.Pogo;

public class FinalCartPogo {

    private String product_id;
    private String product_name;
    private String product_price;
    private String product_qty;
    private String product_path;
    private String product_image;
    private String grand_total;
    private String discnt_percent;
    private String discount_status;
    private String offer_status;
    /**
     * Capitalized unlike its siblings, so the lowercase parameter stock in the constructor and in
     * setStock does not shadow it, and the bare assignments there reach this field without this.
     */
    private String Stock;

    /**
     * The argument order differs from the field order: discount_status is ninth and discnt_percent
     * is tenth. Every parameter is a String, so swapping the two still compiles; a call that
     * passes a percent such as "10" in ninth place stores "10" as the discount status.
     */
    public FinalCartPogo(String product_id, String product_name, String product_price, String product_qty, String product_path, String product_image, String grand_total, String discount_status, String discnt_percent, String offer_status, String stock) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.product_price = product_price;
        this.product_qty = product_qty;
        this.product_path = product_path;
        this.product_qty = product_qty;
        this.product_image = product_image;
        this.grand_total = grand_total;
        this.discnt_percent = discnt_percent;
        this.discount_status= discount_status;
        this.offer_status=offer_status;
        Stock = stock;
    }

    public String getStock() {
        return Stock;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public String getDiscount_status() {
        return discount_status;
    }

    public String getOffer_status() {
        return offer_status;
    }

    public void setDiscount_status(String discount_status) {
        this.discount_status = discount_status;
    }

    public void setOffer_status(String offer_status) {
        this.offer_status = offer_status;
    }
    public String getDiscnt_percent() {
        return discnt_percent;
    }

    public void setDiscnt_percent(String discnt_percent) {
        this.discnt_percent = discnt_percent;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(String product_qty) {
        this.product_qty = product_qty;
    }

    public String getProduct_path() {
        return product_path;
    }

    public void setProduct_path(String product_path) {
        this.product_path = product_path;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    /**
     * The total is taken from outside and kept unchanged, so a later setProduct_qty or
     * setProduct_price call does not update it.
     */
    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }
}
