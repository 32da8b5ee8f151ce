/*
 * Binding for the intro layout that exposes the loading progress bar and the splash image but
 * binds no data to them. It accepts a LaunchViewModel through setVariable or setViewModel and only
 * stores it. Its dirty state is the single bit 0x2, which invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import app.launch.LaunchViewModel;
import app.resources.BR;
import app.resources.IdRes;

public class ActivityIntroBindingImpl extends ActivityIntroBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings returns; slot 0 is left for the
     * root layout.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(IdRes.prgLoading, 1);
        sViewIds.put(IdRes.splash, 2);
    }

    public long dirtyFlags = -1L;

    public ActivityIntroBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0, the progress bar at 1 and the splash image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewIds));
    }

    // Takes the views found in the layout, indexed as in sViewIds.
    private ActivityIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1], (ImageView) bindings[2]);
        RelativeLayout lytMain = (RelativeLayout) bindings[0];
        lytMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The initial -1 is overwritten here during construction, and 0x2 is then the only bit
            // this binding ever holds.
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
            setViewModel((LaunchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int sign) {
        // No LiveData or observable is registered, so every field id is reported as unhandled.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(LaunchViewModel viewModel) {
        // Stores the model without setting a dirty bit or requesting a rebind, because no view
        // reads it.
        this.mViewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only resets the flags, and hasPendingBindings returns
            // false afterwards.
            this.dirtyFlags = 0L;
        }
    }
}
