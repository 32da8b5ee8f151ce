package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui4.ViewBindingsKt;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.LiveScheduleViewModel;
import app.player6.PlayerViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;
import ie.dalmetix.core.model.schedules.ScheduleItem;
import ie.dalmetix.core.model.shows.ShowItem;

/**
 * Binds a schedule episode row: its thumbnail, title and time, a play/pause/stop button, and
 * live-only visibility of the controls.
 */
public class RowScheduleBindingImpl extends ScheduleRowBinding implements ClickCallback {
	public static final SparseIntArray sViewsWithIds;
	public final RelativeLayout lytItem;
	public final RelativeLayout lytDetails;
	public final ClickListenerAdapter playListener;
	public final ClickListenerAdapter clickListener;
	public long dirtyFlags;

	static {
		(sViewsWithIds = new SparseIntArray()).put(IdRes.lytThumbnail, 6);
		RowScheduleBindingImpl.sViewsWithIds.put(IdRes.lytText, 7);
	}

	public RowScheduleBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, RowScheduleBindingImpl.sViewsWithIds));
	}

	// The views are mapped once and shared between the super call and the fields.
	private RowScheduleBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// The order of the views handed to the superclass fixes the binding indices: 5 button, 1
		// thumbnail, 7 text layout, 6 thumbnail frame, 3 time, 2 title.
		super(bindingComponent, root, (ImageButton) bindings[5], (ImageView) bindings[1], (RelativeLayout) bindings[7], (FrameLayout) bindings[6], (AimTextView) bindings[3], (AimTextView) bindings[2]);
		dirtyFlags = -1L;
		btnOptions.setTag(null);
		imgThumbnail.setTag(null);
		(lytItem = (RelativeLayout) bindings[0]).setTag(null);
		(lytDetails = (RelativeLayout) bindings[4]).setTag(null);
		txtDateDuration.setTag(null);
		txtTitle.setTag(null);
		setRootTag(root);
		playListener = new ClickListenerAdapter(this, 2);
		clickListener = new ClickListenerAdapter(this, 1);
		invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final View v) {
		// Source 1 is a tap on the whole item and source 2 is the play button. Each call silently
		// does nothing while a needed view model is null.
		switch (sourceId) {
			case 1: {
				final LiveScheduleViewModel viewModel2 = this.viewModel;
				if (viewModel2 != null) {
					viewModel2.onClick();
					break;
				}
				break;
			}
			case 2: {
				final LiveScheduleViewModel viewModel = this.viewModel;
				if (viewModel == null) {
					break;
				}
				final BellaVexPlayableItemVM playableItemVM = viewModel.getPlayableItemVM();
				if (playableItemVM == null) {
					break;
				}
				playableItemVM.onPlaybackToggle();
				break;
			}
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final LiveScheduleViewModel viewModel = this.viewModel;
		int isLiveBooleanLytControlsVISIBLE = 0;
		int isLiveBooleanLytControlsVISIBLE2 = 0;
		boolean playerStateBoolean = false;
		String showItemGetImageForCurrentTheme = null;
		String showItemGetTitle = null;
		String scheduleItemeGetTime = null;
		PlayerViewModel playableItemVM = null;
		// Flag bits: 0x1 canPause, 0x2 isLive, 0x4 imageUrl, 0x8 playerState, 0x10 view model set,
		// 0x20 full invalidate. 0x3F means any of them.
		if ((dirtyFlags & 0x3FL) != 0x0L) {
			if ((dirtyFlags & 0x32L) != 0x0L) {
				androidx.lifecycle.MutableLiveData isLive = null;
				if (viewModel != null) {
					isLive = viewModel.isLive();
				}
				updateLiveDataRegistration(1, isLive);
				final Boolean isLiveGetValue = (isLive != null) ? ((Boolean) isLive.getValue()) : null;
				final boolean isLiveBoolean = ViewDataBinding.safeUnbox(isLiveGetValue);
				if ((dirtyFlags & 0x32L) != 0x0L) {
					if (isLiveBoolean) {
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				// When the item is not live, both the button and the details are set to GONE (8).
				isLiveBooleanLytControlsVISIBLE = (isLiveBoolean ? 0 : 8);
				isLiveBooleanLytControlsVISIBLE2 = (isLiveBoolean ? 0 : 8);
			}
			// The playableItemVM read happens only inside this branch, so the canPause step below
			// sees null unless a player state, view model or full rebind is pending.
			if ((dirtyFlags & 0x39L) != 0x0L) {
				if (viewModel != null) {
					playableItemVM = viewModel.getPlayableItemVM();
				}
				androidx.lifecycle.MutableLiveData playerState = null;
				if (playableItemVM != null) {
					playerState = playableItemVM.getPlayerState();
				}
				updateLiveDataRegistration(3, playerState);
				final AIMPlayerEvent.PlaybackState playerStateGetValue = (playerState != null) ? ((AIMPlayerEvent.PlaybackState) playerState.getValue()) : null;
				// Only PLAYING counts as playing. A null or any other state shows the play icon.
				playerStateBoolean = playerStateGetValue == AIMPlayerEvent.PlaybackState.PLAYING;
				if ((dirtyFlags & 0x39L) != 0x0L) {
					if (playerStateBoolean) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}
			}
			if ((dirtyFlags & 0x34L) != 0x0L) {
				androidx.lifecycle.MutableLiveData imageUrl = null;
				if (viewModel != null) {
					imageUrl = viewModel.getImageUrl();
				}
				updateLiveDataRegistration(2, imageUrl);
				if (imageUrl != null) {
					showItemGetImageForCurrentTheme = (String) imageUrl.getValue();
				}
			}
			// The title and time are not live data: they are re-read only when the view model is
			// set or on a full rebind.
			if ((dirtyFlags & 0x30L) != 0x0L) {
				ShowItem showItem = null;
				ScheduleItem scheduleItemGetScheduleItem = null;
				if (viewModel != null) {
					showItem = viewModel.getShowItem();
					scheduleItemGetScheduleItem = viewModel.getScheduleItem();
				}
				if (showItem != null) {
					showItemGetTitle = showItem.getTitle();
				}
				if (scheduleItemGetScheduleItem != null) {
					scheduleItemeGetTime = scheduleItemGetScheduleItem.getTime();
				}
			}
		}
		// Only evaluated while playing: the button then shows pause or stop.
		Drawable canPauseDrawable = null;
		// Bit 0x80 is set just above only when the player state is PLAYING, so a change to
		// canPause alone (0x1) does not refresh the icon here.
		if ((dirtyFlags & 0x80L) != 0x0L) {
			androidx.lifecycle.MutableLiveData canPause = null;
			if (playableItemVM != null) {
				canPause = playableItemVM.getCanPause();
			}
			updateLiveDataRegistration(0, canPause);
			final Boolean canPauseValue = (canPause != null) ? ((Boolean) canPause.getValue()) : null;
			final boolean canPauseBoolean = ViewDataBinding.safeUnbox(canPauseValue);
			if ((dirtyFlags & 0x80L) != 0x0L) {
				if (canPauseBoolean) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			canPauseDrawable = (canPauseBoolean ? AppCompatResources.getDrawable(btnOptions.getContext(), DrawableIds.ic_pause_stack) : AppCompatResources.getDrawable(btnOptions.getContext(), DrawableIds.ic_stop_stack));
		}
		Drawable btnOptionsPlayerStatePLAYINGBooleanIcPlayStackLytControlsVISIBLE = null;
		if ((dirtyFlags & 0x39L) != 0x0L) {
			// When playing, the icon is pause or stop, chosen by canPause. Otherwise it is the
			// play icon.
			btnOptionsPlayerStatePLAYINGBooleanIcPlayStackLytControlsVISIBLE = (playerStateBoolean ? canPauseDrawable : AppCompatResources.getDrawable(btnOptions.getContext(), DrawableIds.ic_play_stack));
		}
		if ((dirtyFlags & 0x20L) != 0x0L) {
			btnOptions.setOnClickListener(playListener);
			lytItem.setOnClickListener(clickListener);
		}
		if ((dirtyFlags & 0x39L) != 0x0L) {
			btnOptions.setImageDrawable(btnOptionsPlayerStatePLAYINGBooleanIcPlayStackLytControlsVISIBLE);
		}
		if ((dirtyFlags & 0x32L) != 0x0L) {
			btnOptions.setVisibility(isLiveBooleanLytControlsVISIBLE);
			lytDetails.setVisibility(isLiveBooleanLytControlsVISIBLE2);
		}
		if ((dirtyFlags & 0x34L) != 0x0L) {
			ViewBindingsKt.setRoundedImage(imgThumbnail, showItemGetImageForCurrentTheme);
		}
		if ((dirtyFlags & 0x30L) != 0x0L) {
			TextViewBindingAdapter.setText(txtDateDuration, scheduleItemeGetTime);
			TextViewBindingAdapter.setText(txtTitle, showItemGetTitle);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 32 is bit 0x20, which falls inside every mask above, so a full invalidate refreshes
			// every view.
			dirtyFlags = 32L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x1L;
					return true;
				}
			}
			case 1: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x2L;
					return true;
				}
			}
			case 2: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x4L;
					return true;
				}
			}
			case 3: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x8L;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		if (DataBindingIds.viewModel == variableId) {
			setViewModel((LiveScheduleViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final LiveScheduleViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		requestRebind();
	}

}
