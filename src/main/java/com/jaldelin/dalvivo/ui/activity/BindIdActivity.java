/*
 * Collects the front and back images of an identity card, plus the holder's name and card number,
 * and submits them for verification. Tapping a side starts the OCR camera; onCardDetected fills
 * reqBean from the scan, prefills the text fields and uploads the cropped card image.
 * Long-pressing a side takes a plain photo instead, which comes back through takeSuccess and is
 * uploaded the same way. uploadCallback stores the returned paths under the side recorded in
 * currentSideId. commit sends reqBean once both paths exist and the typed fields pass their
 * checks.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.api.DalviVoApi;
import com.jaldelin.dalvivo.core.base.BaseOcrActivity;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.model.bindid.bean.IDReqBean;
import com.jaldelin.dalvivo.util.FileUtils;
import com.jaldelin.dalvivo.util.PrefsHelper;
import com.jaldelin.dalvivo.util.ToastUtil;
import com.jaldelin.dalvivo.util.ValidateUtils;
import com.jph.takephoto.model.TResult;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.IDCardScanner;

import java.io.File;
import java.util.Objects;

public class BindIdActivity extends BaseOcrActivity {

    @BindView(R.id.front)
    ImageView front;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.id_et)
    EditText idEt;
    // View id of the card side (front or back) currently being captured
    private int currentSideId;

    /**
     * One request object per screen; it collects OCR fields and upload paths across several scans,
     * and a later scan or upload of a side overwrites only that side's values.
     */
    private IDReqBean reqBean = new IDReqBean();

    /**
     * Latest temporary image, written either as the photo target or as the saved scan;
     * uploadCallback deletes it once an upload response arrives.
     */
    public File file;

    /**
     * BaseActivity's onCreate runs this hook, then initData, once the views are bound.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bind_id);
        ButterKnife.bind(this);
    }

    /**
     * Shows the images named by the extras cardImg_F and cardImg_B, with the card placeholders
     * used while loading or on error. A null or empty extra leaves the layout's own image. reqBean
     * is not filled from these extras, so commit still needs a fresh upload of each side.
     */
    public void initData() {
        String cardImg_F = getIntent().getStringExtra("cardImg_F");
        String cardImg_B = getIntent().getStringExtra("cardImg_B");
        if (!ValidateUtils.isEmpty(cardImg_F)) {
            Glide.with(this).load(cardImg_F).placeholder(R.drawable.bg_id_front).error(R.drawable.bg_id_front).into(front);
        }
        if (!ValidateUtils.isEmpty(cardImg_B)) {
            Glide.with(this).load(cardImg_B).placeholder(R.drawable.bg_id_back).error(R.drawable.bg_id_back).into(back);
        }
    }

    @OnLongClick({R.id.front, R.id.back})
    public boolean onLongClickl(View view) {
        switch (view.getId()) {
            case R.id.front:
            case R.id.back:
                // Recording the side before the photo lets uploadCallback file the upload under
                // front or back.
                currentSideId = view.getId();
                takePhotoToFile();
                break;
        }
        // Consumed, so the release does not also fire the click that starts the OCR scan.
        return true;
    }

    @OnClick({R.id.back_iv, R.id.front, R.id.back, R.id.commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.commit:
                // The checks run in order, and the first failure shows its toast and stops the
                // submit. The image paths are set only by uploadCallback, so both sides must have
                // been uploaded in this session.
                if (ValidateUtils.isEmpty(reqBean.getOcr_cardImg_f())) {
                    ToastUtil.showToast(this, getString(R.string.error_idcard_front));
                    break;
                }
                if (ValidateUtils.isEmpty(reqBean.getOcr_cardImg_b())) {
                    ToastUtil.showToast(this, getString(R.string.error_idcard_back));
                    break;
                }
                if (ValidateUtils.isEmpty(nameEt.getText().toString())) {
                    ToastUtil.showToast(this, "姓名不能为空");
                    break;
                }
                // Accepts only an 18-character layout: a nonzero digit and five more, a year
                // starting 18, 19, 2x or 3x, month 01-12, day 01-31, three digits, and a final
                // digit or X/x. For example, 110105199001011234 passes; the same number with day
                // 00, or any 15-digit number, fails.
                if (!idEt.getText().toString()
                        .matches("^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")) {
                    ToastUtil.showToast(this, "请输入正确的身份证号");
                    break;
                }
                // The typed name and number are copied in only after validation. They are sent
                // alongside the OCR values from onCardDetected, which differ if the user edited
                // the fields.
                getAlertDialog().show();
                reqBean.setUser_IDName(nameEt.getText().toString());
                reqBean.setUser_cardID(idEt.getText().toString());
                commitIdCard(reqBean);
                break;
            case R.id.front:
                currentSideId = view.getId();
                // 1 is passed for the front and 2 for the back, with currentSideId set first so
                // the later upload is filed under this side.
                startOrcIDCamera(1);
                break;
            case R.id.back:
                currentSideId = view.getId();
                startOrcIDCamera(2);
                break;
        }
    }

    /**
     * A null or empty path does nothing. The stored phone number, or an empty string if none is
     * stored, is sent with the file.
     */
    private void uploadImage(String path) {
        if (!ValidateUtils.isEmpty(path)) {
            DalviVoApi.asyncUploadImage(this , PrefsHelper.getObject(this , PrefsHelper.PrefKey.USER_PHONE , ""), new File(path), uploadCallback, getErrorListener());
        }
    }

    private Response.Listener<ResponseEntity> uploadCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            getAlertDialog().hide();
            if (file != null) {
                FileUtils.deleteFile(file);
            }
            // currentSideId picks the side; if it matches neither view, as before any side has
            // been chosen, the response is ignored apart from hiding the dialog and deleting the
            // file.
            if (currentSideId == front.getId()) {
                // Objects.toString with a null default keeps a missing key as null, so the isEmpty
                // check then reports failure. url decides success and is displayed, while filePath
                // is what commit requires and submits.
                reqBean.setOcr_cardImg_f_url(Objects.toString(responseEntity.modelData.get("url"), null));
                reqBean.setOcr_cardImg_f(Objects.toString(responseEntity.modelData.get("filePath"), null));
                if (!ValidateUtils.isEmpty(reqBean.getOcr_cardImg_f_url())) {
                    ToastUtil.showToast(BindIdActivity.this, "上传成功");
                    Glide.with(BindIdActivity.this).load(reqBean.getOcr_cardImg_f_url()).placeholder(R.drawable.bg_id_front).error(R.drawable.bg_id_front).into(front);
                }else {
                    ToastUtil.showToast(BindIdActivity.this, "上传失败");
                }
            } else if (currentSideId == back.getId()) {
                reqBean.setOcr_cardImg_b_url(Objects.toString(responseEntity.modelData.get("url"), null));
                reqBean.setOcr_cardImg_b(Objects.toString(responseEntity.modelData.get("filePath"), null));
                if (!ValidateUtils.isEmpty(reqBean.getOcr_cardImg_b_url())) {
                    ToastUtil.showToast(BindIdActivity.this, "上传成功");
                    Glide.with(BindIdActivity.this).load(reqBean.getOcr_cardImg_b_url()).placeholder(R.drawable.bg_id_back).error(R.drawable.bg_id_back).into(back);
                }else {
                    ToastUtil.showToast(BindIdActivity.this, "上传失败");
                }
            }

        }
    };

    public void commitIdCard(IDReqBean idBean) {
        DalviVoApi.submitIdVerification(this, idBean, commitCallback, getErrorListener());
    }

    private Response.Listener<ResponseEntity> commitCallback = new Response.Listener<ResponseEntity>() {
        @Override
        public void onResponse(ResponseEntity responseEntity) {
            // Runs only for a successful response; after the toast the activity closes.
            getAlertDialog().hide();
            ToastUtil.showToast(BindIdActivity.this, "已提交审核");
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the dialog for every returning activity result, before super handles it; takeFail,
        // takeCancel and uploadCallback hide it again.
        getAlertDialog().show();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {

        // Uploads the compressed path the photo library reports; file still names the capture
        // target, and that is what uploadCallback deletes.
        uploadImage(result.getImage().getCompressPath());

    }

    @Override
    public void takeFail(TResult result, String msg) {
        getAlertDialog().hide();
        ToastUtil.showToast(BindIdActivity.this, msg);
    }

    @Override
    public void takeCancel() {
        getAlertDialog().hide();
    }

    private void takePhotoToFile() {
        // A timestamp gives each capture its own name in the app's external cache directory.
        file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        takePhoto(file);
    }

    @Override
    public void onCardDetected(boolean succeed) {
        if (succeed) {
            // Type 1 carries the personal fields and card number, and type 2 only the validity
            // date. Any other type stores no fields, but its image is still saved and uploaded.
            EXIDCardResult bIDCardResult = IDCardScanner.getInstance().getLastResult();
            if (bIDCardResult.type == 1) {
                reqBean.setOcr_cardID(bIDCardResult.cardnum);
                reqBean.setOcr_IDSex(bIDCardResult.sex);
                reqBean.setOcr_IDName(bIDCardResult.name);
                reqBean.setOcr_IDBirthday(bIDCardResult.birth);
                reqBean.setOcr_IDNation(bIDCardResult.nation);
                reqBean.setOcr_IDAddress(bIDCardResult.address);
                // Prefills the inputs so the user can correct them before commit.
                nameEt.setText(bIDCardResult.name);
                idEt.setText(bIDCardResult.cardnum);
            } else if (bIDCardResult.type == 2) {
                reqBean.setOcr_IDValidityDate(bIDCardResult.validdate);
            }
            // A new temp file replaces the field, and the cache directory is created if missing
            // before the bitmap is written.
            file = new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileUtils.saveBitmap(bIDCardResult.stdCardIm, file);
            // Recycled and cleared right after saving, so the scanner's stored result no longer
            // holds the bitmap's memory; after this the image is used only through the saved file.
            bIDCardResult.stdCardIm.recycle();
            bIDCardResult.stdCardIm = null;
            uploadImage(file.getPath());
        }
    }

}
