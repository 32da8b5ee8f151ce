/*
 * Binds the onboarding screen's layout to an OnboardingViewModel. The only link to the views is
 * the Get Started button, whose clicks go to getStarted(). Pending work is kept in dirtyFlags.
 * executeBindings only attaches the click listener, on the initial-binding pass (bit 0x2).
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.obrovex.viewpagify.ViewPagify;
import com.renvolia.framework.mvvvm.view.AimButton;

import app.res2.StringIds;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import onboarding.OnboardingViewModel;

public class ActivityOnboardingBindingImpl extends OnboardingBaseBinding implements ClickCallback {
  
  /**
   * Four views are found by id and placed in slots 2 to 5 of the bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(IdRes.pgrOnboardingText, 2);
    sViewsWithIds.put(IdRes.lytScrollIndicatorContainer, 3);
    sViewsWithIds.put(IdRes.lytScrollIndicator, 4);
    sViewsWithIds.put(IdRes.pgrOnboarding, 5);
  }
  
  /**
   * Every bit stays set until invalidateAll in the constructor replaces them with 0x2.
   */
  public long dirtyFlags = -1;
  
  public final ClickListenerAdapter getStartedListener;
  
  public ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent component,
      View view) {
    // Gathers the layout's six bound views. Slot 1 is the button and slot 0 is the root.
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
  }
  
  private ActivityOnboardingBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    super(component, view
        , (AimButton) bindings[1], (LinearLayout) bindings[4], (RelativeLayout) bindings[3], (ViewPagify) bindings[5], (ViewPager) bindings[2]);
    // The root's tag is cleared, but the button's tag is set to the font_semi_bold string
    // resource, so it keeps a non-null tag after binding.
    this.btnGetStarted.setTag(this.btnGetStarted.getResources().getString(StringIds.font_semi_bold));
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(view);
    this.getStartedListener = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }
  
  /**
   * Leaves only the initial-binding bit, which is the only bit executeBindings checks.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (DataBindingIds.viewModel == variableId) {
      setViewModel((OnboardingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * Sets bit 0x1, which executeBindings never tests, so a new model causes no view update. Clicks
   * still reach it because the callback reads the field when the click happens.
   */
  @Override
  public final void setViewModel(@Nullable OnboardingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(DataBindingIds.viewModel);
    requestRebind();
  }
  
  /**
   * No LiveData or observable field is registered, so every change notice is declined.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  /**
   * With no model set, a click does nothing.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    OnboardingViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.getStarted();
    }
  }
  
  /**
   * Copies and clears the flags under the lock before attaching the listener.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.btnGetStarted.setOnClickListener(this.getStartedListener);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): initial binding
    flag mapping end*/
}
