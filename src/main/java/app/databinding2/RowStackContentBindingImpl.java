/*
 * Maps the row's eleven views, observes up to twelve LiveData values on a PodcastDetailVM and its
 * nested playable item model, and writes them to the buttons, thumbnail, progress bar and texts.
 * Observers call onFieldChange, which routes by local field id to a handler that ORs the matching
 * bit (id n sets 1 << n) under the instance lock. setViewModel adds bit 12 and invalidateAll sets
 * only bit 13, each then requesting a rebind. executeBindings takes and clears the flags, re-reads
 * only the sources whose masks meet them, and adds local branch bits so the player-state,
 * can-pause and show-progress reads happen only when needed. Four click adapters route by id to
 * _internalCallbackOnClick, which reads the current view model at click time.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.BR;
import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.item.detail.PodcastDetailVM;
import app.item.detail.BasePlayableItemVM;
import app.player6.PlayerViewModel;
import app.progress.ProgressBindingAdapter;
import app.resources.AppResources;

import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

/**
 * Binds a playable item row. Twelve LiveData slots, bits 0 to 11, drive the download button, the
 * play/options button, the progress bar and the texts.
 */
public class RowStackContentBindingImpl extends StackContentRowBinding implements ClickCallback {

    /**
     * Asks mapBindings for 11 slots, one above objArr[10], the highest index the private
     * constructor reads; no include or view-id tables are passed.
     */
    public RowStackContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 11, null, null));
    }

    private RowStackContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The casts must follow the parent constructor's parameter order; slots 0 and 10 are not
        // passed up but kept in this class.
        super(bindingComponent, view, (ImageButton) objArr[4], (ImageButton) objArr[3], (ImageView) objArr[2], (FrameLayout) objArr[9], (FrameLayout) objArr[1], (AimTextView) objArr[7], (AimTextView) objArr[6], (AimTextView) objArr[8], (AimTextView) objArr[5]);
        // Tags are cleared only after the parent has stored each view; rootLayout and
        // progressPanel are assigned here and cleared right after.
        btnDownload.setTag((Object) null);
        btnOptions.setTag((Object) null);
        imgThumbnail.setTag((Object) null);
        lytProgress.setTag((Object) null);
        lytThumbnail.setTag((Object) null);
        rootLayout = (RelativeLayout) objArr[0];
        rootLayout.setTag((Object) null);
        progressPanel = (AIMHorizontalProgressPanel) objArr[10];
        progressPanel.setTag((Object) null);
        txtDateDuration.setTag((Object) null);
        txtExplicit.setTag((Object) null);
        txtSeries.setTag((Object) null);
        txtTitle.setTag((Object) null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Click ids: 1 root and 2 thumbnail both toggle playback, 3 options, 4 download/delete via
        // the nested playable item model.
        thumbnailClickListener = new ClickListenerAdapter(this, 2);
        rootClickListener = new ClickListenerAdapter(this, 1);
        optionsClickListener = new ClickListenerAdapter(this, 3);
        downloadClickListener = new ClickListenerAdapter(this, 4);
        // Runs last, after all four adapters exist, because the first pass attaches them; it
        // replaces the initial -1 with bit 13 alone.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {

        // The id is the one each ClickListenerAdapter was built with; the view argument is not
        // used.
        switch(i) {
            case 3: {
                // Each case reads the field once into a local, so the null check and the call use
                // the same model even if setViewModel runs in between.
                PodcastDetailVM podcastDetailVM = viewModel;
                if (podcastDetailVM != null) {
                    podcastDetailVM.onOptionsOrPlayer();
                }
                return;
            }
            case 2 : {
                PodcastDetailVM podcastDetailVM = viewModel;
                if (podcastDetailVM != null) {
                    podcastDetailVM.onPlaybackToggle();
                }
                return;

            }
            case 1 : {
                PodcastDetailVM podcastDetailVM = viewModel;
                if (podcastDetailVM != null) {
                    podcastDetailVM.onPlaybackToggle();
                }
                return;

            }
            case 4 : {
                // Both the view model and its playableItemVM may be null; either one makes the
                // click a no-op.
                BasePlayableItemVM basePlayableItemVM = viewModel;
                if (basePlayableItemVM != null) {
                    // The model is read through its BasePlayableItemVM type, which provides
                    // getPlayableItemVM; the nested model is looked up on every click, not cached.
                    BellaVexPlayableItemVM bellaVexPlayableItemVM = basePlayableItemVM.getPlayableItemVM();
                    if (bellaVexPlayableItemVM != null) {
                        bellaVexPlayableItemVM.downloadDelete();
                    }
                }
                return;
            }
            // Ids other than 1 to 4 return without effect.
            default : {
                return;
            }
        }
    }

    /**
     * Slot 0, the row root, kept in this class rather than the parent; it receives click id 1.
     */
    public final RelativeLayout rootLayout;
    public final ClickListenerAdapter thumbnailClickListener;
    /**
     * Slot 10; its progress comes only from downloadProgress, written when bit 7, 12 or 13 is set.
     */
    public final AIMHorizontalProgressPanel progressPanel;
    /**
     * Starts with all bits set; the constructor's invalidateAll overwrites it with 8192. Read and
     * written only under this instance's lock.
     */
    public long dirtyFlags = -1;
    /**
     * All four adapters are attached only in a pass where bit 13 is set, that is after
     * invalidateAll.
     */
    public final ClickListenerAdapter rootClickListener;
    public final ClickListenerAdapter optionsClickListener;
    public final ClickListenerAdapter downloadClickListener;

    /**
     * Also true right after construction, since invalidateAll leaves bit 13 set until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is bit 13, the full-rebind bit that every update mask (0x3xxx) includes.
            dirtyFlags = 8192l;
        }
        // Called outside the lock, after the flag write, so the scheduled pass sees bit 13.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id equals the bit its handler sets, e.g. id 7, download progress, sets
        // 128 = 1 << 7; the ids must agree with the updateLiveDataRegistration calls in
        // executeBindings. Unknown ids return false.
        switch (localFieldId) {
            case 7 :
                return onChangePlayableItemVMDownloadProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangePlayableItemVMCanPause((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelHideButton((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 9 :
                return onChangePlayableItemVMPlayerState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelSubTitle1((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelShowDownloadProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelExplicit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 0 :
                return onChangePlayableItemVMDownloaded((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelPlayVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 10 :
                return onChangeViewModelSubTitle2((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler here follows one pattern: only BR._all counts as a change, which ORs the
     * handler's bit under the lock and returns true; any other field id returns false and leaves
     * the flags alone. The LiveData argument is not read.
     */
    private boolean onChangePlayableItemVMDownloadProgress(androidx.lifecycle.MutableLiveData viewModelPlayableItemVMDownloadProgress, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 5 is in 0x3228, so a canPause change re-reads play visibility and player state; the
     * can-pause value itself is read only when the state is PLAYING.
     */
    private boolean onChangePlayableItemVMCanPause(androidx.lifecycle.MutableLiveData viewModelPlayableItemVMCanPause, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelHideButton(androidx.lifecycle.MutableLiveData viewModelHideButton, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Bit 9 also sits in 0x3228, so a state change re-evaluates play visibility and then the
     * options icon.
     */
    private boolean onChangePlayableItemVMPlayerState(androidx.lifecycle.MutableLiveData viewModelPlayableItemVMPlayerState, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 512;
        }
        return true;
    }

    private boolean onChangeViewModelSubTitle1(androidx.lifecycle.MutableLiveData viewModelSubTitle1, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 6 is in 0x30c1 and 0x30c0, so a change re-reads download progress and rewrites
     * lytProgress visibility; the flag's value is read only while progress is positive.
     */
    private boolean onChangeViewModelShowDownloadProgress(androidx.lifecycle.MutableLiveData viewModelShowDownloadProgress, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData viewModelImageUrl, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelExplicit(androidx.lifecycle.MutableLiveData viewModelExplicit, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 0 is in 0x30c1 and 0x3001, so only the download icon is recomputed and rewritten.
     */
    private boolean onChangePlayableItemVMDownloaded(androidx.lifecycle.MutableLiveData viewModelPlayableItemVMDownloaded, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPlayVisible(androidx.lifecycle.MutableLiveData viewModelPlayVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 10 drives only txtSeries, through mask 0x3400.
     */
    private boolean onChangeViewModelSubTitle2(androidx.lifecycle.MutableLiveData viewModelSubTitle2, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A value that
     * is not a PodcastDetailVM fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PodcastDetailVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PodcastDetailVM viewModel) {
        // Bit 12 is in every update mask, so the next pass re-reads each source from the new
        // model, and each updateLiveDataRegistration call moves its observer to the new LiveData
        // or drops it when the model is null.
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 12 (4096): view model replaced.
            dirtyFlags |= 4096;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    // Dirty bits 0-11 track the observed LiveData fields, bit 12 the view model, bit 13 a full rebind.
    @Override
    public void executeBindings() {
        // Flags are taken and zeroed in one locked step, so bits set by observers during this pass
        // stay for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // One read of the field, so the whole pass works on the same model even if setViewModel
        // runs concurrently.
        PodcastDetailVM viewModel = this.viewModel;
        int btnOptionsVisibility;
        String viewModelImageUrlGet;
        boolean viewModelPlayVisibleGet;
        int txtExplicitVisibility;
        boolean hasDownloadProgress;
        int downloadProgress;
        String viewModelTitleGet;
        Drawable btnDownloadDrawable;
        PlayerViewModel playerItem;
        String viewModelSubTitle2Get;
        String viewModelSubTitle1Get;

        // 0x3fff covers all tracked bits 0 to 13; if none is set every value keeps its default.
        if ((dirtyFlags & 0x3fffL) != 0) {
            BellaVexPlayableItemVM viewModelPlayableItemVM;
            // 0x30c1 is downloaded (bit 0), show-download-progress (bit 6), download progress (bit
            // 7) and bits 12/13, all of which need the nested playableItemVM.
            if ((dirtyFlags & 0x30c1L) != 0) {
                viewModelPlayableItemVM = viewModel != null ? viewModel.getPlayableItemVM() : null;
                // Download icon: recomputed on bit 0, 12 or 13, and registered as local field id 0
                // to match case 0 in onFieldChange.
                long downloadedFlags = dirtyFlags & 0x3001L;
                if (downloadedFlags != 0) {
                    androidx.lifecycle.MutableLiveData viewModelPlayableItemVMDownloaded = viewModelPlayableItemVM != null ? viewModelPlayableItemVM.getDownloaded() : null;
                    updateLiveDataRegistration(0, viewModelPlayableItemVMDownloaded);
                    // A null LiveData or null value unboxes to false, so a missing model shows the
                    // inactive download icon.
                    boolean viewModelPlayableItemVMDownloadedGet = ViewDataBinding.safeUnbox(viewModelPlayableItemVMDownloaded != null ? (Boolean) viewModelPlayableItemVMDownloaded.getValue() : null);
                    if (downloadedFlags != 0) {
                        // Bits 16 and above only record which branch was taken; they are local and
                        // never stored back into the field.
                        dirtyFlags |= viewModelPlayableItemVMDownloadedGet ? 131072L : 65536L;
                    }
                    if (viewModelPlayableItemVMDownloadedGet) {
                        // AppResources resolves each drawable with the button's own context.
                        btnDownloadDrawable = AppResources.getDrawable(btnDownload.getContext(), R.drawable.ic_download_active);
                    }
                    else {
                        btnDownloadDrawable = AppResources.getDrawable(btnDownload.getContext(), R.drawable.ic_download_inactive);
                    }
                }
                else {
                    btnDownloadDrawable = null;
                }
                // Progress read: bits 6, 7, 12 and 13. Bit 6 is included because the bar's
                // visibility needs the progress again when showDownloadProgress changes.
                long downloadProgressFlags = dirtyFlags & 0x30c0L;
                if (downloadProgressFlags != 0) {
                    androidx.lifecycle.MutableLiveData viewModelPlayableItemVMDownloadProgress = viewModelPlayableItemVM != null ? viewModelPlayableItemVM.getDownloadProgress() : null;
                    updateLiveDataRegistration(7, viewModelPlayableItemVMDownloadProgress);
                    // The Float is unboxed (null becomes 0) and cast to int, which truncates: 0.7
                    // becomes 0 and hides the bar, 42.9 becomes 42.
                    downloadProgress = (int) ViewDataBinding.safeUnbox(viewModelPlayableItemVMDownloadProgress != null ? (Float) viewModelPlayableItemVMDownloadProgress.getValue() : null);
                    // Zero or a negative progress counts as no download in progress, and the bar
                    // is hidden regardless of showDownloadProgress.
                    hasDownloadProgress = downloadProgress > 0;
                    if (downloadProgressFlags != 0) {
                        if (hasDownloadProgress) {
                            // Bit 23 (0x800000) gates the later read of showDownloadProgress, so
                            // that LiveData is observed only while progress is positive.
                            dirtyFlags |= 0x800000L;
                        }
                        else {
                            dirtyFlags |= 0x400000L;
                        }
                    }
                }
                else {
                    // Default for a pass that only touched bit 0; lytProgress and progressPanel
                    // are not written then, since their masks exclude bit 0.
                    downloadProgress = 0;
                    hasDownloadProgress = false;
                }
            }
            else {
                // None of bits 0, 6, 7, 12 or 13 is set, so no nested value is needed; playerItem
                // starts null and is fetched again below only if the player-state branch runs.
                viewModelPlayableItemVM = null;
                btnDownloadDrawable = null;
                downloadProgress = 0;
                hasDownloadProgress = false;
            }
            // Title, bits 1, 12 and 13; a null model or LiveData yields null text.
            if ((dirtyFlags & 0x3002L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelTitle = viewModel != null ? viewModel.getTitle() : null;
                updateLiveDataRegistration(1, viewModelTitle);
                viewModelTitleGet = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
            }
            else {
                viewModelTitleGet = null;
            }
            // subTitle1 is later written to txtDateDuration.
            if ((dirtyFlags & 0x3004L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSubTitle1 = viewModel != null ? viewModel.getSubTitle1() : null;
                updateLiveDataRegistration(2, viewModelSubTitle1);
                viewModelSubTitle1Get = viewModelSubTitle1 != null ? (String) viewModelSubTitle1.getValue() : null;
            }
            else {
                viewModelSubTitle1Get = null;
            }
            // 0x3228 is play-visible (bit 3), can-pause (bit 5), player state (bit 9) and bits
            // 12/13.
            long playVisibleFlags = dirtyFlags & 0x3228L;
            if (playVisibleFlags != 0) {
                androidx.lifecycle.MutableLiveData viewModelPlayVisible = viewModel != null ? viewModel.getPlayVisible() : null;
                // Registered as id 3 whenever any bit of its mask is set, even when only bit 5 or
                // 9 changed.
                updateLiveDataRegistration(3, viewModelPlayVisible);
                viewModelPlayVisibleGet = ViewDataBinding.safeUnbox(viewModelPlayVisible != null ? (Boolean) viewModelPlayVisible.getValue() : null);
                if (playVisibleFlags != 0) {
                    if (viewModelPlayVisibleGet) {
                        // Bit 19 (0x80000) gates the player-state read, so player state is
                        // observed only while play is visible.
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            }
            else {
                viewModelPlayVisibleGet = false;
            }
            long explicitFlags = dirtyFlags & 0x3010L;
            if (explicitFlags != 0) {
                // The explicit flag comes from isExplicit(); null counts as false, which hides
                // txtExplicit.
                androidx.lifecycle.MutableLiveData viewModelExplicit = viewModel != null ? viewModel.isExplicit() : null;
                updateLiveDataRegistration(4, viewModelExplicit);
                boolean viewModelExplicitGet = ViewDataBinding.safeUnbox(viewModelExplicit != null ? (Boolean) viewModelExplicit.getValue() : null);
                if (explicitFlags != 0) {
                    dirtyFlags |= viewModelExplicitGet ? 32768L : 16384L;
                }
                if (!viewModelExplicitGet) {
                    txtExplicitVisibility = View.GONE;
                }
                else {
                    txtExplicitVisibility = View.VISIBLE;
                }
            }
            else {
                // 0 equals View.VISIBLE, but this default is only used when txtExplicit is not
                // updated.
                txtExplicitVisibility = 0;
            }
            // Thumbnail URL, bits 8, 12 and 13; it is passed to setImage as is, including null.
            if ((dirtyFlags & 0x3100L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                updateLiveDataRegistration(8, viewModelImageUrl);
                viewModelImageUrlGet = viewModelImageUrl != null ? (String) viewModelImageUrl.getValue() : null;
            }
            else {
                viewModelImageUrlGet = null;
            }
            // subTitle2 is later written to txtSeries.
            if ((dirtyFlags & 0x3400L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSubTitle2 = viewModel != null ? viewModel.getSubTitle2() : null;
                updateLiveDataRegistration(10, viewModelSubTitle2);
                viewModelSubTitle2Get = viewModelSubTitle2 != null ? (String) viewModelSubTitle2.getValue() : null;
            }
            else {
                viewModelSubTitle2Get = null;
            }
            long hideButtonFlags = dirtyFlags & 0x3800L;
            if (hideButtonFlags != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideButton = viewModel != null ? viewModel.getHideButton() : null;
                updateLiveDataRegistration(11, viewModelHideButton);
                boolean viewModelHideButtonGet = ViewDataBinding.safeUnbox(viewModelHideButton != null ? (Boolean) viewModelHideButton.getValue() : null);
                // hideButton true removes the options button from layout; false or null keeps it
                // visible.
                btnOptionsVisibility = viewModelHideButtonGet ? View.GONE : View.VISIBLE;
                // Bits 29 and 28 only record which branch was taken.
                dirtyFlags = hideButtonFlags != 0 ? dirtyFlags | (viewModelHideButtonGet ? 536870912L : 268435456L) : dirtyFlags;
                // playerItem carries the nested model forward in both branches so the can-pause
                // read below can use it.
                playerItem = viewModelPlayableItemVM;
            }
            else {
                playerItem = viewModelPlayableItemVM;
                btnOptionsVisibility = 0;
            }
        }
        else {
            // Without any of bits 0 to 13, nothing below writes a view: each write mask or branch
            // bit depends on one of them.
            btnOptionsVisibility = 0;
            viewModelSubTitle1Get = null;
            viewModelSubTitle2Get = null;
            playerItem = null;
            btnDownloadDrawable = null;
            viewModelTitleGet = null;
            downloadProgress = 0;
            hasDownloadProgress = false;
            txtExplicitVisibility = 0;
            viewModelPlayVisibleGet = false;
            viewModelImageUrlGet = null;
        }

        boolean isPlaying;
        boolean showDownloadProgress;
        // 0x880000 is bit 19 (play visible) or bit 23 (positive progress); a pass with neither
        // skips both the player-state and the show-progress reads.
        if ((dirtyFlags & 0x880000L) != 0) {
            long playerStateFlags = dirtyFlags & 0x80000L;
            if (playerStateFlags != 0) {
                if (viewModel != null) {
                    // Re-read the nested model here, because playerItem is only assigned in the
                    // earlier block when a 0x3fff bit was set.
                    playerItem = viewModel.getPlayableItemVM();
                }
                androidx.lifecycle.MutableLiveData viewModelPlayableItemVMPlayerState = playerItem != null ? playerItem.getPlayerState() : null;
                // Local field id 9, matching case 9 in onFieldChange.
                updateLiveDataRegistration(9, viewModelPlayableItemVMPlayerState);
                // Only PLAYING counts as playing; a null state or any other state shows the play
                // icon.
                isPlaying = (viewModelPlayableItemVMPlayerState != null ? (AIMPlayerEvent.PlaybackState) viewModelPlayableItemVMPlayerState.getValue() : null)
                        == AIMPlayerEvent.PlaybackState.PLAYING;
                if (playerStateFlags != 0) {
                    if (isPlaying) {
                        // Bit 27 (0x8000000) gates the can-pause read, so canPause is observed
                        // only while playing.
                        dirtyFlags |= 0x8000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            }
            else {
                isPlaying = false;
            }
            // Bit 23 is set only when progress is positive, so showDownloadProgress is read, from
            // isPodcast() as id 6, only then.
            if ((dirtyFlags & 0x800000L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelShowDownloadProgress = viewModel != null ? viewModel.isPodcast() : null;
                updateLiveDataRegistration(6, viewModelShowDownloadProgress);
                showDownloadProgress = ViewDataBinding.safeUnbox(viewModelShowDownloadProgress != null ? (Boolean) viewModelShowDownloadProgress.getValue() : null);
            }
            else {
                showDownloadProgress = false;
            }
        }
        else {
            showDownloadProgress = false;
            isPlaying = false;
        }

        // Same mask as the progress read, so hasDownloadProgress is current whenever visibility is
        // computed here.
        long progressFlags = dirtyFlags & 0x30c0L;
        int lytProgressVisibility;
        if (progressFlags != 0) {
            // The bar needs both a positive progress and showDownloadProgress; e.g. progress 40
            // with show false stays GONE.
            if (!hasDownloadProgress) {
                showDownloadProgress = false;
            }
            if (progressFlags != 0) {
                // Bits 25 and 24 only record which branch was taken.
                dirtyFlags |= showDownloadProgress ? 33554432L : 16777216L;
            }
            lytProgressVisibility = showDownloadProgress ? View.VISIBLE : View.GONE;
        }
        else {
            // This default is not used, since lytProgress is written only under the same mask.
            lytProgressVisibility = 0;
        }

        // E.g. play visible, state PLAYING, canPause false: bits 19 and 27 are set, the stop icon
        // is chosen, the not-playing check leaves it, and visible play keeps it.
        long canPauseFlags = dirtyFlags & 0x8000000L;
        Drawable btnOptionsDrawable;
        if (canPauseFlags != 0) {
            // playerItem is the nested model from this pass's earlier reads, or the one re-fetched
            // in the player-state branch.
            androidx.lifecycle.MutableLiveData viewModelPlayableItemVMCanPause = playerItem != null ? playerItem.getCanPause() : null;
            updateLiveDataRegistration(5, viewModelPlayableItemVMCanPause);
            boolean viewModelPlayableItemVMCanPauseGet = ViewDataBinding.safeUnbox(viewModelPlayableItemVMCanPause != null ? (Boolean) viewModelPlayableItemVMCanPause.getValue() : null);
            if (canPauseFlags != 0) {
                dirtyFlags |= viewModelPlayableItemVMCanPauseGet ? 2097152L : 1048576L;
            }
            if (viewModelPlayableItemVMCanPauseGet) {
                btnOptionsDrawable = AppResources.getDrawable(btnOptions.getContext(), R.drawable.ic_pause_stack);
            }
            else {
                btnOptionsDrawable = AppResources.getDrawable(btnOptions.getContext(), R.drawable.ic_stop_stack);
            }
        }
        else {
            btnOptionsDrawable = null;
        }
        // Icon rule while play is visible: playing gives pause or stop depending on canPause; not
        // playing gives play.
        if ((dirtyFlags & 0x80000L) != 0) {
            if (!isPlaying) {
                btnOptionsDrawable = AppResources.getDrawable(btnOptions.getContext(), R.drawable.ic_play_stack);
            }
        }
        else {
            // When play is not visible this clears the icon, and the check below then sets the
            // more-menu icon.
            btnOptionsDrawable = null;
        }
        long optionsFlags = dirtyFlags & 0x3228L;
        if (optionsFlags != 0) {
            // When play is hidden the options button always shows the more-menu icon, overriding
            // any player icon.
            if (!viewModelPlayVisibleGet) {
                btnOptionsDrawable = AppResources.getDrawable(btnOptions.getContext(), R.drawable.button_moremenu_shadow);
            }
        }
        else {
            // No input of the icon changed, so the options image is not written below.
            btnOptionsDrawable = null;
        }

        // Listeners are attached only on a full rebind; they never change afterwards.
        if ((dirtyFlags & 0x2000L) != 0) {
            btnDownload.setOnClickListener(downloadClickListener);
            btnOptions.setOnClickListener(optionsClickListener);
            lytThumbnail.setOnClickListener(thumbnailClickListener);
            rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The drawable was computed under this same mask, so it is never the null default
            // here.
            btnDownload.setImageDrawable(btnDownloadDrawable);
        }
        // The options icon is written only when one of its inputs changed, so unrelated updates
        // leave it in place.
        if (optionsFlags != 0) {
            btnOptions.setImageDrawable(btnOptionsDrawable);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // Same mask as the hideButton read, so the GONE or VISIBLE value is fresh.
            btnOptions.setVisibility(btnOptionsVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            app.ui4.ViewBindingsKt.setImage(imgThumbnail, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0x30c0L) != 0) {
            lytProgress.setVisibility(lytProgressVisibility);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // Mask 0x3080 omits bit 6: the bar's progress depends only on the progress value, not
            // on whether the bar is shown.
            ProgressBindingAdapter.setProgress(progressPanel, downloadProgress);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(txtDateDuration, viewModelSubTitle1Get);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            txtExplicit.setVisibility(txtExplicitVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(txtSeries, viewModelSubTitle2Get);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(txtTitle, viewModelTitleGet);
        }
    }
}
