/*
 * Activity base that hooks page tracking into the lifecycle. Each resume reports to Bugtags and
 * EguanMonitorAgent and starts the data report service. Each pause reports to both monitors, and
 * every touch is handed to Bugtags before normal dispatch.
 */
package com.jaldelin.dalvivo.core;

import android.view.MotionEvent;

import com.bugtags.library.Bugtags;
import com.eguan.monitor.EguanMonitorAgent;
import com.dalvivo.framework.android.activity.BaseTitleActivity;
import com.jaldelin.dalvivo.datareport.service.DalvivoDataReportService;

/**
 * Activity添加统计页面功能
 */
public class BaseStatisticsActivity extends BaseTitleActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Bugtags.onResume(this);
        EguanMonitorAgent.getInstance().onResume(this);
        // Called on every resume, not just the first, so the report service is started again each
        // time the page returns to the foreground.
        DalvivoDataReportService.startReportService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        EguanMonitorAgent.getInstance().onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Bugtags sees each event first; the return value still comes from normal dispatch, so
        // touch handling is unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
