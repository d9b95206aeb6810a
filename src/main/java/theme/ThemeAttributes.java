/*
 * Both methods resolve an attribute through the context's theme, following references. They return
 * the default when the attribute is missing or resolves to another kind of value.
 */
package theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads attribute values from a context's theme, with a default where the theme has none.
 */
public class ThemeAttributes {
    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // A boolean attribute set to another type, e.g. a string, falls back to the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }

    public static int resolveColor(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        // The range covers the inline color formats only; an attribute pointing to a color
        // resource file resolves to a reference, not a color int, and gives the default.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultValue;
    }
}
