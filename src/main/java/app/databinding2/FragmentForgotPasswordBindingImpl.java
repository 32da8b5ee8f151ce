package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMLinkTextView;
import com.renvolia.framework.mvvvm.view.AimButton;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.HomeScreenViewModel;
import adapters.LinkBindingAdapters;
import app.nav.ForgotPasswordPresenter;
import app.resources.DataBindingIds;
import app.resources.StringResourceIds;

/**
 * Concrete form binding. Dirty bits: 0x1 email, 0x2 emailError, 0x4 viewModel, 0x8 full
 * invalidate.
 */
public class FragmentForgotPasswordBindingImpl extends ForgotPasswordBinding implements ClickCallback {

    public final AppCompatEditText edtField;
    public final AimButton btnSubmit;
    public final AIMLinkTextView lnkTerms;
    public final ClickListenerAdapter mCallback2;
    // listeners
    public final listeners.TextAttrListener textWatcher = new listeners.TextAttrListener(this, 26);

    public FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 tagged views: the root frame at 0, the field at 1, the button at 2 and the link at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private FragmentForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields, for email and emailError.
        super(root, 2, bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        this.edtField = (AppCompatEditText) bindings[1];
        this.edtField.setTag(null);
        this.btnSubmit = (AimButton) bindings[2];
        this.btnSubmit.setTag(null);
        this.lnkTerms = (AIMLinkTextView) bindings[3];
        this.lnkTerms.setTag(null);
        // Tags the root so that binding it again finds this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListenerAdapter(this, 1);
        // Replaces the -1 initial flags with 0x8 so that the first pass wires the listeners.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        final HomeScreenViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.forgotPasswordVM
        ForgotPasswordPresenter viewModelForgotPasswordVM = null;
        // viewModel != null

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Each link in the chain is checked; a missing model or inner model makes the click do
        // nothing.
        if (viewModelJavaLangObjectNull) {


            // viewModel.forgotPasswordVM
            viewModelForgotPasswordVM = viewModel.getForgotPasswordVM();

            // viewModel.forgotPasswordVM != null
            boolean viewModelForgotPasswordVMJavaLangObjectNull = false;

            viewModelForgotPasswordVMJavaLangObjectNull = (viewModelForgotPasswordVM) != (null);
            if (viewModelForgotPasswordVMJavaLangObjectNull) {




                viewModelForgotPasswordVM.reset();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are swapped out under the lock; bits set during binding survive for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        final HomeScreenViewModel viewModel = this.viewModel;
        // viewModel.linkUrls
        List<String> viewModelLinkUrls = null;
        // viewModel.linkTexts
        List<String> viewModelLinkTexts = null;
        // viewModel.forgotPasswordVM.emailError
        androidx.lifecycle.MutableLiveData viewModelForgotPasswordVMEmailError = null;
        // viewModel.forgotPasswordVM.emailError.getValue()
        String viewModelForgotPasswordVMEmailErrorGetValue = null;
        // viewModel.forgotPasswordVM.email
        androidx.lifecycle.MutableLiveData viewModelForgotPasswordVMEmail = null;
        // viewModel.forgotPasswordVM.email.getValue()
        String viewModelForgotPasswordVMEmailGetValue = null;
        // viewModel.forgotPasswordVM
        ForgotPasswordPresenter viewModelForgotPasswordVM = null;

        // 0xf covers every bit; when it is zero, no model state is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xc = viewModel | all; link lists are plain fields, not observed, so only a model
            // change refreshes them.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // viewModel.linkTexts
                    viewModelLinkTexts = viewModel.getLinkTexts();
                    // viewModel.linkUrls
                    viewModelLinkUrls = viewModel.getLinkUrls();
            }

            // The inner model is read on any dirty bit, because both observed fields hang off it.
            if (viewModel != null) {
                // read viewModel.forgotPasswordVM
                viewModelForgotPasswordVM = viewModel.getForgotPasswordVM();
            }

            // 0xd = email(0x1) | viewModel(0x4) | all(0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModelForgotPasswordVM != null) {
                    // read viewModel.forgotPasswordVM.email
                    viewModelForgotPasswordVMEmail = viewModelForgotPasswordVM.getEmail();
                }
                // Registering null clears slot 0 when the inner model disappears.
                updateLiveDataRegistration(0, viewModelForgotPasswordVMEmail);


                if (viewModelForgotPasswordVMEmail != null) {
                    // read viewModel.forgotPasswordVM.email.getValue()
                    viewModelForgotPasswordVMEmailGetValue = (String) viewModelForgotPasswordVMEmail.getValue();
                }
            }
            // 0xe = emailError(0x2) | viewModel | all.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelForgotPasswordVM != null) {
                    // read viewModel.forgotPasswordVM.emailError
                    viewModelForgotPasswordVMEmailError = viewModelForgotPasswordVM.getEmailError();
                }
                updateLiveDataRegistration(1, viewModelForgotPasswordVMEmailError);


                if (viewModelForgotPasswordVMEmailError != null) {
                    // read viewModel.forgotPasswordVM.emailError.getValue()
                    viewModelForgotPasswordVMEmailErrorGetValue = (String) viewModelForgotPasswordVMEmailError.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.edtField, viewModelForgotPasswordVMEmailGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null error value clears the error indicator on the field.
            this.edtField.setError(viewModelForgotPasswordVMEmailErrorGetValue);
        }
        // Only a full invalidate wires the watcher and the click listener, so they are not
        // re-added on each change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.edtField, null, null, null, textWatcher);
            this.btnSubmit.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The template string comes from resources; the text and URL lists are used as given,
            // including null.
            LinkBindingAdapters.setLinks(this.lnkTerms, viewModelLinkTexts, viewModelLinkUrls, this.lnkTerms.getResources().getString(StringResourceIds.login_terms_and_privacy), null);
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Maps the registration slots 0 and 1 to their change handlers; other ids report no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelForgotPasswordVMEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelForgotPasswordVMEmailError((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelForgotPasswordVMEmail(androidx.lifecycle.MutableLiveData old_, int fieldId) {
        // Only a whole-object change marks email dirty.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelForgotPasswordVMEmailError(androidx.lifecycle.MutableLiveData old_, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((HomeScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(HomeScreenViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 makes the link lists, email and emailError be re-read from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
