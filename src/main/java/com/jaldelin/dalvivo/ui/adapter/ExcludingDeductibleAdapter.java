/*
 * Feeds the pre-bill's other-expense nodes to NameValueAdapter as name/value rows, taking getName
 * and getValue unchanged for the base class to render as HTML.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;

import com.jaldelin.dalvivo.entity.OrderPreBill;

import java.util.List;

/**
 * The pre-bill's lines that no coupon reduces (不可抵扣项).
 */
public class ExcludingDeductibleAdapter extends NameValueAdapter<OrderPreBill.OtherExpensesBean.NodeBeanXX> {

    public ExcludingDeductibleAdapter(Context context, List<OrderPreBill.OtherExpensesBean.NodeBeanXX> nodes) {
        super(context, nodes);
    }

    @Override
    protected String name(OrderPreBill.OtherExpensesBean.NodeBeanXX node) {
        return node.getName();
    }

    @Override
    protected String value(OrderPreBill.OtherExpensesBean.NodeBeanXX node) {
        return node.getValue();
    }
}
