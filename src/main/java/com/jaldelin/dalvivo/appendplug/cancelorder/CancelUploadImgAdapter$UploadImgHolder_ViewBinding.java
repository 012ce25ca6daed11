/*
 * Binds UploadImgHolder's camera and delete image views from the item view, and unbind nulls both.
 * Each view must exist with the AppCompatImageView type or binding throws.
 */
package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;

public class CancelUploadImgAdapter$UploadImgHolder_ViewBinding implements Unbinder {
  private CancelUploadImgAdapter.UploadImgHolder target;

  @UiThread
  public CancelUploadImgAdapter$UploadImgHolder_ViewBinding(
      CancelUploadImgAdapter.UploadImgHolder target, View source) {
    this.target = target;

    target.uploadImageCamera = Utils.findRequiredViewAsType(source, R.id.upload_image_camera, "field 'uploadImageCamera'", AppCompatImageView.class);
    target.uploadImageDel = Utils.findRequiredViewAsType(source, R.id.upload_image_del, "field 'uploadImageDel'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelUploadImgAdapter.UploadImgHolder target = this.target;
    // Clearing is allowed once; target is nulled before the fields, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImageCamera = null;
    target.uploadImageDel = null;
  }
}
