/*
 * Checks IndexBar on city data. setSourceData sorts the given list in place by pinyin, with names
 * that do not start with a letter placed after the letters. A touch on the bar writes the touched
 * letter into the hint view, and releasing the touch hides that view.
 */
package com.jaldelin.dalvivo.ui.view.IndexBar.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldelin.dalvivo.entity.CityEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IndexBarTest {

    @Test
    public void sortsCitiesByPinyinAndShowsTheTouchedInitial() {
        List<CityEntity> cities = new ArrayList<>();
        for (String name : new String[]{"上海", "123", "杭州", "北京"}) {
            CityEntity city = new CityEntity();
            city.cityName = name;
            cities.add(city);
        }
        TextView hint = new TextView(RuntimeEnvironment.getApplication());
        IndexBar bar = new IndexBar(RuntimeEnvironment.getApplication()).setHintTextView(hint).setShowHint(true)
                .setSourceData(cities);
        StringBuilder order = new StringBuilder();
        for (CityEntity city : cities) {
            order.append(city.cityName).append(' ');
        }
        // Beijing (B), Hangzhou (H) and Shanghai (S) sort by their pinyin initials, and "123"
        // comes after all letters.
        assertEquals("北京 杭州 上海 123 ", order.toString());

        // A 20×400 bar; a touch at y=250 is expected to fall on the row for S.
        bar.layout(0, 0, 20, 400);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 250, 0));
        assertEquals("S", hint.getText().toString());
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 250, 0));
        assertEquals(View.GONE, hint.getVisibility());
    }
}
