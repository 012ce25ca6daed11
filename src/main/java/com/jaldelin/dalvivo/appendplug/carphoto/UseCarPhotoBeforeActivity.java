/*
 * Runs the check before a car is used: the user photographs up to three sides of the car, picks
 * the car's condition and then confirms or skips. Tapping a slot starts a camera capture for that
 * index. The result is uploaded at once, and the server's file path and URL are stored back into
 * the slot. On confirm, the checked status and the server paths of the captured slots are
 * submitted. The bundle's flags decide whether a dialog comes first and whether a successful
 * submit opens the door through openDoorCallback or only closes the screen. Skipping with the
 * dialog opens the door without submitting anything.
 */
package com.jaldelin.dalvivo.appendplug.carphoto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.base.BasePhotoActivity;
import com.jaldelin.dalvivo.core.base.GridDividerDecoration;
import com.jaldelin.dalvivo.core.base.ItemClickListener;
import com.jaldelin.dalvivo.core.base.NoScrollGridLayoutManager;
import com.jaldelin.dalvivo.core.response.BaseFilePath;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBean;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBundleBean;
import com.jaldelin.dalvivo.model.carphoto.bean.UseCarBeforeReqBean;
import com.jaldelin.dalvivo.ui.activity.UsingCarActivityNew;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.Constants;
import com.jaldelin.dalvivo.util.FileUtil;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 用车拍照前
 */
public class UseCarPhotoBeforeActivity extends BasePhotoActivity implements ItemClickListener {

    @BindView(R.id.use_car_photos)
    RecyclerView useCarPhotos;//照片查看
    @BindView(R.id.use_car_status_radiogroup)
    RadioGroup useCarStatusRadiogroup;
    @BindView(R.id.step_tv)
    TextView stepTv;
    @BindView(R.id.use_car_warn)
    TextView useCarWarn;
    /**
     * Read from the intent only when the extra is present. Its isShowSkip, isSkipDialog and
     * isCommitDialog flags drive the branches in onClick and in the submit callback.
     */
    private CarPhotoBundleBean bundle;
    private CarPhotoAdapter photoAdapter;
    /**
     * Both dialogs are built on first use and reused after that.
     */
    private MaterialDialog skipDialog, commitDialog;
    /**
     * Index of the slot whose capture is in progress. startCameraCapture sets it and takeSuccess
     * reads it. It is saved in onSaveInstanceState so it survives the activity being recreated
     * while the camera is open.
     */
    private int pendingPhotoIndex;
    private static final String STATE_PHOTO_INDEX = "pendingPhotoIndex";

    /**
     * On success, passes the order id to UsingCarActivityNew under "orderid" and closes this screen.
     * On error, it only hides the loading dialog and the user stays here.
     */
    private Response.Listener<ResponseEntity> openDoorCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity res) {
            getLoadingDialog().hide();
            if (!checkResponseError(res)) {
                Intent intent = new Intent(UseCarPhotoBeforeActivity.this, UsingCarActivityNew.class);
                intent.putExtra("orderid", bundle.getOrderID());
                startActivity(intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_before_photo);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restored before the views are built, so a capture result that arrives after
            // recreation goes to the right slot.
            pendingPhotoIndex = savedInstanceState.getInt(STATE_PHOTO_INDEX, 0);
        }

        // Without the extra, a toast is shown and the screen closes.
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
        stepTv.setVisibility(bundle.isShowSkip() ? View.VISIBLE : View.GONE);//是否显示跳过
        // The span runs from the first '4' in the layout's warning text to its end. For example,
        // with a 20-character text whose first '4' is at index 12, characters 12 to 19 are
        // coloured. The text must contain a '4', because indexOf gives -1 otherwise.
        String content = useCarWarn.getText().toString();
        SpannableStringBuilder styled = new SpannableStringBuilder(content);
        // 从字符 '4' 起高亮到末尾
        styled.setSpan(new ForegroundColorSpan(ColorUtils.getColor(this, R.color.a)), content.indexOf('4'),
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        useCarWarn.setText(styled);
    }

    private void initPhotoList() {
        // Two columns, so the three slots fill one row of two and a second row holding only the
        // behind photo.
        NoScrollGridLayoutManager manager = new NoScrollGridLayoutManager(this, 2);//格子显示
        useCarPhotos.setLayoutManager(manager);

        photoAdapter = new CarPhotoAdapter(this);
        photoAdapter.setItems(buildCarPhotoList());
        useCarPhotos.setAdapter(photoAdapter);
        useCarPhotos.addItemDecoration(new GridDividerDecoration(ColorUtils.getDrawable(this, R.drawable.gridview_divider)));
    }

    /**
     * The order is fixed: submitCarStatus reads index 0 as left front, 1 as right front and 2 as
     * behind.
     */
    private List<CarPhotoBean> buildCarPhotoList() {
        List<CarPhotoBean> carPhotos = new ArrayList<>();
        // 用车前
        CarPhotoBean leftPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false).withShowText(getString(R.string.use_car_img_left_front))
                .withDefaultPicRes(R.drawable.car_img_left_front).withCameraPhoto(false).build();
        CarPhotoBean rightPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false).withShowText(getString(R.string.use_car_img_right_front))
                .withDefaultPicRes(R.drawable.car_img_right_front).withCameraPhoto(false).build();
        CarPhotoBean behindPhoto = new CarPhotoBean.Builder()
                .withCameraPhoto(false).withShowText(getString(R.string.use_car_img_behind))
                .withDefaultPicRes(R.drawable.car_img_behind).withCameraPhoto(false).build();

        carPhotos.add(leftPhoto);
        carPhotos.add(rightPhoto);
        carPhotos.add(behindPhoto);

        return carPhotos;
    }

    @OnClick({R.id.back, R.id.confirm, R.id.step_tv, R.id.use_car_warn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                UseCarPhotoBeforeActivity.this.finish();
                break;
            case R.id.confirm:
                // Confirm does nothing when the bundle has no order id.
                if (!ValidateUtils.isEmpty(bundle.getOrderID())) {
                    // With the commit flag set, the user confirms first and a successful submit
                    // then opens the door. Without it, the submit runs straight away and success
                    // only closes the screen.
                    if (bundle.isCommitDialog()) {
                        showCommitDialog();
                    } else {
                        submitCarStatus();
                    }
                }
                break;
            case R.id.step_tv:
                // With the skip flag set, the door is opened after confirmation. Without it, the
                // screen just closes.
                if (bundle.isSkipDialog()) {
                    showSkipDialog();
                } else {
                    finish();
                }
                break;
            case R.id.use_car_warn:
                startActivity(ColorUtils.getCallIntent("4000000000"));
                break;
        }
    }

    private void submitCarStatus() {
        // The status string is the tag of the checked radio button, so each button in the group
        // needs a tag and one of them must be checked.
        RadioButton rb = useCarStatusRadiogroup.findViewById(useCarStatusRadiogroup.
                getCheckedRadioButtonId());
        UseCarBeforeReqBean reqBean = new UseCarBeforeReqBean();
        reqBean.setCarStatus(rb.getTag().toString());
        reqBean.setOrderId(bundle.getOrderID());

        // The path of a captured slot is the server filePath stored by uploadFile, not a local
        // file. Uncaptured slots are left unset in the request.
        List<CarPhotoBean> photos = photoAdapter.getItems();
        if (photos.get(0).isCameraPhoto()) {
            reqBean.setpLeftFront(photos.get(0).getPath());
        }
        if (photos.get(1).isCameraPhoto()) {
            reqBean.setpRightFront(photos.get(1).getPath());
        }
        if (photos.get(2).isCameraPhoto()) {
            reqBean.setpBehind(photos.get(2).getPath());
        }
        // The loading dialog stays up until the submit callback hides it, or, when the door is
        // opened, until openDoorCallback does.
        getLoadingDialog().show();
        submitUseCarBefore(reqBean);
    }

    /**
     * Called for each capture, with the index taken from pendingPhotoIndex. On success, the
     * returned filePath and URL are written into that slot and the item is rebound, so Glide swaps
     * the default drawable for the uploaded photo. The tip dialog shown in takeSuccess is hidden
     * here.
     */
    public void uploadFile(final String path, final int index) {
            DalviVoApi.uploadOrderFileGeneric(this, bundle.getOrderID(), new File(path),
                    new Response.Listener<NetBeanWrapper<BaseFilePath>>() {
                        @Override
                        public void onResponse(NetBeanWrapper<BaseFilePath> bean) {
                            getTipDialog().hide();
                            if (!checkResponseError(bean) && bean.isDataOK()) {
                                photoAdapter.setCameraPhotoWithUrl(index,
                                        bean.getModelData().getFilePath(),
                                        bean.getModelData().getUrl());
                                photoAdapter.notifyItemChanged(index);

                            }
                        }
                    }, getErrorListener());
    }


    private void submitUseCarBefore(UseCarBeforeReqBean reqBean) {
        DalviVoApi.submitCarBeforePhoto(getApplicationContext(), reqBean, new Response.Listener<ResponseEntity>() {
            @Override
            public void onResponse(ResponseEntity res) {
                // On success with the commit flag set, the loading dialog is left showing while
                // openDoor runs. Every other outcome hides it here.
                if (!checkResponseError(res)) {
                    if (bundle.isCommitDialog()) {
                        UseCarPhotoBeforeActivity.this.openDoor();//请求开门
                    } else {
                        getLoadingDialog().hide();
                        finish();
                    }
                } else {
                    getLoadingDialog().hide();
                }
            }
        }, getErrorListener());
    }

    private void showSkipDialog() {
        if (skipDialog == null) {

            skipDialog = new MaterialDialog.Builder(this).content("将打开车门并正式开始计费\n是否确认？")
                    .positiveText("确定").positiveColor(ColorUtils.getColor(this, R.color.f)).negativeText("取消")
                    .negativeColor(ColorUtils.getColor(this, R.color.f))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Opens the door without submitting photos or status. The loading
                            // dialog is hidden again by openDoorCallback.
                            UseCarPhotoBeforeActivity.this.openDoor();//跳过 请求开门
                            UseCarPhotoBeforeActivity.this.getLoadingDialog().show();
                        }
                    }).build();

        }

        // The check keeps repeated taps from showing the same dialog twice.
        if (!skipDialog.isShowing()) skipDialog.show();
    }

    private void showCommitDialog() {
        if (commitDialog == null) {
            commitDialog = new MaterialDialog.Builder(this).content("将打开车门并正式开始计费\n是否确认？")
                    .positiveText("确定").positiveColor(ColorUtils.getColor(this, R.color.f)).negativeText("取消")
                    .negativeColor(ColorUtils.getColor(this, R.color.f))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Since this dialog only appears when the commit flag is set, a
                            // successful submit goes on to openDoor.
                            UseCarPhotoBeforeActivity.this.submitCarStatus();//提交车况
                        }
                    }).build();
        }

        if (!commitDialog.isShowing()) commitDialog.show();
    }

    /**
     * 请求开门
     */
    public void openDoor() {
        // The result goes to openDoorCallback, which moves on to UsingCarActivityNew on success.
        DalviVoApi.openDoor(this, bundle.getOrderID(),openDoorCallback,getErrorListener());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PHOTO_INDEX, pendingPhotoIndex);
    }

    private void startCameraCapture(int index) {
        pendingPhotoIndex = index;
        // The captured image is written to a newly named file in the photo directory, so earlier
        // captures are not overwritten.
        File file = FileUtil.getPhotoDir(this);
        Uri imageUri = Uri.fromFile(new File(file, FileUtil.newPhotoFileName()));
        getTakePhoto().onPickFromCapture(imageUri);
    }

    @Override
    public void takeSuccess(TResult result) {
        getTipDialog().show();
        // The compressed copy is uploaded, not the raw capture.
        uploadFile(result.getImage().getCompressPath(), pendingPhotoIndex);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked position becomes the pending index for the capture result.
        startCameraCapture(position);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returns false, so long clicks are not consumed.
        return false;
    }

    /**
     * Uploads local photo paths one after another, then submits, blocking on each RequestFuture.
     * The blocking get calls are why this work is done in doInBackground rather than on the main
     * thread.
     */
    private class SubmitTask extends AsyncTask<UseCarBeforeReqBean, Void, ResponseEntity> {

        @Override
        protected ResponseEntity doInBackground(UseCarBeforeReqBean... params) {
            return uploadPhotosAndSubmit(params);
        }

        @Override
        protected void onPostExecute(ResponseEntity res) {
            onSubmitResult(res);
        }


        protected ResponseEntity uploadPhotosAndSubmit(UseCarBeforeReqBean... params) {
            // 先上传图片，然后提交结果
            UseCarBeforeReqBean reqBean = params[0];

            // Only sides with a local path are uploaded. When an upload fails, uploadPhoto returns
            // null and that null replaces the side's value in the request.
            if (!ValidateUtils.isEmpty(reqBean.getpLeftFrontPath())) {
                String leftImgPath = uploadPhoto(getApplicationContext(),
                        reqBean.getOrderId(), reqBean.getpLeftFrontPath());
                reqBean.setpLeftFront(leftImgPath);
            }
            if (!ValidateUtils.isEmpty(reqBean.getpRightFrontPath())) {
                String rightImgPath = uploadPhoto(getApplicationContext(),
                        reqBean.getOrderId(), reqBean.getpRightFrontPath());
                reqBean.setpRightFront(rightImgPath);
            }
            if (!ValidateUtils.isEmpty(reqBean.getpBehindPath())) {
                String behindImgPath = uploadPhoto(getApplicationContext(),
                        reqBean.getOrderId(), reqBean.getpBehindPath());
                reqBean.setpBehind(behindImgPath);
            }

            // 提交结果
            RequestFuture<ResponseEntity> future = RequestFuture.newFuture();
            // The future acts as both the success and the error listener. get blocks until one of
            // them fires, an error shows up as ExecutionException, and res then stays null.
            DalviVoApi.submitCarBeforePhoto(getApplicationContext(), reqBean, future, future);
            ResponseEntity res = null;
            try {
                res = future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }

            return res;
        }

        protected void onSubmitResult(ResponseEntity res) {
            super.onPostExecute(res);

            // Same branching as the callback in submitUseCarBefore: open the door when the commit
            // flag is set, otherwise hide the dialog and close.
            if (!checkResponseError(res)) {
                if (bundle.isCommitDialog()) {
                    UseCarPhotoBeforeActivity.this.openDoor();//请求开门
                } else {
                    getLoadingDialog().hide();
                    finish();
                }
            } else {
                getLoadingDialog().hide();
            }
        }

        private String uploadPhoto(Context context, String orderId, String photoPath) {
            String photoUrl = null;
            try {
                RequestFuture<ResponseEntity> photoFuture = RequestFuture.newFuture();
                DalviVoApi.uploadOrderFile(context, orderId, new File(photoPath),
                        photoFuture, photoFuture);
                ResponseEntity res = photoFuture.get();
                // The filePath is read from modelData only when the response code equals
                // SERVER_NO_EXCEPTION_CODE. Any other code, or an exception, returns null.
                if (res.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                    photoUrl = res.modelData.get("filePath").toString();
                }
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            return photoUrl;
        }
    }


}
