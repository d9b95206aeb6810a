/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import android.content.Context;

/** Makes a native ad loader for a unit id. */
public class zl2 {
    private final String unitId;

    public zl2(ql2 client, Context context, String unitId, fb adapterCreator) {
        this.unitId = unitId;
    }

    public om2 b(Context context, boolean unused) {
        return new om2(context, unitId);
    }
}
