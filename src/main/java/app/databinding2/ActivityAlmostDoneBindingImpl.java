/*
 * Binds the almost-done activity layout, whose only bound child is an included toolbar-template
 * binding held in content. The dirtyFlags bit mask records what changed: 1 for the included
 * binding, 2 for a new view model and 4 for a full invalidation. Setters and change callbacks OR
 * bits into the mask and request a rebind. executeBindings later takes and clears the mask under
 * the lock, pushes the header flag and the view model's presenter into content, and then runs
 * content's own bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.almostdone2.AlmostDoneActivity2;
import app.almostdone.AlmostDonePresenter;
import app.resources.DataBindingIds;
import app.resources.LayoutIds;

public class ActivityAlmostDoneBindingImpl extends ActivityAlmostDoneBinding {

    /**
     * Two slots, matching the count passed to mapBindings: slot 0 is the root layout and slot 1
     * receives the included template binding.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Declares the template as included inside slot 0, with its binding returned in slot 1.
        sIncludes.setIncludes(0, new String[]{"login_activity_template"}, new int[]{1}, new int[]{LayoutIds.login_activity_template});
    }

    public ActivityAlmostDoneBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, null));
    }

    private ActivityAlmostDoneBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (BaseToolbarLoginBinding) mapBindings[1]);
        // The included binding is adopted as a child of this binding so that it is tied to this
        // binding's rebinds.
        ViewDataBinding content = this.content;
        if (content != null) {
            setContainedBinding(content);
        }
        ((LinearLayout) mapBindings[0]).setTag(null);
        setRootTag(view);
        // Runs last, after content is in place, so the first binding pass can push both the header
        // flag and the view model into it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlmostDoneActivity2 almostDoneActivity2 = this.viewModel;
        // Bits 2 and 4 both count as a view-model change. After invalidateAll the mask is 4, and 4
        // & 6 = 4, so the presenter is pushed even if setViewModel was never called.
        long viewModelChanged = 6L & flags;
        AlmostDonePresenter almostDonePresenter = null;
        if (viewModelChanged != 0L) {
            // A null view model and a null presenter both leave almostDonePresenter null, and that
            // null is then pushed into content.
            AlmostDonePresenter almostDoneVM = almostDoneActivity2 != null ? almostDoneActivity2.getAlmostDoneVM() : null;
            if (almostDoneVM != null) {
                almostDonePresenter = almostDoneVM;
            }
        }
        // The header flag is set only on a full invalidation. A view-model change alone gives 2 &
        // 4 = 0 and leaves the header untouched.
        if ((flags & 4L) != 0L) {
            this.content.setHasHeader(true);
        }
        if (viewModelChanged != 0L) {
            this.content.setViewModel(almostDonePresenter);
        }
        // Runs the included binding here, after its inputs have been set.
        executeBindingsOn(content);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has dirty bits of its own or the included binding still has
        // some.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits 1 and 2 are folded into the full
            // rebind.
            this.dirtyFlags = 4L;
        }
        // Cascades to the included binding so that it also rebinds fully.
        this.content.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeContent((BaseToolbarLoginBinding) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeContent(BaseToolbarLoginBinding loginActivityTemplateBinding, int i) {
        // Only a whole-object change marks bit 1; changes to specific property ids are ignored.
        if (i != DataBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so the included binding observes with the same lifecycle as
        // this one.
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(AlmostDoneActivity2 almostDoneActivity2) {
        this.viewModel = almostDoneActivity2;
        synchronized (this) {
            // Bit 2 alone makes the next pass push the presenter but not set the header flag.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int i, Object obj) {
        // Only the viewModel variable is accepted. Passing an object of another type under that id
        // makes the cast throw ClassCastException.
        if (DataBindingIds.viewModel != i) {
            return false;
        }
        setViewModel((AlmostDoneActivity2) obj);
        return true;
    }
}
