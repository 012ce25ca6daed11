package com.jaldelin.dalvivo.core;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jaldelin.dalvivo.R;
import com.jaldelin.dalvivo.core.response.NetBaseWrapper;
import com.jaldelin.dalvivo.entity.ResponseEntity;
import com.jaldelin.dalvivo.util.DialogUtil2;

/**
 * Base of the screens that send Volley requests: the error listener and the checks on the answers'
 * codes (the activity twin of BaseRequestFragment).
 */
public class BaseRequestActivity extends BaseActivity {

    /**
     * The request failed on the way: the screen's progress dialogs are hidden, a list's refresh
     * spinner stops, and the network error is shown.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            hidenMaterialDialog(getProgressDialog());
            hidenMaterialDialog(getNoCancelProgressDialog());
            hidenMaterialDialog(getNoCancelSubmitDialog());
            hidenMaterialDialog(getUploadImgProgressDialog());
            hideDialog(getLoadingDialog());
            hideDialog(getAlertDialog());
            hideDialog(getConfirmDialog());
            hideDialog(getTipDialog());
            if (BaseRequestActivity.this instanceof SwipLoadMoreActivity) {
                ((SwipLoadMoreActivity) BaseRequestActivity.this).closeSwipRefreshAnim();
            }
            DialogUtil2.showToastRes(BaseRequestActivity.this, R.string.network_error);
        }
    };

    protected Response.ErrorListener getErrorListener() {
        return errorListener;
    }

    /**
     * 统一处理错误信息
     *
     * @return true 表示有错误（已提示或已退出登录）, false 没有任何错误
     */
    protected boolean checkResponseError(ResponseEntity response) {
        if (null == response) {
            DialogUtil2.showToastRes(this, R.string.server_error);
            return true;
        }
        if (response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE) {
            return false;
        }
        handleRequestError(true, response.code, response.desc);
        return true;
    }

    /**
     * The same check on a wrapped answer.
     */
    protected boolean checkResponseError(NetBaseWrapper wrapper) {
        if (null == wrapper) {
            DialogUtil2.showToastRes(this, R.string.server_error);
            return true;
        }
        if (wrapper.isAllSuccess()) {
            return false;
        }
        handleRequestError(true, wrapper.getCode(), wrapper.getDesc());
        return true;
    }

    /**
     * Same success test as checkResponseError, without a message or a logout.
     */
    protected boolean isResponseOk(ResponseEntity response) {
        return response != null && response.code == ResponseEntity.SERVER_NO_EXCEPTION_CODE;
    }
}
