/*
 * Binding for a publisher list row whose only view is a RecyclerView. It stores a
 * PublisherViewModel2 received through setVariable or setViewModel but writes nothing to views,
 * and executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.PublisherViewModel2;
import app.resources.BR;

public class RowPublisherListBindingImpl extends RowPublisherListBinding {

    public long dirtyFlags = -1L;

    public RowPublisherListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the view in slot 0 becomes recItems.
        super(bindingComponent, root, (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.recItems.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used. It keeps hasPendingBindings true until the next
            // executeBindings clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PublisherViewModel2) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int sign) {
        // Nothing is observed, so every field id is reported as unhandled.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(PublisherViewModel2 viewModel) {
        // No dirty bit is set and no rebind is requested, because no expression reads the model.
        this.mViewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
