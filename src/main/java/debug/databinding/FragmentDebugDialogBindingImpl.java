/*
 * Concrete binding for the debug dialog layout: it finds the toolbar and content frame once,
 * through a fixed map from view id to binding slot, and hands them to the parent constructor. It
 * observes nothing, so executeBindings only clears the dirty flags and field changes are never
 * reported. setVariable accepts just the viewModel property id, and setViewModel stores the
 * presenter without requesting a rebind.
 */
package debug.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.DataBindingPresenter;
import app.databinding3.DebugIds;
import app.databinding3.PropertyIds;

public class FragmentDebugDialogBindingImpl extends DebugDialogBinding {

    /**
     * Slot 0 is the root layout; the toolbar is slot 1 and the content frame slot 2, matching the
     * casts in the private constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set so the binding counts as pending until invalidateAll replaces it
     * with bit 2 in the constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(DebugIds.toolbar, 1);
        viewIdMap.put(DebugIds.fragment_content, 2);
    }

    public FragmentDebugDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // The bound views are looked up once and handed to the parent constructor
    private FragmentDebugDialogBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[2], (Toolbar) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);

        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // Always false because no observable field is registered.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so running bindings only marks them as done.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag used; it makes hasPendingBindings true until executeBindings
            // runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean variableSet = true;
        if (PropertyIds.viewModel == variableId) {
            setViewModel((DataBindingPresenter) value);
        }
        else {
            // Unknown ids are left alone and reported as not set, so the caller can try another
            // binding.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(final DataBindingPresenter viewModel) {
        // No dirty bit is raised here, because nothing in the layout reads the presenter.
        this.mViewModel = viewModel;
    }
}
