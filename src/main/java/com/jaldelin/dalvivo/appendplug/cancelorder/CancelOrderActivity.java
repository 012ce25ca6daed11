/*
 * Screen for cancelling an order. The user picks a preset reason in a two-column
 * CancelReasonAdapter grid and/or types one, and may attach photos through the horizontal
 * CancelUploadImgAdapter list. photoPosition links the tapped image slot to the photo that later
 * comes back in takeSuccess. Each photo is uploaded right away, and the server path is stored in
 * its slot. Confirm packs reasons, order id and up to three stored paths into a CancelOrderReqBean
 * and sends it with AccountApi.cancelOrder.
 */
package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.dalvivo.framework.android.view.recycleviewdivider.GridSpacingDecoration;
import com.dalvivo.framework.android.view.recycleviewdivider.HorizontalLineSpacingDecoration;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.AccountApi;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.base.BasePhotoActivity;
import com.jaldelin.dalvivo.core.base.ItemClickListener;
import com.jaldelin.dalvivo.core.base.NoScrollGridLayoutManager;
import com.jaldelin.dalvivo.core.response.BaseFilePath;
import com.jaldelin.dalvivo.core.response.NetBaseWrapper;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.model.cancelorder.bean.CancelOrderReqBean;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBean;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.FileUtil;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.List;

public class CancelOrderActivity extends BasePhotoActivity implements ItemClickListener, BasePhotoActivity.PhotoSourceListener {


    @BindView(R.id.cancel_reason)
    RecyclerView cancelReason;

    @BindView(R.id.cancel_img)
    RecyclerView cancelImg;

    @BindView(R.id.uoload_img_txt)
    AppCompatTextView uoloadImgTxt;

    @BindView(R.id.input_reason_edit)
    AppCompatEditText inputReasonEdit;
    @BindView(R.id.confirm)
    Button confirm;

    @BindView(R.id.cancel_reason_title_count)
    TextView cancelReasonTitleCount;

    private CancelReasonAdapter cancelReasonAdapter;
    private CancelUploadImgAdapter uploadImgAdapter;
    private String orderId;
    /**
     * Image slot that the next returned photo fills; onItemClick or startCameraCapture sets it,
     * and takeSuccess reads it. It is saved in onSaveInstanceState so it survives recreation while
     * another app is in front.
     */
    private int photoPosition;
    private static final String STATE_PHOTO_POSITION = "photoPosition";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            photoPosition = savedInstanceState.getInt(STATE_PHOTO_POSITION, 0);
        }
        orderId = getIntent().getStringExtra(IntentKeys.ORDER_ID);
        // CANCEL_COUNT defaults to 0 when the extra is missing; + "" turns it into text for the
        // format string.
        cancelReasonTitleCount.setText(getResources().getString(R.string.cancel_reason_title_count, getIntent().getIntExtra(IntentKeys.CANCEL_COUNT,0)+""));
        initListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PHOTO_POSITION, photoPosition);
    }

    private void initListeners() {
        initRecyclerViews();
        inputReasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled when typed text is present or a preset reason is selected.
                // Clearing the text with no reason selected disables it and restores the grey
                // background.
                if(s.length()>0 || !ValidateUtils.isEmpty(cancelReasonAdapter.getSelectedReason())){
                    confirm.setEnabled(true);
                    confirm.setBackgroundResource(R.drawable.btn_main_new_darkgreen);
                }else{
                    confirm.setEnabled(false);
                    confirm.setBackgroundResource(R.drawable.btn_cancel_order_confirm);
                }
            }
        });
    }

    private void initRecyclerViews() {
        // Two columns of preset reasons.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 2);
        cancelReason.setLayoutManager(manager);
        cancelReasonAdapter = new CancelReasonAdapter(this);
        cancelReason.setAdapter(cancelReasonAdapter);
        cancelReason.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dimen_15_dip),
                getResources().getDimensionPixelOffset(R.dimen.dimen_12_dip), false));

        LinearLayoutManager manager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // submitCancel reads at most three photos from this adapter, into img1 to img3.
        uploadImgAdapter = new CancelUploadImgAdapter(this, 3,uoloadImgTxt);

        cancelImg.setLayoutManager(manager1);
        cancelImg.setAdapter(uploadImgAdapter);
        cancelImg.addItemDecoration(new HorizontalLineSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dimen_17_dip)));
    }

    private void startCameraCapture(int position) {
        // Set before launching capture so takeSuccess knows which slot to fill.
        this.photoPosition = position;
        File dir = FileUtil.getPhotoDir(this);
        File file = new File(dir, FileUtil.newPhotoFileName());
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    @Override
    public void takeSuccess(TResult result) {
        // The progress dialog shown here is dismissed in uploadFile's response listener.
        getUploadImgProgressDialog().show();
        uploadFile(result.getImage().getCompressPath(), photoPosition);
    }

    @Override
    public void onItemClick(View view, int position) {
        new BasePhotoActivity.PhotoSourceDialog(this).show();
        // Only records the slot; the photo arrives later in takeSuccess, after the user picks a
        // source in the dialog.
        photoPosition = position;
    }
    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }

    @OnClick({R.id.back_iv, R.id.cancel, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel and back close the screen without sending anything.
            case R.id.cancel:
                finish();
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.confirm:
                submitCancel();
                break;
            default:
                break;
        }
    }

    /**
     * Called by CancelReasonAdapter when a reason is tapped; it enables confirm just as typing
     * text does.
     */
    public void setBackground() {
        confirm.setEnabled(true);
        confirm.setBackgroundResource(R.drawable.btn_main_new_darkgreen);
    }

    private void submitCancel() {
        String cancelReasons = cancelReasonAdapter.getSelectedReason();
        String reasonDes = inputReasonEdit.getText().toString();
        // At least one of a preset reason or typed text is required; with both empty only a toast
        // is shown.
        if (ValidateUtils.isEmpty(cancelReasons) && ValidateUtils.isEmpty(reasonDes)) {
            DialogUtil2.showToastRes(this, R.string.please_choose_cancel_reason);
        } else {
            List<CarPhotoBean> photoBeans = uploadImgAdapter.getPhotos();
            CancelOrderReqBean cancelOrderReqBean = new CancelOrderReqBean();
            cancelOrderReqBean.setOrderid(orderId);
            cancelOrderReqBean.setCancelreasons(cancelReasons);
            cancelOrderReqBean.setCustomCancelReasons(reasonDes);
            // Photos map to img1 to img3 by list order. Example: with two photos img1 and img2 are
            // set, img3 stays unset, and a fourth photo would be ignored.
            if (photoBeans.size() > 0)
                cancelOrderReqBean.setImg1(photoBeans.get(0).getPath());
            if (photoBeans.size() > 1)
                cancelOrderReqBean.setImg2(photoBeans.get(1).getPath());
            if (photoBeans.size() > 2)
                cancelOrderReqBean.setImg3(photoBeans.get(2).getPath());
            submitCancelRequest(cancelOrderReqBean);
        }

    }

    @Override
    public void onClickTakePhoto() {
        // Names the capture file after the current time in milliseconds, inside the external cache
        // directory.
        takePhoto(new File(getExternalCacheDir(),System.currentTimeMillis()+".jpg"));
    }

    @Override
    public void selectPhotoFromGallery() {
        chosePhotoFromGallery();
    }

    /**
     * filePath and position are final so the async listener can use them. position is passed in
     * rather than read from photoPosition at response time, so a later tap does not redirect this
     * result.
     */
    public void uploadFile(final String filePath, final int position) {
        DalviVoApi.uploadOrderFileGeneric(this, orderId
                , new File(filePath),
                new Response.Listener<NetBeanWrapper<BaseFilePath>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<BaseFilePath> response) {
                        DialogUtil2.dismissDialog(getUploadImgProgressDialog());
                        // If checkResponseError returns true nothing more is done here. Otherwise
                        // the data must also be OK before the slot is filled.
                        if (!checkResponseError(response)) {
                            if(response.isDataOK()) {
                                // The slot keeps both the local file Uri, for display, and the
                                // server path, which submitCancel later sends.
                                uploadImgAdapter.setPhoto(position, Uri.fromFile(new File(filePath)).toString(), response.getModelData().getFilePath());
                                uploadImgAdapter.notifyDataSetChanged();
                            }else{
                                DialogUtil2.showToastRes(CancelOrderActivity.this, R.string.server_data_error);
                            }
                        }
                    }
                }
                , getErrorListener());
    }

    private void submitCancelRequest(CancelOrderReqBean bean) {
        // Dismissed first thing in the response listener. Network failures go to
        // getErrorListener instead.
        DialogUtil2.showDialog(getProgressDialog());
        AccountApi.cancelOrder(getApplicationContext(),
                bean,
                new Response.Listener<NetBaseWrapper>() {
                    @Override
                    public void onResponse(NetBaseWrapper response) {
                        DialogUtil2.dismissDialog(getProgressDialog());
                        // Success shows a toast and opens NormalHomeActivity with the
                        // home_refresh_action action; an error response closes this screen.
                        if (!checkResponseError(response)) {
                            DialogUtil2.showToastRes(CancelOrderActivity.this, R.string.order_cancel_ok);
                            Intent intent = new Intent(CancelOrderActivity.this, NormalHomeActivity.class);
                            intent.setAction("com.jaldelin.dalvivo.home_refresh_action");

                            startActivity(intent);
                        } else {
                            finish();
                        }
                    }
                }
                , getErrorListener());
    }


}
