/*
 * Attaches a MessageListAdapter.ViewHolder to the views of a message row. These are the time,
 * title and content texts, a RoundedImageView for the picture, its shadow image, a divider line
 * and a link container. Each field is found by id in the given source view and cast to its field's
 * type, except the divider, which is kept as a plain View. unbind clears all seven fields once and
 * throws IllegalStateException on a second call.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.ui.view.RoundedImageView;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageListAdapter.ViewHolder target;

    @UiThread
    public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.messageListItemHdTvTime = Utils.findRequiredViewAsType(source, R.id.message_list_item_hd_TvTime, "field 'messageListItemHdTvTime'", TextView.class);
        target.messageListItemHdImgContent = Utils.findRequiredViewAsType(source, R.id.message_list_item_hd_ImgContent, "field 'messageListItemHdImgContent'", RoundedImageView.class);
        target.messageListItemHdTvTitle = Utils.findRequiredViewAsType(source, R.id.message_list_item_hd_TvTitle, "field 'messageListItemHdTvTitle'", TextView.class);
        target.messageListItemHdTvContent = Utils.findRequiredViewAsType(source, R.id.message_list_item_hd_TvContent, "field 'messageListItemHdTvContent'", TextView.class);
        // findRequiredView does no cast, so a view of any type is accepted under this id.
        target.line = Utils.findRequiredView(source, R.id.view_line, "field 'line'");
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.message_list_item_Lin, "field 'linearLayout'", LinearLayout.class);
        target.imgShadow = Utils.findRequiredViewAsType(source, R.id.message_list_item_hd_imgShadow, "field 'imgShadow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target field is cleared before the holder's fields are nulled, so this binding
        // counts as used up from that point on.
        MessageListAdapter.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.messageListItemHdTvTime = null;
        target.messageListItemHdImgContent = null;
        target.messageListItemHdTvTitle = null;
        target.messageListItemHdTvContent = null;
        target.line = null;
        target.linearLayout = null;
        target.imgShadow = null;
    }
}
