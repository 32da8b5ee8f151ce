/*
 * Drives the browser screen's views from a WebViewModel. It fills the progress bar from the
 * model's progress LiveData, shows or hides the overlay from its showProgress LiveData, and sends
 * close-button clicks to the model's close(). Setters and LiveData callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later takes and clears those bits under a lock
 * and writes only to the views whose inputs changed. The bit meanings are listed at the end of the
 * class.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.renvolia.framework.mvvvm.view.AIMWebView;

import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import web.WebViewModel;

public class ActivityBrowserBindingImpl extends ActivityBrowserBinding implements ClickCallback {
  
  /**
   * Maps the two views found by id, not by tag, to their slots 4 and 5 in the array built by
   * mapBindings.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  static {
    sViewsWithIds.put(IdRes.tlbMain, 4);
    sViewsWithIds.put(IdRes.webPage, 5);
  }
  
  /**
   * Starts with every bit set, but invalidateAll in the constructor replaces it with 0x8 before
   * any binding runs. It is read and written under this object's lock.
   */
  public long dirtyFlags = -1;
  
  public final ImageView btnClose;
  public final FrameLayout lytOverlay;
  
  /**
   * Listener with source id 1. It is the only listener, so _internalCallbackOnClick never checks
   * the id.
   */
  public final ClickListenerAdapter clickListener;
  
  public ActivityBrowserBindingImpl(androidx.databinding.DataBindingComponent component,
      View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
  }
  
  /**
   * Slots 3 to 5 go to the superclass fields: the progress bar, the toolbar layout and the web
   * view. Slots 0 to 2 are the root and the two views kept here. The closing invalidateAll
   * schedules the first full binding.
   */
  private ActivityBrowserBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
    super(component, view
        , (ProgressBar) bindings[3], (RelativeLayout) bindings[4], (AIMWebView) bindings[5]);
    ((RelativeLayout) bindings[0]).setTag(null);
    this.btnClose = (ImageView) bindings[1];
    this.btnClose.setTag(null);
    this.lytOverlay = (FrameLayout) bindings[2];
    this.lytOverlay.setTag(null);
    this.prgLoading.setTag(null);
    setRootTag(view);
    this.clickListener = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }
  
  /**
   * Overwrites all pending bits with 0x8 alone. That still gives a full pass, because masks 0xd
   * and 0xe in executeBindings both contain 0x8, so both LiveData values are re-read and the click
   * listener is attached.
   */
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }
  
  /**
   * Returns true while any bit is set, including the initial 0x8 until the first executeBindings
   * clears it.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  /**
   * Accepts only DataBindingIds.viewModel. For any other id it stores nothing and returns false.
   */
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (DataBindingIds.viewModel == variableId) {
      setViewModel((WebViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  /**
   * Bit 0x4 lies in both 0xd and 0xe. So a new model makes the next pass re-read and re-register
   * both LiveData objects from it, and a null model leaves them unregistered.
   */
  @Override
  public final void setViewModel(@Nullable WebViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(DataBindingIds.viewModel);
    requestRebind();
  }
  
  /**
   * Local field 0 is progress and 1 is showProgress, matching the slots passed to
   * updateLiveDataRegistration. Any other id is ignored.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelShowProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Marks bit 0x1 only for a whole-value change (_all) and returns true so that a rebind follows.
   * Other field ids return false.
   */
  private boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData ViewModelProgress, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same rule as for progress, but marks bit 0x2.
   */
  private boolean onChangeViewModelShowProgress(androidx.lifecycle.MutableLiveData ViewModelShowProgress, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  
  /**
   * Reads the model at click time, so a model set after the listener was attached is still
   * reached. With no model the click is dropped.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    WebViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.close();
    }
  }
  
  /**
   * Copies and clears the shared bits under the lock, so changes that arrive during the pass set
   * fresh bits for the next one.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelProgressJavaLangObjectBoxingSwitchVar1 = 0;
    WebViewModel viewModel = this.viewModel;
    boolean viewModelShowProgress = false;
    androidx.lifecycle.MutableLiveData viewModelShowProgressJavaLangObjectViewModelGetShowProgress = null;
    androidx.lifecycle.MutableLiveData viewModelProgress = null;
    int viewModelProgressJavaLangObjectUnboxViewModelProgress0 = 0;
    java.lang.Integer viewModelProgressJavaLangObjectViewModelGetProgress = null;
    java.lang.Boolean viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress = null;
    java.lang.Integer viewModelProgressJavaLangObjectBoxingViewModelProgress = null;
    java.lang.Boolean viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress0 = null;
    
    // Example: only progress changed, so flags is 0x1. 0x1 & 0xd is nonzero, so the bar is
    // updated; 0x1 & 0xe is zero, so the overlay is left alone.
    if ((dirtyFlags & 0xfL) != 0) {
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelProgress = viewModel.getProgress();
        }
        // Registers the progress LiveData as local field 0, so its changes return through
        // onFieldChange. A missing model passes null and leaves nothing registered.
        updateLiveDataRegistration(0, viewModelProgress);

        if (viewModelProgress != null) {
          // read viewModel.progress.getValue()
          viewModelProgressJavaLangObjectViewModelGetProgress = (java.lang.Integer) viewModelProgress.getValue();
        }
        viewModelProgressJavaLangObjectBoxingViewModelProgress = viewModelProgressJavaLangObjectViewModelGetProgress;
        // safeUnbox turns a null value into 0, so an unset progress shows an empty bar.
        viewModelProgressJavaLangObjectBoxingSwitchVar1 = ViewDataBinding.safeUnbox(viewModelProgressJavaLangObjectBoxingViewModelProgress);
      }
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          viewModelShowProgressJavaLangObjectViewModelGetShowProgress = viewModel.getShowProgress();
        }
        updateLiveDataRegistration(1, viewModelShowProgressJavaLangObjectViewModelGetShowProgress);

        if (viewModelShowProgressJavaLangObjectViewModelGetShowProgress != null) {
          // read viewModel.showProgress.getValue()
          viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress0 = (java.lang.Boolean) viewModelShowProgressJavaLangObjectViewModelGetShowProgress.getValue();
        }
        viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress = viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress0;
        // read safeUnbox(viewModel.showProgress.getValue())
        viewModelShowProgress = ViewDataBinding.safeUnbox(viewModelShowProgressJavaLangObjectBoxingViewModelShowProgress);
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelShowProgress) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        viewModelProgressJavaLangObjectUnboxViewModelProgress0 = (viewModelShowProgress) ? (View.VISIBLE) : (View.GONE);
      }
    }
    // The listener never changes, so it is attached only on the initial-binding pass.
    if ((dirtyFlags & 0x8L) != 0) {
      this.btnClose.setOnClickListener(this.clickListener);
    }
    // The local value defaults to 0, which equals View.VISIBLE, so writing it outside this mask
    // would show the overlay.
    if ((dirtyFlags & 0xeL) != 0) {
      this.lytOverlay.setVisibility(viewModelProgressJavaLangObjectUnboxViewModelProgress0);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.prgLoading.setProgress(viewModelProgressJavaLangObjectBoxingSwitchVar1);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.progress
      flag 1 (0x2L): viewModel.showProgress
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): initial binding
      flag 4 (0x10L): viewModel.showProgress ? VISIBLE : GONE
      flag 5 (0x20L): viewModel.showProgress ? VISIBLE : GONE
    flag mapping end*/
}
