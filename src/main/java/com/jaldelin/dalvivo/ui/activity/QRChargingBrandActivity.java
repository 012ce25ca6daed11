/*
 * Reads the scanned charge QR id from the intent's BUNDLE_DATA extra, shows it at once and sends
 * it as chargeQrId, with the auth headers, to the city-scoped charging-brand endpoint. A fully
 * successful answer that carries data goes to showBrand, which fills the brand name, the logo and
 * the numbering-example image. A server-side failure toasts the server's error text, and a
 * transport failure toasts a fixed network message.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.util.Constants;
import com.jaldelin.dalvivo.ApiUrls;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.BaseStatisticsActivity;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.model.chargingbrand.bean.ChargingBrandBean;
import com.jaldelin.dalvivo.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码充电：显示所扫充电桩二维码对应的充电桩品牌，以及该品牌桩编号的位置示例
 */
public class QRChargingBrandActivity extends BaseStatisticsActivity {
    private TextView qrIdText;
    private TextView brandNameText;
    private ImageView brandLogo;
    private ImageView numberingExample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_charging_brand);
        qrIdText = findViewById(R.id.qr_charging_brand_qr_id);
        brandNameText = findViewById(R.id.qr_charging_brand_name);
        brandLogo = findViewById(R.id.qr_charging_brand_logo);
        numberingExample = findViewById(R.id.qr_charging_brand_numbering);

        // The extra is not checked, so whatever value arrives is both displayed and sent in the
        // request.
        String chargeQrId = getIntent().getStringExtra(Constants.BUNDLE_DATA);
        qrIdText.setText(chargeQrId);
        loadBrand(chargeQrId);
    }

    private void loadBrand(String chargeQrId) {
        Map<String, String> params = new HashMap<>();
        params.put("chargeQrId", chargeQrId);
        DalviVoApi.enqueueGenericJsonRequest(DalviVoApi.buildCityUrl(this, ApiUrls.chargingBrandUrl), params,
                DalviVoApi.buildAuthHeaders(this), new Response.Listener<NetBeanWrapper<ChargingBrandBean>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<ChargingBrandBean> response) {
                        // The answer can arrive after the user has left, so view updates and Glide
                        // loads are skipped for a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        // showBrand reads the bean without a null check, so it runs only when both
                        // the overall success flag and the data flag are set.
                        if (response.isAllSuccess() && response.isDataOK()) {
                            showBrand(response.getModelData());
                        } else {
                            ToastUtil.showToast(QRChargingBrandActivity.this, response.getAllErrMSg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // This path covers requests that got no usable answer, so there is no
                        // server message to show and a fixed string is used.
                        ToastUtil.showToast(QRChargingBrandActivity.this, getString(R.string.network_error));
                    }
                });
    }

    private void showBrand(ChargingBrandBean brand) {
        brandNameText.setText(brand.getStubBrandName());
        // The brand icon fills the logo slot both while loading and when the logo fails. The
        // numbering example below has no such fallback.
        Glide.with(this).load(brand.getLogoImgUrl()).placeholder(R.drawable.icon_charge_map_brand)
                .error(R.drawable.icon_charge_map_brand).into(brandLogo);
        Glide.with(this).load(brand.getNumberingExampleImgUrl()).into(numberingExample);
    }
}
