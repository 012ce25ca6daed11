/*
 * Lists trips, one TripBean per row, showing the amount, the take and return parking names, the
 * creation time, the state text and a peccancy marker. Rows reuse a ViewHolder kept in the view
 * tag, which ButterKnife fills when the row is first inflated. The state text is coloured by
 * comparing the trip's state with OrderState.ORDER_STATE_07.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.SimpleListAdapter;
import com.jaldelin.dalvivo.entity.OrderState;
import com.jaldelin.dalvivo.model.trip.bean.TripBean;

public class TripAdapter extends SimpleListAdapter<TripBean> {


    public TripAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_trip, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TripBean item = getItem(position);


        // Integer.valueOf converts the state before it is compared with ORDER_STATE_07's
        // orderState. A match gets #6f6f6f and anything else gets #ff7058, and setting a colour on
        // both branches means a recycled row never keeps its old colour.
        if (Integer.valueOf(item.getState()) == OrderState.ORDER_STATE_07.orderState) {
            holder.completedState.setTextColor(Color.parseColor("#6f6f6f"));
        }else{
            holder.completedState.setTextColor(Color.parseColor("#ff7058"));
        }


        holder.amountTxt.setText("¥" + item.getAmount());
        holder.takeParkingName.setText(item.getTakeParkingName());
        holder.returnParkingName.setText(item.getReturnParkingName());
        holder.completedTime.setText(item.getCreateTime());
        holder.completedState.setText(item.getStateDesc());

        // Any count above zero shows the marker: a count of 2 gives VISIBLE, and 0 gives GONE.
        holder.peccancyTv.setVisibility(item.getPeccancyCount() > 0?View.VISIBLE:View.GONE);
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.completed_time)
        TextView completedTime;
        @BindView(R.id.peccancy_tv)
        TextView peccancyTv;
        @BindView(R.id.amount_txt)
        TextView amountTxt;
        @BindView(R.id.take_parking_name)
        TextView takeParkingName;
        @BindView(R.id.return_parking_name)
        TextView returnParkingName;
        @BindView(R.id.completed_state)
        TextView completedState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
