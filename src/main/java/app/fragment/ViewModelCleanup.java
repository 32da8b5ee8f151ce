/*
 * Forwards the view-model lifecycle callbacks to the cached view model in the holder, if one
 * exists. When cleared, it also drops that cache, empties the parent's view-model store, and posts
 * an action to the holder's main handler.
 */
package app.fragment;

import app.base3.ListenerViewModel;
import app.base3.ViewModelCallbacks;
import common.ActionRunnable;

public final class ViewModelCleanup implements ViewModelCallbacks {

    public final ParentViewModelLazy holder;


    public ViewModelCleanup(ParentViewModelLazy holder) {
        this.holder = holder;
    }


    @Override
    public final void onCleared() {
        ParentViewModelLazy holder = this.holder;
        // The cached instance is read before the field is set to null, so it still gets its
        // onCleared call.
        ListenerViewModel viewModel = holder.cached;
        if (viewModel != null) viewModel.onCleared();
        holder.cached = null;
        holder.parentViewModel.getViewModelStore().clear();
        holder.mainHandler.post(new ActionRunnable(2, holder, this));
    }


    @Override
    public final void onViewCleared() {
        ListenerViewModel viewModel = holder.cached;
        if (viewModel != null) viewModel.onViewCleared();
    }
}
