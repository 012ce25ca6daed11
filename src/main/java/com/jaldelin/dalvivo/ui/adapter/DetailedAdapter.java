/*
 * Feeds the pre-bill's cost detail nodes to NameValueAdapter, which lays out each node's name and
 * value as an HTML row; nothing is added beyond those two getters.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;

import com.jaldelin.dalvivo.entity.OrderPreBill;

import java.util.List;

/**
 * The pre-bill's cost lines (明细).
 */
public class DetailedAdapter extends NameValueAdapter<OrderPreBill.AmountDetailsBean.NodeBeanX> {

    public DetailedAdapter(Context context, List<OrderPreBill.AmountDetailsBean.NodeBeanX> nodes) {
        super(context, nodes);
    }

    @Override
    protected String name(OrderPreBill.AmountDetailsBean.NodeBeanX node) {
        return node.getName();
    }

    @Override
    protected String value(OrderPreBill.AmountDetailsBean.NodeBeanX node) {
        return node.getValue();
    }
}
