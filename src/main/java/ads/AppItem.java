/*
 * AdManager.apps fills these from stored JSON, as empty strings when a key is missing.
 */
package ads;

import promo.LinkData;

/**
 * An app that a grid or the featured card shows (name, icon) and opens (the link it inherits).
 */
public class AppItem extends LinkData {
    public String name;
    public String iconUrl;
}
