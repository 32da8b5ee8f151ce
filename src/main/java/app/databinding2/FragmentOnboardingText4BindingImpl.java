package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.AppResources;

/**
 * Binds a layout with a heading and a body text view. No view-model values reach the views, so
 * binding only clears the dirty flags.
 */
public class FragmentOnboardingText4BindingImpl extends app.databinding2.FragmentOnboardingText4Binding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The values are slots in the bindings array, 1 for the heading and 2 for the body. They
        // must match the casts in the private constructor.
        sViewsWithIds.put(AppResources.IdRes.txtHeading, 1);
        sViewsWithIds.put(AppResources.IdRes.txtBody, 2);
    }

    public long mDirtyFlags = -1L;

    public FragmentOnboardingText4BindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, FragmentOnboardingText4BindingImpl.sViewsWithIds));
    }

    private FragmentOnboardingText4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (AimTextView) bindings[2], (AimTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            setViewModel((AppIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AppIdViewModel ViewModel) {
        // Stores the view model without marking anything dirty or requesting a rebind, because
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step. It only makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
}
