/*
 * Concrete template binding that shows the view model's title in a TextView and hooks a click
 * handler onto the toolbar's navigation button. setViewModel and onFieldChange set bits in
 * mDirtyFlags; executeBindings copies and clears them under the lock, reads viewModel.title when
 * any of the three bits is set, and sets the navigation listener and a null toolbar title only on
 * a full invalidate. Clicks return through ClickListenerAdapter to _internalCallbackOnClick with
 * source id 1.
 */
package app.afb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.login8.LoginViewModel;
import app.fragment.BindingIds;

public class AfbActivityTemplateBindingImpl extends AfbActivityTemplateBinding implements ClickCallback {

    // views
    public final TextView mboundView2;
    // listeners
    public final ClickListenerAdapter mCallback1;

    public AfbActivityTemplateBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings fills 4 slots from the roots: 0 the AppBarLayout, 1 the Toolbar, 2 the title
        // TextView and 3 the content FrameLayout, as the private constructor reads them.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, null));
    }
    private AfbActivityTemplateBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (FrameLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        // Each mapped view's layout tag is cleared once the view has been picked up here.
        this.lytContentFrame.setTag(null);
        ((AppBarLayout) bindings[0]).setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.toolBar.setTag(null);
        // Tags every root view in the array with this binding.
        setRootTag(roots);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        // Must come after mCallback1 is created, because the first executeBindings installs that
        // listener on the toolbar.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every test in executeBindings (0x7 and 0x4), so the next pass
                // refreshes both the title and the toolbar.
                mDirtyFlags = 0x4L;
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

    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setViewModel(LoginViewModel ViewModel) {
        // Slot 0 observes the view model, so a later title notification arrives in
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read the title but leaves the toolbar alone, since
            // that needs 0x4.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // _all sets 0x1 and the title property sets 0x2; both end in the same title refresh
        // because executeBindings tests them together under 0x7. Any other property returns false.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BindingIds.title) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the view model is null, so the TextView is cleared rather than left
        // showing an old title.
        java.lang.String viewModelTitle = null;
        LoginViewModel viewModel = mViewModel;
        // Example: after a title change dirtyFlags is 0x2, and 0x2 & 0x7 = 0x2, so the title is
        // read and shown while the 0x4 branch for the toolbar is skipped.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        // The listener and toolbar title never change, so they are set only on a full invalidate,
        // which the constructor triggers.
        if ((dirtyFlags & 0x4L) != 0) {

            this.toolBar.setNavigationOnClickListener(mCallback1);
            this.toolBar.setTitle(null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Read once into a local so the null check and the use see the same reference even if
        // setViewModel runs in between.
        LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // nothing is done with the view model beyond this access
            viewModel.getClass();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): null
    flag mapping end*/
}
