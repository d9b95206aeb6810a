/*
 * Two static helpers with no state.
 */
package rating;

import android.app.Activity;
import android.widget.ImageView;

public class RatingImageSetter {
    /**
     * Returns url with pair appended, built in the given builder.
     */
    public static String buildUrl(StringBuilder builder, String url, String pair) {
        // The builder is appended to, not cleared, so any earlier content comes first, e.g. a
        // builder holding "a" with url "b" and pair "c" gives "abc".
        return builder.append(url).append(pair).toString();
    }

    /**
     * Shows the drawable resId in view.
     */
    public static void setImage(Activity activity, int resId, ImageView view) {
        // The drawable is resolved against the activity's theme, so theme attributes inside it
        // take that theme's values.
        view.setImageDrawable(activity.getResources().getDrawable(resId, activity.getTheme()));
    }
}
