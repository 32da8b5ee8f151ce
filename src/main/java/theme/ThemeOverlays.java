/*
 * Builds a themed context for a view. It reads the materialThemeOverlay attribute from the view's
 * attributes and default style, and wraps the context in that overlay. It then reapplies the
 * view's own android:theme or app:theme on top, so the theme set in the layout still wins over the
 * overlay. The given context comes back unchanged when no overlay is set, or when it is already a
 * wrapper using that overlay.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlays {

    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeOverlayId = typedArray.getResourceId(0, 0);
        typedArray.recycle();

        // Don't re-wrap if we already have a ThemedContextWrapper with the same overlay
        boolean isAlreadyWrapped =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        if (themeOverlayId != 0 && !isAlreadyWrapped) {
            ContextThemeWrapper wrappedContext = new ContextThemeWrapper(context, themeOverlayId);

            TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int inheritedThemeResId = ta.getResourceId(0, 0);
            int attrThemeResId = ta.getResourceId(1, 0);
            ta.recycle();

            // android:theme is preferred, and app:theme is used only when android:theme is absent.
            int createdThemeResId = inheritedThemeResId;
            if (createdThemeResId == 0) {
                createdThemeResId = attrThemeResId;
            }

            if (createdThemeResId != 0) {
                wrappedContext.getTheme().applyStyle(createdThemeResId, true);
            }

            return wrappedContext;
        }
        return context;
    }
}
