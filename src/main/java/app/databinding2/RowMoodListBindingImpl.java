package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.MoodListViewModel;
import app.resources.DataBindingIds;

public class RowMoodListBindingImpl extends MoodListRowBinding {

    public long mDirtyFlags = -1L;

    public RowMoodListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // A single slot holds only the recycler view, which is taken from its binding tag.
        super(bindingComponent, view, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);

        this.recItems.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Nothing is bound from the model, so this only clears the pending flag.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 only marks a first pass as pending; b() clears it and does nothing else.
            mDirtyFlags = 0x2L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (DataBindingIds.viewModel == variableId) {
            setViewModel((MoodListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(MoodListViewModel viewModel) {
        // No dirty bit is set and no rebind is requested; assigning a model here never changes the
        // views.
        this.viewModel = viewModel;
    }
}
