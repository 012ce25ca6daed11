/*
 * Swipe-to-load-more activity base that records page views. Each resume starts a StatAgent page
 * named after the concrete subclass's simple name, and the matching pause ends it. Both also
 * notify Bugtags, and every touch event is forwarded to Bugtags before normal dispatch.
 */
package com.jaldelin.dalvivo.core;

import android.view.MotionEvent;

import com.analytics.core.StatAgent;
import com.bugtags.library.Bugtags;
import com.dalvivo.framework.android.activity.BaseSwipLoadMoreActivity;

/**
 * 添加统计页面功能
 */
public abstract class BaseSwipStatisticsActivity extends BaseSwipLoadMoreActivity {

    @Override
    protected void onResume() {
        super.onResume();
        // The simple name of the runtime subclass labels the page, so onPageStart here and
        // onPageEnd in onPause use the same key.
        StatAgent.onPageStart(getClass().getSimpleName());
        StatAgent.onResume(this);
        Bugtags.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatAgent.onPageEnd(getClass().getSimpleName());
        StatAgent.onPause(this);
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
