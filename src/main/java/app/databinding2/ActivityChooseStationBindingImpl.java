/*
 * Data binding for a screen driven by ChooseStationViewModel. Three LiveData values of the view
 * model, observed in slots 0 to 2, drive a progress view and the toolbar, the sign-in button's
 * label and background, and the visibility of the button area. Two click adapters send the close
 * image to close() and the sign-in button to save(). Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * lock and updates just the views whose masks they hit.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.resources.BR;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.onboarding2.ChooseStationViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AimButton;

/**
 * Binds the sign-in screen. Bits 0x1 to 0x4 are authenticating, signInEnabled and showButtons, 0x8
 * is the view model and 0x10 is a full rebind.
 */
public class ActivityChooseStationBindingImpl extends ActivityChooseStationBinding implements ClickCallback {
    /**
     * Views that have ids but no binding expressions, mapped to slots 6 to 8 of the bindings array
     * that the constructor hands to the parent.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x10 alone; it is read and written only while holding this binding's monitor.
     */
    public long mDirtyFlags = -1L;

    // views
    public final ImageView closeWrapper;
    public final AimButton signIn;
    public final FrameLayout lytButtons;


    // callbacks
    public final ClickListenerAdapter mCallback38;

    /**
     * Adapter with source id 1, attached to closeWrapper only on a full-rebind pass.
     */
    public final ClickListenerAdapter mCallback37;

    static {
        sViewsWithIds.put(ViewIds.lytCoordinator, 6);
        sViewsWithIds.put(ViewIds.lytAppBar, 7);
        sViewsWithIds.put(ViewIds.recItems, 8);
    }

    /**
     * Bit 8 is in each of the masks 0x19, 0x1a and 0x1c, so a new or null view model makes the
     * next pass re-read and re-register all three LiveData values.
     */
    @Override
    public final void setViewModel(final ChooseStationViewModel value) {
        this.viewModel = value;

        synchronized(this) {
            // set notify flags
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * There are no included bindings here, so only this binding's own flags decide the answer.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ActivityChooseStationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 to 5 are tagged views and 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Slots 4, 7, 6, 8 and 1 go to the parent constructor in the order it declares its views; the
     * casts must match the view types in the layout or construction throws ClassCastException.
     */
    private ActivityChooseStationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[4], (AppBarLayout) bindings[7],
                (CoordinatorLayout) bindings[6], (RecyclerView) bindings[8], (LinearLayout) bindings[1]);
        // bind views

        this.authProgress.setTag(null);

        // The root layout only has its tag cleared and is kept in no field.
        final LinearLayout lytSignIn = (LinearLayout) bindings[0];
        lytSignIn.setTag(null);

        this.closeWrapper = (ImageView) bindings[2];
        this.closeWrapper.setTag(null);

        this.signIn = (AimButton) bindings[3];
        this.signIn.setTag(null);

        this.lytButtons = (FrameLayout) bindings[5];
        this.lytButtons.setTag(null);

        this.tlbMain.setTag(null);

        // Tags the root view with this binding so lookups that start from the view find it.
        setRootTag(root);

        // bind callbacks
        mCallback38 = new ClickListenerAdapter(this, 2);
        // Id 1 closes and id 2 saves, matching the switch in _internalCallbackOnClick. mCallback38
        // goes on the sign-in button.
        mCallback37 = new ClickListenerAdapter(this, 1);

        // Sets 0x10 and schedules the first pass, which binds every expression and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, so pending bits are replaced by the full-rebind bit,
            // which every mask in executeBindings includes.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ChooseStationViewModel) variable);
            return true;
        }
        return false;
    }

    // change listener
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthenticating((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSignInEnabled((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelShowButtons((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAuthenticating(final MutableLiveData liveData, final int fieldId) {
        // Only the whole-object id counts. For example, a change on slot 0 sets 0x1, which matches
        // mask 0x19 alone, so the next pass updates the progress view, toolbar and button text but
        // leaves the background and button area as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSignInEnabled(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowButtons(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    // event callbacks

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg) {
        // Source ids other than 1 and 2 do nothing, and a click that arrives before any view model
        // is set is ignored.
        switch (sourceId) {
            case 1: {
                // view model method Close
                ChooseStationViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.close();
                }
                break;
            }
            case 2: {
                // view model method Save
                ChooseStationViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.save();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets new bits and asks for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelAuthenticatingViewGoneViewVISIBLE = 0;

        boolean viewModelAuthenticatingBoolean = false;

        Drawable viewModelSignInEnabledSignInBtnAndroidGraphicsDrawableDrawableNull = null;

        boolean viewModelSignInEnabledBoolean = false;

        int viewModelShowButtonsViewVISIBLEViewGONE = 0;

        boolean viewModelShowButtonsBoolean = false;

        String viewModelAuthenticatingSignInTextResourcesGetString = null;

        int viewModelAuthenticatingViewVISIBLEViewGONE = 0;

        final ChooseStationViewModel viewModel = this.viewModel;

        // binding expression values
        // viewModel.authenticating
        if ((dirtyFlags & 0x19L) != 0) {
            // Bit 0x1 follows the LiveData returned by getBackVisible; a null view model passes
            // null here, which unregisters slot 0 from any earlier LiveData.
            final MutableLiveData viewModelAuthenticatingLiveData = viewModel != null ? viewModel.getBackVisible() : null;
            updateLiveDataRegistration(0, viewModelAuthenticatingLiveData);
            // safeUnbox turns a null value into false, so with no view model the progress view
            // shows, the toolbar hides and the label uses the next string.
            final boolean viewModelAuthenticating = safeUnbox(viewModelAuthenticatingLiveData != null ? (Boolean) viewModelAuthenticatingLiveData.getValue() : null);
            viewModelAuthenticatingBoolean = viewModelAuthenticating;
            // These are branch-record bits above 0x10 that no mask tested below includes.
            dirtyFlags |= (viewModelAuthenticatingBoolean ? 0x5400L : 0x2a00L);
            viewModelAuthenticatingViewVISIBLEViewGONE = viewModelAuthenticatingBoolean ? View.VISIBLE : View.GONE;
            viewModelAuthenticatingViewGoneViewVISIBLE = viewModelAuthenticatingBoolean ? View.GONE : View.VISIBLE;
            // The button label is "done" while authenticating and "next" otherwise.
            viewModelAuthenticatingSignInTextResourcesGetString = viewModelAuthenticatingBoolean ? this.signIn.getResources().getString(StringResourceIds.done) : this.signIn.getResources().getString(StringResourceIds.next);
        }
        // viewModel.signInEnabled
        if ((dirtyFlags & 0x1aL) != 0) {
            // Slot 1 watches getGetStartedEnabled; a change there sets 0x2, and the pass then
            // redraws only the background.
            final MutableLiveData viewModelSignInEnabledLiveData = viewModel != null ? viewModel.getGetStartedEnabled() : null;
            updateLiveDataRegistration(1, viewModelSignInEnabledLiveData);
            final boolean viewModelSignInEnabled = safeUnbox(viewModelSignInEnabledLiveData != null ? (Boolean) viewModelSignInEnabledLiveData.getValue() : null);
            viewModelSignInEnabledBoolean = viewModelSignInEnabled;
            // As with 0x5400 and 0x2a00, the 256 or 128 bit matches none of the masks tested
            // below, so it changes no later step.
            dirtyFlags |= (viewModelSignInEnabledBoolean ? 256 : 128);
            viewModelSignInEnabledSignInBtnAndroidGraphicsDrawableDrawableNull = AppCompatResources.getDrawable(this.signIn.getContext(), viewModelSignInEnabled ? DrawableIds.sign_in_enabled : DrawableIds.sign_in_disabled);
        }
        // viewModel.showButtons
        if ((dirtyFlags & 0x1cL) != 0) {
            // Slot 2 watches getInProgress; true shows lytButtons, while false or null hides it
            // with GONE, which also frees its layout space.
            final MutableLiveData viewModelShowButtonsLiveData = viewModel != null ? viewModel.getInProgress() : null;
            updateLiveDataRegistration(2, viewModelShowButtonsLiveData);
            final boolean viewModelShowButtons = safeUnbox(viewModelShowButtonsLiveData != null ? (Boolean) viewModelShowButtonsLiveData.getValue() : null);
            viewModelShowButtonsBoolean = viewModelShowButtons;
            // The 64 or 32 bit also sits outside every mask tested below.
            dirtyFlags |= (viewModelShowButtonsBoolean ? 64 : 32);
            viewModelShowButtonsViewVISIBLEViewGONE = viewModelShowButtons ? View.VISIBLE : View.GONE;
        }

        // set ui
        if ((dirtyFlags & 0x19L) != 0) {
            // Visibility is inverted on purpose: authProgress hides while authenticating, and the
            // toolbar shows only then.
            this.authProgress.setVisibility(viewModelAuthenticatingViewGoneViewVISIBLE);
            // The label string is looked up from the button's resources on each pass that hits
            // 0x19, so it follows the current configuration.
            TextViewBindingAdapter.setText(this.signIn, viewModelAuthenticatingSignInTextResourcesGetString);
            this.tlbMain.setVisibility(viewModelAuthenticatingViewVISIBLEViewGONE);
        }
        // listeners
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are set only on the 0x10 pass, since both adapters are final and never
            // change.
            this.closeWrapper.setOnClickListener(this.mCallback37);
            // The sign-in button calls save through mCallback38. The close image calls close.
            this.signIn.setOnClickListener(this.mCallback38);
        }
        // Background follows signInEnabled. A null or missing value selects the disabled drawable.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.signIn.setBackground(viewModelSignInEnabledSignInBtnAndroidGraphicsDrawableDrawableNull);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.lytButtons.setVisibility(viewModelShowButtonsViewVISIBLEViewGONE);
        }
    }
}
