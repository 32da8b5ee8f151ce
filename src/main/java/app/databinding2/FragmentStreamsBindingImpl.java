package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.toolbar.CollapsingToolbarViewModel;
import app.resources.BR;
import app.resources.IdRes;

/**
 * Toolbar binding; bit 0x1 tracks the title, 0x2 a new view model, 0x4 the first bind.
 */
public class FragmentStreamsBindingImpl extends StreamsBinding implements ClickCallback {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 and 4 are found by id and passed to the base class, not retagged.
    sViewsWithIds.put(IdRes.collapsingToolbar, 3);
    sViewsWithIds.put(IdRes.recItems, 4);
  }

  // views
  public final ImageView imgBack;

  public final AimTextView txtTitle;

  // listeners
  public final ClickListenerAdapter listenerClose;

  // status bit map
  public long dirtyFlags = -1L;

  public FragmentStreamsBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // Five slots: 0 the coordinator, 1 the back image, 2 the title, 3 and 4 the id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // takes the views already mapped from the root
  private FragmentStreamsBindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, (CollapsingToolbarLayout) bindings[3], (RecyclerView) bindings[4]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    this.imgBack = (ImageView) bindings[1];
    this.imgBack.setTag(null);
    this.txtTitle = (AimTextView) bindings[2];
    this.txtTitle.setTag(null);
    setRootTag(root);
    // listeners
    listenerClose = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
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
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CollapsingToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(final CollapsingToolbarViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x2 falls in the 0x7 mask, so a new view model rereads and reobserves the title.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the title registered by updateLiveDataRegistration(0, ...) in b().
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final CollapsingToolbarViewModel viewModel = this.viewModel;
    String viewModelTitle = null;
    androidx.lifecycle.MutableLiveData viewModelTitle1 = null;

    if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
              // read viewModel.title
              viewModelTitle1 = viewModel.getTitle();
            }
        // Registering null when the view model or title is missing drops the earlier observation.
        updateLiveDataRegistration(0, viewModelTitle1);


            if (viewModelTitle1 != null) {
              // read viewModel.title.getValue()
              viewModelTitle = (String) viewModelTitle1.getValue();
            }
    }
    // The close listener is attached only on the first bind; it reads the view model when clicked.
    if ((dirtyFlags & 0x4L) != 0) {
      this.imgBack.setOnClickListener(listenerClose);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A missing view model or title writes a null title to the view.
      TextViewBindingAdapter.setText(this.txtTitle, viewModelTitle);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
    // viewModel.close()
    final CollapsingToolbarViewModel viewModel = this.viewModel;
    // viewModel != null
    if (viewModel != null) {
      viewModel.close();
    }
  }
}
