package com.jaldelin.dalvivo.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A RecyclerView holder for rows that need no holder class of their own (headers, footers).
 */
public class GenericViewHolder extends RecyclerView.ViewHolder {
    public GenericViewHolder(Context context, View itemView) {
        super(itemView);
    }

    /**
     * Wraps convertView, or a new row inflated from layoutId when it is null.
     */
    public static GenericViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        View itemView = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new GenericViewHolder(context, itemView);
    }

    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
