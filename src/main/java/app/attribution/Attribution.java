/*
 * Classifies attribution as direct, indirect, unattributed or disabled; only the first two count
 * as attributed.
 */
package app.attribution;

public enum Attribution {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    /**
     * Matches constant names ignoring case, so "direct" gives DIRECT. Null, empty or unknown text
     * returns UNATTRIBUTED instead of throwing.
     */
    public static Attribution fromString(String attribution) {
        Attribution result = UNATTRIBUTED;
        if (attribution == null || attribution.isEmpty()) {
            return result;
        }
        Attribution[] attributions = values();
        for (Attribution value : attributions) {
            if (value.name().equalsIgnoreCase(attribution)) {
                return value;
            }
        }
        return result;
    }

    public boolean isAttributed() {
        return isDirect() || isIndirect();
    }

    public boolean isDirect() {
        return equals(DIRECT);
    }

    public boolean isIndirect() {
        return equals(INDIRECT);
    }
}
