/*
 * Binds the all-category fragment layout: it finds the close icon, toolbar and list in the
 * inflated tree and connects the close icon to CategoriesPresenter.close(). No LiveData or
 * observable fields are read, so the only state is mDirtyFlags. Its full-rebind bit attaches the
 * click listener once, and the presenter is looked up when the icon is tapped.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.modal.CategoriesPresenter;
import app.resources.DataBindingIds;
import app.resources.IdRes;

public class FragmentAllCategoryBinding extends AllCategoryFragmentBinding implements app.callback.ClickCallback{

    public static final SparseIntArray sViewsWithIds;
    static {
        // tlbMain and rcyItems have ids but no expressions, so slots 2 and 3 are passed to the
        // superclass as the toolbar and the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.tlbMain, 2);
        sViewsWithIds.put(IdRes.rcyItems, 3);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    public final ImageView closeIcon;

    // listeners
    public final app.callback.ClickListenerAdapter mCallback1;

    public FragmentAllCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root, 1 the close icon, 2 the toolbar and 3 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentAllCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (LinearLayout) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new app.callback.ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit executeBindings acts on.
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
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((CategoriesPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CategoriesPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // No mask in executeBindings tests bit 0x1, so a new presenter changes no view;
                // the click handler reads viewModel when the icon is tapped.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no change id needs handling.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
                this.closeIcon.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        CategoriesPresenter viewModel = this.viewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // sourceId is not checked, so any source closes through the presenter. A null presenter
        // makes the tap do nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.close();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
