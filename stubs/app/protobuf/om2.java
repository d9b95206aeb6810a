/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package app.protobuf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

/**
 * Native ad loader: a load answers on the main thread with a blank 50dp placeholder ad to the loaded
 * listener, or fails to the ad listener without a unit id. Its calls may throw RemoteException, as
 * the SDK's calls to its service do.
 */
public class om2 {
    private final Context context;
    private final String unitId;
    private s5_2 loadedListener;
    private xk2 adListener;

    om2(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void z6(s5_2 listener) throws RemoteException {
        loadedListener = listener;
    }

    public void Q1(y2_2 options) throws RemoteException {
    }

    public void g6(xk2 listener) throws RemoteException {
        adListener = listener;
    }

    public om2 C1() throws RemoteException {
        return this;
    }

    public void r1(lo2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId.isEmpty()) {
                if (adListener != null) {
                    adListener.a.onAdFailedToLoad(1);
                }
            } else if (loadedListener != null) {
                View ad = new View(context);
                ad.setLayoutParams(new ViewGroup.LayoutParams(-1, (int) (50 * context.getResources().getDisplayMetrics().density)));
                loadedListener.a.onAdLoaded(ad);
            }
        });
    }
}
