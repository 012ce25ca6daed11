/*
 * Shows a list of name/value rows, where each row is a HashMap whose "name" and "value" entries
 * are rendered as HTML-formatted text into two TextViews. getView reuses recycled rows through a
 * ViewHolder kept in the row's tag, so the findViewById lookups happen only when a row is first
 * inflated.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;

import java.util.HashMap;
import java.util.List;

public class AmountDetailAdapter extends BaseAdapter{
	
	public BaseActivity activity;
	private LayoutInflater inflater;
	public List<HashMap<String, String>> details;
	
	public AmountDetailAdapter(BaseActivity activity, List<HashMap<String, String>> details){
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_amout_detail, null);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(R.id.amout_detail_name);
			holder.value = convertView.findViewById(R.id.amout_detail_value);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		// Both entries go through Html.fromHtml, so markup in the map values, such as bold tags,
		// is styled rather than shown literally.
		holder.name.setText(Html.fromHtml(details.get(position).get("name")));
        holder.value.setText(Html.fromHtml(details.get(position).get("value")));
		return convertView;
	}
	
	public class ViewHolder{
		TextView name;
		TextView value;
	}
}
