/*
 * Wires the episode action row to a PodcastActionsViewModel through a bitmask of dirty flags.
 * Setters and LiveData callbacks set bits under the object's lock and then ask for a rebind.
 * executeBindings takes a snapshot of the bits, clears them and updates the views. isQueued is
 * registered as local field 0, so its changes come back through onFieldChange.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.podcast.actions.PodcastActionsViewModel;
import app.resources.BR;
import app.resources.DataBindingIds;
import app.resources.IdRes;

/**
 * Binding of fragment_podcast_detail, the episode's action row: play toggles playback of the
 * episode and queue adds or removes it, shown selected while the episode is queued. Bit 0x1 is
 * isQueued, 0x2 the view model and 0x4 a full rebind.
 */
public class FragmentPodcastDetailBinding extends PodcastDetailBinding implements ClickCallback {

    /**
     * Holds slots 1 to 5 of the binding array, and the root layout takes slot 0, so mapBindings is
     * sized 6.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.txtDate, 1);
        sViewsWithIds.put(IdRes.txtDuration, 2);
        sViewsWithIds.put(IdRes.btnPlay, 3);
        sViewsWithIds.put(IdRes.btnQueue, 4);
        sViewsWithIds.put(IdRes.btnDownload, 5);
    }

    public final ClickListenerAdapter playListener;
    public final ClickListenerAdapter queueListener;
    /**
     * Starts at -1, but invalidateAll in the constructor replaces it with 0x4 before any binding
     * runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentPodcastDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentPodcastDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] views) {
        // The argument order differs from the slot order: slot 5 (download) goes first, and the
        // play slot 3 is passed as a LinearLayout.
        super(bindingComponent, root, (ImageButton) views[5], (LinearLayout) views[3], (ImageButton) views[4],
                (AimTextView) views[1], (AimTextView) views[2]);
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        playListener = new ClickListenerAdapter(this, 1);
        queueListener = new ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PodcastActionsViewModel vm = viewModel;
        boolean queued = false;
        // Any of the three bits re-reads isQueued, so a new view model swaps the LiveData observed
        // at local id 0. A null view model or null value unboxes to false, which leaves the button
        // unselected.
        if ((dirtyFlags & 0x7L) != 0) {
            final MutableLiveData<Boolean> isQueued = vm != null ? vm.isQueued() : null;
            updateLiveDataRegistration(0, isQueued);
            queued = ViewDataBinding.safeUnbox(isQueued != null ? isQueued.getValue() : null);
            btnQueue.setSelected(queued);
        }
        // The listener objects never change, so they are attached only on a full rebind and not on
        // a view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            btnPlay.setOnClickListener(playListener);
            btnQueue.setOnClickListener(queueListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only a whole-value change of the LiveData at slot 0 marks it dirty, and returning true
        // makes the superclass schedule a rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastActionsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PodcastActionsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x2 falls inside the 0x7 mask, so the next pass reads isQueued from the new view
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final PodcastActionsViewModel vm = viewModel;
        // Clicks that arrive before a view model is set are dropped.
        if (vm == null) {
            return;
        }
        // Any source id other than 1, not only 2, calls queue.
        if (sourceId == 1) {
            vm.onPlaybackToggle();
        } else {
            vm.queue();
        }
    }
}
