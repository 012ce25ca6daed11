// Stand-in for the Sophix hot-patch SDK's PatchLoadStatusListener (com.taobao.sophix); the real SDK is not served.
package com.taobao.sophix.listener;

/** Told how loading a patch went; the stand-in loads none, so it is never told. */
public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
