/*
 * Lists Coupons entries, with each row showing the city name, coupon name, amount description,
 * validity end and memo. A row view is inflated once, and its ViewHolder, filled by ButterKnife,
 * rides in the view tag so recycled rows skip the lookups. memoLayout and amountLayout are bound
 * but not changed here.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.SimpleListAdapter;
import com.jaldelin.dalvivo.entity.Coupons;

public class CouponsAdapter extends SimpleListAdapter<Coupons> {


    public CouponsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the row's root view in the
            // XML are not applied.
            convertView = getInflater().inflate(R.layout.adapter_coupons, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Coupons item = getItem(position);
        holder.cityName.setText(item.cityname);
        holder.name.setText(item.name);
        holder.amount.setText(item.amountDesc);
        // The text is the fixed label 有效期: (valid until) followed directly by useAbleEnd, with no
        // space.
        holder.time.setText("有效期:"+item.useAbleEnd);
        holder.memo.setText(item.memo);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.memo_layout)
        LinearLayout memoLayout;
        @BindView(R.id.amount)
        TextView amount;
        @BindView(R.id.amount_layout)
        LinearLayout amountLayout;
        @BindView(R.id.cityName)
        TextView cityName;
        @BindView(R.id.memo)
        TextView memo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
