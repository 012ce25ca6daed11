/*
 * Shows the order confirmation page for a pick-up and a return parking, and creates the order from
 * the car the user picks. onCreate reads both parking ids, clears the shared package selection and
 * fetches the page. pageCallback splits the response into the car list and the page fields, and
 * showPage fills the car list, fee text, abatement box, billing ways and packages. A car click
 * goes to confirmOrder, and its response in confirmCallback carries the new order id to
 * StartUseCarHomeActivity. The progress dialog is shown before each request and dismissed first in
 * each callback.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.dalvivo.framework.android.util.DialogUtil;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.CarInfo;
import com.jaldelin.dalvivo.entity.OrderConfirmationPage;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.main.ConfirmOrderRespBean;
import com.jaldelin.dalvivo.ui.adapter.BillingWayAdapter;
import com.jaldelin.dalvivo.ui.adapter.CarAdapter;
import com.jaldelin.dalvivo.ui.adapter.ConfirOrderCouponsAdapter;
import com.jaldelin.dalvivo.ui.view.SelectionState;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.List;

/**
 * 确认订单: the cars of the pick-up parking ("parkingId") with their prices, the billing ways and
 * packages of the confirmation page, and the abatement option. A car's confirm button creates the
 * order with the return parking ("returnParkingId") and opens the waiting screen with its id.
 */
public class ConfirmOrderActivity extends BaseRequestActivity {

    private ListView carListView;
    private RecyclerView billingWayList;
    private RecyclerView packageList;
    private TextView carFeeDescText;
    private CheckBox abatementCheckBox;

    private String parkingId;
    /**
     * Read in onCreate and sent twice: with the page request, and again when confirmOrder creates
     * the order.
     */
    private String returnParkingId;
    /**
     * Held in a field so the item click listener can redraw this adapter after it changes the
     * shared selection. It stays null when the page has no packages.
     */
    private ConfirOrderCouponsAdapter packageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        carListView = findViewById(R.id.confirm_car_list);
        billingWayList = findViewById(R.id.confirm_billing_way_list);
        packageList = findViewById(R.id.confirm_package_list);
        carFeeDescText = findViewById(R.id.confirm_car_fee_desc);
        abatementCheckBox = findViewById(R.id.confirm_abatement_cb);
        billingWayList.setLayoutManager(new LinearLayoutManager(this));
        packageList.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        parkingId = getIntent().getStringExtra("parkingId");
        returnParkingId = getIntent().getStringExtra("returnParkingId");
        // No package is picked when the page opens.
        SelectionState.selectedPosition = -1;
        getProgressDialog().show();
        DalviVoApi.fetchConfirmPage(this, parkingId, returnParkingId, pageCallback, getErrorListener());
    }

    /**
     * modelData holds the cars under "searchList" beside the fields of OrderConfirmationPage.
     */
    private Response.Listener<ResponseEntity> pageCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            if (checkResponseError(response)) {
                return;
            }
            // The car list and the whole page both go through a JSON round trip so that the
            // untyped map values become typed objects.
            List<CarInfo> cars = JSON.parseArray(JSON.toJSONString(response.modelData.get("searchList")), CarInfo.class);
            OrderConfirmationPage page = JSON.parseObject(JSON.toJSONString(response.modelData), OrderConfirmationPage.class);
            showPage(cars, page);
        }
    };

    private void showPage(List<CarInfo> cars, OrderConfirmationPage page) {
        // The click listener casts the clicked view's tag straight to CarInfo, so the adapter must
        // tag each row's view with that row's car.
        CarAdapter carAdapter = new CarAdapter(this, R.layout.adapter_car, cars);
        carAdapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmOrder((CarInfo) v.getTag());
            }
        });
        carListView.setAdapter(carAdapter);

        carFeeDescText.setText(page.getCarFeeDesc());
        // Only a switch value of exactly 1 shows the box, and any other value hides it. Its text
        // is set either way.
        abatementCheckBox.setVisibility(page.getAbatementSwitch() == 1 ? View.VISIBLE : View.GONE);
        abatementCheckBox.setText(page.getAbatementDesc());

        // When isEmpty reports no billing ways, the recycler gets no adapter and shows nothing.
        // The same holds for packages below.
        if (!ValidateUtils.isEmpty(page.getBiaozhun())) {
            final List<OrderConfirmationPage.BiaozhunBean> billingWays = page.getBiaozhun();
            BillingWayAdapter billingWayAdapter = new BillingWayAdapter(this, billingWays);
            // A billing way shows its rules.
            billingWayAdapter.setItemClickListener(new BillingWayAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DialogUtil.creatBaseDialog(ConfirmOrderActivity.this, billingWays.get(position).getActivityName(),
                            billingWays.get(position).getAppSummaryRule()).show();
                }
            });
            billingWayList.setAdapter(billingWayAdapter);
        }
        if (!ValidateUtils.isEmpty(page.getTaocan())) {
            packageAdapter = new ConfirOrderCouponsAdapter(this, page.getTaocan(), SelectionState.selectedPosition);
            packageAdapter.setItemClickListener(new ConfirOrderCouponsAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Each pick is stored in the static SelectionState, where other code can read
                    // it. notifyDataSetChanged then redraws every row after the new position is
                    // stored.
                    SelectionState.selectedPosition = position;
                    packageAdapter.notifyDataSetChanged();
                }
            });
            packageList.setAdapter(packageAdapter);
        }
    }

    private void confirmOrder(CarInfo car) {
        getProgressDialog().show();
        // The abatement choice is sent as "1" when the box is checked and "0" otherwise, along
        // with the car id and the return parking. The pick-up parking is not sent here.
        DalviVoApi.confirmOrder(this, car.carId, abatementCheckBox.isChecked() ? "1" : "0", returnParkingId,
                confirmCallback, getErrorListener());
    }

    /**
     * The new order waits for the user at StartUseCarHomeActivity, as the home screen's resumed
     * orders do; the car's special conditions, when the server names them, are shown on the way.
     */
    private Response.Listener<ResponseEntity> confirmCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            if (checkResponseError(response)) {
                return;
            }
            ConfirmOrderRespBean order = JSON.parseObject(JSON.toJSONString(response.modelData), ConfirmOrderRespBean.class);
            // The limit title is shown as a toast only when the server sends a non-empty one; the
            // screen moves on either way.
            if (!ValidateUtils.isEmpty(order.getLimitTitle())) {
                ToastUtil.showToast(ConfirmOrderActivity.this, order.getLimitTitle());
            }
            Intent intent = new Intent(ConfirmOrderActivity.this, StartUseCarHomeActivity.class);
            intent.putExtra("orderid", order.getOrderId());
            startActivity(intent);
            // Finishing after startActivity takes this screen off the back stack, so back from the
            // waiting screen does not return here.
            finish();
        }
    };
}
