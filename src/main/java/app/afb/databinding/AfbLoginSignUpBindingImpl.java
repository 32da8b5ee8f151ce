/*
 * Concrete binding for activity_afb_login_sign_up: it holds a change bit mask and, when executed,
 * gives the LoginViewModel to the included template binding. setViewModel, or an observed
 * whole-object change, sets a bit and requests a rebind. executeBindings takes and clears the mask
 * under the lock, then updates content and runs its bindings immediately. invalidateAll,
 * hasPendingBindings and setLifecycleOwner all cover content too, so the pair act as a single
 * binding.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.login8.LoginViewModel;

import app.fragment.BindingIds;

import app.resources2.LayoutIds;

public class AfbLoginSignUpBindingImpl extends AfbLoginSignUpBinding {

    /**
     * The root in slot 0 includes afb_activity_template, and that layout's binding is put in slot
     * 1.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * 0x1 means content changed, 0x2 the view model changed and 0x4 a full invalidation. It begins
     * at -1 (all bits set) until invalidateAll in the constructor makes it 4.
     */
    public long mDirtyFlags = -1L;

    static { 
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[] {"afb_activity_template"}, new int[] {1}, new int[] {LayoutIds.afb_activity_template});
    }

    
    
    public AfbLoginSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a two-slot array: slot 0 is the root LinearLayout and slot 1 is the
        // included template's binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }
    
    
    private AfbLoginSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AfbActivityTemplateBinding) bindings[1]
            );
        // After the root's tag is cleared, setRootTag stores this binding on the root view so it
        // can be looked up from it.
        final LinearLayout rootTag = (LinearLayout) bindings[0];
        rootTag.setTag(null);
        setRootTag(root);
        // Guarantees the first pass passes the view model to content, null or not.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask; the single 0x4 bit is enough for executeBindings' 0x6
                // check.
                mDirtyFlags = 4L;
        }
        // Invalidates the included binding too, so its views update.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True if this mask has any bit set, or if the included binding has pending work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true triggers a rebind; slots other than 0 and 1 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((AfbActivityTemplateBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(AfbActivityTemplateBinding Content, int fieldId) {
        // Only _all sets bit 0x1; specific property changes return false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // For the model as well, only _all sets 0x2.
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
            // Copying and zeroing inside one lock means changes during the pass set new bits that
            // lead to another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        // For example, a mask of 0x2 gives 0x2 & 0x6 = 0x2, so content is given the model; a mask
        // of 0x1 gives 0 and skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            content.setViewModel(viewModel);
        }
        // Executes the included binding's pending work within this pass, once the model is set.
        executeBindingsOn(content);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding's LiveData observation matches this
        // lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A wrong type throws a
        // ClassCastException at the cast.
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
        // Re-registers slot 1 on the new model, then stores it, marks 0x2, notifies listeners and
        // schedules a rebind.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        requestRebind();
    }

}
