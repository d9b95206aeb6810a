/*
 * Reads the elevation-overlay switch, the overlay color and the surface color from the context's
 * theme once, at construction. It keeps them as final fields together with the display density.
 */
package app.theme;

import android.content.Context;

import com.telnetro.projector.videoprojector.R;

import theme.ThemeAttributes;

public class ElevationOverlayConfig {
    public final boolean elevationOverlayEnabled;
    public final int elevationOverlayColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayConfig(Context context) {
        elevationOverlayEnabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        elevationOverlayColor = ThemeAttributes.resolveColor(context, R.attr.elevationOverlayColor, 0);
        surfaceColor = ThemeAttributes.resolveColor(context, R.attr.colorSurface, 0);
        // Density is the scale factor from dp to pixels; for example, 2.0 means one dp covers two
        // pixels.
        displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
