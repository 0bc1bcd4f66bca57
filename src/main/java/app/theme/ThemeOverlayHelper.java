/*
 * Builds the Context a view should inflate with. When the view's attributes or default style name
 * a materialThemeOverlay, the given Context is wrapped in that overlay theme, and any
 * android:theme or app:theme from the attributes is applied on top. Otherwise the original Context
 * is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvonor.pagarbook.jaldador.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] materialThemeOverlayAttrs = {R.attr.materialThemeOverlay};

    public static Context createThemedContext(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                              final int defStyleRes) {
        final TypedArray array =
                context.obtainStyledAttributes(attrs, materialThemeOverlayAttrs, defStyleAttr, defStyleRes);
        final int materialThemeOverlayId = array.getResourceId(0, 0);
        array.recycle();

        // A Context that is already a wrapper built on the same overlay is not wrapped again,
        // which stops repeated nesting when the helper runs on a Context it returned earlier.
        final boolean hasMaterialThemeOverlay =
                !(context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId);
        if (materialThemeOverlayId != 0 && hasMaterialThemeOverlay) {
            // There was a materialThemeOverlay attribute, wrap the Context
            final Context themedContext = new ContextThemeWrapper(context, materialThemeOverlayId);
            // Read android:theme and app:theme to apply on top of the overlay
            final TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
            final int themeId = a.getResourceId(0, 0);
            final int systemThemeId = a.getResourceId(1, 0);
            a.recycle();

            // Prefer android:theme, fall back to app:theme
            final int overlayId = themeId != 0 ? themeId : systemThemeId;
            if (overlayId != 0) {
                // Passing true forces these theme values to replace the ones from the overlay.
                themedContext.getTheme().applyStyle(overlayId, true);
            }
            return themedContext;
        }
        return context;
    }
}
