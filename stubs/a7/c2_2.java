/* Stand-in for the push SDK (under the shrunk name the app uses): keeps what the splash sets up and sends nothing. */
package a7;

import android.content.Context;

public class c2_2 {
    /** The set-up in progress. */
    public static g_2 G;
    public static String appId;

    /** How a notification shows while the app is open. */
    public enum n_2 {
        None,
        Notification
    }

    /** Set-up: a context, two notification handlers, whether to show inside the app, how to show. */
    public static class g_2 {
        public Context a;
        public Object b;
        public Object c;
        public boolean d;
        public n_2 e;

        public g_2(Context context, Object openedHandler) {
            a = context;
            b = openedHandler;
        }
    }

    /** Starts push for the app id; the stand-in only keeps the id. */
    public static void q(Context context, String projectNumber, String appId, Object openedHandler, Object receivedHandler) {
        c2_2.appId = appId;
    }
}
