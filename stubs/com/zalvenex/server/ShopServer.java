// Stands in for the shop's PHP server (process.php?action=NAME), which can't be had: in memory, seeded from /shop-data.json.
package com.zalvenex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServer {
    private static final Object LOCK = new Object();
    private static final Random RND = new Random();
    private static final String[] PROFILE = {"first_name", "last_name", "email", "address", "mobile", "city", "landmark", "pin_code", "state", "gender", "image"};
    private static final String[] ADDRESS = {"name", "mobile", "email", "address", "colony", "landmark", "city", "state", "pincode"};
    private static final String[] PRODUCT = {"id", "name", "product_code", "unit", "price", "discount_perc", "discount_percentage", "stock", "status",
            "description", "specification", "features", "brand", "color", "size", "warranty", "return_policy"};
    private static HttpServer server;
    private static JSONObject seed;
    private static String path;
    private static List<JSONObject> users, addresses, products, offers, codes, categories, orders, notices;
    private static final Map<String, List<JSONObject>> carts = new HashMap<>();
    private static final Map<String, List<String>> wishlists = new HashMap<>();
    private static final Map<String, String> promos = new HashMap<>(), otps = new HashMap<>(), sms = new HashMap<>();
    private static Map<String, String> posted;
    private static int seq;

    public static synchronized void start() {
        try {
            synchronized (LOCK) {
                load();
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(System.getProperty("zalvenex.api")).getPort()), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api/process.php", ShopServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static String lastSms(String mobile) {
        synchronized (LOCK) {
            return sms.get(mobile);
        }
    }

    private static void load() throws Exception {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        path = seed.getString("path");
        users = all(seed.getJSONArray("users"));
        addresses = all(seed.getJSONArray("addresses"));
        products = all(seed.getJSONArray("products"));
        offers = all(seed.getJSONArray("offers"));
        codes = all(seed.getJSONArray("promo_codes"));
        categories = all(seed.getJSONArray("categories"));
        notices = all(seed.getJSONArray("notifications"));
        orders = new ArrayList<>();
        carts.clear();
        wishlists.clear();
        promos.clear();
        otps.clear();
        sms.clear();
        seq = 1000;
    }

    private static void handle(HttpExchange ex) {
        Object out;
        try {
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            Map<String, String> body = params(ex);
            synchronized (LOCK) {
                posted = body;
                out = act(query.getOrDefault("action", ""));
            }
        } catch (Exception e) {
            out = new JSONObject(Map.of("result", "Server Error: " + e));
        }
        try {
            byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
        } catch (Exception ignored) {
        }
        ex.close();
    }

    private static Map<String, String> params(HttpExchange ex) throws Exception {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null || !type.startsWith("multipart/form-data")) return form(new String(body, StandardCharsets.UTF_8));
        Map<String, String> p = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher n = name.matcher(head), f = file.matcher(head);
            if (!n.find()) continue;
            p.put(n.group(1), f.find() ? f.group(1) : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return p;
    }

    private static Map<String, String> form(String s) throws Exception {
        Map<String, String> p = new HashMap<>();
        if (s == null) return p;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return p;
    }

    private static Object act(String action) throws Exception {
        String who = owner(), uid = v("user_id");
        JSONObject u = find(users, "id", uid);
        switch (action) {
            case "resend_otp": {
                if (find(users, "mobile", v("mobile")) != null) return o("result", "Mobile Number Already Registered");
                if (v("mobile").isEmpty()) return o("result", "Please Enter Mobile Number");
                otp(v("mobile"), v("mobile"), "account verification");
                return o("result", "OTP Sent Successfully to your mobile", "password", v("password"), "email", v("email"),
                        "full_name", v("full_name"), "mobile", v("mobile"));
            }
            case "signup": {
                if (find(users, "mobile", v("mobile")) != null) return o("result", "Mobile Number Already Registered");
                if (v("otp").isEmpty() || !v("otp").equals(otps.get(v("mobile")))) return o("result", "Invalid OTP");
                u = o("id", id(), "first_name", v("first_name"), "email", v("email"), "mobile", v("mobile"), "password", v("password"));
                for (String k : PROFILE) if (!u.has(k)) u.put(k, "");
                users.add(u);
                return o("result", "successfully", "id", u.getString("id"), "email", v("email"), "mobile", v("mobile"));
            }
            case "login": {
                u = find(users, "mobile", v("mobile"));
                if (u == null || !u.getString("password").equals(v("password"))) return o("result", "Invalid Mobile Number Or Password");
                merge(u.getString("id"), v("uniq_id"));
                return o("result", "successfully", "id", u.getString("id"), "email", u.getString("email"), "mobile", u.getString("mobile"),
                        "name", (u.getString("first_name") + " " + u.getString("last_name")).trim());
            }
            case "check_otp":
                return o("result", u != null && v("otp").equals(otps.get(u.getString("mobile"))) ? "Otp matched" : "Otp not matched");
            case "change_password": {
                u = find(users, "mobile", v("mobile"));
                if (u == null) return o("result", "Mobile Number Not Registered");
                if (v("password").isEmpty()) return o("result", "Please Enter Password");
                u.put("password", v("password"));
                return o("result", "password changed Successfully", "id", u.getString("id"));
            }
            case "update_details": {
                if (u == null) return o("result", "User Not Found");
                if (posted.containsKey("password")) {
                    u.put("password", v("password"));
                    return o("result", "successfully", "id", uid, "mobile", u.getString("mobile"), "password", v("password"));
                }
                for (String k : PROFILE) if (posted.containsKey(k)) u.put(k, v(k));
                JSONObject r = o("result", "successfully", "id", uid, "path", path);
                for (String k : PROFILE) r.put(k, u.optString(k));
                return r;
            }
            case "show_city":
                return seed.getJSONArray("cities");
            case "show_category": {
                JSONArray r = new JSONArray();
                for (JSONObject c : categories) {
                    if (!posted.containsKey("cat_id") && !posted.containsKey("sub_cat")) r.put(o("id", c.getString("id"), "category", c.getString("category"), "image", c.getString("image"), "path", path));
                    if (c.getString("id").equals(v("cat_id"))) {
                        JSONArray subs = new JSONArray();
                        for (JSONObject s : all(c.getJSONArray("subs"))) subs.put(o("id", s.getString("id"), "category", c.getString("id"), "subcategory", s.getString("subcategory")));
                        r.put(o("id", c.getString("id"), "subcat_list", subs));
                    }
                    for (JSONObject s : all(c.getJSONArray("subs"))) if (s.getString("id").equals(v("sub_cat"))) r = s.getJSONArray("children");
                }
                return r;
            }
            case "show_products": {
                String[] keys = {"cat_id", "subcat_id", "child_id"};
                Set<String> seen = new HashSet<>();
                JSONArray r = new JSONArray();
                for (JSONObject pr : products) {
                    boolean ok = true;
                    for (String k : keys) ok &= v(k).isEmpty() || pr.getString(k).equals(v(k));
                    if (ok && seen.add(pr.getString("product_code"))) r.put(product(pr, who, false));
                }
                return r;
            }
            case "prod_detail":
                return select(who, pr -> pr.optString("id").equals(v("product_id")));
            case "show_productsBYid": {
                JSONArray r = posted.containsKey("product_code") ? select(who, pr -> pr.optString("product_code").equals(v("product_code")))
                        : select(who, pr -> pr.optString("id").equals(v("product_id")));
                return o("result", r.length() > 0 ? "true" : "false", "data", r);
            }
            case "show_offers": {
                JSONArray r = new JSONArray();
                if (!v("offer_id").isEmpty()) {
                    for (JSONObject pr : products) if (pr.getString("offer_id").equals(v("offer_id"))) r.put(product(pr, who, false));
                    return r;
                }
                for (JSONObject of : offers) {
                    JSONObject x = new JSONObject(of.toString());
                    x.put("path", path).put("expiry_status", expired(of) ? "1" : "0");
                    r.put(x);
                }
                return r;
            }
            case "cart_count":
                return o("cart_count", String.valueOf(cart(who).size()));
            case "add_to_cart": {
                JSONObject pr = find(products, "id", v("product_id"));
                if (who == null) return o("result", "Please Login");
                if (pr == null) return o("result", "Product Not Found");
                if (!pr.getString("status").equals("0")) return o("result", "Product Unavailable");
                int q = v("quantity").isEmpty() ? 1 : Integer.parseInt(v("quantity")), stock = pr.getInt("stock");
                if (stock <= 0) return o("result", "Out Of Stock");
                JSONObject item = find(cart(who), "product_id", pr.getString("id"));
                if (item != null) return o("result", "Already Added To Cart", "id", item.getString("id"));
                if (q < 1 || q > stock) return o("result", "Only " + stock + " In Stock");
                item = o("id", id(), "product_id", pr.getString("id"), "quantity", q);
                carts.computeIfAbsent(who, k -> new ArrayList<>()).add(item);
                return o("result", "successfully", "id", item.getString("id"));
            }
            case "updt_cart": {
                JSONObject pr = find(products, "id", v("product_id")), item = find(cart(who), "product_id", v("product_id"));
                String msg = "Cart Updated success";
                int q = v("quantity").isEmpty() ? 1 : Integer.parseInt(v("quantity"));
                if (who == null || pr == null) msg = who == null ? "Please Login" : "Product Not Found";
                else if (q > pr.getInt("stock")) msg = "Can't purchase more than stock";
                else if (q <= 0) cart(who).remove(item);
                else if (item != null) item.put("quantity", q);
                else carts.computeIfAbsent(who, k -> new ArrayList<>()).add(o("id", id(), "product_id", pr.getString("id"), "quantity", q));
                return o("msg", msg, "result", msg, "cart_total", fmt(totals(who)[0]));
            }
            case "remove_cart": {
                JSONObject item = find(cart(who), "id", v("cart_id"));
                cart(who).remove(item != null ? item : find(cart(who), "product_id", v("product_id")));
                String msg = who == null ? "Please Login" : "Removed From Cart";
                return o("message", msg, "result", msg);
            }
            case "show_cart": {
                double[] t = totals(who);
                JSONArray r = new JSONArray();
                boolean inStock = true;
                for (JSONObject item : cart(who)) {
                    JSONObject pr = find(products, "id", item.getString("product_id")), x = product(pr, who, false);
                    int q = item.getInt("quantity");
                    inStock &= pr.getInt("stock") > 0;
                    x.put("id", item.getString("id")).put("product_id", pr.getString("id")).put("user_id", who.startsWith("u") ? uid : "")
                            .put("total", fmt(price(pr) * q)).put("price", fmt(price(pr))).put("mrp_price", pr.getString("price"))
                            .put("quantity", String.valueOf(q)).put("qty", String.valueOf(q)).put("in_stock", pr.getString("stock"))
                            .put("cart_total", fmt(t[0])).put("grand_total", fmt(t[3])).put("delivery_charge", fmt(t[1]))
                            .put("wishlist", x.getString("wishlist_status")).put("discount_status", pr.getString("discount_perc").isEmpty() ? "0" : "1");
                    r.put(x);
                }
                return o("result", inStock ? "true" : "false", "product", r, "cart_total", fmt(t[0]), "grand_total", fmt(t[3]), "delivery_charge", fmt(t[1]));
            }
            case "clear_cart":
            case "clear_out_cart":
                cart(who).removeIf(item -> action.equals("clear_cart") || find(products, "id", item.optString("product_id")).optInt("stock") <= 0);
                return o("result", "Cart Cleared");
            case "add_wishlist": {
                if (who == null) return o("message", "Please Login", "result", "Please Login");
                if (find(products, "id", v("pid")) == null) return o("message", "Product Not Found", "result", "Product Not Found");
                List<String> w = wishlists.computeIfAbsent(who, k -> new ArrayList<>());
                String msg = w.remove(v("pid")) ? "Removed From wishlist" : "Added To wishlist";
                if (msg.startsWith("Added")) w.add(v("pid"));
                return o("message", msg, "result", msg);
            }
            case "show_wishlist": {
                JSONArray r = new JSONArray();
                for (String pid : wishlists.getOrDefault(who, new ArrayList<>()))
                    r.put(o("id", pid, "user_id", uid, "product", new JSONArray().put(product(find(products, "id", pid), who, false))));
                return r;
            }
            case "view_cart": {
                double[] t = totals(who);
                JSONArray r = new JSONArray();
                for (JSONObject item : cart(who)) {
                    JSONObject pr = find(products, "id", item.getString("product_id")), x = product(pr, who, false);
                    int q = item.getInt("quantity");
                    x.put("prod_price", fmt(price(pr))).put("prod_total", fmt(price(pr) * q)).put("prod_quantity", String.valueOf(q))
                            .put("discount", pr.getString("discount_percentage")).put("discount_status", pr.getString("discount_perc").isEmpty() ? "0" : "1");
                    r.put(x);
                }
                String code = who == null ? null : promos.get(who), free = seed.getJSONObject("delivery").getString("free_above");
                return o("product", r, "cart_total", fmt(t[0]), "delivery_charge", fmt(t[1]), "grand_total", fmt(t[3]), "status", code == null ? "0" : "1",
                        "delivery_msz", t[1] > 0 ? "Shop More Then Rs. " + free + " To Get FREE Delivery" : "Yay! You Get FREE Delivery",
                        "mszzzzz", code == null ? "" : "Promo code " + code + " applied: you save Rs. " + fmt(t[2]), "promo_code", code == null ? "" : code, "discount", fmt(t[2]));
            }
            case "apply_promo": {
                JSONObject c = find(codes, "code", v("promo_code").toUpperCase(Locale.ROOT));
                double[] t = totals(who);
                double total = v("total_amount").isEmpty() ? t[0] + t[1] : num(v("total_amount"));
                if (u == null) return o("result", "Please Login");
                if (c == null) return o("result", "Invalid Promo Code");
                if (total < num(c.getString("purchase"))) return o("result", "Minimum purchase of Rs. " + c.getString("purchase") + " is required for this promo code");
                promos.put("u" + uid, c.getString("code"));
                return o("result", "promo code applied", "promo_msz", "Promo code " + c.getString("code") + " applied: you save Rs. " + c.getString("discount"),
                        "discount", c.getString("discount"));
            }
            case "remove_promo":
                return o("result", promos.remove("u" + uid) != null ? "promo Removed" : "No Promo Code Applied");
            case "show_time_slot":
                return o("result", "true", "data", seed.getJSONArray("time_slots"));
            case "show_address": {
                JSONArray r = new JSONArray();
                for (JSONObject a : addresses)
                    if (a.getString("user_id").equals(uid) && (v("address_id").isEmpty() || a.getString("id").equals(v("address_id")))) r.put(a);
                return r;
            }
            case "add_address":
            case "UpdateAddress": {
                JSONObject a = action.equals("add_address") ? o("id", id(), "user_id", uid) : find(addresses, "id", v("address_id"));
                if (u == null) return o("result", "User Not Found");
                if (a == null || !a.getString("user_id").equals(uid)) return o("result", "Address Not Found");
                for (String k : ADDRESS) if (posted.containsKey(k) || !a.has(k)) a.put(k, v(k));
                if (action.equals("add_address")) addresses.add(a);
                return o("result", "Successful", "id", a.getString("id"));
            }
            case "delt_addrs": {
                String msg = addresses.remove(find(addresses, "id", v("address_id"))) ? "Address Removed" : "Address Not Found";
                return o("message", msg, "result", msg);
            }
            case "send_address_otp": {
                JSONObject a = find(addresses, "id", v("address_id"));
                if (u == null) return o("result", "User Not Found");
                if (a == null || !a.getString("user_id").equals(uid)) return o("result", "Please select delivery address");
                if (cart(who).isEmpty()) return o("result", "Your Cart Is Empty");
                otp("a" + uid, u.getString("mobile"), "order confirmation");
                otps.remove("m" + uid);
                if (!a.getString("mobile").equals(u.getString("mobile"))) sms.put(a.getString("mobile"), sms.get(u.getString("mobile")));
                return o("result", "OTP Sent Successfully", "address_id", a.getString("id"), "mobile", u.getString("mobile"));
            }
            case "check_address_otp": {
                boolean matched = !v("otp").isEmpty() && v("otp").equals(otps.get("a" + uid));
                if (matched) otps.put("m" + uid, "1");
                return o("result", matched ? "OTP matched" : "OTP not matched");
            }
            case "place_order": {
                // cash on delivery needs the order OTP matched since it was sent ("m" + user id)
                if (v("pay_type").equals("1") && !otps.containsKey("m" + uid)) return new JSONArray().put(o("result", "Please verify the order OTP"));
                JSONObject placed = order(u, who);
                if (placed.getString("result").equals("order placed")) otps.remove("m" + uid);
                return new JSONArray().put(placed);
            }
            case "show_my_orders": {
                JSONArray r = new JSONArray();
                JSONObject or = find(orders, "id", v("order_id"));
                if (or == null || !or.getString("user_id").equals(uid)) return r;
                for (JSONObject line : all(or.getJSONArray("lines"))) {
                    JSONObject x = new JSONObject(or, new String[]{"id", "date", "grand_total", "cart_total", "promo_code", "shipment_status", "shipment_msz"});
                    x.put("product_id", line.getString("product_id")).put("name", line.getString("name")).put("price", line.getString("price"))
                            .put("quantity", line.getString("quantity")).put("path", path).put("image", line.getString("image"))
                            .put("delivery_charge", or.getString("delivery_charge").equals("0") ? "free" : or.getString("delivery_charge"))
                            .put("promo_discount", or.getString("promo_discount").equals("0") ? "" : or.getString("promo_discount"));
                    r.put(x);
                }
                return r;
            }
            case "my_orders": {
                JSONArray r = new JSONArray();
                for (int i = orders.size() - 1; i >= 0; i--)
                    if (orders.get(i).getString("user_id").equals(uid)) r.put(o("order_id", orders.get(i).getString("id"), "order_date", orders.get(i).getString("date")));
                return r;
            }
            case "show_promocode": {
                JSONArray r = new JSONArray();
                for (JSONObject c : codes) r.put(c);
                return r;
            }
            case "show_notification": {
                JSONArray r = new JSONArray();
                for (int i = notices.size() - 1; i >= 0; i--) {
                    JSONObject n = notices.get(i);
                    if (n.optString("user_id").isEmpty() || n.getString("user_id").equals(uid))
                        r.put(o("type", n.getString("type"), "noti_text", n.getString("noti_text"), "noti_type_id", n.getString("noti_type_id")));
                }
                return r;
            }
            default:
                return o("result", "Unknown Action");
        }
    }

    private static JSONObject order(JSONObject u, String who) throws Exception {
        JSONObject a = find(addresses, "id", v("address_id"));
        if (u == null) return o("result", "User Not Found");
        if (a == null || !a.getString("user_id").equals(u.getString("id"))) return o("result", "Please select delivery address");
        if (cart(who).isEmpty()) return o("result", "Your Cart Is Empty");
        JSONArray lines = new JSONArray();
        for (JSONObject item : cart(who)) {
            JSONObject pr = find(products, "id", item.getString("product_id"));
            if (pr.getInt("stock") < item.getInt("quantity")) return o("result", pr.getString("name") + " is out of stock");
            lines.put(o("product_id", pr.getString("id"), "name", pr.getString("name"), "price", fmt(price(pr)), "quantity", item.getString("quantity"),
                    "image", pr.getJSONArray("images").getString(0)));
        }
        double[] t = totals(who);
        for (JSONObject item : cart(who)) {
            JSONObject pr = find(products, "id", item.getString("product_id"));
            pr.put("stock", String.valueOf(pr.getInt("stock") - item.getInt("quantity")));
        }
        JSONObject or = o("id", id(), "user_id", u.getString("id"), "date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")),
                "address_id", a.getString("id"), "pay_type", v("pay_type"), "delivery_date", v("delivery_date"), "delivery_time", v("delivery_time"),
                "cart_total", fmt(t[0]), "delivery_charge", fmt(t[1]), "promo_discount", fmt(t[2]), "promo_code", promos.getOrDefault(who, ""),
                "grand_total", fmt(t[3]), "shipment_status", "0", "shipment_msz", "Order placed, it will be shipped soon", "lines", lines);
        orders.add(or);
        carts.remove(who);
        promos.remove(who);
        notices.add(o("type", "place order", "noti_text", "Your order " + or.getString("id") + " of Rs. " + fmt(t[3]) + " has been placed",
                "noti_type_id", or.getString("id"), "user_id", u.getString("id")));
        return o("result", "order placed", "grand_total", fmt(t[3]), "order_id", or.getString("id"), "status", "1");
    }

    private static double[] totals(String who) throws Exception {
        double t = 0, d, disc = 0;
        for (JSONObject item : cart(who)) t += price(find(products, "id", item.getString("product_id"))) * item.getInt("quantity");
        JSONObject delivery = seed.getJSONObject("delivery");
        d = t == 0 || t >= num(delivery.getString("free_above")) ? 0 : num(delivery.getString("charge"));
        JSONObject c = who == null ? null : find(codes, "code", promos.get(who));
        if (c != null && t + d < num(c.getString("purchase"))) promos.remove(who);
        else if (c != null) disc = num(c.getString("discount"));
        return new double[]{t, d, disc, Math.max(0, t + d - disc)};
    }

    private static JSONArray select(String who, Predicate<JSONObject> f) throws Exception {
        JSONArray r = new JSONArray();
        for (JSONObject pr : products) if (f.test(pr)) r.put(product(pr, who, true));
        return r;
    }

    private static JSONObject product(JSONObject pr, String who, boolean detail) throws Exception {
        JSONObject x = new JSONObject();
        for (String k : PRODUCT) x.put(k, pr.optString(k));
        boolean offer = onOffer(pr), discount = !pr.getString("discount_perc").isEmpty();
        JSONArray images = pr.getJSONArray("images"), gallery = new JSONArray();
        for (int i = 0; i < images.length(); i++) gallery.put(o("multi_img", images.getString(i)));
        JSONObject item = find(cart(who), "product_id", pr.getString("id"));
        return x.put("offer_id", offer ? pr.getString("offer_id") : "").put("offer_status", offer == discount ? "1" : "0")
                .put("offer_price", offer ? pr.getString("offer_price") : "").put("newprice", offer ? pr.getString("offer_price") : "")
                .put("category", pr.getString("cat_id")).put("path", path).put("image", images.getString(0))
                .put("gallery", detail ? gallery : o("main", images.getString(0)))
                .put("cart_status", item == null ? "0" : "1").put("cart_data", item == null ? "" : o("id", item.getString("id"), "quantity", item.getString("quantity")))
                .put("wishlist_status", wishlists.getOrDefault(who, new ArrayList<>()).contains(pr.getString("id")) ? "1" : "0");
    }

    private static boolean onOffer(JSONObject pr) throws Exception {
        JSONObject of = find(offers, "id", pr.getString("offer_id"));
        return of != null && !expired(of) && !pr.getString("offer_price").isEmpty();
    }

    private static boolean expired(JSONObject offer) throws Exception {
        return LocalDate.parse(offer.getString("end_date")).isBefore(LocalDate.now());
    }

    private static double price(JSONObject pr) throws Exception {
        return num(onOffer(pr) ? pr.getString("offer_price") : pr.getString("discount_perc").isEmpty() ? pr.getString("price") : pr.getString("discount_perc"));
    }

    private static String owner() throws Exception {
        merge(v("user_id"), v("uniq_id"));
        return !v("user_id").isEmpty() ? "u" + v("user_id") : !v("uniq_id").isEmpty() ? "g" + v("uniq_id") : null;
    }

    private static void merge(String uid, String uniq) throws Exception {
        List<JSONObject> guest = uid.isEmpty() || uniq.isEmpty() ? null : carts.remove("g" + uniq);
        if (guest == null) return;
        List<JSONObject> mine = carts.computeIfAbsent("u" + uid, k -> new ArrayList<>());
        for (JSONObject item : guest) {
            JSONObject same = find(mine, "product_id", item.getString("product_id"));
            if (same == null) mine.add(item);
            else same.put("quantity", same.getInt("quantity") + item.getInt("quantity"));
        }
    }

    private static List<JSONObject> cart(String who) {
        return who == null ? new ArrayList<>() : carts.getOrDefault(who, new ArrayList<>());
    }

    private static String otp(String key, String mobile, String purpose) {
        String otp = String.valueOf(100000 + RND.nextInt(900000));
        otps.put(key, otp);
        sms.put(mobile, "Dear Customer, your Zalvenex " + purpose + " code is " + otp + " valid for 10 minutes. Do not share it with anyone.");
        return otp;
    }

    private static String id() {
        return String.valueOf(++seq);
    }

    private static String v(String key) {
        return posted.getOrDefault(key, "").trim();
    }

    private static JSONObject o(Object... kv) throws Exception {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    private static List<JSONObject> all(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) l.add(a.optJSONObject(i));
        return l;
    }

    private static JSONObject find(List<JSONObject> l, String key, String value) {
        for (JSONObject o : l) if (value != null && o.optString(key).equals(value)) return o;
        return null;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format(Locale.US, "%.2f", d);
    }
}
