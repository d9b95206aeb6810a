/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package x3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/** Banner view: a load answers on the main thread with a blank placeholder ad, or fails without a unit id. */
public class n_2 extends FrameLayout {
    private String unitId = "";
    private c_2 listener;

    public n_2(Context context) {
        super(context);
    }

    public void c(String unitId) {
        this.unitId = unitId;
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (unitId.isEmpty()) {
                listener.onAdFailedToLoad(1);
            } else {
                addView(new View(getContext()));
                listener.onAdLoaded(this);
            }
        });
    }
}
