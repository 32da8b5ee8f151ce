package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.BR;
import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.NotificationViewModel;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Binds one notification row: thumbnail and title come from the view model's LiveData, and a click
 * anywhere on the root is forwarded to the view model.
 */
public class RowNotificationBindingImpl extends NotificationRowBinding implements ClickCallback {

    public RowNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four views are collected; the date/duration text is looked up by id because the table
        // maps it to slot 3.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sparseViewIds));
    }

    private RowNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (ImageView) objArr[1], (AimTextView) objArr[3], (AimTextView) objArr[2]);
        imgThumbnail.setTag((Object) null);
        rootLayout = (LinearLayout) objArr[0];
        rootLayout.setTag((Object) null);
        txtTitle.setTag((Object) null);
        setRootTag(view);
        // Id 1 is the only click id this binding dispatches; the callback ignores the id and
        // always calls onClick.
        clickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int i, View view) {
        // Read the field once so a concurrent setViewModel cannot null it between the check and
        // the call.
        NotificationViewModel notificationViewModel = viewModel;
        if (notificationViewModel != null) {
            notificationViewModel.onClick();
        }
    }

    public static final SparseIntArray sparseViewIds = new SparseIntArray();

    static {
        sparseViewIds.put(R.id.txtDateDuration, 3);
    }

    public final LinearLayout rootLayout;
    public final ClickListenerAdapter clickListener;
    /**
     * Starts as all ones so a binding pass before invalidateAll still refreshes everything.
     */
    public long dirtyFlags = -1;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 (value 8) means a full rebind; it also covers the one-time click listener
            // setup.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int sparseIndex, Object object, int fieldId) {
        switch (sparseIndex) {
            case 0 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData viewModelImageUrl, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0: image URL changed.
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1: title changed.
            dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(NotificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2: view model replaced, which refreshes both fields through masks 0xd and 0xe.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so changes arriving during this pass
            // schedule a new one instead of being lost.
            this.dirtyFlags = 0;
        }
        String viewModelImageUrlGet = null;
        String viewModelTitleGet = null;
        NotificationViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData viewModelImageUrl = null;
        androidx.lifecycle.MutableLiveData viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is bits 0, 2 and 3: image URL, view model or full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                viewModelImageUrl = viewModel != null ? viewModel.imageUrl : null;
                // Re-registers the observer on slot 0 even when the LiveData is null, so a
                // replaced view model stops feeding old values.
                updateLiveDataRegistration(0, viewModelImageUrl);
                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = (String) viewModelImageUrl.getValue();
                }
            }

            // 0xe is bits 1, 2 and 3: title, view model or full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                viewModelTitle = viewModel != null ? viewModel.title : null;
                updateLiveDataRegistration(1, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = (String) viewModelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.ui4.ViewBindingsKt.setImageUrl(imgThumbnail, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGet);
        }
    }
}
