/*
 * Shows each car photo slot in a list, loading the captured photo's URL with Glide when the slot
 * is marked as captured and its bundled default drawable otherwise, with the slot's caption
 * underneath. Clicks on a photo go to the item listener. The two setters change a bean in place
 * without notifying, so the caller must refresh the item afterwards. getCameraPhotos returns only
 * the captured slots.
 */
package com.jaldelin.dalvivo.appendplug.carphoto;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.appendplug.carphoto.viewholder.CarPhotoHolder;
import com.jaldelin.dalvivo.core.base.SingleTypeRecyclerAdapter;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBean;

import java.util.ArrayList;
import java.util.List;

public class CarPhotoAdapter extends SingleTypeRecyclerAdapter<CarPhotoBean> {
    public CarPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false applies the parent's layout params
        // but leaves attaching the view to RecyclerView.
        return new CarPhotoHolder(getInflater().inflate(R.layout.activity_use_car_photo_item, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // The adapter has a single view type, so every row uses the holder built above.
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final CarPhotoBean bean = getItem(position);
        CarPhotoHolder viewHolder = (CarPhotoHolder) holder;

        // The source depends on the slot: a captured slot loads its URL, and an empty slot shows
        // the sample drawable from the builder.
        if (bean.isCameraPhoto()) {
            Glide.with(getContext()).load(bean.getUrl()).into(viewHolder.getPhotoView());
        } else {
            Glide.with(getContext()).load(bean.getDefaultPicRes()).into(viewHolder.getPhotoView());
        }
        viewHolder.getTextView().setText(bean.getShowText());

        // A fresh listener is set on each bind. It reads holder.getAdapterPosition() at click time
        // rather than the bound position, so the reported index stays current if items shift.
        viewHolder.getPhotoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getItemListener() != null) {
                    getItemListener().onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Only marks the slot and stores the path. The URL is left as it was, and nothing is redrawn
     * until notifyItemChanged is called.
     */
    public void setCameraPhotoPath(int position, String photoPath) {
        CarPhotoBean bean = getItem(position);
        bean.setCameraPhoto(true);
        bean.setPath(photoPath);
    }
    public void setCameraPhotoWithUrl(int position, String photoPath, String photoUrl) {
        CarPhotoBean bean = getItem(position);
        bean.setCameraPhoto(true);
        bean.setPath(photoPath);
        bean.setUrl(photoUrl);
    }

    /**
     * Builds a new list in adapter order, so changing it leaves the adapter's items untouched.
     */
    public List<CarPhotoBean> getCameraPhotos() {
        List<CarPhotoBean> cameraPhotos = new ArrayList<>();
        for (CarPhotoBean bean : getItems()) {
            if (bean.isCameraPhoto()) {
                cameraPhotos.add(bean);
            }
        }
        return cameraPhotos;
    }
}
