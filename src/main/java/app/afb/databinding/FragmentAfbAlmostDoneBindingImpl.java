/*
 * Concrete almost-done binding with no view expressions on its SignUpViewModel. setViewModel keeps
 * only the reference, without registering for changes or requesting a rebind, so every
 * executeBindings pass just clears mDirtyFlags; the bits set by invalidateAll or onChangeViewModel
 * matter only to hasPendingBindings until that pass.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fragment.BindingIds;
import app.signup.SignUpViewModel;

public class FragmentAfbAlmostDoneBindingImpl extends FragmentAfbAlmostDoneBinding  {

    public FragmentAfbAlmostDoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot: index 0, the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private FragmentAfbAlmostDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 1, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks 0x2 and schedules one pass, which only clears the flags.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to earlier bits.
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
            setViewModel((SignUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(SignUpViewModel ViewModel) {
        // No dirty bit is set and nothing is observed, so this alone does not trigger a pass.
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SignUpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SignUpViewModel ViewModel, int fieldId) {
        // Only _all counts and sets 0x1; a named property returns false.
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
            // Once cleared, hasPendingBindings reports false until another bit is set.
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
