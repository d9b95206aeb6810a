/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import android.content.Context;

/** Turns a request into what the loader takes. */
public class dl2 {
    public static lo2 a(Context context, lo2 request) {
        return request;
    }
}
