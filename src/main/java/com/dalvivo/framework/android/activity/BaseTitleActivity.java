/*
 * Activity base that holds a Toolbar handed in by the subclass and offers title, back-button and
 * menu setup on it; every setter ignores calls made before initToolbar.
 */
package com.dalvivo.framework.android.activity;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.jaldelin.dalvivo.R;

/**
 * 需要Toolbar的Activity基类
 */
public class BaseTitleActivity extends MyBaseActivity{
    private Toolbar mToolBar;

    /**
     * 初始化的时候调用，需要在View中有这个布局
     */
    protected void initToolbar(Toolbar toolbar){
        this.mToolBar = toolbar;
        // A menu is inflated only when a subclass overrides getActionBarMenu with a positive
        // resource id; the default 0 leaves the toolbar without menu items.
        final int actionMenuId = getActionBarMenu();
        if (actionMenuId > 0) {
            this.mToolBar.inflateMenu(actionMenuId);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    item.getItemId();
                    // Returning true reports each menu click as handled.
                    return true;
                }
            });
        }
    }
    protected int getActionBarMenu(){
        return 0;
    }
    /**
     * title来控制返回按钮的点击,子类可以进行重写
     */
    protected void onBackClick() {
        finish();
    }
    protected void setToolbarTitle(String title) {
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }

    protected void setToolbarTitle(int title) {
        if (mToolBar != null) {
            mToolBar.setTitle(title);
        }
    }
    protected void setBackBtnStatus(boolean isShow){
        if(mToolBar != null){
            // Passing false leaves any icon and listener set by an earlier call in place.
            if(isShow){
                mToolBar.setNavigationIcon(R.drawable.ic_actionbar_back);
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes the navigation tap through onBackClick, so a subclass override
                        // replaces the default finish().
                        onBackClick();
                    }
                });
            }
        }
    }
    protected Toolbar getToolBar(){
        return this.mToolBar;
    }

}
