package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.DataBindingIds;

/**
 * Onboarding binding with no bound expressions. It only tracks the initial-binding flag.
 */
public class FragmentOnboarding1BindingImpl extends FragmentOnboarding1Binding {
    // 0x2 initial binding
    public long dirtyFlags = -1L;

    public FragmentOnboarding1BindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // bindings: root
    private FragmentOnboarding1BindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The zero local-field count matches k, which never reports a change.
        super(root, 0, bindingComponent);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only clears the pending flags.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void setViewModel(final AppIdViewModel variable) {
        // The view model is stored without marking anything dirty or requesting a rebind.
        this.viewModel = variable;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet;
        if (DataBindingIds.viewModel == variableId) {
            this.setViewModel((AppIdViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
