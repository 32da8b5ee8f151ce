package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import auth2.AuthPresenter;
import app.password.PasswordPresenter;
import app.resources.BR;
import app.resources.LayoutIds;

/**
 * Wraps the included login_activity_template binding and forwards the view model's password
 * presenter to it.
 */
public class ActivityPasswordBindingImpl extends PasswordActivityBinding {

    /**
     * Two slots: the root at 0 and the included layout at 1.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    public long dirtyFlags;

    static {
        // The include sits inside the root view in slot 0 and fills slot 1 with the
        // login_activity_template layout.
        INCLUDES.setIncludes(0,
                new String[]{"login_activity_template"},
                new int[]{1},
                new int[]{LayoutIds.login_activity_template});
    }

    public ActivityPasswordBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, null));
    }

    private ActivityPasswordBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (BaseToolbarLoginBinding) bindings[1]);
        dirtyFlags = -1L;
        ViewDataBinding dataBinding = content;
        if (dataBinding != null) {
            // Lets the included binding reach this one as its container when it needs a rebind.
            setContainedBinding(dataBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long currentDirtyFlags = 0L;
        synchronized (this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PasswordPresenter viewModel = this.viewModel;
        AuthPresenter viewModelGetPasswordVM = null;
        // 6 is bits 1 and 2: a new view model or a full invalidate.
        if ((currentDirtyFlags & 6) != 0) {
            if (viewModel != null) {
                viewModelGetPasswordVM = viewModel.getPasswordVM();
            }
        }
        // Bit 2 is set only by invalidateAll, so the header flag is pushed once per full rebind.
        if ((currentDirtyFlags & 4) != 0) {
            content.setHasHeader(Boolean.TRUE);
        }
        if ((currentDirtyFlags & 6) != 0) {
            content.setViewModel(viewModelGetPasswordVM);
        }
        // Runs the included binding's pass every time, even when this binding had nothing dirty.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        // The include is invalidated along with this binding so both rebind together.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContent((BaseToolbarLoginBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContent(BaseToolbarLoginBinding baseToolbarLoginBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its LiveData observers follow the same lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PasswordPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PasswordPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }
}
