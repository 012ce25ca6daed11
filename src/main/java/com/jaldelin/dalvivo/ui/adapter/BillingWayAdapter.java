/*
 * Shows a list of OrderConfirmationPage.BiaozhunBean entries in a RecyclerView, each row with a
 * summary text and a remote icon. The constructor hands the list to the base adapter through
 * setList, and getItem reads it back by position. Every row uses the single ReasonHolder type, so
 * onCreateViewHolder and onBindViewHolder just delegate to createReasonHolder and
 * bindReasonHolder. A click reports the row position kept in the item view's tag to the
 * ItemClickListener given to setItemClickListener.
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

import java.util.List;

public class BillingWayAdapter extends BaseRecycleAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReasonHolder instances.
        bindReasonHolder((ReasonHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReasonHolder(parent,viewType);
    }
    private Context context;

    public BillingWayAdapter(Context context, List<OrderConfirmationPage.BiaozhunBean> data) {
        super(context);
        this.context=context;
        setList(data);
    }

    public ReasonHolder createReasonHolder(ViewGroup parent, int viewType) {
        return new ReasonHolder(getLayoutInflater().inflate(R.layout.item_billing_way_layout, parent, false));
    }

    public void bindReasonHolder(final ReasonHolder holder, int position) {
        OrderConfirmationPage.BiaozhunBean data = (OrderConfirmationPage.BiaozhunBean) getItem(position);
        holder.content.setText(data.getAppSummary());
        // Glide shows the same default sales icon while the image loads and if the URL fails to
        // load.
        Glide.with(context).load(data.getIcoUrl()).error(R.drawable.icon_sales_default).placeholder(R.drawable.icon_sales_default).into(holder.icon);
        // The click handler reads the position back from this tag, so it reports the position from
        // this row's most recent bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener field is read when the click happens, so a listener set after
                // binding still receives clicks.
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
        @BindView(R.id.ibw_tvContent)
        TextView content;
        @BindView(R.id.ibw_imgIcon)
        ImageView icon;
        ReasonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
