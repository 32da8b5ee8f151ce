/*
 * Holds a SeriesListViewModel for a row whose only mapped view is a RecyclerView, with dirty flags
 * guarded by the instance lock. invalidateAll sets bit 0x2 and requests a rebind, executeBindings
 * only clears the flags so no view is written from the model here, and onFieldChange never reports
 * a change.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DataBindingIds;
import app.home.viewmodel.SeriesListViewModel;

/**
 * Same structure as the other list binding, typed for SeriesListViewModel.
 */
public class RowSeriesListBindingImpl extends RowSeriesListBinding {

    /**
     * All bits set until the constructor's invalidateAll resets it to 2.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings is asked for one slot with no include or view-id tables, and element 0 is cast
     * to RecyclerView and handed to the parent as recItems.
     */
    public RowSeriesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only slot 0, the RecyclerView, is mapped from the layout.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        recItems.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flags, so hasPendingBindings turns false after one pass without any
            // view being touched.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No LiveData is registered in this class, so every field change returns false.
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        var variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((SeriesListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(final SeriesListViewModel ViewModel) {
        // Stores the model only: no dirty bit is set and no rebind is requested, so a new model
        // does not schedule a pass by itself.
        this.viewModel = ViewModel;
    }
}
