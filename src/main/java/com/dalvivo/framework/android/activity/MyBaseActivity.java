/*
 * Activity base that records the most recent lifecycle callback in one field and lazily builds up
 * to four MaterialDialog loading dialogs through DialogUtil. Each lifecycle override stores its
 * enum value before calling super, and the lifeCycleIs methods compare against that single value,
 * so at most one of them is true, and none before onCreate. The dialog getters create each dialog
 * on first use and return the same instance afterwards; onStop passes all four fields to
 * hidenMaterialDialog so a shown one is hidden when the activity stops.
 */
package com.dalvivo.framework.android.activity;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalvivo.framework.android.util.DialogUtil;

/**
 * ClassDescription: 基本的activity类，记录生命周期状态并统一管理加载对话框
 */
public class MyBaseActivity extends AppCompatActivity {
    /**
     * 用来表示程序的生命周期
     */
    private AppLifecycleStatus appLifecycleStatus;

    /**
     * 正在提交页面使用的不可取消对话框
     */
    private MaterialDialog submitNoCancelprogressDialog;
    /**
     * 默认的加载等待对话框，可以取消
     */
    private MaterialDialog progressDialog;
    /**
     * Created lazily by getNoCancelProgressDialog and getUploadImgProgressDialog; both stay null
     * until first requested.
     */
    private MaterialDialog noCancelprogressDialog;
    private MaterialDialog createNoCancelUploadImgDialog;

    /**
     * 表示app生命周期
     * 状态流程：oncreate->onStart->onResume->onPause->onStop->onDestroy
     */
    public enum AppLifecycleStatus {
        /**
         * on create
         */
        OnCreate,
        /**
         * on start
         */
        OnStart,
        /**
         * on resume
         */
        OnResume,
        /**
         * on pause
         */
        OnPause,
        /**
         * on stop
         */
        OnStop,
        /**
         * on restart
         */
        OnRestart,
        /**
         * on destory
         */
        OnDestory
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Recording the status before super means code run inside super.onCreate already sees
        // OnCreate.
        appLifecycleStatus = AppLifecycleStatus.OnCreate;
        super.onCreate(savedInstanceState);

    }

    /**
     * True only while onCreate is the latest callback; once onStart runs it turns false.
     */
    public boolean lifeCycleIsCreate() {
        return appLifecycleStatus == AppLifecycleStatus.OnCreate;
    }


    @Override
    protected void onStart() {
        appLifecycleStatus = AppLifecycleStatus.OnStart;
        super.onStart();
    }

    public boolean lifeCycleIsStart() {
        return appLifecycleStatus == AppLifecycleStatus.OnStart;
    }




    @Override
    protected void onResume() {
        appLifecycleStatus = AppLifecycleStatus.OnResume;
        super.onResume();
    }

    public boolean lifeCycleIsResume() {
        return appLifecycleStatus == AppLifecycleStatus.OnResume;
    }



    @Override
    protected void onPause() {
        appLifecycleStatus = AppLifecycleStatus.OnPause;
        super.onPause();
    }

    public boolean lifeCycleIsPause() {
        return appLifecycleStatus == AppLifecycleStatus.OnPause;
    }



    @Override
    protected void onRestart() {
        // OnRestart is recorded between onStop and the following onStart, so for that span neither
        // lifeCycleIsStop nor lifeCycleIsStart is true.
        appLifecycleStatus = AppLifecycleStatus.OnRestart;
        super.onRestart();
    }

    public boolean lifeCycleIsRestart() {
        return appLifecycleStatus == AppLifecycleStatus.OnRestart;
    }



    @Override
    protected void onStop() {
        appLifecycleStatus = AppLifecycleStatus.OnStop;
        super.onStop();
        //把隐藏的对话框集中管理
        hidenMaterialDialog(submitNoCancelprogressDialog);
        // Dialogs never requested are still null here and are passed to DialogUtil as they are.
        hidenMaterialDialog(progressDialog);
        hidenMaterialDialog(noCancelprogressDialog);
        hidenMaterialDialog(createNoCancelUploadImgDialog);
    }

    public boolean lifeCycleIsStop() {
        return appLifecycleStatus == AppLifecycleStatus.OnStop;
    }



    @Override
    protected void onDestroy() {
        appLifecycleStatus = AppLifecycleStatus.OnDestory;
        super.onDestroy();
    }




    public boolean lifeCycleIsDestroy() {
        return appLifecycleStatus == AppLifecycleStatus.OnDestory;
    }

    private Application mApplication;

    /**
     * T is chosen by the caller and the cast is unchecked, so asking for the wrong Application
     * subclass fails with ClassCastException where the result is assigned; getApplication is
     * called once and the value cached.
     */
    public <T extends Application> T getMyApplication() {

        if (mApplication == null) {
            mApplication = getApplication();
        }
        return (T) mApplication;
    }

    /**
     * Each getter builds its dialog once per activity instance and returns that same object
     * afterwards, so show and hide calls from different places act on one dialog.
     */
    protected MaterialDialog getNoCancelSubmitDialog() {
        if (submitNoCancelprogressDialog == null) {
            submitNoCancelprogressDialog = DialogUtil.createNoCancelSubmit(this);
        }
        return submitNoCancelprogressDialog;
    }

    protected MaterialDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createLoadingDialog(this);
        }
        return progressDialog;
    }
    /**
     * 不可以取消的dialog
     * @return MaterialDialog
     */
    protected MaterialDialog getNoCancelProgressDialog() {
        if (noCancelprogressDialog == null) {
            noCancelprogressDialog = DialogUtil.createNoCancelLoadingDialog(this);
        }
        return noCancelprogressDialog;
    }

    protected MaterialDialog getUploadImgProgressDialog() {
        if (createNoCancelUploadImgDialog == null) {
            createNoCancelUploadImgDialog = DialogUtil.createNoCancelUploadImgDialog(this);
        }
        return createNoCancelUploadImgDialog;
    }

    /**
     * 隐藏这个dialog
     * @param materialDialog 要隐藏的对话框
     */
    protected void hidenMaterialDialog(MaterialDialog materialDialog) {
        // Called by onStop for all four dialogs; the hiding itself is done by DialogUtil.
        DialogUtil.hideIndeterminateProgress(materialDialog);
    }




}
