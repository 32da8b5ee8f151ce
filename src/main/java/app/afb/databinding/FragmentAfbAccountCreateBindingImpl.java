/*
 * Concrete account-create binding whose layout binds nothing from its view model. setViewModel
 * only stores the reference, with no registration and no rebind request, so executeBindings has no
 * views to update and just clears mDirtyFlags; until that first pass runs, the dirty bits let
 * hasPendingBindings report the initial invalidate.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;
import app.fragment.BindingIds;

public class FragmentAfbAccountCreateBindingImpl extends FragmentAfbAccountCreateBinding  {

    public FragmentAfbAccountCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 is the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentAfbAccountCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 1, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets 0x2 and requests a rebind; the pass that follows only clears the flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with the full-invalidate bit 0x2.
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
        // Only the field changes; nothing is marked dirty, so a new view model causes no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // _all sets 0x1, which executeBindings clears without acting on; any other property
        // returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until a new bit is set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
