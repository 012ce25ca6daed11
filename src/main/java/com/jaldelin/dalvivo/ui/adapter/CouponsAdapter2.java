/*
 * Shows Coupons in rows of the layout given to the constructor, with city, name, amount, expiry
 * and memo, and text colors chosen by the coupon's status. add, addAll, clear, getCount and
 * getItem are overridden to use the adapter's own list, so rows come from that list. None of these
 * mutators calls notifyDataSetChanged, so callers must do it after changing data.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.Coupons;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CouponsAdapter2 extends ArrayAdapter {

	private List<Coupons> coupons;
	private LayoutInflater inflater;
	private Context context;
	private int layoutResId;

	public CouponsAdapter2(Context context, int resource, List coupons) {
		super(context, resource, coupons);

		this.layoutResId = resource;
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing; the base
		// class has already been given the original argument.
		this.coupons = (coupons != null ? coupons : new ArrayList<Coupons>());
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addCoupon(Coupons coupon) {
		coupons.add(coupon);
	}

	@Override
	public void addAll(Collection collection) {
		coupons.addAll(collection);
	}

	@Override
	public void clear() {
		coupons.clear();
	}

	@Override
	public int getCount() {
		return coupons.size();
	}

	public Coupons getCoupon(int position) {
		return coupons.get(position);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CouponViewHolder holder;
		if (view == null) {
			// Inflated from the constructor's layout, which must contain the amount, cityName,
			// name, time and memo views looked up below.
			view = inflater.inflate(layoutResId, null);
			holder = new CouponViewHolder();
			holder.amountTv = view.findViewById(R.id.amount);
			holder.cityNameTv = view.findViewById(R.id.cityName);
			holder.nameTv = view.findViewById(R.id.name);
			holder.timeTv = view.findViewById(R.id.time);
			holder.memoTv = view.findViewById(R.id.memo);
			view.setTag(holder);
		} else {
			holder = (CouponViewHolder) view.getTag();
		}
		Coupons coupon = getCoupon(position);

		// Colors are set on every bind because a recycled row keeps the colors of its previous
		// coupon. Status 1 draws name and amount in b; any other status uses c. City and memo use
		// f, and time uses c, in both branches.
		if (coupon.status == 1) {
			holder.cityNameTv.setTextColor(context.getResources().getColor(
					R.color.f));
			holder.nameTv.setTextColor(context.getResources().getColor(
					R.color.b));
			holder.amountTv.setTextColor(context.getResources().getColor(
					R.color.b));
			holder.timeTv.setTextColor(context.getResources().getColor(
					R.color.c));
			holder.memoTv.setTextColor(context.getResources().getColor(
					R.color.f));
		} else {
			holder.cityNameTv.setTextColor(context.getResources().getColor(
					R.color.f));
			holder.nameTv.setTextColor(context.getResources().getColor(
					R.color.c));
			holder.amountTv.setTextColor(context.getResources().getColor(
					R.color.c));
			holder.timeTv.setTextColor(context.getResources().getColor(
					R.color.c));
			holder.memoTv.setTextColor(context.getResources().getColor(
					R.color.f));
		}

		holder.cityNameTv.setText(coupon.cityname);
		holder.nameTv.setText(coupon.name);
		holder.amountTv.setText(coupon.amountDesc);
		// The end date is shown exactly as the entity holds it after the fixed "有效期:" label, with
		// no date formatting.
		holder.timeTv.setText("有效期:" + coupon.useAbleEnd);
		holder.memoTv.setText(coupon.memo);

		return view;
	}

	private class CouponViewHolder {
		TextView cityNameTv;
		TextView amountTv;
		TextView nameTv;
		TextView timeTv;
		TextView memoTv;
	}

	@Override
	public void add(Object object) {
		// Unchecked cast: adding an object that is not a Coupons throws ClassCastException.
		addCoupon((Coupons) object);
	}

	@Override
	public Object getItem(int position) {
		// Returns the same element as getCoupon, so item clicks resolve to the coupon drawn in
		// that row.
		return getCoupon(position);
	}
}
