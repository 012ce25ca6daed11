/*
 * Base list adapter that turns each element of a caller-owned list into one row of the
 * amount-detail layout; subclasses supply only how to read a name and a value from an element.
 * getView reuses a recycled row when one is given and sets both texts through Html.fromHtml.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;

import java.util.List;

/**
 * The pre-bill's name/value rows, both rendered as HTML. Keeps the list it is given, so the screen
 * refills that list and notifies.
 */
public abstract class NameValueAdapter<T> extends BaseAdapter {
    private LayoutInflater inflater;
    private List<T> nodes;

    public NameValueAdapter(Context context, List<T> nodes) {
        this.inflater = LayoutInflater.from(context);
        this.nodes = nodes;
    }

    protected abstract String name(T node);

    protected abstract String value(T node);

    @Override
    public int getCount() {
        // The size is read from the caller's list on every call, so changes show after
        // notifyDataSetChanged without rebuilding the adapter.
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the list view adds the row itself and
            // the row's layout params match the parent.
            convertView = inflater.inflate(R.layout.adapter_amout_detail, parent, false);
        }
        T node = nodes.get(position);
        ((TextView) convertView.findViewById(R.id.amout_detail_name)).setText(Html.fromHtml(name(node)));
        ((TextView) convertView.findViewById(R.id.amout_detail_value)).setText(Html.fromHtml(value(node)));
        return convertView;
    }
}
