/*
 * The constructor arguments go straight to SkipCountDownView, and format is the only overridden
 * step, so the rest of the countdown runs as the parent runs it.
 */
package com.dalvivo.framework.android.view;

import android.widget.TextView;

import com.dalvivo.framework.android.util.DateUtil;
import com.jaldelin.dalvivo.ui.view.SkipCountDownView;

/**
 * A SkipCountDownView that, with showTime set, shows the time left as DateUtil writes it.
 */
public class MyCountTimer extends SkipCountDownView {
    private boolean showTime;

    public MyCountTimer(long millisInFuture, long countDownInterval, TextView textView, boolean showTime) {
        super(millisInFuture, countDownInterval, textView);
        this.showTime = showTime;
    }

    public void setListener(OnFinishListener listener) {
        setOnFinishListener(listener);
    }

    @Override
    protected String format(long millisUntilFinished) {
        // With showTime off the parent's text stays; on, e.g. 3725000 ms left shows as "1:02:05".
        return showTime ? DateUtil.remainingTimeStr(millisUntilFinished) : super.format(millisUntilFinished);
    }
}
