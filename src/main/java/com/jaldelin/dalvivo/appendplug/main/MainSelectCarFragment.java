/*
 * Shows one selected car as a card: battery or fuel level, plate, range, image, model, seats, and
 * a price line with the per-time and per-mile values highlighted. The car arrives as a
 * CarInfoRespBean in the fragment arguments. onCreateView inflates and binds the layout, then
 * readArguments fills the card and starts a request for the car's refund, restriction and activity
 * data. The response callback adds the parking-fee refund line, the restriction notice and a row
 * of activity icons, and stores carLimit, which onClick reads to decide whether a tap on the car
 * image opens the restriction page.
 */
package com.jaldelin.dalvivo.appendplug.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.util.AndroidUtils;
import com.dalvivo.framework.android.util.CheckLogicUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.core.BaseRequestFragment;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.main.CarAmountRespBean;
import com.jaldelin.dalvivo.model.main.CarInfoRespBean;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.ui.activity.WebActivity;
import com.jaldelin.dalvivo.util.IntentKeys;

public class MainSelectCarFragment extends BaseRequestFragment{
    @BindView(R.id.select_car_item_charge)
    RelativeLayout selectCarItemCharge;
    @BindView(R.id.select_car_item_distance)
    TextView selectCarItemDistance;
    @BindView(R.id.select_car_item_num)
    TextView selectCarItemNum;
    @BindView(R.id.select_car_item_img)
    ImageView selectCarItemImg;
    @BindView(R.id.select_car_item_carversion)
    TextView selectCarItemCarversion;
    @BindView(R.id.select_car_item_seat)
    TextView selectCarItemSeat;
    @BindView(R.id.select_car_item_price)
    TextView selectCarItemPrice;

    @BindView(R.id.select_car_item_funaward)
    TextView selectCarItemFunaward;
    @BindView(R.id.select_car_item_funaward_llyt)
    LinearLayout selectCarItemFunawardLlyt;

    @BindView(R.id.select_car_item_type_iv)
    ImageView selectCarItemTypeIv;

    @BindView(R.id.limit_txt)
    TextView limitTxt;

    @BindView(R.id.main_selct_car_linParcel)
    LinearLayout linParcel;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = null;
        // When the fragment is not attached, no view is inflated and null is returned, so nothing
        // is bound or loaded.
        if(isAdded()) {
            view = View.inflate(getActivity(), R.layout.main_select_car_item, null);
            // Binding must come before readArguments, because readArguments writes straight into
            // the bound views.
            unbinder = ButterKnife.bind(this, view);
            readArguments();
        }
        return view;
    }

    @Override
    protected Unbinder getUnbinder() {
        return unbinder;
    }

    @BindView(R.id.limit_layout)
    LinearLayout limitLayout;

    //车辆信息
    private CarInfoRespBean carInfo;
    private String carSource;

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, or without a CAR_INFO entry, the card stays empty and no amount
        // request is sent.
        if(bundle != null){
            carInfo = bundle.getParcelable(IntentKeys.CAR_INFO);
            if(carInfo != null){
                bindCarInfo(carInfo);
                loadCarAmount(carInfo.getParkingIDs(),carInfo.getCarId());
            }
            carSource = bundle.getString(IntentKeys.CAR_SOURCE);
        }
    }
    //限行标记
    private int carLimit;
    /**
     * Picks the level drawable in steps of ten. Energy 1 uses battery images and the electric tag;
     * energy 2 uses petrol images and the petrol tag. Battery 75 falls into the >= 70 branch and
     * shows level 8, 100 shows level 10, and a negative value matches no branch and keeps the
     * previous background. Any other energy value sets neither the level nor the tag. The cast of
     * getActivity to NormalHomeActivity requires that host.
     */
    private void bindCarInfo(CarInfoRespBean carInfoRespBean){
        int energy = carInfoRespBean.getEnergy();
        int battery = carInfoRespBean.getBattery();
        int carNightType = carInfoRespBean.getCarNightType();
        if (energy==1){
            if(battery >= 90){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv10);
            } else if(battery >= 80){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv9);
            } else if(battery >= 70){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv8);
            } else if(battery >= 60){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv7);
            } else if(battery >= 50){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv6);
            } else if(battery >= 40){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv5);
            } else if(battery >= 30){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv4);
            } else if(battery >= 20){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv3);
            } else if(battery >= 10){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv2);
            } else if(battery >= 0){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_battery_lv1);
            }
            selectCarItemTypeIv.setBackgroundResource(R.drawable.img_tag_evcar);

        }else if(energy==2){
            if(battery >= 90){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv10);
            } else if(battery >= 80){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv9);
            } else if(battery >= 70){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv8);
            } else if(battery >= 60){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv7);
            } else if(battery >= 50){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv6);
            } else if(battery >= 40){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv5);
            } else if(battery >= 30){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv4);
            } else if(battery >= 20){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv3);
            } else if(battery >= 10){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv2);
            } else if(battery >= 0){
                selectCarItemCharge.setBackgroundResource(R.drawable.img_petrol_lv1);
            }
                selectCarItemTypeIv.setBackgroundResource(R.drawable.img_tag_petorlcar);
        }
        selectCarItemNum.setText(carInfoRespBean.getPlateNum());
        selectCarItemDistance.setText(carInfoRespBean.getEnmileage());
        Glide.with(getContext()).load(carInfoRespBean.getCarImg()).e().into(selectCarItemImg);
        selectCarItemCarversion.setText(carInfoRespBean.getName());
        selectCarItemSeat.setText(carInfoRespBean.getSeats());
        // Both energy values make the same two calls on the host's mainViewHelper; any other value
        // skips them.
        if(energy == 1){
            ((NormalHomeActivity)getActivity()).mainViewHelper.onCarSelected();
            ((NormalHomeActivity)getActivity()).mainViewHelper.refreshSelectedCar();
        }else if(energy == 2){
            ((NormalHomeActivity)getActivity()).mainViewHelper.onCarSelected();
            ((NormalHomeActivity)getActivity()).mainViewHelper.refreshSelectedCar();
        }

        // The format string takes preTime and preMile. Each value is then found in the finished
        // text and coloured.
        String priceStr = getContext().getResources().getString(R.string.using_car_select_price,carInfoRespBean.getPreTime
                (), carInfoRespBean.getPreMile());
        SpannableStringBuilder builder = new SpannableStringBuilder(priceStr);
        highlightText(priceStr, carInfoRespBean.getPreTime(), builder, R.color
                .n0db95f);
        highlightText(priceStr, carInfoRespBean.getPreMile(), builder, R.color
                .n0db95f);
        selectCarItemPrice.setText(builder);
    }

    /**
     * Colours only the first occurrence of needHighlightText; if the text is empty or not found,
     * the builder is left unchanged. Example: if preTime and preMile are both "2", both calls
     * colour the first "2", and the second one stays plain.
     */
    private void highlightText(String totalText, String needHighlightText, SpannableStringBuilder builder, int
            highlightColor) {
        if(!CheckLogicUtil.isEmpty(needHighlightText)) {
            int beginIndex = totalText.indexOf(needHighlightText);
            if(beginIndex != -1) {
                ForegroundColorSpan highlightTextColor = new ForegroundColorSpan(AndroidUtils.getColor(this
                                .getContext(),
                        highlightColor));
                int end = beginIndex + needHighlightText.length();
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either edge.
                builder.setSpan(highlightTextColor, beginIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 加载车辆金额
     *
     */
    private void loadCarAmount(String parkingIds, String carId) {
        // The result arrives asynchronously, and failures go to the base class's network error
        // listener.
        AccountApi.getCarAmount(getActivity(), parkingIds, carId, new Response.Listener<ResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity response) {
                Object carInfo = response.modelData;
                // Round-trips modelData through a JSON string to turn whatever type it holds into
                // a typed CarAmountRespBean.
                CarAmountRespBean respBean = JSON.parseObject
                        (JSON.toJSONString(carInfo), CarAmountRespBean.class);

                // The response can arrive after the view is gone. A null bound view means unbind
                // has already run, so nothing is touched then.
                if(!isDetached() && !isRemoving() && selectCarItemFunawardLlyt != null) {
                    // The refund is cast to int for display, so 3.8 shows as 3, and that same int
                    // string is the part highlighted.
                    if (respBean.getParkingFeeRefunded() > 0) {//有停车费返还
                        String rewardStr = getContext().getResources().getString(R.string.using_car_select_funaward,(int)respBean.getParkingFeeRefunded());
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(rewardStr);
                        highlightText(rewardStr, String.valueOf((int) respBean.getParkingFeeRefunded()), builder2, R.color.n0db95f);
                        selectCarItemFunaward.setText(builder2);
                        selectCarItemFunawardLlyt.setVisibility(View.VISIBLE);
                    } else {
                        selectCarItemFunawardLlyt.setVisibility(View.GONE);
                    }

                    // Stored for onClick. A value of 1 also shows the restriction layout.
                    carLimit = respBean.getCarLimit();
                    limitLayout.setVisibility(respBean.getCarLimit() ==1 ? View.VISIBLE:View.GONE);
                    limitTxt.setText(respBean.getCarLimitDesc());
                    if(!CheckLogicUtil.isEmpty(respBean.getActivityCards())){
                        // Clears icons left by an earlier response before adding one icon for each
                        // activity card.
                        linParcel.removeAllViews();
                        for (int i = 0; i < respBean.getActivityCards().size(); i++) {
                            ImageView iv = new ImageView(getActivity());
                            Glide.with(getActivity()).load(respBean.getActivityCards().get(i))
                                    .j(R.drawable.icon_sales_default)
                                    .d(R.drawable.icon_sales_default)
                                    .into(iv);
                            // Each icon is a fixed square, dimen_10_dip on each side, with a
                            // dimen_5_dip right margin and vertical centring.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0,0,(int)getResources().getDimension(R.dimen.dimen_5_dip),0);
                            params.gravity = Gravity.CENTER_VERTICAL;
                            params.height = (int)getResources().getDimension(R.dimen.dimen_10_dip);
                            params.width = (int)getResources().getDimension(R.dimen.dimen_10_dip);
                            iv.setLayoutParams(params);
                            linParcel.addView(iv);
                        }
                    }
                }
            }
        }, getNetworkErrorListener());
    }

    @OnClick({R.id.select_car_item_rule,R.id.select_car_item_img_layout,R.id.main_selct_car_linParcel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_car_item_rule:
                Intent intent= new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://h5.carshare.example/app/rules/funRules/reward.html");
                startActivity(intent);
                break;
            case R.id.select_car_item_img_layout:
                // Acts only when the last amount response reported a restriction. Before any
                // response carLimit is 0, and the tap does nothing.
                if(carLimit==1){
                    String str = IntentKeys.H5Url.CAR_LIMIT_URL + "?carId="+carInfo.getCarId();
                    startActivity(new Intent(getContext(),WebActivity.class).putExtra("title","限行").putExtra("url", str));
                }

                break;
            case R.id.main_selct_car_linParcel:
                // Builds the activity page URL from the car id, so carInfo must have been set from
                // the arguments.
                String str = IntentKeys.H5Url.CAR_ACTIVITY_URL + "?carId="+carInfo.getCarId()+"&type=0";
                startActivity(new Intent(getContext(),WebActivity.class).putExtra("title","活动").putExtra("url",str));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

}
