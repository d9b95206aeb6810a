/*
 * State is static and is filled from two sides. AdStatusCallback sets the gate fields and unit ids
 * in memory and writes the app lists to prefs. Screens then call getInstance, which must run first
 * because it creates prefs, and ask for ads or lists. showNativeAd checks the gate and builds a
 * loader wired to NativeAdLoadListener and NativeAdListener. The app lists are rebuilt from the
 * stored JSON strings on every call.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.protobuf.dl2;
import app.protobuf.dm2;
import app.protobuf.fb;
import app.protobuf.lo2;
import app.protobuf.om2;
import app.protobuf.oo2;
import app.protobuf.s5_2;
import app.protobuf.xk2;
import app.protobuf.zl2;
import x3.e_2;
import x3.n_2;

/**
 * Holds the ad settings the splash stored and loads the ads the screens ask for. Ads load only when
 * adStatus is on, admobStatus is 1 and a unit id is set; otherwise the ad's container is hidden.
 */
public class AdManager {
    /** Keys of the app lists, as the settings answer names them and as they are stored in prefs. */
    public static final String[] APP_LISTS = {"more_apps", "exit_apps", "featured_apps", "promo_apps"};

    /**
     * Created once, under the package name, by the first getInstance call; until then apps and
     * AdStatusCallback cannot read or write it.
     */
    public static SharedPreferences prefs;
    public static Context appContext;
    /**
     * Stays 0 until the settings answer arrives, so no native ad loads before it.
     */
    public static int adStatus;
    public static int admobStatus;
    public static String bannerUnitId = "";
    public static String nativeUnitId = "";
    public static String nativeAdId = "";
    public static String defaultPlacementId = "";
    public static String privacyUrl = "";
    public static int nativeShowCount;
    public static int nativeCount;
    private static AdManager instance;

    public n_2 bannerAd;
    public String nativePlacementId = "";
    public String nativeExtra = "";
    public ArrayList<String> adPlatforms = new ArrayList<>();
    public ArrayList<String> platformList = new ArrayList<>();

    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * The instance and prefs are created once, but appContext is replaced with the application
     * context on every call.
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        appContext = context.getApplicationContext();
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        }
        return instance;
    }

    /**
     * The settings name no interstitial unit, so no interstitial shows and the listener hears the
     * close at once.
     */
    public void showInterstitial(Activity activity, AdCloseListener listener) {
        // The listener runs during this call, before it returns, so callers must be ready for the
        // next step at once.
        listener.onAdClosed();
    }

    public void loadSmallNative(ViewGroup container, String unitId, String extra) {
        showNativeAd(container, unitId, extra);
    }

    public void showNativeAd(ViewGroup container, String unitId, String extra) {
        // Any one failing check hides the container, e.g. adStatus 1 with admobStatus 2 shows
        // nothing.
        if (adStatus == 0 || admobStatus != 1 || unitId == null || unitId.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        try {
            // Both listeners are attached before the load request is sent on the last line; a
            // RemoteException at any step hides the container.
            om2 loader = new zl2(dm2.j.b, appContext, unitId, new fb()).b(appContext, false);
            loader.z6(new s5_2(new NativeAdLoadListener(this, container)));
            loader.g6(new xk2(new NativeAdListener(this, container)));
            e_2 adLoader = new e_2(appContext, loader.C1());
            adLoader.b.r1(dl2.a(adLoader.a, new lo2(new oo2())));
        } catch (RemoteException e) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a native ad of the given platform with the placement set just before; only Admob has an
     * SDK here, so other platforms hide the container.
     */
    public void loadNativeAd(String platform, ViewGroup container) {
        // The platform name is matched ignoring case, so "ADMOB" also uses nativePlacementId; any
        // other name passes an empty id, which hides the container.
        showNativeAd(container, "Admob".equalsIgnoreCase(platform) ? nativePlacementId : "", nativeExtra);
    }

    public List<AppItem> getMoreApps() {
        return apps("more_apps");
    }

    public List<AppItem> getFeaturedApps() {
        return apps("featured_apps");
    }

    public List<AppItem> getPromoApps() {
        return apps("promo_apps");
    }

    /** Links of the apps offered on leaving. */
    public List<String> getExitApps() {
        List<String> links = new ArrayList<>();
        for (AppItem app : apps("exit_apps")) {
            // optString gives "" for an item with no openLink, so the list may hold empty links.
            links.add(app.openLink);
        }
        return links;
    }

    private ArrayList<AppItem> apps(String list) {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            // A missing key reads as "[]", which gives an empty list.
            JSONArray items = new JSONArray(prefs.getString(list, "[]"));
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                AppItem app = new AppItem();
                app.name = item.optString("name");
                app.iconUrl = item.optString("icon");
                app.openLink = item.optString("openLink");
                // Missing type defaults to "app", which LinkRouter opens in the store app.
                app.type = item.optString("type", "app");
                apps.add(app);
            }
        } catch (JSONException e) {
            // One bad item empties the whole result, e.g. a number in place of the second object
            // gives an empty list, not one app.
            apps.clear();
        }
        return apps;
    }
}
