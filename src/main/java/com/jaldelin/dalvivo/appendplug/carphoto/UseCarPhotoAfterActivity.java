/*
 * Runs the after-use car photo step for one order: a two-column grid shows five fixed photo slots,
 * and tapping a slot opens the camera for it. Each captured image's compressed file is uploaded at
 * once, and the server's file path and URL are handed to the adapter for that slot. Confirm builds
 * a request from the slots flagged as camera photos and submits it; skip, shown only when the
 * passed bundle allows it, sends a skip request instead. Both close the screen on response.
 * photoIndex carries the tapped slot from launchCamera to takeSuccess, and the intent's bundle
 * supplies the order ID to every request.
 */
package com.jaldelin.dalvivo.appendplug.carphoto;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.FileUtil;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jaldelin.dalvivo.core.base.BasePhotoActivity;
import com.jaldelin.dalvivo.core.base.GridDividerDecoration;
import com.jaldelin.dalvivo.core.base.ItemClickListener;
import com.jaldelin.dalvivo.core.base.NoScrollGridLayoutManager;
import com.jaldelin.dalvivo.core.response.BaseFilePath;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBean;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBundleBean;
import com.jaldelin.dalvivo.model.carphoto.bean.UseCarAfterReqBean;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Grid taps arrive through ItemClickListener and go to onItemClick, which starts a camera capture
 * for that slot.
 */
public class UseCarPhotoAfterActivity extends BasePhotoActivity implements ItemClickListener {

    @BindView(R.id.use_car_photos)
    RecyclerView useCarPhotos;
    @BindView(R.id.step_tv)
    TextView stepTv;
    /**
     * Slot whose capture is pending: set in launchCamera, read in takeSuccess, and kept across
     * recreation through onSaveInstanceState.
     */
    private int photoIndex;
    private static final String STATE_PHOTO_INDEX = "photoIndex";
    private CarPhotoAdapter photoAdapter;
    /**
     * Read from the intent in onCreate; it stays null when the extra is missing, but the activity
     * then finishes before any view or request uses it.
     */
    private CarPhotoBundleBean bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_after_photo);
        ButterKnife.bind(this);
        // Restores the pending slot after recreation; it falls back to 0 if the key is absent.
        if (savedInstanceState != null) {
            photoIndex = savedInstanceState.getInt(STATE_PHOTO_INDEX, 0);
        }
        // Without the extra the screen shows a toast and finishes; the else branch keeps initViews
        // from running with a null bundle.
        if (!getIntent().hasExtra(Constants.BUNDLE_DATA_KEY)) {
            ToastUtil.showToast(this, "传输数据错误");
            finish();
        } else {
            bundle = getIntent().getParcelableExtra(Constants.BUNDLE_DATA_KEY);
            initViews();
        }
    }

    private void initViews() {
        initPhotoList();
        // The skip button is visible only when the bundle's isShowSkip flag is set; otherwise it
        // is removed from layout.
        stepTv.setVisibility(bundle.isShowSkip() ? View.VISIBLE : View.GONE);
    }
    /**
     * 初始化照片列表
     */
    private void initPhotoList() {
        // Two columns, so the five default slots fill three rows, with the last row holding one
        // item.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 2);
        useCarPhotos.setLayoutManager(manager);
        photoAdapter = new CarPhotoAdapter(this);
        photoAdapter.setItems(buildDefaultPhotos());
        useCarPhotos.setAdapter(photoAdapter);
        useCarPhotos.addItemDecoration(new GridDividerDecoration(ColorUtils.getDrawable(this, R.drawable.gridview_divider)));
    }
    /**
     * 生成默认的底图列表
     */
    private List<CarPhotoBean> buildDefaultPhotos() {
        // The order added below is fixed: submitPhotos reads index 0 as left front, 1 right front,
        // 2 behind, 3 inner front and 4 inner behind.
        List<CarPhotoBean> list = new ArrayList<>();
        CarPhotoBean leftFrontPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false)
                .withShowText(getString(R.string.use_car_img_left_front))
                .withDefaultPicRes(R.drawable.car_img_left_front)
                .build();
        CarPhotoBean rightFrontPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false)
                .withShowText(getString(R.string.use_car_img_right_front))
                .withDefaultPicRes(R.drawable.car_img_right_front)
                .build();
        CarPhotoBean behindPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false)
                .withShowText(getString(R.string.use_car_img_behind))
                .withDefaultPicRes(R.drawable.car_img_behind)
                .build();
        CarPhotoBean innerFrontPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false)
                .withShowText(getString(R.string.use_car_img_inner_front))
                .withDefaultPicRes(R.drawable.car_img_inner_front)
                .build();
        CarPhotoBean innerBehindPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false)
                .withShowText(getString(R.string.use_car_img_inner_behind))
                .withDefaultPicRes(R.drawable.car_img_inner_behind)
                .build();
        list.add(leftFrontPhoto);
        list.add(rightFrontPhoto);
        list.add(behindPhoto);
        list.add(innerFrontPhoto);
        list.add(innerBehindPhoto);
        return list;
    }

    @OnClick({R.id.back, R.id.confirm, R.id.step_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.confirm:
                submitPhotos();
                break;
            case R.id.step_tv:
                skipStep();
                break;
        }
    }
    /**
     * 提交照片
     */
    private void submitPhotos() {
        UseCarAfterReqBean bean = new UseCarAfterReqBean();
        bean.setOrderId(bundle.getOrderID());


        // Expects the five slots from buildDefaultPhotos; a shorter list would make get(4) throw.
        List<CarPhotoBean> list = photoAdapter.getItems();

        //验证前左照
        if (list.get(0).isCameraPhoto()) {
            bean.setoLeftFront(list.get(0).getPath());
        }
        //验证右前照
        if (list.get(1).isCameraPhoto()) {
            bean.setoRightFront(list.get(1).getPath());
        }
        //验证后照
        if (list.get(2).isCameraPhoto()) {
            bean.setoBehind(list.get(2).getPath());
        }
        //验证前内
        if (list.get(3).isCameraPhoto()) {
            bean.setoFrontSeats(list.get(3).getPath());
        }
        //验证后内
        if (list.get(4).isCameraPhoto()) {
            bean.setoBehindSeats(list.get(4).getPath());
        }
        // The loading dialog stays up until the submit response arrives or onStop hides it.
        getLoadingDialog().show();
        submitUseCarAfter(bean);
    }


    /**
     * Uploads one captured file for the order; on a good response it passes the returned path and
     * URL to the adapter for the given slot and redraws only that item. The slot index is captured
     * as a final parameter, so the result lands in the slot chosen at capture time even if
     * photoIndex changes meanwhile.
     */
    public void uploadFile(String filepath, final int index) {
        DalviVoApi.uploadOrderFileGeneric(this, bundle.getOrderID(), new File(filepath),
                new Response.Listener<NetBeanWrapper<BaseFilePath>>() {
                    @Override
                    public void onResponse(NetBeanWrapper<BaseFilePath> netBeanWrapper) {
                        // Hides the dialog shown in takeSuccess before the error check, so it
                        // closes whether or not the response reports an error.
                        getTipDialog().hide();
                        if (checkResponseError(netBeanWrapper)) {
                            return;
                        }
                        // When the data is not OK the slot is left unchanged and nothing is shown.
                        if (netBeanWrapper.isDataOK()) {
                            photoAdapter.setCameraPhotoWithUrl(index,
                                    netBeanWrapper.getModelData().getFilePath(),
                                    netBeanWrapper.getModelData().getUrl());
                            photoAdapter.notifyItemChanged(index);
                        }
                    }
                }, getErrorListener());
    }

    /**
     * 使用车后提交照片
     */
    private void submitUseCarAfter(UseCarAfterReqBean bean) {
        // Submits the built request; the listener hides the loading dialog and finishes only when
        // checkResponseError returns false.
        DalviVoApi.submitCarAfterPhoto(getApplicationContext(), bean,
                new Response.Listener<ResponseEntity>() {
                    @Override
                    public void onResponse(ResponseEntity responseEntity) {
                        getLoadingDialog().hide();
                        if (checkResponseError(responseEntity)) {
                            return;
                        }
                        finish();
                    }
                }, getErrorListener());
    }
    /**
     * 跳过当前步骤
     */
    private void skipStep() {
        // Skipping sends skipCarAfterImage, and finishListener then closes the screen.
        getLoadingDialog().show();
        DalviVoApi.skipCarAfterImage(this, bundle.getOrderID(),
                finishListener,
                getErrorListener());
    }

    /**
     * Used by skipStep; it hides the dialog and finishes without inspecting the response body.
     */
    private Response.Listener<ResponseEntity> finishListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity response) {
            getLoadingDialog().hide();
            finish();
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the screen leaves the foreground, such as when the
        // camera app opens.
        getLoadingDialog().hide();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending slot so takeSuccess can still target it if the activity is recreated
        // during capture.
        outState.putInt(STATE_PHOTO_INDEX, photoIndex);
    }

    /**
     * 跳转至照相机
     */
    private void launchCamera(int position) {
        // The slot must be stored before capture, since takeSuccess receives only the image and
        // reads the slot from this field.
        photoIndex = position;
        File photoDir = FileUtil.getPhotoDir(this);
        // The capture target is a new file in the app's photo directory, named by
        // FileUtil.newPhotoFileName.
        File photoFile = new File(photoDir, FileUtil.newPhotoFileName());
        getTakePhoto().onPickFromCapture(Uri.fromFile(photoFile));
    }

    @Override
    public void takeSuccess(TResult result) {
        getTipDialog().show();
        // Uploads the compressed copy rather than the raw capture, tagged with the slot recorded
        // in launchCamera.
        uploadFile(result.getImage().getCompressPath(), photoIndex);
    }

    @Override
    public void onItemClick(View view, int position) {
        launchCamera(position);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning false leaves long clicks unconsumed, so they do nothing here.
        return false;
    }

    /**
     * Background task doing the submit with blocking calls: it uploads any slot that still has a
     * local file path, then submits the request and waits for the reply off the main thread.
     */
    private class SubmitPhotosTask extends AsyncTask<UseCarAfterReqBean, Object, ResponseEntity> {
        @Override
        protected ResponseEntity doInBackground(UseCarAfterReqBean... beans) {

            UseCarAfterReqBean bean = beans[0];
            ResponseEntity resp = null;
            //先把未上传的文件上传完
            if (!ValidateUtils.isEmpty(bean.getoLeftFrontPath())) {
                bean.setoLeftFront(uploadPhoto(getApplicationContext(), bean.getOrderId(), bean.getoLeftFrontPath()));
            }
            if (!ValidateUtils.isEmpty(bean.getoRightFrontPath())) {
                bean.setoRightFront(uploadPhoto(getApplicationContext(), bean.getOrderId(), bean.getoRightFrontPath()));
            }
            if (!ValidateUtils.isEmpty(bean.getoBehindPath())) {
                bean.setoBehind(uploadPhoto(getApplicationContext(), bean.getOrderId(), bean.getoBehindPath()));
            }
            if (!ValidateUtils.isEmpty(bean.getoFrontSeatsPath())) {
                bean.setoFrontSeats(uploadPhoto(getApplicationContext(), bean.getOrderId(), bean.getoFrontSeatsPath()));
            }
            if (!ValidateUtils.isEmpty(bean.getoBehindSeatsPath())) {
                bean.setoBehindSeats(uploadPhoto(getApplicationContext(), bean.getOrderId(), bean.getoBehindSeatsPath()));
            }

            // The future serves as both the success and the error listener, so get() blocks until
            // either one fires.
            RequestFuture<ResponseEntity> future = RequestFuture.newFuture();
            DalviVoApi.submitCarAfterPhoto(getApplicationContext(), bean, future, future);
            try {
                resp = future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            return resp;
        }

        @Override
        protected void onPostExecute(ResponseEntity responseEntity) {
            super.onPostExecute(responseEntity);
            // Runs on the main thread, so the dialog and finish calls are made there.
            getLoadingDialog().hide();
            if (checkResponseError(responseEntity)) {
                return;
            }
            finish();

        }

        /**
         * Uploads one file synchronously and returns the filePath entry of modelData only when the
         * response code equals SERVER_NO_EXCEPTION_CODE; any other code or a failure gives null.
         */
        private String uploadPhoto(Context c, String orderId, String photoPath) {
            String url = null;
            try {
                RequestFuture<ResponseEntity> future = RequestFuture.newFuture();
                DalviVoApi.uploadOrderFile(c, orderId, new File(photoPath), future, future);
                ResponseEntity response = future.get();
                if (response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                    url = response.modelData.get("filePath").toString();
                }
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            return url;
        }
    }
}
