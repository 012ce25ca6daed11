/*
 * Shows a RecyclerView list of CityEntity items by name. Each bound row gets two click handlers:
 * the whole item forwards its current adapter position to the optional item listener, and the
 * content area returns the entity as an activity result and finishes the activity.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.base.SingleTypeRecyclerAdapter;
import com.jaldelin.dalvivo.entity.CityEntity;

import java.util.List;

public class CityListAdapter extends SingleTypeRecyclerAdapter<CityEntity> {

    public CityListAdapter(Activity activity) {
        super(activity);
    }

    public CityListAdapter(Activity activity,List<CityEntity> list){
        super(activity);
        setItems(list);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         bindCityViewHolder((CityViewHolder) holder, position);
    }

    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the parent's layout params
        // without adding the view, since RecyclerView adds the view itself.
        return new CityViewHolder(getInflater().inflate(R.layout.activity_item_city, parent, false));
    }

    public void bindCityViewHolder(final CityViewHolder holder, int position) {
        final CityEntity entity = getItem(position);
        holder.cityName.setText(entity.cityName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemListener() != null) {
                    // getAdapterPosition is read at click time, so the index stays right even if
                    // items above this row were inserted or removed after binding.
                    getItemListener().onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity travels as a Parcelable under the key "cityEntity", so the caller
                // reading the result must use that key. The cast of getContext() to Activity
                // relies on the adapter having been built with an Activity.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("cityEntity", entity);
                intent.putExtras(bundle);
                Activity activity = (Activity) getContext();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }


    public static class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_name)
        TextView cityName;
        @BindView(R.id.content)
        LinearLayout content;

        CityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
