package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import email.verify.EmailVerifController;
import app.resources.DataBindingIds;
import app.resources.LayoutIds;
import verification.EmailVerificationPresenter;

public class ActivityEmailVerifBindingImpl extends ActivityEmailVerifBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public long mDirtyFlags = -1L;

    static {
        // Two slots: 0 is the root LinearLayout and 1 is the included login_activity_template
        // binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"login_activity_template"},new int[]{1}, new int[]{LayoutIds.login_activity_template});
    }

    public ActivityEmailVerifBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, null));
    }

    private ActivityEmailVerifBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The included layout's binding is passed in as content; the parent observes it as local
        // field 0.
        super(bindingComponent, view, (BaseToolbarLoginBinding) bindings[1]);

        ViewDataBinding contentBaseBinding = this.content;
        if (contentBaseBinding != null) {
            // Setting the parent on the child lets its rebinds be run from the parent's pass.
            setContainedBinding(contentBaseBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        EmailVerificationPresenter emailVerifVMValue = null;

        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EmailVerifController viewModel = this.viewModel;

        // Mask 0x6 is view model or all. A null model passes null to the included binding.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailVerifVM
                    emailVerifVMValue = viewModel.getEmailVerifVM();
                }
        }
        // 0x4 comes only from invalidateAll, so the header flag is pushed once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.content.setHasHeader(true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.content.setViewModel((verification.EmailVerificationPresenter) emailVerifVMValue);
        }
        // The included binding is always executed last, even when this binding has nothing dirty.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts as pending here.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return onChangeContent((BaseToolbarLoginBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeContent(BaseToolbarLoginBinding Content, int fieldId) {
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // The child is also invalidated so both layouts rebind completely together.
        content.invalidateAll();

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (DataBindingIds.viewModel == variableId) {
            setViewModel((EmailVerifController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so its LiveData observers are tied to this lifecycle.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(EmailVerifController viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);

        requestRebind();
    }
}
