package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.fragment.ViewExtensionsKt;
import ie.dalmetix.base.view.view.GreyScaleRelativeLayout;
import app.ui4.ViewBindingsKt;
import app.resources.DataBindingIds;
import app.home.viewmodel.CategoryViewModel2;

/**
 * Concrete interest button binding. Dirty bits: 0x1 imageUrl, 0x2 color, 0x4 title, 0x8 viewModel,
 * 0x10 full invalidate.
 */
public class ButtonChooseInterestBindingImpl extends ButtonChooseInterestBinding implements ClickCallback {

    public final AimTextView txtTitle;
    public final ClickListenerAdapter mCallback1;

    public ButtonChooseInterestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 4 tagged views, indexes 0 to 3, from the inflated root into the bindings
        // array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ButtonChooseInterestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the image and index 1 the base layout; the order must match the layout tags.
        super(bindingComponent, root, (ImageView) bindings[3], (GreyScaleRelativeLayout) bindings[1]);
        // Clearing the binding tags stops the views from being matched again as binding targets.
        this.imgPublisher.setTag(null);
        this.lytBase.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        this.txtTitle = (AimTextView) bindings[2];
        this.txtTitle.setTag(null);
        // Marks the root so that a later bind on it finds this instance.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerAdapter(this, 1);
        // Runs after the field initialiser, so the -1 initial value is replaced by 0x10.
        invalidateAll();
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        final CategoryViewModel2 viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Clicks before a model is set do nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during binding set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        final CategoryViewModel2 viewModel = this.mViewModel;
        // viewModel.imageUrl
        androidx.lifecycle.MutableLiveData viewModelImageUrl = null;
        // viewModel.imageUrl.getValue()
        String viewModelImageUrlGetValue = null;
        // viewModel.color
        androidx.lifecycle.MutableLiveData viewModelColor = null;
        // viewModel.color.getValue()
        String viewModelColorGetValue = null;
        // viewModel.title
        androidx.lifecycle.MutableLiveData viewModelTitle = null;
        // viewModel.title.getValue()
        String viewModelTitleGetValue = null;

        // 0x1f is any of the five bits; with no bit set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = imageUrl(0x1) | viewModel(0x8) | all(0x10).
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
                    // Registered even when null, so an old observer is dropped after the model
                    // changes.
                    updateLiveDataRegistration(0, viewModelImageUrl);


                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrlGetValue = (String) viewModelImageUrl.getValue();
                }
            }
            // 0x1a = color(0x2) | viewModel | all.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
                    updateLiveDataRegistration(1, viewModelColor);


                if (viewModelColor != null) {
                    // read viewModel.color.getValue()
                    viewModelColorGetValue = (String) viewModelColor.getValue();
                }
            }
            // 0x1c = title(0x4) | viewModel | all.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateLiveDataRegistration(2, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = (String) viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null model gives a null URL, so the adapter gets null rather than a stale value.
            ViewBindingsKt.setImage(this.imgPublisher, viewModelImageUrlGetValue);
        }
        // Only a full invalidate (0x10) sets the listener, once after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.lytBase.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewExtensionsKt.setBackgroundColor(this.lytBase, viewModelColorGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Local field ids 0 to 2 match the registration slots used above; other ids report no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelColor((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData old_, int fieldId) {
        // Only a whole-object change marks the field dirty.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelColor(androidx.lifecycle.MutableLiveData old_, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData old_, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            // The cast throws if the variable is not a CategoryViewModel2.
            setViewModel((CategoryViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(CategoryViewModel2 viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 makes all three fields be re-read and re-registered against the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        // Schedules executeBindings; the views are not updated synchronously.
        super.requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = -1;
}
