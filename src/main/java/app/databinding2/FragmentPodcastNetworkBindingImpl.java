package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers.MinoZaFragmentVM;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.ui4.ViewBindingsKt;
import app.home.viewmodel.FreeListenViewModel;

/**
 * Binds the publisher screen to a MinoZaFragmentVM; bits 0-4 of dirtyFlags track the five
 * observed LiveData fields, bit 5 (32) the view model and bit 6 (64) the one-time listener setup.
 */
public class FragmentPodcastNetworkBindingImpl extends FragmentPodcastNetworkBinding implements ClickCallback {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at all bits set so nothing is treated as clean before the constructor's invalidateAll
     * resets it to 64.
     */
    public long dirtyFlags = -1L;

    // Click callbacks
    public final ClickListenerAdapter callbackShare;
    public final ClickListenerAdapter callbackClose;
    public final ClickListenerAdapter callbackSubscribe;

    // Views
    public final FreeListenBinding freeListenBinding;
    public final RelativeLayout lytFreeTrial;
    public final LinearLayout lytShare;
    public final TextView txtEntitlement;
    public final TextView txtPrice;
    public final Button btnSubscribe;
    public final ImageView imgClose;


    static {
        // Fifteen binding slots: 0-9 are tagged views, 10 is the included free_listen layout,
        // 11-14 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits under slot 4, so the free_listen binding comes back in slot 10.
        sIncludes.setIncludes(4, new String[]{"free_listen"}, new int[]{10}, new int[]{LayoutIds.free_listen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.lytHeader, 11);
        sViewsWithIds.put(IdRes.lytDescription, 12);
        sViewsWithIds.put(IdRes.lytPerMonth, 13);
        sViewsWithIds.put(IdRes.tlbMain, 14);
    }

    public FragmentPodcastNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps every tagged and id view under root into the 15-slot array once, so the constructor
        // can cast by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, FragmentPodcastNetworkBindingImpl.sIncludes, FragmentPodcastNetworkBindingImpl.sViewsWithIds));
    }

    // The views are mapped once and then handed over here
    private FragmentPodcastNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order here must match the base constructor's parameters; slots 11-14 come from
        // sViewsWithIds, the rest from layout tags.
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[12], (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[13], (LinearLayout) bindings[14]);
        // Tags are cleared after mapping so the binding tags do not stay on the views.
        imgHeader.setTag(null);
        lytEntitlement.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        txtPrice = (TextView) bindings[3];
        txtPrice.setTag(null);
        LinearLayout lytPrice = (LinearLayout) bindings[4];
        lytPrice.setTag(null);
        freeListenBinding = (FreeListenBinding) bindings[10];
        // Making this binding the included binding's container lets its changes mark this binding
        // as pending.
        if (freeListenBinding != null) {
            setContainedBinding(freeListenBinding);
        }
        txtEntitlement = (TextView) bindings[5];
        txtEntitlement.setTag(null);
        btnSubscribe = (Button) bindings[6];
        btnSubscribe.setTag(null);
        lytFreeTrial = (RelativeLayout) bindings[7];
        lytFreeTrial.setTag(null);
        lytShare = (LinearLayout) bindings[8];
        lytShare.setTag(null);
        imgClose = (ImageView) bindings[9];
        imgClose.setTag(null);
        setRootTag(root);
        // listeners
        callbackShare = new ClickListenerAdapter(this, 2);
        callbackClose = new ClickListenerAdapter(this, 3);
        callbackSubscribe = new ClickListenerAdapter(this, 1);
        // Invalidate all
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int lytFreeTrailVisibility = View.GONE;
        FreeListenViewModel vmFreeListen = null;
        boolean isPurchased = false;
        boolean isEntitlementHidden;
        int lytEntitlementVisibility = View.GONE;
        String headerUrl = null;
        String description = null;
        String monthly = null;
        // Flags are read and cleared under the lock, so changes reported during the rebind land in
        // a fresh set and are not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MinoZaFragmentVM vm = this.viewModel;
        // 127 covers bits 0-6; only those bits need view-model values.
        if ((dirtyFlags & 127) != 0) {
            // 97 is 64 | 32 | 1: a full rebind, a new view model, or a monthlyPrice change.
            if ((dirtyFlags & 97) != 0) {
                MutableLiveData monthlyLive;
                if (vm != null)
                    monthlyLive = vm.getMonthlyPrice();
                else
                    monthlyLive = null;
                // Slot 0 must match case 0 in k, which sets bit 1 when this LiveData changes.
                updateLiveDataRegistration(0, monthlyLive);
                if (monthlyLive != null)
                    monthly = (String) monthlyLive.getValue();
            }
            if ((dirtyFlags & 98) != 0) {
                MutableLiveData hideEntitlementLive;
                if (vm != null)
                    hideEntitlementLive = vm.getHideEntitlement();
                else
                    hideEntitlementLive = null;
                updateLiveDataRegistration(1, hideEntitlementLive);
                if (hideEntitlementLive != null)
                    isEntitlementHidden = ViewDataBinding.safeUnbox((Boolean) hideEntitlementLive.getValue());
                else
                    isEntitlementHidden = false;
                // Bits 256 and 128 only record which branch was taken; nothing below reads them.
                if ((dirtyFlags & 98) != 0) {
                    if (isEntitlementHidden)
                        dirtyFlags |= 256;
                    else
                        dirtyFlags |= 128;
                }
                if (isEntitlementHidden)
                    lytEntitlementVisibility = View.GONE;
                else
                    lytEntitlementVisibility = View.VISIBLE;
            }
            // 100 is 64 | 32 | 4, the header image bit.
            if ((dirtyFlags & 100) != 0) {
                MutableLiveData headerUrlLive;
                if (vm != null) {
                    headerUrlLive = vm.getHeaderImage();
                }
                else headerUrlLive = null;
                updateLiveDataRegistration(2, headerUrlLive);
                if (headerUrlLive != null)
                    headerUrl = (String) headerUrlLive.getValue();
            }
            // 104 is 64 | 32 | 8, the purchased bit.
            if ((dirtyFlags & 104) != 0) {
                MutableLiveData isPurchasedLive;
                if (vm != null)
                    isPurchasedLive = vm.isPurchased();
                else
                    isPurchasedLive = null;
                updateLiveDataRegistration(3, isPurchasedLive);
                if (isPurchasedLive != null) {
                    Boolean _isPurchased = (Boolean) isPurchasedLive.getValue();
                    isPurchased = ViewDataBinding.safeUnbox(_isPurchased);
                }
                if ((dirtyFlags & 104) != 0) {
                    if (isPurchased)
                        dirtyFlags |= 1024;
                    else
                        dirtyFlags |= 512;
                }
                // The free-trial layout is visible only when purchased is true; null or false
                // hides it.
                if (isPurchased)
                    lytFreeTrailVisibility = View.VISIBLE;
                else
                    lytFreeTrailVisibility = View.GONE;
            }
            // The nested view model is passed on whenever the binding is fully rebound or the view
            // model is replaced (96 = 64 | 32).
            if ((dirtyFlags & 96) != 0 && vm != null)
                vmFreeListen = vm.getFreeListensViewModel();
            // 112 is 64 | 32 | 16; the offering description is shown in txtPrice, not in a
            // description view.
            if ((dirtyFlags & 112) != 0) {
                MutableLiveData offeringDescriptionLive;
                if (vm != null)
                    offeringDescriptionLive = vm.getOfferingDescription();
                else
                    offeringDescriptionLive = null;
                updateLiveDataRegistration(4, offeringDescriptionLive);
                if (offeringDescriptionLive != null)
                    description = (String) offeringDescriptionLive.getValue();
            }

        }

        if ((dirtyFlags & 100) != 0)
            ViewBindingsKt.setImage(imgHeader, headerUrl);
        if ((dirtyFlags & 98) != 0)
            lytEntitlement.setVisibility(lytEntitlementVisibility);
        if ((dirtyFlags & 112) != 0)
            TextViewBindingAdapter.setText(txtPrice, description);
        // Runs even when vm is null, so the included binding is cleared along with this one.
        if ((96 & dirtyFlags) != 0)
            freeListenBinding.setViewModel(vmFreeListen);
        // The monthly price is shown in txtEntitlement.
        if ((dirtyFlags & 97) != 0)
            TextViewBindingAdapter.setText(txtEntitlement, monthly);
        // Listeners are attached only on a full rebind; they read viewModel at click time, so
        // replacing the view model does not need them again.
        if ((dirtyFlags & 64) != 0) {
            btnSubscribe.setOnClickListener(callbackSubscribe);
            lytShare.setOnClickListener(callbackShare);
            imgClose.setOnClickListener(callbackClose);
        }
        if ((dirtyFlags & 104) != 0)
            lytFreeTrial.setVisibility(lytFreeTrailVisibility);
        // Runs on every pass, so the include's own pending changes are applied with this one.
        executeBindingsOn(freeListenBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding is still pending while the included binding has unapplied changes.
        return freeListenBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 64L;
        }
        // The include is invalidated too, so a full rebind here also redraws it.
        freeListenBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelMonthlyPrice((MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelHideEntitlement((MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelHeaderImage((MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeViewModelPurchased((MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeViewModelOfferingDescription((MutableLiveData) object, fieldId);
            }
        }
        // Unknown slots report no change and trigger no rebind.
        return false;
    }

    private boolean onChangeViewModelMonthlyPrice(final MutableLiveData viewModelMonthlyPrice, final int fieldId) {
        // Only the catch-all field id marks the value dirty; other ids are ignored.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHideEntitlement(final MutableLiveData viewModelHideEntitlement, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeaderImage(final MutableLiveData viewModelHeaderImage, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPurchased(final MutableLiveData viewModelPurchased, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelOfferingDescription(final MutableLiveData viewModelOfferingDescription, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        freeListenBinding.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((MinoZaFragmentVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void setViewModel(final MinoZaFragmentVM ViewModel) {
        // Null is accepted; executeBindings then unregisters every LiveData and clears the views.
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 forces every value-dependent block in executeBindings to run again.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // 1: subscribe, 2: share, 3: close
        switch (sourceId) {
            case 1: {
                final MinoZaFragmentVM viewModelShareCallbackAndroidViewViewOnClickListener3 = viewModel;
                if (viewModelShareCallbackAndroidViewViewOnClickListener3 != null) {
                    viewModelShareCallbackAndroidViewViewOnClickListener3.onSubscribe();
                }
                break;
            }
            case 2: {
                final MinoZaFragmentVM viewModelShareCallbackAndroidViewViewOnClickListener2 = viewModel;
                if (viewModelShareCallbackAndroidViewViewOnClickListener2 != null) {
                    viewModelShareCallbackAndroidViewViewOnClickListener2.onShare();
                }
                break;
            }
            case 3: {
                final MinoZaFragmentVM viewModelShareCallbackAndroidViewViewOnClickListener = viewModel;
                if (viewModelShareCallbackAndroidViewViewOnClickListener != null) {
                    viewModelShareCallbackAndroidViewViewOnClickListener.onClose();
                }
                break;
            }
        }
    }
}
