package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.ShowItemViewModel;
import app.resources.BR;
import app.ui4.ViewBindingsKt;

/**
 * Binds a search row that shows an image. Bit 0x1 is imageUrl, 0x2 is the view model and 0x4 is a
 * full rebind.
 */
public class RowShowSearchBindingImpl extends RowShowSearchBinding implements ClickCallback {
    public long mDirtyFlags = -1L;

    // views
    public final FrameLayout lytRoot;


    // callbacks
    public final ClickListenerAdapter mCallback203;

    @Override
    public final void setViewModel(final ShowItemViewModel value) {
        this.viewModel = value;

        synchronized(this) {
            // set notify flags
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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

    public RowShowSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RowShowSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is passed to the parent as imgShow, and bindings[0] is the root frame.
        super(bindingComponent, root, (ImageView) bindings[1]);
        // bind views

        this.imgShow.setTag(null);

        this.lytRoot = (FrameLayout) bindings[0];
        this.lytRoot.setTag(null);

        setRootTag(root);

        // bind callbacks
        mCallback203 = new ClickListenerAdapter(this, 1);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which loads the image and attaches the root click
            // listener on the first pass.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ShowItemViewModel) variable);
            return true;
        }
        return false;
    }

    // change listener
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    // event callbacks

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg) {
        // view model method OnClick
        ShowItemViewModel viewModel = this.viewModel;

        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ShowItemViewModel viewModel = this.viewModel;

        // binding expression values
        String viewModelImageUrl = null;
        MutableLiveData viewModelImageUrlLiveData = null;


        // viewModel.imageUrl
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // viewModel.imageUrl
                viewModelImageUrlLiveData = viewModel.getImageUrl();
            }
            updateLiveDataRegistration(0, viewModelImageUrlLiveData);
            if (viewModelImageUrlLiveData != null) {
                viewModelImageUrl = (String) viewModelImageUrlLiveData.getValue();
            }
        }

        // set ui
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingsKt.setImage(this.imgShow, viewModelImageUrl);
        }
        // listeners
        if ((dirtyFlags & 0x4L) != 0) {
            // The root frame takes the click, not the image view.
            this.lytRoot.setOnClickListener(this.mCallback203);
        }
    }
}
