/*
 * Supplies a ViewPager with one zoomable page for each ImageZoomBean in the list the adapter
 * holds. instantiateItem inflates the item layout, limits the PhotoView zoom to between 1x and 2x,
 * loads the bean's image URL with Glide and adds the layout to the pager. destroyItem removes that
 * same view, and isViewFromObject matches by equality because the view itself is the page key. A
 * tap on an image goes to onItemClick, which does nothing here; the host overrides it.
 */
package com.jaldelin.dalvivo.appendplug.image;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jaldelin.dalvivo.R;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageZoomBean> items;
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context, List<ImageZoomBean> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces only the list reference and does not tell the pager, so the caller must call
     * notifyDataSetChanged before getCount and the pages reflect the new list.
     */
    public void setItems(List<ImageZoomBean> items) {
        this.items = items;
    }

    @Override public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override public int getCount() {
        return items.size();
    }

    public ImageZoomBean getItem(int position) {
        return items.get(position);
    }

    @Override public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.activity_image_zoom_item, view, false);
        PhotoView imageView = imageLayout.findViewById(R.id.img_zoom_photo);
        imageView.setMaximumScale(2);
        imageView.setMinimumScale(1);
        ImageZoomBean item = items.get(position);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onItemClick(item);
            }
        });
        Glide.with(context).load(item.getImgUrl()).into(imageView);
        view.addView(imageLayout, 0);
        // The returned layout is the object ViewPager later hands back to destroyItem and
        // isViewFromObject.
        return imageLayout;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Hook for taps on a page image; it is empty unless a subclass overrides it.
     */
    public void onItemClick(ImageZoomBean item) {

    }
}
