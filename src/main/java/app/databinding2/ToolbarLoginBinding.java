/*
 * Binds a login toolbar layout to a BaseActivity and a boxed hasHeader flag. Setters and LiveData
 * callbacks record changes as bits in mDirtyFlags. executeBindings then applies only the affected
 * parts: the toolbar's visibility follows hasHeader, and a text view shows the activity's title
 * LiveData or a sign-in string when that title is null. An accessory frame's visibility follows
 * the activity's getShowLogout LiveData. A click on the inner linear layout calls finish on the
 * activity.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.navigation.BaseActivity;
import app.resources.AppResources;

public class ToolbarLoginBinding extends app.databinding2.BaseToolbarLoginBinding implements ClickCallback {

    /**
     * Maps a view that has an id to binding index 5, so mapBindings finds it by id as well as by
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(AppResources.IdRes.frameContainer, 5);
    }

    // dirty bits: 0x1 title, 0x2 accessory visibility, 0x4 hasHeader, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView2;
    public final AimTextView mboundView3;
    public final FrameLayout mboundView4;
    public final ClickListenerAdapter mCallback5;

    public ToolbarLoginBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Six slots are collected across all root views; slot 5 comes from sViewsWithIds.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, null, ToolbarLoginBinding.sViewsWithIds));
    }

    private ToolbarLoginBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 5 (the container found by id) and slot 1 (the toolbar) go to the base class; slot 0
        // is the outer frame, and slots 2 to 4 are kept here.
        super(bindingComponent, roots[0], (FrameLayout) bindings[5], (FrameLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AimTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tlbMain.setTag(null);
        // All root views are tagged with this binding, not just the first root.
        setRootTag(roots);
        // listeners
        mCallback5 = new ClickListenerAdapter(this, 1);
        // The full-rebind bit ensures the first pass sets the listener and all visibilities and
        // texts.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted; any other id returns false and leaves state unchanged.
        if (AppResources.DataBindingIds.hasHeader == variableId) {
            setHasHeader((java.lang.Boolean) variable);
        }
        else if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((BaseActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHasHeader(java.lang.Boolean hasHeader) {
        // Bit 0x4 feeds only the 0x14 mask, so a header change reapplies toolbar visibility
        // without re-reading the activity's LiveData.
        this.mHasHeader = hasHeader;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.hasHeader);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(BaseActivity ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 sits in the title (0x19) and accessory (0x1a) masks, so a new activity
            // re-reads both LiveData values.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the title LiveData and slot 1 is the logout-visibility LiveData, as registered
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAccessoryVisible((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccessoryVisible(MutableLiveData viewModelAccessoryVisible, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are snapshotted and cleared under the lock, so changes made during this pass
            // schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean hasHeader = mHasHeader;
        BaseActivity viewModel = mViewModel;
        int androidViewViewGONEViewVISIBLE = 0;
        boolean hasHeaderBoolean = false;
        MutableLiveData viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        boolean viewModelTitleNotNull = false;
        java.lang.String mboundView3Text = null;
        MutableLiveData viewModelAccessoryVisible = null;
        java.lang.Boolean viewModelAccessoryVisibleGetValue = null;
        boolean viewModelAccessoryVisibleBoolean = false;
        int androidViewViewGONEViewVISIBLE2 = 0;

        if ((dirtyFlags & 0x14L) != 0) {

                    // A null hasHeader unboxes to false, so the toolbar stays GONE until true is
                    // set.
                    hasHeaderBoolean = ViewDataBinding.safeUnbox(hasHeader);
                if((dirtyFlags & 0x14L) != 0) {
                    if(hasHeaderBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                androidViewViewGONEViewVISIBLE = ((hasHeaderBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // 0x1b is title (0x1), accessory (0x2), view model (0x8) or full rebind (0x10); hasHeader
        // alone skips this block.
        if ((dirtyFlags & 0x1bL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Points the slot-0 observer at the current title LiveData, or clears it
                        // when there is no activity.
                        updateLiveDataRegistration(0, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
                        }
                    // Controls the fallback below: an empty title string still counts as a title,
                    // and only null falls back.
                    viewModelTitleNotNull = (viewModelTitleGetValue) != (null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelTitleNotNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.accessoryVisible
                            viewModelAccessoryVisible = viewModel.getShowLogout();
                        }
                        // Registration on slot 1 routes later visibility changes to
                        // onChangeViewModelAccessoryVisible.
                        updateLiveDataRegistration(1, viewModelAccessoryVisible);

                        if (viewModelAccessoryVisible != null) {
                            // read viewModel.accessoryVisible.getValue()
                            viewModelAccessoryVisibleGetValue = (java.lang.Boolean) viewModelAccessoryVisible.getValue();
                        }

                            // Null unboxes to false, so with no activity or no value the accessory
                            // frame is GONE.
                            viewModelAccessoryVisibleBoolean = ViewDataBinding.safeUnbox(viewModelAccessoryVisibleGetValue);
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelAccessoryVisibleBoolean) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        androidViewViewGONEViewVISIBLE2 = ((viewModelAccessoryVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
                }
        }

        if ((dirtyFlags & 0x19L) != 0) {
                // falls back to the sign-in title when the view model has no title
                mboundView3Text = (viewModelTitleNotNull) ? (viewModelTitleGetValue) : (mboundView3.getResources().getString(AppResources.StringResourceIds.login_sign_in_title));
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full rebind because mCallback5 is fixed for the life of the binding.
            this.mboundView2.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Example: a Boolean value of true gives VISIBLE, while false or null gives GONE.
            this.mboundView4.setVisibility(androidViewViewGONEViewVISIBLE2);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Applied on a hasHeader change or a full rebind; toolbar visibility is independent of
            // the activity.
            this.tlbMain.setVisibility(androidViewViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId is ignored because mCallback5 is the only click source.
        BaseActivity viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The click has no effect while no activity is set.
            viewModel.finish();
        }
    }
}
