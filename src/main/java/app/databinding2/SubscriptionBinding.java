/*
 * Binds a subscription offer layout to SubscribeViewModel. It maps 17 binding slots, one of which
 * is the binding of an included free-listen layout. It observes eight LiveData values and writes
 * them into text, image, visibility and background properties, and it routes five click sources to
 * view model methods. Each LiveData owns one dirty bit from 0x1 to 0x80, the view model owns 0x100
 * and full invalidation owns 0x200. executeBindings takes and clears those bits, re-registers and
 * reads only the dirty LiveData, then applies each view update under the same mask as its read.
 * The included binding is invalidated, given the lifecycle owner and its model, and executed in
 * the same pass.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.revenuecat.purchases.PackageType;

import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.FreeListenViewModel;
import app.resources.BR;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.subscribe.SubscribeViewModel;
import ie.dalmetix.core.model.offering.OfferingItem;

public class SubscriptionBinding extends PodcastSubscriptionBinding implements ClickCallback {
  /**
   * Sized to the same 17 slots that mapBindings fills in the constructor.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);

  public static final SparseIntArray sViewsWithIds;
  static {
    // The view in slot 2 contains the free_listen include, whose binding is placed in slot 13.
    sIncludes.setIncludes(2, 
      new String[] {"free_listen"},
      new int[] {13},
      new int[] {LayoutIds.free_listen});
    // Views that have ids but no binding expressions go to slots 14 to 16; they are handed to the
    // superclass and never get their tags cleared.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.imgHeader, 14);
    sViewsWithIds.put(IdRes.txtFreeListens, 15);
    sViewsWithIds.put(IdRes.lytSubscriptionTypes, 16);
  }

  // views
  public final ImageView btnClose;

  /**
   * Binding of the included free-listen layout. Invalidation, pending state, the lifecycle owner
   * and execution are all forwarded to it.
   */
  public final FreeListenBinding includedFreeListen;

  public final LinearLayout lytFreeListen;

  public final RelativeLayout lytAnnual;

  public final ImageView imgIcon;

  public final ProgressBar progressBar;

  public final TextView txtCheckSubscribe;

  public final TextView txtPlanName;

  public final TextView txtPrice;

  // listeners
  public final ClickListenerAdapter listenerCheckSubscribe;

  /**
   * Each adapter keeps the source id given in the constructor: close is 1, monthly is 2, annual is
   * 3, subscribe is 4 and check subscription is 5.
   */
  public final ClickListenerAdapter listenerClose;

  public final ClickListenerAdapter listenerSelectAnnual;

  public final ClickListenerAdapter listenerSelectMonthly;

  public final ClickListenerAdapter listenerSubscribe;

  // status bit map
  public long dirtyFlags = -1L;

  public SubscriptionBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // Walks the root once, filling 17 slots from view tags, the include table and the id-only
    // table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  // takes the views already mapped from the root
  private SubscriptionBinding(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // The superclass takes the views in slots 0, 4, 5, 6 and 10 and the id-only slots 14 to 16.
    // Fields such as btnSubscribe, lytPerMonth, rootContainer, txtSubTitle and txtTitle used below
    // come from there.
    super(bindingComponent, root, (Button) bindings[10], (FrameLayout) bindings[14],
        (RelativeLayout) bindings[6], (LinearLayout) bindings[16], (LinearLayout) bindings[0],
        (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[4]);
    this.btnSubscribe.setTag(null);
    this.imgIcon = (ImageView) bindings[1];
    this.imgIcon.setTag(null);
    this.lytPerMonth.setTag(null);
    this.progressBar = (ProgressBar) bindings[12];
    this.progressBar.setTag(null);
    this.rootContainer.setTag(null);
    this.txtCheckSubscribe = (TextView) bindings[11];
    this.txtCheckSubscribe.setTag(null);
    this.txtPlanName = (TextView) bindings[7];
    this.txtPlanName.setTag(null);
    this.txtPrice = (TextView) bindings[9];
    this.txtPrice.setTag(null);
    this.txtSubTitle.setTag(null);
    this.txtTitle.setTag(null);
    // Slot 13 holds the included binding object rather than a view.
    this.includedFreeListen = (FreeListenBinding) bindings[13];
    if (this.includedFreeListen != null) {
      // the included binding keeps a link to its containing binding
      setContainedBinding(this.includedFreeListen);
    }
    this.btnClose = (ImageView) bindings[3];
    this.btnClose.setTag(null);
    this.lytAnnual = (RelativeLayout) bindings[8];
    this.lytAnnual.setTag(null);
    this.lytFreeListen = (LinearLayout) bindings[2];
    this.lytFreeListen.setTag(null);
    // Stores this binding on the root so that later lookups from the root view find it.
    setRootTag(root);
    // listeners
    listenerCheckSubscribe = new ClickListenerAdapter(this, 5);
    listenerClose = new ClickListenerAdapter(this, 1);
    listenerSelectAnnual = new ClickListenerAdapter(this, 3);
    listenerSelectMonthly = new ClickListenerAdapter(this, 2);
    listenerSubscribe = new ClickListenerAdapter(this, 4);
    // Marks everything dirty so the first pass reads every value and attaches all five listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Assigns 0x200, which wipes any other bits; every group mask below includes 0x200, so
            // nothing is lost.
            dirtyFlags = 0x200L;
    }
    // The include is invalidated too, or its views would keep stale values after a full rebind.
    includedFreeListen.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included layout also counts as pending here.
    if (includedFreeListen.hasPendingBindings()) {
        return true;
      }
    return false;
  }

  @Override
  public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include needs the same owner to observe its own LiveData.
    includedFreeListen.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false with no change.
    if (BR.viewModel == variableId) {
      setViewModel((SubscribeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(final SubscribeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Every group mask below contains 0x100, so a new model causes all eight LiveData to be
      // re-registered and reread.
      dirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the id passed to updateLiveDataRegistration in executeBindings; id n sets
    // bit 1 << n, so id 3 sets 0x8.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOfferingItem((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelAnnualPrice((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 4 :
        return onChangeViewModelSelectedPackage((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 5 :
        return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 6 :
        return onChangeViewModelMonthlyPrice((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 7 :
        return onChangeViewModelRoot((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelOfferingItem(androidx.lifecycle.MutableLiveData ViewModelOfferingItem,
      int fieldId) {
    // LiveData changes arrive with field id BR._all; returning true tells ViewDataBinding that a
    // rebind is needed.
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescription(androidx.lifecycle.MutableLiveData ViewModelDescription, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelAnnualPrice(androidx.lifecycle.MutableLiveData ViewModelAnnualPrice, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedPackage(androidx.lifecycle.MutableLiveData ViewModelSelectedPackage,
      int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x20L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeViewModelMonthlyPrice(androidx.lifecycle.MutableLiveData ViewModelMonthlyPrice,
      int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }
  /**
   * Like the other seven handlers, but for the root flag: it sets bit 0x80, which drives the
   * visibility of the free-listen container.
   */
  private boolean onChangeViewModelRoot(androidx.lifecycle.MutableLiveData ViewModelRoot, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
          dirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that lands during this pass
      // is kept for the next one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // viewModel may be null; every read below is guarded and then leaves its local at null, false
    // or 0.
    final SubscribeViewModel viewModel = this.viewModel;
    String viewModelAnnualPrice = null;
    com.revenuecat.purchases.Package viewModelSelectedPackage = null;
    androidx.lifecycle.MutableLiveData viewModelOfferingItem = null;
    String viewModelOfferingItemGetValueImageUrl = null;
    String viewModelDescription = null;
    OfferingItem viewModelOfferingItemGetValue = null;
    Drawable lytAnnualBackground = null;
    String viewModelTitle = null;
    int viewModelLoadingVisibility = 0;
    PackageType viewModelSelectedPackageGetPackageType = null;
    androidx.lifecycle.MutableLiveData viewModelAnnualPrice1 = null;
    androidx.lifecycle.MutableLiveData viewModelLoading1 = null;
    Drawable lytPerMonthBackground = null;
    String viewModelMonthlyPrice = null;
    androidx.lifecycle.MutableLiveData viewModelSelectedPackage1 = null;
    androidx.lifecycle.MutableLiveData viewModelRoot = null;
    androidx.lifecycle.MutableLiveData viewModelTitle1 = null;
    androidx.lifecycle.MutableLiveData viewModelMonthlyPrice1 = null;
    int viewModelRootVisibility = 0;
    FreeListenViewModel viewModelFreeListensViewModel = null;
    androidx.lifecycle.MutableLiveData viewModelDescription1 = null;

    // 0x3ff covers all ten flag bits, so an empty flag set skips every read.
    if ((dirtyFlags & 0x3ffL) != 0) {

        // 0x301 is the offering-item bit plus the model and invalidate bits. For example, flags of
        // 0x100 after setViewModel enter this group and every other group.
        if ((dirtyFlags & 0x301L) != 0) {

            if (viewModel != null) {
              // read viewModel.offeringItem
              viewModelOfferingItem = viewModel.getOfferingItem();
            }
            // Id 0 ties this LiveData to case 0 of onFieldChange; passing null drops any earlier
            // observer in that slot.
            updateLiveDataRegistration(0, viewModelOfferingItem);


            if (viewModelOfferingItem != null) {
              // read viewModel.offeringItem.getValue()
              viewModelOfferingItemGetValue = (OfferingItem) viewModelOfferingItem.getValue();
            }

            // With no offering value the image URL stays null and is still passed to the image
            // adapter.
            if (viewModelOfferingItemGetValue != null) {
              // read viewModel.offeringItem.getValue().imageUrl
              viewModelOfferingItemGetValueImageUrl = viewModelOfferingItemGetValue.getImageUrl();
            }
        }
        if ((dirtyFlags & 0x302L) != 0) {

            if (viewModel != null) {
              // read viewModel.title
              viewModelTitle1 = viewModel.getTitle();
            }
            updateLiveDataRegistration(1, viewModelTitle1);


            if (viewModelTitle1 != null) {
              // read viewModel.title.getValue()
              viewModelTitle = (String) viewModelTitle1.getValue();
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {

            if (viewModel != null) {
              // read viewModel.description
              viewModelDescription1 = viewModel.getDescription();
            }
            updateLiveDataRegistration(2, viewModelDescription1);


            if (viewModelDescription1 != null) {
              // read viewModel.description.getValue()
              viewModelDescription = (String) viewModelDescription1.getValue();
            }
        }
        if ((dirtyFlags & 0x308L) != 0) {

            if (viewModel != null) {
              // read viewModel.annualPrice
              viewModelAnnualPrice1 = viewModel.getAnnualPrice();
            }
            updateLiveDataRegistration(3, viewModelAnnualPrice1);


            if (viewModelAnnualPrice1 != null) {
              // read viewModel.annualPrice.getValue()
              viewModelAnnualPrice = (String) viewModelAnnualPrice1.getValue();
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            if (viewModel != null) {
              // read viewModel.selectedPackage
              viewModelSelectedPackage1 = viewModel.getSelectedPackage();
            }
            updateLiveDataRegistration(4, viewModelSelectedPackage1);


            if (viewModelSelectedPackage1 != null) {
              // read viewModel.selectedPackage.getValue()
              viewModelSelectedPackage = (com.revenuecat.purchases.Package) viewModelSelectedPackage1.getValue();
            }

            // With no selected package, the type stays null, so both comparisons below are false.
            if (viewModelSelectedPackage != null) {
              // read viewModel.selectedPackage.getValue().getPackageType()
              viewModelSelectedPackageGetPackageType = viewModelSelectedPackage.getPackageType();
            }

            // read viewModel.selectedPackage.getValue().getPackageType() == PackageType.ANNUAL
            final boolean viewModelSelectedPackageGetPackageTypeANNUAL = (viewModelSelectedPackageGetPackageType) == (PackageType.ANNUAL);
            // read viewModel.selectedPackage.getValue().getPackageType() == PackageType.MONTHLY
            final boolean viewModelSelectedPackageGetPackageTypeMONTHLY = (viewModelSelectedPackageGetPackageType) == (PackageType.MONTHLY);
            if((dirtyFlags & 0x310L) != 0) {
              dirtyFlags |= viewModelSelectedPackageGetPackageTypeANNUAL ? 0x20000L : 0x10000L;
            }
            if((dirtyFlags & 0x310L) != 0) {
              dirtyFlags |= viewModelSelectedPackageGetPackageTypeMONTHLY ? 0x2000L : 0x1000L;
            }

            // the selected package gets the highlighted background
            lytAnnualBackground = AppCompatResources.getDrawable(lytAnnual.getContext(),
                viewModelSelectedPackageGetPackageTypeANNUAL
                     ? DrawableIds.shuffle_package_background_selected
                     : DrawableIds.shuffle_package_background);
            // Example: type ANNUAL gives the annual layout the selected background and the monthly
            // layout the plain one; a null type gives both the plain one.
            lytPerMonthBackground = AppCompatResources.getDrawable(lytPerMonth.getContext(),
                viewModelSelectedPackageGetPackageTypeMONTHLY
                     ? DrawableIds.shuffle_package_background_selected
                     : DrawableIds.shuffle_package_background);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            if (viewModel != null) {
              // read viewModel.loading
              viewModelLoading1 = viewModel.getLoading();
            }
            updateLiveDataRegistration(5, viewModelLoading1);


            // read safeUnbox(viewModel.loading.getValue())
            final boolean viewModelLoadingUnboxViewModelLoading = ViewDataBinding.safeUnbox(viewModelLoading1 != null ? (Boolean) viewModelLoading1.getValue() : null);
            if((dirtyFlags & 0x320L) != 0) {
              dirtyFlags |= viewModelLoadingUnboxViewModelLoading ? 0x8000L : 0x4000L;
            }

            // safeUnbox turns a null Boolean into false, so a missing model or value hides the
            // progress bar with GONE.
            viewModelLoadingVisibility = viewModelLoadingUnboxViewModelLoading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x340L) != 0) {

            if (viewModel != null) {
              // read viewModel.monthlyPrice
              viewModelMonthlyPrice1 = viewModel.getMonthlyPrice();
            }
            // Id 6 pairs with onChangeViewModelMonthlyPrice, which sets bit 0x40.
            updateLiveDataRegistration(6, viewModelMonthlyPrice1);


            if (viewModelMonthlyPrice1 != null) {
              // read viewModel.monthlyPrice.getValue()
              viewModelMonthlyPrice = (String) viewModelMonthlyPrice1.getValue();
            }
        }
        // The free-listen model comes from a plain getter, not LiveData, so it is refreshed only
        // when the model or invalidate bit is set.
        if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
            // read viewModel.freeListensViewModel
            viewModelFreeListensViewModel = viewModel.getFreeListensViewModel();
        }
        if ((dirtyFlags & 0x380L) != 0) {

            if (viewModel != null) {
              // read viewModel.root
              viewModelRoot = viewModel.isRoot();
            }
            // Id 7 links isRoot's LiveData to bit 0x80; a null LiveData removes the observer.
            updateLiveDataRegistration(7, viewModelRoot);


            // read safeUnbox(viewModel.root.getValue())
            final boolean viewModelRootUnboxViewModelRoot = ViewDataBinding.safeUnbox(viewModelRoot != null ? (Boolean) viewModelRoot.getValue() : null);
            if((dirtyFlags & 0x380L) != 0) {
              dirtyFlags |= viewModelRootUnboxViewModelRoot ? 0x800L : 0x400L;
            }

            // A false or missing root value uses INVISIBLE, which keeps the container's space,
            // while the progress bar above uses GONE.
            viewModelRootVisibility = viewModelRootUnboxViewModelRoot ? View.VISIBLE : View.INVISIBLE;
        }
    }
    // View updates begin only after every read, and each one is guarded by the same mask as the
    // read that produced its value.
    if ((dirtyFlags & 0x310L) != 0) {
      this.lytAnnual.setBackground(lytAnnualBackground);
      this.lytPerMonth.setBackground(lytPerMonthBackground);
    }
    // Listeners are attached only on full invalidation; they read this.viewModel at click time, so
    // a model swap needs no reattachment.
    if ((dirtyFlags & 0x200L) != 0) {
      this.btnClose.setOnClickListener(listenerClose);
      this.btnSubscribe.setOnClickListener(listenerSubscribe);
      this.lytAnnual.setOnClickListener(listenerSelectAnnual);
      this.lytPerMonth.setOnClickListener(listenerSelectMonthly);
      this.txtCheckSubscribe.setOnClickListener(listenerCheckSubscribe);
    }
    if ((dirtyFlags & 0x301L) != 0) {
      // Image loading goes through the app's binding adapter with the URL, which may be null.
      app.ui4.ViewBindingsKt.setImageUrl(this.imgIcon, viewModelOfferingItemGetValueImageUrl);
    }
    if ((dirtyFlags & 0x320L) != 0) {
      this.progressBar.setVisibility(viewModelLoadingVisibility);
    }
    if ((dirtyFlags & 0x380L) != 0) {
      this.lytFreeListen.setVisibility(viewModelRootVisibility);
    }
    if ((dirtyFlags & 0x300L) != 0) {
      // Hands the model to the include; that binding's own pass applies it.
      this.includedFreeListen.setViewModel(viewModelFreeListensViewModel);
    }
    if ((dirtyFlags & 0x340L) != 0) {
      // txtPlanName shows the monthly price string.
      TextViewBindingAdapter.setText(this.txtPlanName, viewModelMonthlyPrice);
    }
    if ((dirtyFlags & 0x308L) != 0) {
      // txtPrice shows the annual price string.
      TextViewBindingAdapter.setText(this.txtPrice, viewModelAnnualPrice);
    }
    if ((dirtyFlags & 0x304L) != 0) {
      TextViewBindingAdapter.setText(this.txtSubTitle, viewModelDescription);
    }
    if ((dirtyFlags & 0x302L) != 0) {
      TextViewBindingAdapter.setText(this.txtTitle, viewModelTitle);
    }
    // Runs the include's pending bindings in this same pass, after its model has been set above.
    executeBindingsOn(includedFreeListen);
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
    // Source ids match the adapters made in the constructor; a null model drops the click, and
    // unknown ids are ignored.
    switch(sourceId) {
      case 5 : {
        // viewModel.onCheckSubscribe()
        final SubscribeViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.onCheckSubscribe();
        }
        break;
      }
      case 1 : {
        // viewModel.onClose()
        final SubscribeViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.onClose();
        }
        break;
      }
      case 3 : {
        // viewModel.onSelectAnnual()
        final SubscribeViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.onSelectAnnual();
        }
        break;
      }
      case 2 : {
        // viewModel.onSelectMonthly()
        final SubscribeViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.onSelectMonthly();
        }
        break;
      }
      case 4 : {
        // viewModel.onSubscribe()
        final SubscribeViewModel viewModel = this.viewModel;
        // viewModel != null
        if (viewModel != null) {
          viewModel.onSubscribe();
        }
        break;
      }
    }
  }
}
