package com.dalvivo.framework.android.fragment;

import android.support.v4.app.Fragment;

/**
 * A support Fragment used as a page of a ViewPager: the pager tells it through setUserVisibleHint
 * whether it is the page showing, which BaseFragment waits for before filling its views.
 */
public abstract class ViewPagerFragment extends Fragment {
}
