package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.OrderPreBill;

import java.util.List;

/**
 * The pre-bill's costs that no coupon reduces (不可抵扣项), one name/value row each. Keeps the list it is given, so the screen refills that list and notifies.
 */
public class ExcludingDeductibleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<OrderPreBill.OtherExpensesBean.NodeBeanXX> nodes;

    public ExcludingDeductibleAdapter(Context context, List<OrderPreBill.OtherExpensesBean.NodeBeanXX> nodes) {
        this.inflater = LayoutInflater.from(context);
        this.nodes = nodes;
    }

    @Override
    public int getCount() {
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
            convertView = inflater.inflate(R.layout.adapter_amout_detail, parent, false);
        }
        OrderPreBill.OtherExpensesBean.NodeBeanXX node = nodes.get(position);
        ((TextView) convertView.findViewById(R.id.amout_detail_name)).setText(Html.fromHtml(node.getName()));
        ((TextView) convertView.findViewById(R.id.amout_detail_value)).setText(Html.fromHtml(node.getValue()));
        return convertView;
    }
}
