/*
 * Shows the pre-bill's reduction nodes as rows by handing each node's name and value to
 * NameValueAdapter, which renders both as HTML in the shared row layout.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;

import com.jaldelin.dalvivo.entity.OrderPreBill;

import java.util.List;

/**
 * The pre-bill's reductions (优惠项).
 */
public class AmountReductionsAdapter extends NameValueAdapter<OrderPreBill.AmountReductionsBean.NodeBeanXXX> {

    public AmountReductionsAdapter(Context context, List<OrderPreBill.AmountReductionsBean.NodeBeanXXX> nodes) {
        super(context, nodes);
    }

    @Override
    protected String name(OrderPreBill.AmountReductionsBean.NodeBeanXXX node) {
        return node.getName();
    }

    @Override
    protected String value(OrderPreBill.AmountReductionsBean.NodeBeanXXX node) {
        return node.getValue();
    }
}
