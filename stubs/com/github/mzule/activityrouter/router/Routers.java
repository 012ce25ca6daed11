// Stand-in for ActivityRouter's Routers (com.github.mzule.activityrouter); the real library is not served.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens links such as dalvivo://recharge/12?from=home: the link's host and path are matched
 * against the @Router values of the activities the app's manifest declares; ":name" path segments
 * and the query parameters reach the activity as String extras.
 */
public class Routers {

    public static boolean open(Context context, String url, RouterCallback callback) {
        return open(context, Uri.parse(url), callback);
    }

    public static boolean open(Context context, Uri uri, RouterCallback callback) {
        if (callback != null && callback.beforeOpen(context, uri)) {
            return false;
        }
        try {
            Intent intent = resolve(context, uri);
            if (intent == null) {
                if (callback != null) {
                    callback.notFound(context, uri);
                }
                return false;
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (callback != null) {
                callback.afterOpen(context, uri);
            }
            return true;
        } catch (Exception e) {
            if (callback != null) {
                callback.error(context, uri, e);
            }
            return false;
        }
    }

    /** The intent that opens the url, or null when no activity matches it. */
    public static Intent resolve(Context context, String url) {
        try {
            return url == null ? null : resolve(context, Uri.parse(url));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Intent resolve(Context context, Uri uri) throws PackageManager.NameNotFoundException {
        List<String> segments = new ArrayList<>();
        if (uri.getHost() != null) {
            segments.add(uri.getHost());
        }
        segments.addAll(uri.getPathSegments());
        // Routes are found by loading each activity the manifest declares and reading its @Router
        // annotation, unlike the real library, which looks them up in a generated mapping class.
        ActivityInfo[] activities = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo activity : activities == null ? new ActivityInfo[0] : activities) {
            Router router;
            try {
                router = Class.forName(activity.name, false, context.getClassLoader()).getAnnotation(Router.class);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (String pattern : router == null ? new String[0] : router.value()) {
                Bundle extras = match(pattern, segments);
                if (extras != null) {
                    for (String name : uri.getQueryParameterNames()) {
                        extras.putString(name, uri.getQueryParameter(name));
                    }
                    return new Intent().setClassName(context, activity.name).putExtras(extras);
                }
            }
        }
        return null;
    }

    /** The path parameters when the segments fit the pattern, else null. */
    private static Bundle match(String pattern, List<String> segments) {
        String[] parts = pattern.split("/");
        if (parts.length != segments.size()) {
            return null;
        }
        Bundle extras = new Bundle();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith(":")) {
                extras.putString(parts[i].substring(1), segments.get(i));
            } else if (!parts[i].equals(segments.get(i))) {
                return null;
            }
        }
        return extras;
    }
}
