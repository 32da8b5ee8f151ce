package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.ShowViewModel;
import app.resources.DataBindingIds;

/**
 * Row that shows a show's title and forwards a click on the whole row to the view model.
 */
public class RowAllCategoryShowBindingImpl extends AllCategoryShowRowBinding implements ClickCallback {

    public final LinearLayout container;
    public final TextView titleText;
    public final ClickListenerAdapter clickListener;
    // Bit 0: the show title LiveData, bit 1: the view model, bit 2: full rebind.
    public long dirtyFlags = -1L;

    public RowAllCategoryShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private RowAllCategoryShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 1, bindingComponent);
        this.container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleText = (TextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        clickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        ShowViewModel viewModel = this.viewModel;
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

        ShowViewModel viewModel = this.viewModel;
        // Mask 0x7 covers the title LiveData, the view model and a full rebind, so any of them
        // refreshes the title.
        long titleDirty = dirtyFlags & 0x7L;
        String viewModelShowTitle = null;

        if (titleDirty != 0L) {
            MutableLiveData showTitleData;
            if (viewModel != null) {
                showTitleData = viewModel.getShowTitle();
            } else {
                showTitleData = null;
            }
            // A null view model passes null here, which drops the old observer so a previous
            // model's title no longer triggers rebinds.
            updateLiveDataRegistration(0, showTitleData);

            if (showTitleData != null) {
                // The title stays null when there is no view model or no LiveData.
                // TextViewBindingAdapter then receives null.
                viewModelShowTitle = (String) showTitleData.getValue();
            }
        }
        if ((dirtyFlags & 0x4L) != 0L) {

            // The listener is fixed, so it is attached only on a full rebind (bit 2).
            this.container.setOnClickListener(clickListener);
        }
        if (titleDirty != 0L) {

            TextViewBindingAdapter.setText(this.titleText, viewModelShowTitle);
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
            // Bit 2 alone is enough: it is included in the title mask 0x7 as well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelShowTitle(((MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowTitle(MutableLiveData ViewModelShowTitle, int fieldId) {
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
            setViewModel((ShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ShowViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }
}
