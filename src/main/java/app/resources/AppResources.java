package app.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * The app's resource ids under one name: each nested holder is the top-level holder of the same
 * name in this package.
 */
public abstract class AppResources {

    /** Binding property ids (see {@link app.resources.DataBindingIds}). */
    public static class DataBindingIds extends app.resources.DataBindingIds {}

    /** Layout ids (see {@link app.resources.LayoutIds}). */
    public abstract static class LayoutIds extends app.resources.LayoutIds {}

    /** View ids (see {@link app.resources.IdRes}). */
    public abstract static class IdRes extends app.resources.IdRes {}

    /** Drawable ids (see {@link app.resources.DrawableIds}). */
    public abstract static class DrawableIds extends app.resources.DrawableIds {}

    /** String ids (see {@link app.resources.StringResourceIds}). */
    public abstract static class StringResourceIds extends app.resources.StringResourceIds {}

    /** Dimension ids (see {@link app.resources.DimenIds}). */
    public abstract static class DimenIds extends app.resources.DimenIds {}

    /** The drawable with the given id, themed for the context. */
    public static Drawable getDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
