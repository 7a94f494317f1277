/*
 * Binds cart rows for a RecyclerView. Each row shows a product's name, unit, quantity and image,
 * plus a price block chosen by its discount and offer status flags. Each row also gets buttons
 * that change the quantity, remove the item, open the product page or add it to the wishlist.
 * Quantity changes go through update_cart, which posts the new quantity and a total that the
 * caller must first store in the st_txt_price field. Removals go through remove_cart, which drops
 * the row from the list on success and refreshes a hosting MyCartActivity. Binding itself writes
 * several SharedPreferences keys and, when cart quantity exceeds stock, posts a clamping update;
 * all three server calls are asynchronous AndroidNetworking POSTs whose JSON replies are matched
 * against fixed message strings.
 */
package com.zalvenex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.zalvenex.MyCartActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyCartPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Relies on MyCartActivity exposing a static txt_cart_total view, which both binding and
 * update_cart write into.
 */
public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.ViewHolder> {
    /**
     * Backing list for the rows; remove_cart removes entries from it by index, so it must be a
     * mutable list such as the ArrayList the constructor takes.
     */
    List<MyCartPogo> myCartPogos;
    Context context;
    /**
     * Total price string that update_cart sends as the "total" parameter; each caller sets it
     * right before calling update_cart, because update_cart reads this field rather than taking
     * the value as an argument.
     */
    String st_txt_price = "";
    /**
     * Next quantity as text, used by the decrease handler to choose between sending an update and
     * offering removal; the increase handler uses its own local of the same name.
     */
    String new_str = "";
    String strProdQ = "";
    String strTotal = "";

    /**
     * Value of the SharedPreferences key UniqRandomNumber, sent as uniq_id with update and remove
     * requests; reloaded on each bind and at the start of each quantity click.
     */
    String StUniqRandomNumber = "";
    /**
     * Scratch value for the decremented AddToCartTotal count in remove_cart.
     */
    int cart_count = 0;

    public MyCartAdapter(ArrayList<MyCartPogo> myCartPogos, Context context) {
        this.myCartPogos = myCartPogos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates one cart_list row without attaching it, since RecyclerView adds the row to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cart_list, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Fills one row and installs its click listeners; the listeners capture dataAdapterOBJ,
     * position and count from this bind, so they act on the row's data as it was when bound.
     */
    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, final int position) {

        //UniqRandomNumber
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");


        final MyCartPogo dataAdapterOBJ = myCartPogos.get(position);
        Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
        Viewholder.txt_product_unit.setText(dataAdapterOBJ.getProduct_unit());

        // Quantity is shown as the raw string from the model; the click handlers parse this text
        // back with Integer.parseInt, so it must stay a plain integer.
        Viewholder.txt_qty.setText(dataAdapterOBJ.getProduct_qty());

        // The image URL is the path and file name joined with no separator added, so any separator
        // must already be part of getProduct_path().
        Glide.with(context)
                .load(dataAdapterOBJ.getProduct_path() + dataAdapterOBJ.getProduct_image())
                .into(Viewholder.img_product);


        // Every bind overwrites the activity's total with this row's cart_total, so the label
        // shows the value of the last row bound.
        MyCartActivity.txt_cart_total.setText("₹ " + dataAdapterOBJ.getCart_total());

        // The shared cart_id key is overwritten on each bind; after a pass over the list it holds
        // the id of the last row bound.
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("cart_id", dataAdapterOBJ.getCart_id());
        editor.commit();

        st_txt_price = Viewholder.txt_product_price.getText().toString().trim();

        Log.e("iyghsjvsfv", dataAdapterOBJ.getStock());


        // Two string flags pick the price block. Discount "0" with offer "0" shows struck MRP,
        // offer price, percent badge and offer icon, and hides the discount line. Discount "0"
        // with any other offer value shows plain MRP only. Discount "1" with offer "1" shows
        // struck MRP, struck discount price, badge, offer price and the discount-offer icon.
        // Discount "1" otherwise shows struck MRP, discount price and badge. Any other discount
        // value leaves these views as they were.
        if (dataAdapterOBJ.getDiscount_status().equals("0")) {

            if (dataAdapterOBJ.getOffer_status().equals("0")) {

                Viewholder.txt_product_mrp.setText("MRP-: ₹ " + dataAdapterOBJ.getProduct_mrp());
                // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing flags, so the view's other
                // paint flags are kept.
                Viewholder.txt_product_mrp.setPaintFlags(Viewholder.txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Viewholder.txt_product_offer_price.setText("Offer price-: ₹ " + dataAdapterOBJ.getOffer_price());
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent() + "% Off");
                Viewholder.iv_offer1.setVisibility(View.VISIBLE);

                Viewholder.txt_product_price.setVisibility(View.GONE);
                Viewholder.ll_disc.setVisibility(View.GONE);

            } else {

                Viewholder.txt_product_mrp.setText("MRP-: ₹ " + dataAdapterOBJ.getProduct_mrp());
                Viewholder.btn_percent.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.GONE);

                Viewholder.txt_product_price.setVisibility(View.GONE);
                Viewholder.ll_disc.setVisibility(View.GONE);

            }
        } else if (dataAdapterOBJ.getDiscount_status().equals("1")) {

            if (dataAdapterOBJ.getOffer_status().equals("1")) {

                Viewholder.txt_product_price.setVisibility(View.VISIBLE);
                Viewholder.ll_disc.setVisibility(View.VISIBLE);

                Viewholder.txt_product_mrp.setText("MRP-: ₹ " + dataAdapterOBJ.getProduct_mrp());
                Viewholder.txt_product_mrp.setPaintFlags(Viewholder.txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_product_price.setText("Discount price-: ₹ " + dataAdapterOBJ.getDiscout_price());
                // Unlike the discount-only case, the discount price is struck here too, leaving
                // the offer price as the only unstruck price.
                Viewholder.txt_product_price.setPaintFlags(Viewholder.txt_product_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent() + "% Off");

                Viewholder.txt_product_offer_price.setText("Offer price-: ₹ " + dataAdapterOBJ.getOffer_price());

                Viewholder.iv_discount_offer1.setVisibility(View.VISIBLE);

            } else {

                Viewholder.txt_product_price.setVisibility(View.VISIBLE);
                Viewholder.ll_disc.setVisibility(View.VISIBLE);

                Viewholder.txt_product_mrp.setText("MRP-: ₹ " + dataAdapterOBJ.getProduct_mrp());
                Viewholder.txt_product_mrp.setPaintFlags(Viewholder.txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_product_price.setText("Discount price-: ₹ " + dataAdapterOBJ.getDiscout_price());
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent() + "% Off");
                Viewholder.iv_discount_offer1.setVisibility(View.GONE);

            }
        }


        // This row's stock, product id and an "In Stock" status go under shared keys; like
        // cart_id, they are overwritten per bind and end up reflecting the last row bound.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
        editor1.putString("stock_values", dataAdapterOBJ.getStock());
        editor1.commit();


        // Stock is parsed once per bind and captured by the increase handler; a non-integer stock
        // string throws NumberFormatException here and aborts binding.
        final int count = Integer.parseInt(dataAdapterOBJ.getStock());

        Log.e("kfgskdfg", dataAdapterOBJ.getStock());

        SharedPreferences.Editor editor3 = AppsContants.sharedpreferences.edit();
        editor3.putString("Product_id", dataAdapterOBJ.getProduct_id());
        editor3.commit();

        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor5 = AppsContants.sharedpreferences.edit();
        editor5.putString("StockStatus", "In Stock");
        editor5.commit();

        // Checks the next quantity against the stock captured at bind time. For example, shown
        // quantity 4 with stock 4 gives 5 > 4, which shows the warning dialog and sends no
        // request. With stock 6, quantity 5 is sent instead.
        Viewholder.iv_increae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                strProdQ = Viewholder.txt_qty.getText().toString();

                String new_str = String.valueOf(Integer.parseInt(strProdQ) + 1);

                int qty = Integer.parseInt(new_str);

                Log.e("qantity", qty + " qty");
                Log.e("qantity", count + " stock");

                if (qty > count) {

                    // Over-stock path: the row label and the StockStatus key read "Out Of Stock"
                    // while the dialog is up. Its OK button starts MyCartActivity and sets both
                    // back to "In Stock".
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Can't purchase more than stock Please select under the stock ");

                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            Intent intent = new Intent(context, MyCartActivity.class);
                            context.startActivity(intent);

                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                            editor.putString("StockStatus", "In Stock");
                            editor.commit();

                            Viewholder.btn_stock.setText("In Stock");


                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    Viewholder.btn_stock.setText("Out Of Stock");

                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                    editor2.putString("StockStatus", "Out Of Stock");
                    editor2.commit();

                } else {
                    Viewholder.btn_stock.setText("In Stock");

                    // Total is quantity times the original price parsed as a float. For example, 3
                    // × "49.5" gives "148.5" and 3 × "50" gives "150.0". It is stored in
                    // st_txt_price first because update_cart reads that field.
                    st_txt_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(dataAdapterOBJ.getProduct_original_price()));
                    // The request is asynchronous, so the quantity text is changed right after it
                    // is queued, whatever the server later replies.
                    update_cart(dataAdapterOBJ.getCart_id(), dataAdapterOBJ.getProduct_id(), dataAdapterOBJ.getUser_id(), new_str,StUniqRandomNumber);

                    Viewholder.txt_qty.setText(new_str);


                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
                    editor1.putString("StockStatus", "In Stock");
                    editor1.commit();


                }
            }
        });

        // Decrements the shown quantity. At 2 or more it sends the new quantity, e.g. 3 becomes 2
        // with total 2 × price. At 1 or less it sends nothing and leaves the text unchanged, and
        // new_str becomes "0", which triggers the removal prompt below.
        Viewholder.iv_decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                strProdQ = Viewholder.txt_qty.getText().toString();

                new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);

                if ((Integer.parseInt(strProdQ) - 1) < 1) {

                    new_str = "0";
                } else {
                    Viewholder.txt_qty.setText(new_str);
                    st_txt_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(dataAdapterOBJ.getProduct_original_price()));
                    update_cart(dataAdapterOBJ.getCart_id(), dataAdapterOBJ.getProduct_id(), dataAdapterOBJ.getUser_id(), new_str,StUniqRandomNumber);

                }

                Log.e("qantity", count + " stock");

                // Stepping down always resets the out-of-stock state, both on the row label and in
                // the StockStatus key.
                Viewholder.btn_stock.setText("In Stock");


                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
                editor1.putString("StockStatus", "In Stock");
                editor1.commit();

                Log.e("treertret", new_str);


                // Quantity would drop to zero: offer to remove the item from the cart (nothing is sent on "No")
                if (new_str.equals("0")) {

                    new AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Remove")
                            .setMessage("Are you sure you want to remove product?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The quantity text is set to 0 only once the user confirms;
                                    // the row itself disappears only after remove_cart gets its
                                    // success reply.
                                    Viewholder.txt_qty.setText("0");

                                    remove_cart(dataAdapterOBJ.getCart_id(), dataAdapterOBJ.getUser_id(),
                                            dataAdapterOBJ.getProduct_id(),StUniqRandomNumber, position);

                                }

                            })
                            .setNegativeButton("No", null)
                            .show();


                }

            }
        });


        // The product id reaches ProductDetailedActtivity through the shared Product_id key, not
        // through the Intent.
        Viewholder.img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                editor.commit();

                context.startActivity(new Intent(context, ProductDetailedActtivity.class));

            }
        });


        // Both values are re-parsed from the model, independent of any quantity change made by
        // clicks since the bind.
        final int productstock = Integer.parseInt(dataAdapterOBJ.getStock());
        final int productQty = Integer.parseInt(dataAdapterOBJ.getProduct_qty());

        // Rows with stock below 1 show the blur overlay and disable both quantity buttons. The
        // else branch re-enables them, because a holder may have been disabled by an earlier bind.
        if (productstock < 1) {
            Viewholder.rl_main_blur.setVisibility(View.VISIBLE);
            Viewholder.iv_increae.setEnabled(false);
            Viewholder.iv_decrease.setEnabled(false);
        } else {
            Viewholder.rl_main_blur.setVisibility(View.GONE);
            Viewholder.rl_main.setVisibility(View.VISIBLE);
            Viewholder.iv_increae.setEnabled(true);
            Viewholder.iv_decrease.setEnabled(true);
        }


        // Cart quantity exceeds available stock: clamp it down to the stock
        if (productstock < productQty) {

            Log.e("uiirgijrbg", productstock + "tht");
            Log.e("uiirgijrbg", productQty + "hdhg");

            // Only positive stock is clamped. For example, stock 2 with quantity 5 sends quantity
            // "2" with total 2 × price and shows 2, while stock 0 sends nothing and relies on the
            // overlay above. This runs on every bind for as long as the model still holds the
            // larger quantity.
            if (productstock > 0) {

                // Integer.parseInt(String.valueOf(productstock)) yields productstock itself, so
                // the total is stock × original price.
                st_txt_price = String.valueOf(Integer.parseInt(String.valueOf(productstock)) * Float.valueOf(dataAdapterOBJ.getProduct_original_price()));
                update_cart(dataAdapterOBJ.getCart_id(), dataAdapterOBJ.getProduct_id(), dataAdapterOBJ.getUser_id(), dataAdapterOBJ.getStock(),StUniqRandomNumber);

                Viewholder.txt_qty.setText(dataAdapterOBJ.getStock());
            }
        }


        // Asks for confirmation, then calls remove_cart with the position captured at this bind.
        Viewholder.txt_remove_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Remove")
                        .setMessage("Are you sure you want to remove product?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                remove_cart(dataAdapterOBJ.getCart_id(), dataAdapterOBJ.getUser_id(),
                                        dataAdapterOBJ.getProduct_id(), StUniqRandomNumber,position);

                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });

        // Wishlist taps call the server directly; the cart row itself is not changed.
        Viewholder.ll_whishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add_whishlist(dataAdapterOBJ.getUser_id(), dataAdapterOBJ.getProduct_id());
            }
        });
    }


    @Override
    public int getItemCount() {
        return myCartPogos.size();
    }

    /**
     * The item id is simply the position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView reuses a holder
     * only for the same position and inflates a new row for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Posts the removal. On the reply "Removed From Cart" it drops index postion from the list,
     * redraws all rows and lowers the stored AddToCartTotal count by one. postion must still point
     * at the same item when the reply arrives, since the list is changed by index.
     */
    public void remove_cart(final String cart_id,
                            final String user_id, final String product_id,
                            final String uniq_id,


                            final int postion) {


        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // The count is read before the request is sent, so the decrement uses the value as of the
        // tap.
        final String strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("fdgjdfhgdfgdf", strTotal);

        AndroidNetworking.post(API.BASEURL + API.remove_cart)
                .addBodyParameter("cart_id", cart_id)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("uniq_id", uniq_id)

                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {

                            // Any other message is shown as a toast and the list is left
                            // untouched.
                            if (object.getString("message").equals("Removed From Cart")) {

                                myCartPogos.remove(postion);
                                notifyDataSetChanged();
                                // An empty count, or one of 1 or less, clears the key to an empty
                                // string rather than storing 0, so "1" becomes "" while "4"
                                // becomes "3". A non-numeric count throws here after the row is
                                // already removed, and the catch below only logs it.
                                if ((strTotal.equals("") ? 0 : Integer.parseInt(strTotal)) <= 1) {

                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("AddToCartTotal", "");
                                    editor.commit();

                                } else {
                                    cart_count = Integer.parseInt(strTotal);
                                    cart_count--;

                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("AddToCartTotal", "" + cart_count);
                                    editor.commit();

                                }

                                // The host screen's count and list are refreshed only when the
                                // adapter was built with a MyCartActivity context.
                                if (context instanceof MyCartActivity) {
                                    ((MyCartActivity) context).GetRemovedToCartCount();
                                    ((MyCartActivity) context).show_cart_list();
                                }

                            } else {

                                Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_SHORT).show();


                            }
                        } catch (Exception e) {
                            // JSON errors such as a missing message key end here with only a log
                            // entry.
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Sends the new quantity for a product, taking the total from the st_txt_price field. On the
     * reply "Cart Updated success" it shows the server's cart_total and records the product id and
     * quantity under UpdatedProdId and UpdatedQtd. Any other reply shows the reply's result field
     * as a toast.
     */
    public void update_cart(final String cart_id, final String product_id,
                            final String user_id, final String st_txt_qty,final String uniq_id) {

        AndroidNetworking.post(API.BASEURL + API.updt_cart)
                .addBodyParameter("product_id", product_id)

                .addBodyParameter("total", st_txt_price)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("quantity", st_txt_qty)
                .addBodyParameter("uniq_id", uniq_id)



                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {
                            Log.e("fgjdfgdfkdf", object.toString());
                            // This endpoint reports status under "msg", whereas the remove and
                            // wishlist replies are read from "message".
                            if (object.getString("msg").equals("Cart Updated success")) {

                                String cart_total = object.getString("cart_total");
                                MyCartActivity.txt_cart_total.setText("₹ " + cart_total);

                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("UpdatedProdId", product_id);
                                editor.putString("UpdatedQtd", st_txt_qty);
                                editor.commit();

                            } else {

                                Toast.makeText(context, "" + object.getString("result"), Toast.LENGTH_SHORT).show();

                            }


                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are only logged; the row keeps the quantity it already
                        // displays.
                        Log.e("sadcvbnughj", String.valueOf(anError));
                    }
                });

    }

    /**
     * Posts the user and product ids and shows the server's message as a toast, whether or not it
     * reports success; network failures produce no message.
     */
    public void add_whishlist(final String user_id, final String pid) {

        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("pid", pid)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {

                            if (object.getString("message").equals("Added To wishlist")) {

                                Toast.makeText(context, "Added To wishlist", Toast.LENGTH_SHORT).show();

                            } else {

                                Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_SHORT).show();


                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                    }
                });

    }

    /**
     * Finds each row view once, when the row is created. itemView is the same view passed to
     * super, so lookups through view and through itemView search the same row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_product_name, txt_product_unit, txt_product_price, txt_qty,txt_product_mrp;
        public ImageView iv_increae, iv_decrease, img_product;
        public LinearLayout ll_remove, ll_whishlist;
        public Button btn_update,btn_stock,btn_percent;
        public TextView txt_remove_cart;
        private RelativeLayout rl_percent, rl_main,rl_main_blur;

        public TextView txt_product_offer_price;
        public ImageView iv_offer1;
        public LinearLayout ll_disc;
        public ImageView iv_discount_offer1;

        public ViewHolder(View view) {
            super(view);

            txt_product_name = view.findViewById(R.id.txt_product_name);
            txt_product_unit = view.findViewById(R.id.txt_product_unit);
            txt_product_price = view.findViewById(R.id.txt_product_price);
            txt_qty = view.findViewById(R.id.txt_qty);

            iv_increae = view.findViewById(R.id.iv_increae);
            iv_decrease = view.findViewById(R.id.iv_decrease);
            img_product = view.findViewById(R.id.img_product);

            ll_remove = view.findViewById(R.id.ll_remove);
            ll_whishlist = view.findViewById(R.id.ll_whishlist);
            btn_update = view.findViewById(R.id.btn_update);
            btn_stock = view.findViewById(R.id.btn_stock);
            btn_percent = view.findViewById(R.id.btn_percent);
            txt_product_mrp = view.findViewById(R.id.txt_product_mrp);

            rl_main = itemView.findViewById(R.id.rl_main);

            txt_product_offer_price = itemView.findViewById(R.id.txt_product_offer_price);
            iv_offer1 = itemView.findViewById(R.id.iv_offer1);

            iv_discount_offer1 = itemView.findViewById(R.id.iv_discount_offer1);
            ll_disc = view.findViewById(R.id.ll_disc);

            rl_main_blur = itemView.findViewById(R.id.rl_main_blur);
            txt_remove_cart = itemView.findViewById(R.id.txt_remove_cart);


        }
    }

}
