/*
 * Concrete password-activity binding that forwards its LoginViewModel into the included template
 * binding. setViewModel and onFieldChange set bits in mDirtyFlags and request a rebind;
 * executeBindings takes and clears those bits under the lock, passes the view model to content
 * when bit 0x2 or 0x4 is set, then runs the include's own bindings. invalidateAll and
 * setLifecycleOwner are also passed down to content.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.login8.LoginViewModel;
import app.fragment.BindingIds;
import app.resources2.LayoutIds;

public class ActivityAfbPasswordBindingImpl extends ActivityAfbPasswordBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"afb_activity_template"},
            new int[] {1},
            new int[] {LayoutIds.afb_activity_template});
    }

    public ActivityAfbPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two entries for this layout: index 0 is the root LinearLayout and
        // index 1 is the included template binding, as the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ActivityAfbPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AfbActivityTemplateBinding) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The first pass therefore hands mViewModel to content even while it is still null.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops older bits; 0x4 alone is enough because executeBindings
                // tests 0x6, that is 0x2 | 0x4.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts as pending here, because executeBindings runs
        // executeBindingsOn(content).
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(LoginViewModel ViewModel) {
        // Slot 1 now observes this view model, so its _all notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the same owner keeps the include's lifecycle-aware observation in step with this
        // binding.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((AfbActivityTemplateBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(AfbActivityTemplateBinding Content, int fieldId) {
        // Bit 0x1 is never tested in executeBindings, so a content change leads only to
        // executeBindingsOn(content); property-specific notifications return false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set while bindings run wait for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // Example: after invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x6 = 0x4, so content receives
        // the view model; a dirtyFlags of 0x1 gives 0 and skips this step.
        if ((dirtyFlags & 0x6L) != 0) {
                    content.setViewModel(viewModel);
        }
        // Runs on every pass, whatever bits were set, so the include's pending bindings are
        // executed in the same pass.
        executeBindingsOn(content);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
