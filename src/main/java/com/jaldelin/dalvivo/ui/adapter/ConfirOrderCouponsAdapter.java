/*
 * Lists OrderConfirmationPage.TaocanBean entries as selectable rows, each showing a name, two
 * summary lines and a remote icon. Each bind reads the current selection from
 * SelectionState.selectedPosition. Whatever code changes that shared value therefore decides which
 * row is styled as chosen the next time the list is rebound. With no selection (-1), each row's
 * look follows its own highlight flag; otherwise only the row at the selected position gets the
 * selected style. Clicks report the tagged row position to the ItemClickListener.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.adapter.BaseRecycleAdapter;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.OrderConfirmationPage;
import com.jaldelin.dalvivo.ui.view.SelectionState;

import java.util.List;

public class ConfirOrderCouponsAdapter extends BaseRecycleAdapter {

    /**
     * Holds the selection read during the latest bind, where -1 means no row is chosen.
     */
    private int selectedPosition = -1;
    private SelectionState selectionState;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindReasonHolder((ReasonHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonHolder(parent,viewType);
    }
    private Context context;

    public ConfirOrderCouponsAdapter(Context context, List<OrderConfirmationPage.TaocanBean> data,int selectedPosition) {
        super(context);
        this.context=context;
        setList(data);
    }

    public ReasonHolder createReasonHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(getLayoutInflater().inflate(R.layout.item_confir_order_coupons_layout, parent, false));
    }

    public void bindReasonHolder(final ReasonHolder holder, int position) {
        OrderConfirmationPage.TaocanBean data = (OrderConfirmationPage.TaocanBean) getItem(position);
        holder.name.setText(data.getActivityName());
        holder.content.setText(data.getAppSummary());
        holder.state.setText(data.getAppSummarys());
        Glide.with(context).load(data.getIcoUrl()).error(R.drawable.icon_sales_default).placeholder(R.drawable.icon_sales_default).into(holder.icon);
        // static field, read through the (possibly null) instance
        selectedPosition = selectionState.selectedPosition;
        // The click handler reads the row position back from this tag.
        holder.itemView.setTag(position);
        // Every branch sets the background and all three text colors, so a recycled row never
        // keeps the look of the item it showed before.
        if(selectedPosition == -1){
            // With no selection, the highlight flag, compared with the string "1", picks the
            // style. Several rows can therefore show the selected style at once.
            if(data.getHighlight().equals("1")){
                // Selected style: the chosen background, with the same color on all three texts.
                holder.itemView.setBackgroundResource(R.drawable.bg_coupons_item);
                holder.name.setTextColor(context.getResources().getColor(R.color.n0db95f));
                holder.content.setTextColor(context.getResources().getColor(R.color.n0db95f));
                holder.state.setTextColor(context.getResources().getColor(R.color.n0db95f));

            }else{
                // Unselected style: the plain background, with the name in one color and both
                // summary lines in another.
                holder.itemView.setBackgroundResource(R.drawable.bg_coupons_item_unselected);
                holder.name.setTextColor(context.getResources().getColor(R.color.n696969));
                holder.content.setTextColor(context.getResources().getColor(R.color.naaaaaa));
                holder.state.setTextColor(context.getResources().getColor(R.color.naaaaaa));

            }
        }else{
            // Once a selection is set, a row is styled as selected only when its position matches
            // it. For example, with selection 2, row 2 is selected and rows 0, 1 and 3 are not.
            if(selectedPosition == position){
                holder.itemView.setBackgroundResource(R.drawable.bg_coupons_item);
                holder.name.setTextColor(context.getResources().getColor(R.color.n0db95f));
                holder.content.setTextColor(context.getResources().getColor(R.color.n0db95f));
                holder.state.setTextColor(context.getResources().getColor(R.color.n0db95f));
            }else{
                holder.itemView.setBackgroundResource(R.drawable.bg_coupons_item_unselected);
                holder.name.setTextColor(context.getResources().getColor(R.color.n696969));
                holder.content.setTextColor(context.getResources().getColor(R.color.naaaaaa));
                holder.state.setTextColor(context.getResources().getColor(R.color.naaaaaa));

            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read at click time, so a listener set after binding
                    // still receives the click.
                    listener.onItemClick(view, (int)view.getTag());

                }
            });
    }
    private ItemClickListener listener = null;
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ReasonHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ioc_tvName)
        TextView name;
        @BindView(R.id.ioc_tvContent)
        TextView content;
        @BindView(R.id.ioc_tvstate)
        TextView state;
        @BindView(R.id.ioc_imgIcon)
        ImageView icon;
        ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
