package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.feed.ArticleFeed2;
import app.resources.AppResources;

/**
 * Binds a row holding an image and a RecyclerView. A click on the image calls close on the view
 * model.
 */
public class FragmentSearchArticlesBindingImpl extends app.databinding2.FragmentSearchArticlesBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // recItems goes to slot 2, which is passed to the base class. The image in slot 1 has no
        // id and is reached through mboundView1.
        sViewsWithIds.put(AppResources.IdRes.recItems, 2);
    }

    public long mDirtyFlags = -1L;

    public final ImageView mboundView1;

    public final ClickListenerAdapter mCallback1;

    public FragmentSearchArticlesBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, FragmentSearchArticlesBindingImpl.sViewsWithIds));
    }

    private FragmentSearchArticlesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and the only bit that executeBindings acts on.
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
        if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((ArticleFeed2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ArticleFeed2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a view-model change, but executeBindings ignores it. The click handler
            // reads mViewModel when the click happens, so the new view model is still used.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        ArticleFeed2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click with no view model set does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.close();
        }
    }
}
