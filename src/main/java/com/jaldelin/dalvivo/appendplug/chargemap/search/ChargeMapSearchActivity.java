/*
 * Lets the user type a place name and pick one of the matching AMap POIs, which is then returned
 * to the caller. Each text change that leaves the field non-empty starts an asynchronous
 * PoiSearch. Its callback wraps the POIs as DalvivoPoiItem and puts them into the adapter only if
 * the field still holds the keyword that was searched. Tapping a row puts that item into the
 * launching Intent under IntentKeys.POI_ITEM, sets RESULT_OK and finishes; the cancel button
 * finishes without setting a result.
 */
package com.jaldelin.dalvivo.appendplug.chargemap.search;

import android.app.Activity;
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
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.BaseStatisticsActivity;
import com.jaldelin.dalvivo.entity.DalvivoPoiItem;
import com.jaldelin.dalvivo.ui.adapter.POIAddressSearchAdapter;
import com.jaldelin.dalvivo.util.IntentKeys;

import java.util.ArrayList;
import java.util.List;

public class ChargeMapSearchActivity extends BaseStatisticsActivity {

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
    private POIAddressSearchAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_return);
        ButterKnife.bind(this);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new POIAddressSearchAdapter(this);
        list.setAdapter(adapter);
    }

    private void searchPois(final String keyword) {
        // Whitespace-only text is dropped here, even though onTextChanged shows the delete icon
        // for it.
        if (keyword == null || keyword.trim().length() == 0) {
            return;
        }
        Query query = new Query(
                keyword,
                "");
        // Each keystroke creates a new PoiSearch and earlier searches are not cancelled, so late
        // callbacks are filtered by the keyword check below.
        PoiSearch poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(new OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rcode) {
                // Only result code 1000 with a non-null POI list, for the keyword still in the
                // search field, replaces the adapter contents.
                // Any other outcome leaves the previous results on screen.
                if (rcode == 1000 && keyword.equals(searchEt.getText().toString())) {
                    if (result != null && result.getPois() != null) {
                        List<DalvivoPoiItem> list = new ArrayList<>();
                        for (PoiItem item : result.getPois()) {
                            list.add(new DalvivoPoiItem(item));
                        }
                        adapter.setList(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiitem, int rcode) {
            }

        });
        poiSearch.searchPOIAsyn();
    }

    @OnTextChanged(value = R.id.search_et, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change with non-empty text starts a search: typing "ab" searches "a" and then
        // "ab".
        if (searchEt.getText().toString().length() > 0) {
            deleteSearchTxtIv.setVisibility(View.VISIBLE);
            searchPois(searchEt.getText().toString());
        } else {
            deleteSearchTxtIv.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.cancel, R.id.delete_search_txt_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_search_txt_iv:
                // Clearing the text fires onTextChanged with empty text, which hides this icon;
                // the adapter keeps its last results.
                searchEt.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * 列表的选中效果处理
     */
    @OnItemClick(R.id.list)
    public void setOnItemClick(int position) {
        DalvivoPoiItem item = adapter.getItem(position);
        // The launching Intent is reused, so its existing extras go back to the caller along with
        // the picked item.
        Intent intent = getIntent();
        intent.putExtra(IntentKeys.POI_ITEM, item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
