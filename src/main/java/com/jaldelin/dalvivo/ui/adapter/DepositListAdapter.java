/*
 * Shows DepositListEntity records in a RecyclerView, one row per deposit with its amount, unit,
 * car type, HTML hint and state. The base adapter holds the list passed to setList and serves it
 * back through getItem, and all rows share one ReasonHolder type. The entity's state picks the
 * state text color, and its type picks the row background. A click on the row layout goes to the
 * base adapter's listener, if one is set, together with the holder's current adapter position.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivo.framework.android.adapter.BaseRecycleAdapter;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.DepositListEntity;

import java.util.List;

//押金列表适配
public class DepositListAdapter extends BaseRecycleAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReasonHolder((ReasonHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonHolder(parent,viewType);
    }
    private Context context;

    public DepositListAdapter(Context context, List<DepositListEntity> data) {
        super(context);
        this.context=context;
        setList(data);
    }

    public ReasonHolder createReasonHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(getLayoutInflater().inflate(R.layout.activity_deposit_list_item, parent, false));
    }

    public void bindReasonHolder(final ReasonHolder holder, int position) {
        DepositListEntity depositListEntity = (DepositListEntity) getItem(position);

        holder.depositItemTvAmount.setText(depositListEntity.getDepositAmount());
        holder.depositItemTvUnit.setText(depositListEntity.getUnitType());
        holder.depositItemTvCarType.setText(depositListEntity.getUpgradeName());
        // The description is parsed as HTML, so markup in it is rendered as styled text rather
        // than shown as literal tags.
        holder.depositItemTvHint.setText(Html.fromHtml(depositListEntity.getDesc()));

        // State 2 gets its own color, while states 1 and 3 share another. Any other state sets no
        // color, so a recycled row keeps the color its previous item had.
        if (depositListEntity.getState() == 1) {
            holder.depositItemTvState.setTextColor(Color.parseColor("#AAAAAA"));

        } else if (depositListEntity.getState() == 2) {
            holder.depositItemTvState.setTextColor(Color.parseColor("#F26050"));
        } else if (depositListEntity.getState() == 3) {
            holder.depositItemTvState.setTextColor(Color.parseColor("#AAAAAA"));
        }

        holder.depositItemTvState.setText(depositListEntity.getStateDesc());

        // Type 1 selects one background drawable, and every other type, including 0, falls back to
        // the second.
        if(depositListEntity.getType() == 1){
            holder.depositListItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_deposit_select_green));
        }else{
            holder.depositListItem.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_deposit_select_blue));
        }
        holder.depositListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets a row be clicked before any listener has been registered.
                if(getListener()!=null){
                    // The position is read at click time, so it follows inserts and removals made
                    // since this row was bound.
                    getListener().onItemClick(view,holder.getAdapterPosition());
                }
            }
        });
    }

    public static class ReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deposit_item_tv_amount)
        TextView depositItemTvAmount;
        @BindView(R.id.deposit_item_tv_unit)
        TextView depositItemTvUnit;
        @BindView(R.id.deposit_item_tv_car_type)
        TextView depositItemTvCarType;
        @BindView(R.id.deposit_item_tv_state)
        TextView depositItemTvState;
        @BindView(R.id.deposit_item_tv_hint)
        TextView depositItemTvHint;
        @BindView(R.id.deposit_item_lin_state)
        LinearLayout depositItemLinState;
        @BindView(R.id.deposit_list_item)
        RelativeLayout depositListItem;
        ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
