/*
 * Concrete binding for the music moods layout. It finds its views once at construction and keeps a
 * dirty-flag word for pending work. The constructor maps the views, tags the root and calls
 * invalidateAll, which marks the binding dirty and asks for a rebind. executeBindings then clears
 * the flags without writing to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DataBindingIds;
import app.resources.IdRes;
import mood.MoodsViewModel;

public class MusicMoodsBindingImpl extends MusicMoodsBinding {

    /**
     * Maps IdRes.recItems to slot 1 of the array built by mapBindings; slot 0 holds the root
     * LinearLayout.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts with all bits set, so hasPendingBindings is already true before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(IdRes.recItems, 1);
    }

    public MusicMoodsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and returns a 2-entry array, one entry per slot this
        // layout uses.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private MusicMoodsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Every read and write of dirtyFlags in this class runs under the binding's own
                // monitor.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for DataBindingIds.viewModel; a value of another type there throws
        // ClassCastException.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((MoodsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(MoodsViewModel ViewModel) {
        // Only stores the reference: dirtyFlags is not changed and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}
