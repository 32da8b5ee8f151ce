/*
 * Keeps a form's views in step with an AlmostDoneController and the view model its getAlmostDoneVM
 * returns: the date-of-birth text and error, the gender list, selection and error, the marketing
 * switch, the sign-in button background and the progress visibility. The long mDirtyFlags is the
 * shared state. setViewModel, invalidateAll and the LiveData change callbacks OR bits into it
 * under the instance lock and request a rebind, and executeBindings later copies and clears it and
 * updates only the views whose masks match. Bits 0 to 7 mark the eight observed LiveData values,
 * bit 8 (256) the controller and bit 9 (512) a full refresh. Clicks and switch toggles come back
 * through the listener adapters to the two _internalCallback methods.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.base3.BaseViewModel;
import callback.CheckedListener;
import app.callback.ClickCallback;
import callback.CheckedCallbacks;
import app.callback.ClickListenerAdapter;
import app.callbacks2.SignUpPresenter;
import app.datepicker2.DatePickerBindings;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;

import com.renvolia.framework.authentication.ui.view.view.datepicker.DatePickerEditText;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.appcompat.content.res.AppCompatResources;

import ie.dalmetix.base.view.view.AuthSpinner;

import java.util.List;

import signup.AlmostDoneCallbacks;
import signup.AlmostDoneController;
import signup.AlmostDoneViewModel;

import ui.spinner.Gender;

/**
 * Implements ClickCallback and CheckedCallbacks so that the adapters built in the constructor can
 * call back into this binding with their own source ids.
 */
public class FragmentAlmostDoneBindingImpl extends FragmentAlmostDoneBinding implements ClickCallback, CheckedCallbacks {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Puts the authProgress view at slot 7 of the array from ViewDataBinding.mapBindings. The constructor casts that
        // slot to LinearLayout.
        sViewsWithIds.put(IdRes.authProgress, 7);
    }

    /**
     * Each adapter carries the source id given in the constructor (3, 1 and 2), and the callback
     * methods switch on that id. They are attached to views only in the bit-512 block of
     * executeBindings.
     */
    public final ClickListenerAdapter signInClickListener;
    public final ClickListenerAdapter textClickListener;
    public final CheckedListener switchListener;

    /**
     * Passed to the date text watcher, the spinner adapter and the switch listeners in
     * executeBindings, each with its own index 0, 1 or 2.
     */
    public final BindingChangeListener textCallback = new BindingChangeListener(this, 0);
    public final BindingChangeListener spinnerCallback = new BindingChangeListener(this, 1);
    public final BindingChangeListener checkedCallback = new BindingChangeListener(this, 2);

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 512.
     * Zero means nothing is pending, and hasPendingBindings reports exactly that.
     */
    public long mDirtyFlags = -1;

    public final DatePickerEditText dobEditText;
    public final AuthSpinner genderSpinner;
    public final AimTextView guestTextView;
    public final SwitchCompat marketingSwitch;
    public final AimButton signInButton;

    /**
     * This public entry delegates to the private constructor so that the mapped array is available
     * while the final view fields are assigned.
     */
    public FragmentAlmostDoneBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Asks ViewDataBinding.mapBindings for 8 slots, indexes 0 to 7, one more than the highest index the constructor
        // reads.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private FragmentAlmostDoneBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots 7 and 6 go to the superclass as its LinearLayout and ProgressBar. A view of
        // another type in either slot throws ClassCastException here.
        super(component, view, (LinearLayout) bindings[7], (ProgressBar) bindings[6]);
        ((FrameLayout) bindings[0]).setTag(null);
        dobEditText = (DatePickerEditText) bindings[1];
        dobEditText.setTag(null);
        genderSpinner = (AuthSpinner) bindings[2];
        genderSpinner.setTag(null);
        guestTextView = (AimTextView) bindings[3];
        guestTextView.setTag(null);
        marketingSwitch = (SwitchCompat) bindings[4];
        marketingSwitch.setTag(null);
        signInButton = (AimButton) bindings[5];
        signInButton.setTag(null);
        progess.setTag(null);
        setRootTag(view);
        // The listeners are built after every view is assigned. invalidateAll comes last, so the
        // first executeBindings sees all of them and attaches them under bit 512.
        signInClickListener = new ClickListenerAdapter(this, 3);
        textClickListener = new ClickListenerAdapter(this, 1);
        switchListener = new CheckedListener(this, 2);
        invalidateAll();
    }

    /**
     * Dispatches on the source id of the adapter that fired. Id 3, from signInButton, calls
     * onFinish on the result of getAlmostDoneVM only when the controller and that result are both
     * non-null. A null at either step drops the click, and ids other than 1 and 3 do nothing.
     */
    @Override
    public void _internalCallbackOnClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // guestTextView - textClickListener
                BaseViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    AlmostDoneCallbacks callbacks = (AlmostDoneCallbacks) viewModel.view;
                }
                break;
            }
            case 3: {
                // signInButton - signInClickListener
                AlmostDoneController controller = this.viewModel;
                if (controller != null) {
                    SignUpPresenter vm = controller.getAlmostDoneVM();
                    if (vm != null) {
                        vm.onFinish();
                    }
                }
                break;
            }
        }
    }

    /**
     * sourceId is not checked, because switchListener (id 2) is the only CheckedListener created,
     * so every call comes from the marketing switch and forwards isChecked. A null controller
     * drops the change.
     */
    @Override
    public void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton view, boolean isChecked) {
        AlmostDoneController controller = this.viewModel;
        if (controller != null) {
            controller.onMarketingOptIn(isChecked);
        }
    }

    /**
     * Accepts only DataBindingIds.viewModel and returns false for any other id. A non-null value
     * that is not an AlmostDoneController throws ClassCastException, while null is accepted and
     * clears the controller.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((AlmostDoneController) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 256, which every value mask includes. The next executeBindings therefore re-reads
     * and re-registers all eight LiveData values from the new controller, but it does not
     * reinstall the listeners, which need bit 512. requestRebind only schedules that pass.
     */
    @Override
    public void setViewModel(@Nullable AlmostDoneController controller) {
        this.viewModel = controller;
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and zeroes the flags inside the lock, then works from the copy. A change that arrives
     * mid-pass sets fresh bits and gets its own rebind instead of being lost. Example: a change to
     * validDetails sets 0x8 alone. Then 0x308 matches and 0x3f7 does not, so only the sign-in
     * background is recomputed and set.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlmostDoneController controller = this.viewModel;

        Drawable signInEnabledDrawable = null;
        boolean signInEnabledSafeUnboxViewModelValidDetailsGetValue = false;

        List genderSpinnerItems = null;
        Gender genderSpinnerSelectedItemValue = null;

        String dobEdittextTextValue = null;

        String dobEdittextErrorValue = null;
        boolean checkedValue = false;

        int authProgressVisibleRes = 0;

        String genderSpinnerErrorValue = null;
        AlmostDoneViewModel almostDoneDob = null;

        // 0x3ff spans bits 0 to 9, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x308L) != 0) {
                MutableLiveData validDetailsLive = null;
                if (controller != null) {
                    validDetailsLive = controller.getValidDetails();
                }

                // Index 3 ties validDetails to localFieldId 3 in onFieldChange, which sets bit
                // 0x8. The registrations below use indexes 0 to 7 the same way, each matching its
                // own bit 1 << index.
                updateLiveDataRegistration(3, validDetailsLive);

                Boolean validDetailsValue = null;
                if (validDetailsLive != null) {
                    validDetailsValue = (Boolean) validDetailsLive.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing controller, LiveData or
                // value shows the disabled drawable.
                signInEnabledSafeUnboxViewModelValidDetailsGetValue = ViewDataBinding.safeUnbox(validDetailsValue);
                if ((dirtyFlags & 0x308L) != 0) {
                    if (signInEnabledSafeUnboxViewModelValidDetailsGetValue) {
                        dirtyFlags = dirtyFlags | 2048;
                    } else {
                        dirtyFlags = dirtyFlags | 1024;
                    }
                }
                signInEnabledDrawable = AppCompatResources.getDrawable(signInButton.getContext(), signInEnabledSafeUnboxViewModelValidDetailsGetValue ? DrawableIds.sign_in_enabled : DrawableIds.sign_in_disabled);
            }

            // 0x3f7 is every bit except 0x8, so getAlmostDoneVM is skipped when only validDetails
            // changed, and almostDoneDob then stays null.
            if ((dirtyFlags & 0x3f7L) != 0) {
                if (controller != null) {
                    almostDoneDob = controller.getAlmostDoneVM();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    MutableLiveData selectedGenderLive = null;
                    if (almostDoneDob != null) {
                        selectedGenderLive = almostDoneDob.getSelectedGender();
                    }
                    updateLiveDataRegistration(0, selectedGenderLive);

                    if (selectedGenderLive != null) {
                        genderSpinnerSelectedItemValue = (Gender) selectedGenderLive.getValue();
                    }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                    MutableLiveData genderListLive = null;
                    if (almostDoneDob != null) {
                        genderListLive = almostDoneDob.getGenders();
                    }
                    updateLiveDataRegistration(1, genderListLive);
                    if (genderListLive != null) {
                        genderSpinnerItems = (List) genderListLive.getValue();
                    }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                    MutableLiveData authProgressLive = null;
                    if (almostDoneDob != null) {
                        authProgressLive = almostDoneDob.getShowProgress();
                    }
                    updateLiveDataRegistration(2, authProgressLive);
                    // A null LiveData or a null value counts as false, which hides the progress
                    // view with GONE.
                    boolean loading = ViewDataBinding.safeUnbox(authProgressLive != null ? (Boolean) authProgressLive.getValue() : null);
                    if ((dirtyFlags & 0x304L) != 0) {
                        if (loading) {
                            dirtyFlags = dirtyFlags | 8192;
                        } else {
                            dirtyFlags = dirtyFlags | 4096;
                        }
                    }
                    authProgressVisibleRes = loading ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x310L) != 0) {
                    MutableLiveData dobErrorLive = null;
                    if (almostDoneDob != null) {
                        dobErrorLive = almostDoneDob.getDobError();
                    }
                    updateLiveDataRegistration(4, dobErrorLive);
                    if (dobErrorLive != null) {
                        dobEdittextErrorValue = (String) dobErrorLive.getValue();
                    }
                }

                if ((dirtyFlags & 0x320L) != 0) {
                    MutableLiveData dob = null;
                    if (almostDoneDob != null) {
                        dob = almostDoneDob.getDob();
                    }
                    updateLiveDataRegistration(5, dob);
                    if (dob != null) {
                        dobEdittextTextValue = (String) dob.getValue();
                    }
                }

                if ((dirtyFlags & 0x340L) != 0) {
                    MutableLiveData genderError = null;
                    if (almostDoneDob != null) {
                        genderError = almostDoneDob.getGenderError();
                    }
                    updateLiveDataRegistration(6, genderError);
                    if (genderError != null) {
                        genderSpinnerErrorValue = (String) genderError.getValue();
                    }
                }

                if ((dirtyFlags & 0x380L) != 0) {
                    MutableLiveData marketingOptInLiveData = null;
                    if (almostDoneDob != null) {
                        marketingOptInLiveData = almostDoneDob.getMarketingOptIn();
                    }
                    updateLiveDataRegistration(7, marketingOptInLiveData);
                    // The same null rule applies here: the switch shows as unchecked when the
                    // value is missing.
                    checkedValue = ViewDataBinding.safeUnbox(marketingOptInLiveData != null ? (Boolean) marketingOptInLiveData.getValue() : null);
                }
            }
        }


        // Only invalidateAll sets bit 512, so the listeners and the text watcher are attached once
        // per full refresh, not on every value change.
        if ((dirtyFlags & 0x200) != 0) {

            if (android.os.Build.VERSION.SDK_INT >= 3) {
                this.dobEditText.setInputType(16);
            }
            // Called with false first. The 0x300 block below calls it again with the view model
            // whenever a controller change or a full refresh is pending.
            DatePickerBindings.setOnOkInSoftKeyboardListener(dobEditText, false);
            TextViewBindingAdapter.setTextWatcher(dobEditText, null, null, null,
                    textCallback);
            this.guestTextView.setOnClickListener(this.textClickListener);
            CompoundButtonBindingAdapter.setListeners(this.marketingSwitch, switchListener, checkedCallback);
            this.signInButton.setOnClickListener(this.signInClickListener);
        }
        // Each setter from here on runs under the same mask that was used to read its value. A
        // view is touched only when its own source changed, the controller changed (256) or a full
        // refresh (512) is pending.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.dobEditText, dobEdittextTextValue);
        }
        // 0x300 covers only the controller and full-refresh bits, so a change in a single LiveData
        // does not pass almostDoneDob again.
        if ((dirtyFlags & 0x300L) != 0) {
            DatePickerBindings.setOnOkInSoftKeyboardListener(dobEditText, almostDoneDob);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.dobEditText.setError(dobEdittextErrorValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            AuthSpinner.setError(genderSpinner, genderSpinnerErrorValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            AuthSpinner.setSpinnerItems(genderSpinner, genderSpinnerItems);
        }
        // Runs after setSpinnerItems, so when both values change in one pass the items are set
        // before the selection.
        if ((dirtyFlags & 0x301L) != 0) {
            AuthSpinner.setAdapter(genderSpinner, genderSpinnerSelectedItemValue, spinnerCallback);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.marketingSwitch, checkedValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.signInButton.setBackground(signInEnabledDrawable);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.progess.setVisibility(authProgressVisibleRes);
        }
    }

    /**
     * Replaces the flags with 512 instead of ORing, which drops any pending bits. Nothing is lost,
     * because every mask includes 0x200 and the pass re-reads everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the index given to updateLiveDataRegistration, from 0 to 7, and each helper
     * sets bit 1 << id. Returning true makes ViewDataBinding request a rebind. Unknown ids return
     * false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeV1((MutableLiveData) object, fieldId);
            case 1:
                return onChangeV2((MutableLiveData) object, fieldId);
            case 2:
                return onChangeV3((MutableLiveData) object, fieldId);
            case 3:
                return onChangeV4((MutableLiveData) object, fieldId);
            case 4:
                return onChangeV5((MutableLiveData) object, fieldId);
            case 5:
                return onChangeV6((MutableLiveData) object, fieldId);
            case 6:
                return onChangeV7((MutableLiveData) object, fieldId);
            case 7:
                return onChangeV8((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only the whole-object notification (_all) marks the binding dirty, and any other fieldId
     * returns false with the flags unchanged. The seven helpers below differ only in their bit,
     * from 0x2 up to 0x80.
     */
    private boolean onChangeV1(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV2(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV3(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV4(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV5(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV6(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV7(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeV8(MutableLiveData object, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
}
