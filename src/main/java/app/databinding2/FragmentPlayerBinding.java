/*
 * Keeps a player screen's views in step with a NowPlayingViewModel and its playable item. Each
 * LiveData the model exposes is registered under a slot number. A change in slot n sets bit 1<<n
 * in mDirtyFlags, setViewModel sets 0x800000 and invalidateAll sets 0x1000000, and requestRebind
 * then leads to executeBindings. That pass snapshots the bits and re-reads only the affected
 * sources. It then uses isPodcast to choose between live and on-demand values, and writes only the
 * views whose masks matched. Clicks return through _internalCallbackOnClick with a fixed source id
 * per listener, and each case calls the view model read at click time.
 */
package app.databinding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.media.MediaService;
import app.nowplaying.ui.NowPlayingViewModel;
import app.player6.PlayerViewModel;
import app.resources.ColorResources;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.ui.callbacks.SeekBarBindings;
import app.ui4.ViewBindingsKt;

import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

/**
 * Binds a NowPlayingViewModel to the player layout and routes its eleven buttons through
 * ClickCallback by source id. Pending work is kept as bits in mDirtyFlags, and executeBindings
 * turns those bits into view updates.
 */
public class FragmentPlayerBinding extends PlayerBinding implements ClickCallback {

    /**
     * Maps four view ids to binding slots 31–34 so that mapBindings can place those views by id;
     * the views in the other slots, up to 30, are the ones whose tags the constructor later
     * clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These slot numbers must match the indexes the private constructor casts: 31 and 33 go to
        // the superclass as layouts, 32 as the media route button and 34 as a text view.
        sViewsWithIds.put(ViewIds.lytButtons, 31);
        sViewsWithIds.put(ViewIds.mediaRouterButton, 32);
        sViewsWithIds.put(ViewIds.lytPlayerButtons, 33);
        sViewsWithIds.put(ViewIds.txtOnAir, 34);
    }
    // views
    public final android.widget.ImageView btnClose;
    /**
     * btnContact and btnInfo become GONE when their show flags are false, whereas btnNext and
     * btnPrevious only turn INVISIBLE and keep their space in the row.
     */
    public final android.widget.ImageView btnContact;
    /**
     * btnForward, btnRewind and btnQueue all take onDemandVisibility, so they are VISIBLE only
     * while isPodcast is true and GONE for live content.
     */
    public final android.widget.ImageView btnForward;
    public final android.widget.ImageView btnInfo;
    /**
     * Shows one of two heart drawables chosen from isLiked; clicks go to viewModel.like() through
     * source id 5.
     */
    public final android.widget.ImageView btnLike;
    public final android.widget.ImageView btnNext;
    public final android.widget.ImageView btnPrevious;
    public final android.widget.ImageView btnRewind;
    public final android.widget.ImageView btnShare;
    /**
     * Shown only while the playable item's state is BUFFERING, and in that state imgPlayPause is
     * hidden instead.
     */
    public final android.widget.ProgressBar bufferingProgress;
    /**
     * The opposite of the on-demand controls: VISIBLE for live content and GONE when isPodcast is
     * true.
     */
    public final android.widget.RelativeLayout lytOfflineMessage;
    /**
     * Takes seekControlsVisible for its visibility and the theme colour's raw int for its
     * background; that int is 0 when no colour is set, because it is the unboxed null.
     */
    public final android.widget.LinearLayout lytSeekControls;
    /**
     * Fed from getHeaderImageUrl through setStationImage. This is a different source from the
     * station header image that loads into imgStationImage.
     */
    public final android.widget.ImageView imgStationBadge;
    /**
     * Its text comes from statusText and its visibility is the inverse of statusHidden, so it is
     * GONE only when hidden is true.
     */
    public final com.renvolia.framework.mvvvm.view.AimTextView txtStatus;
    public final android.widget.FrameLayout btnQueue;
    /**
     * Shares onDemandVisibility with the forward, rewind and queue buttons, so the whole control
     * row disappears for live content.
     */
    public final android.widget.RelativeLayout lytControls;

    // OnClickListeners
    public final ClickListenerAdapter playbackToggleListener;
    public final ClickListenerAdapter previousListener;
    public final ClickListenerAdapter nextListener;
    public final ClickListenerAdapter forwardListener;
    public final ClickListenerAdapter closeListener;
    public final ClickListenerAdapter queueListener;
    public final ClickListenerAdapter shareListener;
    public final ClickListenerAdapter contactListener;
    public final ClickListenerAdapter likeListener;
    public final ClickListenerAdapter infoListener;
    public final ClickListenerAdapter rewindListener;
    // Pending rebind bits: one per observed LiveData, then the view model and a full rebind
    public long mDirtyFlags = -1L;
    /**
     * A second flag word that invalidateAll and executeBindings reset to zero and that
     * hasPendingBindings also checks.
     */
    public long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the root's view tree into a 35-slot array, using sViewsWithIds for slots
     * 31–34, and hands that array to the private constructor.
     */
    public FragmentPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the layout must provide, and a slot holding any other type
     * throws ClassCastException here. The superclass receives eighteen views, this class keeps
     * sixteen in its own fields, and the root in slot 0 is not stored.
     */
    private FragmentPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            ((android.widget.ImageView) bindings[13]),
            ((android.widget.ImageView) bindings[12]),
            ((android.widget.ImageView) bindings[22]),
            ((android.widget.ImageView) bindings[26]),
            ((android.widget.LinearLayout) bindings[31]),
            ((android.widget.RelativeLayout) bindings[33]),
            ((android.widget.RelativeLayout) bindings[17]),
            ((android.widget.FrameLayout) bindings[11]),
            ((com.renvolia.framework.cast.v3.view.mediarouter.ThemeableMediaRouteButton) bindings[32]),
            ((com.renvolia.framework.mvvvm.view.AIMSeekBar) bindings[18]),
            ((android.widget.RelativeLayout) bindings[1]),
            ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[29]),
            ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[34]),
            ((android.widget.TextView) bindings[24]),
            ((android.widget.TextView) bindings[23]),
            ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[19]),
            ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[20]),
            ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[28])
        );
        // Once mapping is done, the tag of every view taken from slots 0–30 is cleared, including
        // the superclass views and the root; the id-mapped slots 31–34 keep their tags.
        this.imgPlayPause.setTag(null);
        this.imgPlayPauseBackground.setTag(null);
        this.imgPodcastHeader.setTag(null);
        this.imgStationImage.setTag(null);
        this.lytProgress.setTag(null);
        this.lytThumbnail.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.btnPrevious = ((android.widget.ImageView) bindings[10]);
        this.btnPrevious.setTag(null);
        this.bufferingProgress = ((android.widget.ProgressBar) bindings[14]);
        this.bufferingProgress.setTag(null);
        this.btnNext = ((android.widget.ImageView) bindings[15]);
        this.btnNext.setTag(null);
        this.btnForward = ((android.widget.ImageView) bindings[16]);
        this.btnForward.setTag(null);
        this.btnClose = ((android.widget.ImageView) bindings[2]);
        this.btnClose.setTag(null);
        this.lytControls = ((android.widget.RelativeLayout) bindings[21]);
        this.lytControls.setTag(null);
        this.lytOfflineMessage = ((android.widget.RelativeLayout) bindings[25]);
        this.lytOfflineMessage.setTag(null);
        this.lytSeekControls = ((android.widget.LinearLayout) bindings[27]);
        this.lytSeekControls.setTag(null);
        this.btnQueue = ((android.widget.FrameLayout) bindings[3]);
        this.btnQueue.setTag(null);
        this.imgStationBadge = ((android.widget.ImageView) bindings[30]);
        this.imgStationBadge.setTag(null);
        this.txtStatus = ((com.renvolia.framework.mvvvm.view.AimTextView) bindings[4]);
        this.txtStatus.setTag(null);
        this.btnShare = ((android.widget.ImageView) bindings[5]);
        this.btnShare.setTag(null);
        this.btnContact = ((android.widget.ImageView) bindings[6]);
        this.btnContact.setTag(null);
        this.btnLike = ((android.widget.ImageView) bindings[7]);
        this.btnLike.setTag(null);
        this.btnInfo = ((android.widget.ImageView) bindings[8]);
        this.btnInfo.setTag(null);
        this.btnRewind = ((android.widget.ImageView) bindings[9]);
        this.btnRewind.setTag(null);
        this.skProgress.setTag(null);
        this.tlbMain.setTag(null);
        this.txtDate.setTag(null);
        this.txtPodcastSubTitle.setTag(null);
        this.txtPodcastTitle.setTag(null);
        this.txtProgressLeft.setTag(null);
        this.txtProgressRight.setTag(null);
        this.txtTitle.setTag(null);
        // Associates this binding with the root view so that the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        playbackToggleListener = new ClickListenerAdapter(this, 9);
        previousListener = new ClickListenerAdapter(this, 8);
        nextListener = new ClickListenerAdapter(this, 10);
        forwardListener = new ClickListenerAdapter(this, 11);
        closeListener = new ClickListenerAdapter(this, 1);
        queueListener = new ClickListenerAdapter(this, 2);
        shareListener = new ClickListenerAdapter(this, 3);
        contactListener = new ClickListenerAdapter(this, 4);
        likeListener = new ClickListenerAdapter(this, 5);
        infoListener = new ClickListenerAdapter(this, 6);
        rewindListener = new ClickListenerAdapter(this, 7);
        // Sets only the full-rebind bit and schedules the first pass. Only a pass with 0x1000000
        // attaches these listeners, and invalidateAll is the only place that sets that bit.
        invalidateAll();
    }

    /**
     * Both words are read under the same lock that the setters and change handlers use, so a bit
     * set on another thread is seen here. Returns false only when both words are zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags instead of ORing into them, so pending slot bits are dropped. Nothing
     * is lost, because 0x1000000 is part of every block mask in executeBindings and forces each
     * view to be recomputed. The second word is cleared as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1000000L;
            mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Accepts only DataBindingIds.viewModel and returns true for it. Any other id leaves the state
     * untouched and returns false. A value that is not a NowPlayingViewModel makes the cast throw
     * ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((NowPlayingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock is taken, and then bit 0x800000 is set. Every
     * first-section mask in executeBindings includes that bit, so the next pass re-reads the
     * model's sources and re-registers them against the new model. Each getter is guarded, so a
     * null model registers null in each slot the pass reaches.
     */
    @Override
    public final void setViewModel(NowPlayingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Observers of this binding's own viewModel property are told before the rebind is queued.
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    /**
     * localFieldId is the slot number that executeBindings passed to updateLiveDataRegistration,
     * so case n handles the LiveData registered as n, and its handler sets bit 1<<n. Returning
     * true tells the base class that a rebind is needed; an unknown slot returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextVisible((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelInfoVisible((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelContactVisible((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPlayableItemVMProgressStart((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelStatusHidden((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelLiveProgressStart((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelThemeColor((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelSeekControlsVisible((LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelPreviousVisible((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelPlayableItemVMProgress((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelToolbarColor((LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelLiveProgress((LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelStationBadge((LiveData) object, fieldId);
            case 13 :
                return onChangeViewModelLiked((LiveData) object, fieldId);
            case 14 :
                return onChangeViewModelLiveProgressEnd((LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelLiveTitle((LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelPlayableItemVMProgressEnd((LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelStationImageUrl((LiveData) object, fieldId);
            case 18 :
                return onChangeViewModelOnDemand((LiveData) object, fieldId);
            case 19 :
                return onChangeViewModelPlayableItemVMPlaybackState((LiveData) object, fieldId);
            case 20 :
                return onChangeViewModelStatusText((LiveData) object, fieldId);
            case 21 :
                return onChangeViewModelLiveDate((LiveData) object, fieldId);
            case 22 :
                return onChangeViewModelPodcast((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * All the handlers here follow one pattern. Only the _all field id counts as a change, and
     * then the slot's bit is set under the lock and the handler returns true. Any other id returns
     * false and marks nothing. Slot 0 is getShowNext, which drives btnNext's visibility.
     */
    private boolean onChangeViewModelNextVisible(LiveData viewModelNextVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, getShowInfo, drives btnInfo's visibility.
     */
    private boolean onChangeViewModelInfoVisible(LiveData viewModelInfoVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, getShowContact, drives btnContact's visibility.
     */
    private boolean onChangeViewModelContactVisible(LiveData viewModelContactVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the playable item's getProgressText, which is shown in txtProgressLeft only for
     * on-demand content.
     */
    private boolean onChangeViewModelPlayableItemVMProgressStart(LiveData viewModelPlayableItemVMProgressStart, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, statusHidden, drives txtStatus visibility.
     */
    private boolean onChangeViewModelStatusHidden(LiveData viewModelStatusHidden, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is getShowStart, the live left-hand label; it also decides whether the progress row
     * hides for live content.
     */
    private boolean onChangeViewModelLiveProgressStart(LiveData viewModelLiveProgressStart, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, getButtonBackgroundColor, tints the play/pause background and the seek bar and
     * colours lytSeekControls.
     */
    private boolean onChangeViewModelThemeColor(LiveData viewModelThemeColor, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, seekControlsVisible, switches lytSeekControls between VISIBLE and GONE.
     */
    private boolean onChangeViewModelSeekControlsVisible(LiveData viewModelSeekControlsVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, getShowPrevious, drives btnPrevious's visibility.
     */
    private boolean onChangeViewModelPreviousVisible(LiveData viewModelPreviousVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the playable item's getProgress, which becomes the seek-bar progress for on-demand
     * content.
     */
    private boolean onChangeViewModelPlayableItemVMProgress(LiveData viewModelPlayableItemVMProgress, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, getTopBarBackgroundHex, colours tlbMain.
     */
    private boolean onChangeViewModelToolbarColor(LiveData viewModelToolbarColor, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, getShowProgress, supplies the seek-bar progress for live content.
     */
    private boolean onChangeViewModelLiveProgress(LiveData viewModelLiveProgress, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, getHeaderImageUrl, goes to imgStationBadge.
     */
    private boolean onChangeViewModelStationBadge(LiveData viewModelStationBadge, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, isLiked, picks btnLike's drawable.
     */
    private boolean onChangeViewModelLiked(LiveData viewModelLiked, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, getShowEnd, is the live right-hand label and the second input to the live
     * progress-row check.
     */
    private boolean onChangeViewModelLiveProgressEnd(LiveData viewModelLiveProgressEnd, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, getShowTitle, fills txtTitle for live content.
     */
    private boolean onChangeViewModelLiveTitle(LiveData viewModelLiveTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 is the playable item's getDurationText, which is shown in txtProgressRight for
     * on-demand content.
     */
    private boolean onChangeViewModelPlayableItemVMProgressEnd(LiveData viewModelPlayableItemVMProgressEnd, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, getStationHeaderImageUrl, loads into imgStationImage.
     */
    private boolean onChangeViewModelStationImageUrl(LiveData viewModelStationImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, isPodcast, is the on-demand switch. Its bit appears in many masks because it
     * decides which source each progress, title and date view reads and which controls show.
     */
    private boolean onChangeViewModelOnDemand(LiveData viewModelOnDemand, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is the playable item's getPlayerState, which drives the play/pause icon, the
     * buffering spinner and the thumbnail's content description.
     */
    private boolean onChangeViewModelPlayableItemVMPlaybackState(LiveData viewModelPlayableItemVMPlaybackState, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, statusText, sets the text of txtStatus.
     */
    private boolean onChangeViewModelStatusText(LiveData viewModelStatusText, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, getShowTime, fills txtDate for live content only.
     */
    private boolean onChangeViewModelLiveDate(LiveData viewModelLiveDate, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, getService, supplies the podcast header image, title and subtitle.
     */
    private boolean onChangeViewModelPodcast(LiveData viewModelPodcast, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two sections. The first reads each source whose bit is set, and for values that
     * depend on isPodcast it ORs branch-marker bits above bit 24 into the local copy. The second
     * section reads only the sources that those markers select. The final writes touch a view only
     * when its mask matches, so an unrelated change leaves the view alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen under the lock, so a change that arrives during the pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // Read once so that the whole pass works with the same model even if setViewModel runs
        // meanwhile.
        NowPlayingViewModel viewModel = this.viewModel;
        String dateText = null;
        boolean playing;
        int offlineMessageVisibility;
        boolean notOnDemand;
        String stationImageUrl;
        String podcastImageUrl;
        int themeColorValue;
        Integer themeColor;
        String podcastDescription;
        int playPauseVisibility;
        String podcastTitle;
        String thumbnailDescription;
        Boolean onDemandValue;
        boolean hasThemeColor;
        int bufferingVisibility;
        LiveData onDemandData;
        PlayerViewModel playableItem;
        Drawable likeDrawable;
        String statusText;
        String toolbarColor;
        int previousVisibility;
        int statusVisibility;
        String stationBadge;
        int seekControlsVisibility;
        int nextVisibility;
        boolean onDemand;
        int contactVisibility;
        int infoVisibility;
        int onDemandVisibility;
        // 0x1ffffff covers slots 0–22 plus the view-model and full-rebind bits; when none of them
        // is set, every value takes its neutral default in the else branch.
        if ((dirtyFlags & 0x1ffffffL) != 0L) {
            // Mask 0x1800001 is slot 0 plus the view-model and full-rebind bits. Each simple block
            // below uses the same pattern, 0x1800000 ORed with 1<<slot.
            long nextFlags = dirtyFlags & 0x1800001L;
            if (nextFlags != 0L) {
                LiveData nextVisibleData;
                if (viewModel != null) {
                    nextVisibleData = viewModel.getShowNext();
                } else {
                    nextVisibleData = null;
                }
                // Registering, even with null, replaces whatever slot 0 observed before, so a
                // LiveData from an earlier model no longer marks this binding.
                updateLiveDataRegistration(0, nextVisibleData);
                // safeUnbox turns a null Boolean into false, so a missing model or an unset value
                // hides the button.
                boolean visible = ViewDataBinding.safeUnbox(nextVisibleData != null ? (Boolean) nextVisibleData.getValue() : null);
                if (nextFlags != 0L) {
                    dirtyFlags |= visible ? 1073741824L : 536870912L;
                }
                if (!visible) {
                    // 4 is View.INVISIBLE, so the next button keeps its place in the row; info and
                    // contact use 8, View.GONE, and collapse.
                    nextVisibility = 4;
                } else {
                    nextVisibility = 0;
                }
            } else {
                nextVisibility = 0;
            }
            long infoFlags = dirtyFlags & 0x1800002L;
            if (infoFlags != 0L) {
                LiveData infoVisibleData;
                if (viewModel != null) {
                    infoVisibleData = viewModel.getShowInfo();
                } else {
                    infoVisibleData = null;
                }
                updateLiveDataRegistration(1, infoVisibleData);
                boolean visible = ViewDataBinding.safeUnbox(infoVisibleData != null ? (Boolean) infoVisibleData.getValue() : null);
                if (infoFlags != 0L) {
                    dirtyFlags |= visible ? 1152921504606846976L : 576460752303423488L;
                }
                if (!visible) {
                    infoVisibility = 8;
                } else {
                    infoVisibility = 0;
                }
            } else {
                infoVisibility = 0;
            }
            long contactFlags = dirtyFlags & 0x1800004L;
            if (contactFlags != 0L) {
                LiveData contactVisibleData;
                if (viewModel != null) {
                    contactVisibleData = viewModel.getShowContact();
                } else {
                    contactVisibleData = null;
                }
                updateLiveDataRegistration(2, contactVisibleData);
                boolean visible = ViewDataBinding.safeUnbox(contactVisibleData != null ? (Boolean) contactVisibleData.getValue() : null);
                if (contactFlags != 0L) {
                    dirtyFlags |= visible ? 268435456L : 134217728L;
                }
                if (!visible) {
                    contactVisibility = 8;
                } else {
                    contactVisibility = 0;
                }
            } else {
                contactVisibility = 0;
            }
            long statusFlags = dirtyFlags & 0x1800010L;
            if (statusFlags != 0L) {
                LiveData statusHiddenData;
                if (viewModel != null) {
                    statusHiddenData = viewModel.statusHidden;
                } else {
                    statusHiddenData = null;
                }
                updateLiveDataRegistration(4, statusHiddenData);
                boolean hidden = ViewDataBinding.safeUnbox(statusHiddenData != null ? (Boolean) statusHiddenData.getValue() : null);
                if (statusFlags != 0L) {
                    dirtyFlags |= hidden ? 4503599627370496L : 2251799813685248L;
                }
                // The test is inverted compared with the other flags: true hides txtStatus, so a
                // null or false value leaves it VISIBLE.
                if (hidden) {
                    statusVisibility = 8;
                } else {
                    statusVisibility = 0;
                }
            } else {
                statusVisibility = 0;
            }
            long themeColorFlags = dirtyFlags & 0x1800040L;
            if (themeColorFlags != 0L) {
                LiveData themeColorData;
                if (viewModel != null) {
                    themeColorData = viewModel.getButtonBackgroundColor();
                } else {
                    themeColorData = null;
                }
                updateLiveDataRegistration(6, themeColorData);
                // The colour stays boxed so that a null value can be told apart from 0;
                // themeColorValue unboxes null to 0 for the seek-controls background.
                if (themeColorData != null) {
                    themeColor = (Integer) themeColorData.getValue();
                } else {
                    themeColor = null;
                }
                hasThemeColor = themeColor != null;
                themeColorValue = ViewDataBinding.safeUnbox(themeColor);
                if (themeColorFlags != 0L) {
                    dirtyFlags |= hasThemeColor ? 18014398509481984L : 9007199254740992L;
                }
            } else {
                // These defaults apply when neither slot 6 nor the model bits changed, and the
                // colour writes later in the pass are skipped by the same mask.
                themeColor = null;
                hasThemeColor = false;
                themeColorValue = 0;
            }
            long seekControlsFlags = dirtyFlags & 0x1800080L;
            if (seekControlsFlags != 0L) {
                LiveData seekControlsVisibleData;
                if (viewModel != null) {
                    seekControlsVisibleData = viewModel.seekControlsVisible;
                } else {
                    seekControlsVisibleData = null;
                }
                updateLiveDataRegistration(7, seekControlsVisibleData);
                boolean visible = ViewDataBinding.safeUnbox(seekControlsVisibleData != null ? (Boolean) seekControlsVisibleData.getValue() : null);
                if (seekControlsFlags != 0L) {
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                if (!visible) {
                    seekControlsVisibility = 8;
                } else {
                    seekControlsVisibility = 0;
                }
            } else {
                seekControlsVisibility = 0;
            }
            long previousFlags = dirtyFlags & 0x1800100L;
            if (previousFlags != 0L) {
                LiveData previousVisibleData;
                if (viewModel != null) {
                    previousVisibleData = viewModel.getShowPrevious();
                } else {
                    previousVisibleData = null;
                }
                updateLiveDataRegistration(8, previousVisibleData);
                boolean visible = ViewDataBinding.safeUnbox(previousVisibleData != null ? (Boolean) previousVisibleData.getValue() : null);
                if (previousFlags != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }
                // Like btnNext, a hidden previous button becomes INVISIBLE rather than GONE.
                if (!visible) {
                    previousVisibility = 4;
                } else {
                    previousVisibility = 0;
                }
            } else {
                previousVisibility = 0;
            }
            // The colour is kept as a string and handed unchanged to bindHexColorToBackground at
            // write time.
            if ((dirtyFlags & 0x1800400L) != 0L) {
                LiveData toolbarColorData;
                if (viewModel != null) {
                    toolbarColorData = viewModel.getTopBarBackgroundHex();
                } else {
                    toolbarColorData = null;
                }
                updateLiveDataRegistration(10, toolbarColorData);
                if (toolbarColorData != null) {
                    toolbarColor = (String) toolbarColorData.getValue();
                } else {
                    toolbarColor = null;
                }
            } else {
                toolbarColor = null;
            }
            if ((dirtyFlags & 0x1801000L) != 0L) {
                LiveData stationBadgeData;
                if (viewModel != null) {
                    // getHeaderImageUrl feeds the badge view, while getStationHeaderImageUrl, read
                    // further down, feeds imgStationImage.
                    stationBadgeData = viewModel.getHeaderImageUrl();
                } else {
                    stationBadgeData = null;
                }
                updateLiveDataRegistration(12, stationBadgeData);
                if (stationBadgeData != null) {
                    stationBadge = (String) stationBadgeData.getValue();
                } else {
                    stationBadge = null;
                }
            } else {
                stationBadge = null;
            }
            long likedFlags = dirtyFlags & 0x1802000L;
            if (likedFlags != 0L) {
                LiveData likedData;
                if (viewModel != null) {
                    likedData = viewModel.isLiked();
                } else {
                    likedData = null;
                }
                updateLiveDataRegistration(13, likedData);
                boolean liked = ViewDataBinding.safeUnbox(likedData != null ? (Boolean) likedData.getValue() : null);
                if (likedFlags != 0L) {
                    dirtyFlags |= liked ? 281474976710656L : 140737488355328L;
                }
                Context likeContext;
                int likeIcon;
                // Both branches use btnLike's context and differ only in the drawable id:
                // ic_like_white_filled when liked and ic_like_white otherwise, so a null value
                // counts as not liked.
                if (liked) {
                    likeContext = btnLike.getContext();
                    likeIcon = DrawableIds.ic_like_white_filled;
                } else {
                    likeContext = btnLike.getContext();
                    likeIcon = DrawableIds.ic_like_white;
                }
                likeDrawable = AppCompatResources.getDrawable(likeContext, likeIcon);
            } else {
                likeDrawable = null;
            }
            // Mask 0x18c0000 joins slot 18 (isPodcast) and slot 19 (player state) with the model
            // bits. The playableItem fetched here is also what the seek-bar listener receives
            // later; that write's mask 0x1800000 lies inside this one, so the value is always
            // fetched in the same pass whenever it is used.
            if ((dirtyFlags & 0x18c0000L) != 0L) {
                if (viewModel != null) {
                    playableItem = viewModel.getPlayableItemVM();
                } else {
                    playableItem = null;
                }
                LiveData playbackStateData;
                if (playableItem != null) {
                    playbackStateData = playableItem.getPlayerState();
                } else {
                    playbackStateData = null;
                }
                // Slot 19 observes the state LiveData of the current playable item, and the slot
                // is cleared when the item or the model is null.
                updateLiveDataRegistration(19, playbackStateData);
                AIMPlayerEvent.PlaybackState playbackState;
                if (playbackStateData != null) {
                    playbackState = (AIMPlayerEvent.PlaybackState) playbackStateData.getValue();
                } else {
                    playbackState = null;
                }
                // The spinner and the play/pause button swap only on slot 19 or the model bits,
                // not on isPodcast alone.
                long bufferingFlags = dirtyFlags & 0x1880000L;
                if (bufferingFlags != 0L) {
                    // For example, BUFFERING gives playPauseVisibility 8 and bufferingVisibility
                    // 0, so the spinner replaces the button; any other state, or null, gives the
                    // reverse.
                    boolean buffering = playbackState == AIMPlayerEvent.PlaybackState.BUFFERING;
                    if (bufferingFlags != 0L) {
                        dirtyFlags |= buffering ? 1125899906842624L : 562949953421312L;
                    }
                    if (buffering) {
                        playPauseVisibility = 8;
                    } else {
                        playPauseVisibility = 0;
                    }
                    bufferingVisibility = buffering ? 0 : 8;
                } else {
                    playPauseVisibility = 0;
                    bufferingVisibility = 0;
                }
                // playing feeds both the icon choice and the content description, and it is
                // recomputed each time this block runs.
                playing = playbackState == AIMPlayerEvent.PlaybackState.PLAYING;
                if ((dirtyFlags & 0x18c0000L) != 0L) {
                    if (playing) {
                        // Marker 0x100000000000 tells the second section to pick a pause or stop
                        // icon. When it stays clear, the play icon is chosen near the end of the
                        // pass.
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // The description names the action a tap will perform: talkback_pause while
                // playing and talkback_play otherwise.
                if ((dirtyFlags & 0x1880000L) != 0L) {
                    if (playing) {
                        thumbnailDescription = lytThumbnail.getResources().getString(StringResourceIds.talkback_pause);
                    } else {
                        thumbnailDescription = lytThumbnail.getResources().getString(StringResourceIds.talkback_play);
                    }
                } else {
                    thumbnailDescription = null;
                }
            } else {
                // Without slot 18, slot 19 or the model bits, playableItem stays null. The
                // listener write that uses it is skipped in that case, because its mask lies
                // inside this block's mask.
                playableItem = null;
                playPauseVisibility = 0;
                bufferingVisibility = 0;
                playing = false;
                thumbnailDescription = null;
            }
            if ((dirtyFlags & 0x1820000L) != 0L) {
                LiveData stationImageUrlData;
                if (viewModel != null) {
                    stationImageUrlData = viewModel.getStationHeaderImageUrl();
                } else {
                    stationImageUrlData = null;
                }
                updateLiveDataRegistration(17, stationImageUrlData);
                if (stationImageUrlData != null) {
                    stationImageUrl = (String) stationImageUrlData.getValue();
                } else {
                    stationImageUrl = null;
                }
            } else {
                stationImageUrl = null;
            }
            // Mask 0x1a5ca28 covers every slot whose view depends on the on-demand choice, 3, 5,
            // 9, 11, 14, 15, 16, 18 and 21, plus the model bits. isPodcast is read once here, and
            // the marker bits set below decide which member of each live/on-demand pair the second
            // section reads.
            if ((dirtyFlags & 0x1a5ca28L) != 0L) {
                if (viewModel != null) {
                    onDemandData = viewModel.isPodcast();
                } else {
                    onDemandData = null;
                }
                updateLiveDataRegistration(18, onDemandData);
                if (onDemandData != null) {
                    onDemandValue = (Boolean) onDemandData.getValue();
                } else {
                    onDemandValue = null;
                }
                // A null isPodcast value counts as live content.
                onDemand = ViewDataBinding.safeUnbox(onDemandValue);
                if ((dirtyFlags & 0x1840000L) != 0L) {
                    dirtyFlags |= onDemand ? 67108864L : -9223372036821221376L;
                }
                // For the seek-bar progress, marker 0x10000000000 selects the item's getProgress
                // and marker 0x8000000000 selects the show's getShowProgress.
                if ((dirtyFlags & 0x1840a00L) != 0L) {
                    if (onDemand) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // For txtProgressLeft, marker 0x400000000000 selects the item's getProgressText
                // and marker 0x200000000000 selects the show's getShowStart.
                if ((dirtyFlags & 0x1840028L) != 0L) {
                    if (onDemand) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // For txtProgressRight, marker 0x100000000000000 selects getDurationText and
                // marker 0x80000000000000 selects getShowEnd.
                if ((dirtyFlags & 0x1854000L) != 0L) {
                    if (onDemand) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
                // For txtTitle, marker 0x400000000000000 selects the title of the item's service
                // and marker 0x200000000000000 selects getShowTitle.
                if ((dirtyFlags & 0x1848000L) != 0L) {
                    if (onDemand) {
                        dirtyFlags |= 0x400000000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                    }
                }
                // For txtDate, only the live marker 0x2000000000000000 is read later, to fetch
                // getShowTime; on-demand content leaves the date text null.
                if ((dirtyFlags & 0x1a40000L) != 0L) {
                    if (onDemand) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                // On-demand gives offlineMessageVisibility 8 and onDemandVisibility 0. Live gives
                // the reverse, which hides forward, rewind, queue and the controls row and shows
                // the offline message.
                if ((dirtyFlags & 0x1840000L) != 0L) {
                    if (onDemand) {
                        offlineMessageVisibility = 8;
                    } else {
                        offlineMessageVisibility = 0;
                    }
                    onDemandVisibility = onDemand ? 0 : 8;
                } else {
                    onDemandVisibility = 0;
                    offlineMessageVisibility = 0;
                }
                // Mask 0x1844020 is slots 5, 14 and 18, which are the inputs to the progress-row
                // visibility.
                if ((dirtyFlags & 0x1844020L) != 0L) {
                    boolean onDemandUnboxed = ViewDataBinding.safeUnbox(onDemandValue);
                    // When the playing marker is already set, the pause-or-stop choice is recorded
                    // here too; the second section makes the same choice again before it uses it.
                    if ((dirtyFlags & 0x100000000000L) != 0L) {
                        if (onDemandUnboxed) {
                            dirtyFlags |= 0x40000000000L;
                        } else {
                            dirtyFlags |= 0x20000000000L;
                        }
                    }
                    notOnDemand = !onDemandUnboxed;
                    if ((dirtyFlags & 0x1844020L) != 0L) {
                        // Marker 0x400000000 means live content, which makes the second section
                        // check whether getShowStart is null.
                        if (!onDemandUnboxed) {
                            dirtyFlags |= 0x400000000L;
                        } else {
                            dirtyFlags |= 0x200000000L;
                        }
                    }
                } else {
                    notOnDemand = false;
                }
            } else {
                onDemandValue = null;
                onDemandVisibility = 0;
                onDemand = false;
                offlineMessageVisibility = 0;
                notOnDemand = false;
                onDemandData = null;
            }
            // statusText is read as a field of the model, like statusHidden.
            if ((dirtyFlags & 0x1900000L) != 0L) {
                LiveData statusTextData;
                if (viewModel != null) {
                    statusTextData = viewModel.statusText;
                } else {
                    statusTextData = null;
                }
                updateLiveDataRegistration(20, statusTextData);
                if (statusTextData != null) {
                    statusText = (String) statusTextData.getValue();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // Mask 0x1c00000 is slot 22 plus the model bits. Title, description and image URL come
            // through plain getters on whichever MediaService the LiveData holds during this pass.
            if ((dirtyFlags & 0x1c00000L) != 0L) {
                LiveData podcastData;
                if (viewModel != null) {
                    podcastData = viewModel.getService();
                } else {
                    podcastData = null;
                }
                updateLiveDataRegistration(22, podcastData);
                MediaService podcast;
                if (podcastData != null) {
                    podcast = (MediaService) podcastData.getValue();
                } else {
                    podcast = null;
                }
                // A null service sets all three values to null, which clears both texts and passes
                // null to setImageUrl.
                if (podcast != null) {
                    podcastTitle = podcast.getTitle();
                    podcastDescription = podcast.getDescription();
                    podcastImageUrl = podcast.getImageUrl();
                } else {
                    podcastImageUrl = null;
                    podcastDescription = null;
                    podcastTitle = null;
                }
            } else {
                podcastImageUrl = null;
                podcastDescription = null;
                podcastTitle = null;
            }
        } else {
            // Nothing in slots 0–22 or the model bits changed, so every value takes its neutral
            // default. No marker bit is set either, so the second section and all the writes are
            // skipped.
            likeDrawable = null;
            podcastTitle = null;
            thumbnailDescription = null;
            podcastDescription = null;
            toolbarColor = null;
            themeColor = null;
            statusText = null;
            onDemandValue = null;
            podcastImageUrl = null;
            playableItem = null;
            onDemandData = null;
            stationImageUrl = null;
            stationBadge = null;
            themeColorValue = 0;
            playPauseVisibility = 0;
            bufferingVisibility = 0;
            contactVisibility = 0;
            infoVisibility = 0;
            statusVisibility = 0;
            previousVisibility = 0;
            hasThemeColor = false;
            playing = false;
            notOnDemand = false;
            seekControlsVisibility = 0;
            nextVisibility = 0;
            onDemand = false;
            onDemandVisibility = 0;
            offlineMessageVisibility = 0;
        }
        int progressTint;
        int playPauseBackgroundTint;
        // With a theme colour, both tints use it. Otherwise both fall back to the shuffle_coral
        // colour resource, looked up through each view's own context. For example, a null colour
        // gives coral tints but a background of 0 on lytSeekControls.
        if ((dirtyFlags & 0x1800040L) != 0L) {
            if (hasThemeColor) {
                // Unboxing cannot throw here, because hasThemeColor means themeColor is non-null.
                playPauseBackgroundTint = themeColor;
            } else {
                playPauseBackgroundTint = ViewDataBinding.getColorFromResource(this.imgPlayPauseBackground, ColorResources.shuffle_coral);
            }
            if (hasThemeColor) {
                progressTint = themeColor;
            } else {
                progressTint = ViewDataBinding.getColorFromResource(this.skProgress, ColorResources.shuffle_coral);
            }
        } else {
            progressTint = 0;
            playPauseBackgroundTint = 0;
        }
        boolean progressStartMissing;
        String liveDate;
        Integer itemProgress;
        String itemProgressStart;
        String itemTitle;
        Drawable playPauseDrawable;
        String liveProgressEnd;
        LiveData liveProgressEndData;
        String progressEndText;
        String titleText;
        int progress;
        String progressStartText;
        // Mask 0x2780718400000000 is exactly the union of the branch markers this section reads,
        // so the section runs only when the first section chose at least one source to fetch.
        if ((dirtyFlags & 0x2780718400000000L) != 0L) {
            // Runs for the live left label (0x200000000000) or for the live progress-row check
            // (0x400000000); both need getShowStart in slot 5.
            if ((dirtyFlags & 0x200400000000L) != 0L) {
                LiveData liveProgressStartData;
                if (viewModel != null) {
                    liveProgressStartData = viewModel.getShowStart();
                } else {
                    liveProgressStartData = null;
                }
                updateLiveDataRegistration(5, liveProgressStartData);
                if (liveProgressStartData != null) {
                    progressStartText = (String) liveProgressStartData.getValue();
                } else {
                    progressStartText = null;
                }
                // Only live content tests for a missing start label. A null label sets
                // 0x4000000000 and a present one sets 0x2000000000, and only the latter leads to
                // the getShowEnd check.
                long missingFlags = dirtyFlags & 0x400000000L;
                if (missingFlags != 0L) {
                    progressStartMissing = progressStartText == null;
                    if (missingFlags != 0L) {
                        if (progressStartMissing) {
                            dirtyFlags |= 0x4000000000L;
                        } else {
                            dirtyFlags |= 0x2000000000L;
                        }
                    }
                } else {
                    progressStartMissing = false;
                }
            } else {
                progressStartText = null;
                progressStartMissing = false;
            }
            // Live seek-bar progress, where a null value unboxes to 0.
            if ((dirtyFlags & 0x8000000000L) != 0L) {
                LiveData liveProgressData;
                if (viewModel != null) {
                    liveProgressData = viewModel.getShowProgress();
                } else {
                    liveProgressData = null;
                }
                updateLiveDataRegistration(11, liveProgressData);
                progress = ViewDataBinding.safeUnbox(liveProgressData != null ? (Integer) liveProgressData.getValue() : null);
            } else {
                progress = 0;
            }
            // Mask 0x500410000000000 is the union of the four on-demand markers that read from the
            // playable item. Without a model, playableItem keeps the value from the first section,
            // which is then null.
            if ((dirtyFlags & 0x500410000000000L) != 0L) {
                if (viewModel != null) {
                    playableItem = viewModel.getPlayableItemVM();
                }
                if ((dirtyFlags & 0x400000000000L) != 0L) {
                    LiveData itemProgressStartData;
                    if (playableItem != null) {
                        itemProgressStartData = playableItem.getProgressText();
                    } else {
                        itemProgressStartData = null;
                    }
                    updateLiveDataRegistration(3, itemProgressStartData);
                    if (itemProgressStartData != null) {
                        itemProgressStart = (String) itemProgressStartData.getValue();
                    } else {
                        itemProgressStart = null;
                    }
                } else {
                    itemProgressStart = null;
                }
                // The item's service comes from a plain getter, not a registered LiveData. A new
                // service therefore shows only when a later pass matches the title mask 0x1848000
                // again.
                if ((dirtyFlags & 0x400000000000000L) != 0L) {
                    MediaService item;
                    if (playableItem != null) {
                        item = playableItem.getService();
                    } else {
                        item = null;
                    }
                    if (item != null) {
                        itemTitle = item.getTitle();
                    } else {
                        itemTitle = null;
                    }
                } else {
                    itemTitle = null;
                }
                // The on-demand progress stays boxed until the seek-bar step unboxes it, where
                // null becomes 0.
                if ((dirtyFlags & 0x10000000000L) != 0L) {
                    LiveData itemProgressData;
                    if (playableItem != null) {
                        itemProgressData = playableItem.getProgress();
                    } else {
                        itemProgressData = null;
                    }
                    updateLiveDataRegistration(9, itemProgressData);
                    if (itemProgressData != null) {
                        itemProgress = (Integer) itemProgressData.getValue();
                    } else {
                        itemProgress = null;
                    }
                } else {
                    itemProgress = null;
                }
                if ((dirtyFlags & 0x100000000000000L) != 0L) {
                    LiveData itemProgressEndData;
                    if (playableItem != null) {
                        itemProgressEndData = playableItem.getDurationText();
                    } else {
                        itemProgressEndData = null;
                    }
                    updateLiveDataRegistration(16, itemProgressEndData);
                    if (itemProgressEndData != null) {
                        progressEndText = (String) itemProgressEndData.getValue();
                    } else {
                        progressEndText = null;
                    }
                } else {
                    progressEndText = null;
                }
            } else {
                progressEndText = null;
                itemTitle = null;
                itemProgressStart = null;
                itemProgress = null;
            }
            // The data reference is kept as well as the text, so that the missing-label check
            // further on can reuse it.
            if ((dirtyFlags & 0x80000000000000L) != 0L) {
                if (viewModel != null) {
                    liveProgressEndData = viewModel.getShowEnd();
                } else {
                    liveProgressEndData = null;
                }
                updateLiveDataRegistration(14, liveProgressEndData);
                if (liveProgressEndData != null) {
                    liveProgressEnd = (String) liveProgressEndData.getValue();
                } else {
                    liveProgressEnd = null;
                }
            } else {
                liveProgressEnd = null;
                liveProgressEndData = null;
            }
            if ((dirtyFlags & 0x200000000000000L) != 0L) {
                LiveData liveTitleData;
                if (viewModel != null) {
                    liveTitleData = viewModel.getShowTitle();
                } else {
                    liveTitleData = null;
                }
                updateLiveDataRegistration(15, liveTitleData);
                if (liveTitleData != null) {
                    titleText = (String) liveTitleData.getValue();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
            // Reached only when the first section saw PLAYING. isPodcast is read again into slot
            // 18 and falls back to the earlier value if the data is gone. For example, playing an
            // on-demand item gives player_button_pause, and playing live content gives
            // player_button_stop.
            long playingFlags = dirtyFlags & 0x100000000000L;
            if (playingFlags != 0L) {
                if (viewModel != null) {
                    onDemandData = viewModel.isPodcast();
                }
                updateLiveDataRegistration(18, onDemandData);
                boolean pausable = ViewDataBinding.safeUnbox(onDemandData != null ? (Boolean) onDemandData.getValue() : onDemandValue);
                if (playingFlags != 0L) {
                    if (pausable) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                Context playPauseContext;
                int playPauseIcon;
                if (pausable) {
                    playPauseContext = imgPlayPause.getContext();
                    playPauseIcon = DrawableIds.player_button_pause;
                } else {
                    playPauseContext = imgPlayPause.getContext();
                    playPauseIcon = DrawableIds.player_button_stop;
                }
                playPauseDrawable = AppCompatResources.getDrawable(playPauseContext, playPauseIcon);
            } else {
                playPauseDrawable = null;
            }
            // Fetched only for live content; for on-demand content dateText stays null and txtDate
            // is cleared.
            if ((dirtyFlags & 0x2000000000000000L) != 0L) {
                LiveData liveDateData;
                if (viewModel != null) {
                    liveDateData = viewModel.getShowTime();
                } else {
                    liveDateData = null;
                }
                updateLiveDataRegistration(21, liveDateData);
                if (liveDateData != null) {
                    liveDate = (String) liveDateData.getValue();
                } else {
                    liveDate = null;
                }
            } else {
                liveDate = null;
            }
        } else {
            liveProgressEnd = null;
            liveDate = null;
            itemTitle = null;
            progressEndText = null;
            titleText = null;
            playPauseDrawable = null;
            liveProgressEndData = null;
            itemProgressStart = null;
            itemProgress = null;
            progressStartText = null;
            progress = 0;
            progressStartMissing = false;
        }
        // Chooses the seek-bar value. On-demand replaces the live progress with the item's
        // progress, where null counts as 0, and live keeps getShowProgress. For example, on-demand
        // with item progress 42 gives 42, and live with show progress 10 gives 10.
        long progressFlags = dirtyFlags & 0x1840a00L;
        if (progressFlags != 0L) {
            if (onDemand) {
                progress = ViewDataBinding.safeUnbox(itemProgress);
            }
        } else {
            progress = 0;
        }
        // When not playing, including a null state, player_button_play is shown; when playing, the
        // pause or stop drawable chosen earlier stays.
        long playPauseFlags = dirtyFlags & 0x18c0000L;
        if (playPauseFlags != 0L) {
            if (!playing) {
                playPauseDrawable = AppCompatResources.getDrawable(imgPlayPause.getContext(), DrawableIds.player_button_play);
            }
        } else {
            playPauseDrawable = null;
        }
        // On-demand takes the item's progress text, and live keeps the getShowStart value read
        // earlier.
        long progressStartFlags = dirtyFlags & 0x1840028L;
        if (progressStartFlags != 0L) {
            if (onDemand) {
                progressStartText = itemProgressStart;
            }
        } else {
            progressStartText = null;
        }
        // The test is reversed here: live takes getShowEnd's value, and on-demand keeps the
        // getDurationText value.
        long progressEndFlags = dirtyFlags & 0x1854000L;
        if (progressEndFlags != 0L) {
            if (!onDemand) {
                progressEndText = liveProgressEnd;
            }
        } else {
            progressEndText = null;
        }
        // On-demand takes the title of the item's service, and live keeps getShowTitle.
        long titleFlags = dirtyFlags & 0x1848000L;
        if (titleFlags != 0L) {
            if (onDemand) {
                titleText = itemTitle;
            }
        } else {
            titleText = null;
        }
        // When the mask matched but the content is on-demand, dateText stays at its initial null
        // and txtDate is cleared.
        long dateFlags = dirtyFlags & 0x1a40000L;
        if (dateFlags != 0L && !onDemand) {
            dateText = liveDate;
        }
        boolean progressTextMissing;
        // Reached only for live content whose start label exists; the row then hides if getShowEnd
        // is null. For example, a start with no end gives true, and a start and end both present
        // give false.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            if (viewModel != null) {
                liveProgressEndData = viewModel.getShowEnd();
            }
            updateLiveDataRegistration(14, liveProgressEndData);
            // Reuses the data fetched for the end label when it is available, and otherwise falls
            // back to the text read earlier.
            progressTextMissing = (liveProgressEndData != null ? (String) liveProgressEndData.getValue() : liveProgressEnd) == null;
        } else {
            progressTextMissing = false;
        }
        // Live content with a null start forces true, and on-demand content forces false, so the
        // row never hides for on-demand content.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            if (progressStartMissing) {
                progressTextMissing = true;
            }
        } else {
            progressTextMissing = false;
        }
        // The progress row turns invisible for live content that lacks either progress label
        long progressVisibilityFlags = dirtyFlags & 0x1844020L;
        // 4 is View.INVISIBLE, so the row keeps its height while hidden. When the mask is clear,
        // the write that follows is skipped.
        int progressVisibility = progressVisibilityFlags != 0L ? (notOnDemand && progressTextMissing ? 4 : 0) : 0;
        if (playPauseFlags != 0L) {
            imgPlayPause.setImageDrawable(playPauseDrawable);
        }
        // The spinner swap and the thumbnail description change only with slot 19 or the model
        // bits.
        if ((dirtyFlags & 0x1880000L) != 0L) {
            imgPlayPause.setVisibility(playPauseVisibility);
            bufferingProgress.setVisibility(bufferingVisibility);
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                lytThumbnail.setContentDescription(thumbnailDescription);
            }
        }
        // Four colour writes share one mask. The play/pause background and the seek bar get the
        // tint with its coral fallback, while lytSeekControls gets the raw value with no fallback.
        if ((dirtyFlags & 0x1800040L) != 0L) {
            ViewBindingsKt.setImageTint(this.imgPlayPauseBackground, playPauseBackgroundTint);
            ViewBindingsKt.setBackgroundColor(lytSeekControls, themeColorValue);
            ViewBindingsKt.setProgressTint(this.skProgress, progressTint);
            ViewBindingsKt.setThumbTint(this.skProgress, progressTint);
        }
        if ((dirtyFlags & 0x1c00000L) != 0L) {
            app.ui4.ViewBindingsKt.setImageUrl(imgPodcastHeader, podcastImageUrl);
            TextViewBindingAdapter.setText(txtPodcastSubTitle, podcastDescription);
            TextViewBindingAdapter.setText(txtPodcastTitle, podcastTitle);
        }
        if ((dirtyFlags & 0x1820000L) != 0L) {
            app.ui4.ViewBindingsKt.setImageUrl(imgStationImage, stationImageUrl);
        }
        if (progressVisibilityFlags != 0L) {
            lytProgress.setVisibility(progressVisibility);
        }
        // Runs only when invalidateAll set 0x1000000. setViewModel does not attach the listeners
        // again, because each click reads the current viewModel field.
        if ((dirtyFlags & 0x1000000L) != 0L) {
            lytThumbnail.setOnClickListener(playbackToggleListener);
            btnPrevious.setOnClickListener(previousListener);
            btnNext.setOnClickListener(nextListener);
            btnForward.setOnClickListener(forwardListener);
            btnClose.setOnClickListener(closeListener);
            btnQueue.setOnClickListener(queueListener);
            btnShare.setOnClickListener(shareListener);
            btnContact.setOnClickListener(contactListener);
            btnLike.setOnClickListener(likeListener);
            btnInfo.setOnClickListener(infoListener);
            btnRewind.setOnClickListener(rewindListener);
        }
        if ((dirtyFlags & 0x1800100L) != 0L) {
            btnPrevious.setVisibility(previousVisibility);
        }
        if ((dirtyFlags & 0x1800001L) != 0L) {
            btnNext.setVisibility(nextVisibility);
        }
        // One mask drives the whole on-demand switch, and the seek bar is also disabled for live
        // content.
        if ((dirtyFlags & 0x1840000L) != 0L) {
            btnForward.setVisibility(onDemandVisibility);
            lytControls.setVisibility(onDemandVisibility);
            lytOfflineMessage.setVisibility(offlineMessageVisibility);
            btnQueue.setVisibility(onDemandVisibility);
            btnRewind.setVisibility(onDemandVisibility);
            this.skProgress.setEnabled(onDemand);
        }
        if ((dirtyFlags & 0x1800080L) != 0L) {
            lytSeekControls.setVisibility(seekControlsVisibility);
        }
        if ((dirtyFlags & 0x1801000L) != 0L) {
            ViewBindingsKt.setStationImage(imgStationBadge, stationBadge);
        }
        if ((dirtyFlags & 0x1900000L) != 0L) {
            TextViewBindingAdapter.setText(txtStatus, statusText);
        }
        if ((dirtyFlags & 0x1800010L) != 0L) {
            txtStatus.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x1800004L) != 0L) {
            btnContact.setVisibility(contactVisibility);
        }
        if ((dirtyFlags & 0x1802000L) != 0L) {
            btnLike.setImageDrawable(likeDrawable);
        }
        if ((dirtyFlags & 0x1800002L) != 0L) {
            btnInfo.setVisibility(infoVisibility);
        }
        // Runs only for a new model or a full rebind and passes the playable item fetched in this
        // pass. A different item behind the same model does not rebind the listener.
        if ((dirtyFlags & 0x1800000L) != 0L) {
            SeekBarBindings.setOnSeekBarChangeListener(this.skProgress, playableItem);
        }
        // Shares its mask with the progress choice, so the bar is written in exactly those passes
        // where that choice was made.
        if (progressFlags != 0L) {
            SeekBarBindingAdapter.setProgress(this.skProgress, progress);
        }
        if ((dirtyFlags & 0x1800400L) != 0L) {
            ViewBindingsKt.bindHexColorToBackground(tlbMain, toolbarColor);
        }
        if (dateFlags != 0L) {
            TextViewBindingAdapter.setText(txtDate, dateText);
        }
        if (progressStartFlags != 0L) {
            TextViewBindingAdapter.setText(txtProgressLeft, progressStartText);
        }
        if (progressEndFlags != 0L) {
            TextViewBindingAdapter.setText(txtProgressRight, progressEndText);
        }
        if (titleFlags != 0L) {
            TextViewBindingAdapter.setText(txtTitle, titleText);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id that each ClickListenerAdapter was built with in the constructor.
        // Every case returns without any action while no view model is set, and otherwise calls
        // one model method. An id outside 1–11 does nothing.
        switch(sourceId) {
            case 11: {
                if(viewModel == null) {
                    return;
                }
                // Source id 11 comes from btnForward, which is visible only for on-demand content.
                viewModel.forward();
            }

            break;
            case 10: {
                if(viewModel == null) {
                    return;
                }
                // Source id 10 comes from btnNext.
                viewModel.next();
            }

            break;
            // The playback toggle goes to the playable item instead of the model, and it is
            // skipped when the model has no item.
            case 9: {
                if(viewModel == null) {
                    return;
                }
                BellaVexPlayableItemVM viewModelPlayableItemVM = viewModel.getPlayableItemVM();
                if(viewModelPlayableItemVM != null) {
                    viewModelPlayableItemVM.onPlaybackToggle();
                }
            }

            break;
            case 8: {
                if(viewModel == null) {
                    return;
                }
                // Source id 8 comes from btnPrevious.
                viewModel.previous();
            }

            break;
            case 7: {
                if(viewModel == null) {
                    return;
                }
                // Source id 7 comes from btnRewind, which, like forward, shows only for on-demand
                // content.
                viewModel.rewind();
            }

            break;
            case 6: {
                if(viewModel == null) {
                    return;
                }
                viewModel.info();
            }

            break;
            case 5: {
                if(viewModel == null) {
                    return;
                }
                viewModel.like();
            }

            break;
            case 4: {
                if(viewModel == null) {
                    return;
                }
                viewModel.contact();
            }

            break;
            case 3: {
                if(viewModel == null) {
                    return;
                }
                viewModel.share();
            }

            break;
            case 2: {
                if(viewModel == null) {
                    return;
                }
                // Source id 2 comes from btnQueue, a FrameLayout that is hidden for live content.
                viewModel.openQueue();
            }

            break;
            case 1: {
                if(viewModel == null) {
                    return;
                }
                // Source id 1 comes from btnClose, which is always visible, because no visibility
                // is bound to it.
                viewModel.close();
            }

            break;
        }
    }
}
