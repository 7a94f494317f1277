/*
 * Lets the user pick a delivery address, date and time slot, then moves on to payment. onCreate
 * clears any earlier address selection in shared preferences, wires the buttons and calls
 * show_address, which fills the address list from the server. The time button opens a dialog, and
 * ShowTimeSlot fills that dialog's list from a second request; GetTime puts the chosen slot on the
 * time button. The payment button goes on only when the list is non-empty, a non-empty address_id
 * is in preferences, and both the date and time texts are non-empty. It then saves the date and
 * time and opens the payment screen.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyAddressPogo;
import com.zalvenex.Pogo.TimePogo;
import com.zalvenex.adapter.MyAddressAdapter;
import com.zalvenex.adapter.TimeAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyAddressActivity extends AppCompatActivity {

    /**
     * rv_timeslot is looked up again from each new time dialog, so it always points at the list in
     * the most recently opened dialog.
     */
    RecyclerView recycle_view,rv_timeslot;
    MyAddressAdapter myAddressAdapter;
    /**
     * Public and static, so it can be reached without an instance. show_address replaces it with a
     * new list rather than clearing it, so an earlier reference keeps the old entries.
     */
    public static ArrayList<MyAddressPogo> myAddressPogos;
    Button btn_add_adrres,btn_payment;
    LinearLayout ll_delive;
    TextView txt_delvtext,txt_timeset;
    ImageView iv_back;
    /**
     * A new dialog is created on every press of the time button, and this static field is
     * overwritten each time.
     */
    public static Dialog dialog_time;

    Button btn_date,btn_time;
    /**
     * st_user_id falls back to an empty string when no "Userid" is stored, and that empty value is
     * still posted. st_address_id is re-read from preferences on each payment click.
     */
    String st_user_id="",st_address_id="";
    ArrayList<TimePogo>timePogos;
    /**
     * Filled from the button texts only when payment is pressed.
     */
    String StrDate="",StrTime="";


    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_my_address );
        // Assigns the shared static preferences handle before any read, and every click handler
        // below relies on it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        Log.e("jcdcd",st_user_id);
        SharedPreferences.Editor editorsharedpreferences = AppsContants.sharedpreferences.edit();
        // Zero-padded day and month, so the fifth of March shows as 05-03 followed by the
        // four-digit year.
        String currentDate = new SimpleDateFormat(
                "dd-MM-yyyy", Locale.getDefault()).format(new Date());

        // This activity only ever writes an empty address_id, so payment goes on only after some
        // other code stores a non-empty id. commit writes synchronously.
        editorsharedpreferences.putString("address_id","");
        editorsharedpreferences.putString("address_name","");
        editorsharedpreferences.putString("address_email","");
        editorsharedpreferences.putString("address_number","");
        editorsharedpreferences.commit();

        timePogos=new ArrayList<>();
        getSupportActionBar().hide();
        iv_back=findViewById( R.id.iv_back );
        iv_back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
              finish();
            }
        } );
        recycle_view=findViewById( R.id.recycle_view );
        txt_delvtext=findViewById( R.id.txt_delvtext );
        txt_timeset = findViewById( R.id.txt_timeset );
        myAddressPogos = new ArrayList<>();
        btn_add_adrres=findViewById( R.id.btn_add_adrres );
        ll_delive=findViewById( R.id.ll_delive );

        btn_date = findViewById( R.id.btn_date );
        // The date text starts as today, so the date check at payment passes even if the picker is
        // never opened.
        btn_date.setText(currentDate);
        btn_date.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // The picker opens on today's date.
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get( Calendar.YEAR );
                int mMonth = mcurrentDate.get( Calendar.MONTH );
                int mDay = mcurrentDate.get( Calendar.DAY_OF_MONTH );
                DatePickerDialog mDatePicker = new DatePickerDialog( MyAddressActivity.this, R.style.DatePickerDialogTheme,
                        new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet( DatePicker datePicker, int selectedyear,
                                                   int selectedmonth, int selectedday ) {

                                // Calendar months are zero-based, hence the +1, and no padding is
                                // added. Picking day 7 of zero-based month 2 gives "7-3-" followed
                                // by the year.
                                btn_date.setText( selectedday + "-" + (selectedmonth + 1) + "-" + selectedyear );
                            }
                        }, mYear, mMonth, mDay );

                // Together with the minimum set to now, this limits the choice to today through
                // three days ahead.
                Calendar c = Calendar.getInstance();
                c.add( Calendar.DATE, 3 );  // number of days to add
                Date endDate = c.getTime();

                mDatePicker.getDatePicker().setMinDate( System.currentTimeMillis() );
                mDatePicker.getDatePicker().setMaxDate( endDate.getTime() );
                mDatePicker.show();

            }
        } );

        btn_time = findViewById( R.id.btn_time );
        btn_time.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                dialog_time = new Dialog( MyAddressActivity.this );
                dialog_time.setContentView( R.layout.time_slot_dialog );
                // Touching outside does not close the dialog, so the cross icon is the on-screen
                // way out.
                dialog_time.setCanceledOnTouchOutside( false );
                rv_timeslot = dialog_time.findViewById( R.id.rv_timeslot );
                ImageView iv_cross = dialog_time.findViewById( R.id.iv_cross );
                // rv_timeslot must be assigned before this call because the response fills it. The
                // request is asynchronous, so the dialog appears first and the slots show up once
                // the response arrives.
                ShowTimeSlot();

                iv_cross.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                     dialog_time.dismiss();
                    }
                } );

                dialog_time.show();
            }
        } );

        btn_add_adrres.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {

                // Counts the currently loaded list. That list is empty until the show_address
                // response arrives, so the limit of five only holds after loading.
                if(myAddressPogos.size()>=5) {
                    Toast.makeText( MyAddressActivity.this, "Can't add more than 5 Address", Toast.LENGTH_SHORT ).show();
                }else {
                    startActivity( new Intent( MyAddressActivity.this, ShippingActivity.class ) );
                    overridePendingTransition( R.anim.left_to_right,R.anim.right_to_left);
                }
            }
        } );

        btn_payment = findViewById( R.id.btn_payment );
        btn_payment.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Log.e("dlahjoad",myAddressPogos.size()+" ");
                Log.e("dlahjoad",st_address_id);
                // Read on every click rather than cached, so a value stored after onCreate cleared
                // it is seen. The log just above still prints the value from the previous click,
                // or empty on the first.
                st_address_id=AppsContants.sharedpreferences.getString("address_id", "");
                // Either no addresses are loaded or none is selected. The dialog's OK button only
                // closes it.
                if (myAddressPogos.size()==0||st_address_id.equals( "" )) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyAddressActivity.this);
                    builder.setMessage("Please add or select address")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }


                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else {

                    StrDate=btn_date.getText().toString().trim();
                    // The time text comes from GetTime, and empty text is treated as no slot
                    // chosen.
                    StrTime=btn_time.getText().toString().trim();
                    if(StrDate.equals( "" )||StrTime.equals( "" )) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MyAddressActivity.this);
                        builder.setMessage("Please select delivery date & time")
                                .setCancelable(false)
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }


                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }else{
                        // Date and time travel through shared preferences; the Intent carries no
                        // extras.
                        SharedPreferences.Editor editorsharedpreferences = AppsContants.sharedpreferences.edit();
                        editorsharedpreferences.putString("Delivdate", StrDate);
                        editorsharedpreferences.putString("Delivtime", StrTime);
                        editorsharedpreferences.commit();
                        MyAddressActivity.this.startActivity(new Intent(MyAddressActivity.this, PaymentActivity.class));
                        overridePendingTransition( R.anim.left_to_right,R.anim.right_to_left);

                    }



                }
            }
        } );

        // First load of the address list. It runs after all handlers are wired.
        show_address();
    }

    /**
     * Posts user_id and expects a JSON array of address objects. Each field is read with
     * getString, so a missing key throws, lands in the catch and leaves the adapter unset, showing
     * nothing.
     */
    public void show_address(){
        // Reset before the request, so the five-address check sees zero until the response
        // arrives.
        myAddressPogos=new ArrayList<>();
        Log.e("vfbxvb",st_user_id);
        AndroidNetworking.post(API.BASEURL+API.show_address)
                .addBodyParameter("user_id", st_user_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray result) {
                        Log.e("hkjhghg",result.toString());
                        try {
                            // Rebuilt from scratch, so repeated calls do not duplicate entries.
                            myAddressPogos=new ArrayList<>();
                            for (int i=0;i<result.length();i++){
                                JSONObject jsonObject=result.getJSONObject( i );
                                String id=jsonObject.getString( "id" );
                                String name=jsonObject.getString( "name" );
                                String city=jsonObject.getString( "city" );
                                String state=jsonObject.getString( "state" );
                                String pincode=jsonObject.getString( "pincode" );
                                String landmark=jsonObject.getString( "landmark" );
                                String address=jsonObject.getString( "address" );
                                String email = jsonObject.getString( "email" );
                                String mobile = jsonObject.getString( "mobile" );
                                String colony = jsonObject.getString( "colony" );


                                // The constructor's argument order differs from the order the
                                // fields are read: mobile comes third and city last.
                                myAddressPogos.add( new MyAddressPogo(id,name,mobile,address,email,colony,landmark,pincode,city ) );
                            }
                            // A new adapter is built on every successful load. The layout
                            // animation is set before setAdapter so it plays as the rows first
                            // appear.
                            myAddressAdapter=new MyAddressAdapter( myAddressPogos,MyAddressActivity.this );
                            recycle_view .setHasFixedSize( true );
                            recycle_view.setLayoutManager( new LinearLayoutManager( MyAddressActivity.this ) );

                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation( MyAddressActivity.this, R.anim.layout_animation_from_bottom );
                            recycle_view.setLayoutAnimation( controller );

                            recycle_view.setAdapter( myAddressAdapter );
                        }catch (Exception e){
                            Log.e("palklala",String.valueOf(e));
                            Toast.makeText(MyAddressActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Network or HTTP failures end here. The list keeps whatever adapter it had
                    // before.
                    @Override public void onError(ANError anError) {
                        Log.e("palklala",anError+"");
                        Toast.makeText(MyAddressActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts no body parameters and expects an object whose "data" entry holds the slot array. It
     * is fetched with getString and parsed again with new JSONArray, so any value whose string
     * form is a JSON array works.
     */
    public void ShowTimeSlot() {
        AndroidNetworking.post( API.BASEURL + API.show_time_slot )
                .setTag( "Categories" )
                .setPriority( Priority.MEDIUM )
                .build()
                .getAsJSONObject( new JSONObjectRequestListener() {
                    @Override
                    public void onResponse( JSONObject response ) {
                        // Replaced on each response, so reopening the dialog shows only the latest
                        // slots.
                        timePogos = new ArrayList<>();
                        Log.e( "dfgvsdsf", response.toString() );
                        try {
                            JSONArray jsonArray = new JSONArray( response.getString( "data" ) );

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject( i );
                                String id = jsonObject.getString( "id" );
                                String time_slot = jsonObject.getString( "time_slot" );
                                // The key is read exactly as spelled here; a response without it
                                // throws and no slots are shown.
                                String time_stauts = jsonObject.getString( "time_stauts" );


                                timePogos.add( new TimePogo( id, time_slot, time_stauts ) );
                            }
                            // Targets the list of the dialog that was current when the response
                            // arrived.
                            rv_timeslot.setHasFixedSize( true );
                            rv_timeslot.setLayoutManager( new LinearLayoutManager( MyAddressActivity.this ) );
                            TimeAdapter timeAdapter = new TimeAdapter( timePogos, MyAddressActivity.this );
                            rv_timeslot.setAdapter( timeAdapter );

                        } catch (Exception ex) {
                            // Parse failures show the same toast as network errors, and the dialog
                            // stays open with an empty list.
                            Log.e( "dfgvsdsf", String.valueOf(ex) );
                            Toast.makeText(MyAddressActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError( ANError anError ) {
                        Log.e( "dfgvsdsf", anError + "" );
                        Toast.makeText(MyAddressActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                } );
    }

    /**
     * Sets the time button's text to the slot label. The payment check later reads that text back.
     */
    public void GetTime(String slot_id, String slot_time) {
        btn_time.setText( slot_time );
    }
}
