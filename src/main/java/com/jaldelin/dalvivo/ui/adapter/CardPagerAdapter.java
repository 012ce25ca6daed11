/*
 * Pages through a list of CardItem entries in a ViewPager, inflating one card view per page with a
 * background image and a state marker. The page count and page contents come from the list set
 * through setCards. instantiateItem inflates, attaches and binds a page and returns the view
 * itself as the page key. isViewFromObject and destroyItem rely on that key.
 */
package com.jaldelin.dalvivo.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.entity.CardItem;

import java.util.List;

public class CardPagerAdapter extends PagerAdapter {
    List<CardItem> cards;
    Context context;
    public CardPagerAdapter(Context context,List<CardItem> cards) {
        this.context=context;
    }
    public void setCards(List<CardItem> dataList){
        // A null list is ignored, so the previously set cards stay in place.
        if(dataList!=null){
            cards = dataList;
        }
    }
    @Override
    public int getCount() {
        if(cards != null && cards.size() >0){
            return cards.size();
        }else{
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.cardview_item, container, false);
        // The page is added to the container before binding, because the pager expects
        // instantiateItem to attach the page itself.
        container.addView(view);
        bindCard(cards.get(position), view);
        return view;
    }

    private void bindCard(CardItem item, View view) {
        ImageView bgImage = view.findViewById(R.id.cardview_img_bg);
        ImageView stateImage = view.findViewById(R.id.cardview_img_state);
        Glide.with(context).load(item.getCardUrl()).placeholder(R.drawable.img_packagecard_basic).error(R.drawable.img_packagecard_basic).into(bgImage);
        // Only a state of exactly 1 shows the state image. Any other value hides it with GONE, so
        // the hidden image also takes no layout space.
        if (item.getState() == 1) {
            stateImage.setVisibility(View.VISIBLE);
        } else {
            stateImage.setVisibility(View.GONE);
        }
    }
}
