/*
 * Volley calls onResponse with the parsed settings object. Flags for the splash go through the
 * caller's editor, and ad and list settings go to AdManager.prefs. The gate fields and unit ids
 * are set on AdManager's statics. Only after all of that is the dialog closed and exactly one
 * callback method chosen.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Takes the settings answer: stores what the screens read later, then tells the callback whether
 * the app moved, a newer version than versionCode is out, or the splash goes on.
 */
public class AdStatusCallback implements Response.Listener<JSONObject> {
    /**
     * A separate store from AdManager.prefs, given by the caller.
     */
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;
    public final RedirectCallback callback;
    public final int versionCode;

    public AdStatusCallback(Context context, SharedPreferences.Editor editor, Dialog dialog, TextView retryButton, Activity activity, RedirectCallback callback, boolean appOpen, String appOpenId, int versionCode) {
        this.editor = editor;
        this.dialog = dialog;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject settings) {
        // need_internet defaults to true when the answer omits it.
        editor.putBoolean("need_internet", settings.optBoolean("need_internet", true));
        // The single apply at the end of this chain also saves the need_internet put above.
        editor.putString("EXTRA_DATA", settings.optString("extra_data", "")).apply();
        // AdManager.prefs is static and null until getInstance runs, so the splash must call it
        // before this answer arrives.
        SharedPreferences.Editor adEditor = AdManager.prefs.edit();
        adEditor.putBoolean("app_AppOpenAdStatus", settings.optBoolean("app_open"));
        adEditor.putString("AppOpenID", settings.optString("app_open_id"));
        adEditor.putInt("app_howShowAd", settings.optInt("how_show_ad"));
        adEditor.putString("app_adPlatformSequence", settings.optString("platform_sequence"));
        adEditor.putString("app_alernateAdShow", settings.optString("alternate_ad_show"));
        for (String list : AdManager.APP_LISTS) {
            // Each list is stored as its raw JSON text, default "[]", which AdManager.apps parses
            // later.
            adEditor.putString(list, settings.optString(list, "[]"));
        }
        adEditor.apply();
        // Set only in memory here and not written to prefs.
        AdManager.adStatus = settings.optInt("ad_status");
        AdManager.admobStatus = settings.optInt("admob_status");
        AdManager.bannerUnitId = settings.optString("banner_id");
        // The chained assignment gives all three fields the same native_id.
        AdManager.nativeUnitId = AdManager.nativeAdId = AdManager.defaultPlacementId = settings.optString("native_id");
        AdManager.privacyUrl = settings.optString("privacy_url");
        // Closed before the callback, so the next screen does not open under the dialog.
        dialog.dismiss();

        String redirectUrl = settings.optString("redirect_url");
        // A redirect outranks an update; with no redirect, e.g. version_code 12 against
        // versionCode 11 calls onUpdate, and a missing version_code reads 0 and never does.
        if (!redirectUrl.isEmpty()) {
            callback.onRedirect(redirectUrl);
        } else if (settings.optInt("version_code") > versionCode) {
            callback.onUpdate(settings.optString("update_url"));
        } else {
            callback.onAdsDataAdded();
        }
    }
}
