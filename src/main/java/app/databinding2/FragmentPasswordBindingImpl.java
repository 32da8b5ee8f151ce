package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renvolia.framework.mvvvm.view.AIMEditText;
import com.renvolia.framework.mvvvm.view.AIMLinkTextView;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import java.util.List;

import app.ui.callbacks.EditorBindingAdapters;
import adapters.LinkBindingAdapters;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.callback.IndexedCallbackInvoker;
import app.callback.CallbackInvoker;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.Unit;
import app.login6.LoginViewModel;
import app.login6.LoginPresenter;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FragmentPasswordBindingImpl extends FragmentPasswordBinding implements ClickCallback, CallbackInvoker {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 8 of the views array handed to the base constructor comes from this entry, so the
        // error image needs no other lookup here.
        sViewsWithIds.put(IdRes.imgError, 8);
    }
    // views
    public final LinearLayout signInContainer;
    public final ProgressBar progressBar;
    public final AimButton signInButton;
    public final AimTextView forgotPasswordText;
    public final AIMLinkTextView termsLinkText;
    public final ImageView showPasswordIcon;
    // listeners
    public final ClickListenerAdapter showPasswordListener;
    public final ClickListenerAdapter forgotPasswordListener;
    public final IndexedCallbackInvoker editorActionListener;
    public final ClickListenerAdapter signInListener;
    // state
    public final listeners.TextAttrListener passwordCallback;
    public PasswordWatcher passwordWatcher;
    // Bits 0x01-0x10 mark the observed LiveData fields, 0x20 the view model, 0x40 a full rebind.
    public long mDirtyFlags = -1L;

    public FragmentPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: indices 0 to 7 are cast in the constructor and 8 is the error image
        // registered above; changing the layout's view count means updating both.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (AIMEditText) views[1], (ImageView) views[8]);
        // Created before the listeners and reused on every pass, so the text watcher adapter
        // always receives the same callback instance.
        passwordCallback = new listeners.TextAttrListener(this, 28);

        edtPassword.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        showPasswordIcon = (ImageView) views[2];
        showPasswordIcon.setTag(null);
        signInContainer = (LinearLayout) views[3];
        signInContainer.setTag(null);
        progressBar = (ProgressBar) views[4];
        progressBar.setTag(null);
        signInButton = (AimButton) views[5];
        signInButton.setTag(null);
        forgotPasswordText = (AimTextView) views[6];
        forgotPasswordText.setTag(null);
        termsLinkText = (AIMLinkTextView) views[7];
        termsLinkText.setTag(null);
        setRootTag(root);
        // listeners
        showPasswordListener = new ClickListenerAdapter(this, 2);
        signInListener = new ClickListenerAdapter(this, 3);
        editorActionListener = new IndexedCallbackInvoker(this, 1);
        forgotPasswordListener = new ClickListenerAdapter(this, 4);
        // Queues a full rebind (0x40) so the first pass attaches listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change that arrives while this
        // pass runs sets a fresh bit and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final LoginViewModel vm = viewModel;
        boolean signInEnabled = false;
        int signInContainerVisibility;
        androidx.lifecycle.MutableLiveData progressLiveData;
        Boolean progressValue;
        int progressBarVisibility;
        String passwordText;
        PasswordWatcher passwordVMWatcher;
        List placeholders;
        List termsOfUseLinks;
        Drawable showPasswordIconDrawable;
        boolean validPassword;

        // 0x7f covers the five LiveData bits plus 0x20 and 0x40; without any of them only the
        // fallback values below are set.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 means the progress field (0x01), a new view model (0x20) or a full rebind
            // (0x40).
            long progressDirty = dirtyFlags & 0x61L;
            // The container stays INVISIBLE unless the error flag below turns it VISIBLE.
            signInContainerVisibility = View.INVISIBLE;
            if (progressDirty != 0L) {
                if (vm != null) {
                    progressLiveData = vm.getProgress();
                } else {
                    progressLiveData = null;
                }
                // Index 0 is the localFieldId that k maps to bit 0x01, so these indices and the
                // bits in k must change together.
                updateLiveDataRegistration(0, progressLiveData);
                if (progressLiveData != null) {
                    progressValue = (Boolean) progressLiveData.getValue();
                } else {
                    progressValue = null;
                }
                boolean showProgress = ViewDataBinding.safeUnbox(progressValue);
                if (progressDirty != 0L) {
                    if (showProgress) {
                        // Bits above 0x40 are only set inside this pass to record which branch a
                        // value took; nothing outside b reads them.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                progressBarVisibility = showProgress ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressBarVisibility = 0;
                progressLiveData = null;
                progressValue = null;
            }
            // 0x64 covers the password text (0x04), a new view model and a full rebind.
            if ((dirtyFlags & 0x64L) != 0L) {
                LoginPresenter pvm;
                if (vm != null) {
                    pvm = vm.getPasswordVM();
                } else {
                    pvm = null;
                }
                androidx.lifecycle.MutableLiveData passwordLiveData;
                if (pvm != null) {
                    passwordLiveData = pvm.getPassword();
                } else {
                    passwordLiveData = null;
                }
                updateLiveDataRegistration(2, passwordLiveData);
                if (passwordLiveData != null) {
                    passwordText = (String) passwordLiveData.getValue();
                } else {
                    passwordText = null;
                }
            } else {
                passwordText = null;
            }
            // The watcher is created once and kept; each pass only points it at the current view
            // model. With no view model a null watcher is passed on.
            if ((dirtyFlags & 0x60L) != 0L && vm != null) {
                passwordVMWatcher = passwordWatcher;
                if (passwordVMWatcher == null) {
                    passwordVMWatcher = new PasswordWatcher(0);
                    passwordWatcher = passwordVMWatcher;
                }
                passwordVMWatcher.value = vm;
                placeholders = vm.getTermsAndPrivacyPlaceholders();
                termsOfUseLinks = vm.getTermsAndPrivacyLinks();
            } else {
                passwordVMWatcher = null;
                placeholders = null;
                termsOfUseLinks = null;
            }
            // 0x62 covers the show-password flag (0x02), a new view model and a full rebind.
            long showPasswordDirty = dirtyFlags & 0x62L;
            if (showPasswordDirty != 0L) {
                androidx.lifecycle.MutableLiveData showPasswordLiveData;
                if (vm != null) {
                    showPasswordLiveData = vm.getShowPassword();
                } else {
                    showPasswordLiveData = null;
                }
                updateLiveDataRegistration(1, showPasswordLiveData);
                boolean showPasswordFlag = ViewDataBinding.safeUnbox(showPasswordLiveData != null ? (Boolean) showPasswordLiveData.getValue() : null);
                if (showPasswordDirty != 0L) {
                    dirtyFlags |= showPasswordFlag ? 0x100L : 0x80L;
                }
                Context context;
                int iconId;
                if (showPasswordFlag) {
                    context = showPasswordIcon.getContext();
                    iconId = DrawableIds.ic_password_show;
                } else {
                    context = showPasswordIcon.getContext();
                    iconId = DrawableIds.ic_password_hide;
                }
                showPasswordIconDrawable = AppCompatResources.getDrawable(context, iconId);
            } else {
                showPasswordIconDrawable = null;
            }
            // 0x69 includes the progress bit as well as the validity bit (0x08), because the sign
            // in button depends on both.
            long validPasswordDirty = dirtyFlags & 0x69L;
            if (validPasswordDirty != 0L) {
                androidx.lifecycle.MutableLiveData isValidLiveData;
                if (vm != null) {
                    isValidLiveData = vm.getValidPassword();
                } else {
                    isValidLiveData = null;
                }
                updateLiveDataRegistration(3, isValidLiveData);
                validPassword = ViewDataBinding.safeUnbox(isValidLiveData != null ? (Boolean) isValidLiveData.getValue() : null);
                if (validPasswordDirty != 0L) {
                    if (validPassword) {
                        // 0x10000 is only set for a valid password and is what triggers the second
                        // progress read below.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                validPassword = false;
            }
            // 0x70 covers the error flag (0x10), a new view model and a full rebind.
            long showErrorDirty = dirtyFlags & 0x70L;
            if (showErrorDirty != 0L) {
                androidx.lifecycle.MutableLiveData showErrorLiveData;
                if (vm != null) {
                    showErrorLiveData = vm.getShowError();
                } else {
                    showErrorLiveData = null;
                }
                updateLiveDataRegistration(4, showErrorLiveData);
                boolean showErrorFlag = ViewDataBinding.safeUnbox(showErrorLiveData != null ? (Boolean) showErrorLiveData.getValue() : null);
                if (showErrorDirty != 0L) {
                    dirtyFlags |= showErrorFlag ? 0x1000L : 0x800L;
                }
                if (showErrorFlag) {
                    signInContainerVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied: the container's visibility is only set under the
                // same 0x70 mask.
                signInContainerVisibility = 0;
            }
        } else {
            validPassword = false;
            progressBarVisibility = 0;
            signInContainerVisibility = 0;
            progressLiveData = null;
            passwordText = null;
            passwordVMWatcher = null;
            placeholders = null;
            termsOfUseLinks = null;
            showPasswordIconDrawable = null;
            progressValue = null;
        }

        // The sign in button is only enabled for a valid password while nothing is in progress.
        boolean notInProgress;
        // Progress is only re-read when the password is valid; otherwise notInProgress stays
        // false, which does not matter because an invalid password already disables the button.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (vm != null) {
                progressLiveData = vm.getProgress();
            }
            updateLiveDataRegistration(0, progressLiveData);
            // Falls back to the value read earlier when the view model gave no progress LiveData.
            boolean showProgress = ViewDataBinding.safeUnbox(progressLiveData != null ? (Boolean) progressLiveData.getValue() : progressValue);
            if ((dirtyFlags & 0x61L) != 0L) {
                if (showProgress) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            notInProgress = !showProgress;
        } else {
            notInProgress = false;
        }
        long signInDirty = dirtyFlags & 0x69L;
        Drawable signInButtonBackgroundDrawable;
        if (signInDirty != 0L) {
            // Example: valid password with progress showing gives a disabled button; valid
            // password with no progress gives an enabled one.
            if (validPassword) {
                signInEnabled = notInProgress;
            }
            if (signInDirty != 0L) {
                dirtyFlags |= signInEnabled ? 0x400L : 0x200L;
            }
            signInButtonBackgroundDrawable = AppCompatResources.getDrawable(signInButton.getContext(), signInEnabled ? DrawableIds.sign_in_enabled : DrawableIds.sign_in_disabled);
        } else {
            signInButtonBackgroundDrawable = null;
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(edtPassword, passwordText);
        }
        // The listener objects are fixed and read viewModel at event time, so they only need
        // attaching on a full rebind, not on a view model change.
        if ((dirtyFlags & 0x40L) != 0L) {
            EditorBindingAdapters.onEditorEnterAction(edtPassword, editorActionListener);
            this.showPasswordIcon.setOnClickListener(showPasswordListener);
            this.signInButton.setOnClickListener(signInListener);
            this.forgotPasswordText.setOnClickListener(forgotPasswordListener);
        }
        // Watcher and terms links share the 0x60 mask because both come straight from the view
        // model, not from its LiveData.
        if ((dirtyFlags & 0x60L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(edtPassword, null, null, passwordVMWatcher, passwordCallback);
            AIMLinkTextView linkView = termsLinkText;
            LinkBindingAdapters.setLinks(linkView, termsOfUseLinks, placeholders, linkView.getResources().getString(StringResourceIds.login_terms_and_privacy), null);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.showPasswordIcon.setImageDrawable(showPasswordIconDrawable);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.signInContainer.setVisibility(signInContainerVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x69L) != 0L) {
            this.signInButton.setBackground(signInButtonBackgroundDrawable);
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
            // Replaces, rather than ORs, any pending bits; 0x40 is enough because every mask in b
            // includes it.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 rebinds everything drawn from the view model but leaves the listeners, which
            // read viewModel when they fire.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final Unit _internalCallbackInvoke(int sourceId) {
        final LoginViewModel vm = viewModel;
        if (vm != null) {
            vm.onLoginClicked();
        }
        // Nothing uses the return value, so null is returned.
        return null;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Ids match the ClickListenerAdapter instances made in the constructor: 2 show password,
        // 3 sign in, 4 forgot password.
        switch (sourceId) {
            case 2: {
                LoginViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.showHidePassword();
                }
                break;
            }
            case 3: {
                LoginViewModel vm = this.viewModel;
                if (vm != null) {
                    vm.onLoginClicked();
                }
                break;
            }
            case 4: {
                LoginViewModel vm = viewModel;
                // Forgot password belongs to the nested password view model, so both it and the
                // login view model must be present.
                LoginPresenter passwordViewModel = null;
                if (vm != null) {
                    passwordViewModel = vm.getPasswordVM();
                    if (passwordViewModel != null) {
                        passwordViewModel.onForgotPassword();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                // Only a whole-object change marks the field dirty; any other field id is ignored.
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) observable;
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Forwards text changes to the login view model; b assigns value before the watcher is handed
     * to the edit text.
     */
    public static class PasswordWatcher implements TextViewBindingAdapter.AfterTextChanged {

        public LoginViewModel value;

        public PasswordWatcher() {}

        @Override
        public final void afterTextChanged(Editable editable) {
            // Throws NullPointerException if value is still null.
            this.value.afterTextChanged(editable);
        }

        public final PasswordWatcher setValue(LoginViewModel value) {
            this.value = value;
            // Returns null instead of this when the view model is cleared, so the caller can tell
            // the watcher has no target.
            return this.value == null ? null : this;
        }

        /**
         * The argument is ignored; b uses this constructor with 0.
         */
        public PasswordWatcher(int i) {}
    }
}
