// Stand-in for the Bugtags network tracking hook (io.bugtags.agent.instrumentation); the real SDK is not served. It tracks nothing.
package io.bugtags.agent.instrumentation;

import java.net.URLConnection;

public class HttpInstrumentation {
    /** The connection itself, untracked. */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
