/*
 * Runs the checkout screen for a cart: it loads the cart totals, the user's saved addresses and
 * the delivery details, then sends the order down one of three payment paths. The user picks an
 * address, a delivery date and time slot, a payment type and an optional promo code. State is
 * shared through the app-wide SharedPreferences (user id, cart id, promo price and message,
 * address id, delivery date and time) and through fields that network callbacks write and the
 * continue button reads, mainly Addressid, st_payment_type, st_grand_total, name, mobile and
 * email. Requests run asynchronously in parallel, so the values the continue button sees depend on
 * which responses have already arrived. Applying or removing a promo finishes the screen and
 * starts a fresh copy, so onCreate reloads everything.
 */
package com.zalvenex;

import static com.zalvenex.Others.AppsContants.MyPREFERENCES;
import static com.zalvenex.Others.AppsContants.sharedpreferences;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.PayMentGateWay;
import com.zalvenex.Pogo.NewAddressPogo;
import com.zalvenex.Pogo.TimePogo;
import com.zalvenex.adapter.NewAddressAdapter;
import com.zalvenex.adapter.TimeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Many request methods and view callbacks are public or called from dialogs. The fields below act
 * as the shared state between onCreate's listeners and the response handlers.
 */
public class BuyDetailActivity extends AppCompatActivity {
    ImageView iv_back;
    Button btn_date, btn_time, btn_continue, btn_apply_promo,btn_remove_promo;
    TextView txt_mobile, txt_name;
    Spinner sp_payment, sp_select_address;
    /**
     * Every string field starts as "", and checks such as equals("") treat that as "not chosen" or
     * "not loaded yet". st_payment_type holds only "", "1", "2" or "3" once set by the dialog or
     * the spinner.
     */
    String  st_cart_total = "", st_delievery = "", st_grand_total = "", st_user_id = "",status_promocode = "",st_total_amount = "",
            st_promocode = "", StUniqRandomNumber = "", StPromoPrice = "", StPromoMsg = "",StrDate = "",StrTime = "",
            st_payment_type = "",st_count = "",name = "",mobile = "",email = "";
    RecyclerView rv_timeslot;
    ArrayList<TimePogo> timePogos;
    ImageView iv_cod, iv_paytm,iv_payU;
    TextView txt_charge_msg, txt_total_discount, txt_cart_total, txt_delievery, txt_grand_total, txt_total_amount, txt_code_msg,txt_cod;
    LinearLayout ll_promocode, ll_discount;
    EditText edt_promo;
    RelativeLayout rl_address,rl_paymentmode;
    TextView txt_error_text,text_payable_amount;
    TextView txt_address;
    ProgressBar progress_bar;
    TextView txt_newaddress;
    RecyclerView rv_address;
    Button btn_new_address;
    ArrayList<NewAddressPogo> newAddressPogos;
    /**
     * Both dialogs are public static. dialog_time is replaced each time the time button is
     * pressed, and dialog_newadd each time the address row is tapped. ShowAddressId dismisses
     * dialog_newadd when no address exists.
     */
    public static Dialog dialog_newadd,dialog_time;
    ArrayList<String> arr_name,arr_id;
    /**
     * Addressid is the id the continue button checks and sends to send_otp. AddressId ends up
     * holding the last id in the full address list. PutAddressId is the saved choice used for the
     * first ShowAddress call.
     */
    String Addressid = "",AddressId = "",StrOId,SelectedAddressPosition = "",PutAddressId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);

        // Promo price and message come from preferences written by apply_code, so the discount
        // shown after a restart survives the finish/start cycle.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
        StPromoPrice = sharedpreferences.getString("PROMOPRICE", "");
        StPromoMsg = sharedpreferences.getString("PROMOMSG", "");

        // Addressid starts as the saved "AddressId" preference, so the continue button can pass
        // the address check without the user opening the picker. If no address was saved, it stays
        // "" and continue asks for one.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = sharedpreferences.getString("Userid", "");
        SelectedAddressPosition = sharedpreferences.getString("SelectedAddressPosition", "");
        PutAddressId = sharedpreferences.getString("AddressId", "");
        Addressid = sharedpreferences.getString("AddressId", "");
        Log.e("ijucivhuij",SelectedAddressPosition);
        // The action bar is hidden. The layout provides its own back control, iv_back.
        getSupportActionBar().hide();
        ll_promocode = findViewById(R.id.ll_promocode);
        text_payable_amount = findViewById(R.id.text_payable_amount);
        txt_charge_msg = findViewById(R.id.txt_charge_msg);
        txt_code_msg = findViewById(R.id.txt_code_msg);
        progress_bar = findViewById(R.id.progress_bar);
        btn_remove_promo = findViewById(R.id.btn_remove_promo);
        txt_error_text = findViewById(R.id.txt_error_text);
        iv_back = findViewById(R.id.iv_back);
        btn_new_address = findViewById(R.id.btn_new_address);
        sp_select_address = findViewById(R.id.sp_select_address);
        txt_address = findViewById(R.id.txt_address);
        sp_payment = findViewById(R.id.sp_payment);
        rl_address = findViewById(R.id.rl_address);
        rl_paymentmode = findViewById(R.id.rl_paymentmode);
        iv_cod = findViewById(R.id.iv_cod);
        iv_paytm = findViewById(R.id.iv_paytm);
        iv_payU = findViewById(R.id.iv_payU);
        txt_cod = findViewById(R.id.txt_cod);
        txt_name = findViewById(R.id.txt_name);
        txt_mobile = findViewById(R.id.txt_mobile);
        // Builds a fresh payment dialog on every tap. Tapping a row or its radio button sets the
        // code ("1", "2" or "3"), closes the dialog and updates the icons through PaymentMode.
        // Rows and radios must map to the same codes, or the icon and the submitted type would
        // disagree.
        rl_paymentmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog_payment = new Dialog(BuyDetailActivity.this);
                dialog_payment .setContentView(R.layout.paymentmode_dialog);
                dialog_payment .setCanceledOnTouchOutside(true);
                final RadioButton rd_cash = dialog_payment.findViewById(R.id.rd_cash);
                final RadioButton rd_paytm = dialog_payment.findViewById(R.id.rd_paytm);
                final RadioButton rd_payU = dialog_payment.findViewById(R.id.rd_payU);
                LinearLayout ll_code = dialog_payment.findViewById(R.id.ll_code);
                ll_code.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rd_cash.setChecked(true);
                        dialog_payment.dismiss();
                        st_payment_type = "1";
                        PaymentMode(st_payment_type);
                    }
                });

                LinearLayout ll_paytm = dialog_payment.findViewById(R.id.ll_paytm);
                ll_paytm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rd_paytm.setChecked(true);
                        dialog_payment.dismiss();
                        st_payment_type = "2";
                        PaymentMode(st_payment_type);
                    }
                });

                LinearLayout ll_payu = dialog_payment.findViewById(R.id.ll_payu);
                ll_payu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rd_payU.setChecked(true);
                        dialog_payment.dismiss();
                        st_payment_type = "3";
                        PaymentMode(st_payment_type);
                    }
                });

                rd_cash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_payment.dismiss();
                        st_payment_type = "1";
                        PaymentMode(st_payment_type);
                    }
                });

                rd_paytm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_payment.dismiss();
                        st_payment_type = "2";
                        PaymentMode(st_payment_type);
                    }
                });

                rd_payU.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_payment.dismiss();
                        st_payment_type = "3";
                        PaymentMode(st_payment_type);
                    }
                });

                // Checks the radio that matches the current st_payment_type, so reopening the
                // dialog shows the earlier choice. An empty type leaves all three unchecked.
                if(st_payment_type.equals("1")){
                    rd_cash.setChecked(true);
                    rd_paytm.setChecked(false);
                    rd_payU.setChecked(false);
                }
                else if(st_payment_type.equals("2")){
                    rd_cash.setChecked(false);
                    rd_paytm.setChecked(true);
                    rd_payU.setChecked(false);
                }
                else if(st_payment_type.equals("3")){
                    rd_cash.setChecked(false);
                    rd_paytm.setChecked(false);
                    rd_payU.setChecked(true);
                }
                else {
                    rd_cash.setChecked(false);
                    rd_paytm.setChecked(false);
                    rd_payU.setChecked(false);
                }
                dialog_payment.show();
            }
        });
        txt_newaddress = findViewById(R.id.txt_newaddress);
        // Index 0 is a prompt, not a method. The listener maps the other labels back to codes by
        // exact text, so renaming a label here requires the same change in the equals checks
        // below.
        final ArrayList<String> paymentlist = new ArrayList<>();
        paymentlist.add("Select Payment Method");
        paymentlist.add("Continue with COD");
        paymentlist.add("Continue with Paytm");
        paymentlist.add("Continue with PayU");

        sp_payment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is also reported when the adapter is first attached. This branch only
                // restyles the prompt and leaves st_payment_type as it is, so an earlier dialog
                // choice is not cleared.
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    ((TextView) parent.getChildAt(0)).setText("Select Payment Method");

                } else {
                    // The label is looked up and then replaced by its code. For example, position
                    // 2 gives "Continue with Paytm", which becomes "2".
                    st_payment_type = paymentlist.get(position);
                    if(st_payment_type.equals("Continue with COD")){
                        st_payment_type = "1";
                    }
                    else if(st_payment_type.equals("Continue with Paytm")){
                        st_payment_type = "2";
                    }
                    else if(st_payment_type.equals("Continue with PayU")){
                        st_payment_type = "3";
                    }
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                }

                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The listener is registered before the adapter is set, so the spinner's initial selection
        // of position 0 reaches onItemSelected.
        ArrayAdapter paymentAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, paymentlist);
        paymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_payment.setAdapter(paymentAdapter);

        btn_new_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address form. onResume only rereads promo preferences, so addresses
                // added there are fetched again only when ShowAddressId or ShowAddress runs.
                startActivity(new Intent(BuyDetailActivity.this,AddressNew.class));
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_continue = findViewById(R.id.btn_continue);
        ll_discount = findViewById(R.id.ll_discount);
        txt_total_discount = findViewById(R.id.txt_total_discount);
        txt_cart_total = findViewById(R.id.txt_cart_total);
        txt_delievery = findViewById(R.id.txt_delievery);
        txt_grand_total = findViewById(R.id.txt_grand_total);
        edt_promo = findViewById(R.id.edt_promo);
        txt_total_amount = findViewById(R.id.txt_total_amount);

        btn_apply_promo = findViewById(R.id.btn_apply_promo);
        btn_apply_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user and cart ids are reread from preferences at tap time. The amount sent
                // is the plain grand-total text that show_view_cart writes without a currency
                // sign, so it is "" if the cart response has not arrived.
                st_user_id = sharedpreferences.getString("Userid", "");
                StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                st_total_amount = txt_grand_total.getText().toString().trim();
                st_promocode = edt_promo.getText().toString().trim();
                apply_code();
            }
        });
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String currentDateandTime = sdf.format(new Date());
        btn_date = findViewById(R.id.btn_date);
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int mYear, mMonth, mDay;
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date. Its listener writes the chosen date into
                // btn_date, which both the time dialog and the continue button read back as text.
                DatePickerDialog datePickerDialog = new DatePickerDialog(BuyDetailActivity.this, R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {


                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Picking a new date clears the stored TimeColorPosition entry and
                                // the chosen time, because a slot chosen for one date does not
                                // carry over to another.
                                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("TimeColorPosition", "");
                                editor.commit();

                                // Months from DatePicker are zero-based, hence +1, and no zero
                                // padding is added. For example, dayOfMonth 5 with monthOfYear 2
                                // gives "5-3-" followed by the year, and that exact text is sent
                                // to show_time_slot.
                                btn_date.setText(dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);
                                btn_time.setText("");
                                btn_time.setHint(getResources().getString(R.string.select_time));
                            }
                        }, mYear, mMonth, mDay);
                // The selectable range runs from now to three days ahead: the calendar is moved
                // forward by 3 days and used as the maximum, while the minimum is the current
                // time.
                Calendar c1 = Calendar.getInstance();
                c1.add(Calendar.DATE, 3);
                Date tomorrow = c1.getTime();
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.getDatePicker().setMaxDate(tomorrow.getTime());
                datePickerDialog.show();
            }
        });

        btn_time = findViewById(R.id.btn_time);
        btn_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time list depends on the date, so the date text is read first. An empty date
                // means none has been picked since the screen opened.
                String StDate = btn_date.getText().toString().trim();
                // A new dialog is created on each press, and rv_timeslot is pointed into it. The
                // slot response from ShowTimeSlot therefore fills the most recently opened dialog.
                dialog_time = new Dialog(BuyDetailActivity.this);
                dialog_time.setContentView(R.layout.time_slot_dialog);
                dialog_time.setCanceledOnTouchOutside(false);
                rv_timeslot = dialog_time.findViewById(R.id.rv_timeslot);
                ImageView iv_cross = dialog_time.findViewById(R.id.iv_cross);
                // With no date, the dialog is never shown (the dismiss is a no-op) and an alert
                // asks for a date instead. No slot request is made.
                if (StDate.equals("")){
                    dialog_time.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this, R.style.AlertDialog);
                    builder.setMessage("Please Select Date Slot").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick( final DialogInterface dialog, int id) {
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else {
                    dialog_time.show();
                    ShowTimeSlot(StDate);
                }

                iv_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog_time.dismiss();
                    }
                });
            }
        });

        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rv_address is assigned before ShowAddressId runs, so its response can fill this
                // dialog's list. At startup the field is still null and the list step is skipped.
                dialog_newadd = new Dialog(BuyDetailActivity.this);
                dialog_newadd.setContentView(R.layout.show_address_dialog);
                dialog_newadd.setCanceledOnTouchOutside(true);

                rv_address = dialog_newadd.findViewById(R.id.rv_address);
                ShowAddressId();

                dialog_newadd.show();
            }
        });

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in a fixed order: address, then date and time, then payment
                // type. Only the first failing check shows an alert, and nothing is sent until all
                // three pass.
                StrDate = btn_date.getText().toString().trim();
                StrTime = btn_time.getText().toString().trim();
                Log.e("fdhjkdf",Addressid+"he");
                if (Addressid.equals("")){
                    Log.e("fdhjkdf",Addressid+"he");
                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this);
                    builder.setMessage("Please select delivery address").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(StrDate.equals("") || StrTime.equals("")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this);
                    builder.setMessage("Please select delivery date & time").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else if(st_payment_type.equals("")){
                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this);
                    builder.setMessage("Please select payment method").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, int id) {

                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else{
                    // Proceeds only when an active network reports itself connected. Otherwise an
                    // alert is shown and no preferences are written.
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {



                        // Cash path: the delivery date and time are committed to preferences
                        // first, then send_otp asks the server for an OTP for Addressid. The OTP
                        // screen opens only on success.
                        if (st_payment_type.equals("1")){
                            st_count = sharedpreferences.getString("AddToCartTotal", "");
                            st_count.equals(" ");

                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Delivdate",StrDate);
                            editor.putString("Delivtime",StrTime);
                            editor.commit();

                            send_otp(Addressid);
                        }else  if (st_payment_type.equals("2")) {
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Delivdate",StrDate);
                            editor.putString("Delivtime",StrTime);
                            editor.commit();
                            startActivity(new Intent(BuyDetailActivity.this, checksum.class));
                        }
                        // A separate if rather than else-if. Because the codes are mutually
                        // exclusive, at most one of the three branches runs per tap.
                        if (st_payment_type.equals("3")) {

                            // no amount for PayU until view_cart has answered with the grand total
                            if (st_grand_total.equals("")) {
                                Toast.makeText(BuyDetailActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("Delivdate",StrDate);
                            editor.putString("Delivtime",StrTime);
                            editor.commit();

                           // The extras carry the name, mobile and email last written by a
                           // ShowAddress response, plus the grand total from show_view_cart. Any
                           // of the first three is "" if no address response has arrived yet.
                           final Context context = getApplicationContext();

                            String first_name = name;
                            String phone_number = mobile;
                            String email_address = email;
                            String recharge_amt = st_grand_total;

                            Intent intent = new Intent(context, PayMentGateWay.class);

                            intent.putExtra("FIRST_NAME",first_name);
                            intent.putExtra("PHONE_NUMBER",phone_number);
                            intent.putExtra("EMAIL_ADDRESS",email_address);
                            intent.putExtra("RECHARGE_AMT",recharge_amt);
                            startActivity(intent);
                        }
                    }else {
                        new AlertDialog.Builder(BuyDetailActivity.this)
                                .setTitle("Connectivity")
                                .setMessage("There is no internet connection")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
                    }
                }
            }
        });

        // The three requests are sent together and answer in any order. The cart answer sets
        // st_grand_total, and the address answers set Addressid, name, mobile and email.
        show_view_cart();
        ShowAddressId();
        // Shows the saved address, if any. With no saved "AddressId", an empty id is sent, and
        // whatever the server returns for that is displayed.
        ShowAddress(PutAddressId);
        sp_select_address = findViewById(R.id.sp_select_address);
        // Both lists begin with a placeholder at index 0 ("Select Your Address" with id "0"). This
        // keeps them aligned with spinner positions, so position n maps to arr_id.get(n).
        arr_id = new ArrayList<>();
        arr_name = new ArrayList<>();
        arr_name.add("Select Your Address");
        arr_id.add("0");
        sp_select_address.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                    ((TextView) parent.getChildAt(0)).setText("Select Your Address");
                } else {
                    // A real address choice updates Addressid right away and then loads that
                    // address's details for display.
                    Addressid = arr_id.get(position);
                    ShowAddress(Addressid);
                    ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
                }
                ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }

    /**
     * Refreshes only the promo values from preferences. It sends no cart, address or time
     * requests.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        StPromoPrice = sharedpreferences.getString("PROMOPRICE", "");
        StPromoMsg = sharedpreferences.getString("PROMOMSG", "");
    }

    /**
     * Posts user_id and the cart's uniq_id to view_cart. The response fills the totals, delivery
     * text and promo area, and stores the grand total under "grant_total" in preferences.
     */
    public void show_view_cart() {
        progress_bar.setVisibility(View.VISIBLE);
        StPromoMsg = sharedpreferences.getString("PROMOMSG", "");
        Log.e("ggjgj", st_user_id);
        Log.e("ggjgj", StPromoMsg);
        AndroidNetworking.post(API.BASEURL+API.view_cart)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("ggjgj",response.toString());
                        progress_bar.setVisibility(View.GONE);
                        try {
                            // st_delievery and st_cart_total are declared locally here, so the
                            // same-named fields stay "". Only st_grand_total and status_promocode
                            // are kept on the activity for later use.
                            String st_delievery = response.getString("delivery_charge");
                            String st_cart_total = response.getString("cart_total");
                            st_grand_total = response.getString("grand_total");
                            status_promocode = response.getString("status");
                            String st_devmsg = response.getString("delivery_msz");
                            // All six keys are read with getString, which throws if a key is
                            // missing. In that case the catch leaves every view below unchanged
                            // and only hides the progress bar.
                            String st_promomsg = response.getString("mszzzzz");

                            // A status of "1" means a promo is already applied to this cart. The
                            // promo entry row is hidden and the remove button is shown in its
                            // place.
                            if(status_promocode.equals("1")){
                                ll_promocode.setVisibility(View.GONE);
                                btn_remove_promo.setVisibility(View.VISIBLE);
                                btn_remove_promo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Remove_promo();
                                    }
                                });
                                // The discount row depends on the PROMOPRICE preference as well as
                                // on status. For example, a stored "20" shows "-₹ 20" with the
                                // server's promo message in green.
                                if(StPromoPrice.equals("")){
                                    ll_discount.setVisibility(View.GONE);
                                    txt_code_msg.setVisibility(View.GONE);
                                }else {
                                    ll_discount.setVisibility(View.VISIBLE);
                                    txt_total_discount.setText("-\u20B9 " + StPromoPrice);
                                    txt_code_msg.setText(st_promomsg);
                                    txt_code_msg.setTextColor(getResources().getColor(R.color.green));
                                }
                            }else{
                                ll_promocode.setVisibility(View.VISIBLE);
                                btn_remove_promo.setVisibility(View.GONE);
                            }
                            // A delivery charge of exactly "0" is shown as FREE in green.
                            // Otherwise the amount is shown with a rupee sign, and one exact
                            // server message is replaced by a reworded version with the rupee
                            // symbol.
                            if (st_delievery.equals("0")) {
                                txt_delievery.setText("FREE");
                                txt_delievery.setTextColor(getResources().getColor(R.color.green));
                                txt_charge_msg.setText(st_devmsg);
                                txt_charge_msg.setTextColor(getResources().getColor(R.color.green));
                            } else if(st_devmsg.equals("Shop More Then Rs. 199 To Get FREE Delivery")){
                                txt_delievery.setText("\u20B9 " + st_delievery);
                                txt_charge_msg.setText("Shop More then \u20B9 199 To Get Free Delievery");
                                txt_charge_msg.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                txt_delievery.setText("\u20B9 " + st_delievery);
                                txt_charge_msg.setText(st_devmsg);
                                txt_charge_msg.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }

                            txt_cart_total.setText("\u20B9 " + st_cart_total);
                            // The grand total is shown without a currency sign because the apply
                            // button reads this text back and sends it as total_amount.
                            txt_grand_total.setText(st_grand_total);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("grant_total", st_grand_total);
                            editor.commit();
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                            progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        progress_bar.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Sends the entered code and the current total. Only the exact result "promo code applied"
     * counts as success: the discount and message are saved to preferences, and the screen
     * restarts so show_view_cart and onCreate pick them up. Any other result text is shown in
     * txt_error_text.
     */
    public void apply_code() {
        Log.e("tfxygfcxs", st_total_amount);
        Log.e("tfxygfcxs", st_promocode);
        Log.e("tfxygfcxs", st_user_id);
        AndroidNetworking.post(API.BASEURL + API.apply_promo)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("promo_code", st_promocode)
                .addBodyParameter("total_amount", st_total_amount)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("rdsadsrf", response.toString());
                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("promo code applied")) {
                                   String St_promomsz = response.getString("promo_msz");
                                    String St_promoprice = response.getString("discount");
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("PROMOPRICE", St_promoprice);
                                    editor.putString("PROMOMSG", St_promomsz);
                                    editor.commit();
                                    // finish() followed by starting the same activity replaces
                                    // this screen with a new instance that rereads preferences and
                                    // repeats all startup requests.
                                    finish();
                                    startActivity(new Intent(BuyDetailActivity.this, BuyDetailActivity.class));
                                } else {
                                    txt_error_text.setText(response.getString("result"));
                                    txt_error_text.setTextColor(getResources().getColor(R.color.colorPrimary));
                                }
                            } else {
                                txt_error_text.setText(response.getString("result"));
                                txt_error_text.setTextColor(getResources().getColor(R.color.colorPrimary));
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Transport failures only show a toast, so stored promo values are left
                        // untouched.
                        Toast.makeText(BuyDetailActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Only the exact result "promo Removed" restarts the screen. PROMOPRICE is not cleared here;
     * the restarted screen hides the discount row because the cart status is no longer "1". Any
     * other result is shown in an alert whose OK opens NavigationActivity.
     */
    public void Remove_promo() {
        Log.e("tfxygfcxs", st_user_id);
        AndroidNetworking.post(API.BASEURL + API.remove_promo)
                .addBodyParameter("user_id", st_user_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("rdsadsrf", response.toString());
                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("promo Removed")) {
                                    finish();
                                    startActivity(new Intent(BuyDetailActivity.this, BuyDetailActivity.class));
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this, R.style.AlertDialog);
                                    builder.setMessage(response.getString("result")).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick( final DialogInterface dialog, int id) {
                                            startActivity(new Intent(BuyDetailActivity.this, NavigationActivity.class));
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this, R.style.AlertDialog);
                                builder.setMessage(response.getString("result")).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick( final DialogInterface dialog, int id) {
                                        startActivity(new Intent(BuyDetailActivity.this, NavigationActivity.class));
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(BuyDetailActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Fetches slots for the date text exactly as shown on btn_date. The "data" value is parsed as
     * a JSON array held in a string, and each item needs id, time_slot and time_stauts (the
     * spelling the server uses). Any parse error or request failure leaves the dialog list empty.
     */
    public void ShowTimeSlot(String StDate){
        Log.e("fgjhfjfj",StDate);
        AndroidNetworking.post(API.BASEURL+API.show_time_slot)
                .addBodyParameter("date",StDate)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        timePogos = new ArrayList<>();
                      Log.e("dafadfsdf",response.toString());
                        try {
                            JSONArray jsonarr =new JSONArray(response.getString("data"));

                            for(int i=0;i<jsonarr.length();i++){
                                JSONObject obj =jsonarr.getJSONObject(i);
                                String id =obj.getString("id");
                                String timeslot =obj.getString("time_slot");
                                String StTimestatus =obj.getString("time_stauts");

                                timePogos.add(new TimePogo(id, timeslot, StTimestatus));
                            }
                            rv_timeslot.setHasFixedSize(true);
                            rv_timeslot.setLayoutManager(new LinearLayoutManager(BuyDetailActivity.this));
                            // The adapter is given this activity, so a chosen slot can be reported
                            // back through the public GetTime method.
                            rv_timeslot.setAdapter(new TimeAdapter(timePogos,BuyDetailActivity.this));
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Only the time text is stored; the Date argument is not used. The continue button later reads
     * btn_time, so this text is the delivery time that gets saved.
     */
    public  void GetTime(String Date,String Time){
        btn_time.setText(Time);
    }

    /**
     * Posts only user_id, so every saved address is returned. If the dialog has been opened, each
     * one fills rv_address. An empty list closes the address dialog and asks the user to add an
     * address, which can also happen at startup before any dialog exists.
     */
    public void ShowAddressId() {
        AndroidNetworking.post(API.BASEURL + API.show_address)
                .addBodyParameter("user_id", st_user_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("dfghdfgdfg",response.toString());
                        newAddressPogos = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                 // AddressId is overwritten on each pass, so after the loop it
                                 // holds the id of the last address in the response.
                                 AddressId = obj.getString("id");
                                 NewAddressPogo newAddressPogo = new NewAddressPogo();
                                 newAddressPogo.setAddress_id(obj.getString("id"));
                                 newAddressPogo.setName(obj.getString("name"));
                                newAddressPogo.setCity(obj.getString("city"));
                                newAddressPogo.setColony(obj.getString("colony"));
                                newAddressPogo.setAddress(obj.getString("address"));
                                newAddressPogo.setLandmark(obj.getString("landmark"));
                                 newAddressPogos.add(newAddressPogo);
                            }

                            if (rv_address != null) {
                                rv_address.setHasFixedSize(true);
                                rv_address.setLayoutManager(new LinearLayoutManager(BuyDetailActivity.this));
                                rv_address.setAdapter(new NewAddressAdapter(newAddressPogos, BuyDetailActivity.this));
                            }
                            Log.e("sdsdsdsd",""+newAddressPogos.size());
                            if(newAddressPogos.size() == 0)
                            {
                                if (dialog_newadd != null) dialog_newadd.dismiss();
                                AlertDialog.Builder builder = new AlertDialog.Builder(BuyDetailActivity.this);
                                builder.setMessage("Please add new address").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, int id) {

                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Same endpoint as ShowAddressId, but with address_id added. Each element overwrites
     * Addressid, name, email and mobile, so the last element in the response decides what continue
     * submits and which contact details go to the type "3" path.
     */
    public void ShowAddress(String Address_id) {
        Log.e("sdasdasds",Address_id);
        AndroidNetworking.post(API.BASEURL + API.show_address)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("address_id", Address_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = response.getJSONObject(i);
                                Addressid = obj.getString("id");
                                name = obj.getString("name");
                                String city = obj.getString("city");
                                String state = obj.getString("state");
                                String pincode = obj.getString("pincode");
                                String landmark = obj.getString("landmark");
                                String address = obj.getString("address");
                                email = obj.getString("email");
                                mobile = obj.getString("mobile");
                                String colony = obj.getString("colony");
                                if(i == 0)
                                {
                                    txt_name.setText(name);
                                    txt_mobile.setText(mobile);
                                }
                                // Builds one line in a fixed order. For an item with address A,
                                // colony B, landmark C, city D, pincode P and mobile M, the result
                                // is "A,B,C,D-P,Bihar,M". The state value read above is not part
                                // of this text.
                                txt_newaddress.setText(address+","+colony+","+landmark+","+city+"-"+pincode+",Bihar,"+mobile);
                                txt_name.setText(name);
                                txt_mobile.setText(mobile);
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });

    }

    /**
     * Shows a blocking progress dialog, then posts the user and address ids. Every response or
     * error path dismisses the dialog.
     */
    public void send_otp(final String StAddressId) {
        final ProgressDialog progressDialog= new ProgressDialog(BuyDetailActivity.this);
        progressDialog.setMessage("please wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        AndroidNetworking.post(API.BASEURL + API.send_address_otp)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("address_id", StAddressId)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            // Success requires the exact result "OTP Sent Successfully". The
                            // returned id is saved under "address_id", a different key from the
                            // "AddressId" read in onCreate, and the OTP screen is opened. Other
                            // results appear as a toast.
                            if (response.getString("result").equals("OTP Sent Successfully")) {
                                String st_addressid = response.getString("address_id");
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("address_id", st_addressid);
                                editor.commit();
                                startActivity(new Intent(BuyDetailActivity.this, EnterOrderOtpActivity.class));
                            } else {
                                Toast.makeText(BuyDetailActivity.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            progressDialog.dismiss();

                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        progressDialog.dismiss();
                        Toast.makeText(BuyDetailActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Both branches call ShowAddress. A non-empty id also shows the given text at once, until the
     * response replaces it with the formatted line. Addressid itself is set only when that
     * response arrives.
     */
    public  void SelectAddress(String StrAddId,String StrAdd){
            if(StrAddId.equals("")){
                ShowAddress(StrAddId);
            }else {
                txt_newaddress.setText(StrAdd);
                ShowAddress(StrAddId);
            }
    }

    /**
     * Shows only the icon for the chosen code. txt_cod is visible only when the code is none of
     * "1", "2" or "3", for example the initial "".
     */
    public void PaymentMode(String StrPaymentType){
        if(StrPaymentType.equals("1")){
            iv_cod.setVisibility(View.VISIBLE);
            iv_paytm.setVisibility(View.GONE);
            iv_payU.setVisibility(View.GONE);
            txt_cod.setVisibility(View.GONE);
        }else if(StrPaymentType.equals("2")){
            iv_cod.setVisibility(View.GONE);
            iv_paytm.setVisibility(View.VISIBLE);
            iv_payU.setVisibility(View.GONE);
            txt_cod.setVisibility(View.GONE);
        }else if(StrPaymentType.equals("3")){
            iv_cod.setVisibility(View.GONE);
            iv_paytm.setVisibility(View.GONE);
            iv_payU.setVisibility(View.VISIBLE);
            txt_cod.setVisibility(View.GONE);
        }else {
            iv_cod.setVisibility(View.GONE);
            iv_paytm.setVisibility(View.GONE);
            iv_payU.setVisibility(View.GONE);
            txt_cod.setVisibility(View.VISIBLE);
        }
    }
}
