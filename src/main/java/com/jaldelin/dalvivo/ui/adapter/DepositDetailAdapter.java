/*
 * Binds each DepositDetailEntity to a row through a CommonViewHolder helper, showing time, amount
 * and type, with the amount's color chosen by inOutType.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;

import com.dalvivo.framework.android.adapter.CommonViewHolder;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.LayoutListAdapter;
import com.jaldelin.dalvivo.entity.DepositDetailEntity;
import com.jaldelin.dalvivo.util.ColorUtils;

public class DepositDetailAdapter extends LayoutListAdapter<DepositDetailEntity> {

    public DepositDetailAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void bindViewHolder(CommonViewHolder helper, DepositDetailEntity item) {
        // inOutType 1 colors the money text with z; every other value uses b. The color is set on
        // every bind, so a reused row never keeps an older one.
        if (item.inOutType == 1) {
            //text color -> z
            helper.setTextColor(R.id.money, ColorUtils.getColor(this.getContext(), R.color.z));
        } else {
            helper.setTextColor(R.id.money, ColorUtils.getColor(this.getContext(), R.color.b));
        }
        helper.setText(R.id.time, item.time);
        // The amount is shown as stored in the entity, with no formatting here.
        helper.setText(R.id.money, item.amount);
        helper.setText(R.id.memo, item.type);
    }

}
