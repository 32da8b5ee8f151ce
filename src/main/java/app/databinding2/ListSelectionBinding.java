/*
 * Wires a selection screen's close button, select-all row, save button and toolbar to a
 * CategoriesOnboardingVM through four Boolean LiveData values. The constructor maps the layout's
 * views, clears their binding tags, creates three click adapters keyed 1 to 3 and calls
 * invalidateAll. Changes arrive as dirty bits: setViewModel, onFieldChange and invalidateAll set
 * bits in pendingDirtyFlags under the object lock and request a rebind. executeBindings later
 * takes and clears those bits, re-reads the LiveData whose bits are set and pushes the results to
 * the views. Clicks go through _internalCallbackOnClick to the view model.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import onboarding2.CategoriesOnboardingVM;
import app.resources.BR;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;

public class ListSelectionBinding extends ChooseInterestActivityBinding
        implements ClickCallback {

    /**
     * Maps the view ids of untagged views to slots 8 to 11 of the array that mapBindings fills,
     * while slots 0 to 7 hold the tagged views.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(IdRes.lytCoordinator, 8);
        VIEW_IDS.put(IdRes.lytAppBar, 9);
        VIEW_IDS.put(IdRes.recItems, 10);
        VIEW_IDS.put(IdRes.linearLayout, 11);
    }
    /**
     * Each adapter carries the source id that _internalCallbackOnClick switches on: 1 is close, 2
     * is select all and 3 is save.
     */
    public final ClickListenerAdapter selectAllListener;
    public final ClickListenerAdapter saveListener;
    public final ClickListenerAdapter closeListener;
    /**
     * Bit layout: 1 is backVisible, 2 is getStartedEnabled, 4 is allSelected and 8 is inProgress
     * changed, 16 is view model replaced, and 32 is full invalidation including click listeners.
     * It is guarded by synchronized(this).
     */
    public long pendingDirtyFlags;
    public final ImageView btnClose;
    public final RelativeLayout lytSelectAll;
    public final AimButton btnSave;

    public ListSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // Twelve slots, one for each view that has a binding tag or an entry in VIEW_IDS.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 12, null, VIEW_IDS));
    }

    private ListSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[7],
                (LinearLayout) bindings[11],
                (AppBarLayout) bindings[9],
                (CoordinatorLayout) bindings[8],
                (RecyclerView) bindings[10],
                (LinearLayout) bindings[1],
                (AimTextView) bindings[4]);
        // Starts with every bit set, but invalidateAll at the end of the constructor replaces this
        // with 32.
        pendingDirtyFlags = -1L;
        authProgress.setTag(null);
        frameLayout.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        btnClose = (ImageView) bindings[2];
        btnClose.setTag(null);
        lytSelectAll = (RelativeLayout) bindings[3];
        lytSelectAll.setTag(null);
        btnSave = (AimButton) bindings[5];
        btnSave.setTag(null);
        tlbMain.setTag(null);
        txtSelect.setTag(null);
        // Records this binding on the root view so that a later bind on the same view can find it.
        setRootTag(view);
        selectAllListener = new ClickListenerAdapter(this, 2);
        saveListener = new ClickListenerAdapter(this, 3);
        closeListener = new ClickListenerAdapter(this, 1);
        // Sets bit 32 and schedules the first executeBindings, which installs the listeners and
        // reads all four values.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each branch rereads viewModel and does nothing while it is null, so clicks before a
        // view model is set are dropped.
        switch (sourceId) {
            case 3: {
                CategoriesOnboardingVM viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.save();
                }
                break;
            }
            case 2: {
                CategoriesOnboardingVM viewModel2 = viewModel;
                if (viewModel2 != null) {
                    viewModel2.selectAll();
                }
                break;
            }
            case 1: {
                CategoriesOnboardingVM viewModel3 = viewModel;
                if (viewModel3 != null) {
                    viewModel3.close();
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            // Copies and clears under the lock, so any change signalled while this pass runs sets
            // fresh bits and triggers another pass instead of being lost.
            currentDirtyFlags = pendingDirtyFlags;
            pendingDirtyFlags = 0L;
        }
        CategoriesOnboardingVM viewModel = this.viewModel;
        int progressVisibility = 0;
        int frameLayoutVisibility = 0;
        int toolbarVisibility;
        String saveText;
        Drawable saveBackground;
        String selectText;
        // 63 covers bits 1 through 32. Each group below tests 32|16 plus its own LiveData bit, so
        // a new view model or a full invalidation re-reads all four values.
        if ((currentDirtyFlags & 63) != 0) {
            if ((currentDirtyFlags & 49) != 0) {
                // With no view model the LiveData is null, safeUnbox turns the missing Boolean
                // into false, and the screen shows its not-back-visible state.
                androidx.lifecycle.MutableLiveData liveData = viewModel != null ? viewModel.getBackVisible() : null;
                // Registers an observer on this LiveData as local field 0, replacing any earlier
                // one, so its changes come back through onFieldChange case 0.
                updateLiveDataRegistration(0, liveData);
                boolean backVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                if ((currentDirtyFlags & 49) != 0) {
                    currentDirtyFlags |= backVisible ? 165888L : 82944L;
                }
                // Example: backVisible true gives the done label, toolbar visible (0) and
                // authProgress gone (8); false gives start_listening, toolbar gone and progress
                // shown.
                saveText = btnSave.getResources().getString(backVisible ? StringResourceIds.done : StringResourceIds.start_listening);
                toolbarVisibility = backVisible ? 0 : 8;
                progressVisibility = backVisible ? 8 : 0;
            } else {
                // Reached only when bits 1, 16 and 32 are all clear; these values are not applied,
                // because the 49 check below also fails.
                toolbarVisibility = 0;
                saveText = null;
            }
            if ((currentDirtyFlags & 50) != 0) {
                androidx.lifecycle.MutableLiveData liveData2 = viewModel != null ? viewModel.getGetStartedEnabled() : null;
                updateLiveDataRegistration(1, liveData2);
                boolean loginEnabled = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
                if ((currentDirtyFlags & 50) != 0) {
                    currentDirtyFlags |= loginEnabled ? 512L : 256L;
                }
                Context context;
                int backgroundId;
                // Picks the enabled or disabled save-button drawable, using the button's own
                // context in both branches.
                if (loginEnabled) {
                    context = btnSave.getContext();
                    backgroundId = DrawableIds.sign_in_enabled;
                } else {
                    context = btnSave.getContext();
                    backgroundId = DrawableIds.sign_in_disabled;
                }
                saveBackground = AppCompatResources.getDrawable(context, backgroundId);
            } else {
                saveBackground = null;
            }
            if ((currentDirtyFlags & 52) != 0) {
                androidx.lifecycle.MutableLiveData liveData3 = viewModel != null ? viewModel.getAllSelected() : null;
                updateLiveDataRegistration(2, liveData3);
                boolean allSelected = ViewDataBinding.safeUnbox(liveData3 != null ? (Boolean) liveData3.getValue() : null);
                if ((currentDirtyFlags & 52) != 0) {
                    currentDirtyFlags |= allSelected ? 8192L : 4096L;
                }
                // When everything is selected the row offers to deselect all, and otherwise it
                // offers to select all.
                selectText = txtSelect.getResources()
                        .getString(allSelected ? StringResourceIds.choose_categories_deselect_all : StringResourceIds.select_all);
            } else {
                selectText = null;
            }
            if ((currentDirtyFlags & 56) != 0) {
                androidx.lifecycle.MutableLiveData liveData4 = viewModel != null ? viewModel.getInProgress() : null;
                updateLiveDataRegistration(3, liveData4);
                boolean inProgress = ViewDataBinding.safeUnbox(liveData4 != null ? (Boolean) liveData4.getValue() : null);
                if ((currentDirtyFlags & 56) != 0) {
                    currentDirtyFlags |= inProgress ? 128L : 64L;
                }
                // frameLayout stays at 0 (visible) while inProgress is true and becomes 8 (gone)
                // otherwise.
                if (!inProgress) {
                    frameLayoutVisibility = 8;
                }
            }
        } else {
            toolbarVisibility = 0;
            saveText = null;
            saveBackground = null;
            selectText = null;
        }
        // Views are written only for groups whose bits were set, so an allSelected change on its
        // own touches just txtSelect.
        if ((currentDirtyFlags & 49) != 0) {
            authProgress.setVisibility(progressVisibility);
            TextViewBindingAdapter.setText(btnSave, saveText);
            tlbMain.setVisibility(toolbarVisibility);
        }
        if ((currentDirtyFlags & 56) != 0) {
            frameLayout.setVisibility(frameLayoutVisibility);
        }
        // Listeners are installed only on bit 32, which invalidateAll sets. The 16 bit from
        // setViewModel leaves them in place, since the adapters read viewModel at click time.
        if ((currentDirtyFlags & 32) != 0) {
            btnClose.setOnClickListener(closeListener);
            lytSelectAll.setOnClickListener(selectAllListener);
            btnSave.setOnClickListener(saveListener);
        }
        if ((currentDirtyFlags & 50) != 0) {
            btnSave.setBackground(saveBackground);
        }
        if ((currentDirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(txtSelect, selectText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit from setViewModel, onFieldChange or invalidateAll is still
            // waiting for executeBindings.
            if (pendingDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any other pending bits; 32 alone still passes
            // every group check in executeBindings.
            pendingDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the index passed to updateLiveDataRegistration. Only a BR._all
        // notification marks a bit dirty and returns true; other field ids and unknown locals
        // return false.
        boolean result = true;
        switch (localFieldId) {
            case 3: {
                result = false;
                androidx.lifecycle.MutableLiveData inProgressData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return result;
                }
                synchronized (this) {
                    // inProgress (local 3) maps to bit 8, and the other cases follow the same
                    // pattern with bits 4, 2 and 1.
                    pendingDirtyFlags |= 8;
                }
                return true;
            }
            case 2: {
                result = false;
                androidx.lifecycle.MutableLiveData allSelectedData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return result;
                }
                synchronized (this) {
                    pendingDirtyFlags |= 4;
                }
                return true;
            }
            case 1: {
                result = false;
                androidx.lifecycle.MutableLiveData startedEnabledData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return result;
                }
                synchronized (this) {
                    pendingDirtyFlags |= 2;
                }
                return true;
            }
            case 0: {
                result = false;
                androidx.lifecycle.MutableLiveData backVisibleData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != BR._all) {
                    return result;
                }
                synchronized (this) {
                    pendingDirtyFlags |= 1;
                }
                return true;
            }
            default:
                result = false;
        }
        return result;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((CategoriesOnboardingVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(CategoriesOnboardingVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 makes the next pass re-read and re-register all four LiveData from the new
            // view model. Passing null unregisters them and shows the all-false state.
            pendingDirtyFlags |= 16;
        }
        // Observers of this binding's viewModel property are notified before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }
}
