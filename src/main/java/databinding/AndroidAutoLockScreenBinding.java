/*
 * Binds a layout with no bound views or variables. The constructor maps and tags the root and
 * schedules a first rebind. After that, every binding path does nothing.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the Android Auto lock screen layout (activity_android_auto_lock_screen): its root
 * alone, with no views or variables bound.
 */
public class AndroidAutoLockScreenBinding extends ViewDataBinding {

    public AndroidAutoLockScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The one-slot array that mapBindings returns is discarded; only the root's mapping
        // matters.
        mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A rebind is only scheduled; executeBindings is empty, so it changes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so no variable is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
