/*
 * Implements the login-or-signup binding, whose only job is to configure the included
 * toolbar-login binding. Changes only record bits in dirtyFlags under the object's lock and
 * request a rebind. executeBindings takes and clears the bits, then sets the header and hands over
 * the LoginPresenter obtained from the view model. Because the constructor ends with
 * invalidateAll, the first pass always runs the header step and passes a presenter, or null when
 * no view model is set yet.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.login.navigation.LoginSignupViewModel;
import login.LoginPresenter;
import app.resources.DataBindingIds;
import app.resources.LayoutIds;

public class LoginSignupBindingImpl extends LoginSignupBinding  {

    /**
     * Three binding slots: the root scroll view, its layout and the included template.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);

    static {
        // The template included inside slot 1 is stored as a binding in slot 2.
        includes.setIncludes(1, new String[] {"login_activity_template"}, new int[] {2}, new int[] {LayoutIds.login_activity_template});
    }

    /**
     * Pending-work bits from the flag mapping below. The constructor's invalidateAll replaces the
     * all-bits-set start value with 0x4.
     */
    public long dirtyFlags = -1;

    public LoginSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, null));
    }

    // bindings[0] is the root scroll view, bindings[1] its layout, bindings[2] the included template
    private LoginSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the template's binding, cast to the type the base class stores as content.
        super(bindingComponent, root, (BaseToolbarLoginBinding) bindings[2]);
        if (this.content != null) {
            // Makes the template a child binding of this one, so its work is tied into this
            // binding's rebinds. The step is skipped if the include was not mapped.
            setContainedBinding(this.content);
        }
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);

        // Links root to this binding so the binding can be retrieved from the view.
        setRootTag( root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the bits under the lock means a view model set during the pass
        // raises its bit again for the following pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginSignupViewModel viewModel = this.viewModel;
        LoginPresenter viewModelLoginSignUpVM = null;

        // 0x6 joins the view-model bit 0x2 and the invalidate bit 0x4. For example, after
        // invalidateAll the bits are 0x4, so both this block and the header block run. After a
        // later setViewModel they are 0x2 and only this block runs.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loginSignUpVM
                    viewModelLoginSignUpVM = viewModel.getLoginSignUpVM();
                }
        }
        // The constant header value is reapplied only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            // api call
            this.content.setHasHeader( true);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target call


            this.content.setViewModel(viewModelLoginSignUpVM);


        }
        // Executes the template's pending bindings. A content change sets only 0x1, which matches
        // no mask above, so it causes nothing but this call.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True when this binding has bits set or the template reports pending work of its own.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough: bit 0x4 is included in both masks that executeBindings
            // checks.
            dirtyFlags = 0x4L;
        }


        // rebind:
        content.invalidateAll();

        // The template is invalidated first, so one requested pass covers both bindings.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The content binding is the single observed field, at id 0. Other ids return
                // false.
                return onChangeContent((BaseToolbarLoginBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContent(BaseToolbarLoginBinding Content, int fieldId) {
        // Only a change to the whole template sets the 0x1 bit and is reported. Property-specific
        // ids are ignored.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The template gets the same lifecycle owner as this binding.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. For any other id the method returns false and changes
        // nothing.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((LoginSignupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(LoginSignupViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Sets the view-model bit for the next pass, then notifies listeners of this binding
            // and schedules a rebind.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
