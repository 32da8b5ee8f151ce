package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import app.BR;
import app.R;
import app.auth2.ForgotPasswordActivity2;
import forgotpassword.ForgotPasswordFragment;

/**
 * Wraps the included login_activity_template layout and passes the view model's forgot-password
 * model to it.
 */
public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    public ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, null));
    }

    private ActivityForgotPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slot 1 is the included template binding; slot 0 is the root LinearLayout.
        super(bindingComponent, view, (BaseToolbarLoginBinding) objArr[1]);
        androidx.databinding.ViewDataBinding contentBinding = this.content;
        if (contentBinding != null) {
            // Makes the included binding report to this one as its container, so its changes reach
            // onChangeContent.
            setContainedBinding(contentBinding);
        }
        ((LinearLayout) objArr[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);

    static {
        // Includes one layout at index 1 of the bound views, under root view 0.
        includes.setIncludes(0, new String[]{"login_activity_template"}, new int[]{1}, new int[]{R.layout.login_activity_template});
    }

    public long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while the included binding has unapplied changes, since this binding runs
        // its pass.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 (4) is the full rebind; it sets the header flag, which is never recomputed
            // otherwise.
            dirtyFlags = 4;
        }
        // Invalidates the included binding too, so a full rebind refreshes both.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeContent((BaseToolbarLoginBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(BaseToolbarLoginBinding content, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same lifecycle owner or its LiveData observers are not
        // active.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ForgotPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ForgotPasswordFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 (2): view model replaced; mask 6 pushes the new forgot-password model down.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ForgotPasswordActivity2 viewModelForgotPasswordVM = null;
        ForgotPasswordFragment viewModel = this.viewModel;

        if ((dirtyFlags & 0x00000000000000007L) != 0) {

            if ((dirtyFlags & 0x00000000000000006L) != 0) {
                // A null view model passes null down, clearing the included binding's model.
                viewModelForgotPasswordVM = viewModel != null ? viewModel.getForgotPasswordVM() : null;
            }
        }
        if ((dirtyFlags & 0x00000000000000004L) != 0) {
            content.setHasHeader(Boolean.TRUE);
        }
        if ((dirtyFlags & 0x00000000000000006L) != 0) {
            content.setViewModel(viewModelForgotPasswordVM);
        }
        // Runs the included binding's pending pass after its variables are set here, so it sees
        // the new values in the same frame.
        executeBindingsOn(content);
    }
}
