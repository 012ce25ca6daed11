/*
 * Lists the coupons an order can use, fetched PAGE_SIZE at a time and appended to one list that
 * the adapter shares. fetchPage turns off load-more and shows the progress dialog. pageCallback
 * parses modelData pageInfo into a CouponListEntity, appends its rows and turns load-more back on
 * only while pages remain. It also re-checks the row whose user coupon id equals the current one.
 * The load-more hook asks for pageNum + 1, so pageNum must hold the last page the server
 * confirmed.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.CouponListEntity;
import com.jaldelin.dalvivo.entity.Coupons;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.CouponsAdapter2;
import com.jaldelin.dalvivo.ui.view.LoadMoreListView;
import com.jaldelin.dalvivo.ui.view.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons that the order ("orderid") can use, page by page, with the one in use ("coupons")
 * checked. Picking one returns its id under "coupons" with the result code 105.
 */
public class UseableCouponsActivity extends BaseRequestActivity implements OnLoadMoreListener {

    private static final int PAGE_SIZE = 20;
    private static final int RESULT_COUPON = 105;

    private LoadMoreListView couponList;
    /**
     * This is the same list instance the adapter was built on; rows change only by adding to it
     * here and then notifying.
     */
    private List<Coupons> coupons = new ArrayList<>();
    private CouponsAdapter2 couponsAdapter;
    private String orderId;
    private String currentCouponId;
    /**
     * Holds the page number echoed back by the server, not the number requested, and stays zero
     * until the first answer.
     */
    private int pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useable_coupons);
        orderId = getIntent().getStringExtra("orderid");
        currentCouponId = getIntent().getStringExtra("coupons");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        couponList = findViewById(R.id.useable_coupons_list);
        couponsAdapter = new CouponsAdapter2(this, R.layout.adapter_coupons, coupons);
        couponList.setAdapter(couponsAdapter);
        // Single choice mode means setItemChecked in pageCallback leaves only the coupon in use
        // marked.
        couponList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        couponList.setLoadMoreListener(this);
        couponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Returns the user coupon id, the same field that is matched against
                // currentCouponId when pages load.
                data.putExtra("coupons", coupons.get(position).getUsercouponid());
                setResult(RESULT_COUPON, data);
                finish();
            }
        });
        fetchPage(1);
    }

    private void fetchPage(int page) {
        // Turned off before each request so that scrolling to the bottom cannot start a second
        // fetch while this one is in flight; pageCallback turns it back on.
        couponList.setCanLoadMore(false);
        getProgressDialog().show();
        DalviVoApi.fetchUseableCoupons(this, orderId, page, PAGE_SIZE, pageCallback, getErrorListener());
    }

    @Override
    public void autoLoadMore() {
        fetchPage(pageNum + 1);
    }

    private Response.Listener<ResponseEntity> pageCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getProgressDialog().dismiss();
            // On a server error the dialog is already dismissed and load-more stays off, so no
            // further pages are requested.
            if (checkResponseError(response)) {
                return;
            }
            // pageInfo is serialised back to JSON and parsed again to turn the generic map value
            // into a typed CouponListEntity.
            CouponListEntity page = JSON.parseObject(JSON.toJSONString(response.modelData.get("pageInfo")), CouponListEntity.class);
            pageNum = page.pageNum;
            if (page.list != null) {
                coupons.addAll(page.list);
            }
            couponsAdapter.notifyDataSetChanged();
            // Example: pages = 3 and pageNum = 2 gives true, so one more page may load; at pageNum
            // = 3 it stays off.
            couponList.setCanLoadMore(page.pages > page.pageNum);
            // The whole list is scanned after every page because the current coupon may arrive on
            // any page.
            for (int i = 0; i < coupons.size(); i++) {
                if (coupons.get(i).getUsercouponid() != null && coupons.get(i).getUsercouponid().equals(currentCouponId)) {
                    couponList.setItemChecked(i, true);
                }
            }
        }
    };
}
