/*
 * Collects a driving licence: the front is scanned with the OCR camera, while the back, or either
 * side on a long press, comes from the camera or gallery through the photo-source dialog, and each
 * image is uploaded before the form is submitted. clickedViewId records which side was tapped, and
 * the shared upload listener uses it to store the returned file path and URL on that side of
 * drivingReq and show the image. OCR results also fill drivingReq's text fields. Submit requires
 * both stored paths and an archive number before sending drivingReq.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.base.BaseOcrActivity;
import com.jaldelin.dalvivo.core.base.BasePhotoActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.binddriving.bean.DrivingReqBean;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jph.takephoto.model.TResult;

import dalravex.drcard.CardScanner;
import dalravex.exocrengine.EXDRCardResult;

import java.io.File;
import java.util.Objects;

public class BindDrivingLicenseActivity extends BaseOcrActivity implements BasePhotoActivity.PhotoSourceListener {

    @BindView(R.id.archives_et)
    EditText archivesEt;
    @BindView(R.id.driver_type_spinner)
    TextView driverTypeSpinner;
    @BindView(R.id.fristDate_et)
    TextView fristDateEt;
    @BindView(R.id.validity_year_et)
    TextView validityYearEt;
    @BindView(R.id.front)
    ImageView front;
    @BindView(R.id.back)
    ImageView back;

    /**
     * Which image view the next upload belongs to; set on each tap or long press and read by
     * uploadListener when the upload returns.
     */
    private int clickedViewId;
    /**
     * The cache file for the latest OCR crop or camera shot; uploadListener deletes it when an
     * upload response arrives.
     */
    public File file;
    /**
     * Request body built up over the screen's life: OCR fields from onCardDetected, image paths
     * and URLs from uploadListener, archive ID at submit.
     */
    private DrivingReqBean drivingReq = new DrivingReqBean();


    /**
     * BaseActivity's onCreate runs this hook, then initData, once the views are bound.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_driving_license);
        ButterKnife.bind(this);
    }

    public void initData() {
        String license_O = getIntent().getStringExtra("license_O");
        String license_C = getIntent().getStringExtra("license_C");
        // These URLs are only displayed and are not stored in drivingReq, whose paths are what
        // submit checks.
        if (!ValidateUtils.isEmpty(license_O)) {
            Glide.with(this).load(license_O).placeholder(R.drawable.bg_driving_license_front).error(R.drawable.bg_driving_license_front).into(front);
        }
        if (!ValidateUtils.isEmpty(license_C)) {
            Glide.with(this).load(license_C).placeholder(R.drawable.bg_driving_license_back).error(R.drawable.bg_driving_license_back).into(back);
        }
    }

    @OnLongClick({R.id.back, R.id.front})
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.front:
            case R.id.back:
                // A long press on either side goes through the photo-source dialog, so the front
                // can also be replaced from the camera or gallery without OCR filling the text
                // fields.
                clickedViewId = view.getId();
                new BasePhotoActivity.PhotoSourceDialog(this).show();
                break;
        }
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }

    @OnClick({R.id.back_iv, R.id.driver_type_spinner, R.id.validity_et, R.id.fristDate_et, R.id.validity_year_et, R.id.front, R.id.back, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.front:
                // The front goes to the OCR camera; clickedViewId is set right away, before any
                // result can come back.
                startOrcIDCamera(3);
                clickedViewId = front.getId();
                break;
            case R.id.back:
                new BasePhotoActivity.PhotoSourceDialog(this).show();
                clickedViewId = back.getId();
                break;
            case R.id.commit:
                // Both images must have been uploaded, so their stored paths are checked, then the
                // archive number; the loading dialog is shown only after all checks pass.
                if (ValidateUtils.isEmpty(drivingReq.getOcr_license_O())) {
                    ToastUtil.showToast(this, getString(R.string.error_drivinglicense_front));
                    return;
                }
                if (ValidateUtils.isEmpty(drivingReq.getOcr_license_C())) {
                    ToastUtil.showToast(this, getString(R.string.error_drivinglicense_back));
                    return;
                }
                if (ValidateUtils.isEmpty(archivesEt.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确的档案编号！");
                    return;
                }
                getLoadingDialog().show();
                drivingReq.setArchiveID(archivesEt.getText().toString());
                commitLicense(drivingReq);
                break;

            case R.id.validity_year_et:
                new MaterialDialog.Builder(this)
                        .items(R.array.validityYear)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                validityYearEt.setText(text);
                            }
                        })
                        .show();
                break;
            case R.id.fristDate_et:
                // The picker is read only when OK is pressed, and the date is written without zero
                // padding, so the fifth of a month appears as 5, not 05.
                final MaterialDialog datePickerDialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_datepicker, false)
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .build();
                datePickerDialog.show();
                final DatePicker datePicker = (DatePicker) datePickerDialog.findViewById(R.id.datePicker);
                datePickerDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // DatePicker 的月份从 0 开始
                        fristDateEt.setText(datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth());
                    }
                });
                break;
            case R.id.validity_et:
                final MaterialDialog validityDialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.dialog_datepicker, false)
                        .positiveText(android.R.string.ok)
                        .negativeText(android.R.string.cancel)
                        .build();
                validityDialog.show();
                final DatePicker validityPicker = (DatePicker) validityDialog.findViewById(R.id.datePicker);
                // The validity date shows on its own row, not on the first-issue date.
                final TextView validityEt = (TextView) view;
                validityDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        validityEt.setText(validityPicker.getYear() + "-" + (validityPicker.getMonth() + 1) + "-" + validityPicker.getDayOfMonth());
                    }
                });
                break;
            case R.id.driver_type_spinner:
                new MaterialDialog.Builder(this)
                        .items(R.array.driverType)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                driverTypeSpinner.setText(text);
                            }
                        })
                        .show();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the loading dialog for every returning result before the base class handles it;
        // takeFail, takeCancel and uploadListener hide it.
        getLoadingDialog().show();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCardDetected(boolean isCardDetected) {
        if (isCardDetected) {
            // The scanner's last result supplies the OCR text fields; the issue date is also shown
            // in the first-issue field.
            EXDRCardResult exdrCardResult = CardScanner.getInstance().getLastResult();
            drivingReq.setOcr_licenseID(exdrCardResult.szCardID);
            drivingReq.setOcr_name(exdrCardResult.szName);
            drivingReq.setOcr_sex(exdrCardResult.szSex);
            drivingReq.setOcr_nationality(exdrCardResult.szNation);
            drivingReq.setOcr_birthday(exdrCardResult.szBirth);
            drivingReq.setOcr_address(exdrCardResult.szAddress);
            drivingReq.setOcr_fristDate(exdrCardResult.szIssue);
            drivingReq.setOcr_driverType(exdrCardResult.szClass);
            drivingReq.setOcr_validityDate(exdrCardResult.szValid);
            fristDateEt.setText(drivingReq.getOcr_fristDate());

            // The standard card image is saved to a timestamp-named JPEG in the external cache,
            // creating the folder if needed, so it can be uploaded as a file.
            file = new File(this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileUtils.saveBitmap(exdrCardResult.stdCardIm, file);
            // Recycling and nulling the bitmap after saving frees its pixel memory; the saved file
            // is what gets uploaded.
            exdrCardResult.stdCardIm.recycle();
            exdrCardResult.stdCardIm = null;
            uploadImage(file.getPath());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Camera or gallery photos are uploaded from the compressed path the photo library
        // returns.
        uploadImage(result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        getLoadingDialog().hide();
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void takeCancel() {
        getLoadingDialog().hide();
    }

    private void uploadImage(String imagePath) {
        // An empty path skips the upload; the user phone from preferences, or an empty string if
        // none is stored, goes with the file.
        if (!ValidateUtils.isEmpty(imagePath))
            DalviVoApi.asyncUploadImage(this, PrefsHelper.getObject(this, PrefsHelper.PrefKey.USER_PHONE, ""), new File(imagePath), uploadListener, getErrorListener());
    }

    /**
     * 上传照片成功
     */
    private Response.Listener<ResponseEntity> uploadListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity result) {
            getLoadingDialog().hide();
            // The cached source file is no longer needed once the server has answered.
            if (file != null) {
                FileUtils.deleteFile(file);
            }
            // clickedViewId decides which side the returned path and URL belong to;
            // Objects.toString turns a missing key into null, and an empty URL counts as a failed
            // upload.
            if (clickedViewId == front.getId()) {
                drivingReq.setOcr_license_O(Objects.toString(result.modelData.get("filePath"), null));
                drivingReq.setOcr_license_O_url(Objects.toString(result.modelData.get("url"), null));
                if (!ValidateUtils.isEmpty(drivingReq.getOcr_license_O_url())) {
                    ToastUtil.showToast(BindDrivingLicenseActivity.this, "上传成功");
                    Glide.with(BindDrivingLicenseActivity.this).load(drivingReq.getOcr_license_O_url()).placeholder(R.drawable.bg_driving_license_front).error(R.drawable.bg_driving_license_front).into(front);
                } else
                    ToastUtil.showToast(BindDrivingLicenseActivity.this, "上传失败");
            } else if (clickedViewId == back.getId()) {
                drivingReq.setOcr_license_C(Objects.toString(result.modelData.get("filePath"), null));
                drivingReq.setOcr_license_C_url(Objects.toString(result.modelData.get("url"), null));
                if (!ValidateUtils.isEmpty(drivingReq.getOcr_license_C_url())) {
                    ToastUtil.showToast(BindDrivingLicenseActivity.this, "上传成功");
                    Glide.with(BindDrivingLicenseActivity.this).load(drivingReq.getOcr_license_C_url()).placeholder(R.drawable.bg_driving_license_back).error(R.drawable.bg_driving_license_back).into(back);
                } else
                    ToastUtil.showToast(BindDrivingLicenseActivity.this, "上传失败");
            }

        }
    };

    /**
     * 提交驾驶证信息
     */
    public void commitLicense(DrivingReqBean drivingReq) {
        // The loading dialog shown in onClick before this call is hidden by commitListener on
        // success.
        DalviVoApi.submitDrivingVerification(this, drivingReq, commitListener, getErrorListener());
    }

    /**
     * 提交成功
     */
    private Response.Listener<ResponseEntity> commitListener = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity result) {
            getLoadingDialog().hide();
            ToastUtil.showToast(BindDrivingLicenseActivity.this, "已提交审核");
            // Leaves the screen the same way as the back key once the server accepts the
            // submission.
            onBackPressed();
        }
    };

    @Override
    public void onClickTakePhoto() {
        // A new timestamp-named file in the external cache receives the camera shot;
        // uploadListener deletes it after the upload.
        file = new File(this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        takePhoto(file);
    }

    @Override
    public void selectPhotoFromGallery() {
        chosePhotoFromGallery();
    }
}
