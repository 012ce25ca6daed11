// Stand-in for ActivityRouter's RouterCallback (com.github.mzule.activityrouter); the real library is not served.
package com.github.mzule.activityrouter.router;

import android.content.Context;
import android.net.Uri;

/** What Routers tells the app while it opens a link. */
public interface RouterCallback {
    /** Before any lookup; true cancels the link. */
    boolean beforeOpen(Context context, Uri uri);

    void afterOpen(Context context, Uri uri);

    /** No declared activity has a matching @Router value. */
    void notFound(Context context, Uri uri);

    void error(Context context, Uri uri, Throwable e);
}
