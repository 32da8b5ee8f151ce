package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.feed.PodcastFeed;
import app.resources.DataBindingIds;
import app.resources.IdRes;

public class FragmentSearchPodcastsBindingImpl extends SearchPodcastsBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 2 of the views array is the list passed to the base class; it comes only from this
        // entry.
        sViewsWithIds.put(IdRes.recItems, 2);
    }

    public final ImageView closeButton;
    public final ClickListenerAdapter closeListener;
    /**
     * Bit 0x01 marks a view model change and 0x02 a full rebind; the constructor's invalidateAll
     * replaces the starting -1.
     */
    public long mDirtyFlags = -1L;

    public FragmentSearchPodcastsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout (0), the close button (1) and the list (2).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSearchPodcastsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (RecyclerView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        closeButton = (ImageView) views[1];
        closeButton.setTag(null);
        setRootTag(root);
        // listeners
        closeListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind attaches the listener; a view model change alone needs no view work
        // because the click reads viewModel when it fires.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(closeListener);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // This binding observes nothing, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastFeed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PodcastFeed viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PodcastFeed vm = mViewModel;
        if (vm != null) {
            vm.close();
        }
    }

}
