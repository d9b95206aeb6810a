/*
 * AdStatusCallback calls exactly one method per answer: redirect first, then update, then go on.
 */
package ads;

/**
 * What the settings answer decides: the app moved, a newer version is out, or go on.
 */
public interface RedirectCallback {
    void onRedirect(String url);

    void onUpdate(String url);

    void onAdsDataAdded();
}
