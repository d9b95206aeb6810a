/*
 * All fields are null until set; AdManager.apps fills them and LinkRouter reads openLink and type.
 */
package promo;

/**
 * A link to open: openLink is the address, type says how ("app" for the Play Store, "chrome" for
 * the browser), image is the picture a promo tile shows.
 */
public class LinkData {
    public String image;
    public String openLink;
    public String type;
}
