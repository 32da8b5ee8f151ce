/*
 * Binds a confirmation dialog's message text and its OK and Cancel buttons to a
 * ConfirmDialogViewModel. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the same lock and copies the
 * description LiveData's value into txtMessage. Click listeners are attached only on a full
 * invalidation. Each one routes through _internalCallbackOnClick by source id to onOk or onCancel
 * on whatever view model is current at click time.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.unlike.ConfirmDialogViewModel;
import app.res2.StringIds;
import app.resources.BR;

import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

public class ConfirmDialogBinding extends AbstractConfirmDialogBinding implements ClickCallback {
    /**
     * Bit 0x1 marks a change of the message LiveData, 0x2 a new view model and 0x4 a full rebind.
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll resets it
     * to 0x4.
     */
    public long mDirtyFlags = -1L;

    // views
    public final AimTextView txtMessage;

    public final AimButton btnOk;

    public final AimButton btnCancel;

    // callbacks
    public final ClickListenerAdapter mCallback9;

    /**
     * Source id 1 (this adapter) maps to onOk and id 2 (mCallback9) maps to onCancel in
     * _internalCallbackOnClick.
     */
    public final ClickListenerAdapter mCallback8;

    @Override
    public final void setViewModel(final ConfirmDialogViewModel value) {
        this.mViewModel = value;

        synchronized(this) {
            // set notify flags
            mDirtyFlags |= 2;
        }
        // The flag is set before the rebind is requested, so executeBindings sees 0x2 and
        // refetches the message from the new model.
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

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The root's view tree is scanned for four bound views, which the private constructor
        // reads by index 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 1, bindingComponent);
        // bind views

        final ScrollView lytRoot = (ScrollView) bindings[0];
        lytRoot.setTag(null);

        this.txtMessage = (AimTextView) bindings[1];
        this.txtMessage.setTag(null);

        this.btnOk = (AimButton) bindings[2];
        // The root and message view have their tags cleared, but the buttons keep a tag holding
        // the font_semi_bold string resource.
        this.btnOk.setTag(btnOk.getResources().getString(StringIds.font_semi_bold));

        this.btnCancel = (AimButton) bindings[3];
        this.btnCancel.setTag(btnCancel.getResources().getString(StringIds.font_semi_bold));

        setRootTag(root);

        // bind callbacks
        mCallback9 = new ClickListenerAdapter(this, 2);
        mCallback8 = new ClickListenerAdapter(this, 1);

        // Marks everything dirty, so the first executeBindings sets the text and attaches both
        // click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ConfirmDialogViewModel) variable);
            return true;
        }
        return false;
    }

    // change listener
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the description LiveData registered in executeBindings.
                return onChangeViewModelMessage((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelMessage(final MutableLiveData liveData, final int fieldId) {
        // Only a whole-object notification marks the message dirty; other field ids return false
        // and leave the flags unchanged.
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
        switch (sourceId) {
            case 1: {
                // view model method OnOk
                ConfirmDialogViewModel viewModel = mViewModel;

                // The view model is read at click time, so listeners set once still work after
                // setViewModel swaps the model. A null model makes the click a no-op.
                if (viewModel != null) {
                    viewModel.onOk();
                }
                break;
            }
            case 2: {
                // view model method OnCancel
                ConfirmDialogViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    viewModel.onCancel();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means any flags set while this pass runs stay
            // set for the next pass and are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final ConfirmDialogViewModel viewModel = mViewModel;

        // binding expression values
        String viewModelMessage = null;
        MutableLiveData viewModelMessageLiveData = null;


        // viewModel.message
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // viewModel.message
                viewModelMessageLiveData = viewModel.getDescription();
            }
            // This is called even when the model or LiveData is null, so it replaces any
            // observation of a previous model's LiveData.
            updateLiveDataRegistration(0, viewModelMessageLiveData);
            if (viewModelMessageLiveData != null) {
                viewModelMessage = (String) viewModelMessageLiveData.getValue();
            }
        }

        // set ui
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.txtMessage, viewModelMessage);
        }
        // listeners
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnOk.setOnClickListener(mCallback8);
            this.btnCancel.setOnClickListener(mCallback9);
        }
    }
}
