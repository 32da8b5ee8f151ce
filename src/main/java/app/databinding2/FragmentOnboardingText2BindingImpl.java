package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.DataBindingIds;
import app.resources.ViewIds;

/**
 * Concrete binding for the onboarding heading and body with no bound expressions; only the id
 * lookup is done.
 */
public class FragmentOnboardingText2BindingImpl extends OnboardingText2Binding  {

    /**
     * Maps view ids to slots in the bindings array: heading to 1, body to 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.txtHeading, 1);
        sViewsWithIds.put(ViewIds.txtBody, 2);
    }

    public FragmentOnboardingText2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0 plus the two mapped text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentOnboardingText2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The body is at slot 2 and the heading at 1, in the order the parent constructor takes
        // them.
        super(bindingComponent, root, (AimTextView) bindings[2], (AimTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No expressions to apply; it only clears the pending state.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Nothing is observed, so every change is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((AppIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AppIdViewModel viewModel) {
        // Only stores the model; no dirty bit or rebind is requested.
        this.viewModel = viewModel;
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
