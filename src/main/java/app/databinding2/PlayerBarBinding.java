/*
 * Binds a now-playing bar's views to a NowPlayingViewModel: the art image, title, subtitle, a
 * play/pause/stop icon with its tint, and a progress bar that shows while buffering. Setting the
 * view model, or a change in an observed LiveData, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits. It re-reads and re-observes only the
 * LiveData whose masks match, then pushes the values to the views. Bits 0x1 to 0x20 stand for one
 * LiveData each, 0x40 for the view model and 0x80 for a full invalidation. Two click listeners
 * lead into _internalCallbackOnClick, which opens the player or toggles playback.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.NowPlayingViewModel;
import app.player6.PlayerViewModel;
import app.resources.DataBindingIds;
import app.resources.Drawables;
import app.ui4.ViewBindingsKt;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

public class PlayerBarBinding extends PlaybarBinding implements ClickCallback {

    public final TextView mboundView2;
    public final ProgressBar mboundView7;
    // each set bit marks bindings that the next b() has to refresh
    public long mDirtyFlags = -1L;
    public final TextView mboundView3;
    public final ImageView mboundView1;
    public final ImageView mboundView6;
    /**
     * mCallback7 handles taps on the whole bar container and mCallback8 handles taps on the
     * play/pause layout; executeBindings attaches both only when bit 0x80 is set.
     */
    public final ClickListenerAdapter mCallback7;
    public final ClickListenerAdapter mCallback8;

    public PlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight binding slots, indices 0 to 7, are filled from the layout's views; the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private PlayerBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[4]
                , (LinearLayout) bindings[0]
        );
        // The tags held the markers mapBindings used to find these views, and they are cleared
        // once each view is stored.
        this.imgPlayPause.setTag(null);
        this.lytPlayPause.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.persistentPlayerBarContainer.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 match the cases in _internalCallbackOnClick.
        mCallback7 = new ClickListenerAdapter(this, 1);
        mCallback8 = new ClickListenerAdapter(this, 2);
        // Starts with every binding pending, so the first executeBindings fills all views and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 is enough, because every mask in executeBindings includes 0x80, so
            // this one bit forces a full rebind; it also replaces the initial -1.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any change is waiting, including the full-invalidation bit.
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
            setViewModel((NowPlayingViewModel) variable);
        } else {
            // Any id other than viewModel returns false, so the caller can tell the variable was
            // not used.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(NowPlayingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in every value mask, so a new view model makes executeBindings re-read
            // and re-register all six LiveData sources under their local ids.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and each
        // case sets that source's own bit, from 0x1 for id 0 up to 0x20 for id 5.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPlayableItemCanPause((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelPlayableItemPlaybackState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelTintColor((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPlayableItemCanPause(androidx.lifecycle.MutableLiveData viewModelPlayableItemCanPause, int fieldId) {
        // Only whole-value changes (_all) mark the binding dirty; any other field id is ignored
        // and reported as false.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData viewModelImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData viewModelSubtitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayableItemPlaybackState(androidx.lifecycle.MutableLiveData viewModelPlayableItemPlaybackState, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTintColor(androidx.lifecycle.MutableLiveData viewModelTintColor, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingViewModel viewModel = mViewModel;
        PlayerViewModel viewModelPlayableItem;
        int playButtonVisibility;
        int progressVisibility;
        boolean playing;
        String subtitle;
        String title;
        int tintColor;
        String imageUrl;

        // When no bit in 0xff is set, every local takes a default and no view is touched below.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc2 is the image-URL bit 0x2 plus the view-model and full-invalidation bits; the
            // other masks follow the same pattern.
            if ((dirtyFlags & 0xc2L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelImageUrl = viewModel != null ? viewModel.getArtImageUrl() : null;
                // Registering under local id 1 makes a later change to this LiveData call
                // onFieldChange case 1, which sets 0x2; passing null when there is no view model
                // removes the earlier observer.
                updateLiveDataRegistration(1, viewModelImageUrl);
                imageUrl = viewModelImageUrl != null ? (String) viewModelImageUrl.getValue() : null;
            } else {
                imageUrl = null;
            }

            // 0xc9 joins the playback-state bit 0x8 and the can-pause bit 0x1, because the icon
            // depends on both; a can-pause change alone therefore still re-reads the state.
            if ((dirtyFlags & 0xc9L) != 0) {
                viewModelPlayableItem = viewModel != null ? viewModel.getPlayableItemVM() : null;
                androidx.lifecycle.MutableLiveData viewModelPlayableItemPlaybackState =
                        viewModelPlayableItem != null ? viewModelPlayableItem.getPlayerState() : null;
                updateLiveDataRegistration(3, viewModelPlayableItemPlaybackState);
                AIMPlayerEvent.PlaybackState playbackState = viewModelPlayableItemPlaybackState != null
                        ? (AIMPlayerEvent.PlaybackState) viewModelPlayableItemPlaybackState.getValue()
                        : null;
                // Visibility depends only on playback state, so the can-pause bit alone does not
                // reach this branch.
                if ((dirtyFlags & 0xc8L) != 0) {
                    boolean buffering = playbackState == AIMPlayerEvent.PlaybackState.BUFFERING;
                    dirtyFlags |= buffering ? 40960L : 20480L;
                    // while buffering the progress bar replaces the play/pause image
                    playButtonVisibility = buffering ? View.GONE : View.VISIBLE;
                    progressVisibility = buffering ? View.VISIBLE : View.GONE;
                } else {
                    // These defaults are never applied, because the visibility update below tests
                    // the same 0xc8 mask.
                    playButtonVisibility = 0;
                    progressVisibility = 0;
                }
                playing = playbackState == AIMPlayerEvent.PlaybackState.PLAYING;
                // 0x800 records PLAYING for the can-pause branch below.
                dirtyFlags |= playing ? 0x800L : 0x400L;
            } else {
                playButtonVisibility = 0;
                progressVisibility = 0;
                playing = false;
                viewModelPlayableItem = null;
            }

            if ((dirtyFlags & 0xc4L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSubtitle = viewModel != null ? viewModel.getSubTitle() : null;
                updateLiveDataRegistration(2, viewModelSubtitle);
                subtitle = viewModelSubtitle != null ? (String) viewModelSubtitle.getValue() : null;
            } else {
                subtitle = null;
            }

            if ((dirtyFlags & 0xd0L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(4, viewModelTitle);
                title = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
            } else {
                title = null;
            }

            if ((dirtyFlags & 0xe0L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelTintColor = viewModel != null ? viewModel.getButtonBackgroundColor() : null;
                updateLiveDataRegistration(5, viewModelTintColor);
                // safeUnbox turns a null Integer into 0, so a missing colour gives a tint of 0.
                tintColor = ViewDataBinding.safeUnbox(viewModelTintColor != null ? (Integer) viewModelTintColor.getValue() : null);
            } else {
                tintColor = 0;
            }
        } else {
            tintColor = 0;
            playButtonVisibility = 0;
            progressVisibility = 0;
            playing = false;
            viewModelPlayableItem = null;
            subtitle = null;
            title = null;
            imageUrl = null;
        }

        Drawable playPauseDrawable;
        // Can-pause is read only while PLAYING: true gives the pause icon and false the stop icon.
        // For example, PLAYING with canPause false sets 0x800, reads false and picks
        // player_button_stop.
        if ((dirtyFlags & 0x800L) != 0) {
            androidx.lifecycle.MutableLiveData viewModelPlayableItemCanPause =
                    viewModelPlayableItem != null ? viewModelPlayableItem.getCanPause() : null;
            // This is registered under local id 0, so a can-pause change sets 0x1, which the 0xc9
            // mask turns into a full re-evaluation of the icon.
            updateLiveDataRegistration(0, viewModelPlayableItemCanPause);
            boolean canPause = ViewDataBinding.safeUnbox(
                    viewModelPlayableItemCanPause != null ? (Boolean) viewModelPlayableItemCanPause.getValue() : null);
            dirtyFlags |= canPause ? 512L : 256L;
            playPauseDrawable = AppCompatResources.getDrawable(mboundView6.getContext(),
                    canPause ? Drawables.player_button_pause : Drawables.player_button_stop);
        } else {
            playPauseDrawable = null;
        }

        long playStateFlags = dirtyFlags & 0xc9L;
        if (playStateFlags != 0) {
            // Any state other than PLAYING, null included, gets the play icon; for example, PAUSED
            // gives playing false and so player_button_play.
            if (!playing) {
                playPauseDrawable = AppCompatResources.getDrawable(mboundView6.getContext(), Drawables.player_button_play);
            }
        } else {
            // The drawable goes unused here, because the icon update below also checks
            // playStateFlags.
            playPauseDrawable = null;
        }

        if ((dirtyFlags & 0xe0L) != 0) {
            ViewBindingsKt.setImageTint(imgPlayPause, tintColor);
        }
        // The listeners are attached only on a full invalidation, since they do not depend on the
        // view model.
        if ((dirtyFlags & 0x80L) != 0) {
            lytPlayPause.setOnClickListener(mCallback8);
            persistentPlayerBarContainer.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            app.ui4.ViewBindingsKt.setImageUrl(mboundView1, imageUrl);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, title);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(mboundView3, subtitle);
        }
        if (playStateFlags != 0) {
            mboundView6.setImageDrawable(playPauseDrawable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The image and the progress bar take opposite visibilities from the same buffering
            // test, so exactly one of them shows.
            mboundView6.setVisibility(playButtonVisibility);
            mboundView7.setVisibility(progressVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at the moment of the tap, so a tap before any view model is set
        // does nothing.
        NowPlayingViewModel viewModel = mViewModel;

        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openPlayer();
                }
                break;
            }
            case 2: {
                // Source 2 is the play/pause layout, and the toggle is skipped if either the view
                // model or its playable item is null.
                if (viewModel != null) {
                    BellaVexPlayableItemVM viewModelPlayableItem = viewModel.getPlayableItemVM();
                    if (viewModelPlayableItem != null) {
                        viewModelPlayableItem.onPlaybackToggle();
                    }
                }
                break;
            }
        }
    }
}
