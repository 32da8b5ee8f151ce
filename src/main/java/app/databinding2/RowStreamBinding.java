/*
 * Binds one stream row to a StreamPlayerViewModel. It observes three LiveData values: the image
 * URL on the view model, and the playback state and can-pause flag on its playable item view
 * model. A change or a setViewModel call only sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, then updates the stream image, the play/pause
 * drawable and the choice between the play button and the loading spinner, for whichever masks
 * overlap. Clicks on the root and the overlay are forwarded as numbered callbacks to the view
 * model or its playable item view model.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui4.ViewBindingsKt;
import app.player6.PlayerViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.home.viewmodel.StreamPlayerViewModel;

public class RowStreamBinding extends StreamRowBinding implements ClickCallback {

    // bits 0x1-0x4: live data fields, 0x8: view model, 0x10: initial binding
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;
    /**
     * Filled from bindings slots 2, 3 and 4, with the root at slot 0 and imgStream at slot 1.
     */
    public final RelativeLayout overlayLayout;
    public final ImageView playPauseButton;
    public final ProgressBar loadingProgress;
    // listeners
    public final ClickListenerAdapter overlayClickListener;
    public final ClickListenerAdapter rootClickListener;

    public RowStreamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots (0 to 4) cover every index read in the private constructor. No views are
        // located by id, so the id map is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private RowStreamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[1]
        );
        // Clears the tag that mapBindings used to find each view.
        this.imgStream.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayLayout = (RelativeLayout) bindings[2];
        this.overlayLayout.setTag(null);
        this.playPauseButton = (ImageView) bindings[3];
        this.playPauseButton.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        setRootTag(root);
        // listeners
        overlayClickListener = new ClickListenerAdapter(this, 2);
        // The sourceIds 2 and 1 must match the cases in _internalCallbackOnClick. The adapters are
        // attached only during the initial binding pass.
        rootClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask in executeBindings, so the first pass applies every
            // property.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false. A value of the wrong type fails the cast.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((StreamPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(StreamPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 appears in every mask except the initial-only listener check, so a new view
            // model re-reads and re-registers all three LiveData sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings: 0 can-pause, 1 image
        // URL, 2 state.
        switch (localFieldId) {
            case 0 :
                return onChangeVMCanPause((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeVMImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeVMState((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVMCanPause(androidx.lifecycle.MutableLiveData VMCanPause, int fieldId) {
        // Only a whole-value change (_all) marks the field dirty and returns true to request a
        // rebind.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMImageUrl(androidx.lifecycle.MutableLiveData VMImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMState(androidx.lifecycle.MutableLiveData VMState, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot-and-clear under the lock lets changes during this pass set new bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        StreamPlayerViewModel viewModel = this.viewModel;
        PlayerViewModel vMPlayableItemVM;
        int playButtonVisibility;
        boolean playing;
        String vMImageUrl;
        int loadingVisibility;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x1d is initial, view model, state and can-pause. Can-pause is included because the
            // drawable depends on the state as well, so a can-pause change re-reads the state
            // first.
            if ((dirtyFlags & 0x1dL) != 0L) {
                if (viewModel != null) {
                    vMPlayableItemVM = viewModel.getPlayableItemVM();
                } else {
                    vMPlayableItemVM = null;
                }
                androidx.lifecycle.MutableLiveData stateLiveData;
                if (vMPlayableItemVM != null) {
                    stateLiveData = vMPlayableItemVM.getPlayerState();
                } else {
                    stateLiveData = null;
                }
                updateLiveDataRegistration(2, stateLiveData);
                AIMPlayerEvent.PlaybackState vMStategetValue;
                if (stateLiveData != null) {
                    vMStategetValue = (AIMPlayerEvent.PlaybackState) stateLiveData.getValue();
                } else {
                    vMStategetValue = null;
                }
                long stateFlags = dirtyFlags & 0x1cL;
                if (stateFlags != 0L) {
                    // Only BUFFERING shows the loading spinner and hides the play button. A null
                    // state counts as not buffering.
                    boolean buffering = vMStategetValue == AIMPlayerEvent.PlaybackState.BUFFERING;
                    if (stateFlags != 0L) {
                        dirtyFlags |= buffering ? 1088L : 544L;
                    }
                    loadingVisibility = buffering ? View.VISIBLE : View.GONE;
                    playButtonVisibility = buffering ? View.GONE : View.VISIBLE;
                } else {
                    playButtonVisibility = 0;
                    loadingVisibility = 0;
                }
                // Bit 0x100 marks playing and gates the can-pause block below, so can-pause is
                // registered and read only while playing.
                playing = vMStategetValue == AIMPlayerEvent.PlaybackState.PLAYING;
                if ((dirtyFlags & 0x1dL) != 0L) {
                    if (playing) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                playing = false;
                playButtonVisibility = 0;
                loadingVisibility = 0;
                vMPlayableItemVM = null;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                androidx.lifecycle.MutableLiveData imageUrlLiveData;
                if (viewModel != null) {
                    imageUrlLiveData = viewModel.getImageUrl();
                } else {
                    imageUrlLiveData = null;
                }
                updateLiveDataRegistration(1, imageUrlLiveData);
                if (imageUrlLiveData != null) {
                    vMImageUrl = (String) imageUrlLiveData.getValue();
                } else {
                    vMImageUrl = null;
                }
            } else {
                vMImageUrl = null;
            }
        } else {
            loadingVisibility = 0;
            playing = false;
            playButtonVisibility = 0;
            vMImageUrl = null;
            vMPlayableItemVM = null;
        }
        Drawable pauseDrawable;
        long canPauseFlags = dirtyFlags & 0x100L;
        // With can-pause true the playing drawable is ic_button_pause; with false or null it is
        // stop_button.
        if (canPauseFlags != 0L) {
            androidx.lifecycle.MutableLiveData canPauseLiveData;
            if (vMPlayableItemVM != null) {
                canPauseLiveData = vMPlayableItemVM.getCanPause();
            } else {
                canPauseLiveData = null;
            }
            updateLiveDataRegistration(0, canPauseLiveData);
            boolean canPause = ViewDataBinding.safeUnbox(canPauseLiveData != null ? (Boolean) canPauseLiveData.getValue() : null);
            if (canPauseFlags != 0L) {
                dirtyFlags |= canPause ? 4096L : 2048L;
            }
            pauseDrawable = AppCompatResources.getDrawable(playPauseButton.getContext(),
                    canPause ? DrawableIds.ic_button_pause : DrawableIds.stop_button);
        } else {
            pauseDrawable = null;
        }
        long playStateFlags = dirtyFlags & 0x1dL;
        // For example, PLAYING with can-pause true gives ic_button_pause, while any state other
        // than PLAYING, including null, gives ic_button_play. When no 0x1d bit is set, the
        // drawable is not applied.
        Drawable playPauseDrawable = playStateFlags != 0L
                ? (!playing ? AppCompatResources.getDrawable(playPauseButton.getContext(), DrawableIds.ic_button_play) : pauseDrawable)
                : null;
        // Runs on an image URL change, a new view model or the initial pass. A null URL is passed
        // to setRoundedImage as is.
        if ((dirtyFlags & 0x1aL) != 0L) {
            ViewBindingsKt.setRoundedImage(this.imgStream, vMImageUrl);
        }
        // Listeners are set only on the initial pass.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.rootLayout.setOnClickListener(rootClickListener);
            this.overlayLayout.setOnClickListener(overlayClickListener);
        }
        if (playStateFlags != 0L) {
            this.playPauseButton.setImageDrawable(playPauseDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            // Set together so exactly one of the play button and the loading spinner is visible
            // after a state update.
            this.playPauseButton.setVisibility(playButtonVisibility);
            this.loadingProgress.setVisibility(loadingVisibility);
        }
    }

    // sourceId: 1 root, 2 overlay
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The view model is read into a local and null-checked, so clicks before setViewModel are
        // ignored. The root toggles playback on the stream view model, and the overlay toggles it
        // on the playable item view model.
        switch (sourceId) {
            case 1: {
                StreamPlayerViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPlaybackToggle();
                }
                return;
            }
            case 2: {
                StreamPlayerViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    PlayerViewModel viewModelPlayableItemVM = viewModel.getPlayableItemVM();
                    if (viewModelPlayableItemVM != null) {
                        viewModelPlayableItemVM.onPlaybackToggle();
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
