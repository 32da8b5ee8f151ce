package app.databinding2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.PodcastListViewModel;
import app.resources.DataBindingIds;

public class RecItemsBinding2 extends RowPodcastsListBinding {

    public long mDirtyFlags = -1L;

    public RecItemsBinding2(androidx.databinding.g_2 bindingComponent, View root) {
        // There is one slot: the root is the list itself.
        this(bindingComponent, root, androidx.databinding.w_2.i(root, 1, null, null));
    }

    private RecItemsBinding2(androidx.databinding.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[0]
        );
        this.recItems.setTag(null);
        p(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This sets 0x2 as a full-rebind marker. b() clears it without updating any view.
            mDirtyFlags = 0x2L;
        }
        m();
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
    public final boolean k(int localFieldId, int fieldId, Object object) {
        // No field is observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final void b() {
        synchronized (this) {
            // The only effect is clearing pending flags. hasPendingBindings() then reports false
            // until invalidateAll() runs again.
            mDirtyFlags = 0;
        }
    }
}
