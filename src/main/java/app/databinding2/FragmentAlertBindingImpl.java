package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.alert.AlertViewModel;
import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * Binds the alert header layout to an AlertViewModel and routes clicks on the close and subscribe
 * buttons back to this binding.
 */
public class FragmentAlertBindingImpl extends AlertBinding implements ClickCallback {

    public final ImageView btnClose;

    public final ClickListenerAdapter closeListener;

    public final ClickListenerAdapter subscribeListener;

    // 0x1 image url, 0x2 title, 0x4 body, 0x8 view model, 0x10 initial binding
    public long dirtyFlags;

    public FragmentAlertBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Six views are collected from the layout, in the order listed above the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // bindings: root, image header, close button, title, body, subscribe button
    private FragmentAlertBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The cast indices must match that order: 5 subscribe button, 1 header image, 4 body, 3
        // title.
        super(bindingComponent, root, (Button) bindings[5], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        // This is overwritten by invalidateAll at the end of the constructor, which leaves only
        // the initial-binding bit set.
        this.dirtyFlags = -1;
        this.btnSubscribe.setTag((Object) null);
        this.imageHeader.setTag((Object) null);
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        this.btnClose = ((ImageView) bindings[2]);
        this.btnClose.setTag((Object) null);
        this.txtBody.setTag((Object) null);
        this.txtTitle.setTag((Object) null);
        this.setRootTag(root);
        // The ids 1 and 2 are the sourceId values switched on in _internalCallbackOnClick, so they
        // must stay in step.
        this.closeListener = new ClickListenerAdapter(this, 1);
        this.subscribeListener = new ClickListenerAdapter(this, 2);
        // Schedules the first executeBindings, where the initial-binding bit attaches the click
        // listeners.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // A click with no view model set is ignored.
        switch (sourceId) {
            case 1:
                AlertViewModel viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onClose();
                break;
            case 2:
                viewModel = this.viewModel;
                if (viewModel != null)
                    viewModel.onClose();
                break;
        }
    }

    /**
     * Pushes LiveData values into the views, touching only the parts whose dirty bits are set.
     */
    @Override
    public final void executeBindings() {
        long flags;
        // Flags are taken and cleared under the lock, so a change flagged while binding runs is
        // kept for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = null;
        String body = null;
        String title = null;
        MutableLiveData<String> imageUrlData = null;
        MutableLiveData<String> titleData = null;
        MutableLiveData<String> bodyData = null;
        AlertViewModel viewModel = this.viewModel;
        // 31 is every bit. 25 is initial, view model and image url (16 + 8 + 1). 26 swaps in title
        // (2) and 28 swaps in body (4).
        if ((31 & flags) != 0L) {
            if ((flags & 25) != 0L) {
                if (viewModel != null)
                    imageUrlData = viewModel.getImageUrl();
                // Registration slots 0, 1 and 2 are the localFieldId values handled in k. Passing
                // null unregisters the old LiveData when the view model is gone.
                this.updateLiveDataRegistration(0, imageUrlData);
                if (imageUrlData != null)
                    imageUrl = imageUrlData.getValue();
            }
            if ((flags & 26) != 0L) {
                if (viewModel != null)
                    titleData = viewModel.getTitle();
                this.updateLiveDataRegistration(1, titleData);
                if (titleData != null)
                    title = titleData.getValue();
            }
            if ((flags & 28) != 0L) {
                if (viewModel != null)
                    bodyData = viewModel.getBody();
                this.updateLiveDataRegistration(2, bodyData);
                if (bodyData != null)
                    body = bodyData.getValue();
            }
        }
        // Listeners are attached only on the initial pass, not on every rebind.
        if ((16 & flags) != 0L) {
            this.btnSubscribe.setOnClickListener(this.subscribeListener);
            this.btnClose.setOnClickListener(this.closeListener);
        }
        // A null url or text is still passed on, so a missing view model clears what the views
        // show.
        if ((25 & flags) != 0L) {
            app.ui4.ViewBindingsKt.setImageUrl(this.imageHeader, imageUrl);
        }
        if ((28 & flags) != 0L) {
            TextViewBindingAdapter.setText(this.txtBody, body);
        }
        if ((flags & 26) != 0L) {
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the initial-binding bit, which also forces all three LiveData fields to be
            // read, because it is part of each of their masks.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                MutableLiveData liveData = (MutableLiveData) object;
                if (fieldId == DataBindingIds._all)
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                        return true;
                    }
                break;
            case 1:
                liveData = (MutableLiveData) object;
                if (fieldId == DataBindingIds._all)
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                        return true;
                    }
                break;
            case 2:
                liveData = (MutableLiveData) object;
                if (fieldId == DataBindingIds._all)
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                        return true;
                    }
                break;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet;
        if (DataBindingIds.viewModel == variableId) {
            this.setViewModel((AlertViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(final AlertViewModel variable) {
        this.viewModel = variable;
        synchronized (this) {
            // The view model bit makes the next pass re-register all three LiveData fields against
            // the new model.
            this.dirtyFlags |= 8;
        }
        this.notifyPropertyChanged(DataBindingIds.viewModel);
        this.requestRebind();
    }
}
