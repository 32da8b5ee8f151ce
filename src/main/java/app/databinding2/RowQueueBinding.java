/*
 * Binds one queue row to a PodcastEditViewModel. It observes nine LiveData values, six on the view
 * model and three (progress, player state, can-pause) on its playable item view model, and pushes
 * them into text, image, visibility and drawable properties of the row's views. A LiveData change
 * or a setViewModel call only sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * later snapshots and clears those bits and recomputes only the view properties whose mask
 * overlaps them. Clicks on the root, thumbnail, select area and drag button come back as numbered
 * callbacks and are forwarded to the view model or its playable item view model.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;
import app.ui4.ViewBindingsKt;
import app.player6.PlayerViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.progress.ProgressBindingAdapter;
import app.home.viewmodel.PodcastEditViewModel;

/**
 * Implements ClickCallback so the four ClickListenerAdapter instances can route clicks back into
 * _internalCallbackOnClick with their source id.
 */
public class RowQueueBinding extends QueueRowBinding implements ClickCallback {

    /**
     * Maps the lytLeft and lytInfo view ids to indexes 13 and 14 of the bindings array built by
     * mapBindings, which is where the private constructor reads the FrameLayout and LinearLayout
     * for those views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bits 0x1-0x100: live data fields, 0x200: view model, 0x400: initial binding
    public long mDirtyFlags = -1L;
    // views
    public final RelativeLayout rootLayout;
    /**
     * These views are not exposed by QueueRowBinding; the private constructor fills them from
     * slots 3, 12, 4 and 6 of the bindings array.
     */
    public final ImageView playButton;
    public final AIMHorizontalProgressPanel progressPanel;
    public final ProgressBar bufferingProgress;
    public final ImageView selectIcon;
    // listeners
    public final ClickListenerAdapter selectClickListener;
    public final ClickListenerAdapter dragClickListener;
    public final ClickListenerAdapter rootClickListener;
    public final ClickListenerAdapter thumbnailClickListener;

    static {
        sViewsWithIds.put(ViewIds.lytLeft, 13);
        sViewsWithIds.put(ViewIds.lytInfo, 14);
    }

    public RowQueueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the length of the bindings array (slots 0 to 14), and it must cover the highest
        // index read in the private constructor and in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private RowQueueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the view at that bindings index having exactly this type. Slots 13
        // and 14 come from sViewsWithIds, and mapBindings fills the other indexes from the layout.
        super(bindingComponent, root
                , (ImageButton) bindings[7]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[14]
                , (FrameLayout) bindings[13]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[5]
                , (FrameLayout) bindings[1]
                , (AimTextView) bindings[9]
                , (AimTextView) bindings[10]
                , (AimTextView) bindings[8]
        );
        // Clears the tag that mapBindings used to locate each view, so the view's tag is free once
        // the binding is built.
        this.btnDrag.setTag(null);
        this.imgThumbnail.setTag(null);
        this.lytProgress.setTag(null);
        this.lytSelect.setTag(null);
        this.lytThumbnail.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressPanel = (AIMHorizontalProgressPanel) bindings[12];
        this.progressPanel.setTag(null);
        this.playButton = (ImageView) bindings[3];
        this.playButton.setTag(null);
        this.bufferingProgress = (ProgressBar) bindings[4];
        this.bufferingProgress.setTag(null);
        this.selectIcon = (ImageView) bindings[6];
        this.selectIcon.setTag(null);
        this.txtDate.setTag(null);
        this.txtDuration.setTag(null);
        this.txtTitle.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        selectClickListener = new ClickListenerAdapter(this, 3);
        // The second ClickListenerAdapter argument is the sourceId handed back to
        // _internalCallbackOnClick, so these numbers must match its switch cases. The adapters are
        // only attached to views during the initial binding pass.
        dragClickListener = new ClickListenerAdapter(this, 4);
        rootClickListener = new ClickListenerAdapter(this, 1);
        thumbnailClickListener = new ClickListenerAdapter(this, 2);
        // The field initializer's -1 start value is replaced here by the initial-binding bit
        // alone. That bit is part of every mask in executeBindings, so the first pass computes and
        // applies every view property.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough because 0x400 alone already selects every update
            // in executeBindings.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own dirty bits are checked; any bit, including an unprocessed
            // LiveData change, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PodcastEditViewModel ViewModel) {
        // The 0x200 bit is part of every mask in executeBindings, so a new view model, or null,
        // re-reads and re-registers all nine LiveData sources.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings:
        // 0 duration, 1 date, 2 title, 3 can-pause, 4 selected, 5 progress, 6 image URL, 7 state,
        // 8 edit mode. Unknown slots return false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeVMDuration((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeVMDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeVMTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeVMCanPause((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeVMSelected((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeVMProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeVMImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeVMState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeVMEditMode((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange handler reacts only when fieldId is _all, meaning the whole LiveData value
     * changed. It sets that field's dirty bit and returns true so a rebind is scheduled. The bit
     * positions match the masks tested in executeBindings.
     */
    private boolean onChangeVMDuration(androidx.lifecycle.MutableLiveData VMDuration, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMDate(androidx.lifecycle.MutableLiveData VMDate, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMTitle(androidx.lifecycle.MutableLiveData VMTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMCanPause(androidx.lifecycle.MutableLiveData VMCanPause, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMSelected(androidx.lifecycle.MutableLiveData VMSelected, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMProgress(androidx.lifecycle.MutableLiveData VMProgress, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMImageUrl(androidx.lifecycle.MutableLiveData VMImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMState(androidx.lifecycle.MutableLiveData VMState, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVMEditMode(androidx.lifecycle.MutableLiveData VMEditMode, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change arriving during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PodcastEditViewModel viewModel = this.viewModel;
        int progressVisibility;
        int bufferingVisibility;
        int playButtonVisibility;
        boolean playing;
        int dateVisibility;
        int selectVisibility;
        String vMImageUrl;
        String vMDuration;
        Drawable selectedDrawable;
        String vMDate;
        String vMTitle;
        int vMProgress;
        PlayerViewModel vMAudioPlayerVM;
        int thumbnailVisibility;

        // 0x7ff covers every stored dirty bit from 0x1 up to 0x400. For example, a title change
        // sets only 0x4: 0x4 & 0x6a8 is zero, so the player section is skipped, and only the 0x604
        // block and the txtTitle update run.
        if ((dirtyFlags & 0x7ffL) != 0L) {
            // 0x6a8 combines initial, view model, state (0x80), progress (0x20) and can-pause
            // (0x8), which are all the values reached through the playable item view model.
            if ((dirtyFlags & 0x6a8L) != 0L) {
                if (viewModel != null) {
                    vMAudioPlayerVM = viewModel.getPlayableItemVM();
                } else {
                    vMAudioPlayerVM = null;
                }
                long progressFlags = dirtyFlags & 0x620L;
                if (progressFlags != 0L) {
                    androidx.lifecycle.MutableLiveData progressLiveData;
                    if (vMAudioPlayerVM != null) {
                        progressLiveData = vMAudioPlayerVM.getProgress();
                    } else {
                        progressLiveData = null;
                    }
                    updateLiveDataRegistration(5, progressLiveData);
                    // safeUnbox turns a missing LiveData or a null value into 0, which then counts
                    // as no progress.
                    vMProgress = ViewDataBinding.safeUnbox(progressLiveData != null ? (Integer) progressLiveData.getValue() : null);
                    boolean hasProgress = vMProgress > 0;
                    if (progressFlags != 0L) {
                        dirtyFlags |= hasProgress ? 4194304L : 2097152L;
                    }
                    // For example, progress 35 shows lytProgress, while 0 or null hides it with
                    // GONE.
                    progressVisibility = hasProgress ? View.VISIBLE : View.GONE;
                } else {
                    progressVisibility = 0;
                    vMProgress = 0;
                }
                // Can-pause (0x8) is included because the play button drawable below depends on
                // both the state and the can-pause flag, so a can-pause change must re-read the
                // state too.
                if ((dirtyFlags & 0x688L) != 0L) {
                    androidx.lifecycle.MutableLiveData stateLiveData;
                    if (vMAudioPlayerVM != null) {
                        stateLiveData = vMAudioPlayerVM.getPlayerState();
                    } else {
                        stateLiveData = null;
                    }
                    // Registers the state LiveData under slot 7 so its later changes reach
                    // onFieldChange case 7 and set bit 0x80.
                    updateLiveDataRegistration(7, stateLiveData);
                    AIMPlayerEvent.PlaybackState vMStategetValue;
                    if (stateLiveData != null) {
                        vMStategetValue = (AIMPlayerEvent.PlaybackState) stateLiveData.getValue();
                    } else {
                        vMStategetValue = null;
                    }
                    long stateFlags = dirtyFlags & 0x680L;
                    if (stateFlags != 0L) {
                        // Only BUFFERING swaps the play button for the buffering spinner. A null
                        // state counts as not buffering, which leaves the play button visible.
                        boolean buffering = vMStategetValue == AIMPlayerEvent.PlaybackState.BUFFERING;
                        if (stateFlags != 0L) {
                            dirtyFlags |= buffering ? 335544320L : 167772160L;
                        }
                        bufferingVisibility = buffering ? View.VISIBLE : View.GONE;
                        playButtonVisibility = buffering ? View.GONE : View.VISIBLE;
                    } else {
                        bufferingVisibility = 0;
                        playButtonVisibility = 0;
                    }
                    // The 0x1000 bit set below marks playing and is the only trigger for the
                    // can-pause block after this section, so can-pause is read and registered only
                    // while playing.
                    playing = vMStategetValue == AIMPlayerEvent.PlaybackState.PLAYING;
                    if ((dirtyFlags & 0x688L) != 0L) {
                        if (playing) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                } else {
                    playing = false;
                    bufferingVisibility = 0;
                    playButtonVisibility = 0;
                }
            } else {
                progressVisibility = 0;
                vMProgress = 0;
                playing = false;
                bufferingVisibility = 0;
                playButtonVisibility = 0;
                vMAudioPlayerVM = null;
            }
            if ((dirtyFlags & 0x601L) != 0L) {
                androidx.lifecycle.MutableLiveData durationLiveData;
                if (viewModel != null) {
                    durationLiveData = viewModel.getDuration();
                } else {
                    durationLiveData = null;
                }
                updateLiveDataRegistration(0, durationLiveData);
                if (durationLiveData != null) {
                    vMDuration = (String) durationLiveData.getValue();
                } else {
                    vMDuration = null;
                }
            } else {
                vMDuration = null;
            }
            if ((dirtyFlags & 0x602L) != 0L) {
                androidx.lifecycle.MutableLiveData dateLiveData;
                if (viewModel != null) {
                    dateLiveData = viewModel.getDate();
                } else {
                    dateLiveData = null;
                }
                updateLiveDataRegistration(1, dateLiveData);
                // The date is shown with a " - " suffix, so a value of "X" becomes "X - ".
                vMDate = (dateLiveData != null ? (String) dateLiveData.getValue() : null) + " - ";
            } else {
                vMDate = null;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                androidx.lifecycle.MutableLiveData titleLiveData;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                } else {
                    titleLiveData = null;
                }
                updateLiveDataRegistration(2, titleLiveData);
                if (titleLiveData != null) {
                    vMTitle = (String) titleLiveData.getValue();
                } else {
                    vMTitle = null;
                }
            } else {
                vMTitle = null;
            }
            long selectedFlags = dirtyFlags & 0x610L;
            if (selectedFlags != 0L) {
                androidx.lifecycle.MutableLiveData selectedLiveData;
                if (viewModel != null) {
                    selectedLiveData = viewModel.getSelected();
                } else {
                    selectedLiveData = null;
                }
                updateLiveDataRegistration(4, selectedLiveData);
                // A null or missing selected value unboxes to false, which leaves selectedDrawable
                // null and clears the select icon.
                boolean selected = ViewDataBinding.safeUnbox(selectedLiveData != null ? (Boolean) selectedLiveData.getValue() : null);
                if (selectedFlags != 0L) {
                    dirtyFlags |= selected ? 16384L : 8192L;
                }
                if (selected) {
                    selectedDrawable = AppCompatResources.getDrawable(selectIcon.getContext(), DrawableIds.ic_selected);
                } else {
                    selectedDrawable = null;
                }
            } else {
                selectedDrawable = null;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                androidx.lifecycle.MutableLiveData imageUrlLiveData;
                if (viewModel != null) {
                    imageUrlLiveData = viewModel.getImageUrl();
                } else {
                    imageUrlLiveData = null;
                }
                updateLiveDataRegistration(6, imageUrlLiveData);
                if (imageUrlLiveData != null) {
                    vMImageUrl = (String) imageUrlLiveData.getValue();
                } else {
                    vMImageUrl = null;
                }
            } else {
                vMImageUrl = null;
            }
            // isPodcast is a plain getter, not a LiveData, so date visibility is recomputed only
            // on the initial pass or when the view model is replaced.
            long podcastFlags = dirtyFlags & 0x600L;
            if (podcastFlags != 0L) {
                boolean podcast;
                if (viewModel != null) {
                    podcast = viewModel.isPodcast();
                } else {
                    podcast = false;
                }
                if (podcastFlags != 0L) {
                    dirtyFlags |= podcast ? 65536L : 32768L;
                }
                dateVisibility = podcast ? View.VISIBLE : View.GONE;
            } else {
                dateVisibility = 0;
            }
            long editModeFlags = dirtyFlags & 0x700L;
            if (editModeFlags != 0L) {
                androidx.lifecycle.MutableLiveData editModeLiveData;
                if (viewModel != null) {
                    editModeLiveData = viewModel.getEditMode();
                } else {
                    editModeLiveData = null;
                }
                updateLiveDataRegistration(8, editModeLiveData);
                // In edit mode the select area is shown and the thumbnail hidden; otherwise the
                // reverse. A null value unboxes to false, which means the thumbnail is shown.
                boolean editMode = ViewDataBinding.safeUnbox(editModeLiveData != null ? (Boolean) editModeLiveData.getValue() : null);
                if (editModeFlags != 0L) {
                    dirtyFlags |= editMode ? 17825792L : 8912896L;
                }
                selectVisibility = editMode ? View.VISIBLE : View.GONE;
                thumbnailVisibility = editMode ? View.GONE : View.VISIBLE;
            } else {
                thumbnailVisibility = 0;
                selectVisibility = 0;
            }
        } else {
            // These defaults are never applied, because every view update below is guarded by a
            // mask that cannot match when no bit in 0x7ff is set.
            thumbnailVisibility = 0;
            vMImageUrl = null;
            vMProgress = 0;
            selectVisibility = 0;
            vMTitle = null;
            vMDate = null;
            progressVisibility = 0;
            vMAudioPlayerVM = null;
            playing = false;
            bufferingVisibility = 0;
            playButtonVisibility = 0;
            selectedDrawable = null;
            vMDuration = null;
            dateVisibility = 0;
        }
        Drawable playButtonDrawable;
        // Runs only when the state block above found PLAYING. Can-pause picks pause_button when
        // true and stop_button when false or null.
        long canPauseFlags = dirtyFlags & 0x1000L;
        if (canPauseFlags != 0L) {
            androidx.lifecycle.MutableLiveData canPauseLiveData;
            if (vMAudioPlayerVM != null) {
                canPauseLiveData = vMAudioPlayerVM.getCanPause();
            } else {
                canPauseLiveData = null;
            }
            updateLiveDataRegistration(3, canPauseLiveData);
            boolean canPause = ViewDataBinding.safeUnbox(canPauseLiveData != null ? (Boolean) canPauseLiveData.getValue() : null);
            if (canPauseFlags != 0L) {
                dirtyFlags |= canPause ? 262144L : 131072L;
            }
            playButtonDrawable = AppCompatResources.getDrawable(playButton.getContext(),
                    canPause ? DrawableIds.pause_button : DrawableIds.stop_button);
        } else {
            playButtonDrawable = null;
        }
        // Final drawable: not playing gives play_button, while playing uses the pause or stop
        // drawable chosen above. For example, PLAYING with can-pause false shows stop_button. When
        // none of the 0x688 bits changed, the drawable is left untouched.
        boolean playStateChanged = (dirtyFlags & 0x688L) != 0L;
        if (playStateChanged) {
            if (!playing) {
                playButtonDrawable = AppCompatResources.getDrawable(playButton.getContext(), DrawableIds.play_button);
            }
        } else {
            playButtonDrawable = null;
        }
        // Listeners are attached only on the initial pass, because the adapters never change.
        if ((dirtyFlags & 0x400L) != 0L) {
            this.btnDrag.setOnClickListener(dragClickListener);
            this.lytSelect.setOnClickListener(selectClickListener);
            this.lytThumbnail.setOnClickListener(thumbnailClickListener);
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            // The image URL may be null when there is no view model or no value; it is passed
            // through to setRoundedImage unchanged.
            ViewBindingsKt.setRoundedImage(this.imgThumbnail, vMImageUrl);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            this.lytProgress.setVisibility(progressVisibility);
            // The progress value goes to the panel whenever lytProgress visibility is updated, so
            // a 0 reaches the panel while the layout is hidden.
            ProgressBindingAdapter.setProgress(this.progressPanel, vMProgress);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            this.lytSelect.setVisibility(selectVisibility);
            this.lytThumbnail.setVisibility(thumbnailVisibility);
        }
        if (playStateChanged) {
            this.playButton.setImageDrawable(playButtonDrawable);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // Play button and buffering spinner are always set together, so exactly one of them is
            // VISIBLE after a state update.
            this.playButton.setVisibility(playButtonVisibility);
            this.bufferingProgress.setVisibility(bufferingVisibility);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.selectIcon.setImageDrawable(selectedDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.txtDate, vMDate);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            this.txtDate.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.txtDuration, vMDuration);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.txtTitle, vMTitle);
        }
    }

    // sourceId: 1 root, 2 thumbnail, 3 select, 4 drag
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads viewModel into a local and checks it for null, so a click arriving
        // before setViewModel, or after it is set to null, does nothing.
        switch (sourceId) {
            case 1: {
                PodcastEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onPlay();
                }
                return;
            }
            case 2: {
                PodcastEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    BellaVexPlayableItemVM viewModelAudioPlayerVM = viewModel.getPlayableItemVM();
                    if (viewModelAudioPlayerVM != null) {
                        // The thumbnail toggles playback on the playable item view model, while
                        // the root click calls onPlay on the row's view model.
                        viewModelAudioPlayerVM.onPlaybackToggle();
                    }
                }
                return;
            }
            case 3: {
                PodcastEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSelect();
                }
                return;
            }
            case 4: {
                PodcastEditViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onDrag();
                }
                return;
            }
            default:
                return;
        }
    }
}
