/*
 * Base fragment that gives subclasses shared Volley error listeners and helpers that turn a server
 * response into a true or false "has error" result. The helpers show a toast for a null response
 * or an error code. When the server reports an expired login, they clear the stored user info and
 * open the home screen instead. handleBeanWrapperError builds on handleWrapperError and also needs
 * the payload to be present.
 */
package com.jaldelin.dalvivo.core;

import android.content.Intent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalvivo.framework.android.fragment.BaseFragment;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.response.NetBaseWrapper;
import com.jaldelin.dalvivo.core.response.NetBeanWrapper;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.ui.activity.NormalHomeActivity;
import com.jaldelin.dalvivo.util.DialogUtil2;
import com.jaldelin.dalvivo.util.PrefsHelper;

public abstract class BaseRequestFragment extends BaseFragment {

    /**
     * Plain transport-error handler: only shows the network error toast.
     */
    private Response.ErrorListener networkErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError arg0) {
            DialogUtil2.showToast(getContext(), getResources().getString(R.string.network_error));
        }
    };

    private Response.ErrorListener swipeErrorListener = new Response.ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // Stops the pull-to-refresh animation only when the host is a SwipLoadMoreActivity;
            // other hosts just get the toast.
            if(getContext() instanceof SwipLoadMoreActivity){
                ((SwipLoadMoreActivity)getContext()).closeSwipRefreshAnim();
            }
            DialogUtil2.showToast(getContext(), getResources().getString(R.string.network_error));
    }};

    private Response.ErrorListener dialogErrorListener = new Response.ErrorListener()
    {

        @Override
        public void onErrorResponse(VolleyError arg0) {
        // Hides all four progress and submit dialogs, because the listener cannot tell which one
        // the failed request opened.
        hidenMaterialDialog(getProgressDialog());
        hidenMaterialDialog(getNoCancelProgressDialog());
        hidenMaterialDialog(getNoCancelSubmitDialog());
        hidenMaterialDialog(getUploadImgProgressDialog());
        DialogUtil2.showToast(getContext(), getResources().getString(R.string.network_error));
        }};

    protected Response.ErrorListener getSwipeErrorListener(){
        return swipeErrorListener;
    }

    protected Response.ErrorListener getDialogErrorListener(){
        return dialogErrorListener;
    }

    protected Response.ErrorListener getNetworkErrorListener(){
        return networkErrorListener;
    }
    /**
     * 统一处理错误信息
     *
     * @param mNetBase 返回数据
     * @return true 表示有错误,false没有任何错误
     */
    protected boolean handleEntityError(ResponseEntity mNetBase) {
        // Returns true when there is an error. Null gives a server_error toast.
        // SERVER_NO_EXCEPTION_CODE is the only success. TOKEN_FAIL forces a new login, and any
        // other code shows the server's desc text.
        if (null == mNetBase) {
            DialogUtil2.showToastRes(getContext(), R.string.server_error);
            return true;
        } else {
            if (mNetBase.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
                return false;
            }else if (mNetBase.code == ResponseEntity.TOKEN_FAIL) {
                logoutAndLogin();
            } else {
                DialogUtil2.showToast(getContext(), mNetBase.desc);
            }
            return true;
        }
    }

    /**
     * Same success test as handleEntityError but with no toast or logout, so it suits silent
     * checks.
     */
    protected boolean isEntitySuccess(ResponseEntity mNetBase){
        return mNetBase != null && mNetBase.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE;
    }

    protected void logoutAndLogin() {
        // Clears the "user_info" preferences so the stored login is gone before the home screen
        // opens.
        PrefsHelper.clearPrefs(getContext(),
                "user_info");
        Intent mIntent = new Intent(getContext(), NormalHomeActivity.class);
        String content = "您的登陆信息已经失效，请重新登陆";
        // The same message goes both to the toast and, under the "content" extra, to
        // NormalHomeActivity.
        mIntent.putExtra("content", content);
        DialogUtil2.showToast(getContext(), content);
        startActivity(mIntent);
    }

    /**
     * 统一处理错误信息
     *
     * @param mNetBaseWrapper 返回数据
     * @return true 表示有错误,false没有任何错误
     */
    protected boolean handleWrapperError(NetBaseWrapper mNetBaseWrapper) {
        // Works like handleEntityError, but success and login expiry come from the wrapper's
        // isAllSuccess and isAuthcodeError.
        if (null == mNetBaseWrapper) {
            DialogUtil2.showToastRes(getContext(), R.string.server_error);
            return true;
        } else {
            if (mNetBaseWrapper.isAllSuccess()) {
                return false;
            }
            if (mNetBaseWrapper.isAuthcodeError()) {
                logoutAndLogin();
            } else {
                DialogUtil2.showToast(getContext(), mNetBaseWrapper.getDesc());
            }
            return true;
        }
    }

    /**
     * 统一处理错误信息
     *
     * @param mNetBeanWrapper 返回数据
     * @return true 表示有错误,false没有任何错误
     */
    protected boolean handleBeanWrapperError(NetBeanWrapper mNetBeanWrapper) {
        // A null wrapper already returns true inside handleWrapperError, so getModelData is
        // reached only on a non-null, fully successful wrapper.
        if (!handleWrapperError(mNetBeanWrapper)) {
            // A successful reply with no model data still counts as an error and shows
            // server_bean_error.
            if (mNetBeanWrapper.getModelData() == null) {
                DialogUtil2.showToastRes(getContext(), R.string.server_bean_error);
                return true;
            }
            return false;
        }
        return true;
    }
}
