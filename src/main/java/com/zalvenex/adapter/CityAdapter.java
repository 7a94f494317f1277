/*
 * Lists cities in alternating row colours, and the user picks one if its status is "0".
 * Preferences are read when holders are created: ManualCity marks the current choice with
 * "Selected", and CityPageStatus decides where a click leads. A click stores the chosen name under
 * "ManualCity" and either closes HomeFragment's city dialog and opens NavigationActivity, or opens
 * a shipping or address screen and finishes the current activity. Cities with any other status are
 * greyed out and not wired for clicks.
 */
package com.zalvenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.AddressNew;
import com.zalvenex.Fragment.HomeFragment;
import com.zalvenex.NavigationActivity;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.CityPogo;
import com.zalvenex.R;
import com.zalvenex.Shipping2Activity;
import com.zalvenex.ShippingActivity;

import java.util.ArrayList;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private ArrayList<CityPogo> cityPogos;
    Context context;
    /**
     * Cached copies of two preference values, filled in onCreateViewHolder and read by the bind
     * and click code.
     */
    String ManualCity="",CityPageStatus="";

    public CityAdapter(ArrayList<CityPogo> cityPogos, Context context){
        this.cityPogos=cityPogos;
        this.context=context;
    }

    @Override
    public CityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_list, parent, false);
        CityAdapter.ViewHolder viewHolder = new CityAdapter.ViewHolder(view);

        // Read when each holder is created rather than on each bind, so the cached values change
        // only when a new holder is made.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        ManualCity=AppsContants.sharedpreferences.getString("ManualCity","");
        CityPageStatus=AppsContants.sharedpreferences.getString("CityPageStatus","");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CityAdapter.ViewHolder Viewholder,int position){

        final CityPogo dataAdapterOBJ =cityPogos.get(position);

        // Only status "0" is selectable; any other status shows the city as "name (text )", for
        // example "A (B )", in grey.
        if(dataAdapterOBJ.getCitystatus().equals("0")){
            Viewholder.txt_city.setText(dataAdapterOBJ.getCityname());
            Viewholder.txt_city.setFocusable(true);
            Viewholder.txt_city.setClickable(true);
            Viewholder.rl_main.setClickable(true);
            Viewholder.txt_city.setTextColor(context.getResources().getColor(R.color.black));
            // Exact, case-sensitive match of the city name against the stored ManualCity decides
            // the "Selected" label and the yellow background.
            if(ManualCity.equals(dataAdapterOBJ.getCityname())){
                Viewholder.rl_main.setBackground(context.getResources().getDrawable(R.drawable.yellow_rounded));
                Viewholder.btnselect.setText("Selected");
            }
            else {
                Viewholder.btnselect.setText("Select");
            }
            // The listener sits on the text view only, so taps elsewhere in the row do nothing
            // here.
            Viewholder.txt_city.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("ManualCity",dataAdapterOBJ.getCityname());
                    editor.commit();

                    // "2", "3" and "4" cast the context to Activity to finish it, so the adapter
                    // must then be created with an Activity; "1" and any other value, including an
                    // empty string, close the HomeFragment dialog instead.
                    if(CityPageStatus.equals("1")){
                        HomeFragment.citydialog.dismiss();
                        context.startActivity(new Intent(context, NavigationActivity.class));
                    }
                    else if(CityPageStatus.equals("2")){
                        context.startActivity(new Intent(context, ShippingActivity.class));
                        ((Activity) context).finish();
                    }
                    else if(CityPageStatus.equals("3")){
                        context.startActivity(new Intent(context, Shipping2Activity.class));
                        ((Activity) context).finish();
                    }
                    else if(CityPageStatus.equals("4")){
                        context.startActivity(new Intent(context, AddressNew.class));
                        ((Activity) context).finish();
                    }
                    else {
                        // Same as status "1": dismisses the static dialog held by HomeFragment,
                        // which has to exist at that point, then opens NavigationActivity.
                        HomeFragment.citydialog.dismiss();
                        context.startActivity(new Intent(context, NavigationActivity.class));
                    }
                }
            });
        }
        else {
            // Only the text view is made non-clickable here; no click listener is set in this
            // branch.
            Viewholder.txt_city.setText(dataAdapterOBJ.getCityname()+" ("+dataAdapterOBJ.getCitytext()+" )");
            Viewholder.txt_city.setFocusable(false);
            Viewholder.txt_city.setClickable(false);
            Viewholder.txt_city.setTextColor(context.getResources().getColor(R.color.colorLightGray));
        }



        // Zebra striping by position: row 0 is light grey, row 1 white, row 2 light grey, and so
        // on.
        if((position % 2 == 1)){
            Viewholder.rl_head.setBackgroundColor(context.getResources().getColor(R.color.white));

        }else{
            Viewholder.rl_head.setBackgroundColor(context.getResources().getColor(R.color.colorLightGray));


        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount(){
        return cityPogos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_city;
        public Button btnselect;
        public RelativeLayout rl_head,rl_main;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_city = itemView.findViewById(R.id.txt_city);
            btnselect= itemView.findViewById(R.id.btnselect);
            rl_head= itemView.findViewById(R.id.rl_head);
            rl_main = itemView.findViewById(R.id.rl_main);

        }
    }
}
