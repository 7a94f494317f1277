/*
 * Carries one cart entry as strings: ids for the cart row, the product and the user, display
 * fields, several price variants, stock, a wishlist flag, and discount and offer fields. The
 * single constructor fills every field. Each field then has a getter and setter that return or
 * replace it unchanged, with no parsing, defaults or checks across fields.
 */
package com.zalvenex.Pogo;

public class MyCartPogo {

    /* this is Product ID*/
    private String product_id;

    private String cart_id;
    private String product_name;
    /**
     * product_price, product_original_price, product_mrp, offer_price and discout_price are five
     * separate fields, none derived from another, so setting one leaves the other four as they
     * were.
     */
    private String product_price;
    private String product_original_price;
    private String product_unit;
    private String product_qty;
    private String user_id;
    private String wishlist_status;
    private String product_path;
    private String product_image;
    /**
     * Stored as given and not recomputed when product_qty or any price field is changed through
     * its setter.
     */
    private String cart_total;
    private String stock;
    private String discnt_percent;
    private String product_mrp;
    private String discount_status;
    private String offer_price;
    private String offer_status;
    private String discout_price;

    /**
     * The parameters start with cart_id, product_id, user_id, which is not the field order, and
     * discount_status comes before discnt_percent. Callers must follow this parameter list,
     * because every argument is a String and a swapped pair compiles without error. For example,
     * passing a percent of "10" and a status of "1" in reverse stores "1" as the percentage.
     */
    public MyCartPogo(String cart_id, String product_id, String user_id, String product_name, String product_price, String product_original_price, String product_unit, String product_qty, String wishlist_status, String product_path, String product_image, String cart_total, String stock, String product_mrp, String discount_status, String discnt_percent, String offer_price, String offer_status,String discout_price) {
        this.product_id = product_id;
        this.cart_id = cart_id;
        this.product_name = product_name;
        this.product_price = product_price;
        this.product_original_price = product_original_price;
        this.product_unit = product_unit;
        this.product_qty = product_qty;
        this.user_id = user_id;
        this.wishlist_status = wishlist_status;
        this.product_path = product_path;
        this.product_image = product_image;
        this.cart_total = cart_total;
        this.stock = stock;
        this.discnt_percent = discnt_percent;
        this.product_mrp = product_mrp;
        this.discount_status = discount_status;
        this.offer_price = offer_price;
        this.offer_status = offer_status;
        this.discout_price=discout_price;
    }

    public String getDiscout_price() {
        return discout_price;
    }

    public void setDiscout_price(String discout_price) {
        this.discout_price = discout_price;
    }

    public String getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(String offer_status) {
        this.offer_status = offer_status;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(String offer_price) {
        this.offer_price = offer_price;
    }

    public String getDiscnt_percent() {
        return discnt_percent;
    }

    public void setDiscnt_percent(String discnt_percent) {
        this.discnt_percent = discnt_percent;
    }

    public String getDiscount_status() {
        return discount_status;
    }

    public void setDiscount_status(String discount_status) {
        this.discount_status = discount_status;
    }

    public String getProduct_mrp() {
        return product_mrp;
    }

    public void setProduct_mrp(String product_mrp) {
        this.product_mrp = product_mrp;
    }

    /**
     * stock is text like every other field, so comparing it with product_qty means parsing both
     * values first; a null or non-numeric value is returned as is.
     */
    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getProduct_original_price() {
        return product_original_price;
    }

    public void setProduct_original_price(String product_original_price) {
        this.product_original_price = product_original_price;
    }

    public String getCart_total() {
        return cart_total;
    }

    public void setCart_total(String cart_total) {
        this.cart_total = cart_total;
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

    public String getWishlist_status() {
        return wishlist_status;
    }

    public void setWishlist_status(String wishlist_status) {
        this.wishlist_status = wishlist_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * The quantity is text, so callers doing arithmetic must parse it; nothing here rejects null
     * or non-numeric input.
     */
    public String getProduct_qty() {
        return product_qty;
    }

    public void setProduct_qty(String product_qty) {
        this.product_qty = product_qty;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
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

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }
}
