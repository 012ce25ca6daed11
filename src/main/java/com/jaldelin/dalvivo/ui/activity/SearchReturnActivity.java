/*
 * Lets the user type a place name, runs an asynchronous point-of-interest search on each change,
 * and returns the chosen result to the caller. onCreate inflates the layout and binds the views
 * itself, fixes the search city, then attaches the list adapter. Each text change goes through
 * onTextChanged to searchPoi, whose callback refills the adapter. A tap on a row puts that item
 * into the launching intent and closes the screen with RESULT_OK.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseActivity;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.ui.adapter.POIAddressSearchAdapter;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchReturnActivity extends BaseActivity {

    @BindView(R.id.search_icon_iv)
    ImageView searchIconIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.delete_search_txt_iv)
    ImageView deleteSearchTxtIv;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.list)
    ListView list;


    // POI搜索
    private String cityCode;
    private POIAddressSearchAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_return);
        ButterKnife.bind(this);
        // A non-empty Constants.cityCode takes priority over the "cityCode" extra the caller
        // passed; the chosen value is both the search area and the filter applied to results.
        if (!ValidateUtils.isEmpty(Constants.cityCode)){
            cityCode = Constants.cityCode;
        }else {
            cityCode = getIntent().getStringExtra("cityCode");
        }
        // Runs after ButterKnife.bind, because list must already be bound before setAdapter is
        // called on it.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new POIAddressSearchAdapter(this);
        list.setAdapter(adapter);
    }

    /**
     * onCreate already sets the layout and binds views directly, so this hook and the three after
     * it do nothing here.
     */
    @Override
    public void setContentView() {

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


    /**
     * 根据关键字位置地点
     */
    private void searchPoi(final String keyword) {
        // Blank input, such as only spaces, starts no query; the check in the callback compares
        // the untrimmed keyword.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        // keyWord表示搜索字符串，
        // 第二个参数表示POI搜索类型，
        // cityCode表示POI搜索区域
        PoiSearch.Query queryPOI = new PoiSearch.Query(keyword, "", cityCode);

        // Every non-blank text change starts its own asynchronous search. Only the response for
        // the text still in the field decides the list.
        PoiSearch poiSearch = new PoiSearch(this.getApplicationContext(), queryPOI);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Drops results unless rCode equals 1000 and the field still holds exactly this
                // keyword. For example, typing "ca" then "caf" starts two searches; if the "ca"
                // reply arrives last, it is ignored because the field reads "caf".
                if (rCode == 1000 && keyword.equals(searchEt.getText().toString())) {
                    if (poiResult != null && poiResult.getPois() != null) {
                        List<DalvivoPoiItem> data = new ArrayList<>();
                        for (PoiItem poiItem : poiResult.getPois()) {
                            // When cityCode is set, keeps only POIs whose city code exactly equals
                            // it. If none match, an empty list replaces the old items.
                            if (ValidateUtils.isEmpty(cityCode) || poiItem.getCityCode().equals(cityCode)) {
                                data.add(new DalvivoPoiItem(poiItem));
                            }
                        }
                        // setItems replaces the adapter's contents, and notifyDataSetChanged makes
                        // the ListView redraw from them.
                        adapter.setItems(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });// 设置数据返回的监听器
        poiSearch.searchPOIAsyn();// 开始搜索
    }


    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count){
        // Reads the field instead of s, so the delete icon follows the whole current text.
        // Clearing the text hides the icon but starts no search, so the last results stay listed.
        if (searchEt.getText().toString().length() > 0) {
            deleteSearchTxtIv.setVisibility(View.VISIBLE);
            String cs = searchEt.getText().toString();
            searchPoi(cs);
        } else {
            deleteSearchTxtIv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cancel, R.id.delete_search_txt_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.delete_search_txt_iv:
                // Setting empty text fires onTextChanged again, which hides this icon.
                searchEt.setText("");
                break;
        }
    }


    @OnItemClick(R.id.list)
    public void setOnItemClick(int position) {
        // position indexes the adapter's current items, which were set by the latest accepted
        // search result.
        DalvivoPoiItem dalvivoPoiItem = adapter.getItem(position);
        // Reusing the launching intent sends back its original extras together with the chosen
        // "address"; onBackPressed then closes this screen so the caller receives RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("address", dalvivoPoiItem);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
