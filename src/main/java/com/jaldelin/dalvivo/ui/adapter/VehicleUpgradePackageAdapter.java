/*
 * Binds each car type of the upgrade package to a RecyclerView row: the image loads through Glide
 * with the basic-car icon as fallback, brand and series form one line, and transmission, seats and
 * energy form the next. The package state given at construction fades every row to half opacity
 * unless it equals 1. Taps go to the base adapter's item listener, when one is set, with the
 * holder's current position.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.adapter.BaseRecycleAdapter;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.UseAbleCarTypeListBean;

import java.util.List;

/**
 * 升级包可用车型列表；套餐未激活（state 不为 1）时车型置灰
 */
public class VehicleUpgradePackageAdapter extends BaseRecycleAdapter<UseAbleCarTypeListBean, VehicleUpgradePackageAdapter.CarTypeHolder> {

    /**
     * Fixed at construction, so showing a different state needs a new adapter.
     */
    private int state;

    public VehicleUpgradePackageAdapter(Context context, List<UseAbleCarTypeListBean> carTypes, int state) {
        super(context);
        this.state = state;
        setList(carTypes);
    }

    @Override
    public CarTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarTypeHolder(getLayoutInflater().inflate(R.layout.item_vehicle_upgrade_package, parent, false));
    }

    @Override
    public void onBindViewHolder(final CarTypeHolder holder, int position) {
        UseAbleCarTypeListBean carType = getItem(position);
        Glide.with(getContext()).load(carType.getCarImg()).placeholder(R.drawable.icon_carupdate_basic)
                .error(R.drawable.icon_carupdate_basic).into(holder.carImg);
        holder.name.setText(carType.getBrand() + " " + carType.getSeries());
        holder.desc.setText(carType.getTransmissionDesc() + " " + carType.getSeatsDesc() + " " + carType.getEnergyDesc());
        // Faded rows keep their click listener; only their look changes.
        holder.itemView.setAlpha(state == 1 ? 1f : 0.5f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after items move. It can be NO_POSITION while the row is being
                    // removed.
                    getListener().onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    static class CarTypeHolder extends RecyclerView.ViewHolder {
        ImageView carImg;
        TextView name;
        TextView desc;

        CarTypeHolder(View itemView) {
            super(itemView);
            carImg = itemView.findViewById(R.id.vup_item_car_img);
            name = itemView.findViewById(R.id.vup_item_name);
            desc = itemView.findViewById(R.id.vup_item_desc);
        }
    }
}
