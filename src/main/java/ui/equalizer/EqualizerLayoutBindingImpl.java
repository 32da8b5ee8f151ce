/*
 * Implements the equalizer_layout binding. It maps the layout's three views, keeps the bars
 * container and the spinner, and wires the item-selected listener onto the spinner. Unlike the
 * sibling bindings, the setter stores the listener inside the same lock that guards the dirty
 * bits. executeBindings copies both the bits and the listener under that lock before calling
 * SpinnerBindingAdapters.
 */
package ui.equalizer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMSpinner;

import app.fragment.ViewIds;
import app.fragment.BindingIds;

import rs.OnItemSelectedListener;
import rs.SpinnerBindingAdapters;

@SuppressWarnings("unchecked")
public class EqualizerLayoutBindingImpl extends EqualizerLayoutBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The bars container is found by id into slot 2; slot 0 holds the root and slot 1 the
        // spinner.
        sViewsWithIds.put(ViewIds.lytEquBars, 2);
    }

    public EqualizerLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private EqualizerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (AIMSpinner) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // The spinner's binding tag is cleared like the root's; the bars container, located by id,
        // is left as it is.
        this.spinnerPresets.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the first pass hands the listener to the
                // adapter even if it is still null.
                mDirtyFlags = 0x2L;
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
        if (BindingIds.onItemSelectedListener == variableId) {
            // A value of another type makes this cast throw ClassCastException; an unknown id
            // returns false.
            setOnItemSelectedListener((OnItemSelectedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setOnItemSelectedListener(@Nullable OnItemSelectedListener OnItemSelectedListener) {
        synchronized(this) {
            // Stores the listener and marks it dirty.
            this.onItemSelectedListener = OnItemSelectedListener;
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.onItemSelectedListener);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        OnItemSelectedListener listener = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            listener = onItemSelectedListener;
            mDirtyFlags = 0;
        }
        // 0x3 is listener or invalidate-all; the adapter is given the stored listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after only setOnItemSelectedListener, dirtyFlags is 0x1 and 0x1 & 0x3 is
            // 0x1, so the adapter runs.
            SpinnerBindingAdapters.setOnItemSelectedListener(this.spinnerPresets, listener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemSelectedListener
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
