/*
 * Every hook has an empty default body, so a presenter overrides only the lifecycle hooks it
 * needs.
 */
package com.jaldelin.dalvivo.module.base.presenter;

/**
 * Presenter的生命周期，由BaseActivity在对应的生命周期中调用；默认什么也不做
 */
public interface BasePresenter {

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }
}
