package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppResources;
import schedule.ItemListViewModel;

/**
 * List screen binding; the recycler view is found by id and nothing is bound from the view model.
 */
public class FragmentScheduleDayBindingImpl extends ScheduleDayBinding {

    public static final SparseIntArray keys = new SparseIntArray();
    static {
        // The recycler view has no binding tag, so this maps its id to slot 1.
        keys.put(AppResources.IdRes.recItems, 1);
    }
    public long dirtyFlags = -1L;

    public FragmentScheduleDayBindingImpl(DataBindingComponent _bindingComponent, View root) {
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 2, null, keys));
    }

    private FragmentScheduleDayBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, slot 1 the recycler view.
        super(_bindingComponent, root, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (AppResources.DataBindingIds.viewModel == variableId) {
            // Assigned with no rebind, as no expression uses it.
            mViewModel = (ItemListViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ItemListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass only clears the flags, leaving hasPendingBindings false.
            dirtyFlags = 0L;
        }
    }
}
