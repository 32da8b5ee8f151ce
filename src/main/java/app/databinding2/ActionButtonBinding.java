/*
 * Binds a ButtonViewModel to an AimButton inside a RelativeLayout. The button's text follows the
 * view model's title LiveData, and clicks are passed to the view model's onClick. Setters and
 * change callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the object lock and refreshes only the affected views. Bit 1 marks a
 * title change, bit 2 a new view model, and bit 4 a full invalidation.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.DataBindingIds;
import app.home.viewmodel.ButtonViewModel;

public class ActionButtonBinding extends RowButtonBinding implements ClickCallback {

    // View
    public final AimButton btnAction;

    /**
     * Created with source id 1; ClickCallback routes its clicks to _internalCallbackOnClick.
     */
    public final ClickListenerAdapter clickCallback;

    public long dirtyFlags = -1L;

    public ActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Maps two views from root: index 0 is the layout and index 1 is the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The views are mapped once and then handed over here
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field; slot 0 holds the title LiveData.
        super(root, 1, bindingComponent);

        var layoutActionButton = (RelativeLayout) bindings[0];
        layoutActionButton.setTag(null);
        btnAction = (AimButton) bindings[1];
        btnAction.setTag(null);

        setRootTag(root);
        // listeners
        clickCallback = new ClickListenerAdapter(this, 1);
        // Sets the flags to 4, so the first executeBindings attaches the listener and sets the
        // text, because 4 & 7 is nonzero.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String buttonTitle = null;
        // Reading and clearing together under the lock means a change that arrives during binding
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        var vm = this.viewModel;
        if ((dirtyFlags & 7) != 0) {
            MutableLiveData titleLive;
            if (vm != null)
                titleLive = vm.getTitle();
            else titleLive = null;
            // Moves observation in slot 0 to the current view model's title, or drops it on null,
            // so a replaced view model stops updating the text.
            updateLiveDataRegistration(0, titleLive);
            if (titleLive != null)
                buttonTitle = (String) titleLive.getValue();
        }
        // The listener reads viewModel at click time, so it only needs attaching on full
        // invalidation and not when the model changes.
        if ((dirtyFlags & 4) != 0)
            btnAction.setOnClickListener(clickCallback);

        // Flags of 2 (new model) give 2 & 7 = 2, so the title is re-read while the listener is
        // left alone. A missing model or LiveData sets null text.
        if ((dirtyFlags & 7) != 0)
            TextViewBindingAdapter.setText(btnAction, buttonTitle);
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData viewModelTitle, int fieldId) {
        // Any other field id returns false and leaves the flags untouched.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        var variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(final ButtonViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
        // There is only one click callback, so the source id is not checked
        final var viewModelClickCallbackAndroidViewViewOnClickListener = viewModel;
        // A click with no view model set does nothing.
        if (viewModelClickCallbackAndroidViewViewOnClickListener != null) {
            viewModelClickCallbackAndroidViewViewOnClickListener.onClick();
        }
    }
}
