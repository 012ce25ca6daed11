/*
 * Shows address search results, one DalvivoPoiItem per row, with its title as the place text and
 * its snippet as the area text. The two constructors start either empty or with a list handed to
 * the base adapter. Rows are recycled through a ViewHolder stored in the view tag.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.SimpleListAdapter;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;

import java.util.List;

public class POIAddressSearchAdapter extends SimpleListAdapter<DalvivoPoiItem> {


    public POIAddressSearchAdapter(Context context) {
        super(context);
    }

    public POIAddressSearchAdapter(Context context, List<DalvivoPoiItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // View.inflate with a null root means the XML layout params on the row's root view are
            // not applied. The nav icon is bound but left unchanged.
            convertView = View.inflate(getContext(), R.layout.poi_search_address_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DalvivoPoiItem item = getItem(position);
        holder.txtPlace.setText(item.getTitle());
        holder.txtArea.setText(item.getSnippet());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.search_parking_nav_grey)
        ImageView searchParkingNavGrey;
        @BindView(R.id.txt_place)
        TextView txtPlace;
        @BindView(R.id.txt_area)
        TextView txtArea;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
