package com.jaldelin.dalvivo.module.parking.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;
import com.jaldelin.dalvivo.R;

/**
 * Holder for a parking marker's views, with the marker background and two icons.
 */
public class BaseParkingViewHolder extends BaseOverlayHolder {

    @BindView(R.id.marker_bg_layout)
    LinearLayout marker_bg_layout;

    @BindView(R.id.img_fun)
    ImageView img_fun;

    @BindView(R.id.img_get_and_return_parking)
    ImageView img_get_and_return_parking;

    public BaseParkingViewHolder(Context context, int layoutId) {
        super(context, layoutId);
        // Binding runs after super() so getHolderView() returns the built view. Until then the
        // fields are null.
        ButterKnife.bind(this, getHolderView());
    }
}
