/*
 * Opens TakePhotoActivity for a quick photo and turns its result into the takeSuccess, takeFail
 * and takeCancel calls of BasePhotoActivity. startTakePhoto passes the compression setting and an
 * optional photo index. onActivityResult rebuilds a one-image TResult from the extras that come
 * back.
 */
package com.jaldelin.dalvivo.core.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldelin.dalvivo.ui.activity.TakePhotoActivity;
import com.jaldelin.dalvivo.util.IntentKeys;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.util.ArrayList;

/**
 * @类描述：用车开门逻辑中心 先实现快速拍照
 */

public abstract class BaseUseCarActivity extends BasePhotoActivity {

    /**
     * Request code that onActivityResult uses to tell this camera result apart from other results.
     */
    public static final int REQUEST_CODE_START_CAMERA_MASK = 100;

    /**
     * @param compressImg   压缩图片
     * @param index 照片索引
     */
    protected void startTakePhoto(String compressImg,int index) {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString(IntentKeys.COMPRESS_IMG, compressImg);
        // A negative index means "no index", so the PHOTO_INDEX extra is left out entirely.
        if(index >= 0){
            mBundle.putInt(IntentKeys.PHOTO_INDEX, index);
        }
        mIntent.putExtras(mBundle);
        mIntent.setClass(this, TakePhotoActivity.class);
        startActivityForResult(mIntent, REQUEST_CODE_START_CAMERA_MASK);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_START_CAMERA_MASK) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<TImage> images = new ArrayList<>();
                // The image path is read from the PHOTO_INDEX extra returned by TakePhotoActivity,
                // and COMPRESS_IMG supplies the compressed path.
                TImage mTImage = TImage.of(data.getStringExtra(IntentKeys.PHOTO_INDEX), TImage.FromType.CAMERA);
                mTImage.setCompressPath(data.getStringExtra(IntentKeys.COMPRESS_IMG));
                images.add(mTImage);
                takeSuccess(TResult.of(images));
            }else if(resultCode == TakePhotoActivity.RESULT_FAILED) {
                this.takeFail(null, "拍照失败,如果多次失败请尝试长按调用系统相机拍照。");
            }else {
                this.takeCancel();
            }
        }
        // Runs for every request code, so results that belong to other requests still reach the
        // parent handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
