/*
 * Binds a layout whose single bound view is a RecyclerView and which has no binding expressions,
 * so each pass only clears the dirty flags. The constructor maps the root, clears the list's tag,
 * tags the root and calls invalidateAll, which sets bit 2 and requests a rebind. executeBindings
 * then zeroes the flags, after which hasPendingBindings reports false. setVariable accepts only
 * the viewModel id and stores the model through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DataBindingIds;
import app.showdetail.ShowDetailTabViewModel;

public class FragmentShowDetailPageBindingImpl extends ShowDetailPageFragmentBinding {

    /**
     * Starts at all bits set so the binding counts as pending until the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public FragmentShowDetailPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has one bound view, the RecyclerView in slot 0, with no includes or id-only
        // views.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);

        recItems.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Any other id gives false, so the caller can tell the variable does not belong to this
        // layout.
        var variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((ShowDetailTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void setViewModel(final ShowDetailTabViewModel ViewModel) {
        // No flag is set and no rebind is requested, as no binding expression reads the view
        // model.
        viewModel = ViewModel;
    }
}
