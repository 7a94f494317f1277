/*
 * Holds one product's ids, name, price and discount values, unit, path, image, cart, stock,
 * wishlist, offer and availability statuses, a code and a cart quantity, all as strings. Seventeen
 * constructor parameters fill seventeen of the eighteen fields. onlyDicountAmt has no parameter
 * and stays null until setOnlyDicountAmt is called. Each field has a getter and setter that return
 * or replace it unchanged, with no parsing or computation.
 */
package com.zalvenex.Pogo;

public class ProductsPogo {
    private String product_id;
    private String offer_id;
    private String product_name;
    private String product_price;
    private String product_dicnt_per;
    /**
     * The class never relates this value to product_price or product_dicnt_per; whatever text the
     * caller passes is returned as is.
     */
    private String product_dicnt_price;
    private String product_unit;
    private String products_path;
    private String Product_image;
    private String onlyDicountAmt;
    private String add_cart_status;
    private String stock_status;
    private String whishlist_status;
    private String offer_price;
    private String offer_status;
    private String available_status;
    private String Pro_Code;
    private String cart_qty;

    /**
     * The parameter for cart_qty is named pcart_qty and the one for Pro_Code is pro_Code, and
     * these two come last. Every parameter is a String, so a swap among the seventeen, such as
     * passing available_status and pro_Code in reverse, compiles and stores values in the wrong
     * fields.
     */
    public ProductsPogo(String product_id, String offer_id, String product_name, String product_price, String product_dicnt_per, String product_dicnt_price, String product_unit, String products_path, String product_image, String add_cart_status, String stock_status, String whishlist_status, String offer_price, String offer_status, String available_status, String pro_Code, String pcart_qty) {
        this.product_id = product_id;
        this.offer_id = offer_id;
        this.product_name = product_name;
        this.product_price = product_price;
        this.product_dicnt_per = product_dicnt_per;
        this.product_dicnt_price = product_dicnt_price;
        this.product_unit = product_unit;
        this.products_path = products_path;
        this.Product_image = product_image;
        // No onlyDicountAmt parameter is in scope, so the right side names the field itself and
        // the assignment leaves it at its default of null.
        this.onlyDicountAmt = onlyDicountAmt;
        this.add_cart_status = add_cart_status;
        this.stock_status = stock_status;
        this.whishlist_status = whishlist_status;
        this.offer_price = offer_price;
        this.offer_status = offer_status;
        this.available_status = available_status;
        this.Pro_Code = pro_Code;
        this.cart_qty= pcart_qty;
    }

    /**
     * The cart quantity is text, so a caller adding to it must parse it first; it returns null
     * when the constructor received null.
     */
    public String getCart_qty() {
        return cart_qty;
    }

    public void setCart_qty(String cart_qty) {
        this.cart_qty = cart_qty;
    }

    /**
     * Pro_Code and Product_image start with capitals, so their lowercase setter parameters do not
     * shadow them and the setters assign without this.
     */
    public String getPro_Code() {
        return Pro_Code;
    }

    public void setPro_Code(String pro_Code) {
        this.Pro_Code = pro_Code;
    }
    /**
     * available_status is kept apart from stock_status, and setting one leaves the other as it
     * was.
     */
    public String getAvailable_status() {
        return available_status;
    }

    public void setAvailable_status(String available_status) {
        this.available_status = available_status;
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

    public String getWhishlist_status() {
        return whishlist_status;
    }

    public void setWhishlist_status(String whishlist_status) {
        this.whishlist_status = whishlist_status;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getAdd_cart_status() {
        return add_cart_status;
    }

    public void setAdd_cart_status(String add_cart_status) {
        this.add_cart_status = add_cart_status;
    }

    public String getOnlyDicountAmt() {
        return onlyDicountAmt;
    }

    public void setOnlyDicountAmt(String onlyDicountAmt) {
        this.onlyDicountAmt = onlyDicountAmt;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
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

    public String getProduct_dicnt_per() {
        return product_dicnt_per;
    }

    public void setProduct_dicnt_per(String product_dicnt_per) {
        this.product_dicnt_per = product_dicnt_per;
    }

    public String getProduct_dicnt_price() {
        return product_dicnt_price;
    }

    public void setProduct_dicnt_price(String product_dicnt_price) {
        this.product_dicnt_price = product_dicnt_price;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    public String getProduct_image() {
        return Product_image;
    }

    public void setProduct_image(String product_image) {
        Product_image = product_image;
    }

    public String getProducts_path() {
        return products_path;
    }

    public void setProducts_path(String products_path) {
        this.products_path = products_path;
    }
}
