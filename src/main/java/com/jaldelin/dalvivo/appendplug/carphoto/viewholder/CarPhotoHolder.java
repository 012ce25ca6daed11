/*
 * Looks up the photo and label views once, when the holder is built, so CarPhotoAdapter binds each
 * slot through the getters without searching again.
 */
package com.jaldelin.dalvivo.appendplug.carphoto.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldelin.dalvivo.R;

/**
 * One photo slot of CarPhotoAdapter: the photo and its label.
 */
public class CarPhotoHolder extends RecyclerView.ViewHolder {
    private ImageView photoView;
    private TextView textView;

    public CarPhotoHolder(View itemView) {
        super(itemView);
        // If the layout lacks these ids, findViewById returns null and so do the getters.
        photoView = itemView.findViewById(R.id.car_photo_iv);
        textView = itemView.findViewById(R.id.car_photo_tv);
    }

    public ImageView getPhotoView() {
        return photoView;
    }

    public TextView getTextView() {
        return textView;
    }
}
