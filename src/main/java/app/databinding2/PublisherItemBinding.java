/*
 * Binds one publisher card to a PublisherViewModel: image, background colour, title, loading
 * overlay visibility and card clicks. Four LiveData fields of the view model are registered under
 * local ids 0 to 3. When one changes, onFieldChange sets its dirty bit and asks for a rebind, and
 * executeBindings later reads the bits, re-reads only the affected values and pushes them to the
 * views. mDirtyFlags is the shared state, and it is updated under synchronized(this).
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.fragment.ViewExtensionsKt;
import app.home.viewmodel.PublisherViewModel;
import app.resources.DataBindingIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public class PublisherItemBinding extends PublisherImageBinding implements ClickCallback {

  public PublisherItemBinding(final DataBindingComponent bindingComponent, final View root) {
    // mapBindings collects the layout's five tagged views into an array by index, which the
    // private constructor unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private PublisherItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[2]);
    this.imgPublisher.setTag(null);
    this.cardPublisher = (CardView) bindings[0];
    this.cardPublisher.setTag(null);
    this.lytBackground = (RelativeLayout) bindings[1];
    this.lytBackground.setTag(null);
    this.txtTitle = (AimTextView) bindings[3];
    this.txtTitle.setTag(null);
    this.frameLoading = (FrameLayout) bindings[4];
    this.frameLoading.setTag(null);
    setRootTag(root);
    // listeners
    this.mcallback13 = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted, and a value of another type throws ClassCastException at
    // the cast. Any other id returns false so the caller knows it was not handled.
    if (DataBindingIds.viewModel == variableId) {
      setViewModel(
          (PublisherViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids match the updateLiveDataRegistration calls in executeBindings: 0 imageUrl, 1
    // selected, 2 title, 3 color. Unknown ids report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelColor((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData ViewModelImageUrl, int fieldId) {
    // Only a whole-value change (_all) marks bit 0x1 dirty, and the other three handlers follow
    // the same pattern; returning true lets the base class schedule a rebind.
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelected(androidx.lifecycle.MutableLiveData ViewModelSelected, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelColor(androidx.lifecycle.MutableLiveData ViewModelColor, int fieldId) {
    if (fieldId == DataBindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass sets
    // fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PublisherViewModel viewModel = this.viewModel;
    java.lang.String viewModelImageUrlGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    java.lang.String viewModelColorGetValue = null;
    androidx.lifecycle.MutableLiveData viewModelImageUrl = null;
    androidx.lifecycle.MutableLiveData viewModelSelected = null;
    androidx.lifecycle.MutableLiveData viewModelTitle = null;
    androidx.lifecycle.MutableLiveData viewModelColor = null;
    java.lang.Boolean viewModelSelectedGetValue = null;
    boolean viewModelSelectedGetValueBoolean0 = false;
    int viewModelSelectedVISIBLEViewVISIBLEViewGONE = 0;

    // 0x3f covers the six input bits: 0x1 imageUrl, 0x2 selected, 0x4 title, 0x8 color, 0x10 view
    // model replaced, 0x20 full invalidation.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 is imageUrl plus a new view model or a full invalidation. For example, after
        // setViewModel only 0x10 is set, and 0x10 & 0x31 is non-zero, so the URL is read again;
        // the same holds for the other three masks.
        if ((dirtyFlags & 0x31L) != 0) {
          // read viewModel != null ? viewModel.imageUrl : null
          viewModelImageUrl = ((viewModel != null) ? viewModel.getImageUrl() : null);

          // Re-registering moves the observer onto the current LiveData, or drops it when the view
          // model or field is null, so later changes reach onFieldChange with id 0.
          updateLiveDataRegistration(0, viewModelImageUrl);

          if (viewModelImageUrl != null) {
            // read viewModel.imageUrl.getValue()
            viewModelImageUrlGetValue = (java.lang.String) viewModelImageUrl.getValue();
          }
        }
        if ((dirtyFlags & 0x32L) != 0) {
          // read viewModel != null ? viewModel.selected : null
          viewModelSelected = ((viewModel != null) ? viewModel.getSelected() : null);

          updateLiveDataRegistration(1, viewModelSelected);

          if (viewModelSelected != null) {
            // read viewModel.selected.getValue()
            viewModelSelectedGetValue = (java.lang.Boolean) viewModelSelected.getValue();
          }

          // safeUnbox turns a null Boolean into false, so a missing view model or unset value
          // hides the loading frame.
          viewModelSelectedGetValueBoolean0 = ViewDataBinding.safeUnbox(viewModelSelectedGetValue);
        if((dirtyFlags & 0x32L) != 0) {
          if(viewModelSelectedGetValueBoolean0) {
                // Marks in the local copy which branch of the visibility choice was taken: 0x80
                // for true, 0x40 for false.
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }

          // True gives View.VISIBLE and false gives View.GONE, which removes the frame from layout
          // rather than only hiding it.
          viewModelSelectedVISIBLEViewVISIBLEViewGONE = ((viewModelSelectedGetValueBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x34L) != 0) {
          // read viewModel != null ? viewModel.title : null
          viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);

          updateLiveDataRegistration(2, viewModelTitle);

          if (viewModelTitle != null) {
            // read viewModel.title.getValue()
            viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
          }
        }
        if ((dirtyFlags & 0x38L) != 0) {
          // read viewModel != null ? viewModel.color : null
          viewModelColor = ((viewModel != null) ? viewModel.getColor() : null);

          updateLiveDataRegistration(3, viewModelColor);

          if (viewModelColor != null) {
            // read viewModel.color.getValue()
            viewModelColorGetValue = (java.lang.String) viewModelColor.getValue();
          }
        }
    }
    // Each view write is guarded by the same mask as its read, so values left null by skipped
    // reads are never pushed to a view.
    if ((dirtyFlags & 0x31L) != 0) {
      app.ui4.ViewBindingsKt.setPublisherImageUrl(this.imgPublisher, viewModelImageUrlGetValue);
    }
    // Only a full invalidation (0x20) sets the listener; a plain setViewModel, bit 0x10, leaves
    // the existing listener in place.
    if ((dirtyFlags & 0x20L) != 0) {
      this.cardPublisher.setOnClickListener(mcallback13);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      ViewExtensionsKt.setBackgroundColor(this.lytBackground, viewModelColorGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      this.frameLoading.setVisibility(viewModelSelectedVISIBLEViewVISIBLEViewGONE);
    }
  }

  /**
   * Starts at -1 with all bits set, but the constructor's invalidateAll replaces it with 0x20
   * before any pass runs.
   */
  public long mDirtyFlags = -1L;
  // views
  public final CardView cardPublisher;
  public final RelativeLayout lytBackground;
  public final AimTextView txtTitle;
  public final FrameLayout frameLoading;
  // listeners
  public final ClickListenerAdapter mcallback13;

  @Override
  public final void setViewModel(PublisherViewModel viewModel) {
    // The field is written outside the lock; the 0x10 bit set under it is what makes
    // executeBindings re-read all four LiveData.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Observers of this binding's viewModel property are notified before the rebind is requested.
    notifyPropertyChanged(DataBindingIds.viewModel);
    super.requestRebind();
  }


  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    PublisherViewModel viewModel = this.viewModel;
    boolean viewModelNull = false;

    // True when a view model is set; clicks with none are ignored, and sourceId and the clicked
    // view are not consulted.
    viewModelNull = (viewModel) != (null);
    if (viewModelNull) {
      viewModel.onClick();
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so pending bits are replaced by 0x20. Every mask in
      // executeBindings includes 0x20, so the next pass rebuilds every view and re-attaches the
      // click listener.
      mDirtyFlags = 0x20L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero bit, including a lone 0x20, counts as a pending binding.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
}
