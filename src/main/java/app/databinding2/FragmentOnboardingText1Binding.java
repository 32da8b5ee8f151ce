/*
 * Binds the first onboarding text layout. Its heading and body views are found by id and handed to
 * the base class, and no view is bound to an expression. The binding tracks only an invalidation
 * bit, which executeBindings clears, and it stores the view model without triggering any view
 * update.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;

public class FragmentOnboardingText1Binding extends FragmentOnboardingText1Binding2 {

    /**
     * Maps the heading and body ids to binding slots 1 and 2 so mapBindings can place these views
     * without binding tags.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdRes.txtHeading, 1);
        VIEW_IDS.put(IdRes.txtBody, 2);
    }
    
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set here. It lets hasPendingBindings report one pending pass
            // until executeBindings clears it.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    public FragmentOnboardingText1Binding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: 0 is the root layout, 1 the heading and 2 the body, as VIEW_IDS assigns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    
    private FragmentOnboardingText1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base-class arguments come in body-then-heading order, so slot 2 is passed before
        // slot 1.
        super(bindingComponent, root
        , (AimTextView) bindings[2]
        , (AimTextView) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever arrives here.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            // Stores the view model without a dirty bit or rebind, since no view in this binding
            // reads it.
            mViewModel = (AppIdViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void setViewModel(@androidx.annotation.Nullable AppIdViewModel ViewModel) {
        mViewModel = ViewModel;
    }
    
}
