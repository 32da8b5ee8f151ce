/*
 * Binding for a row that holds a single RecyclerView and accepts a ShowListViewModel without
 * binding anything from it. setViewModel only stores the model; it sets no dirty bit and requests
 * no rebind. executeBindings just clears the pending flags, and onFieldChange never reports a
 * change.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.BR;

public class RowShowListBinding extends ShowListRowBinding  {

    public RowShowListBinding(DataBindingComponent bindingComponent, View root) {
        // The one-slot array from mapBindings holds the RecyclerView at index 0, which is passed
        // to the superclass.
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class uses; the rebind it requests does nothing more
                // than clear it.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((app.home.viewmodel.ShowListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(app.home.viewmodel.ShowListViewModel viewModel) {
        // Because no bit is set and no rebind is requested, a new view model leaves the row as it
        // is.
        this.viewModel = viewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, so there is no field change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        // nothing is bound from the view model here; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
