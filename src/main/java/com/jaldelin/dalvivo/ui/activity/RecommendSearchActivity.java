/*
 * Lets the user pick a location for a recommended site and submit it with a remark. Typing starts
 * an asynchronous AMap POI search in the app's city code. A result is kept only if its keyword
 * still matches the field, and it is filtered to that city. Picking a list item or the current
 * location sets selectedPoi and swaps the list for the remark layout. Confirm needs text and a
 * selectedPoi, then sends coordinates, snippet and remark through DalviVoApi and closes the screen
 * on success.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.Response;
import com.jaldelin.dalvivo.DalviVoApp;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseRequestActivity;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.recommend.RecommendReqBean;
import com.jaldelin.dalvivo.ui.adapter.POIAddressSearchAdapter;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendSearchActivity extends BaseRequestActivity {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.delete_search_txt_iv)
    ImageView deleteSearchTxtIv;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.recommend_address_detail)
    EditText recommendAddressDetail;
    @BindView(R.id.recommend_address_detail_layout)
    LinearLayout recommendAddressDetailLayout;
    /**
     * onTextChanged does not reset this, so it keeps the last choice while the user types.
     */
    private DalvivoPoiItem selectedPoi;
    private POIAddressSearchAdapter poiAdapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_search_recommend);
        // Binding must come before initPoiAdapter, because the adapter is attached to the bound
        // listView.
        ButterKnife.bind(this);
        initPoiAdapter();
        initViews();
    }

    private void initViews() {

    }

    private void initPoiAdapter() {
        poiAdapter = new POIAddressSearchAdapter(this);
        listView.setAdapter(poiAdapter);
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    private void searchPoi(final String keyword) {
        // Blank or whitespace-only keywords start no search and leave the list as it was.
        if (keyword == null || (keyword.trim().length() == 0)) {
            return;
        }
        // With no city code there is no city to limit the query to, so no search starts.
        if (ValidateUtils.isEmpty(getDalviVoApp().getCityCode())) {
            return;
        }
        // The empty second argument gives no POI type, so only the keyword and the city restrict
        // the query.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", ((DalviVoApp) getApplication()).getCityCode());
        PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Only code 1000 for the keyword still in the search field is treated as success.
                // Other codes, null results and stale keywords keep the previous list.
                if (i == 1000 && keyword.equals(searchEt.getText().toString())) {
                    if (poiResult != null
                            && poiResult.getPois() != null) {
                        List<DalvivoPoiItem> pois = new ArrayList<>();
                        // The city code is read again when the callback runs, so the filter uses
                        // the app's city at that moment.
                        String cityCode = ((DalviVoApp) getApplication()).getCityCode();
                        for (PoiItem poi : poiResult.getPois()) {
                            // Results from any other city are dropped, even if they match the
                            // keyword.
                            if (poi.getCityCode().equals(cityCode)) {
                                pois.add(new DalvivoPoiItem(poi));
                            }
                        }
                        // Replaces the whole list, then tells the ListView to redraw.
                        poiAdapter.setItems(pois);
                        poiAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        // Returns at once, and results arrive later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @OnClick({R.id.back, R.id.delete_search_txt_iv, R.id.confirm, R.id.location_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.location_address:
                AMapLocation curLocation = getDalviVoApp().getCurLocation();
                // If no location has been recorded yet, the click does nothing.
                if (curLocation != null) {
                    selectedPoi = new DalvivoPoiItem(curLocation);
                    // Setting the text fires onTextChanged, which shows the list and starts a
                    // search. The two lines after it then hide the list again and show the remark
                    // layout.
                    searchEt.setText(selectedPoi.getTitle());
                    recommendAddressDetailLayout.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                break;
            case R.id.delete_search_txt_iv:
                searchEt.setText("");
                break;
            case R.id.confirm:
                // For example, cleared text with an earlier selection still fails, because the
                // text is empty.
                if (ValidateUtils.isEmpty(searchEt.getText().toString()) || selectedPoi == null) {
                    ToastUtil.showToast(RecommendSearchActivity.this, "推荐建点位置不能为空！");
                } else {
                    // Errors go to the base class's getErrorListener, and only success is handled
                    // here.
                    getLoadingDialog().show();
                    RecommendReqBean reqBean = new RecommendReqBean();
                    // Coordinates are sent as decimal strings. The address is the POI snippet, not
                    // the title shown in the field.
                    reqBean.setLat(String.valueOf(selectedPoi.getLat()));
                    reqBean.setLon(String.valueOf(selectedPoi.getLon()));
                    reqBean.setAddress(selectedPoi.getSnippet());
                    reqBean.setRemark(recommendAddressDetail.getText().toString());
                    DalviVoApi.fetchRecommendations(this, reqBean, submitListener, getErrorListener());
                }
                break;
        }
    }

    private Response.Listener<ResponseEntity> submitListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            ToastUtil.showToast(RecommendSearchActivity.this, "推荐建点成功！");
            // The screen closes only after the server accepts the recommendation.
            finish();
        }
    };

    @OnItemClick({R.id.list})
    public void setOnItemClick(int position) {
        // position indexes the adapter's current items, that is, the list last passed to setItems.
        selectedPoi = poiAdapter.getItem(position);
        // As in the location case, this text change triggers a search, so the list is hidden again
        // just after.
        searchEt.setText(selectedPoi.getTitle());
        recommendAddressDetailLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

    }


    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text shows the list, enables confirm and searches. Empty text clears the
        // results and disables confirm.
        if (searchEt.getText().toString().length() > 0) {//有内容
            deleteSearchTxtIv.setVisibility(View.VISIBLE);
            recommendAddressDetailLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            confirm.setBackgroundResource(R.drawable.btn_button);
            confirm.setEnabled(true);
            searchPoi(s.toString());
        } else {
            deleteSearchTxtIv.setVisibility(View.GONE);
            recommendAddressDetailLayout.setVisibility(View.VISIBLE);
            // Clearing the items keeps old results from showing when the user starts typing again.
            poiAdapter.clearItems();
            listView.setVisibility(View.GONE);
            confirm.setBackgroundResource(R.drawable.btn_enable_button);
            confirm.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
