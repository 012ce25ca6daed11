package com.jaldelin.dalvivo.appendplug.cancelorder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.adapter.BaseRecycleAdapter;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.model.carphoto.bean.CarPhotoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos attached to a cancel request: one slot per uploaded photo, plus an empty slot to add
 * one while fewer than max are attached. A tap on a slot goes to the screen's item listener, which
 * takes or picks the photo for that slot; the delete mark removes a photo.
 */
public class CancelUploadImgAdapter extends BaseRecycleAdapter<CarPhotoBean, CancelUploadImgAdapter.UploadImgHolder> {

    private int max;
    private AppCompatTextView countText;

    public CancelUploadImgAdapter(CancelOrderActivity activity, int max, AppCompatTextView countText) {
        super(activity);
        this.max = max;
        this.countText = countText;
        setList(new ArrayList<CarPhotoBean>());
        showCount();
    }

    /**
     * The uploaded photos in slot order; each one's path is the server's file path.
     */
    public List<CarPhotoBean> getPhotos() {
        return getOriginList();
    }

    /**
     * Fills the slot at position (the empty slot adds a photo) with the local image shown and the
     * server's file path.
     */
    public void setPhoto(int position, String localUri, String serverPath) {
        CarPhotoBean photo = new CarPhotoBean.Builder().withCameraPhoto(true).build();
        photo.setUrl(localUri);
        photo.setPath(serverPath);
        if (position < getPhotos().size()) {
            getPhotos().set(position, photo);
        } else {
            addItem(photo);
        }
        showCount();
    }

    private void showCount() {
        countText.setText(getPhotos().size() + "/" + max);
    }

    @Override
    public int getItemCount() {
        return Math.min(getPhotos().size() + 1, max);
    }

    @Override
    public UploadImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadImgHolder(getLayoutInflater().inflate(R.layout.activity_cancel_upload_img_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final UploadImgHolder holder, int position) {
        if (position < getPhotos().size()) {
            Glide.with(getContext()).load(getItem(position).getUrl()).into(holder.uploadImageCamera);
            holder.uploadImageDel.setVisibility(View.VISIBLE);
        } else {
            Glide.clear(holder.uploadImageCamera);
            holder.uploadImageCamera.setImageResource(R.drawable.icon_placeholder);
            holder.uploadImageDel.setVisibility(View.GONE);
        }
        holder.uploadImageCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    getListener().onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.uploadImageDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(holder.getAdapterPosition());
                showCount();
                notifyDataSetChanged();
            }
        });
    }

    public static class UploadImgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.upload_image_camera)
        AppCompatImageView uploadImageCamera;
        @BindView(R.id.upload_image_del)
        AppCompatImageView uploadImageDel;

        UploadImgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
