/*
 * Implements the confirm-password binding by recording changed variables in a bit mask and
 * applying only those to the edit text on the next binding pass. Setters store a value, set its
 * bit, notify observers and request a rebind. executeBindings takes and clears the mask under the
 * instance lock, then updates the hint, the text or the listeners as the bits require.
 * _internalCallbackInvoke, the IndexedCallback entry point, forwards to the current enter
 * callback.
 */
package ui.confirmpassword;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import listeners.TextAttrListener;
import com.renvolia.framework.authentication.provider.firebase.BindingIds;
import com.renvolia.framework.mvvvm.view.AIMEditText;

import callback.IndexedCallback;
import callback.IndexedCallbackTask;

import kotlin.Unit;

import io.OnEnterCallback;
import io.OnEnterListener;

import app.ui.callbacks.EditorBindingAdapters;

public class ConfirmPasswordDialogBindingImpl extends ConfirmPasswordDialogBinding implements IndexedCallback {
    /**
     * Built around this object with id 1 and attached to the input's editor enter action during a
     * full rebind.
     */
    public final IndexedCallbackTask enterActionListener;
    /**
     * Bits: 1 password, 2 hint, 4 enter callback, 8 full rebind. It is read and written only under
     * this object's lock.
     */
    public long dirtyFlags;
    public final TextAttrListener textWatcher;

    public ConfirmPasswordDialogBindingImpl(DataBindingComponent component, View root) {
        // mapBindings finds two views: index 0 is the root FrameLayout and index 1 is the input
        // edit text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private ConfirmPasswordDialogBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (AIMEditText) bindings[1]);
        this.textWatcher = new TextAttrListener(this, 7);
        // Starts with all bits set, then invalidateAll below narrows the mask to 8.
        this.dirtyFlags = -1;
        this.input.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        this.enterActionListener = new IndexedCallbackTask(this, 1);
        // Schedules the first binding pass, which applies the hint, the text and the listeners
        // together.
        invalidateAll();
    }

    @Override
    public final Unit _internalCallbackInvoke(int sourceId) {
        OnEnterCallback onEnterCallback = this.onEnterCallback;
        if (onEnterCallback != null) {
            ((OnEnterListener) onEnterCallback).onEnter();
        }
        return null;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and zeroing the mask under the lock means a setter running during this pass
            // sets fresh bits for the next pass, and that change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String password = this.password;
        String passwordHint = this.passwordHint;
        // Example: after setPasswordHint alone the mask is 2. 2 & 10 updates the hint, 2 & 9 is 0
        // and leaves the text, and 2 & 8 skips the listeners. After invalidateAll the mask is 8,
        // which passes all three tests.
        long flags2 = flags & 9;
        if ((flags & 10) != 0) {
            this.input.setHint(passwordHint);
        }
        if (flags2 != 0) {
            TextViewBindingAdapter.setText(this.input, password);
        }
        // Listeners are attached only on a full rebind. Setting the enter callback (bit 4) changes
        // no view, because the callback field is read only when the event fires.
        if ((flags & 8) != 0) {
            EditorBindingAdapters.onEditorEnterAction(this.input, this.enterActionListener);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textWatcher);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it; 8 alone already covers every section of
            // executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // No observable fields are registered, so no field change ever needs handling.
        return false;
    }

    @Override
    public final void setOnEnterCallback(OnEnterCallback onEnterCallback) {
        this.onEnterCallback = onEnterCallback;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.onEnterCallback);
        requestRebind();
    }

    @Override
    public final void setPassword(String password) {
        this.password = password;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.password);
        requestRebind();
    }

    @Override
    public final void setPasswordHint(String passwordHint) {
        this.passwordHint = passwordHint;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.passwordHint);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (BindingIds.password == variableId) {
            setPassword((String) value);
            return true;
        } else if (BindingIds.passwordHint == variableId) {
            setPasswordHint((String) value);
            return true;
        } else if (BindingIds.onEnterCallback != variableId) {
            return false;
        } else {
            setOnEnterCallback((OnEnterCallback) value);
            return true;
        }
    }
}
