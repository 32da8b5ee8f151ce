/*
 * Binds the login layout to a LoginViewModel: the constructor maps the view tree into fields,
 * wires two click adapters and requests a full rebind. Changes reach executeBindings through a
 * shared bit mask, mDirtyFlags, which setViewModel and the live-data change handlers raise under
 * the object's lock, and which executeBindings reads and clears in one locked step. A rebind reads
 * the view model's placeholder and link live data, registers for their updates, and passes their
 * values with a localized string to LinkBindingAdapters.setLinks. Click listeners are attached
 * only on a full invalidate, and clicks are routed by source id to the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.LinkBindingAdapters;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;

import com.renvolia.framework.mvvvm.view.AIMLinkTextView;
import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.terms.LoginViewModel;

import java.util.List;

public class ActivityLoginBindingImpl extends ActivityLoginBinding implements ClickCallback {

    /**
     * Gives the views without binding tags their slots 4 to 7 in the array mapBindings returns;
     * slots 0 to 3 hold the tagged views that the constructor reads and whose tags it clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.imgHeader, 4);
        sViewsWithIds.put(IdRes.imgLogo, 5);
        sViewsWithIds.put(IdRes.txtSounds, 6);
        sViewsWithIds.put(IdRes.lytSignInButtons, 7);
    }

    // views
    @NonNull
    public final AimTextView signInText;
    @NonNull
    public final AIMLinkTextView termsLinkText;
    // listeners
    public final ClickListenerAdapter registerClickListener;
    public final ClickListenerAdapter signInClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any rebind runs.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 8 is the length of the bindings array, one slot per mapped view, indices 0 to 7.
        this(bindingComponent, root,
                ViewDataBinding
                        .mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(final DataBindingComponent bindingComponent, @NonNull final View root,
                           @NonNull final Object[] bindings) {
        super(bindingComponent, root, (AimButton) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5],
                (LinearLayout) bindings[7], (AimTextView) bindings[6]);
        // Clearing the tags removes the binding markers once the views are mapped; setRootTag then
        // tags the root with this binding.
        btnRegister.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        signInText = (AimTextView) bindings[2];
        signInText.setTag(null);
        termsLinkText = (AIMLinkTextView) bindings[3];
        termsLinkText.setTag(null);
        setRootTag(root);
        // The second argument becomes the sourceId passed to _internalCallbackOnClick, so 1 runs
        // onRegister and 2 runs onSignIn.
        registerClickListener = new ClickListenerAdapter(this, 1);
        signInClickListener = new ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // The view model is read at click time, so a model set later through setViewModel receives
        // clicks without the listeners being attached again.
        switch (sourceId) {
            case 1: {
                // viewModel == null?
                if (viewModel != null) {
                    viewModel.onRegister();
                }
                break;
            }
            case 2: {
                // viewModel == null?
                if (viewModel != null) {
                    viewModel.onSignIn();
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Dirty bits: 0x1 placeholders changed, 0x2 links changed, 0x4 view model
        // replaced, 0x8 full invalidate.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginViewModel viewModel = this.viewModel;
        List termsLabel = null;
        String str_terms_and_privacy = null;
        List spannableList = null;
        androidx.lifecycle.MutableLiveData objExt = null;
        AIMLinkTextView linkTextView = null;
        androidx.lifecycle.MutableLiveData objExt2 = null;

        // Any of the four bits, for example 0x4 alone after setViewModel, causes the live data to
        // be read again and the links to be applied again.
        long dirtyFlagsForLiveData = dirtyFlags & (0xfL);
        if (dirtyFlagsForLiveData != 0) {


            if (viewModel != null) {
                // read viewModel.termsAndPrivacyPlaceholders
                objExt2 = viewModel.getTermsAndPrivacyPlaceholders();
                // read viewModel.termsAndPrivacyLinks
                objExt = viewModel.getTermsAndPrivacyLinks();
            }
            // Slot 0 routes placeholder changes to onFieldChange case 0, and slot 1 routes link
            // changes to case 1. With no view model both values are null, so earlier registrations
            // are dropped and both lists stay null.
            updateLiveDataRegistration(0, objExt2);
            updateLiveDataRegistration(1, objExt);

            if (objExt2 != null) {
                // read viewModel.termsAndPrivacyPlaceholders.getValue()
                termsLabel = (List) objExt2.getValue();
            }
            if (objExt != null) {
                // read viewModel.termsAndPrivacyLinks.getValue()
                spannableList = (List) objExt.getValue();
            }
        }
        // Only bit 0x8 attaches the listeners, so rebinds after construction leave them in place.
        if ((dirtyFlags & (0x8L)) != 0) {
            this.btnRegister.setOnClickListener(registerClickListener);
            this.signInText.setOnClickListener(signInClickListener);
        }
        if (dirtyFlagsForLiveData != 0) {


            linkTextView = this.termsLinkText;

                // The string is looked up through the view's resources on every such rebind, so it
                // follows the current configuration.
                str_terms_and_privacy = linkTextView.getResources().getString(StringResourceIds.login_terms_and_privacy);

            LinkBindingAdapters.setLinks(termsLinkText, spannableList, termsLabel, str_terms_and_privacy, null);

        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit, including one raised after the last executeBindings, means a
            // rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR drops other pending bits, but 0x8 alone still passes the
            // 0xf check in executeBindings, so everything is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelTermsLabels((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelSpannableLinks((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelTermsLabels(androidx.lifecycle.MutableLiveData viewModelTermsLabels, int fieldId) {
        // Only a change reported for the whole object sets bit 0x1; returning true tells the
        // caller that a rebind is needed.
        if (fieldId != DataBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelSpannableLinks(androidx.lifecycle.MutableLiveData viewModelSpannableLinks, int fieldId) {
        // Same rule as the placeholder handler, but it sets bit 0x2 for the links.
        if (fieldId != DataBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; for any other id nothing changes and false is
        // returned.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Set the view model.
     *
     * @param viewModel the view model.
     */
    @Override
    public void setViewModel(@Nullable final LoginViewModel viewModel) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        // requestRebind then schedules executeBindings, which reads the new model's live data.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

}// END OF CLASS ActivityLoginBindingImpl
