/*
 * Binds an email verification layout that has two buttons. The constructor maps three views from
 * the root, clears their tags, creates one click adapter per button and marks the binding fully
 * dirty. The next executeBindings attaches those adapters. A click then returns through
 * _internalCallbackOnClick and calls the activity returned by the current view model. dirtyFlags
 * is read and written under synchronized(this): bit 0x1 marks a view model change and bit 0x2 a
 * full invalidation.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import com.renvolia.framework.mvvvm.view.AimButton;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.emailverify2.EmailVerificationActivity;
import app.resources.BR;

import auth4.VerifyEmailViewModel;

public class FragmentEmailVerifBindingImpl extends EmailVerifBinding implements ClickCallback {
  // views
  public final AimButton btnHome;

  public final AimButton btnSendEmail;

  // listeners
  public final ClickListenerAdapter callbackHome;

  public final ClickListenerAdapter callbackSendEmail;

  // status bit map
  public long dirtyFlags = -1L;

  public FragmentEmailVerifBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // mapBindings collects three tagged views from root into slots 0 to 2; no included layouts and
    // no id-only views are needed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  // takes the views already mapped from the root
  private FragmentEmailVerifBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(root, 0, bindingComponent);
    this.btnHome = (AimButton) bindings[2];
    // Clears the tag the layout used to locate this view, now that it is held in a field.
    this.btnHome.setTag(null);
    this.btnSendEmail = (AimButton) bindings[1];
    this.btnSendEmail.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so that later lookups from that view find it.
    setRootTag(root);
    // listeners
    callbackHome = new ClickListenerAdapter(this, 2);
    callbackSendEmail = new ClickListenerAdapter(this, 1);
    // Marks everything dirty so the first binding pass attaches the click listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Assigns rather than ORs, which also drops bit 0x1; bit 0x2 alone makes
            // executeBindings do all of its work.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including a bare 0x1 from setViewModel, counts as pending.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and leaves the binding unchanged.
    if (BR.viewModel == variableId) {
      setViewModel((VerifyEmailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(final VerifyEmailViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // executeBindings tests only bit 0x2, so a new model changes no view now; the click handlers
      // read this.viewModel when a click happens.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // This binding registers no observable fields, so no change notification needs a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so changes that arrive during the pass
      // set fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // Example: right after construction the flags are 0x2, so both listeners are attached; after
    // setViewModel alone the flags are 0x1 and nothing is set.
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnSendEmail.setOnClickListener(callbackSendEmail);
      this.btnHome.setOnClickListener(callbackHome);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
    // Source 2 calls showHome and source 1 calls sendEmail; any other id is ignored.
    switch(sourceId) {
      case 2 : {
        // viewModel.getEmailVerifVM().showHome()
        final VerifyEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {

          // If the view model or its activity is null, the click is dropped without effect.
          final EmailVerificationActivity viewModelEmailVerifVM = viewModel.getEmailVerifVM();
          // viewModel.getEmailVerifVM() != null

          if (viewModelEmailVerifVM != null) {
            viewModelEmailVerifVM.showHome();
          }
        }
        break;
      }
      case 1 : {
        // viewModel.getEmailVerifVM().sendEmail()
        final VerifyEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {

          final EmailVerificationActivity viewModelEmailVerifVM = viewModel.getEmailVerifVM();
          // viewModel.getEmailVerifVM() != null

          if (viewModelEmailVerifVM != null) {
            viewModelEmailVerifVM.sendEmail();
          }
        }
        break;
      }
    }
  }
}
