// Stand-in for ActivityRouter's RouterCallbackProvider (com.github.mzule.activityrouter); the real library is not served.
package com.github.mzule.activityrouter.router;

/** Implemented by the application that hands its RouterCallback to the screens opening links. */
public interface RouterCallbackProvider {
    RouterCallback provideRouterCallback();
}
