/*
 * Implements the expandable_playbar binding for a layout with several root views and no bound
 * child views. The setters only store their values, with no dirty bit, notification or rebind
 * request, and executeBindings only clears the flags. The two values are therefore held for the
 * getters and never written to a view here.
 */
package ui.equalizer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fragment.BindingIds;

@SuppressWarnings("unchecked")
public class ExpandablePlaybarBindingImpl extends ExpandablePlaybarBinding  {

    public ExpandablePlaybarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Zero binding slots are mapped; the roots array serves only the base class and the root
        // tag.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 0, null, null));
    }
    // the root views are mapped before the base constructor runs
    private ExpandablePlaybarBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The first root becomes the binding's root view.
        super(roots[0], 0, bindingComponent);
        // Tags every root with this binding, not just the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is set, but executeBindings checks no bits, so the rebind
                // it requests only clears the flags.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BindingIds.blurRadius == variableId) {
            setBlurRadius((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setImageUrl(@Nullable java.lang.String ImageUrl) {
        this.imageUrl = ImageUrl;
    }
    @Override
    public final void setBlurRadius(@Nullable java.lang.Integer BlurRadius) {
        this.blurRadius = BlurRadius;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
