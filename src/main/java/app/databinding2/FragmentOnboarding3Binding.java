/*
 * Binds a layout whose only mapped view is its RelativeLayout root and which observes no values.
 * executeBindings just clears mDirtyFlags, and the view model is stored but no binding here reads
 * it.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.DataBindingIds;

public class FragmentOnboarding3Binding extends OnboardingFragment3Binding {

    public long mDirtyFlags = -1;

    public FragmentOnboarding3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, since only the root at index 0 is read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentOnboarding3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 0, bindingComponent);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (DataBindingIds.viewModel == variableId) {
            this.viewModel = (AppIdViewModel) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable AppIdViewModel Controller) {
        this.viewModel = Controller;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only clears the flags, so hasPendingBindings turns false after one pass without any view
     * being updated.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because this class registers no observed fields.
        return false;
    }
}
