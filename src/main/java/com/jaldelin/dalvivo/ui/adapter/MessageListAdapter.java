/*
 * Feeds a ListView-style list of MessageBean items and shows at most the first 30. getView reuses
 * a recycled row when one is given, keeping its ViewHolder in the row's tag. It then fills in the
 * time, an optional scaled picture, the title, the text and a link section, hiding any part whose
 * value is empty. getItem and getMessage both read straight from the list passed to the
 * constructor, which is kept by reference rather than copied.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalvivo.framework.android.adapter.BaseMyAdapter;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.realm.MessageBean;
import com.jaldelin.dalvivo.ui.view.RoundedImageView;
import com.jaldelin.dalvivo.util.ColorUtils;
import com.jaldelin.dalvivo.util.TimeFormatter;

import java.util.List;

public class MessageListAdapter extends BaseMyAdapter {
    private List<MessageBean> messages;
    private Context context;
    /**
     * Elements must be MessageBean objects. The raw list is not checked here, so a wrong element
     * fails with ClassCastException only when its row is read.
     */
    public MessageListAdapter(Context context, List messages) {
        super(context);
        this.context=context;
        this.messages = messages;
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.activity_message_list_item_hd, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageBean message = messages.get(position);
        // The start time in milliseconds is divided by 1000 to give whole seconds, then passed
        // through a string to Integer.valueOf. For example, 1500000000000 ms becomes "1500000000"
        // and then the int 1500000000.
        String timeNum = message.getStartTime().getTime() / 1000 + "";
        viewHolder.messageListItemHdTvTime.setText(TimeFormatter.formatMonthDayTime(Integer.valueOf(timeNum)));

        //计算图片高度
        if(!TextUtils.isEmpty(message.getImgUrl())){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.messageListItemHdImgContent.getLayoutParams();
            float width = ColorUtils.getScreenSize(context).x;
            params.width = (int)width;
            // The height keeps a 134:340 ratio to the width. With a width of 1080 it is 1080 * 134
            // / 340 = 425.6, which is truncated to 425.
            params.height = (int) (((width * 134) / 340));
            viewHolder.messageListItemHdImgContent.setLayoutParams(params);
            viewHolder.messageListItemHdImgContent.setVisibility(View.VISIBLE);
            Glide.with(context).load(message.getImgUrl()).placeholder(R.drawable.img_message_empty).into(viewHolder.messageListItemHdImgContent);
            viewHolder.imgShadow.setVisibility(View.VISIBLE);
        }else{
            // The picture and its shadow are hidden together, so a recycled row never shows the
            // previous message's image.
            viewHolder.messageListItemHdImgContent.setVisibility(View.GONE);
            viewHolder.imgShadow.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty. The visible branch sets VISIBLE again because a
        // recycled row may have hidden the view.
        if (!TextUtils.isEmpty(message.getTitle())) {
            viewHolder.messageListItemHdTvTitle.setVisibility(View.VISIBLE);
            viewHolder.messageListItemHdTvTitle.setText(message.getTitle());
        } else {
            viewHolder.messageListItemHdTvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message.getText())) {
            viewHolder.messageListItemHdTvContent.setVisibility(View.VISIBLE);
            viewHolder.messageListItemHdTvContent.setText(message.getText());
        } else {
            viewHolder.messageListItemHdTvContent.setVisibility(View.GONE);
        }

        // The divider and the link container are shown only when the message has a non-empty URL.
        if(!TextUtils.isEmpty(message.getUrl())){
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
        }else{
            viewHolder.line.setVisibility(View.GONE);
            viewHolder.linearLayout.setVisibility(View.GONE);
        }
        return convertView;
    }
    @Override
    public int getCount() {
        // Caps the count at 30: a list of 45 messages shows rows 0 to 29, while a list of 12 shows
        // all 12.
        return messages.size() < 30 ? messages.size() : 30;
    }

    public MessageBean getMessage(int position) {
        return messages.get(position);
    }

    static class ViewHolder {
        @BindView(R.id.message_list_item_hd_TvTime)
        TextView messageListItemHdTvTime;
        @BindView(R.id.message_list_item_hd_ImgContent)
        RoundedImageView messageListItemHdImgContent;
        @BindView(R.id.message_list_item_hd_TvTitle)
        TextView messageListItemHdTvTitle;
        @BindView(R.id.message_list_item_hd_TvContent)
        TextView messageListItemHdTvContent;
        @BindView(R.id.view_line)
        View line;
        @BindView(R.id.message_list_item_Lin)
        LinearLayout linearLayout;
        @BindView(R.id.message_list_item_hd_imgShadow)
        ImageView imgShadow;

        /**
         * Binds the annotated fields to views inside the row view, and getView stores the holder
         * in the row's tag for reuse.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
