/*
 * Shows one row per ChargeStubInfo in the shared list, with a brand name and fast and slow stub
 * totals and free counts. getCount, getItem and getView all read the list the caller passed in, so
 * later changes to that list appear only after the caller notifies the adapter.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.ChargeStubInfo;

import java.util.List;

public class ChargeStubAdapter extends BaseAdapter{
	private LayoutInflater	inflater;
	/**
	 * Same list object the caller passed in, not a copy; a null list makes the first getCount call
	 * throw.
	 */
	public List<ChargeStubInfo> stubs;
	public Context activity;
	public ChargeStubAdapter(Context activity, List<ChargeStubInfo> mStubs){
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
		stubs = mStubs;
	}
	@Override
	public int getCount() {
		return stubs.size();
	}

	@Override
	public Object getItem(int position) {
		return stubs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids move when items are inserted or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ChargeStubViewHolder viewholder;
		// A row is inflated only when the ListView offers no recycled view; the holder stored as
		// the tag spares recycled rows the five findViewById calls.
		if (convertView == null) {
			// Inflated without a parent, so the root layout params of adapter_charge are not
			// applied.
			convertView = inflater.inflate(R.layout.adapter_charge, null);
			viewholder = new ChargeStubViewHolder();
			viewholder.chargeName = convertView.findViewById(R.id.charge_name);
			viewholder.quickChargeTotal = convertView.findViewById(R.id.quick_charge_total);
			viewholder.quickChargeFree = convertView.findViewById(R.id.quick_charge_free);
			viewholder.slowChargeTotal = convertView.findViewById(R.id.slow_charge_total);
			viewholder.slowChargeFree = convertView.findViewById(R.id.slow_charge_free);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ChargeStubViewHolder) convertView.getTag();
		}
		ChargeStubInfo chargeinfo = stubs.get(position);
		viewholder.chargeName.setText(chargeinfo.stubBrandName);
		// Each count is appended as-is after a fixed label, e.g. fastStubCount 4 gives "快充4".
		viewholder.quickChargeTotal.setText("快充"+chargeinfo.fastStubCount);
		viewholder.quickChargeFree.setText("空闲"+chargeinfo.ableFastStubCount);
		viewholder.slowChargeTotal.setText("慢充"+chargeinfo.slowStubCount);
		viewholder.slowChargeFree.setText("空闲"+chargeinfo.ableSlowStubCount);
		return convertView;
	}
	/**
	 * Caches the five TextViews of one row; as a non-static inner class each holder also keeps a
	 * reference to its adapter.
	 */
	public class ChargeStubViewHolder {
		TextView	chargeName;
		TextView quickChargeTotal;
		TextView quickChargeFree;
		TextView slowChargeTotal;
		TextView slowChargeFree;
	}

}
