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
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.player6.PlayerViewModel;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.ui4.ViewBindingsKt;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.PodcastViewModel;

/**
 * Binds a podcast row: bits 0-6 track the seven LiveData slots, bit 7 (128) the view model, bit 8
 * (256) the listener setup; bits 9-16 record branch choices.
 */
public class TrailerEpisodeBindingImpl extends TrailerEpisodeBinding implements ClickCallback {

    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until invalidateAll resets it to 256.
     */
    public long dirtyFlags = -1L;

    // Views
    public final RelativeLayout lytContainer;

    // Click callbacks
    public final ClickListenerAdapter rootClickCallback;
    public final ClickListenerAdapter playClickCallback;

    static {
        sViewsWithIds = new SparseIntArray();
        // The thumbnail frame has no binding tag, so it is found by id into slot 8.
        sViewsWithIds.put(IdRes.lytThumbnail, 8);
    }

    public TrailerEpisodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0-7 from layout tags, 8 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // The views are mapped once and then handed over here
    private TrailerEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageButton) bindings[3], (ImageView) bindings[2], (FrameLayout) bindings[8],
                (AimTextView) bindings[7], (AimTextView) bindings[6], (AimTextView) bindings[4], (AimTextView) bindings[5]);

        btnPlay.setTag(null);
        imgThumbnail.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        lytContainer = (RelativeLayout) bindings[1];
        lytContainer.setTag(null);
        txtDateDuration.setTag(null);
        txtExplicit.setTag(null);
        txtTitle.setTag(null);
        txtTrailer.setTag(null);

        setRootTag(root);

        // listeners
        rootClickCallback = new ClickListenerAdapter(this, 1);
        playClickCallback = new ClickListenerAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        var explicit = false;
        var playing = false;
        var isPauseable = false;
        var playOrPauseDrawableToSet = (Drawable) null;
        String dateDurationText = null;
        String titleText = null;
        var imageUrl = (String) null;
        var isTrailer = false;

        var explicitVisibility = View.GONE;
        var trailerVisibility = View.GONE;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        var vm = this.viewModel;
        var playableVM = (PlayerViewModel) null;

        // 511 covers bits 0-8.
        if ((dirtyFlags & 511) != 0) {
            // 385 is 256 | 128 | 1, the explicit bit.
            if ((dirtyFlags & 385) != 0) {
                MutableLiveData explicitLive;
                if (vm != null)
                    explicitLive = vm.isExplicit();
                else explicitLive = null;
                updateLiveDataRegistration(0, explicitLive);
                if (explicitLive != null)
                    explicit = ViewDataBinding.safeUnbox((Boolean) explicitLive.getValue());
                if ((dirtyFlags & 385) != 0) {
                    if (explicit)
                        dirtyFlags |= 1024;
                    else dirtyFlags |= 512;
                }
                if (explicit)
                    explicitVisibility = View.VISIBLE;
                else explicitVisibility = View.GONE;
            }
            // 402 is 256 | 128 | 16 | 2: the player-state block is triggered by the canPause bit and
            // by bit 16, which the playerState LiveData in slot 4 sets.
            if ((dirtyFlags & 402) != 0) {
                if (vm != null)
                    playableVM = vm.getPlayableItemVM();
                MutableLiveData playStateLive;
                if (playableVM != null)
                    playStateLive = playableVM.getPlayerState();
                else playStateLive = null;
                // Slot 4 maps to onChangeViewModelPlayerState, which sets bit 16, checked by this
                // block.
                updateLiveDataRegistration(4, playStateLive);
                AIMPlayerEvent.PlaybackState playbackState;
                if (playStateLive != null)
                    playbackState = (AIMPlayerEvent.PlaybackState) playStateLive.getValue();
                else playbackState = null;
                // Any state other than PLAYING, including null, counts as not playing.
                playing = (playbackState == AIMPlayerEvent.PlaybackState.PLAYING);
                if ((dirtyFlags & 402) != 0) {
                    // Bit 0x1000 marks the playing branch and is tested below to load the pause or
                    // stop icon.
                    if (playing)
                        dirtyFlags |= 0x1000;
                    else dirtyFlags |= 2048;
                }
            }
            if ((dirtyFlags & 388) != 0) {
                MutableLiveData dateDurationLive;
                if (vm != null)
                    dateDurationLive = vm.getDuration();
                else dateDurationLive = null;
                updateLiveDataRegistration(2, dateDurationLive);
                if (dateDurationLive != null)
                    dateDurationText = (String) dateDurationLive.getValue();
            }
            if ((dirtyFlags & 392) != 0) {
                MutableLiveData imageUrlLive;
                if (vm != null)
                    imageUrlLive = vm.getImageUrl();
                else imageUrlLive = null;
                updateLiveDataRegistration(3, imageUrlLive);
                if (imageUrlLive != null)
                    imageUrl = (String) imageUrlLive.getValue();
            }
            if ((dirtyFlags & 416) != 0) {
                MutableLiveData trailerLive;
                if (vm != null)
                    trailerLive = vm.isTrailer();
                else trailerLive = null;
                updateLiveDataRegistration(5, trailerLive);
                if (trailerLive != null)
                    isTrailer = ViewDataBinding.safeUnbox((Boolean) trailerLive.getValue());
                if ((dirtyFlags & 416) != 0) {
                    if (isTrailer)
                        dirtyFlags |= 16384;
                    else dirtyFlags |= 8192;
                }
                // trailerVisibility starts as GONE, so only a true value needs setting.
                if (isTrailer)
                    trailerVisibility = View.VISIBLE;
            }
            // 448 is 256 | 128 | 64, the title bit.
            if ((dirtyFlags & 448) != 0) {
                MutableLiveData titleTextLive;
                if (vm != null)
                    titleTextLive = vm.getTitle();
                else titleTextLive = null;
                updateLiveDataRegistration(6, titleTextLive);
                if (titleTextLive != null)
                    titleText = (String) titleTextLive.getValue();
            }
        }
        // Runs only when playing was computed as true in this pass; playableVM is set only inside
        // the 402 block, so a null one gives the stop icon.
        if ((dirtyFlags & 0x1000) != 0){
            MutableLiveData pauseableLive;
            if (playableVM != null)
                pauseableLive = playableVM.getCanPause();
            else pauseableLive = null;
            // canPause is registered only while playing, in slot 1.
            updateLiveDataRegistration(1, pauseableLive);
            if (pauseableLive != null)
                isPauseable = ViewDataBinding.safeUnbox((Boolean) pauseableLive.getValue());
            if ((dirtyFlags & 4096) != 0) {
                if (isPauseable)
                    dirtyFlags |= 65536;
                else dirtyFlags |= 32768;
            }
            final Drawable minusDrawable;
            // When playing, pausable items show pause and the others stop.
            if (isPauseable)
                minusDrawable = AppCompatResources.getDrawable(btnPlay.getContext(), DrawableIds.ic_pause_stack);
            else minusDrawable = AppCompatResources.getDrawable(btnPlay.getContext(), DrawableIds.ic_stop_stack);
            playOrPauseDrawableToSet = minusDrawable;
        }
        // Not playing overrides with the play icon; outside the 402 bits the drawable is cleared,
        // and it is not applied then anyway.
        if ((dirtyFlags & 402) != 0) {
            if (!playing)
                playOrPauseDrawableToSet = AppCompatResources.getDrawable(btnPlay.getContext(), DrawableIds.ic_play_stack);
        }
        else playOrPauseDrawableToSet = null;

        // Attached only on a full rebind; clicks read viewModel when they fire.
        if ((dirtyFlags & 256) != 0) {
            btnPlay.setOnClickListener(playClickCallback);
            lytContainer.setOnClickListener(rootClickCallback);
        }
        if ((dirtyFlags & 402) != 0)
            btnPlay.setImageDrawable(playOrPauseDrawableToSet);
        if ((dirtyFlags & 392) != 0)
            ViewBindingsKt.setRoundedImage(imgThumbnail, imageUrl);
        if ((dirtyFlags & 388) != 0)
            TextViewBindingAdapter.setText(txtDateDuration, dateDurationText);
        if ((dirtyFlags & 385) != 0)
            txtExplicit.setVisibility(explicitVisibility);
        if ((dirtyFlags & 448) != 0)
            TextViewBindingAdapter.setText(txtTitle, titleText);
        if ((dirtyFlags & 416) != 0)
            txtTrailer.setVisibility(trailerVisibility);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Each slot's handler sets bit 1 << slot.
        return switch (localFieldId) {
            case 0 -> onChangeViewModelExplicit((MutableLiveData) object, fieldId);
            case 1 -> onChangeViewModelCanPause((MutableLiveData) object, fieldId);
            case 2 -> onChangeViewModelDuration((MutableLiveData) object, fieldId);
            case 3 -> onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 4 -> onChangeViewModelPlayerState((MutableLiveData) object, fieldId);
            case 5 -> onChangeViewModelTrailer((MutableLiveData) object, fieldId);
            case 6 -> onChangeViewModelTitle((MutableLiveData) object, fieldId);
            default -> false;
        };
    }

    private boolean onChangeViewModelExplicit(final MutableLiveData ViewModelExplicit, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanPause(final MutableLiveData playableVMCanPause, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDuration(final MutableLiveData viewModelDuration, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(final MutableLiveData viewModelImageUrl, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayerState(final MutableLiveData playableVMPlayerState, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTrailer(MutableLiveData viewModelTrailer, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(final MutableLiveData viewModelTitle, final int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        var variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(PodcastViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 128 re-runs every view-model block on the next rebind.
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, View callbackArg_0) {
        // Both sources do the same toggle; with no view model the click is ignored.
        switch (sourceId) {
            case 1: {
                final var viewModelRootClickCallbackAndroidViewViewOnClickListener = viewModel;
                if (viewModelRootClickCallbackAndroidViewViewOnClickListener != null)
                    viewModelRootClickCallbackAndroidViewViewOnClickListener.onPlaybackToggle();
                break;
            }
            case 2: {
                final var viewModelPlayClickCallbackAndroidViewViewOnClickListener = viewModel;
                if (viewModelPlayClickCallbackAndroidViewViewOnClickListener != null)
                    viewModelPlayClickCallbackAndroidViewViewOnClickListener.onPlaybackToggle();
                break;
            }
        }
    }
}
