/*
 * Password layout binding that records changes in dirtyFlags under its own lock. Field-change
 * callbacks and invalidateAll set bits, hasPendingBindings reports any set bit, and
 * executeBindings clears them without writing to any view.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fragment.BindingIds;

public class FragmentPasswordBinding extends PasswordFragmentBinding  {

    public FragmentPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field slot is declared, and onFieldChange treats slot 0 as the view model.
        super(root, 1, bindingComponent);
        // Maps one view slot from the root; slot 0 is the root LinearLayout, whose tag the next
        // line clears.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts true because dirtyFlags begins at -1 with all bits set, and stays true until
     * executeBindings clears it.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // dirty flags
    public long dirtyFlags = -1L;

    @Override
    public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((auth.PasswordViewModel) sender, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(auth.PasswordViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BindingIds._all) sets bit 0x1; any other property id reports
        // no change.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped and only 0x2 remains
                // until executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((auth.PasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable auth.PasswordViewModel ViewModel) {
        // Leaves dirtyFlags untouched and requests no rebind.
        super.mViewModel = ViewModel;
    }
}
