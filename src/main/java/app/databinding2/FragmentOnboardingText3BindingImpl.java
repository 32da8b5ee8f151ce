package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.AppResources;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Onboarding heading and body binding with no bound expressions; the view model is only stored.
 */
public class FragmentOnboardingText3BindingImpl extends FragmentOnboardingText3Binding  {

    public static final SparseIntArray keys = new SparseIntArray();
    static {
        // These ids are not tagged in the layout, so the keys map them to binding slots 1 and 2.
        keys.put(AppResources.IdRes.txtHeading, 1);
        keys.put(AppResources.IdRes.txtBody, 2);
    }
    public long dirtyFlags = -1L;

    public FragmentOnboardingText3BindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Slot 0 is the root; 1 heading and 2 body come from the keys map.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, keys));
    }

    private FragmentOnboardingText3BindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The parent takes the body (slot 2) first, then the heading (slot 1).
        super(_bindingComponent, root, (AimTextView) bindings[2], (AimTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (AppResources.DataBindingIds.viewModel == variableId) {
            // Stores directly without scheduling a rebind, since nothing reads the view model.
            mViewModel = (AppIdViewModel) variable;
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(AppIdViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is all a pass does, as no views depend on data.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
