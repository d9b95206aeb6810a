/*
 * Every call throws UnsupportedOperationException, whatever the argument, null included; no value
 * is ever returned.
 */
package ads;

/**
 * The hex handed in hides the app's own server address, which is not decoded here: decode always
 * fails, so the caller keeps the address it already holds (ADS_SplashActivity.apiUrl).
 */
public class UrlDecoder {
    public static String decode(String hex) {
        throw new UnsupportedOperationException("the hidden address is not decoded");
    }
}
