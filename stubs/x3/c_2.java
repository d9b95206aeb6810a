/* Stand-in for Google's ads SDK (under the shrunk name the app uses): plain, no network. */
package x3;

import android.view.View;

public abstract class c_2 {
    /** An ad loaded; ad is the view that shows it. */
    public void onAdLoaded(View ad) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
