/*
 * Immutable record of one ordered product: order and product ids, name, date, price, image path,
 * image and quantity, all as strings. order_id is stored but has no getter, so it cannot be read
 * back.
 */
package com.zalvenex.Pogo;

public class OrderPogo {

    private String order_id;
    private String product_id;
    private String product_name;
    private String order_date;
    private String price;
    private String path;
    private String image;
    private String qty;

    /**
     * Arguments follow declaration order; price and qty stay text, so any arithmetic on them needs
     * parsing first.
     */
    public OrderPogo(String order_id, String product_id, String product_name, String order_date, String price, String path, String image, String qty) {
        this.order_id = order_id;
        this.product_id = product_id;
        this.product_name = product_name;
        this.order_date = order_date;
        this.price = price;
        this.path = path;
        this.image = image;
        this.qty = qty;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getPrice() {
        return price;
    }

    public String getPath() {
        return path;
    }

    public String getImage() {
        return image;
    }

    public String getQty() {
        return qty;
    }
}
