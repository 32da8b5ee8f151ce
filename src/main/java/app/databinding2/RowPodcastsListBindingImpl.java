package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.PodcastListViewModel;
import app.resources.DataBindingIds;

public class RowPodcastsListBindingImpl extends RowPodcastsListBinding {

    public long mDirtyFlags = -1L;

    public RowPodcastsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one slot: the root is the list itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private RowPodcastsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[0]
        );
        this.recItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This sets 0x2 as a full-rebind marker. b() clears it without updating any view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PodcastListViewModel ViewModel) {
        // The view model is stored without setting a dirty bit or notifying, so assigning it
        // triggers no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The only effect is clearing pending flags. hasPendingBindings() then reports false
            // until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
