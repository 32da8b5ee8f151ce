/*
 * Binds the debug home screen: three click rows call the view model's bug report, screenshot
 * report and login actions, and a fourth row is shown or hidden from the view model's
 * showLoginButton LiveData. State flows through dirty bits: 1 when the LiveData changes, 2 when a
 * view model is set, 4 on invalidateAll. executeBindings takes and clears the bits under the lock,
 * recomputes visibility when any of bits 1, 2, 4 is set, and attaches the click listeners only on
 * a full invalidate. Clicks reach _internalCallbackOnClick through the ClickListenerAdapter ids 1,
 * 2 and 3.
 */
package debug.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import debug.DebugViewModel;
import app.databinding3.PropertyIds;

public class FragmentDebugHomeBindingImpl extends FragmentDebugHomeBinding implements ClickCallback {

  /**
   * Starts all ones, but the constructor's invalidateAll overwrites it with 4 before any binding
   * runs.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout sendBugReportLayout;

  public final LinearLayout sendBugReportWithScreenshotLayout;

  public final LinearLayout hiddenLayout;

  public final LinearLayout loginLayout;

  public final ClickListenerAdapter bugReportListener;

  public final ClickListenerAdapter loginListener;

  public final ClickListenerAdapter screenshotListener;

  public FragmentDebugHomeBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // One local field: slot 0 is the showLoginButton LiveData.
    super(root, 1, bindingComponent);

    // Five slots: root at 0 and the four rows at 1 to 4, as cast below.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null);
    this.hiddenLayout = (LinearLayout) bindings[3];
    this.hiddenLayout.setTag(null);
    this.loginLayout = (LinearLayout) bindings[4];
    this.loginLayout.setTag(null);
    this.sendBugReportLayout = (LinearLayout) bindings[1];
    this.sendBugReportLayout.setTag(null);
    this.sendBugReportWithScreenshotLayout = (LinearLayout) bindings[2];
    this.sendBugReportWithScreenshotLayout.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);

    this.setRootTag(root);
    // The id given to each adapter selects the case in _internalCallbackOnClick: 1 calls
    // sendBugReport, 2 sendBugReportWithScreenshot, 3 login.
    this.bugReportListener = new ClickListenerAdapter(this, 2);
    this.loginListener = new ClickListenerAdapter(this, 3);
    this.screenshotListener = new ClickListenerAdapter(this, 1);

    invalidateAll();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
    boolean dataBound = false;
    // Only field 0, the showLoginButton LiveData, is registered; a whole-value change sets bit 1
    // so the next pass recomputes visibility.
    if (localFieldId == 0) {
      final LiveData showLoginButton = (LiveData) observable;
      if (PropertyIds._all == fieldId) {
        synchronized (this) {
          dirtyFlags |= 1L;
        }
        dataBound = true;
      }
    }
    return dataBound;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear under the lock so changes arriving during the pass raise fresh bits and
      // schedule another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final DebugViewModel viewModel = mViewModel;
    int viewModelShowLoginButtonViewVISIBLEViewGONE = 0;
    // Mask 7 covers LiveData change, new view model and full invalidate. Example: after
    // setViewModel the flags are 2, so visibility is recomputed but listeners are not reattached.
    final long viewModelShowLoginButton = dirtyFlags & 7L;

    // view visibility
    boolean viewModelShowLoginButtonViewVISIBLE = false;
    if (viewModelShowLoginButton != 0) {
      LiveData showLoginButton = null;
      if (viewModel != null) {
        showLoginButton = viewModel.getShowLoginButton();
      }
      // Re-registers the observer on the current LiveData, or clears it when there is none, so a
      // replaced view model stops feeding old values.
      this.updateLiveDataRegistration(0, showLoginButton);
      Boolean value = null;
      if (showLoginButton != null) {
        value = (Boolean) showLoginButton.getValue();
      }
      // A missing LiveData or a null value unboxes to false, which hides the row.
      viewModelShowLoginButtonViewVISIBLE = ViewDataBinding.safeUnbox(value);
      if (viewModelShowLoginButton != 0) {
        if (viewModelShowLoginButtonViewVISIBLE) {
          // Bits 16 and 8 record which branch was taken and are only held in the local copy.
          dirtyFlags |= 16L;
        }
        else {
          dirtyFlags |= 8L;
        }
      }
      viewModelShowLoginButtonViewVISIBLEViewGONE = viewModelShowLoginButtonViewVISIBLE ? View.VISIBLE : View.GONE;
    }
    // Click Action Listeners
    final long debugisUatDebug3 = dirtyFlags & 4L;
    // Listeners are set once per full invalidate; they read mViewModel at click time, so a new
    // view model needs no rebinding.
    if ((debugisUatDebug3 != 0)) {
      this.sendBugReportLayout.setOnClickListener(this.screenshotListener);
      this.sendBugReportWithScreenshotLayout.setOnClickListener(this.bugReportListener);
      this.loginLayout.setOnClickListener(this.loginListener);
    }
    if ((dirtyFlags & 7L) != 0) {
      // Guarded by the same mask as the computation, so the row is only touched when its value was
      // recomputed.
      this.hiddenLayout.setVisibility(viewModelShowLoginButtonViewVISIBLEViewGONE);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 4 alone implies all work, since it is part of the visibility mask as well as the
      // listener check.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(final int variableId, final Object value) {
    boolean variableSet = true;
    if (PropertyIds.viewModel == variableId) {
      setViewModel((DebugViewModel) value);
    }
    else {
      // Unknown ids are reported as not set so the caller can try elsewhere.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(final DebugViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 2 makes the next pass re-read and re-observe the new view model's LiveData.
      dirtyFlags |= 2L;
    }
    // Notifies observers of this binding that its viewModel property changed, then schedules the
    // pass.
    notifyPropertyChanged(PropertyIds.viewModel);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(final int id, final View view) {
    // localize variables for thread safety
    final DebugViewModel debugStatusTextViewModel = mViewModel;
    // With no view model set, a click does nothing.
    switch (id) {
      case 1: {
        if (debugStatusTextViewModel != null) {
          debugStatusTextViewModel.sendBugReport();
        }
        return;
      }
      case 2: {
        if (debugStatusTextViewModel != null) {
          debugStatusTextViewModel.sendBugReportWithScreenshot();
        }
        return;
      }
      case 3: {
        if (debugStatusTextViewModel != null) {
          debugStatusTextViewModel.login();
        }
      }
    }
  }
}
