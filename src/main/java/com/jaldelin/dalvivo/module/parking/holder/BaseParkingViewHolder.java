/*
 * Overlay holder for a parking marker. The base class inflates the given layout, and then the
 * three annotated fields are filled from the holder view. bind(key) can then be called again and
 * again to show the state of a ParkingMarkerKey on those views.
 */
package com.jaldelin.dalvivo.module.parking.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvivo.framework.android.activity.holder.BaseOverlayHolder;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.module.parking.model.ParkingMarkerKey;

public class BaseParkingViewHolder extends BaseOverlayHolder {

    @BindView(R.id.marker_bg_layout)
    LinearLayout marker_bg_layout;

    @BindView(R.id.img_fun)
    ImageView img_fun;

    @BindView(R.id.img_get_and_return_parking)
    ImageView img_get_and_return_parking;

    public BaseParkingViewHolder(Context context, int layoutId) {
        super(context, layoutId);
        // Must come after super, because getHolderView returns the view inflated there. Every
        // @BindView id must exist in the layout for the given layoutId, or binding throws.
        ButterKnife.bind(this, getHolderView());
    }

    /**
     * 按标记的状态设置视图：选中时背景为选中态，实体网点显示兜风标签，取车网点显示取还车图标
     */
    public void bind(ParkingMarkerKey key) {
        // The selected flag only changes how the marker looks if its background reacts to the
        // selected state.
        marker_bg_layout.setSelected(key.isSelected());
        // GONE removes the icon from layout entirely, so the marker shrinks instead of keeping an
        // empty space.
        img_fun.setVisibility(key.isParkingEntity() ? View.VISIBLE : View.GONE);
        img_get_and_return_parking.setVisibility(key.isTakingParkSelected() ? View.VISIBLE : View.GONE);
    }
}
