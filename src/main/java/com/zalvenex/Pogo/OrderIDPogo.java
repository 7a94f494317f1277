/*
 * Immutable pair of an order id and its date, both kept as strings.
 */
package com.zalvenex.Pogo;

public class OrderIDPogo {

    private String order_id;
    private String order_date;

    public OrderIDPogo(String order_id, String order_date) {
        this.order_id = order_id;
        this.order_date = order_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_date() {
        return order_date;
    }
}
