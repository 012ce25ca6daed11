/*
 * Renders balance history entries, one BalanceDetail per row, showing its type as the memo, its
 * time and its amount. Rows are recycled through a ViewHolder stored in the view tag, whose fields
 * ButterKnife fills when the row is created. The amount's text colour depends on inOutType.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.SimpleListAdapter;
import com.jaldelin.dalvivo.entity.BalanceDetail;
import com.jaldelin.dalvivo.util.ColorUtils;

/**
 * 余额适配器
 */

public class BalanceAdapter extends SimpleListAdapter<BalanceDetail> {

    public BalanceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_balance, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BalanceDetail item = getItem(position);
        // An inOutType of 1 selects colour resource z, and every other value selects b. Setting a
        // colour on both branches matters because a recycled row would otherwise keep the colour
        // of its previous item.
        if (item.inOutType == 1) {
            holder.money.setTextColor(ColorUtils.getColor(getContext(), R.color.z));
        } else {
            holder.money.setTextColor(ColorUtils.getColor(getContext(), R.color.b));
        }
        holder.time.setText(item.time);
        holder.money.setText(item.amount);
        holder.memo.setText(item.type);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.memo)
        TextView memo;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.money)
        TextView money;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
