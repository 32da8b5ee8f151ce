/*
 * Binds a listen-back dialog layout to a PodcastDetailsViewModel: six text buttons, a title, a
 * description and a combined date line. Each MutableLiveData the views read sits in one of nine
 * observer slots; when one changes, onFieldChange sets that slot's dirty bit and the framework
 * later calls executeBindings. That pass copies and clears the bits under the lock, re-reads only
 * the groups whose masks match, and pushes text and drawables to the views. setViewModel and
 * invalidateAll set the model and full-rebind bits, which every group mask includes. Clicks from
 * six ClickListenerAdapter instances return through _internalCallbackOnClick, keyed by source id,
 * and act on the current model.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.viewmodel.PodcastViewModel;
import app.player6.DownloadController;
import app.player6.PlayerViewModel;
import app.podcast.detail.PodcastDetailsViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;

/**
 * Dirty bits 0x1 to 0x100 are observable slots 0 to 8 (liked, description, date, queued, duration,
 * canPause, title, downloaded, playerState); 0x200 is viewModel and 0x400 full rebind. Bits from
 * 0x800 up are set during b() only to record which branch of a condition was taken.
 */
public class FragmentListenBackDialogBindingImpl extends FragmentListenBackDialogBinding implements ClickCallback {

	    /**
	     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with
	     * 0x400 before the first pass. Every read and write of it in this class happens inside
	     * synchronized(this).
	     */
	    public long mDirtyFlags = -1L;

	    public final AimTextView btnDownload;
	    public final AimTextView btnLike;
	    public final AimTextView btnPlayPause;
	    public final AimTextView btnQueue;
	    public final AimTextView btnReadMore;
	    public final AimTextView btnShare;
	    public final AimTextView txtPublished;
	    public final AimTextView txtTitle;
	    /**
	     * Each adapter carries a source id that _internalCallbackOnClick switches on: 1 read more,
	     * 2 play/pause, 3 like, 4 share, 5 queue and 6 download. The ids are fixed in the
	     * constructor and must match the switch cases.
	     */
	    public final ClickListenerAdapter shareListener;
	    public final ClickListenerAdapter queueListener;
	    public final ClickListenerAdapter downloadListener;

	    public final ClickListenerAdapter likeListener;


	    public final ClickListenerAdapter playPauseListener;
	    public final ClickListenerAdapter readMoreListener;
	    /**
	     * Lets mapBindings put the view with id lytInfo into the bindings array even though it
	     * carries no binding tag. The array size passed in the constructor must be larger than
	     * every index stored here.
	     */
	    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	    static{
	        // lytInfo is index 10 in the bindings array and has no binding expression of its own.
	        sViewsWithIds.put(IdRes.lytInfo, 10);
	    }

	    /**
	     * mapBindings walks the root's view tree once, and the private constructor then takes the
	     * views out of the returned array by index.
	     */
	    public FragmentListenBackDialogBindingImpl(DataBindingComponent _bindingComponent, View _root) {
	        // Eleven views are collected; indexes 0 to 9 are bound views and 10 is lytInfo.
	        this(_bindingComponent, _root,
	                ViewDataBinding.mapBindings(_bindingComponent, _root, 11, null, sViewsWithIds));
	    }

	    private FragmentListenBackDialogBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
	        // The superclass receives the lytInfo layout at index 10 and the text view at index 2.
	        // txtDate, cleared below, is a superclass field that gets no assignment in this class.
	        super(_bindingComponent, _root, ((LinearLayout) bindings[10]), ((AimTextView) bindings[2]));
	        ((LinearLayout) bindings[0]).setTag(null);
	        // Each view's tag is cleared once it is taken from the array, so binding tags do not
	        // stay on the views. The index-to-field pairing must match the layout's tagging.
	        this.btnDownload = ((AimTextView) bindings[9]);
	        this.btnDownload.setTag(null);
	        this.btnLike = ((AimTextView) bindings[6]);
	        this.btnLike.setTag(null);
	        this.btnPlayPause = ((AimTextView) bindings[5]);
	        this.btnPlayPause.setTag(null);
	        this.btnQueue = ((AimTextView) bindings[8]);
	        this.btnQueue.setTag(null);
	        this.btnReadMore = ((AimTextView) bindings[4]);
	        this.btnReadMore.setTag(null);
	        this.btnShare = ((AimTextView) bindings[7]);
	        this.btnShare.setTag(null);
	        this.txtDate.setTag(null);
	        this.txtPublished = ((AimTextView) bindings[3]);
	        this.txtPublished.setTag(null);
	        this.txtTitle = ((AimTextView) bindings[1]);
	        this.txtTitle.setTag(null);
	        setRootTag(_root);
	        // listeners
	        shareListener = new ClickListenerAdapter(this, 4);
	        queueListener = new ClickListenerAdapter(this, 5);
	        downloadListener = new ClickListenerAdapter(this, 6);

	                likeListener = new ClickListenerAdapter(this, 3);
	        // The source ids run in reverse of the order the buttons are declared: read more is 1
	        // and play/pause is 2.
	        playPauseListener = new ClickListenerAdapter(this, 2);
	                readMoreListener = new ClickListenerAdapter(this, 1);
	        // Starts at 0x400 so every view and listener is set on the first pass.
	        invalidateAll();
	    }


	                /**
	                 * Bit 0x200 makes every group mask (each includes 0x600) read the new model's
	                 * fields again.
	                 */
	                @Override public final void setViewModel(PodcastDetailsViewModel viewModel) { mViewModel = viewModel; synchronized(this) { mDirtyFlags |= 0x200L; } notifyPropertyChanged(DataBindingIds.viewModel); requestRebind(); }

	                /**
	                 * Returns true only for the viewModel id and leaves other ids unhandled. A
	                 * value of the wrong type fails with ClassCastException at the cast.
	                 */
	                @Override public final boolean setVariable(int variableId, Object viewModel) { if (DataBindingIds.viewModel==variableId){setViewModel((PodcastDetailsViewModel) viewModel); return true;} return false; }

	    /**
	     * Reports pending work while any bit is still set, whether observable, model or full
	     * rebind. executeBindings zeroes the field at the start of its pass.
	     */
	    @Override
	    public final boolean hasPendingBindings(){
	        synchronized(this) {
	            if(mDirtyFlags != 0) return true;
	        }
	        return false;
	    }


	    /**
	     * Assigns 0x400 rather than ORing it in. Every group mask includes 0x400, so the pending
	     * observable bits it overwrites are all covered by the full pass.
	     */
	    @Override
	    public final void invalidateAll() {
	        synchronized(this) {
	            mDirtyFlags = 0x400L;
	        }
	        requestRebind();

	    }

	    /**
	     * Maps each observer slot to its handler. A slot number must equal the first argument of
	     * the matching updateLiveDataRegistration call in executeBindings, for example 8 for
	     * playerState. Unknown slots return false.
	     */
	    @Override
	    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	        switch (localFieldId) {
	        case 0 :
	            {
	                return onChangeLiked((MutableLiveData) object, fieldId);
	            }
	        case 1 :
	            {
	                return onChangeDescription((MutableLiveData) object, fieldId);
	            }
	        case 2 :
	            {
	                return onChangeDate((MutableLiveData) object, fieldId);
	            }
	        case 3 :
	            {
	                return onChangeQueued((MutableLiveData) object, fieldId);
	            }
	        case 4 :
	            {
	                return onChangeDuration((MutableLiveData) object, fieldId);
	            }
	        case 5 :
	            {
	                return onChangeCanPause((MutableLiveData) object, fieldId);
	            }
	        case 6 :
	            {
	                return onChangeTitle((MutableLiveData) object, fieldId);
	            }
	        case 7 :
	            {
	                return onChangeDownloaded((MutableLiveData) object, fieldId);
	            }
	        case 8 :
	            {
	                return onChangePlayerState((MutableLiveData) object, fieldId);
	            }
	        }
	        return false;
	    }
	    /**
	     * Only a whole-object notification, with fieldId _all, sets the bit and returns true; any
	     * other field id is ignored. The handlers below follow the same rule, each setting the bit
	     * of its own slot, from 0x2 up to 0x100.
	     */
	    private boolean onChangeLiked(MutableLiveData Liked, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x1L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeDescription(MutableLiveData Description, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x2L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeDate(MutableLiveData Date, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x4L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeQueued(MutableLiveData Queued, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x8L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeDuration(MutableLiveData Duration, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x10L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeCanPause(MutableLiveData CanPause, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x20L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeTitle(MutableLiveData Title, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x40L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeDownloaded(MutableLiveData Downloaded, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x80L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangePlayerState(MutableLiveData PlayerState, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x100L;
	            }
	            return true;
	        }
	        return false;
	    }

	    @Override
	    public final void executeBindings() {
	        long dirtyFlags = 0;
	        synchronized(this) {
	            dirtyFlags = mDirtyFlags;
	            // Flags are taken and cleared atomically; updates raised while binding mark the
	            // next pass.
	            mDirtyFlags = 0;
	        }
	        // The model is read once into a local, so a setViewModel call from another thread
	        // cannot swap it partway through the pass.
	        PodcastDetailsViewModel viewModel = mViewModel;
	        String titleGetValue;
	        Drawable downloadIcon;
	        String downloadText;
	        String dateAndDuration;
	        String queueText;
	        PlayerViewModel playerVM;
	        Drawable queueIcon;
	        String descriptionGetValue;
	        String likeText;
	        Drawable likeIcon;
	        boolean stateIsPlaying;
	        // 0x7ff covers all source bits; if none are set only the derived branches below can
	        // run.
	        if ((dirtyFlags & 0x7ffL) != 0) {
	            // 0x601 means liked, viewModel or full rebind changed.
	            long likedFlags = dirtyFlags & 0x601L;
	            if (likedFlags != 0) {
	                MutableLiveData viewModelLiked;
	                if (viewModel != null) {
	                    // read viewModel.liked
	                    viewModelLiked = viewModel.isLiked();
	                } else {
	                    viewModelLiked = null;
	                }
	                // Re-points slot 0 at the current model's liked LiveData. When the model is
	                // null, passing null unregisters the slot, so a discarded model's LiveData no
	                // longer marks this binding dirty.
	                updateLiveDataRegistration(0, viewModelLiked);
	                // A null observable or null value is treated as false.
	                boolean liked = ViewDataBinding.safeUnbox(viewModelLiked != null ? (Boolean) viewModelLiked.getValue() : null);
	                if (likedFlags != 0) {
	                    // Records the taken branch as bits; these derived bits are only used
	                    // within this pass.
	                    dirtyFlags |= liked ? 1073807360L : 536903680L;
	                }
	                // Example: a liked value of true gives ic_liked_podcast and "Unlike This";
	                // false or null gives ic_like_podcast and "Like This".
	                likeIcon = liked ? AppCompatResources.getDrawable(btnLike.getContext(), DrawableIds.ic_liked_podcast)
	                        : AppCompatResources.getDrawable(btnLike.getContext(), DrawableIds.ic_like_podcast);
	                likeText = liked ? "Unlike This" : "Like This";
	            } else {
	                likeIcon = null;
	                likeText = null;
	            }
	            // 0x720 covers canPause, playerState, viewModel and full rebind.
	            long playerStateFlags = dirtyFlags & 0x720L;
	            // canPause (0x20) belongs to this mask because it is read only through playerVM. A
	            // canPause change therefore re-runs this group and the play/pause section below.
	            if (playerStateFlags != 0) {
	                if (viewModel != null) {
	                    // read viewModel.playerVM
	                    playerVM = viewModel.getPlayableItemVM();
	                } else {
	                    playerVM = null;
	                }
	                MutableLiveData playerState;
	                if (playerVM != null) {
	                    // read viewModel.playerVM.playerState
	                    playerState = playerVM.getPlayerState();
	                } else {
	                    playerState = null;
	                }
	                // Slot 8 follows the current playerVM's state LiveData. It is updated even
	                // when playerVM is null, so the previous LiveData stops notifying.
	                updateLiveDataRegistration(8, playerState);
	                // Only PLAYING counts as playing; null or any other state shows the play
	                // button.
	                stateIsPlaying = (playerState != null ? (AIMPlayerEvent.PlaybackState) playerState.getValue() : null)
	                        == AIMPlayerEvent.PlaybackState.PLAYING;
	                if (playerStateFlags != 0) {
	                    if (stateIsPlaying) {
	                        // 0x1001000 marks that the pause text and pause icon must be computed
	                        // below.
	                        dirtyFlags |= 0x1001000L;
	                    } else {
	                        // In the not-playing case these bits are not tested later, so canPause
	                        // is neither read nor registered, and the play text and icon are
	                        // picked in the play/pause section.
	                        dirtyFlags |= 0x800800L;
	                    }
	                }
	            } else {
	                playerVM = null;
	                stateIsPlaying = false;
	            }
	            // 0x602 covers description, model and full rebind. The description value ends up
	            // in txtPublished, not in a description view.
	            if ((dirtyFlags & 0x602L) != 0) {
	                MutableLiveData descriptionViewModel;
	                if (viewModel != null) {
	                    // read viewModel.description
	                    descriptionViewModel = viewModel.getDescription();
	                } else {
	                    descriptionViewModel = null;
	                }
	                updateLiveDataRegistration(1, descriptionViewModel);
	                if (descriptionViewModel != null) {
	                    descriptionGetValue = (String) descriptionViewModel.getValue();
	                } else {
	                    descriptionGetValue = null;
	                }
	            } else {
	                descriptionGetValue = null;
	            }
	            long queuedFlags = dirtyFlags & 0x608L;
	            if (queuedFlags != 0) {
	                MutableLiveData queuedViewModel;
	                if (viewModel != null) {
	                    // read viewModel.queued
	                    queuedViewModel = viewModel.isQueued();
	                } else {
	                    queuedViewModel = null;
	                }
	                updateLiveDataRegistration(3, queuedViewModel);
	                boolean queued = ViewDataBinding.safeUnbox(queuedViewModel != null ? (Boolean) queuedViewModel.getValue() : null);
	                if (queuedFlags != 0) {
	                    dirtyFlags |= queued ? 4210688L : 2105344L;
	                }
	                // Example: queued true gives ic_queue_delete and the misc_remove_from_queue
	                // string; false or a null value gives ic_queue_add and misc_add_to_queue.
	                queueIcon = AppCompatResources.getDrawable(btnQueue.getContext(), queued ? DrawableIds.ic_queue_delete : DrawableIds.ic_queue_add);
	                queueText = btnQueue.getResources().getString(queued ? StringResourceIds.misc_remove_from_queue : StringResourceIds.misc_add_to_queue);
	            } else {
	                queueIcon = null;
	                queueText = null;
	            }
	            // 0x6d4 covers date, duration, title and downloaded, all read through podcastVM.
	            if ((dirtyFlags & 0x6d4L) != 0) {
	                // podcastVM is fetched once and shared by the date, duration, downloaded and
	                // title subgroups, each of which then checks its own mask.
	                PodcastViewModel viewModelPodcastVM;
	                if (viewModel != null) {
	                    // read viewModel.podcastVM
	                    viewModelPodcastVM = viewModel.getPodcastVM();
	                } else {
	                    viewModelPodcastVM = null;
	                }
	                // 0x614 joins date (0x4) and duration (0x10) because both feed the one txtDate
	                // string. A change to either one re-reads and re-registers both slots 2 and 4.
	                if ((dirtyFlags & 0x614L) != 0) {
	                    MutableLiveData dateViewModel;
	                    MutableLiveData durationViewModel;
	                    if (viewModelPodcastVM != null) {
	                        // read viewModel.podcastVM.date and viewModel.podcastVM.duration
	                        dateViewModel = viewModelPodcastVM.getDate();
	                        durationViewModel = viewModelPodcastVM.getDuration();
	                    } else {
	                        dateViewModel = null;
	                        durationViewModel = null;
	                    }
	                    updateLiveDataRegistration(2, dateViewModel);
	                    updateLiveDataRegistration(4, durationViewModel);
	                    String dateGetValue = dateViewModel != null ? (String) dateViewModel.getValue() : null;
	                    String durationGetValue = durationViewModel != null ? (String) durationViewModel.getValue() : null;
	                    // Null parts are concatenated as the text "null", for example date "3 May"
	                    // and no duration gives "3 May - null".
	                    dateAndDuration = (dateGetValue + " - ") + durationGetValue;
	                } else {
	                    dateAndDuration = null;
	                }
	                long downloadedFlags = dirtyFlags & 0x680L;
	                // downloaded sits two levels below podcastVM, through playableItemVM. If
	                // either link is missing, slot 7 is registered with null, which stops
	                // observing the previous LiveData.
	                if (downloadedFlags != 0) {
	                    DownloadController playableItemVM;
	                    if (viewModelPodcastVM != null) {
	                        // read viewModel.podcastVM.playableItemVM
	                        playableItemVM = viewModelPodcastVM.getPlayableItemVM();
	                    } else {
	                        playableItemVM = null;
	                    }
	                    MutableLiveData downloadedViewModel;
	                    if (playableItemVM != null) {
	                        // read viewModel.podcastVM.playableItemVM.downloaded
	                        downloadedViewModel = playableItemVM.getDownloaded();
	                    } else {
	                        downloadedViewModel = null;
	                    }
	                    updateLiveDataRegistration(7, downloadedViewModel);
	                    boolean downloaded = ViewDataBinding.safeUnbox(downloadedViewModel != null ? (Boolean) downloadedViewModel.getValue() : null);
	                    if (downloadedFlags != 0) {
	                        dirtyFlags |= downloaded ? 335544320L : 167772160L;
	                    }
	                    // Example: downloaded true gives the misc_download_delete text and
	                    // ic_downloaded_podcast; false or null gives misc_download and
	                    // ic_download_podcast.
	                    downloadText = btnDownload.getResources().getString(downloaded ? StringResourceIds.misc_download_delete : StringResourceIds.misc_download);
	                    downloadIcon = AppCompatResources.getDrawable(btnDownload.getContext(), downloaded ? DrawableIds.ic_downloaded_podcast : DrawableIds.ic_download_podcast);
	                } else {
	                    downloadText = null;
	                    downloadIcon = null;
	                }
	                if ((dirtyFlags & 0x640L) != 0) {
	                    MutableLiveData titleViewModel;
	                    if (viewModelPodcastVM != null) {
	                        // read viewModel.podcastVM.title
	                        titleViewModel = viewModelPodcastVM.getTitle();
	                    } else {
	                        titleViewModel = null;
	                    }
	                    updateLiveDataRegistration(6, titleViewModel);
	                    if (titleViewModel != null) {
	                        titleGetValue = (String) titleViewModel.getValue();
	                    } else {
	                        titleGetValue = null;
	                    }
	                } else {
	                    titleGetValue = null;
	                }
	            } else {
	                // With no podcastVM bit set, the title, date-line and download values stay
	                // null. Their setters are guarded by 0x640, 0x614 and 0x680, all inside 0x6d4,
	                // so none of those setters run.
	                titleGetValue = null;
	                dateAndDuration = null;
	                downloadText = null;
	                downloadIcon = null;
	            }
	        } else {
	            // With no source bit set, every value is null. Every setter mask below lies inside
	            // 0x7ff, and the derived bits were never set, so no view is touched on this path.
	            titleGetValue = null;
	            stateIsPlaying = false;
	            likeIcon = null;
	            likeText = null;
	            descriptionGetValue = null;
	            queueIcon = null;
	            playerVM = null;
	            queueText = null;
	            dateAndDuration = null;
	            downloadText = null;
	            downloadIcon = null;
	        }
	        Drawable pauseIcon;
	        String playPauseText;
	        // Runs only when the playing branch above set 0x1001000, so canPause is read, and slot
	        // 5 registered, only while the state is PLAYING.
	        if ((dirtyFlags & 0x1001000L) != 0) {
	            MutableLiveData canPause;
	            if (playerVM != null) {
	                // read viewModel.playerVM.canPause
	                canPause = playerVM.getCanPause();
	            } else {
	                canPause = null;
	            }
	            updateLiveDataRegistration(5, canPause);
	            boolean canPauseGetValue = ViewDataBinding.safeUnbox(canPause != null ? (Boolean) canPause.getValue() : null);
	            // The icon bit and text bit are checked separately though both were set together
	            // above.
	            if ((dirtyFlags & 0x1000000L) != 0) {
	                dirtyFlags |= canPauseGetValue ? 262144L : 131072L;
	            }
	            if ((dirtyFlags & 0x1000L) != 0) {
	                dirtyFlags |= canPauseGetValue ? 1048576L : 524288L;
	            }
	            if ((dirtyFlags & 0x1000000L) != 0) {
	                // When playing but unable to pause, the stop icon is shown instead of the
	                // pause icon.
	                pauseIcon = AppCompatResources.getDrawable(btnPlayPause.getContext(), canPauseGetValue ? DrawableIds.ic_pause_podcast : DrawableIds.stop_button);
	            } else {
	                pauseIcon = null;
	            }
	            // The text follows the same choice as the icon: podcast_more_pause when pausing is
	            // possible, talkback_stop_button otherwise.
	            playPauseText = (dirtyFlags & 0x1000L) != 0 ? (canPauseGetValue ? btnPlayPause.getResources().getString(StringResourceIds.podcast_more_pause) : btnPlayPause.getResources().getString(StringResourceIds.talkback_stop_button)) : null;
	        } else {
	            playPauseText = null;
	            pauseIcon = null;
	        }
	        // This is the same 0x720 player mask as above, and no derived bit falls inside it, so
	        // this section runs exactly when playerVM and stateIsPlaying were computed in this
	        // pass.
	        long playPauseFlags = dirtyFlags & 0x720L;
	        Drawable playPauseIcon;
	        // Example: playing with canPause true shows the pause icon and pause text; playing
	        // with canPause false shows stop_button and the stop text; a paused, stopped or null
	        // state shows ic_play_podcast and podcast_more_play.
	        if (playPauseFlags != 0) {
	            // When not playing the play text replaces any pause text computed above.
	            if (!stateIsPlaying) {
	                playPauseText = btnPlayPause.getResources().getString(StringResourceIds.podcast_more_play);
	            }
	            // pauseIcon is non-null here only when stateIsPlaying set bit 0x1000000 above.
	            playPauseIcon = stateIsPlaying ? pauseIcon : AppCompatResources.getDrawable(btnPlayPause.getContext(), DrawableIds.ic_play_podcast);
	        } else {
	            playPauseText = null;
	            playPauseIcon = null;
	        }
	        // Each setter uses the mask of the group that computed its value, so a value left null
	        // by a skipped group is never applied. A group that did run can still pass null, for
	        // example a null title value.
	        if ((dirtyFlags & 0x640L) != 0) {
	            TextViewBindingAdapter.setText(this.txtTitle, titleGetValue);
	        }
	        if ((dirtyFlags & 0x602L) != 0) {
	            TextViewBindingAdapter.setText(this.txtPublished, descriptionGetValue);
	        }
	        // Listeners are attached only on a full rebind; they read mViewModel when clicked.
	        if ((dirtyFlags & 0x400L) != 0) {
	            this.btnDownload.setOnClickListener(downloadListener);
	            this.btnLike.setOnClickListener(likeListener);
	            this.btnPlayPause.setOnClickListener(playPauseListener);
	            this.btnQueue.setOnClickListener(queueListener);
	            this.btnReadMore.setOnClickListener(readMoreListener);
	            this.btnShare.setOnClickListener(shareListener);
	        }
	        // The icon and text are set together under the same flags, so the drawable and the
	        // label always reflect the same player state.
	        if (playPauseFlags != 0) {
	            TextViewBindingAdapter.setDrawableLeft(this.btnPlayPause, playPauseIcon);
	            TextViewBindingAdapter.setText(this.btnPlayPause, playPauseText);
	        }
	        if ((dirtyFlags & 0x601L) != 0) {
	            TextViewBindingAdapter.setDrawableLeft(this.btnLike, likeIcon);
	            TextViewBindingAdapter.setText(this.btnLike, likeText);
	        }
	        if ((dirtyFlags & 0x608L) != 0) {
	            TextViewBindingAdapter.setDrawableLeft(this.btnQueue, queueIcon);
	            TextViewBindingAdapter.setText(this.btnQueue, queueText);
	        }
	        if ((dirtyFlags & 0x680L) != 0) {
	            TextViewBindingAdapter.setDrawableLeft(this.btnDownload, downloadIcon);
	            TextViewBindingAdapter.setText(this.btnDownload, downloadText);
	        }
	        // txtDate receives the joined date and duration string; the two raw values are not
	        // shown anywhere else.
	        if ((dirtyFlags & 0x614L) != 0) {
	            TextViewBindingAdapter.setText(this.txtDate, dateAndDuration);
	        }
	    }

	    /**
	     * Dispatches on the source id given to each ClickListenerAdapter in the constructor. A
	     * null model or an unknown id makes the click do nothing. The model is read at click time,
	     * so a click acts on whatever setViewModel last stored.
	     */
	    @Override
	    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
	        // localize variables for thread safety
	        PodcastDetailsViewModel viewModel = mViewModel;
	        boolean viewModelJavaLangObjectNull = false;
	        PodcastViewModel viewModelPodcastVM = null;
	        BellaVexPlayableItemVM viewModelPodcastVMPlayableItemVM = null;

	        switch(sourceId) {
	            case 1: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    viewModel.readMore();
	                }
	                break;
	            }
	            // Play/pause always calls onPlaybackToggle. Choosing between pause and play is
	            // left to the model; the button's label only reflects the state read during the
	            // last binding pass.
	            case 2: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    viewModel.onPlaybackToggle();
	                }
	                break;
	            }
	            case 3: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    viewModel.like();
	                }
	                break;
	            }
	            case 4: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    viewModel.share();
	                }
	                break;
	            }
	            case 5: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    viewModel.queue();
	                }
	                break;
	            }
	            // Download follows a longer chain: model, then podcastVM, then its playable item.
	            // If any link is null the click is dropped. downloadDelete is called whatever the
	            // current downloaded value is.
	            case 6: {
	                viewModelJavaLangObjectNull = (viewModel) != (null);
	                if (viewModelJavaLangObjectNull) {
	                    // viewModel.podcastVM
	                    viewModelPodcastVM = viewModel.getPodcastVM();
	                    if (viewModelPodcastVM != null) {
	                        // viewModel.podcastVM.playableItemVM
	                        viewModelPodcastVMPlayableItemVM = viewModelPodcastVM.getPlayableItemVM();
	                        if (viewModelPodcastVMPlayableItemVM != null) {
	                            viewModelPodcastVMPlayableItemVM.downloadDelete();
	                        }
	                    }
	                }
	                break;
	            }
	        }
	    }
}
