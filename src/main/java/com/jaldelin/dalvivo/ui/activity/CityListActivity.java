/*
 * Lists cities fetched from the server so the user can pick one, then returns the picked city to
 * the caller. setContentView wraps CityListAdapter in a HeaderFooterWrapperAdapter and passes its
 * header count to the section decoration and the side index bar, so both can offset their
 * positions past the headers. initData shows the current location city when one is known and
 * starts the request. On success the same parsed list goes to the index bar, the adapter and the
 * decoration. A loading dialog stays up from the request until either callback runs.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.util.GenericViewHolder;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.core.request.ApiResult;
import com.jaldelin.dalvivo.core.request.ResultCallback;
import com.jaldelin.dalvivo.core.base.ItemClickListener;
import com.jaldelin.dalvivo.entity.CityEntity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.adapter.CityListAdapter;
import com.jaldelin.dalvivo.ui.adapter.HeaderFooterWrapperAdapter;
import com.jaldelin.dalvivo.ui.view.IndexBar.widget.IndexBar;
import com.jaldelin.dalvivo.ui.view.decoration.SectionItemDecoration;
import com.jaldelin.dalvivo.api.RemoteApi;

import java.util.List;

public class CityListActivity extends BaseActivity implements ItemClickListener {
    @BindView(R.id.back)
    ImageButton back;

    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.top_line)
    ImageView topLine;
    @BindView(R.id.location_city_name)
    TextView locationCityName;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    private LinearLayoutManager layoutManager;

    private CityListAdapter cityAdapter;

    private HeaderFooterWrapperAdapter wrappedAdapter;

    private SectionItemDecoration sectionDecoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_city_list);
        ButterKnife.bind(this);

        // The layout manager is kept so the index bar can scroll the list through it.
        list.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        list.setAdapter(wrappedAdapter = new HeaderFooterWrapperAdapter(cityAdapter = new CityListAdapter(this)) {

            @Override
            protected void bindItemView(GenericViewHolder holder, int position, int viewType, Object item) {
                // Each item bound here is cast to String, so whatever the wrapper passes for these
                // rows must be a String.
                holder.setText(R.id.city_name, (String) item);
            }
        });

        // 分组的Item Decoration
        list.addItemDecoration(sectionDecoration = new SectionItemDecoration(this, cityAdapter.getItems()).setHeaderViewCount(wrappedAdapter.getHeaderCount()));
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mIndexBar.setHintTextView(mTvSideBarHint)//indexBar初始化
                .setShowHint(true)
                .setLayoutManager(layoutManager);    //设置RecyclerView的LayoutManager
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void initData() {
        // Without a known location the label keeps the text from its layout.
        if (getDalviVoApp().getCurLocation() != null) {
            locationCityName.setText("当前定位城市：" + getDalviVoApp().getCurLocation().getCity());
        }
        getCityList();
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 结果回调
     */
    private Response.Listener<ResponseEntity> cityListCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            // The cityList entry of modelData is written back to JSON and parsed again, which
            // turns it into typed CityEntity objects.
            List<CityEntity> data = JSON.parseArray(JSON.toJSONString(response.modelData.get("cityList")), CityEntity.class);

            // The index bar, the adapter and the decoration all receive this same list, so their
            // positions and section letters agree.
            mIndexBar.setSourceData(data)//数据源
                    .setHeaderViewCount(wrappedAdapter.getHeaderCount())
                    .invalidate();

            cityAdapter.setItems(data);
            // The wrapper is notified because it is the adapter the RecyclerView actually holds.
            wrappedAdapter.notifyDataSetChanged();
            sectionDecoration.setData(data);
        }
    };

    /**
     * Hides the loading dialog before passing the error to the shared commonErrorListener, so a
     * failed request does not leave the dialog showing.
     */
    private ResultCallback errorCallback = new ResultCallback() {
        @Override
        public void onResult(ApiResult response) {
            getLoadingDialog().hide();
            commonErrorListener.onResult(response);
        }
    };

    /**
     * 获取城市列表
     */
    public void getCityList() {
        // Shown here and hidden in whichever callback runs.
        getLoadingDialog().show();
        RemoteApi.fetchCityList(this, cityListCallback, errorCallback);
    }

    /**
     * Returns the tapped city under "cityEntity" with RESULT_OK; the cast requires the adapter's
     * item to be Parcelable.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("cityEntity", (Parcelable) cityAdapter.getItem(position));
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returning false leaves the long press unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
