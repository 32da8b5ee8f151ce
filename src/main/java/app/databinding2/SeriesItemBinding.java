/*
 * Binds one series row to a SubscribableSeriesViewModel. The row shows a rounded image from the
 * image-URL LiveData, the item's title, and a background colour chosen by the item's paywall flag,
 * and a tap on the root calls onClick. Only the image URL is observed, through slot 0 and dirty
 * bit 0; title and paywall are re-read only when the view model is replaced (bit 1) or everything
 * is rebound (bit 2). setViewModel and invalidateAll set bits and request a rebind, and
 * executeBindings consumes those bits under the lock.
 */
package app.databinding2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.SubscribableSeriesViewModel;
import app.resources.ColorResources;
import app.resources.DataBindingIds;
import app.ui4.ViewBindingsKt;

import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.core.model.series.SeriesItem;

public class SeriesItemBinding extends SeriesRowBinding implements ClickCallback {

    public final ConstraintLayout root;
    public final ImageView seriesImage;
    public final ClickListenerAdapter clickListener;
    // Bit 0: the image URL LiveData, bit 1: the view model, bit 2: full rebind.
    public long dirtyFlags = -1L;

    public SeriesItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 4 views: index 0 is the root ConstraintLayout, index 2 is the series
        // image, and indexes 1 and 3 are handed to the base class as imgSeries and txtSeriesTitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private SeriesItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[1], (AimTextView) bindings[3]);
        this.imgSeries.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        seriesImage = (ImageView) bindings[2];
        this.seriesImage.setTag(null);
        this.txtSeriesTitle.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);
        // Sets bit 2, so the first pass fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SubscribableSeriesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SubscribableSeriesViewModel viewModel = this.viewModel;
        int paywallBackgroundColor = 0;
        Boolean viewModelSeriesItemGetPaywall = null;
        String viewModelSeriesItemGetTitle = null;
        String viewModelImageUrl;

        // 0x7 matches any of the three bits, so the URL is re-read and re-registered after a
        // LiveData change, a new view model or a full rebind.
        if ((dirtyFlags & 0x7L) != 0L) {
            MutableLiveData imageUrlData;
            if (viewModel != null) {
                imageUrlData = viewModel.getImageUrl();
            } else {
                imageUrlData = null;
            }
            updateLiveDataRegistration(0, imageUrlData);
            viewModelImageUrl = imageUrlData != null ? (String) imageUrlData.getValue() : null;

            // 0x6 leaves out bit 0, so a URL change alone does not re-read the series item.
            long seriesItemDirty = dirtyFlags & 0x6L;
            if (seriesItemDirty != 0L) {
                SeriesItem seriesItem;
                if (viewModel != null) {
                    seriesItem = viewModel.getSeriesItem();
                } else {
                    seriesItem = null;
                }
                // With no item, both title and paywall stay null; safeUnbox then gives false, so
                // the transparent resource is chosen and the title is set to null.
                if (seriesItem != null) {
                    viewModelSeriesItemGetPaywall = seriesItem.getPaywall();
                    viewModelSeriesItemGetTitle = seriesItem.getTitle();
                } else {
                    viewModelSeriesItemGetTitle = null;
                }
                boolean isPaywall = ViewDataBinding.safeUnbox(viewModelSeriesItemGetPaywall);
                if (seriesItemDirty != 0L) {

                    dirtyFlags |= isPaywall ? 0x10L : 0x8L;
                }

                paywallBackgroundColor = ViewDataBinding.getColorFromResource(this.imgSeries, isPaywall ? ColorResources.shuffle_premium : ColorResources.transparent);
            }
        } else {
            viewModelImageUrl = null;
        }
        // This is the same 0x6 mask as the computation above, so the default colour 0 and the null
        // title are never written when the item was not re-read.
        if ((dirtyFlags & 0x6L) != 0L) {

            this.imgSeries.setBackground(new ColorDrawable(paywallBackgroundColor));
            TextViewBindingAdapter.setText(this.txtSeriesTitle, viewModelSeriesItemGetTitle);
        }
        if ((dirtyFlags & 0x4L) != 0L) {

            this.root.setOnClickListener(clickListener);
        }
        // Runs for any bit, passing a null URL when there is no view model or no value.
        if ((dirtyFlags & 0x7L) != 0L) {

            ViewBindingsKt.setRoundedImage(this.seriesImage, viewModelImageUrl);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone satisfies all three masks in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelImageUrl(((MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(MutableLiveData ViewModelImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((SubscribableSeriesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(SubscribableSeriesViewModel viewModel) {
        // The view model is stored before bit 1 is set, so the rebind re-reads the URL, title and
        // paywall from the new one.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }
}
