/*
 * Lists the user's coupons page by page and redeems a code typed into the text field. initView
 * hands the list, the swipe layout and the empty-state view to SwipLoadMoreActivity. onRefresh
 * asks for page 1 and requestData asks for the page after the last one loaded, and both feed
 * couponListListener, which stores the page info and passes it to updateAdapter. A successful
 * redemption reloads from page 1 through the same listener.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.github.mzule.activityrouter.annotation.Router;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.SwipLoadMoreActivity;
import com.jaldelin.dalvivo.entity.CouponListEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.CouponsAdapter;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.TwoSwipeRefreshLayout;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

/*
 *  正常的优惠卷列表
 *
 */
@Router("coupons")
public class UserCouponsActivity extends SwipLoadMoreActivity {

    @BindView(R.id.user_coupons_et)
    EditText userCouponsEt;
    @BindView(R.id.no_data_layout)
    NestedScrollView noDataLayout;
    @BindView(R.id.list)
    LoadMoreListView list;
    @BindView(R.id.swiprefresh)
    TwoSwipeRefreshLayout swiprefresh;
    private CouponsAdapter couponsAdapter;

    /**
     * Most recently loaded page. requestData reads its pageNum, so loading more depends on a first
     * page having arrived, since this field is set only in couponListListener.
     */
    private CouponListEntity couponListEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_coupons);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        couponsAdapter = new CouponsAdapter(this);
        list.setAdapter(couponsAdapter);
        bindViews(list, swiprefresh, noDataLayout);
        autoRefresh();
    }


    //获取优惠卷列表
    public void getMyCouponList(int pageNum) {
        DalviVoApi.fetchMyCoupons(UserCouponsActivity.this, pageNum, couponListListener, getErrorListener());
    }

    //get优惠卷列表
    private Response.Listener<ResponseEntity> couponListListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            // The swipe animation is closed before the error check, so it stops on error responses
            // too.
            closeSwipRefreshAnim();
            if (checkResponseError(responseEntity)) {
                return;
            }
            // The untyped pageInfo entry of modelData is written back to JSON and parsed into
            // CouponListEntity to get typed fields.
            couponListEntity = JSON.parseObject(JSON.toJSONString(responseEntity.modelData.get("pageInfo")), CouponListEntity.class);
                // For example, once page 2 is stored here, the next requestData asks for page 3.
                updateAdapter(couponListEntity.pages, couponListEntity.pageNum, couponListEntity.list);
        }
    };

    @Override
    public void onRefresh() {
        getMyCouponList(1);
    }

    @Override
    protected void requestData() {
        getMyCouponList(couponListEntity.pageNum + 1);
    }

    @OnClick({R.id.back, R.id.user_coupons_exchange_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.user_coupons_exchange_layout:   //兑换优惠卷
                // Blank or whitespace-only codes are rejected here with a toast, and no request is
                // sent. The trimmed text is what gets redeemed.
                if (ValidateUtils.isEmpty(userCouponsEt.getText().toString().trim())) {
                    ToastUtil.showToast(UserCouponsActivity.this, "请输入正确的兑换码");
                    return;
                }
                getProgressDialog().show();
                DalviVoApi.redeemCoupon(UserCouponsActivity.this, userCouponsEt.getText().toString().trim(), exchangeListener, getErrorListener());
                break;
        }
    }

    private Response.Listener<ResponseEntity> exchangeListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            // The dialog is hidden before the error check so that it closes even when the response
            // reports an error.
            getProgressDialog().hide();
            if (checkResponseError(responseEntity)) return;
            // Reloads from page 1 with couponListListener so that the list reflects the
            // redemption.
            DalviVoApi.fetchMyCoupons(UserCouponsActivity.this, 1, couponListListener, getErrorListener());
        }
    };


}
