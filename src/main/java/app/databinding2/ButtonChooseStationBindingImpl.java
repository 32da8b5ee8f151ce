package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.home.viewmodel.StationViewModel;
import app.resources.AppResources;
import app.ui4.ViewBindingsKt;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * Category tile binding: flag 1 is the image URL, 2 the selected state, 4 the view model, 8 the
 * one-time click listener.
 */
public class ButtonChooseStationBindingImpl extends ChooseStationButtonBinding implements ClickCallback {

    // Bit flags of the bindings that still have to be re-run
    public long dirtyFlags = -1L;
    public final RelativeLayout root;
    public final ClickListenerAdapter clickListener;

    public ButtonChooseStationBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // Collects 4 tagged views; index 0 is the root, 1 the category image, 2 the overlay, 3 the
        // tick.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, null));
    }

    private ButtonChooseStationBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (ImageView) bindings[1], (ImageView) bindings[3], (View) bindings[2]);
        this.imgCategory.setTag(null);
        this.imgTick.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.vwOverlay.setTag(null);
        setRootTag(root);
        // The listener routes clicks back through _internalCallbackOnClick with source id 1.
        this.clickListener = new ClickListenerAdapter(this, 1);
        // Sets only flag 8 so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg0) {
        final StationViewModel viewModel = this.mViewModel;
        // Clicks before a view model is set are ignored.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((StationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(StationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Flag 4 lies in both the 0xd and 0xe masks, so a new view model refreshes both the
            // image and the selection views.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSelected((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelected(MutableLiveData ViewModelSelected, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(MutableLiveData ViewModelImageUrl, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Zero means no binding is waiting to run.
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so changes during this pass are kept for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean viewModelSelected = null;
        StationViewModel viewModel = this.mViewModel;
        java.lang.String viewModelImageUrl = null;
        int viewModelSelectedVwOverlayInt4VwOverlay8 = 0;
        int viewModelSelectedImgTickInt4Int80 = 0;
        MutableLiveData viewModelSelected3 = null;
        MutableLiveData viewModelImageUrl1 = null;
        boolean selected = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl1 = viewModel.getImageUrl();
                }
                // Registering under id 0 moves the observer onto the current LiveData, or clears
                // it when null.
                updateLiveDataRegistration(0, viewModelImageUrl1);
                if (viewModelImageUrl1 != null) {
                    viewModelImageUrl = (String) viewModelImageUrl1.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelSelected3 = viewModel.getSelected();
                }
                updateLiveDataRegistration(1, viewModelSelected3);
                if (viewModelSelected3 != null) {
                    viewModelSelected = (Boolean) viewModelSelected3.getValue();
                }
                // A null selected value is read as false.
                selected = ViewDataBinding.safeUnbox(viewModelSelected);
                if (selected) {
                    // 160 is 0x80|0x20 and 80 is 0x40|0x10; these bits only mark the chosen branch
                    // and are cleared on the next pass.
                    dirtyFlags |= 160L;
                } else {
                    dirtyFlags |= 80L;
                }
                // Selected hides the overlay (4) and shows the tick (0); unselected does the
                // reverse.
                viewModelSelectedVwOverlayInt4VwOverlay8 = selected ? 4 : 0;
                viewModelSelectedImgTickInt4Int80 = selected ? 0 : 4;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingsKt.setCategoryImageUrl(this.imgCategory, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.imgTick.setVisibility(viewModelSelectedImgTickInt4Int80);
            this.vwOverlay.setVisibility(viewModelSelectedVwOverlayInt4VwOverlay8);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
}
