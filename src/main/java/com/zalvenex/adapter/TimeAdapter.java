/*
 * Lists delivery time slots, each with its time text and a select button. The chosen slot's index
 * is kept as a string under "TimeColorPosition" in shared preferences. onCreateViewHolder reads it
 * into TimeColorPosition, and binding that row paints its button yellow and, in BuyDetailActivity,
 * sends the slot to GetTime. Clicking select saves the index, closes the static dialog_time of
 * BuyDetailActivity or MyAddressActivity depending on the context, and passes the slot's id and
 * time to that activity's GetTime. The click handler expects the context to be one of those two
 * activities, and the cast fails for any other.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.BuyDetailActivity;
import com.zalvenex.MyAddressActivity;
import com.zalvenex.Pogo.TimePogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

import static com.zalvenex.Others.AppsContants.MyPREFERENCES;
import static com.zalvenex.Others.AppsContants.sharedpreferences;

public class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.ViewHolder> {

    List<TimePogo> timePogos;
    Context context;
    /**
     * Saved slot index after parsing. It is compared with each bound position.
     */
    int cutomPos = 0;
    /**
     * Saved index as text, or "" when none is stored. It is refreshed only when a holder is
     * created.
     */
    String TimeColorPosition = "";

    public TimeAdapter(ArrayList<TimePogo> timeArrayList, Context context) {
        this.timePogos = timeArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public TimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_slot_list, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(v);
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Read here rather than in bind, so a value saved later shows only in holders created
        // after that.
        TimeColorPosition = sharedpreferences.getString("TimeColorPosition", "");

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TimeAdapter.ViewHolder Viewholder, final int position) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        final TimePogo dataAdapterOBJ = timePogos.get(position);



        if (!TimeColorPosition.equals("")) {
            // parseInt throws NumberFormatException on non-numeric text. The click handler stores
            // "" + position, for example "3".
            cutomPos = Integer.parseInt(TimeColorPosition);

            // With "2" stored, the third row gets the yellow button and reports its slot when
            // bound.
            if (cutomPos == position) {
                Viewholder.btn_select.setBackground(context.getResources().getDrawable(R.drawable.yellow_rounded));

                if (context instanceof BuyDetailActivity) {
                    ((BuyDetailActivity) context).GetTime(dataAdapterOBJ.getTimeId(), dataAdapterOBJ.getTime());
                }
            }
        }


        // Status is compared as a string, so any value other than "false" counts as available. A
        // null status throws here.
        if (dataAdapterOBJ.getTimeStatus().equals("false")) {

            Viewholder.txt_time.setText(dataAdapterOBJ.getTime());
            Viewholder.btn_select.setVisibility(View.GONE);
            Viewholder.txt_unavalable.setVisibility(View.VISIBLE);
            // The OR adds strikethrough while keeping the text's other paint flags.
            Viewholder.txt_time.setPaintFlags( Viewholder.txt_time.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);



        } else {
            Viewholder.btn_select.setVisibility(View.VISIBLE);
            Viewholder.txt_time.setText(dataAdapterOBJ.getTime());

        }


        Viewholder.btn_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Concatenation turns the int into text, so position 3 is stored as "3", which the
                // parse above reads back.
                editor.putString("TimeColorPosition", "" + position);
                editor.commit();
                (context instanceof BuyDetailActivity ? BuyDetailActivity.dialog_time : MyAddressActivity.dialog_time).dismiss();
                // Hides the unavailable label on the clicked row.
                Viewholder.txt_unavalable.setVisibility(View.GONE);

                // Any host that is not BuyDetailActivity is treated as MyAddressActivity.
                if (context instanceof BuyDetailActivity) {
                    ((BuyDetailActivity) context).GetTime(dataAdapterOBJ.getTimeId(), dataAdapterOBJ.getTime());
                } else {
                    ((MyAddressActivity) context).GetTime(dataAdapterOBJ.getTimeId(), dataAdapterOBJ.getTime());
                }
            }
        });


    }

    @Override
    public int getItemCount() {

        return timePogos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each position its own view type, so a view is only recycled for its own row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches the select button, time text and unavailable label of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public Button btn_select;
        public TextView txt_time, txt_unavalable;


        public ViewHolder(View v) {
            super(v);

            btn_select = v.findViewById(R.id.btn_select);
            txt_time = v.findViewById(R.id.txt_time);
            txt_unavalable = v.findViewById(R.id.txt_unavalable);

        }
    }
}
