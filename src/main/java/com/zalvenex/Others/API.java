/*
 * Holds the server base address and the action names that screens append to it. A request goes to
 * BASEURL + name, so the name becomes the value of the action query parameter. Every field is
 * public static and not final, so any code can reassign it at run time.
 */
package com.zalvenex.Others;

public class API {
    // the shop's server; the Java system property zalvenex.api points it elsewhere (the stand-in in stubs/)
    public static String BASEURL = System.getProperty("zalvenex.api", "https://shop.example/api/process.php?action=");
    public static String UpdateAddress = "UpdateAddress";
    public static String add_address = "add_address";
    public static String add_to_cart = "add_to_cart";
    public static String add_wishlist = "add_wishlist";
    public static String apply_promo = "apply_promo";
    public static String cart_count = "cart_count";
    public static String change_password = "change_password";
    public static String check_address_otp = "check_address_otp";
    public static String check_otp = "check_otp";
    public static String clear_cart = "clear_cart";
    public static String clear_out_cart = "clear_out_cart";
    public static String delt_addrs = "delt_addrs";
    public static String place_order = "place_order";
    public static String prod_detail = "prod_detail";
    public static String remove_cart = "remove_cart";
    public static String remove_promo = "remove_promo";
    /**
     * LoginActivity.send_otp posts this to request the OTP for a new signup, so it serves more
     * than resending.
     */
    public static String resend_otp = "resend_otp";
    public static String send_address_otp = "send_address_otp";
    public static String show_address = "show_address";
    public static String show_cart = "show_cart";
    public static String show_category = "show_category";
    public static String show_city = "show_city";
    /**
     * A separate action from my_orders below, which is the one MyOrderActivity posts.
     */
    public static String show_my_orders = "show_my_orders";
    public static String show_offers = "show_offers";
    public static String show_products = "show_products";
    public static String show_productsBYid = "show_productsBYid";
    public static String show_time_slot = "show_time_slot";
    public static String show_wishlist = "show_wishlist";
    public static String update_details = "update_details";
    public static String updt_cart = "updt_cart";
    public static String view_cart = "view_cart";
    // actions of the login, order-list, promo-code and notification screens
    public static String login = "login";
    /**
     * Posted with user_id and answered with a JSON array of orders.
     */
    public static String my_orders = "my_orders";
    public static String show_promocode = "show_promocode";
    public static String show_notification = "show_notification";
}
