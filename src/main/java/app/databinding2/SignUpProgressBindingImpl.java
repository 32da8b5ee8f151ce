package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;

/**
 * Binding for a four-step sign-up progress strip. Each of the four bound rows gets the selected
 * background only when progress equals its step number, so at most one row is highlighted.
 */
public class SignUpProgressBindingImpl extends SignUpProgressBinding {

    /**
     * Bit 1 means progress was set and bit 2 means full invalidation. The higher bits are only
     * written inside executeBindings. Starting at -1 keeps hasPendingBindings true until the first
     * pass.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout mboundView1;
    public final LinearLayout mboundView2;
    public final LinearLayout mboundView3;
    public final LinearLayout mboundView4;

    public SignUpProgressBindingImpl(DataBindingComponent dataBindingComponent, View[] views) {
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 5, null, null));
    }

    private SignUpProgressBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] mapBindings) {
        super(views[0], 0, dataBindingComponent);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) mapBindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) mapBindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) mapBindings[4];
        this.mboundView4.setTag(null);
        setRootTag(views);
        // Forces a first pass so all four backgrounds are applied even if setProgress is never
        // called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared under the lock. A setProgress that lands during this pass
        // sets bit 1 again and is picked up by the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer progress = this.viewModel;
        long progressChanged = flags & 3L;
        Drawable drawable;
        Drawable drawable2;
        Drawable drawable3;
        Drawable drawable4;
        if (progressChanged != 0L) {
            // A null progress unboxes to 0, which matches no step, so every row gets the plain
            // background. Values above 4 behave the same way.
            int step = ViewDataBinding.safeUnbox(progress);
            boolean isStep3 = step == 3;
            boolean isStep4 = step == 4;
            boolean isStep2 = step == 2;
            boolean isStep1 = step == 1;
            if (progressChanged != 0L) {
                // Bits 4 to 512 record which branch each step took. Nothing in this method reads
                // them back.
                flags |= isStep3 ? 128L : 64L;
            }
            if ((flags & 3L) != 0L) {
                flags |= isStep4 ? 32L : 16L;
            }
            if ((flags & 3L) != 0L) {
                flags |= isStep2 ? 8L : 4L;
            }
            if ((flags & 3L) != 0L) {
                flags |= isStep1 ? 512L : 256L;
            }
            drawable = AppCompatResources.getDrawable(this.mboundView3.getContext(),
                    isStep3 ? DrawableIds.account_progress_background_selected : DrawableIds.account_progress_background);
            drawable2 = AppCompatResources.getDrawable(this.mboundView4.getContext(),
                    isStep4 ? DrawableIds.account_progress_background_selected : DrawableIds.account_progress_background);
            drawable3 = AppCompatResources.getDrawable(this.mboundView2.getContext(),
                    isStep2 ? DrawableIds.account_progress_background_selected : DrawableIds.account_progress_background);
            Context context;
            int backgroundId;
            if (isStep1) {
                context = this.mboundView1.getContext();
                backgroundId = DrawableIds.account_progress_background_selected;
            } else {
                context = this.mboundView1.getContext();
                backgroundId = DrawableIds.account_progress_background;
            }
            drawable4 = AppCompatResources.getDrawable(context, backgroundId);
        } else {
            drawable = null;
            drawable2 = null;
            drawable3 = null;
            drawable4 = null;
        }
        // Mask 3 covers both setProgress (1) and invalidateAll (2). When neither bit is set, the
        // null drawables from the else branch are never applied.
        if ((flags & 3L) != 0L) {
            this.mboundView1.setBackground(drawable4);
            this.mboundView2.setBackground(drawable3);
            this.mboundView3.setBackground(drawable);
            this.mboundView4.setBackground(drawable2);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough to redraw all four rows, because executeBindings tests mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override // app.databinding2.SignUpProgressBinding
    public final void setProgress(Integer num) {
        this.viewModel = num;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(DataBindingIds.progress);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Any other variable id returns false so the caller can tell the value was not taken.
        if (DataBindingIds.progress != i) {
            return false;
        }
        setProgress((Integer) obj);
        return true;
    }
}
