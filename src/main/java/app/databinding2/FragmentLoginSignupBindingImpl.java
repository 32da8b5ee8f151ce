package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.renvolia.framework.mvvvm.view.AIMEditText;
import com.renvolia.framework.mvvvm.view.AIMLinkTextView;
import com.renvolia.framework.mvvvm.view.AimButton;

import java.util.List;

import app.auth4.LoginSignUpViewModel;
import app.ui.callbacks.EditorBindingAdapters;
import adapters.LinkBindingAdapters;
import app.callback.CallbackInvoker;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.callback.IndexedCallbackInvoker;
import app.login9.LoginViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;

/**
 * Login form binding: it shows an email field with a validity check mark, the terms links and the
 * action buttons, and sends both the button and the enter key to sign-in.
 */
public class FragmentLoginSignupBindingImpl extends FragmentLoginSignupBinding implements ClickCallback, CallbackInvoker {

  public FragmentLoginSignupBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    // Six slots are collected; sViewsWithIds places the error image in slot 5 without a binding
    // tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private FragmentLoginSignupBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    // Slot 3 is the next button and slot 5 the error image; both are passed to the parent.
    super(bindingComponent, root, (AimButton) bindings[3], (ImageView) bindings[5]);
    this.btnNext.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.edtInput = (AIMEditText) bindings[1];
    this.edtInput.setTag(null);
    this.lytButtons = (LinearLayout) bindings[2];
    this.lytButtons.setTag(null);
    this.txtTerms = (AIMLinkTextView) bindings[4];
    this.txtTerms.setTag(null);
    setRootTag(root);
    // listeners
    this.mcallback10 = new ClickListenerAdapter(this, 2);
    this.mcallback11 = new IndexedCallbackInvoker(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (DataBindingIds.viewModel == variableId) {
      setViewModel(
          (LoginViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLinkTexts((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelEmailValid((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelButtonsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelLinkUrls((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelLoginSignUpVMEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLinkTexts(androidx.lifecycle.MutableLiveData ViewModelLinkTexts, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmailValid(androidx.lifecycle.MutableLiveData ViewModelEmailValid, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelButtonsVisible(androidx.lifecycle.MutableLiveData ViewModelButtonsVisible, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLinkUrls(androidx.lifecycle.MutableLiveData ViewModelLinkUrls, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoginSignUpVMEmail(androidx.lifecycle.MutableLiveData ViewModelLoginSignUpVMEmail, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List viewModelLinkTextsGetValue = null;
    LoginViewModel viewModel = this.viewModel;
    int viewModelButtonsVisibleVISIBLEViewINVISIBLE = 0;
    boolean viewModelEmailValidGetValueBoolean0 = false;
    androidx.lifecycle.MutableLiveData viewModelEmailValid = null;
    java.lang.Boolean viewModelEmailValidGetValue = null;
    java.lang.String loginSignUpVMEmailGetValue = null;
    Drawable viewModelEmailValidDRAWEndDrawableIcCheckmark = null;
    androidx.lifecycle.MutableLiveData viewModelLinkTexts = null;
    androidx.lifecycle.MutableLiveData viewModelLinkUrls = null;
    androidx.lifecycle.MutableLiveData viewModelButtonsVisible = null;
    java.lang.Boolean viewModelButtonsVisibleGetValue = null;
    boolean viewModelButtonsVisibleGetValueBoolean0 = false;
    List viewModelLinkUrlsGetValue = null;
    TextWatcherHolder textWatcherHolder = null;

    if ((dirtyFlags & 0x7fL) != 0) {

        // The watcher holder is created once and reused; only the model it points at changes.
        if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
            textWatcherHolder = textWatcher;
            if (textWatcherHolder == null) {
                textWatcherHolder = new TextWatcherHolder(0);
                textWatcher = textWatcherHolder;
            }
            textWatcherHolder.value = viewModel;
        }

        // Texts and URLs are read together because setLinks needs both lists, so either change
        // rebinds both.
        if ((dirtyFlags & 0x69L) != 0) {
          // read viewModel != null ? viewModel.getTermsAndPrivacyPlaceholders() : null
          viewModelLinkTexts = ((viewModel != null) ? viewModel.getTermsAndPrivacyPlaceholders() : null);
          // read viewModel != null ? viewModel.getTermsAndPrivacyLinks() : null
          viewModelLinkUrls = ((viewModel != null) ? viewModel.getTermsAndPrivacyLinks() : null);

          updateLiveDataRegistration(0, viewModelLinkTexts);
          updateLiveDataRegistration(3, viewModelLinkUrls);

          if (viewModelLinkTexts != null) {
            // read viewModel.linkTexts.getValue()
            viewModelLinkTextsGetValue = (List) viewModelLinkTexts.getValue();
          }
          if (viewModelLinkUrls != null) {
            // read viewModel.linkUrls.getValue()
            viewModelLinkUrlsGetValue = (List) viewModelLinkUrls.getValue();
          }
        }
        if ((dirtyFlags & 0x62L) != 0) {
          // read viewModel != null ? viewModel.getValidEmail() : null
          viewModelEmailValid = ((viewModel != null) ? viewModel.getValidEmail() : null);

          updateLiveDataRegistration(1, viewModelEmailValid);

          if (viewModelEmailValid != null) {
            // read viewModel.emailValid.getValue()
            viewModelEmailValidGetValue = (java.lang.Boolean) viewModelEmailValid.getValue();
          }

          // A null validity counts as false, so no check mark appears until the email is valid.
          viewModelEmailValidGetValueBoolean0 = ViewDataBinding.safeUnbox(viewModelEmailValidGetValue);
        if((dirtyFlags & 0x62L) != 0) {
          if(viewModelEmailValidGetValueBoolean0) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }

          // The check mark is loaded only when valid; otherwise null clears the end drawable.
          viewModelEmailValidDRAWEndDrawableIcCheckmark = ((viewModelEmailValidGetValueBoolean0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(this.edtInput.getContext(), DrawableIds.ic_checkmark)) : (null));
        }
        if ((dirtyFlags & 0x64L) != 0) {
          // read viewModel != null ? viewModel.buttonsVisible : null
          viewModelButtonsVisible = ((viewModel != null) ? viewModel.buttonsVisible : null);

          updateLiveDataRegistration(2, viewModelButtonsVisible);

          if (viewModelButtonsVisible != null) {
            // read viewModel.buttonsVisible.getValue()
            viewModelButtonsVisibleGetValue = (java.lang.Boolean) viewModelButtonsVisible.getValue();
          }

          viewModelButtonsVisibleGetValueBoolean0 = ViewDataBinding.safeUnbox(viewModelButtonsVisibleGetValue);
        if((dirtyFlags & 0x64L) != 0) {
          if(viewModelButtonsVisibleGetValueBoolean0) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }

          // Hidden buttons become INVISIBLE, not GONE, so the layout keeps their space.
          viewModelButtonsVisibleVISIBLEViewINVISIBLE = ((viewModelButtonsVisibleGetValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x70L) != 0) {
          // read viewModel != null ? viewModel.loginSignUpVM : null
          LoginSignUpViewModel loginSignUpVM = ((viewModel != null) ? viewModel.getLoginSignUpVM() : null);
          // read loginSignUpVM?.email
          androidx.lifecycle.MutableLiveData loginSignUpVMEmail = ((loginSignUpVM != null) ? loginSignUpVM.getEmail() : null);

          updateLiveDataRegistration(4, loginSignUpVMEmail);

          if (loginSignUpVMEmail != null) {
            // read loginSignUpVM.email.getValue()
            loginSignUpVMEmailGetValue = (java.lang.String) loginSignUpVMEmail.getValue();
          }
        }
    }
    // The listeners are set only on the initial pass, while the model is unset, so they are
    // applied once.
    if ((dirtyFlags & 0x40L) != 0) {
      this.btnNext.setOnClickListener(mcallback10);
      EditorBindingAdapters.onEditorEnterAction(this.edtInput, mcallback11);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.edtInput, viewModelEmailValidDRAWEndDrawableIcCheckmark);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtInput, loginSignUpVMEmailGetValue);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // The watcher holder stays null when there is no model, so that call passes no model
      // watcher.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtInput, null, null, textWatcherHolder, this.edtInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.lytButtons.setVisibility(viewModelButtonsVisibleVISIBLEViewINVISIBLE);
    }
    if ((dirtyFlags & 0x69L) != 0) {
      AIMLinkTextView txtTerms = this.txtTerms;
      LinkBindingAdapters.setLinks(txtTerms, viewModelLinkUrlsGetValue, viewModelLinkTextsGetValue, txtTerms.getResources().getString(StringResourceIds.login_terms_and_privacy), null);
    }
  }
  @Override
  public final kotlin.Unit _internalCallbackInvoke(int callbackArg_0) {
    LoginViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onSignIn();
    }
    // Returns null whether or not the sign-in runs; with no model the action is skipped.
    return null;
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    LoginViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.onSignIn();
    }
  }

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The error image gets slot 5 by id lookup, since it has no binding expression.
    sViewsWithIds.put(IdRes.imgError, 5);
  }
  /**
   * Starts as all ones, so the binding reports pending work before the first pass.
   */
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout lytButtons;
  public final AIMEditText edtInput;
  public final AIMLinkTextView txtTerms;
  // listeners
  public final ClickListenerAdapter mcallback10;
  public final IndexedCallbackInvoker mcallback11;
  public TextWatcherHolder textWatcher;
  /**
   * 27 is passed as the listener's fixed id; it is given to the text watcher setup in b().
   */
  public final listeners.TextAttrListener edtInputandroidTextAttrChanged = new listeners.TextAttrListener(this, 27);

  @Override
  public final void setViewModel(LoginViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(DataBindingIds.viewModel);
    super.requestRebind();
  }



  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This replaces all pending bits with the initial bit only, which is enough because every
      // section includes 0x40.
      mDirtyFlags = 0x40L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  /**
   * Sends text changes to the current model. afterTextChanged uses value without a null check, so
   * b() only attaches this holder once a model is set.
   */
  public static class TextWatcherHolder implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
      public LoginViewModel value;

      public TextWatcherHolder() {}

      public final TextWatcherHolder setValue(LoginViewModel value) {
          this.value = value;
          // Returns null for a null model so that callers can skip attaching the watcher.
          return value == null ? null : this;
      }

      @Override
      public final void afterTextChanged(Editable s) {
          value.afterTextChanged(s);
      }

      public TextWatcherHolder(int i) {}
  }
}
