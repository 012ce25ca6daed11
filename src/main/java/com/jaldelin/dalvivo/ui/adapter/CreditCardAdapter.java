/*
 * Shows CreditListEntity items as rows with the issuer and a masked card number. add, addAll,
 * clear, getCount and getItem are overridden to use the adapter's own list, and none of them
 * notifies observers, so callers must call notifyDataSetChanged themselves.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.CreditListEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CreditCardAdapter extends ArrayAdapter {

	private List<CreditListEntity> credits;
	private LayoutInflater inflater;
	private int layoutResId;

	public CreditCardAdapter(Context context, int resource,
			List credits) {
		super(context, resource, credits);

		this.layoutResId = resource;
		// A null list becomes an empty one, so getCount returns 0 rather than throwing.
		this.credits = (credits != null ? credits : new ArrayList<CreditListEntity>());
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addEntity(CreditListEntity credit) {
		credits.add(credit);
	}

	@Override
	public void addAll(Collection collection) {
		credits.addAll(collection);
	}

	@Override
	public void clear() {
		credits.clear();
	}

	@Override
	public int getCount() {
		return credits.size();
	}

	public CreditListEntity getEntity(int position) {
		return credits.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CreditCardViewHolder holder;
		if (view == null) {
			// The constructor's layout must contain manage_bank_type_tv and
			// manage_credit_card_no_tv.
			view = inflater.inflate(layoutResId, null);
			holder = new CreditCardViewHolder();
			holder.bankTypeTv = view
					.findViewById(R.id.manage_bank_type_tv);
			holder.cardNoTv = view
					.findViewById(R.id.manage_credit_card_no_tv);
			view.setTag(holder);
		} else {
			holder = (CreditCardViewHolder) view.getTag();
		}

		CreditListEntity credit = getEntity(position);
		holder.bankTypeTv.setText(credit.issuer);
		// Only the stored last four digits follow a fixed mask, e.g. lastFourNo "1234" shows "****
		// **** **** 1234".
		holder.cardNoTv.setText("**** **** **** " + credit.lastFourNo);

		return view;
	}

	private class CreditCardViewHolder {
		TextView bankTypeTv;
		TextView cardNoTv;
	}

	@Override
	public void add(Object object) {
		// Unchecked cast: a non-CreditListEntity argument throws ClassCastException.
		addEntity((CreditListEntity) object);
	}

	@Override
	public Object getItem(int position) {
		return getEntity(position);
	}
}
