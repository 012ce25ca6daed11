/*
 * Sorts the city list, keeps one initial per city, and draws the distinct initials as a column of
 * equal cells. setSourceData fills itemTags with one initial per city, in the list's new order,
 * and fills indexTags with each distinct initial once. onDraw and onTouchEvent share indexTags, so
 * a touch height picks the same cell that was drawn there. The same sorted list must back the
 * scrolled list, and setHeaderViewCount must match its header rows, or a touch scrolls to the
 * wrong row.
 */
package com.jaldelin.dalvivo.ui.view.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldelin.dalvivo.entity.CityEntity;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The side bar of initials beside the city list. setSourceData sorts the cities by the pinyin of
 * their names (names that start with no letter go last, under "#") and shows the initials found;
 * touching an initial shows it in the hint view and scrolls the list to its first city.
 */
public class IndexBar extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    /**
     * Distinct initials in the order they first appear in the sorted list; each one gets a cell.
     */
    private List<String> indexTags = new ArrayList<>();
    /**
     * The initial of every sorted city, at that city's index, so indexOf(tag) gives the first city
     * of that initial.
     */
    private List<String> itemTags = new ArrayList<>();
    private TextView hintTextView;
    private boolean showHint;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(TEXT_COLOR);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp is turned into pixels with scaledDensity, so the letters follow the user's font
        // scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public IndexBar setShowHint(boolean showHint) {
        this.showHint = showHint;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /**
     * The rows of the list that come before the first city.
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBar setSourceData(List<CityEntity> data) {
        // Sorts the caller's list in place. Boolean.compare(false, true) is negative, so a city
        // under "#" (such as a name that starts with a digit) sorts after every lettered one;
        // otherwise the pinyin strings decide.
        Collections.sort(data, new Comparator<CityEntity>() {
            @Override
            public int compare(CityEntity a, CityEntity b) {
                int noLetter = Boolean.compare(getIndexTag(a.cityName).equals("#"), getIndexTag(b.cityName).equals("#"));
                return noLetter != 0 ? noLetter : getPinyin(a.cityName).compareTo(getPinyin(b.cityName));
            }
        });
        itemTags.clear();
        indexTags.clear();
        // The list is sorted, so the cities of one initial sit next to each other and indexTags
        // comes out in letter order with "#" last.
        for (CityEntity city : data) {
            String tag = getIndexTag(city.cityName);
            itemTags.add(tag);
            if (!indexTags.contains(tag)) {
                indexTags.add(tag);
            }
        }
        return this;
    }

    /**
     * The upper-case initial of the name's pinyin, or "#".
     */
    public static String getIndexTag(String name) {
        String pinyin = getPinyin(name);
        // A null or empty name has no pinyin and falls to '#'.
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        // Any first character outside A–Z, such as a digit, gives "#".
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    private static String getPinyin(String name) {
        StringBuilder result = new StringBuilder();
        // A null name is treated as empty.
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            // A character with several readings uses its first one. A character with no reading,
            // such as a Latin letter or digit, is lower-cased, so Latin names sort without regard
            // to case.
            result.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return result.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexTags.isEmpty()) {
            return;
        }
        // Equal cells over the whole height: 520 px and 26 tags give 20 px per cell.
        float cellHeight = (float) getHeight() / indexTags.size();
        // ascent is negative, so this puts the text's vertical middle at the middle of the cell.
        float baseline = (cellHeight - paint.descent() - paint.ascent()) / 2;
        for (int i = 0; i < indexTags.size(); i++) {
            canvas.drawText(indexTags.get(i), getWidth() / 2f, cellHeight * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexTags.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Maps the touch height to a cell: y = 250 of 520 px with 26 tags gives index 12.
            // During a move the finger can leave the view, so the index is clamped to the first or
            // last cell.
            int index = (int) (event.getY() / getHeight() * indexTags.size());
            String tag = indexTags.get(Math.max(0, Math.min(indexTags.size() - 1, index)));
            if (showHint && hintTextView != null) {
                hintTextView.setText(tag);
                hintTextView.setVisibility(VISIBLE);
            }
            if (layoutManager != null) {
                // Offset 0 puts that initial's first city at the top of the list.
                layoutManager.scrollToPositionWithOffset(itemTags.indexOf(tag) + headerViewCount, 0);
            }
        } else if (hintTextView != null) {
            hintTextView.setVisibility(GONE);
        }
        // Claiming the event keeps the move events of the gesture coming to this view.
        return true;
    }
}
