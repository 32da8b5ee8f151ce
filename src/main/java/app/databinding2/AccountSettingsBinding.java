/*
 * Binds an account settings screen to AccountSettingsViewModel. The constructor captures 27 mapped
 * views and numbered listeners, and executeBindings then copies live data values into switches,
 * texts, visibility, alpha and backgrounds. Shared state is the mDirtyFlags bit mask:
 * onFieldChange sets bits 0x1 to 0x40 when one of seven observed live data slots changes,
 * setViewModel sets 0x80 and invalidateAll sets 0x100. executeBindings takes and clears the mask,
 * then refreshes only the views whose masks it hits. Clicks and switch toggles come back through
 * the numbered listeners into the two _internalCallback methods, which call the matching view
 * model method only when a view model is set.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.CheckedCallbacks;
import callback.CheckedListener;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.DataBindingIds;
import app.settings2.AccountSettingsViewModel;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * btnSignIn and mViewModel are not declared here and come from ProfileBinding; this class also
 * receives its own click and checked callbacks through the ClickCallback and CheckedCallbacks
 * interfaces.
 */
public class AccountSettingsBinding extends ProfileBinding implements ClickCallback, CheckedCallbacks {

    /**
     * Each mboundViewN holds the view at index N of the mapped bindings array, so mboundView13 is
     * bindings[13]; the number is that index and nothing more.
     */
    public final LinearLayout mboundView10;
    public final LinearLayout mboundView11;
    public final LinearLayout mboundView12;
    public final SwitchCompat mboundView13;
    public final LinearLayout mboundView14;
    public final SwitchCompat mboundView15;
    public final LinearLayout mboundView16;
    public final SwitchCompat mboundView17;
    public final LinearLayout mboundView18;
    public final AimTextView mboundView19;
    public final LinearLayout mboundView2;
    public final SwitchCompat mboundView20;
    public final AimTextView mboundView21;
    public final AimTextView mboundView22;
    public final AimTextView mboundView23;
    public final AimTextView mboundView24;
    public final RelativeLayout mboundView25;
    public final RelativeLayout mboundView26;
    public final LinearLayout mboundView4;
    public final AimTextView mboundView5;
    public final AimTextView mboundView6;
    public final AimTextView mboundView7;
    public final LinearLayout mboundView8;
    public final LinearLayout mboundView9;
    /**
     * The header close image, taken from bindings[1]; its clicks go to mCallback1, which ends in
     * the view model's close().
     */
    public final ImageView tMainHeaderSettingsSettingsClose;
    // listeners
    public final CheckedListener mCallback10;
    /**
     * Each mCallbackN is built with the number N, and N is the sourceId the two dispatch methods
     * switch on; the CheckedListener ones (10, 11, 13) reach _internalCallbackOnCheckedChanged and
     * the ClickListenerAdapter ones reach _internalCallbackOnClick.
     */
    public final CheckedListener mCallback11;
    public final ClickListenerAdapter mCallback12;
    public final CheckedListener mCallback13;
    public final ClickListenerAdapter mCallback14;
    public final ClickListenerAdapter mCallback15;
    public final ClickListenerAdapter mCallback16;
    public final ClickListenerAdapter mCallback17;
    public final ClickListenerAdapter mCallback18;
    public final ClickListenerAdapter mCallback19;
    public final ClickListenerAdapter mCallback1;
    public final ClickListenerAdapter mCallback2;
    public final ClickListenerAdapter mCallback3;
    public final ClickListenerAdapter mCallback4;
    public final ClickListenerAdapter mCallback5;
    public final ClickListenerAdapter mCallback6;
    public final ClickListenerAdapter mCallback7;
    public final ClickListenerAdapter mCallback8;
    public final ClickListenerAdapter mCallback9;
    // inverse listeners that write the switch states back to the view model
    public final SettingsCallbackListener scAutoDeleteDownloadsandroidCheckedAttrChanged = new SettingsCallbackListener(this, 0);
    /**
     * The numbers 0, 1 and 2 are the only thing that tells these three inverse listeners apart;
     * each one is installed on its switch together with a checked callback in executeBindings.
     */
    public final SettingsCallbackListener scHDStreamsandroidCheckedAttrChanged = new SettingsCallbackListener(this, 1);
    public final SettingsCallbackListener scMarketingOptInandroidCheckedAttrChanged = new SettingsCallbackListener(this, 2);
    /**
     * Starts as -1L, all bits set, until the constructor's invalidateAll overwrites it with 0x100.
     * Bit map: 0x1 wifiOnly, 0x2 version text, 0x4 build text, 0x8 marketingOptIn, 0x10 hdStreams,
     * 0x20 loggedIn, 0x40 autoDeleteDownloads, 0x80 view model replaced, 0x100 full rebind.
     */
    public long mDirtyFlags = -1L;

    public AccountSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree under root and returns a 27-slot array indexed by the numbers
        // the layout assigned, indices 0 to 26, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, null));
    }

    private AccountSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the sign-in button, handed to the superclass that exposes it as btnSignIn.
        // Index 0 is the root layout, whose tag is cleared but which is not kept in a field.
        super(bindingComponent, root, (Button) bindings[3]);
        this.btnSignIn.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each view is cast and then has its tag set to null. A cast throws ClassCastException if
        // the layout puts a different view type at that index.
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (SwitchCompat) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (SwitchCompat) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (SwitchCompat) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (AimTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (SwitchCompat) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (AimTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (AimTextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (AimTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (AimTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (RelativeLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AimTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AimTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AimTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tMainHeaderSettingsSettingsClose = (ImageView) bindings[1];
        this.tMainHeaderSettingsSettingsClose.setTag(null);
        // setRootTag(root) has to run after the views are captured and before invalidateAll schedules the
        // first rebind.
        setRootTag(root);
        // listeners
        mCallback9 = new ClickListenerAdapter(this, 9);
        mCallback17 = new ClickListenerAdapter(this, 17);
        mCallback5 = new ClickListenerAdapter(this, 5);
        mCallback13 = new CheckedListener(this, 13);
        mCallback10 = new CheckedListener(this, 10);
        mCallback6 = new ClickListenerAdapter(this, 6);
        mCallback18 = new ClickListenerAdapter(this, 18);
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback11 = new CheckedListener(this, 11);
        mCallback19 = new ClickListenerAdapter(this, 19);
        mCallback7 = new ClickListenerAdapter(this, 7);
        mCallback15 = new ClickListenerAdapter(this, 15);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback14 = new ClickListenerAdapter(this, 14);
        mCallback8 = new ClickListenerAdapter(this, 8);
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback16 = new ClickListenerAdapter(this, 16);
        mCallback12 = new ClickListenerAdapter(this, 12);
        mCallback1 = new ClickListenerAdapter(this, 1);
        // invalidateAll sets 0x100 and schedules the first executeBindings. Listeners are attached
        // only in passes where 0x100 is set, and only invalidateAll sets that bit, so the
        // callbacks built above stay unattached until that pass runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock every flag writer uses. Any set bit counts as pending,
        // including one from a live data change that has not been bound yet.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only DataBindingIds.viewModel is accepted. For any other id nothing changes and false is
        // returned, so the caller can tell that the variable is not part of this layout. A value
        // of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((AccountSettingsViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(AccountSettingsViewModel ViewModel) {
        // Bit 0x80 is in every live data mask in executeBindings, so the next pass re-reads all
        // seven live data from the new view model and re-registers them in their slots. A null
        // view model leaves every slot unregistered, every Boolean false and every text null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // notifyPropertyChanged reports the viewModel variable change to observers of this
        // binding; requestRebind schedules executeBindings rather than running it here.
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x100 alone is enough because every mask tested in
            // executeBindings includes 0x100, so the next pass refreshes every view and reattaches
            // the listeners; other pending bits are dropped because that work is redone anyway.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings,
        // 0 for wifiOnly through 6 for autoDeleteDownloads. Each handler sets bit 1 << slot, so
        // slot 3 sets 0x8, and returns true so a rebind follows. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifiOnly((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAccountSettingsVersionData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelAccountSettingsBuildData((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMarketingOptIn((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelHdStreams((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelLoggedIn((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelAutoDeleteDownloads((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: wifi-only, shown by switch mboundView13.
     */
    private boolean onChangeViewModelWifiOnly(androidx.lifecycle.MutableLiveData ViewModelWifiOnly, int fieldId) {
        // Only the whole-object change id marks the slot dirty. Any other fieldId returns false
        // and leaves mDirtyFlags as it was, and the six handlers below follow the same rule with
        // their own bit.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the version text, shown in mboundView5.
     */
    private boolean onChangeViewModelAccountSettingsVersionData(androidx.lifecycle.MutableLiveData ViewModelAccountSettingsVersionData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the build text, shown in mboundView6.
     */
    private boolean onChangeViewModelAccountSettingsBuildData(androidx.lifecycle.MutableLiveData ViewModelAccountSettingsBuildData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: marketing opt-in, shown by switch mboundView20.
     */
    private boolean onChangeViewModelMarketingOptIn(androidx.lifecycle.MutableLiveData ViewModelMarketingOptIn, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: HD streams, shown by switch mboundView17.
     */
    private boolean onChangeViewModelHdStreams(androidx.lifecycle.MutableLiveData ViewModelHdStreams, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the logged-in state, which drives the sign-in button, mboundView4 and the
     * alpha and background of several rows.
     */
    private boolean onChangeViewModelLoggedIn(androidx.lifecycle.MutableLiveData ViewModelLoggedIn, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: auto-delete downloads, shown by switch mboundView15.
     */
    private boolean onChangeViewModelAutoDeleteDownloads(androidx.lifecycle.MutableLiveData ViewModelAutoDeleteDownloads, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass takes a snapshot of the dirty mask, reads and re-registers each live data
     * whose mask is hit, then writes values to views under the same masks. Each mask is the source
     * bit plus 0x80 and 0x100: 0x188 = 0x100 | 0x80 | 0x8, so the marketing switch refreshes after
     * its own change, after a new view model, or after invalidateAll.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLoggedInViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean viewModelAutoDeleteDownloadsAutoDeleteDownloads = null;
        boolean autoDeleteDownloadsAutoDeleteDownloadsAndroidDatabindingInverseMethod = false;
        java.lang.Boolean viewModelHdStreamsHdStreams = null;
        boolean viewModelHdStreamsHdStreamsAndroidDatabindingInverseMethod = false;
        java.lang.String viewModelAccountSettingsBuildDataViewModelAccountSettingsBuildDataJavaLangString = null;
        java.lang.String viewModelAccountSettingsVersionDataViewModelAccountSettingsVersionDataJavaLangString = null;
        java.lang.Boolean viewModelMarketingOptInMarketingOptIn = null;
        boolean viewModelMarketingOptInMarketingOptInAndroidDatabindingInverseMethod = false;
        int viewModelLoggedInViewINVISIBLEViewVISIBLE = 0;
        float viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha = 0f;
        int viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent = 0;
        java.lang.Boolean viewModelLoggedInLoggedIn = null;
        boolean viewModelLoggedInLoggedInAndroidDatabindingInverseMethod = false;
        java.lang.Boolean viewModelWifiOnlyWifiOnly = null;
        boolean viewModelWifiOnlyWifiOnlyAndroidDatabindingInverseMethod = false;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being wiped out.
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }

        AccountSettingsViewModel viewModel = mViewModel;
        // 0x1ff covers bits 0x1 through 0x100, and every view-writing mask below falls inside it,
        // so a pass with none of these bits set changes nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.MutableLiveData wifiOnly;

                if (viewModel != null) {
                    // read viewModel.wifiOnly
                    wifiOnly = viewModel.getWifiOnly();
                } else {
                    wifiOnly = null;
                }
                // Registering in slot 0 observes this live data, so a later change arrives as
                // onFieldChange with localFieldId 0. Passing null when there is no view model
                // drops the earlier registration in that slot.
                updateLiveDataRegistration(0, wifiOnly);


                if (wifiOnly != null) {
                    // read viewModel.wifiOnly.getValue()
                    viewModelWifiOnlyWifiOnly = (java.lang.Boolean) wifiOnly.getValue();
                }
                // safeUnbox turns a null Boolean, from a missing view model or an unset live data,
                // into false, so the switch shows unchecked.
                viewModelWifiOnlyWifiOnlyAndroidDatabindingInverseMethod = ViewDataBinding.safeUnbox(viewModelWifiOnlyWifiOnly);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.MutableLiveData accountSettingsVersionData;

                if (viewModel != null) {
                    // read viewModel.accountSettingsVersionData
                    accountSettingsVersionData = viewModel.accountSettingsVersionData;
                } else {
                    accountSettingsVersionData = null;
                }
                updateLiveDataRegistration(1, accountSettingsVersionData);


                if (accountSettingsVersionData != null) {
                    // read viewModel.accountSettingsVersionData.getValue()
                    viewModelAccountSettingsVersionDataViewModelAccountSettingsVersionDataJavaLangString = (java.lang.String) accountSettingsVersionData.getValue();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.MutableLiveData accountSettingsBuildData;

                if (viewModel != null) {
                    // read viewModel.accountSettingsBuildData
                    accountSettingsBuildData = viewModel.accountSettingsBuildData;
                } else {
                    accountSettingsBuildData = null;
                }
                updateLiveDataRegistration(2, accountSettingsBuildData);


                if (accountSettingsBuildData != null) {
                    // read viewModel.accountSettingsBuildData.getValue()
                    viewModelAccountSettingsBuildDataViewModelAccountSettingsBuildDataJavaLangString = (java.lang.String) accountSettingsBuildData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.MutableLiveData marketingOptIn;

                if (viewModel != null) {
                    // read viewModel.marketingOptIn
                    marketingOptIn = viewModel.getMarketingOptIn();
                } else {
                    marketingOptIn = null;
                }
                updateLiveDataRegistration(3, marketingOptIn);


                if (marketingOptIn != null) {
                    // read viewModel.marketingOptIn.getValue()
                    viewModelMarketingOptInMarketingOptIn = (java.lang.Boolean) marketingOptIn.getValue();
                }
                viewModelMarketingOptInMarketingOptInAndroidDatabindingInverseMethod = ViewDataBinding.safeUnbox(viewModelMarketingOptInMarketingOptIn);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.MutableLiveData hdStreams;

                if (viewModel != null) {
                    // read viewModel.hdStreams
                    hdStreams = viewModel.getHdStreams();
                } else {
                    hdStreams = null;
                }
                updateLiveDataRegistration(4, hdStreams);


                if (hdStreams != null) {
                    // read viewModel.hdStreams.getValue()
                    viewModelHdStreamsHdStreams = (java.lang.Boolean) hdStreams.getValue();
                }
                viewModelHdStreamsHdStreamsAndroidDatabindingInverseMethod = ViewDataBinding.safeUnbox(viewModelHdStreamsHdStreams);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.MutableLiveData loggedIn;

                if (viewModel != null) {
                    // read viewModel.loggedIn
                    loggedIn = viewModel.isLoggedIn();
                } else {
                    loggedIn = null;
                }
                updateLiveDataRegistration(5, loggedIn);


                if (loggedIn != null) {
                    // read viewModel.loggedIn.getValue()
                    viewModelLoggedInLoggedIn = (java.lang.Boolean) loggedIn.getValue();
                }
                // One Boolean drives four values. Logged in gives VISIBLE for mboundView4,
                // INVISIBLE for btnSignIn, alpha 1.0 and the theme's selectable background. Logged
                // out, or null, gives the reverse visibilities, alpha 0.2 and a transparent
                // background.
                viewModelLoggedInLoggedInAndroidDatabindingInverseMethod = ViewDataBinding.safeUnbox(viewModelLoggedInLoggedIn);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(viewModelLoggedInLoggedInAndroidDatabindingInverseMethod) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x400L;
                    } else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // The two visibilities are always opposite, so exactly one of mboundView4 and
                    // btnSignIn is set VISIBLE. INVISIBLE, unlike GONE, keeps the hidden view's
                    // space in the layout.
                    viewModelLoggedInViewVISIBLEViewINVISIBLE = ((viewModelLoggedInLoggedInAndroidDatabindingInverseMethod) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    viewModelLoggedInViewINVISIBLEViewVISIBLE = ((viewModelLoggedInLoggedInAndroidDatabindingInverseMethod) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // The dimmed rows keep the click listeners attached in the 0x100 block, so
                    // taps on them still reach the view model while logged out.
                    viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha = ((viewModelLoggedInLoggedInAndroidDatabindingInverseMethod) ? (1.0f) : (0.2f));
                    // The result is a resource id, either an attribute or a colour, not a colour
                    // value, so it is resolved below against each view's theme.
                    viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent = ((viewModelLoggedInLoggedInAndroidDatabindingInverseMethod) ? (android.R.attr.selectableItemBackground) : (android.R.color.transparent));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.MutableLiveData autoDeleteDownloads;

                if (viewModel != null) {
                    // read viewModel.autoDeleteDownloads
                    autoDeleteDownloads = viewModel.getAutoDeleteDownloads();
                } else {
                    autoDeleteDownloads = null;
                }
                updateLiveDataRegistration(6, autoDeleteDownloads);


                if (autoDeleteDownloads != null) {
                    // read viewModel.autoDeleteDownloads.getValue()
                    viewModelAutoDeleteDownloadsAutoDeleteDownloads = (java.lang.Boolean) autoDeleteDownloads.getValue();
                }
                autoDeleteDownloadsAutoDeleteDownloadsAndroidDatabindingInverseMethod = ViewDataBinding.safeUnbox(viewModelAutoDeleteDownloadsAutoDeleteDownloads);
            }
        }
        // Runs under the same 0x1a0 mask as the block that computed these values, so the values
        // written here are never the zero defaults from the declarations.
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.btnSignIn.setVisibility(viewModelLoggedInViewINVISIBLEViewVISIBLE);
            // The background is resolved once per view because resolveBackground looks the
            // attribute up in that view's own context.
            this.mboundView10.setBackground(resolveBackground(this.mboundView10, viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent));
            this.mboundView11.setBackground(resolveBackground(this.mboundView11, viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent));
            this.mboundView4.setVisibility(viewModelLoggedInViewVISIBLEViewINVISIBLE);
            this.mboundView8.setBackground(resolveBackground(this.mboundView8, viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent));
            this.mboundView9.setBackground(resolveBackground(this.mboundView9, viewModelLoggedInViewINVISIBLEInt0AndroidAttrSelectableItemBackgroundInt1AndroidColorTransparent));
            // The alpha calls are made only when SDK_INT is at least 11.
            if(android.os.Build.VERSION.SDK_INT >= 11) {

                this.mboundView10.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView11.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView12.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView14.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView16.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView18.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView8.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
                this.mboundView9.setAlpha(viewModelLoggedInViewINVISIBLEViewVISIBLEAndroidAttrAlpha);
            }
        }
        // Listeners are attached only on a full rebind, not on every value change; the callback
        // objects are final fields and never change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.btnSignIn.setOnClickListener(mCallback3);
            this.tMainHeaderSettingsSettingsClose.setOnClickListener(mCallback1);
            this.mboundView10.setOnClickListener(mCallback7);
            this.mboundView11.setOnClickListener(mCallback8);
            // The wifi-only switch gets a click listener, not a checked callback. A tap goes to
            // _internalCallbackOnClick case 9, and onWifiOnly() receives no checked state.
            this.mboundView13.setOnClickListener(mCallback9);
            // setListeners installs both the checked callback, which reaches
            // _internalCallbackOnCheckedChanged, and this switch's inverse listener, so one toggle
            // fires both.
            CompoundButtonBindingAdapter.setListeners(this.mboundView15, mCallback10, scAutoDeleteDownloadsandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView17, mCallback11, scHDStreamsandroidCheckedAttrChanged);
            this.mboundView19.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.mboundView20, mCallback13, scMarketingOptInandroidCheckedAttrChanged);
            this.mboundView21.setOnClickListener(mCallback14);
            this.mboundView22.setOnClickListener(mCallback15);
            this.mboundView23.setOnClickListener(mCallback16);
            this.mboundView24.setOnClickListener(mCallback17);
            this.mboundView25.setOnClickListener(mCallback18);
            this.mboundView26.setOnClickListener(mCallback19);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
        }
        // Each switch is set only for its own bit plus 0x80 and 0x100. For example, a hdStreams
        // change (0x10) passes only the 0x190 test and leaves the other three switches untouched.
        if ((dirtyFlags & 0x1c0L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView15, autoDeleteDownloadsAutoDeleteDownloadsAndroidDatabindingInverseMethod);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView17, viewModelHdStreamsHdStreamsAndroidDatabindingInverseMethod);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView20, viewModelMarketingOptInMarketingOptInAndroidDatabindingInverseMethod);
        }
        // The version text goes to mboundView5 and the build text to mboundView6, each only when
        // its own bit, 0x80 or 0x100 is set.
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView5, viewModelAccountSettingsVersionDataViewModelAccountSettingsVersionDataJavaLangString);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelAccountSettingsBuildDataViewModelAccountSettingsBuildDataJavaLangString);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView13, viewModelWifiOnlyWifiOnlyAndroidDatabindingInverseMethod);
        }
    }

    /**
     * For android.R.color.transparent, the theme lookup is skipped and a new transparent
     * ColorDrawable is returned. Any other id is treated as a theme attribute, resolved in the
     * view's context, and the TypedArray is recycled after reading. If the theme does not define
     * the attribute, getDrawable returns null and setBackground(null) clears the background.
     */
    private static android.graphics.drawable.Drawable resolveBackground(View view, int resId) {
        if (resId == android.R.color.transparent) {
            return new ColorDrawable(android.graphics.Color.TRANSPARENT);
        }
        android.content.res.TypedArray a = view.getContext().obtainStyledAttributes(new int[] { resId });
        android.graphics.drawable.Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    /**
     * sourceId is the number given to a ClickListenerAdapter in the constructor. The view model is
     * read once, and with none set every click is ignored. Map: 1 close, 2 help, 3 signIn, 4
     * signOut, 5 manageInterests, 6 manageFavouriteStations, 7 manageNotifications, 8
     * managePrivacy, 9 onWifiOnly, 14 terms, 18 share, 19 rate; 12, 15, 16 and 17 all call
     * privacy(). Ids without a case, such as 10, do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        AccountSettingsViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 17: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.privacy();
                }
                break;
            }
            case 5: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {
                    viewModel.manageInterests();
                }
                break;
            }
            case 9: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull2 = false;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onWifiOnly();
                }
                break;
            }
            case 19: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull3 = false;
                // viewModel != null
                viewModelJavaLangObjectNull3 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull3) {
                    viewModel.rate();
                }
                break;
            }
            case 7: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull4 = false;
                // viewModel != null
                viewModelJavaLangObjectNull4 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull4) {
                    viewModel.manageNotifications();
                }
                break;
            }
            case 15: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull5 = false;
                // viewModel != null
                viewModelJavaLangObjectNull5 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull5) {
                    viewModel.privacy();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull6 = false;
                // viewModel != null
                viewModelJavaLangObjectNull6 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull6) {
                    viewModel.help();
                }
                break;
            }
            case 14: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull7 = false;
                // viewModel != null
                viewModelJavaLangObjectNull7 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull7) {
                    viewModel.terms();
                }
                break;
            }
            case 8: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull8 = false;
                // viewModel != null
                viewModelJavaLangObjectNull8 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull8) {
                    viewModel.managePrivacy();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull9 = false;
                // viewModel != null
                viewModelJavaLangObjectNull9 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull9) {
                    viewModel.signOut();
                }
                break;
            }
            case 16: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull10 = false;
                // viewModel != null
                viewModelJavaLangObjectNull10 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull10) {
                    viewModel.privacy();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull11 = false;
                // viewModel != null
                viewModelJavaLangObjectNull11 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull11) {
                    viewModel.signIn();
                }
                break;
            }
            case 18: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull12 = false;
                // viewModel != null
                viewModelJavaLangObjectNull12 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull12) {
                    viewModel.share();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull13 = false;
                // viewModel != null
                viewModelJavaLangObjectNull13 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull13) {
                    viewModel.close();
                }
                break;
            }
            case 12: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull14 = false;
                // viewModel != null
                viewModelJavaLangObjectNull14 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull14) {
                    viewModel.privacy();
                }
                break;
            }
            case 6: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull15 = false;
                // viewModel != null
                viewModelJavaLangObjectNull15 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull15) {
                    viewModel.manageFavouriteStations();
                }
                break;
            }
        }
    }
    /**
     * Handles the CheckedListener ids 10, 11 and 13, passing the switch's new checked state,
     * callbackArg_1, to onAutoDeleteDownloads, onMarketingOptIn or onHDStreams. Without a view
     * model nothing is called, and other ids fall through untouched.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        AccountSettingsViewModel viewModel = mViewModel;




        switch(sourceId) {
            case 10: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAutoDeleteDownloads(callbackArg_1);
                }
                break;
            }
            case 13: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onMarketingOptIn(callbackArg_1);
                }
                break;
            }
            case 11: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHDStreams(callbackArg_1);
                }
                break;
            }
        }
    }
}
