/*
 * Row view holder that inflates a layout once, stores itself in the row view's tag so a recycled
 * row can find it again, and caches child views by id in a SparseArray. The setters look views up
 * through that cache and write text, colors or images; setImageForUrl leaves loading to Glide.
 */
package com.dalvivo.framework.android.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.util.ValidateUtils;

/**
 * 通用的ViewHolder
 */
public class CommonViewHolder {
    protected Context mContext;
    private SparseArray<View> mViews;
    private View mConvertView;
    private int position;

    public CommonViewHolder(Context context, ViewGroup parent,int layoutId,int position) {
        this.mViews = new SparseArray<>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // getViewHolder reads this tag back; a convertView whose tag is not a CommonViewHolder
        // fails its cast.
        mConvertView.setTag(this);
        this.mContext = context;
        this.position = position;
    }

    public static CommonViewHolder getViewHolder(Context context, View convertView,
                                                 ViewGroup parent, int layoutId, int position) {
        // With a convertView the layoutId and position arguments are ignored and the holder built
        // for that row earlier is returned.
        return convertView == null ? new CommonViewHolder(context, parent, layoutId, position) :
                (CommonViewHolder) convertView.getTag();
    }

    /**
     * Returns the position given when the holder was created; after recycling it can differ from
     * the row now shown.
     */
    public int getPosition() {
        return position;
    }

    /**
     * 根据viewId来获得相对应的view，找到后缓存起来
     *
     * @param viewId 控件id
     * @param <T>    控件类型
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // An id missing from the layout gives null, which is stored but reads back as a miss,
            // so it is searched again on every call; the unchecked cast below means a wrong view
            // type throws ClassCastException in the caller.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 设置文本内容，文本为空时不做处理
     *
     * @param viewId 控件id
     * @param text   文本
     */
    public void setText(int viewId, String text) {
        // Null or empty text leaves the view unchanged, so a recycled row keeps the text of the
        // row it showed before.
        if (!ValidateUtils.isEmpty(text)) {
            TextView view = getView(viewId);
            view.setText(text);
        }
    }

    public void setText(int viewId, SpannableString spanString) {
        if (spanString != null) {
            TextView view = getView(viewId);
            view.setText(spanString);
        }
    }

    /**
     * 设置文本内容的颜色
     *
     * @param viewId  控件id
     * @param colorId 颜色值
     */
    public void setTextColor(int viewId, int colorId) {
        TextView view = getView(viewId);
        // colorId goes straight to setTextColor, which takes a color value, not a color resource
        // id.
        view.setTextColor(colorId);
    }

    /**
     * 设置文本
     *
     * @param viewId   控件id
     * @param strResId 字符串资源id
     */
    public void setText(int viewId, int strResId) {
        TextView view = getView(viewId);
        // Here the int is a string resource id, unlike the String and SpannableString overloads.
        view.setText(strResId);
    }

    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    /**
     * 设置图片url
     *
     * @param viewId 控件id
     * @param url    图片地址
     */
    public void setImageForUrl(int viewId, final String url) {
        ImageView view = getView(viewId);
        // The load is bound to mContext through Glide and placed into the view when ready; this
        // method returns before the image arrives.
        Glide.with(mContext)
                .load(url)
                .into(view);

    }
}
