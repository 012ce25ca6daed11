// Stand-in for ActivityRouter's SimpleRouterCallback (com.github.mzule.activityrouter); the real library is not served.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/** A RouterCallback that lets every link through and ignores the outcome; subclasses override what they need. */
public abstract class SimpleRouterCallback implements RouterCallback {
    @Override
    public boolean beforeOpen(Context context, Uri uri) {
        return false;
    }

    @Override
    public void afterOpen(Context context, Uri uri) {
    }

    @Override
    public void notFound(Context context, Uri uri) {
    }

    @Override
    public void error(Context context, Uri uri, Throwable e) {
    }
}
