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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import app.player6.PlayerViewModel;
import app.podcast.detail.PodcastPlaylistViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import app.home.viewmodel.PodcastViewModel;

public class FragmentPodcastDialogBindingImpl extends PodcastDialogBinding implements ClickCallback {

	/**
	 * Maps lytInfo to slot 13 of the 14 binding slots read in the constructor.
	 */
	public static final SparseIntArray viewIds = new SparseIntArray();

	static {
		viewIds.put(IdRes.lytInfo, 13);
	}

	// Bits 0-11 mark the observed LiveData fields, 0x1000 the view model and 0x2000 a full rebind.
	public long mDirtyFlags = -1L;
	// views
	public final AimTextView mboundView1;
	public final AimTextView mboundView10;
	public final AimTextView mboundView11;
	public final AimTextView mboundView12;
	public final AimTextView mboundView3;
	public final AimTextView mboundView4;
	public final AimTextView mboundView5;
	public final AimTextView mboundView6;
	public final AimTextView mboundView7;
	public final AimTextView mboundView8;
	public final AimTextView mboundView9;
	// click listeners
	public final ClickListenerAdapter goToSeries;
	public final ClickListenerAdapter like;
	public final ClickListenerAdapter readMore;
	public final ClickListenerAdapter togglePlayback;
	public final ClickListenerAdapter addToPlaylist;
	public final ClickListenerAdapter download;
	public final ClickListenerAdapter follow;
	public final ClickListenerAdapter addToQueue;
	public final ClickListenerAdapter share;

	public FragmentPodcastDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
		// The count 14 covers slots 0 to 13, so it must grow if a bound view is added.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIds));
	}

	private FragmentPodcastDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots 13 and 2 go to the superclass. The root is slot 0 and the rest are kept as fields
		// here.
		super(bindingComponent, root, (LinearLayout) bindings[13], (AimTextView) bindings[2]);
		((LinearLayout) bindings[0]).setTag(null);
		this.mboundView1 = ((AimTextView) bindings[1]);
		this.mboundView1.setTag(null);
		this.mboundView10 = ((AimTextView) bindings[10]);
		this.mboundView10.setTag(null);
		this.mboundView11 = ((AimTextView) bindings[11]);
		this.mboundView11.setTag(null);
		this.mboundView12 = ((AimTextView) bindings[12]);
		this.mboundView12.setTag(null);
		this.mboundView3 = ((AimTextView) bindings[3]);
		this.mboundView3.setTag(null);
		this.mboundView4 = ((AimTextView) bindings[4]);
		this.mboundView4.setTag(null);
		this.mboundView5 = ((AimTextView) bindings[5]);
		this.mboundView5.setTag(null);
		this.mboundView6 = ((AimTextView) bindings[6]);
		this.mboundView6.setTag(null);
		this.mboundView7 = ((AimTextView) bindings[7]);
		this.mboundView7.setTag(null);
		this.mboundView8 = ((AimTextView) bindings[8]);
		this.mboundView8.setTag(null);
		this.mboundView9 = ((AimTextView) bindings[9]);
		this.mboundView9.setTag(null);
		this.txtDate.setTag(null);
		setRootTag(root);
		// Each id here must match a case in _internalCallbackOnClick, or the click is silently
		// dropped.
		this.goToSeries = new ClickListenerAdapter(this, 3);
		this.like = new ClickListenerAdapter(this, 4);
		this.readMore = new ClickListenerAdapter(this, 1);
		this.togglePlayback = new ClickListenerAdapter(this, 2);
		this.addToPlaylist = new ClickListenerAdapter(this, 8);
		this.download = new ClickListenerAdapter(this, 9);
		this.follow = new ClickListenerAdapter(this, 5);
		this.addToQueue = new ClickListenerAdapter(this, 7);
		this.share = new ClickListenerAdapter(this, 6);
		// Starts with the full-rebind bit set, so the first pass fills every view.
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Plain assignment, not OR, because 0x2000 is in every mask tested in b(), so it
			// already covers any pending field bits.
			mDirtyFlags = 0x2000L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including the branch bits that b() ORs into its local copy, means work
			// is still queued.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (DataBindingIds.viewModel == variableId) {
			setViewModel((PodcastPlaylistViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public final void setViewModel(PodcastPlaylistViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Every mask in b() includes 0x1000, so a new view model recomputes every value and
			// re-reads every observed field from it.
			mDirtyFlags |= 0x1000L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		super.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0 :
			return onChangeViewModelPodcastVMDuration((MutableLiveData) object, fieldId);
		case 1 :
			return onChangeViewModelPodcastVMPlayableItemVMCurrentPlaybackState((MutableLiveData) object, fieldId);
		case 2 :
			return onChangeViewModelHidePlaylist((MutableLiveData) object, fieldId);
		case 3 :
			return onChangeViewModelInPlaylist((MutableLiveData) object, fieldId);
		case 4 :
			return onChangeViewModelPodcastVMTitle((MutableLiveData) object, fieldId);
		case 5 :
			return onChangeViewModelPodcastVMFollowing((MutableLiveData) object, fieldId);
		case 6 :
			return onChangeViewModelPlayerVMCanPause((MutableLiveData) object, fieldId);
		case 7 :
			return onChangeViewModelLiked((MutableLiveData) object, fieldId);
		case 8 :
			return onChangeViewModelDescription((MutableLiveData) object, fieldId);
		case 9 :
			return onChangeViewModelPodcastVMDate((MutableLiveData) object, fieldId);
		case 10 :
			return onChangeViewModelQueued((MutableLiveData) object, fieldId);
		case 11 :
			return onChangeViewModelPodcastVMPlayableItemVMDownloaded((MutableLiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMDuration(MutableLiveData ViewModelPodcastVMDuration, int fieldId) {
		// Only a whole-value change marks the field dirty. Any other fieldId returns false and
		// changes nothing.
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMPlayableItemVMCurrentPlaybackState(MutableLiveData ViewModelPodcastVMPlayableItemVMCurrentPlaybackState, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelHidePlaylist(MutableLiveData ViewModelHidePlaylist, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelInPlaylist(MutableLiveData ViewModelInPlaylist, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMTitle(MutableLiveData ViewModelPodcastVMTitle, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMFollowing(MutableLiveData ViewModelPodcastVMFollowing, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPlayerVMCanPause(MutableLiveData ViewModelPlayerVMCanPause, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLiked(MutableLiveData ViewModelLiked, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelDescription(MutableLiveData ViewModelDescription, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMDate(MutableLiveData ViewModelPodcastVMDate, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelQueued(MutableLiveData ViewModelQueued, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelPodcastVMPlayableItemVMDownloaded(MutableLiveData ViewModelPodcastVMPlayableItemVMDownloaded, int fieldId) {
		if (fieldId == DataBindingIds._all) {
			synchronized (this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Snapshot and clear under the lock. A change that arrives while binding sets fresh bits
		// and gets its own pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		PodcastPlaylistViewModel viewModel = this.viewModel;
		int viewModelHidePlaylistVisibility;
		String viewModelQueuedText;
		String viewModelPodcastVMDateAndDuration;
		boolean viewModelPodcastVMPlaying;
		String viewModelLikedText;
		String viewModelPodcastVMDownloadedText;
		Drawable viewModelLikedDrawable;
		String viewModelDescriptionGetValue;
		Drawable viewModelPodcastVMDownloadedDrawable;
		String viewModelPodcastVMTitleGetValue;
		Drawable viewModelInPlaylistDrawable;
		Drawable viewModelQueuedDrawable;
		String viewModelInPlaylistText;
		PlayerViewModel viewModelPlayerVM;
		int viewModelHasSeriesVisibility;
		String viewModelPodcastVMFollowingText;
		Drawable viewModelPodcastVMFollowingDrawable;

		// 0x3fff is bits 0 to 13: the twelve field bits plus view model and rebind. Each group
		// below tests its own field bit together with 0x3000.
		if ((dirtyFlags & 0x3fffL) != 0L) {
			// 0x3004 is hidePlaylist (0x4) plus view model and rebind.
			if ((dirtyFlags & 0x3004L) != 0L) {
				MutableLiveData viewModelHidePlaylist = null;
				if (viewModel != null) {
					viewModelHidePlaylist = viewModel.getHidePlaylist();
				}
				updateLiveDataRegistration(2, viewModelHidePlaylist);
				boolean viewModelHidePlaylistGetValue = ViewDataBinding.safeUnbox(viewModelHidePlaylist != null ? (Boolean) viewModelHidePlaylist.getValue() : null);
				// Bits above 0x3fff exist only in this local copy and record which branch was
				// taken. They are never written back to mDirtyFlags.
				dirtyFlags |= viewModelHidePlaylistGetValue ? 0x200000000L : 0x100000000L;
				// 8 is View.GONE and 0 is View.VISIBLE, so a true hidePlaylist hides the playlist
				// row.
				viewModelHidePlaylistVisibility = viewModelHidePlaylistGetValue ? 8 : 0;
			} else {
				viewModelHidePlaylistVisibility = 0;
			}
			BellaVexPlayableItemVM viewModelPodcastVMPlayableItemVM;
			// 0x3a73 collects every field reached through podcastVM: duration 0x1, playback state
			// 0x2, title 0x10, following 0x20, canPause 0x40, date 0x200 and downloaded 0x800.
			if ((dirtyFlags & 0x3a73L) != 0L) {
				PodcastViewModel viewModelPodcastVM = null;
				if (viewModel != null) {
					viewModelPodcastVM = viewModel.getPodcastVM();
				}
				// Date and duration share one text, so a change to either (0x200 or 0x1) rebuilds
				// it.
				if ((dirtyFlags & 0x3201L) != 0L) {
					MutableLiveData viewModelPodcastVMDuration = null;
					MutableLiveData viewModelPodcastVMDate = null;
					if (viewModelPodcastVM != null) {
						viewModelPodcastVMDuration = viewModelPodcastVM.getDuration();
						viewModelPodcastVMDate = viewModelPodcastVM.getDate();
					}
					updateLiveDataRegistration(0, viewModelPodcastVMDuration);
					updateLiveDataRegistration(9, viewModelPodcastVMDate);
					String viewModelPodcastVMDurationGetValue = viewModelPodcastVMDuration != null ? (String) viewModelPodcastVMDuration.getValue() : null;
					// The text is the date, then " - ", then the duration.
					viewModelPodcastVMDateAndDuration = (viewModelPodcastVMDate != null
							? (String) viewModelPodcastVMDate.getValue() : null) + " - " + viewModelPodcastVMDurationGetValue;
				} else {
					viewModelPodcastVMDateAndDuration = null;
				}
				if ((dirtyFlags & 0x3010L) != 0L) {
					MutableLiveData viewModelPodcastVMTitle = null;
					if (viewModelPodcastVM != null) {
						viewModelPodcastVMTitle = viewModelPodcastVM.getTitle();
					}
					updateLiveDataRegistration(4, viewModelPodcastVMTitle);
					viewModelPodcastVMTitleGetValue = viewModelPodcastVMTitle != null ? (String) viewModelPodcastVMTitle.getValue() : null;
				} else {
					viewModelPodcastVMTitleGetValue = null;
				}
				if ((dirtyFlags & 0x3020L) != 0L) {
					MutableLiveData viewModelPodcastVMFollowing = null;
					if (viewModelPodcastVM != null) {
						viewModelPodcastVMFollowing = viewModelPodcastVM.isFollowing();
					}
					updateLiveDataRegistration(5, viewModelPodcastVMFollowing);
					boolean viewModelPodcastVMFollowingGetValue = ViewDataBinding.safeUnbox(viewModelPodcastVMFollowing != null ? (Boolean) viewModelPodcastVMFollowing.getValue() : null);
					dirtyFlags |= viewModelPodcastVMFollowingGetValue ? 0x22000000L : 0x11000000L;
					viewModelPodcastVMFollowingDrawable = AppCompatResources.getDrawable(mboundView8.getContext(), viewModelPodcastVMFollowingGetValue ? DrawableIds.ic_subscribed : DrawableIds.ic_subscribe);
					viewModelPodcastVMFollowingText = mboundView8.getResources().getString(viewModelPodcastVMFollowingGetValue ? StringResourceIds.podcast_more_unfollow : StringResourceIds.podcast_more_follow);
				} else {
					viewModelPodcastVMFollowingText = null;
					viewModelPodcastVMFollowingDrawable = null;
				}
				// 0x3842 covers the fields read through playableItemVM: playback state, canPause
				// and downloaded.
				if ((dirtyFlags & 0x3842L) != 0L) {
					viewModelPodcastVMPlayableItemVM = null;
					if (viewModelPodcastVM != null) {
						viewModelPodcastVMPlayableItemVM = viewModelPodcastVM.getPlayableItemVM();
					}
					// canPause (0x40) is in this mask because its block at the end is only reached
					// after this one sets the PLAYING branch bits.
					if ((dirtyFlags & 0x3042L) != 0L) {
						MutableLiveData viewModelPodcastVMPlayableItemVMCurrentPlaybackState = null;
						if (viewModelPodcastVMPlayableItemVM != null) {
							viewModelPodcastVMPlayableItemVMCurrentPlaybackState = viewModelPodcastVMPlayableItemVM.getPlaybackState();
						}
						updateLiveDataRegistration(1, viewModelPodcastVMPlayableItemVMCurrentPlaybackState);
						viewModelPodcastVMPlaying = (viewModelPodcastVMPlayableItemVMCurrentPlaybackState != null
								? (AIMPlayerEvent.PlaybackState) viewModelPodcastVMPlayableItemVMCurrentPlaybackState.getValue() : null)
								== AIMPlayerEvent.PlaybackState.PLAYING;
						if (viewModelPodcastVMPlaying) {
							// 0x2000020000 is what opens the canPause block below. When not
							// playing, that block is skipped and the play icon and text are used
							// instead.
							dirtyFlags |= 0x2000020000L;
						} else {
							dirtyFlags |= 0x1000010000L;
						}
					} else {
						viewModelPodcastVMPlaying = false;
					}
					if ((dirtyFlags & 0x3800L) != 0L) {
						MutableLiveData viewModelPodcastVMPlayableItemVMDownloaded = null;
						if (viewModelPodcastVMPlayableItemVM != null) {
							viewModelPodcastVMPlayableItemVMDownloaded = viewModelPodcastVMPlayableItemVM.getDownloaded();
						}
						updateLiveDataRegistration(11, viewModelPodcastVMPlayableItemVMDownloaded);
						boolean viewModelPodcastVMPlayableItemVMDownloadedGetValue = ViewDataBinding.safeUnbox(viewModelPodcastVMPlayableItemVMDownloaded != null ? (Boolean) viewModelPodcastVMPlayableItemVMDownloaded.getValue() : null);
						dirtyFlags |= viewModelPodcastVMPlayableItemVMDownloadedGetValue ? 0x800080000L : 0x400040000L;
						viewModelPodcastVMDownloadedText = mboundView12.getResources().getString(viewModelPodcastVMPlayableItemVMDownloadedGetValue ? StringResourceIds.misc_download_delete : StringResourceIds.misc_download);
						viewModelPodcastVMDownloadedDrawable = AppCompatResources.getDrawable(mboundView12.getContext(), viewModelPodcastVMPlayableItemVMDownloadedGetValue ? DrawableIds.ic_downloaded_podcast : DrawableIds.ic_download_podcast);
					} else {
						viewModelPodcastVMDownloadedText = null;
						viewModelPodcastVMDownloadedDrawable = null;
					}
				} else {
					viewModelPodcastVMPlayableItemVM = null;
					viewModelPodcastVMDownloadedText = null;
					viewModelPodcastVMDownloadedDrawable = null;
					viewModelPodcastVMPlaying = false;
				}
			} else {
				viewModelPodcastVMFollowingText = null;
				viewModelPodcastVMPlayableItemVM = null;
				viewModelPodcastVMDateAndDuration = null;
				viewModelPodcastVMTitleGetValue = null;
				viewModelPodcastVMFollowingDrawable = null;
				viewModelPodcastVMDownloadedText = null;
				viewModelPodcastVMDownloadedDrawable = null;
				viewModelPodcastVMPlaying = false;
			}
			if ((dirtyFlags & 0x3008L) != 0L) {
				MutableLiveData viewModelInPlaylist = null;
				if (viewModel != null) {
					viewModelInPlaylist = viewModel.getInPlaylist();
				}
				updateLiveDataRegistration(3, viewModelInPlaylist);
				boolean viewModelInPlaylistGetValue = ViewDataBinding.safeUnbox(viewModelInPlaylist != null ? (Boolean) viewModelInPlaylist.getValue() : null);
				// As with the other boolean fields, a null LiveData is passed to android.os.Build.VERSION.SDK_INT in place of
				// a value.
				dirtyFlags |= viewModelInPlaylistGetValue ? 0x208000000000L : 0x104000000000L;
				viewModelInPlaylistText = mboundView11.getResources().getString(viewModelInPlaylistGetValue ? StringResourceIds.misc_remove_from_playlist : StringResourceIds.misc_add_to_playlist);
				viewModelInPlaylistDrawable = AppCompatResources.getDrawable(mboundView11.getContext(), viewModelInPlaylistGetValue ? DrawableIds.ic_remove_from_playlist : DrawableIds.ic_add_to_playlist);
			} else {
				viewModelInPlaylistDrawable = null;
				viewModelInPlaylistText = null;
			}
			if ((dirtyFlags & 0x3080L) != 0L) {
				MutableLiveData viewModelLiked = null;
				if (viewModel != null) {
					viewModelLiked = viewModel.isLiked();
				}
				updateLiveDataRegistration(7, viewModelLiked);
				boolean viewModelLikedGetValue = ViewDataBinding.safeUnbox(viewModelLiked != null ? (Boolean) viewModelLiked.getValue() : null);
				dirtyFlags |= viewModelLikedGetValue ? 0x80000200000L : 0x40000100000L;
				viewModelLikedDrawable = AppCompatResources.getDrawable(mboundView7.getContext(), viewModelLikedGetValue ? DrawableIds.ic_liked_podcast : DrawableIds.ic_like_podcast);
				// These labels are literals, unlike the other buttons, which use string resources.
				viewModelLikedText = viewModelLikedGetValue ? "Unlike This" : "Like This";
			} else {
				viewModelLikedText = null;
				viewModelLikedDrawable = null;
			}
			if ((dirtyFlags & 0x3100L) != 0L) {
				MutableLiveData viewModelDescription = null;
				if (viewModel != null) {
					viewModelDescription = viewModel.getDescription();
				}
				updateLiveDataRegistration(8, viewModelDescription);
				viewModelDescriptionGetValue = viewModelDescription != null ? (String) viewModelDescription.getValue() : null;
			} else {
				viewModelDescriptionGetValue = null;
			}
			if ((dirtyFlags & 0x3400L) != 0L) {
				MutableLiveData viewModelQueued = null;
				if (viewModel != null) {
					viewModelQueued = viewModel.isQueued();
				}
				updateLiveDataRegistration(10, viewModelQueued);
				boolean viewModelQueuedGetValue = ViewDataBinding.safeUnbox(viewModelQueued != null ? (Boolean) viewModelQueued.getValue() : null);
				dirtyFlags |= viewModelQueuedGetValue ? 0x88000000L : 0x44000000L;
				if (viewModelQueuedGetValue) {
					viewModelQueuedText = mboundView10.getResources().getString(StringResourceIds.misc_remove_from_queue);
				} else {
					viewModelQueuedText = mboundView10.getResources().getString(StringResourceIds.misc_add_to_queue);
				}
				if (viewModelQueuedGetValue) {
					viewModelQueuedDrawable = AppCompatResources.getDrawable(mboundView10.getContext(), DrawableIds.ic_queue_delete);
				} else {
					viewModelQueuedDrawable = AppCompatResources.getDrawable(mboundView10.getContext(), DrawableIds.ic_queue_add);
				}
			} else {
				viewModelQueuedText = null;
				viewModelQueuedDrawable = null;
			}
			if ((dirtyFlags & 0x3000L) != 0L) {
				PodcastItem viewModelPodcastItem = null;
				if (viewModel != null) {
					// The podcast item is not observed. It is only re-read when the view model
					// changes or on a full rebind (0x3000).
					viewModelPodcastItem = viewModel.getPodcastItem();
				}
				boolean viewModelHasSeries = false;
				if (viewModelPodcastItem != null) {
					viewModelHasSeries = viewModelPodcastItem.getHasSeries();
				}
				// The opposite of the hidePlaylist mapping: true shows the row. The same value
				// drives both the series and the follow rows at 603.
				viewModelHasSeriesVisibility = viewModelHasSeries ? 0 : 8;
				dirtyFlags |= viewModelHasSeries ? 0x800000L : 0x400000L;
			} else {
				viewModelHasSeriesVisibility = 0;
			}
			// canPause is read from this object in the next block, so it is null whenever
			// playableItemVM was not fetched in this pass.
			viewModelPlayerVM = viewModelPodcastVMPlayableItemVM;
		} else {
			viewModelQueuedText = null;
			viewModelPodcastVMDownloadedDrawable = null;
			viewModelInPlaylistText = null;
			viewModelDescriptionGetValue = null;
			viewModelQueuedDrawable = null;
			viewModelHidePlaylistVisibility = 0;
			viewModelHasSeriesVisibility = 0;
			viewModelPodcastVMFollowingText = null;
			viewModelInPlaylistDrawable = null;
			viewModelPlayerVM = null;
			viewModelLikedDrawable = null;
			viewModelPodcastVMTitleGetValue = null;
			viewModelLikedText = null;
			viewModelPodcastVMFollowingDrawable = null;
			viewModelPodcastVMDownloadedText = null;
			viewModelPodcastVMPlaying = false;
			viewModelPodcastVMDateAndDuration = null;
		}

		Drawable viewModelPlaybackDrawable;
		String viewModelPlaybackText;
		// Entered only when the playback state was PLAYING in this pass, because only that branch
		// sets these bits.
		if ((dirtyFlags & 0x2000020000L) != 0L) {
			MutableLiveData viewModelPlayerVMCanPause = null;
			if (viewModelPlayerVM != null) {
				viewModelPlayerVMCanPause = viewModelPlayerVM.getCanPause();
			}
			updateLiveDataRegistration(6, viewModelPlayerVMCanPause);
			boolean viewModelPlayerVMCanPauseGetValue = ViewDataBinding.safeUnbox(viewModelPlayerVMCanPause != null ? (Boolean) viewModelPlayerVMCanPause.getValue() : null);
			if ((dirtyFlags & 0x2000000000L) != 0L) {
				// These branch bits are only recorded. Nothing later in this method reads them.
				dirtyFlags |= viewModelPlayerVMCanPauseGetValue ? 0x8000L : 0x4000L;
			}
			if ((dirtyFlags & 0x20000L) != 0L) {
				dirtyFlags |= viewModelPlayerVMCanPauseGetValue ? 0x20000000000L : 0x10000000000L;
			}
			if ((dirtyFlags & 0x2000000000L) != 0L) {
				if (viewModelPlayerVMCanPauseGetValue) {
					viewModelPlaybackText = mboundView5.getResources().getString(StringResourceIds.podcast_more_pause);
				} else {
					viewModelPlaybackText = mboundView5.getResources().getString(StringResourceIds.podcast_more_pause);
				}
			} else {
				viewModelPlaybackText = null;
			}
			if ((dirtyFlags & 0x20000L) != 0L) {
				if (viewModelPlayerVMCanPauseGetValue) {
					viewModelPlaybackDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), DrawableIds.ic_pause_podcast);
				} else {
					viewModelPlaybackDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), DrawableIds.stop_button);
				}
			} else {
				viewModelPlaybackDrawable = null;
			}
		} else {
			viewModelPlaybackDrawable = null;
			viewModelPlaybackText = null;
		}
		// Uses the same mask as the playback-state block, so the play button is rewritten whenever
		// that block ran.
		boolean playbackChanged = (dirtyFlags & 0x3042L) != 0L;
		if (playbackChanged) {
			// When not playing, the play icon and text replace whatever the canPause block chose.
			// When playing, the canPause results stand.
			if (!viewModelPodcastVMPlaying) {
				viewModelPlaybackDrawable = AppCompatResources.getDrawable(mboundView5.getContext(), DrawableIds.ic_play_podcast);
			}
			if (!viewModelPodcastVMPlaying) {
				viewModelPlaybackText = mboundView5.getResources().getString(StringResourceIds.podcast_more_play);
			}
		} else {
			// Leaves mboundView5 untouched when nothing it depends on changed.
			viewModelPlaybackDrawable = null;
			viewModelPlaybackText = null;
		}

		if ((dirtyFlags & 0x3010L) != 0L) {
			TextViewBindingAdapter.setText(this.mboundView1, viewModelPodcastVMTitleGetValue);
		}
		if ((dirtyFlags & 0x3400L) != 0L) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView10, viewModelQueuedDrawable);
			TextViewBindingAdapter.setText(this.mboundView10, viewModelQueuedText);
		}
		// Listeners never change, so they are attached only on a full rebind.
		if ((dirtyFlags & 0x2000L) != 0L) {
			this.mboundView10.setOnClickListener(addToQueue);
			this.mboundView11.setOnClickListener(addToPlaylist);
			this.mboundView12.setOnClickListener(download);
			this.mboundView4.setOnClickListener(readMore);
			this.mboundView5.setOnClickListener(togglePlayback);
			this.mboundView6.setOnClickListener(goToSeries);
			this.mboundView7.setOnClickListener(like);
			this.mboundView8.setOnClickListener(follow);
			this.mboundView9.setOnClickListener(share);
		}
		if ((dirtyFlags & 0x3008L) != 0L) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView11, viewModelInPlaylistDrawable);
			TextViewBindingAdapter.setText(this.mboundView11, viewModelInPlaylistText);
		}
		if ((dirtyFlags & 0x3004L) != 0L) {
			this.mboundView11.setVisibility(viewModelHidePlaylistVisibility);
		}
		if ((dirtyFlags & 0x3800L) != 0L) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView12, viewModelPodcastVMDownloadedDrawable);
			TextViewBindingAdapter.setText(this.mboundView12, viewModelPodcastVMDownloadedText);
		}
		if ((dirtyFlags & 0x3100L) != 0L) {
			TextViewBindingAdapter.setText(this.mboundView3, viewModelDescriptionGetValue);
		}
		if (playbackChanged) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView5, viewModelPlaybackDrawable);
			TextViewBindingAdapter.setText(this.mboundView5, viewModelPlaybackText);
		}
		if ((dirtyFlags & 0x3000L) != 0L) {
			this.mboundView6.setVisibility(viewModelHasSeriesVisibility);
			this.mboundView8.setVisibility(viewModelHasSeriesVisibility);
		}
		if ((dirtyFlags & 0x3080L) != 0L) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView7, viewModelLikedDrawable);
			TextViewBindingAdapter.setText(this.mboundView7, viewModelLikedText);
		}
		if ((dirtyFlags & 0x3020L) != 0L) {
			TextViewBindingAdapter.setDrawableLeft(this.mboundView8, viewModelPodcastVMFollowingDrawable);
			TextViewBindingAdapter.setText(this.mboundView8, viewModelPodcastVMFollowingText);
		}
		if ((dirtyFlags & 0x3201L) != 0L) {
			TextViewBindingAdapter.setText(this.txtDate, viewModelPodcastVMDateAndDuration);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
		switch(sourceId) {
			case 3: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.goToSeries();

				}
				break;
			}
			case 4: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.like();

				}
				break;
			}
			case 1: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.readMore();

				}
				break;
			}
			case 2: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.onPlaybackToggle();

				}
				break;
			}
			case 8: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.playlist();

				}
				break;
			}
			case 9: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.downloadOrDelete();

				}
				break;
			}
			case 5: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.follow();

				}
				break;
			}
			case 7: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.queue();

				}
				break;
			}
			case 6: {
				PodcastPlaylistViewModel viewModel = this.viewModel;

				if (viewModel != null) {
					viewModel.share();

				}
				break;
			}
		}
	}
}
