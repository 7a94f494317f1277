/*
 * Holds one product entry tied to a user_id: its row id, product id, path, image, name, unit,
 * price, discount, cart, stock, offer and availability values, all as strings. The constructor
 * sets all fifteen fields. Every field has a getter and setter that return or replace the value
 * unchanged, with no parsing or checks.
 */
package com.zalvenex.Pogo;

public class WhishlistPogo {
    /**
     * id and Product_id are distinct fields with their own accessors, so getId does not return the
     * product identifier.
     */
    private String id;
    private String Product_id;
    private String product_path;
    private String product_image;
    private String product_name;
    private String product_unit;
    private String product_price;
    private String user_id;
    /**
     * discount_perc and discountPercentage are two separate fields, filled by the ninth and
     * thirteenth constructor arguments, and neither is derived from the other.
     */
    private String discount_perc;
    private String cart_status;
    private String stock;
    private String OfferStatus;
    private String discountPercentage;
    private String OfferPrice;
    private String availavble_status;

    /**
     * Several parameters use lowercase names, such as offer_status and offer_price, while the
     * fields are OfferStatus and OfferPrice, so this body maps them one by one. Every parameter is
     * a String, so a swapped argument compiles and lands in the wrong field.
     */
    public WhishlistPogo(String id, String product_id, String product_path, String product_image, String product_name, String product_unit, String product_price, String user_id, String discount_perc, String cart_status, String stock, String offer_status, String discountPercentage, String offer_price,String availavble_status) {
        this.id = id;
        // Product_id has a capital P, so the lowercase parameter product_id does not shadow it and
        // the bare assignment reaches the field.
        Product_id = product_id;
        this.product_path = product_path;
        this.product_image = product_image;
        this.product_name = product_name;
        this.product_unit = product_unit;
        this.product_price = product_price;
        this.user_id = user_id;
        this.discount_perc = discount_perc;
        this.cart_status = cart_status;
        this.stock = stock;
        this.OfferStatus = offer_status;
        this.discountPercentage = discountPercentage;
        this.OfferPrice = offer_price;
        this.availavble_status =availavble_status;
    }

    public String getAvailavble_status() {
        return availavble_status;
    }

    public void setAvailavble_status(String availavble_status) {
        this.availavble_status = availavble_status;
    }

    public String getOfferStatus() {
        return OfferStatus;
    }

    public void setOfferStatus(String offerStatus) {
        OfferStatus = offerStatus;
    }

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(String discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getOfferPrice() {
        return OfferPrice;
    }

    public void setOfferPrice(String offerPrice) {
        OfferPrice = offerPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getCart_status() {
        return cart_status;
    }

    public void setCart_status(String cart_status) {
        this.cart_status = cart_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiscount_perc() {
        return discount_perc;
    }

    public void setDiscount_perc(String discount_perc) {
        this.discount_perc = discount_perc;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getProduct_id() {
        return Product_id;
    }

    /**
     * The parameter here is named productId, yet the value lands in Product_id just as the
     * constructor's product_id argument does.
     */
    public void setProduct_id(String productId) {
        Product_id = productId;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getProduct_path() {
        return product_path;
    }

    public void setProduct_path(String product_path) {
        this.product_path = product_path;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }
}
