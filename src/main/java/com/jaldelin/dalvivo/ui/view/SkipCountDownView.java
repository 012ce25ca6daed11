package com.jaldelin.dalvivo.ui.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down in the given TextView (whole seconds left) and calls its listener at the end.
 */
public class SkipCountDownView extends CountDownTimer {
    private TextView textView;
    private OnFinishListener onFinishListener;

    public SkipCountDownView(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(format(millisUntilFinished));
    }

    protected String format(long millisUntilFinished) {
        // Rounded up, so a 3 s countdown shows 3, 2, 1.
        return (millisUntilFinished + 999) / 1000 + "s";
    }

    @Override
    public void onFinish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
