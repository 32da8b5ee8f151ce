/*
 * Binds a search layout whose only binding is a click listener on a FrameLayout, which closes the
 * SearchFeed view model. The SearchView and RecyclerView are found by view id through
 * sViewsWithIds and handed to the parent class. executeBindings attaches the listener on a full
 * invalidation, and the click handler reads the current view model at tap time. Bit 0x1 marks a
 * new view model and bit 0x2 a full invalidation.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.feed.SearchFeed;
import app.resources.DataBindingIds;
import app.resources.IdRes;

public class SearchBinding extends FragmentSearchBinding implements ClickCallback {

    /**
     * Maps view ids to binding slots 2 and 3, so those views are found by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView1;
    public final ClickListenerAdapter mCallback0;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.vieSearch, 2);
        sViewsWithIds.put(IdRes.recItems, 3);
    }

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[3]
                , (SearchView) bindings[2]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback0 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // executeBindings tests only bit 0x2, so this bit is what attaches the click listener.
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
            setViewModel((SearchFeed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SearchFeed ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // executeBindings tests only 0x2, so a new model updates no view; the click handler
            // picks it up on the next tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never needs a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback0);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SearchFeed viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked, because mCallback0 is the only listener and was created with id
        // 1; a tap before a view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.close();
        }
    }
}
