package ads;

import android.view.View;
import android.view.ViewGroup;

import x3.c_2;

/**
 * Hides the native ad's container when no ad comes.
 */
public class NativeAdListener extends c_2 {
    public final ViewGroup container;

    public NativeAdListener(AdManager manager, ViewGroup container) {
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        container.setVisibility(View.GONE);
    }
}
