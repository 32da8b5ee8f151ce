/*
 * Binds the all-category screen: it finds the content frame and an included play bar in the
 * inflated view tree, and passes the NowPlayingViewModel from the PlayBarController to that nested
 * binding. Setters and the nested binding's change callback set bits in mDirtyFlags, and
 * executeBindings clears them under the lock and acts only on the bits that were set. The included
 * play bar is invalidated with this binding, counts toward its pending state and receives the same
 * lifecycle owner.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.home.viewmodel.NowPlayingViewModel;
import app.playbar.PlayBarController;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.resources.LayoutIds;

public class ActivityAllCategoryBinding extends AllCategoryActivityBinding {

    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Three binding slots: 0 is the root FrameLayout, 1 is the included play bar binding and 2
        // is the content frame. The include sits under slot 0.
        includes = new ViewDataBinding.IncludedLayouts(3);
        String[] includedLayoutProperties = new String[] {"playbar"};
        int[] includeIds = new int[]{1};
        int[] includeLayouts = new int[]{
                LayoutIds.playbar};
        includes.setIncludes(0, includedLayoutProperties, includeIds, includeLayouts);
    }

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // lytContentFrame has an id but no bound expression, so it only needs slot 2 to be handed
        // to the superclass.
        sViewsWithIds.put(IdRes.lytContentFrame, 2);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public ActivityAllCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private ActivityAllCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes must match the tables above, because bindings[2] and bindings[1] are cast
        // directly.
        super(bindingComponent, root, (FrameLayout) bindings[2], (PlaybarBinding) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        ViewDataBinding playBar = this.playBar;
        if (playBar != null) {
            setContainedBinding(playBar);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit and falls inside the 0x6 mask, so the next
                // executeBindings pushes a play bar view model even if setViewModel was never
                // called; that value is null when no controller is set.
                mDirtyFlags = 0x4L;
        }
        playBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested play bar also counts, since executeBindings here is what runs
        // it.
        if (playBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PlayBarController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(PlayBarController viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        playBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayBar((PlaybarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayBar(PlaybarBinding playBar, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            PlayBarController vmViewModel = this.viewModel;
            // Example: after setViewModel, dirtyFlags holds 0x2, so 0x2 & 0x6 is nonzero and the
            // play bar gets getPlayBarViewModel(). With only 0x1 set, the result is zero and
            // nothing is pushed.
            long viewModelFlags = dirtyFlags & 0x6L;
            NowPlayingViewModel playBarViewModel = viewModelFlags != 0 && vmViewModel != null ? vmViewModel.getPlayBarViewModel() : null;
            // batch finished
            if (viewModelFlags != 0) {
                        this.playBar.setViewModel(playBarViewModel);
            }
        // Runs the nested binding's pending work in the same pass, whatever bits were set here.
        executeBindingsOn(playBar);
    }
    /* flag mapping
        flag 0 (0x1L): playBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
