/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package x3;

import android.content.Context;

import app.protobuf.om2;

/** Native ad loader: its context and the loader it calls. */
public class e_2 {
    public final Context a;
    public final om2 b;

    public e_2(Context context, om2 loader) {
        a = context;
        b = loader;
    }
}
