/*
 * Binds the queue screen layout to a FeedViewModel and wires two click targets: a
 * remove-from-queue button and an image view that calls the view model's close. The toolbar, list
 * and content frame are located by id and passed to the base class, while the button and image
 * come from binding tags. The only binding work is attaching both listeners once, when
 * invalidation bit 0x2 is set. Taps go through _internalCallbackOnClick, which reads the current
 * view model at that moment.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.mvvvm.view.AimButton;

import app.feed3.FeedViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class FragmentQueueBinding extends FragmentQueueBinding2 implements ClickCallback {

    /**
     * Maps the toolbar, list and content frame ids to slots 3, 4 and 5; slots 1 and 2 come from
     * layout tags.
     */
    public static final SparseIntArray VIEW_IDS;
    
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdRes.tlbMain, 3);
        VIEW_IDS.put(IdRes.recItems, 4);
        VIEW_IDS.put(IdRes.lytContentFrame, 5);
    }
    
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    public final ImageView imageView;
    /**
     * These adapters carry source ids 2 (the remove button) and 1 (the image view), which the
     * switch in _internalCallbackOnClick matches.
     */
    public final ClickListenerAdapter mCallback2;
    public final ClickListenerAdapter mCallback1;
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the listener bit 0x2, which makes executeBindings attach both listeners.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    public FragmentQueueBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: 0 is the root frame, 1 the image view, 2 the remove button and 3 to 5 the
        // VIEW_IDS entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    
    private FragmentQueueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        , (AimButton) bindings[2]
        , (FrameLayout) bindings[5]
        , (RecyclerView) bindings[4]
        , (LinearLayout) bindings[3]
        );
        // Clears the binding tags from the button, root and image view once mapBindings has placed
        // them.
        this.btnRemoveFromQueue.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        this.mCallback2 = new ClickListenerAdapter(this, 2);
        this.mCallback1 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }
    
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the mask under the lock, so a flag set during the pass schedules a
            // new pass.
            this.dirtyFlags = 0;
        }
        
        // Only invalidateAll sets 0x2. The 0x1 from setViewModel starts a pass that attaches
        // nothing, because the listeners read the view model at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnRemoveFromQueue.setOnClickListener(mCallback2);
            this.imageView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            // Only the viewModel id is accepted; other ids return false and leave the binding
            // unchanged.
            setViewModel((FeedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public final void setViewModel(@androidx.annotation.Nullable FeedViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Marks a pending pass so hasPendingBindings reports true until executeBindings runs.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FeedViewModel viewModel = this.mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model set, taps on both views are ignored.
        if (viewModelJavaLangObjectNull) {

            switch(sourceId) {
                // 2 is btnRemoveFromQueue and 1 is imageView, matching the adapters made in the
                // constructor; any other id does nothing.
                case 2: {
                    viewModel.onRemoveSelected();
                    break;
                }
                case 1: {
                    viewModel.close();
                    break;
                }
            }
        }
    }
}
