package app.databinding2;

import android.view.View;

import androidx.databinding.g_2;
import androidx.databinding.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.MoodListViewModel;
import app.resources.DataBindingIds;

public class RecyclerBinding extends MoodListRowBinding {

    public long mDirtyFlags = -1L;

    public RecyclerBinding(g_2 bindingComponent, View view) {
        // A single slot holds only the recycler view, which is taken from its binding tag.
        super(bindingComponent, view, (RecyclerView) w_2.i(view, 1, null, null)[0]);

        this.recItems.setTag(null);

        p(view);
        invalidateAll();
    }

    /**
     * Nothing is bound from the model, so this only clears the pending flag.
     */
    @Override
    public final void b() {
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
    public final boolean k(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 only marks a first pass as pending; b() clears it and does nothing else.
            mDirtyFlags = 0x2L;
        }

        m();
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
        this.mViewModel = viewModel;
    }
}
