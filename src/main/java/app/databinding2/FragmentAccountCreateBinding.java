/*
 * Binds the account-creation form's views to an AccountCreatePresenter and its LiveData fields,
 * and sends three clicks back to that presenter. Each of the 20 observed LiveData fields owns one
 * bit, 0 to 19, in mDirtyFlags. Bit 20 marks a new presenter and bit 21 a full invalidation.
 * onFieldChange and setViewModel set bits, and executeBindings takes a snapshot of them, clears
 * them, re-reads only the fields whose masks match and pushes text, errors, end drawables, icons,
 * background and visibility into the views. Click listeners and the password-field watchers are
 * attached only on a full invalidation, which the constructor triggers.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;

import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import accountform.AccountCreatePresenter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * Serves as its own click callback: the three ClickListenerAdapter fields carry source ids 1 to 3,
 * and _internalCallbackOnClick turns each id into a presenter action.
 */
public class FragmentAccountCreateBinding extends AccountCreateBinding2 implements ClickCallback {
    /**
     * Maps the two views found by id, imgError and authProgress, to slots 12 and 13 of the
     * bindings array. The constructor passes those slots to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first pass that has a presenter, then reused, with its value pointed again at
     * the presenter on each such pass. It stays null until then.
     */
    public ViewModelTextWatcher mViewModelTextWatcher;
    /**
     * Each listener is handed to setTextWatcher in executeBindings as the text-changed listener of
     * one edit field, so the adapter calls it when that field's text changes. The second argument
     * is a distinct index from 0 to 5.
     */
    public final InverseTextListener edtEmailTextAttrChanged = new InverseTextListener(this, 0);
    public final InverseTextListener edtEmailConfirmTextAttrChanged = new InverseTextListener(this, 1);
    public final InverseTextListener edtTxtConfirmPasswordTextAttrChanged = new InverseTextListener(this, 2);
    public final InverseTextListener edtTxtFirstNameTextAttrChanged = new InverseTextListener(this, 3);
    public final InverseTextListener edtTxtLastNameTextAttrChanged = new InverseTextListener(this, 4);
    public final InverseTextListener edtTxtPasswordTextAttrChanged = new InverseTextListener(this, 5);
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with bit 21
     * alone before any pass runs. After construction every read and write happens under this
     * object's lock.
     */
    public long mDirtyFlags = -1L;
    public final AimTextView titleText;
    public final AimButton buttonSignIn;
    public final ImageView imgPasswordToggle;
    public final ImageView imgPasswordToggle2;
    public final LinearLayout sign;
    /**
     * Source ids 1, 2 and 3. executeBindings attaches them to imgPasswordToggle,
     * imgPasswordToggle2 and buttonSignIn, in that order.
     */
    public final ClickListenerAdapter mCallback1;
    public final ClickListenerAdapter mCallback2;
    public final ClickListenerAdapter mCallback3;

    static {
        // 12 and 13 are the last two of the 14 slots requested from mapBindings below.
        sViewsWithIds.put(IdRes.imgError, 12);
        sViewsWithIds.put(IdRes.authProgress, 13);
    }

    public FragmentAccountCreateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Scans the view tree into a 14-slot array. Slot 0 is the root ScrollView, 1 to 11 are the
        // views cast below, and 12 and 13 are the id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private FragmentAccountCreateBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives six edit fields, the slot-13 LinearLayout and the slot-12
        // ImageView. The edit fields used below are inherited from it.
        super(bindingComponent, view, (LinearLayout) bindings[13], (EditText) bindings[1], (EditText) bindings[2],
                (AppCompatEditText) bindings[5], (EditText) bindings[7], (EditText) bindings[8], (EditText) bindings[3],
                (ImageView) bindings[12]);
        edtEmail.setTag(null);
        edtEmailConfirm.setTag(null);
        edtTxtConfirmPassword.setTag(null);
        edtTxtFirstName.setTag(null);
        edtTxtLastName.setTag(null);
        edtTxtPassword.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.titleText = (AimTextView) bindings[10];
        this.titleText.setTag(null);
        this.buttonSignIn = (AimButton) bindings[11];
        this.buttonSignIn.setTag(null);
        this.imgPasswordToggle = (ImageView) bindings[4];
        this.imgPasswordToggle.setTag(null);
        this.imgPasswordToggle2 = (ImageView) bindings[6];
        this.imgPasswordToggle2.setTag(null);
        this.sign = (LinearLayout) bindings[9];
        this.sign.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view.
        setRootTag(view);
        // The adapters must exist before invalidateAll, because the first pass, driven by bit 21,
        // attaches them as click listeners.
        this.mCallback1 = new ClickListenerAdapter(this, 1);
        this.mCallback2 = new ClickListenerAdapter(this, 2);
        this.mCallback3 = new ClickListenerAdapter(this, 3);
        // Sets bit 21 alone and schedules the first pass. Every per-field mask includes bit 21, so
        // that pass reads all fields and attaches the listeners.
        invalidateAll();
    }

    /**
     * Picks the action by source id: 1 toggles password visibility, 2 toggles confirm-password
     * visibility and 3 calls onNext. Any other id, or a click while no presenter is set, does
     * nothing. Each branch reads this.v at click time, so the click reaches whichever presenter is
     * current then.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    return;
                }
                AccountCreatePresenter viewModel = this.v;
                if (viewModel != null) {
                    viewModel.onNext();
                }
                return;
            }
            AccountCreatePresenter viewModel = this.v;
            if (viewModel != null) {
                viewModel.showHideConfirmPassword();
            }
            return;
        }
        AccountCreatePresenter viewModel = this.v;
        if (viewModel != null) {
            viewModel.showHidePassword();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the snapshot and clears the flags under the lock. Bits that onFieldChange or
        // setViewModel set during this pass land in the fresh mDirtyFlags and cause another pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass works with one presenter.
        AccountCreatePresenter viewModel = this.v;
        // A local below is filled only when its field's mask matches. Otherwise it keeps a default
        // that never reaches a view, because each view update at the end is guarded by the same
        // mask.
        int errorVisibility;
        String passwordConfirmText;
        String errorMessageText;
        Drawable emailConfirmCheckmark;
        Drawable emailCheckmark;
        String firstNameErrorText;
        String lastNameText;
        Drawable signInBackground;
        Drawable firstNameCheckmark;
        String passwordConfirmErrorText;
        String emailConfirmErrorText;
        Drawable lastNameCheckmark;
        String emailConfirmText;
        Drawable confirmPasswordToggleIcon;
        String emailText;
        ViewModelTextWatcher textWatcher;
        String lastNameErrorText;
        Drawable passwordToggleIcon;
        String firstNameText;
        String passwordErrorText;
        String passwordText;
        // 0x3fffff covers bits 0 to 21, which includes every bit tested below. Example: after
        // setViewModel only 0x100000 is set, and since each per-field mask contains 0x300000,
        // every field is read again.
        if ((0x3fffffL & dirtyFlags) != 0L) {
            // 0x300001 is bit 0 plus the presenter and full-rebind bits. The same pattern, bit i
            // plus 0x300000, repeats below for each registration id i.
            long emailCompleteDirty = dirtyFlags & 0x300001L;
            if (emailCompleteDirty != 0L) {
                androidx.lifecycle.MutableLiveData emailComplete;
                if (viewModel != null) {
                    emailComplete = viewModel.getEmailComplete();
                } else {
                    emailComplete = null;
                }
                // Registers the observer under id 0 in place of any earlier LiveData there, so a
                // later change in emailComplete reaches onFieldChange with localFieldId 0. A null
                // argument leaves nothing observed under that id.
                updateLiveDataRegistration(0, emailComplete);
                // safeUnbox turns null into false, whether there is no presenter, no LiveData or
                // no value yet. The end drawable is then null, which removes the checkmark.
                boolean complete = ViewDataBinding.safeUnbox(emailComplete != null ? (Boolean) emailComplete.getValue() : null);
                if (emailCompleteDirty != 0L) {
                    // Bits 24 and 25 lie outside 0x3fffff, so no mask tested later in this method
                    // matches them.
                    dirtyFlags |= complete ? 33554432L : 16777216L;
                }
                if (complete) {
                    emailCheckmark = AppCompatResources.getDrawable(edtEmail.getContext(), DrawableIds.ic_checkmark);
                } else {
                    emailCheckmark = null;
                }
            } else {
                emailCheckmark = null;
            }
            if ((dirtyFlags & 0x300004L) != 0L) {
                androidx.lifecycle.MutableLiveData email;
                if (viewModel != null) {
                    email = viewModel.getEmail();
                } else {
                    email = null;
                }
                updateLiveDataRegistration(2, email);
                if (email != null) {
                    emailText = (String) email.getValue();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }
            long lastNameCompleteDirty = dirtyFlags & 0x300008L;
            if (lastNameCompleteDirty != 0L) {
                androidx.lifecycle.MutableLiveData lastNameComplete;
                if (viewModel != null) {
                    lastNameComplete = viewModel.getLastNameComplete();
                } else {
                    lastNameComplete = null;
                }
                updateLiveDataRegistration(3, lastNameComplete);
                boolean complete = ViewDataBinding.safeUnbox(lastNameComplete != null ? (Boolean) lastNameComplete.getValue() : null);
                if (lastNameCompleteDirty != 0L) {
                    dirtyFlags |= complete ? 536870912L : 268435456L;
                }
                if (complete) {
                    lastNameCheckmark = AppCompatResources.getDrawable(edtTxtLastName.getContext(), DrawableIds.ic_checkmark);
                } else {
                    lastNameCheckmark = null;
                }
            } else {
                lastNameCheckmark = null;
            }
            if ((dirtyFlags & 0x300010L) != 0L) {
                androidx.lifecycle.MutableLiveData emailConfirmError;
                if (viewModel != null) {
                    emailConfirmError = viewModel.getEmailConfirmError();
                } else {
                    emailConfirmError = null;
                }
                updateLiveDataRegistration(4, emailConfirmError);
                if (emailConfirmError != null) {
                    emailConfirmErrorText = (String) emailConfirmError.getValue();
                } else {
                    emailConfirmErrorText = null;
                }
            } else {
                emailConfirmErrorText = null;
            }
            // Bits 20 or 21 select the watcher. With no presenter it stays null, and
            // setTextWatcher below then gives the four fields a watcher with no after-text
            // callback.
            if ((dirtyFlags & 0x300000L) != 0L && viewModel != null) {
                // one watcher instance is reused and pointed at the current view model
                textWatcher = mViewModelTextWatcher;
                if (textWatcher == null) {
                    textWatcher = new ViewModelTextWatcher(0);
                    mViewModelTextWatcher = textWatcher;
                }
                textWatcher.value = viewModel;
            } else {
                textWatcher = null;
            }
            long firstNameCompleteDirty = dirtyFlags & 0x300040L;
            if (firstNameCompleteDirty != 0L) {
                androidx.lifecycle.MutableLiveData firstNameComplete;
                if (viewModel != null) {
                    firstNameComplete = viewModel.getFirstNameComplete();
                } else {
                    firstNameComplete = null;
                }
                updateLiveDataRegistration(6, firstNameComplete);
                boolean complete = ViewDataBinding.safeUnbox(firstNameComplete != null ? (Boolean) firstNameComplete.getValue() : null);
                if (firstNameCompleteDirty != 0L) {
                    dirtyFlags |= complete ? 8388608L : 4194304L;
                }
                if (complete) {
                    firstNameCheckmark = AppCompatResources.getDrawable(edtTxtFirstName.getContext(), DrawableIds.ic_checkmark);
                } else {
                    firstNameCheckmark = null;
                }
            } else {
                firstNameCheckmark = null;
            }
            long emailConfirmCompleteDirty = dirtyFlags & 0x300100L;
            if (emailConfirmCompleteDirty != 0L) {
                androidx.lifecycle.MutableLiveData emailConfirmComplete;
                if (viewModel != null) {
                    emailConfirmComplete = viewModel.getEmailConfirmComplete();
                } else {
                    emailConfirmComplete = null;
                }
                updateLiveDataRegistration(8, emailConfirmComplete);
                boolean complete = ViewDataBinding.safeUnbox(emailConfirmComplete != null ? (Boolean) emailConfirmComplete.getValue() : null);
                if (emailConfirmCompleteDirty != 0L) {
                    dirtyFlags |= complete ? 8589934592L : 4294967296L;
                }
                if (complete) {
                    emailConfirmCheckmark = AppCompatResources.getDrawable(edtEmailConfirm.getContext(), DrawableIds.ic_checkmark);
                } else {
                    emailConfirmCheckmark = null;
                }
            } else {
                emailConfirmCheckmark = null;
            }
            long showConfirmPasswordDirty = dirtyFlags & 0x300200L;
            if (showConfirmPasswordDirty != 0L) {
                androidx.lifecycle.MutableLiveData showConfirmPassword;
                if (viewModel != null) {
                    showConfirmPassword = viewModel.getShowConfirmPassword();
                } else {
                    showConfirmPassword = null;
                }
                updateLiveDataRegistration(9, showConfirmPassword);
                // A null flag counts as false and selects ic_password_hide for the
                // confirm-password toggle.
                boolean show = ViewDataBinding.safeUnbox(showConfirmPassword != null ? (Boolean) showConfirmPassword.getValue() : null);
                if (showConfirmPasswordDirty != 0L) {
                    dirtyFlags |= show ? 2147483648L : 1073741824L;
                }
                confirmPasswordToggleIcon = AppCompatResources.getDrawable(imgPasswordToggle2.getContext(), show ? DrawableIds.ic_password_show : DrawableIds.ic_password_hide);
            } else {
                confirmPasswordToggleIcon = null;
            }
            if ((dirtyFlags & 0x300400L) != 0L) {
                androidx.lifecycle.MutableLiveData passwordConfirmError;
                if (viewModel != null) {
                    passwordConfirmError = viewModel.getPasswordConfirmError();
                } else {
                    passwordConfirmError = null;
                }
                updateLiveDataRegistration(10, passwordConfirmError);
                if (passwordConfirmError != null) {
                    passwordConfirmErrorText = (String) passwordConfirmError.getValue();
                } else {
                    passwordConfirmErrorText = null;
                }
            } else {
                passwordConfirmErrorText = null;
            }
            long showPasswordDirty = dirtyFlags & 0x302000L;
            if (showPasswordDirty != 0L) {
                androidx.lifecycle.MutableLiveData showPassword;
                if (viewModel != null) {
                    showPassword = viewModel.getShowPassword();
                } else {
                    showPassword = null;
                }
                updateLiveDataRegistration(13, showPassword);
                boolean show = ViewDataBinding.safeUnbox(showPassword != null ? (Boolean) showPassword.getValue() : null);
                if (showPasswordDirty != 0L) {
                    dirtyFlags |= show ? 134217728L : 67108864L;
                }
                Context context;
                int passwordIcon;
                // Both branches take the same context; only the icon differs, with true giving
                // ic_password_show.
                if (show) {
                    context = imgPasswordToggle.getContext();
                    passwordIcon = DrawableIds.ic_password_show;
                } else {
                    context = imgPasswordToggle.getContext();
                    passwordIcon = DrawableIds.ic_password_hide;
                }
                passwordToggleIcon = AppCompatResources.getDrawable(context, passwordIcon);
            } else {
                passwordToggleIcon = null;
            }
            long showErrorDirty = dirtyFlags & 0x304000L;
            if (showErrorDirty != 0L) {
                androidx.lifecycle.MutableLiveData showError;
                if (viewModel != null) {
                    showError = viewModel.getShowError();
                } else {
                    showError = null;
                }
                updateLiveDataRegistration(14, showError);
                boolean show = ViewDataBinding.safeUnbox(showError != null ? (Boolean) showError.getValue() : null);
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so a hidden sign layout still keeps
                // its space. A null flag hides it.
                errorVisibility = show ? 0 : 4;
                dirtyFlags = showErrorDirty != 0L ? dirtyFlags | (show ? 137438953472L : 68719476736L) : dirtyFlags;
            } else {
                errorVisibility = 0;
            }
            long validInputsDirty = dirtyFlags & 0x308000L;
            if (validInputsDirty != 0L) {
                androidx.lifecycle.MutableLiveData validInputs;
                if (viewModel != null) {
                    validInputs = viewModel.getValidInputs();
                } else {
                    validInputs = null;
                }
                updateLiveDataRegistration(15, validInputs);
                // False, which includes null, gives sign_in_disabled as the button background, and
                // true gives sign_in_enabled.
                boolean valid = ViewDataBinding.safeUnbox(validInputs != null ? (Boolean) validInputs.getValue() : null);
                dirtyFlags = validInputsDirty != 0L ? dirtyFlags | (valid ? 34359738368L : 17179869184L) : dirtyFlags;
                Context context;
                int signInIcon;
                if (valid) {
                    context = buttonSignIn.getContext();
                    signInIcon = DrawableIds.sign_in_enabled;
                } else {
                    context = buttonSignIn.getContext();
                    signInIcon = DrawableIds.sign_in_disabled;
                }
                signInBackground = AppCompatResources.getDrawable(context, signInIcon);
            } else {
                signInBackground = null;
            }
            if ((dirtyFlags & 0x310000L) != 0L) {
                androidx.lifecycle.MutableLiveData emailConfirm;
                if (viewModel != null) {
                    emailConfirm = viewModel.getEmailConfirm();
                } else {
                    emailConfirm = null;
                }
                updateLiveDataRegistration(16, emailConfirm);
                if (emailConfirm != null) {
                    emailConfirmText = (String) emailConfirm.getValue();
                } else {
                    emailConfirmText = null;
                }
            } else {
                emailConfirmText = null;
            }
            // 0x3218a2 is bits 1, 5, 7, 11, 12 and 17 plus bits 20 and 21. These are the fields
            // read from getAccountCreateVM() instead of from the presenter directly. With no
            // presenter or no app.ui2.AccountCreatePresenter, they all end up null.
            if ((dirtyFlags & 0x3218a2L) != 0L) {
                // This is a different type from the imported AccountCreatePresenter held in v, and
                // it supplies six of the observed fields.
                app.ui2.AccountCreatePresenter accountCreateVM;
                if (viewModel != null) {
                    accountCreateVM = viewModel.getAccountCreateVM();
                } else {
                    accountCreateVM = null;
                }
                // Each inner check still needs its own mask, because the outer test only shows
                // that one of the six fields, or bit 20 or 21, is dirty.
                if ((dirtyFlags & 0x300002L) != 0L) {
                    androidx.lifecycle.MutableLiveData lastNameError;
                    if (accountCreateVM != null) {
                        lastNameError = accountCreateVM.getLastNameError();
                    } else {
                        lastNameError = null;
                    }
                    updateLiveDataRegistration(1, lastNameError);
                    if (lastNameError != null) {
                        lastNameErrorText = (String) lastNameError.getValue();
                    } else {
                        lastNameErrorText = null;
                    }
                } else {
                    lastNameErrorText = null;
                }
                if ((dirtyFlags & 0x300020L) != 0L) {
                    androidx.lifecycle.MutableLiveData lastName;
                    if (accountCreateVM != null) {
                        lastName = accountCreateVM.getLastName();
                    } else {
                        lastName = null;
                    }
                    updateLiveDataRegistration(5, lastName);
                    if (lastName != null) {
                        lastNameText = (String) lastName.getValue();
                    } else {
                        lastNameText = null;
                    }
                } else {
                    lastNameText = null;
                }
                if ((dirtyFlags & 0x300080L) != 0L) {
                    androidx.lifecycle.MutableLiveData password;
                    if (accountCreateVM != null) {
                        password = accountCreateVM.getPassword();
                    } else {
                        password = null;
                    }
                    updateLiveDataRegistration(7, password);
                    if (password != null) {
                        passwordText = (String) password.getValue();
                    } else {
                        passwordText = null;
                    }
                } else {
                    passwordText = null;
                }
                if ((dirtyFlags & 0x300800L) != 0L) {
                    androidx.lifecycle.MutableLiveData firstName;
                    if (accountCreateVM != null) {
                        firstName = accountCreateVM.getFirstName();
                    } else {
                        firstName = null;
                    }
                    updateLiveDataRegistration(11, firstName);
                    if (firstName != null) {
                        firstNameText = (String) firstName.getValue();
                    } else {
                        firstNameText = null;
                    }
                } else {
                    firstNameText = null;
                }
                if ((dirtyFlags & 0x301000L) != 0L) {
                    androidx.lifecycle.MutableLiveData passwordError;
                    if (accountCreateVM != null) {
                        passwordError = accountCreateVM.getPasswordError();
                    } else {
                        passwordError = null;
                    }
                    updateLiveDataRegistration(12, passwordError);
                    if (passwordError != null) {
                        passwordErrorText = (String) passwordError.getValue();
                    } else {
                        passwordErrorText = null;
                    }
                } else {
                    passwordErrorText = null;
                }
                if ((dirtyFlags & 0x320000L) != 0L) {
                    androidx.lifecycle.MutableLiveData firstNameError;
                    if (accountCreateVM != null) {
                        firstNameError = accountCreateVM.getFirstNameError();
                    } else {
                        firstNameError = null;
                    }
                    updateLiveDataRegistration(17, firstNameError);
                    if (firstNameError != null) {
                        firstNameErrorText = (String) firstNameError.getValue();
                    } else {
                        firstNameErrorText = null;
                    }
                } else {
                    firstNameErrorText = null;
                }
            } else {
                // None of the six masks can match on this path, so these nulls are never applied
                // to views.
                passwordErrorText = null;
                firstNameErrorText = null;
                lastNameErrorText = null;
                lastNameText = null;
                passwordText = null;
                firstNameText = null;
            }
            if ((dirtyFlags & 0x340000L) != 0L) {
                androidx.lifecycle.MutableLiveData errorMessage;
                if (viewModel != null) {
                    errorMessage = viewModel.getErrorMessage();
                } else {
                    errorMessage = null;
                }
                updateLiveDataRegistration(18, errorMessage);
                if (errorMessage != null) {
                    errorMessageText = (String) errorMessage.getValue();
                } else {
                    errorMessageText = null;
                }
            } else {
                errorMessageText = null;
            }
            if ((dirtyFlags & 0x380000L) != 0L) {
                androidx.lifecycle.MutableLiveData passwordConfirm;
                if (viewModel != null) {
                    passwordConfirm = viewModel.getPasswordConfirm();
                } else {
                    passwordConfirm = null;
                }
                updateLiveDataRegistration(19, passwordConfirm);
                if (passwordConfirm != null) {
                    passwordConfirmText = (String) passwordConfirm.getValue();
                } else {
                    passwordConfirmText = null;
                }
            } else {
                passwordConfirmText = null;
            }
        } else {
            // No bit in 0x3fffff is set, so every view update below is skipped and these defaults
            // are never applied.
            passwordConfirmText = null;
            emailConfirmCheckmark = null;
            lastNameText = null;
            emailConfirmText = null;
            firstNameText = null;
            passwordText = null;
            firstNameErrorText = null;
            lastNameCheckmark = null;
            passwordConfirmErrorText = null;
            lastNameErrorText = null;
            emailCheckmark = null;
            emailText = null;
            emailConfirmErrorText = null;
            firstNameCheckmark = null;
            textWatcher = null;
            errorVisibility = 0;
            confirmPasswordToggleIcon = null;
            passwordToggleIcon = null;
            signInBackground = null;
            errorMessageText = null;
            passwordErrorText = null;
        }
        // View updates run only after every value has been computed. Each one repeats its field's
        // mask, so one changed LiveData touches one view property. Example: an email change calls
        // onFieldChange(2), which sets 0x4, so only the setText on edtEmail below runs.
        if ((dirtyFlags & 0x300001L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(edtEmail, emailCheckmark);
        }
        if ((dirtyFlags & 0x300004L) != 0L) {
            // TextViewBindingAdapter.setText leaves the field unchanged when its text already
            // matches. A value that came from the user's own edit therefore does not reset the
            // cursor.
            TextViewBindingAdapter.setText(edtEmail, emailText);
        }
        // Only the email, email-confirm, first-name and last-name fields get the presenter's
        // after-text watcher. Each also gets its own text-changed listener.
        if ((dirtyFlags & 0x300000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(edtEmail, null, null, textWatcher, edtEmailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(edtEmailConfirm, null, null, textWatcher, edtEmailConfirmTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(edtTxtFirstName, null, null, textWatcher, edtTxtFirstNameTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(edtTxtLastName, null, null, textWatcher, edtTxtLastNameTextAttrChanged);
        }
        if ((dirtyFlags & 0x300010L) != 0L) {
            // A null error string removes any error currently shown on the field.
            edtEmailConfirm.setError(emailConfirmErrorText);
        }
        if ((dirtyFlags & 0x300100L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(edtEmailConfirm, emailConfirmCheckmark);
        }
        if ((dirtyFlags & 0x310000L) != 0L) {
            TextViewBindingAdapter.setText(edtEmailConfirm, emailConfirmText);
        }
        if ((dirtyFlags & 0x300400L) != 0L) {
            edtTxtConfirmPassword.setError(passwordConfirmErrorText);
        }
        if ((dirtyFlags & 0x380000L) != 0L) {
            TextViewBindingAdapter.setText(edtTxtConfirmPassword, passwordConfirmText);
        }
        // Bit 21 only, so this runs after invalidateAll but not after setViewModel. The two
        // password fields get just their text-changed listeners, and the click adapters are
        // attached here.
        if ((dirtyFlags & 0x200000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(edtTxtConfirmPassword, null, null, null, edtTxtConfirmPasswordTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(edtTxtPassword, null, null, null, edtTxtPasswordTextAttrChanged);
            this.buttonSignIn.setOnClickListener(this.mCallback3);
            this.imgPasswordToggle.setOnClickListener(this.mCallback1);
            this.imgPasswordToggle2.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x300040L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(edtTxtFirstName, firstNameCheckmark);
        }
        if ((dirtyFlags & 0x300800L) != 0L) {
            TextViewBindingAdapter.setText(edtTxtFirstName, firstNameText);
        }
        if ((dirtyFlags & 0x320000L) != 0L) {
            edtTxtFirstName.setError(firstNameErrorText);
        }
        if ((dirtyFlags & 0x300002L) != 0L) {
            edtTxtLastName.setError(lastNameErrorText);
        }
        if ((dirtyFlags & 0x300008L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(edtTxtLastName, lastNameCheckmark);
        }
        if ((dirtyFlags & 0x300020L) != 0L) {
            TextViewBindingAdapter.setText(edtTxtLastName, lastNameText);
        }
        if ((dirtyFlags & 0x300080L) != 0L) {
            TextViewBindingAdapter.setText(edtTxtPassword, passwordText);
        }
        if ((dirtyFlags & 0x301000L) != 0L) {
            edtTxtPassword.setError(passwordErrorText);
        }
        if ((dirtyFlags & 0x340000L) != 0L) {
            // The error message text goes into titleText.
            TextViewBindingAdapter.setText(titleText, errorMessageText);
        }
        if ((dirtyFlags & 0x308000L) != 0L) {
            // Replaces the whole background with the enabled or disabled drawable.
            buttonSignIn.setBackground(signInBackground);
        }
        if ((dirtyFlags & 0x302000L) != 0L) {
            imgPasswordToggle.setImageDrawable(passwordToggleIcon);
        }
        if ((dirtyFlags & 0x300200L) != 0L) {
            imgPasswordToggle2.setImageDrawable(confirmPasswordToggleIcon);
        }
        if ((dirtyFlags & 0x304000L) != 0L) {
            // errorVisibility is either 0 or 4, from the showError branch above.
            sign.setVisibility(errorVisibility);
        }
    }

    /**
     * Returns true while any dirty bit, including bit 20 or 21, waits for a pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigns instead of ORing, so any pending field bits are replaced by bit 21. Bit 21 alone
     * matches every mask, so nothing is lost. requestRebind then schedules executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2097152L;
        }
        requestRebind();
    }

    /**
     * Called when an observed LiveData with localFieldId 0 to 19 changes, and sets that id's bit.
     * Example: showPassword, id 13, sets 0x2000, so only the password toggle icon is refreshed. It
     * returns true only for ids 0 to 19 with fieldId _all, which lets the base class schedule a
     * rebind. Any other combination leaves the flags as they are and returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                // each observed field owns the dirty bit at its own index
                if (fieldId == DataBindingIds._all) {
                    synchronized (this) {
                        mDirtyFlags |= 1L << localFieldId;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted, and its value must be null or an
        // AccountCreatePresenter, or the cast throws ClassCastException. Other ids return false.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((AccountCreatePresenter) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the presenter before marking bit 20, so the pass requested afterwards sees it. Bit 20
     * re-reads every field and moves the observers to the new presenter's LiveData, but it does
     * not attach the click listeners again. With null, the next pass removes every observed
     * registration.
     */
    @Override
    public final void setViewModel(AccountCreatePresenter viewModel) {
        this.v = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    /**
     * Passes the after-text callback of the four bound fields to the presenter in value. value
     * must be set before any text changes, and executeBindings sets it whenever it installs this
     * watcher.
     */
    public static class ViewModelTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        public AccountCreatePresenter value;

        public ViewModelTextWatcher() {}

        @Override
        public final void afterTextChanged(Editable editable) {
            value.afterTextChanged(editable);
        }

        /**
         * Stores value and returns this for a presenter, or null when there is none, matching the
         * no-watcher case.
         */
        public final ViewModelTextWatcher setValue(AccountCreatePresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        /**
         * Ignores its int argument; executeBindings builds the watcher with this constructor and
         * assigns value right after.
         */
        public ViewModelTextWatcher(int unused) {}
    }
}
