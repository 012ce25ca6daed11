/*
 * Shows a first-run intro as three full images in a ViewPager. Tapping the image on the last page
 * stores true under PROP_FIRST_USE. It then opens NormalHomeActivity and finishes the intro.
 */
package com.jaldelin.dalvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaldelin.dalvivo.R;
import com.dalvivo.framework.android.activity.BaseTitleActivity;
import com.jaldelin.dalvivo.core.base.CommonViewPageAdapter;
import com.jaldelin.dalvivo.util.PrefsHelper;

import java.util.Arrays;
import java.util.List;

public class IntroActivity extends BaseTitleActivity {

  /**
   * Array order is page order, and the last entry is the page whose tap leaves the intro.
   */
  private static final Integer[] pageImages = {R.drawable.intro_page01,
      R.drawable.intro_page02, R.drawable.intro_page03};

  @BindView(R.id.intro_viewpager)
  ViewPager introViewpager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intro);

    // Binding must follow setContentView so that intro_viewpager exists in the window.
    ButterKnife.bind(this);

    initPager();
  }

  private void initPager() {
    IntroPageAdapter adapter = new IntroPageAdapter(this, Arrays.asList(pageImages));
    introViewpager.setAdapter(adapter);
  }

  private void enterHome() {
    PrefsHelper.putBoolean(this, PrefsHelper.PrefKey.PROP_FIRST_USE, true);
    Intent intent = new Intent();
    intent.setClass(IntroActivity.this, NormalHomeActivity.class);
    startActivity(intent);
    // finish drops the intro from the back stack, so Back from home does not return here.
    finish();
  }

  private class IntroPageAdapter extends CommonViewPageAdapter {

    public IntroPageAdapter(Context context, List<Integer> items) {
      super(context, R.layout.intro_item);
      this.setItems(items);
    }

    @Override
    public void bindItem(View itemView, Object obj) {
      // Items come from pageImages, so the cast to Integer holds.
      Integer item = (Integer) obj;
      setupImage(itemView, item);
    }

    public void setupImage(View itemView, Integer item) {
      ImageView image = itemView.findViewById(R.id.intro_image);
      image.setImageResource(item);
      // The position is checked at tap time, not bind time. With three pages, only a tap while on
      // position 2 enters home.
      image.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // tapping the last page leaves the intro
          if (getCurrentPosition() == getItemCount() - 1) {
            enterHome();
          }
        }
      });
    }
  }
}
