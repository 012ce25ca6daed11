/*
 * Lists cars with their model, seats, plate, time and mileage prices, image and battery state,
 * plus a confirm button per row. It keeps its own carList, which backs getCount, getItem and
 * getPosition, and the ArrayAdapter mutation methods are redirected to it. None of these mutations
 * calls notifyDataSetChanged, so callers must. getView caches child views in a CarViewHolder tag,
 * then fills them and attaches the optional shared click listener.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.CarInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** 车辆列表适配器
 * @Description: 包含计费信息 */
public class CarAdapter extends ArrayAdapter {
    private Activity activity;

    private List<CarInfo> carList;

    private LayoutInflater inflater;

    /**
     * Layout inflated for every row. It must contain every id looked up in getView, since the
     * holder fields are used without null checks.
     */
    private int layoutResId;
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Shared by the confirm buttons of all rows; the clicked row's CarInfo is available through
     * the clicked view's getTag().
     */
    private View.OnClickListener itemClickListener;

    public CarAdapter(Activity activity, int resource, List<CarInfo> list) {
        super(activity, resource, list);
        this.layoutResId = resource;
        this.activity = activity;
        // A null list becomes an empty ArrayList, so count and lookup never see null; the super
        // constructor still receives the original argument.
        this.carList = (list == null) ? new ArrayList<CarInfo>() : list;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public View.OnClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void addCar(CarInfo car) {
        carList.add(car);

    }

    @Override
    public void add(Object object) {
        addCar((CarInfo)object);
    }

    @Override
    public void addAll(Collection collection) {
        carList.addAll(collection);
    }

    public void insertCar(CarInfo car, int position) {
        carList.add(position, car);
    }

    @Override
    public void insert(Object object, int index) {
        insertCar((CarInfo)object ,index);
    }

    @Override
    public void clear() {
        carList.clear();
    }

    public CarInfo getCar(int position) {
        return carList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getCar(position);
    }

    @Override
    public int getCount() {
        return carList.size();
    }

    /**
     * 刷新车辆信息
     *
     * @param prevCarId
     * @param carId
     */
    public void refreshCar(String prevCarId, String carId) {
        // Requests a full redraw once, and only when a car in the list has the given carId. With
        // cars "A" and "B", carId "B" notifies and stops scanning, while "C" changes nothing.
        for (CarInfo car : carList) {
            if (car.carId.equals(carId)) {
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Matches by carId. When no car matches, -1 is returned.
     */
    public int findCarPosition(CarInfo carInfo) {
        int position = -1;
        // The linear scan returns the first match, so with duplicate carIds the lowest index wins.
        for (int i = 0; i < carList.size(); i++) {
            CarInfo car = carList.get(i);
            if (car.carId.equals(carInfo.carId)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * ArrayAdapter lookups by item therefore match on carId, not object identity; a non-CarInfo
     * argument throws ClassCastException.
     */
    @Override
    public int getPosition(Object item) {
        return findCarPosition((CarInfo)item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CarViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            viewHolder = new CarViewHolder();
            viewHolder.carImage = convertView
                    .findViewById(R.id.car_img);
            viewHolder.carType = convertView
                    .findViewById(R.id.car_type);
            viewHolder.plateNum = convertView
                    .findViewById(R.id.plateNum);
            viewHolder.seats = convertView.findViewById(R.id.seats);
            viewHolder.batteryIcon = convertView
                    .findViewById(R.id.battery);
            viewHolder.mileage = convertView
                    .findViewById(R.id.mileage);
            viewHolder.priceTime = convertView.findViewById(R.id.priceTime);
            viewHolder.priceMileage = convertView.findViewById(R.id.priceMileage);

            viewHolder.chargeHelpIcon = convertView.findViewById(R.id.confirm_charge_help_icon);
            viewHolder.batteryTipLayout = convertView.findViewById(R.id.battery_tip_layout);
            viewHolder.confirmButton = convertView.findViewById(R.id.confirm_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CarViewHolder) convertView.getTag();
        }

        CarInfo carInfo = getCar(position);
        viewHolder.carType.setText(carInfo.brand + carInfo.series);
        viewHolder.seats.setText(carInfo.seats);
        viewHolder.priceTime.setText("¥" + carInfo.preTime);
        viewHolder.priceMileage.setText("¥" + carInfo.preMile);

        viewHolder.plateNum.setText(carInfo.plateNum);
        // When isCharging is 0, the row shows the remaining mileage and a battery icon picked by
        // level: 90 or more uses icon_battery_2, 50 up to below 90 uses icon_battery_1, and
        // anything lower uses icon_battery_0. For example, a battery of 72 gives icon_battery_1.
        // Any other isCharging value shows the battery percentage with an animated icon.
        if (carInfo.isCharging == 0) {
            viewHolder.mileage.setText(carInfo.enmileage);
            if (carInfo.battery >= 90) {
                viewHolder.batteryIcon.setImageResource(R.drawable.icon_battery_2);
            } else if (carInfo.battery >= 50) {
                viewHolder.batteryIcon.setImageResource(R.drawable.icon_battery_1);
            } else {
                viewHolder.batteryIcon.setImageResource(R.drawable.icon_battery_0);
            }

            // Both views are hidden so that a recycled row which last showed a charging car loses
            // its help icon and tip.
            viewHolder.chargeHelpIcon.setVisibility(View.GONE);
            viewHolder.batteryTipLayout.setVisibility(View.GONE);
        } else {
            viewHolder.mileage.setText(carInfo.battery + "%");
            //显示充电提示

            viewHolder.chargeHelpIcon.setVisibility(View.VISIBLE);
            viewHolder.batteryIcon.setImageResource(R.drawable.charge_confirm_anim);
            // getDrawable returns the animation just set, and start runs it. The cast throws
            // ClassCastException if the resource is not an animation drawable.
            AnimationDrawable animationDrawable = (AnimationDrawable) viewHolder.batteryIcon.getDrawable();
            animationDrawable.start();
        }

        Glide.with(activity).load(carInfo.carImg).placeholder(R.drawable.icon_car_default)
                .error(R.drawable.icon_car_default).into(viewHolder.carImage);
        // The button tag carries this row's CarInfo, so one listener can serve every row.
        if (itemClickListener != null) {
            viewHolder.confirmButton.setTag(carInfo);
            viewHolder.confirmButton.setOnClickListener(itemClickListener);
        }

        // A final copy lets the anonymous listener reach this row's holder; each tap toggles the
        // tip layout between shown and gone, judged by isShown.
        final CarViewHolder holder = viewHolder;
        viewHolder.chargeHelpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.batteryTipLayout.isShown()) {
                    holder.batteryTipLayout.setVisibility(View.GONE);
                } else {
                    holder.batteryTipLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        return convertView;
    }

    private class CarViewHolder {
        TextView brandLabel, seriesLabel, priceLabel;
        ImageView hintIcon, carImage, batteryIcon, chargeHelpIcon;
        TextView carType, seats, plateNum, mileage;
        Button confirmButton;
        TextView priceTime, priceMileage;
        LinearLayout batteryTipLayout;
    }
}
