/*
 * Binds a StationSelectViewModel to the station-choosing screen. Three MutableLiveData Booleans
 * drive visibility, the enabled state, a background drawable and a button label, and three views
 * forward clicks to the view model. The setters and change handlers only OR bits into mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * and re-registers each LiveData whose bit is set, and pushes the results to the views. Click
 * listeners are attached only on a pass that carries the invalidateAll bit.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AimButton;

import app.resources.BR;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class ActivityChooseSpinStationBinding extends ChooseSpinStationBinding implements ClickCallback {

    /**
     * Gives slots 6 to 8 of the bindings array to views found by id; slots 0 to 5 come from views
     * the layout tags for binding.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.resources.IdRes.lytCoordinator, 6);
        sViewsWithIds.put(app.resources.IdRes.lytAppBar, 7);
        sViewsWithIds.put(app.resources.IdRes.recItems, 8);
    }
    // views
    public final AimButton btnAction;
    public final AimButton btnSave;
    public final FrameLayout frameContent;
    public final ImageView imgClose;
    // listeners
    public final ClickListenerAdapter imgCloseClick;
    public final ClickListenerAdapter btnActionClick;
    public final ClickListenerAdapter btnSaveClick;

    public ActivityChooseSpinStationBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the length of the bindings array, slots 0 to 8, which covers the highest index the
        // private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityChooseSpinStationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type the layout puts in that slot, or a ClassCastException
        // is thrown here.
        super(bindingComponent, root, (AppBarLayout) bindings[7], (CoordinatorLayout) bindings[6], (RecyclerView) bindings[8], (LinearLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.imgClose = (ImageView) bindings[2];
        // Clearing each binding tag once the view is found leaves the views with a null tag for
        // other code to use.
        this.imgClose.setTag(null);
        this.btnAction = (AimButton) bindings[3];
        this.btnAction.setTag(null);
        this.btnSave = (AimButton) bindings[4];
        this.btnSave.setTag(null);
        this.frameContent = (FrameLayout) bindings[5];
        this.frameContent.setTag(null);
        this.tlbMain.setTag(null);
        // setRootTag ties the root view to this binding so that later lookups on the root return
        // this same instance.
        setRootTag(root);
        // listeners
        imgCloseClick = new ClickListenerAdapter(this, 1);
        // The ids 1, 2 and 3 given to the adapters match the cases in _internalCallbackOnClick: 1
        // for imgClose, 2 for btnAction and 3 for btnSave.
        btnActionClick = new ClickListenerAdapter(this, 2);
        btnSaveClick = new ClickListenerAdapter(this, 3);
        // Sets only the invalidateAll bit, so the first executeBindings attaches the listeners and
        // computes every value.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replacing the whole word with 0x10 loses no work, because 0x10 is in every mask
                // that executeBindings checks (0x19, 0x1a, 0x1c and 0x10 itself).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value before the
            // first bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller can see the
        // value was not applied. A value of the wrong type throws from the cast.
        if (BR.viewModel == variableId) {
            setViewModel((app.login5.StationSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(app.login5.StationSelectViewModel viewModel) {
        // The field is written outside the lock; the lock guards only mDirtyFlags.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in all three value masks, so a new view model makes all three LiveData be
            // re-read and re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is backVisible, 1 is
        // getStartedEnabled and 2 is inProgress. A true return makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeBackVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeGetStartedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeInProgress((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBackVisible, int fieldId) {
        // Only a whole-value change (fieldId BR._all) sets bit 0x1; any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGetStartedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetStartedEnabled, int fieldId) {
        // Same rule as backVisible, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInProgress(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress, int fieldId) {
        // Same rule again, using bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock, so a change that arrives while
        // views are updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackVisibleViewVISIBLEViewGONE = 0;
        int viewModelBackVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelInProgressSafeUnboxViewModelInProgress = false;
        boolean viewModelGetStartedEnabledSafeUnboxViewModelGetStartedEnabled = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelBackVisible = null;
        java.lang.Boolean viewModelGetStartedEnabledGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelGetStartedEnabled = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelInProgress = null;
        boolean viewModelBackVisibleSafeUnboxViewModelBackVisible = false;
        app.login5.StationSelectViewModel viewModel = this.mViewModel;
        java.lang.String stringValueViewModelBackVisibleBtnSaveAndroidStringDoneBtnSaveAndroidStringNext = null;
        java.lang.Boolean viewModelInProgressGet = null;
        java.lang.Boolean viewModelBackVisibleGet = null;
        int viewModelGetStartedEnabledViewModelBtnActionEnabledR2dr2drawableButtonWhiteR2dr2drawableButtonGreyRippleSelector = 0;
        Drawable drawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonWhiteAndroidDrawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonGreyRippleSelector = null;
        int viewModelInProgressViewVISIBLEViewGONE = 0;

        // 0x1f covers bits 0 to 4, which are all the bits the setters and handlers set; the higher
        // branch bits are only added inside this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means backVisible changed (0x1), the view model was replaced (0x8), or
            // everything was invalidated (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.backVisible
                        viewModelBackVisible = viewModel.getBackVisible();
                    }
                    // Registration runs even when the LiveData is null, so an observer left on
                    // slot 0 by an earlier view model is removed.
                    updateLiveDataRegistration(0, viewModelBackVisible);


                    if (viewModelBackVisible != null) {
                        // read viewModel.backVisible.getValue()
                        viewModelBackVisibleGet = viewModelBackVisible.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.backVisible.getValue())
                    viewModelBackVisibleSafeUnboxViewModelBackVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackVisibleGet);
                if((dirtyFlags & 0x19L) != 0) {
                    // safeUnbox turns a missing value into false. With no view model, then,
                    // btnSave reads next and is hidden along with tlbMain, while btnAction is
                    // shown.
                    if(viewModelBackVisibleSafeUnboxViewModelBackVisible) {
                            dirtyFlags |= 0x1500L;
                    }
                    else {
                            dirtyFlags |= 0xa80L;
                    }
                }
                    // read viewModel.backVisible.getValue() ? @string/done : @string/next
                    stringValueViewModelBackVisibleBtnSaveAndroidStringDoneBtnSaveAndroidStringNext = btnSave.getResources().getString((viewModelBackVisibleSafeUnboxViewModelBackVisible) ? (app.resources.StringResourceIds.done) : (app.resources.StringResourceIds.next));
                    // read viewModel.backVisible.getValue() ? View.VISIBLE : View.GONE
                    viewModelBackVisibleViewVISIBLEViewGONE = ((viewModelBackVisibleSafeUnboxViewModelBackVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.backVisible.getValue() ? View.GONE : View.VISIBLE
                    viewModelBackVisibleViewGONEViewVISIBLE = ((viewModelBackVisibleSafeUnboxViewModelBackVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1a means getStartedEnabled changed (0x2), the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getStartedEnabled
                            viewModelGetStartedEnabled = viewModel.getGetStartedEnabled();
                        }
                        updateLiveDataRegistration(1, viewModelGetStartedEnabled);


                        if (viewModelGetStartedEnabled != null) {
                            // read viewModel.getStartedEnabled.getValue()
                            viewModelGetStartedEnabledGet = viewModelGetStartedEnabled.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getStartedEnabled.getValue())
                        viewModelGetStartedEnabledSafeUnboxViewModelGetStartedEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetStartedEnabledGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelGetStartedEnabledSafeUnboxViewModelGetStartedEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.getStartedEnabled.getValue() ? @drawable/button_white : @drawable/button_grey_ripple_selector
                    viewModelGetStartedEnabledViewModelBtnActionEnabledR2dr2drawableButtonWhiteR2dr2drawableButtonGreyRippleSelector = ((viewModelGetStartedEnabledSafeUnboxViewModelGetStartedEnabled) ? (app.resources.DrawableIds.button_white) : (app.resources.DrawableIds.button_grey_ripple_selector));


                    // The drawable id is loaded with the button's own context. For example, true
                    // gives button_white and a later setEnabled(true), while false or null gives
                    // button_grey_ripple_selector and a disabled button.
                    drawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonWhiteAndroidDrawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonGreyRippleSelector = androidx.appcompat.content.res.AppCompatResources.getDrawable(btnAction.getContext(), viewModelGetStartedEnabledViewModelBtnActionEnabledR2dr2drawableButtonWhiteR2dr2drawableButtonGreyRippleSelector);
            }
            // 0x1c means inProgress changed (0x4), the view model was replaced, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inProgress
                            viewModelInProgress = viewModel.getInProgress();
                        }
                        updateLiveDataRegistration(2, viewModelInProgress);


                        if (viewModelInProgress != null) {
                            // read viewModel.inProgress.getValue()
                            viewModelInProgressGet = viewModelInProgress.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue())
                        viewModelInProgressSafeUnboxViewModelInProgress = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInProgressGet);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelInProgressSafeUnboxViewModelInProgress) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.inProgress.getValue()) ? View.VISIBLE : View.GONE
                    viewModelInProgressViewVISIBLEViewGONE = ((viewModelInProgressSafeUnboxViewModelInProgress) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners go on only in the invalidateAll pass. Each click looks up mViewModel when it
        // happens, so swapping the view model does not require attaching them again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imgClose.setOnClickListener(imgCloseClick);
            this.btnAction.setOnClickListener(btnActionClick);
            this.btnSave.setOnClickListener(btnSaveClick);
        }
        // The background and the enabled state come from the same unboxed value, so they always
        // change together.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.btnAction.setBackground(drawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonWhiteAndroidDrawableValueviewModelGetStartedEnabledBtnActionContextWithR2dr2drawableButtonGreyRippleSelector);
            this.btnAction.setEnabled(viewModelGetStartedEnabledSafeUnboxViewModelGetStartedEnabled);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // btnAction gets the opposite of the visibility given to btnSave and tlbMain, so
            // exactly one of the two buttons is visible.
            this.btnAction.setVisibility(viewModelBackVisibleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSave, stringValueViewModelBackVisibleBtnSaveAndroidStringDoneBtnSaveAndroidStringNext);
            this.btnSave.setVisibility(viewModelBackVisibleViewVISIBLEViewGONE);
            this.tlbMain.setVisibility(viewModelBackVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // frameContent is visible only while inProgress holds true; false or a missing value
            // hides it.
            this.frameContent.setVisibility(viewModelInProgressViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        // Case 1 closes. Cases 2 and 3 both call save, so btnAction and btnSave lead to the same
        // call.
        switch(sourceId) {
            case 1: {
                        app.login5.StationSelectViewModel viewModel = this.mViewModel;
        // A click that comes before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.close();
        }
                        break;
            }
            case 2: {


                        app.login5.StationSelectViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.save();
        }
                        break;
            }
            case 3: {


                        app.login5.StationSelectViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.save();
        }
                        break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backVisible
        flag 1 (0x2L): viewModel.getStartedEnabled
        flag 2 (0x4L): viewModel.inProgress
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
        flags 5, 6 (0x20L, 0x40L): viewModel.inProgress.getValue() is false / true
        flags 7-12 (0x80L-0x1000L): viewModel.backVisible.getValue() is false / true
        flags 13, 14 (0x2000L, 0x4000L): viewModel.getStartedEnabled.getValue() is false / true
    flag mapping end*/
}
