/*
 * Keeps one podcast row's views in step with a PodcastViewModel and sends four click sources back
 * to it. Setters and LiveData change callbacks only set bits in mDirtyFlags under the object lock
 * and ask for a rebind. executeBindings later takes a copy of those bits, clears them, and rereads
 * only the LiveData the bits name. It re-registers each observer in its numbered slot and then
 * writes the matching views. The constructor's invalidateAll schedules a full rebind, which is the
 * only pass that attaches the click listeners, and each click reads whichever view model is
 * current when it happens.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.PodcastViewModel;
import app.player6.DownloadController;
import app.progress.ProgressBindingAdapter;
import app.resources.BR;
import app.resources.DrawableIds;
import app.ui4.ViewBindingsKt;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

/**
 * Binds a downloadable podcast row. Six LiveData slots (0 to 5) map to dirty bits 0x1 to 0x20,
 * 0x40 marks a new view model and 0x80 a full rebind.
 */
public class RowListenBackBindingImpl extends RowListenBackBinding implements ClickCallback {
    /**
     * All bits start set, so the row counts as pending until its first executeBindings.
     */
    public long mDirtyFlags = -1L;

    // views
    public final RelativeLayout lytPlayItem;
    /**
     * Slots 0 and 9 are not passed to the base constructor, so this class keeps the root layout
     * and this progress panel itself.
     */
    public final AIMHorizontalProgressPanel progressBar;


    // callbacks
    public final ClickListenerAdapter mCallback220;

    /**
     * Each adapter holds this binding and a fixed id, and forwards clicks to
     * _internalCallbackOnClick with that id.
     */
    public final ClickListenerAdapter mCallback222;

    public final ClickListenerAdapter mCallback221;

    public final ClickListenerAdapter mCallback219;

    @Override
    public final void setViewModel(final PodcastViewModel value) {
        // The field is assigned before the flag is set, so a pass started by the flag always sees
        // the new model.
        this.viewModel = value;

        // 64 is 0x40, which every section mask in executeBindings includes (0xc1, 0xc6, 0xc8,
        // 0xd0, 0xe0). A new model therefore rereads all six sources.
        synchronized(this) {
            // set notify flags
            mDirtyFlags |= 64;
        }
        // Lets anything observing this binding's viewModel property see the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only real pending work can make this true, because executeBindings sets the branch
            // bits on its local copy and never on the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public RowListenBackBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 10 views, indices 0 to 9, from the layout's binding tags, with no include or id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, null));
    }

    private RowListenBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the view type at that layout index, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, (ImageButton) bindings[4], (ImageButton) bindings[3], (ImageView) bindings[2],
                (FrameLayout) bindings[8], (FrameLayout) bindings[1], (AimTextView) bindings[6],
                (AimTextView) bindings[7], (AimTextView) bindings[5]);
        // bind views

        this.btnDownload.setTag(null);

        this.btnOptions.setTag(null);

        this.imgThumbnail.setTag(null);

        this.lytProgress.setTag(null);

        this.lytThumbnail.setTag(null);

        this.lytPlayItem = (RelativeLayout) bindings[0];
        this.lytPlayItem.setTag(null);

        this.progressBar = (AIMHorizontalProgressPanel) bindings[9];
        this.progressBar.setTag(null);

        this.txtDateDuration.setTag(null);

        this.txtSeries.setTag(null);

        this.txtTitle.setTag(null);

        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);

        // bind callbacks
        mCallback220 = new ClickListenerAdapter(this, 2);
        // The ids 1 to 4 must match the cases in _internalCallbackOnClick: 1 plays, 2 toggles
        // playback, 3 opens options and 4 downloads or deletes.
        mCallback222 = new ClickListenerAdapter(this, 4);
        mCallback221 = new ClickListenerAdapter(this, 3);
        mCallback219 = new ClickListenerAdapter(this, 1);

        // Sets 0x80, which every section mask includes and which is the only bit that attaches
        // listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR. Any pending bits are replaced, which loses nothing
            // because 0x80 already selects every section.
            mDirtyFlags = 0x80L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
            return true;
        }
        return false;
    }

    // change listener
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each localFieldId is the slot number passed to updateLiveDataRegistration in
        // executeBindings, and it selects which dirty bit gets set.
        switch (localFieldId) {
            // Slot 0 is series and maps to 0x1. Slot 1 progress maps to 0x2, 2 downloaded to 0x4,
            // 3 imageUrl to 0x8, 4 title to 0x10 and 5 dateDuration to 0x20.
            case 0 :
                return onChangeViewModelSeries((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPlayableItemVMProgress((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPlayableItemVMDownloaded((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelDateDuration((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSeries(final MutableLiveData liveData, final int fieldId) {
        // A LiveData change always arrives as BR._all. Returning true tells the base class to
        // schedule a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is read by masks 0xc2 and 0xc6, so it only recomputes progress, along with the
     * lookup of the playable item.
     */
    private boolean onChangeViewModelPlayableItemVMProgress(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayableItemVMDownloaded(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateDuration(final MutableLiveData liveData, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // set notify flags
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }


    // event callbacks

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View callbackArg) {
        // Ids other than 1 to 4 fall through, and the click does nothing.
        switch (sourceId) {
            case 1: {
                // view model method OnPlay
                PodcastViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onPlay();
                }
                break;
            }
            case 2: {
                // view model method OnPlaybackToggle
                PodcastViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onPlaybackToggle();
                }
                break;
            }
            case 3: {
                // view model method OnOptions
                PodcastViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    viewModel.onOptions();
                }
                break;
            }
            case 4: {
                // view model method DownloadOrDelete
                PodcastViewModel viewModel = this.viewModel;

                if (viewModel != null) {
                    DownloadController playableItemVM = viewModel.getPlayableItemVM();

                    // The download/delete click is dropped if either the view model or its
                    // playable item is null.
                    if (playableItemVM != null) {
                        playableItemVM.downloadOrDelete();
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts at a default and is written to a view only under the same mask that
        // computed it, so a default is never applied when its section was skipped.
        int viewModelPlayableItemVMProgressViewVISIBLEViewGONE = 0;

        int viewModelPlayableItemVMProgress = 0;

        Drawable viewModelPlayableItemVMDownloadedBtnDownloadAndroidGraphicsDrawableDrawableNull = null;

        boolean viewModelPlayableItemVMDownloadedBoolean = false;

        // The model is read once, so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        final PodcastViewModel viewModel = this.viewModel;

        // binding expression values
        String viewModelSeries = null;
        MutableLiveData viewModelSeriesLiveData = null;
        String viewModelImageUrl = null;
        MutableLiveData viewModelImageUrlLiveData = null;
        String viewModelDateDuration = null;
        MutableLiveData viewModelDateDurationLiveData = null;
        String viewModelTitle = null;
        MutableLiveData viewModelTitleLiveData = null;


        // viewModel.series
        if ((dirtyFlags & 0xc1L) != 0) {
            if (viewModel != null) {
                // viewModel.series
                viewModelSeriesLiveData = viewModel.getSeries();
            }
            // The slot is registered even when the LiveData is null, which drops the observer on
            // an old model's series.
            updateLiveDataRegistration(0, viewModelSeriesLiveData);
            if (viewModelSeriesLiveData != null) {
                viewModelSeries = (String) viewModelSeriesLiveData.getValue();
            }
        }

        // 0xc6 joins the progress and downloaded masks, so the playable item is looked up once for
        // both.
        if ((dirtyFlags & 0xc6L) != 0) {
            // With no model or no playable item, both inner sections fall back to 0 progress and
            // not-downloaded.
            final BellaVexPlayableItemVM viewModelPlayableItemVM = viewModel != null ? viewModel.getPlayableItemVM() : null;

            // viewModel.playableItemVM.progress
            if ((dirtyFlags & 0xc2L) != 0) {
                final MutableLiveData viewModelPlayableItemVMProgressLiveData = viewModelPlayableItemVM != null ? viewModelPlayableItemVM.getProgress() : null;
                updateLiveDataRegistration(1, viewModelPlayableItemVMProgressLiveData);
                // A missing or null progress unboxes to 0, which hides the progress layout.
                viewModelPlayableItemVMProgress = safeUnbox(viewModelPlayableItemVMProgressLiveData != null ? (Integer) viewModelPlayableItemVMProgressLiveData.getValue() : null);
                // For example, 35 gives true and VISIBLE, while 0 or any negative value gives
                // false and GONE.
                final boolean viewModelPlayableItemVMProgressInt0 = viewModelPlayableItemVMProgress > 0;
                // Bits 1024/2048 and 256/512 record the branch taken. No mask tested below
                // includes them.
                dirtyFlags |= (viewModelPlayableItemVMProgressInt0 ? 2048 : 1024);
                viewModelPlayableItemVMProgressViewVISIBLEViewGONE = viewModelPlayableItemVMProgressInt0 ? View.VISIBLE : View.GONE;
            }
            // viewModel.playableItemVM.downloaded
            if ((dirtyFlags & 0xc4L) != 0) {
                final MutableLiveData viewModelPlayableItemVMDownloadedLiveData = viewModelPlayableItemVM != null ? viewModelPlayableItemVM.getDownloaded() : null;
                // Slot 2 must match case 2 in onFieldChange, or a downloaded change would set the
                // wrong bit.
                updateLiveDataRegistration(2, viewModelPlayableItemVMDownloadedLiveData);
                final boolean viewModelPlayableItemVMDownloaded = safeUnbox(viewModelPlayableItemVMDownloadedLiveData != null ? (Boolean) viewModelPlayableItemVMDownloadedLiveData.getValue() : null);
                viewModelPlayableItemVMDownloadedBoolean = viewModelPlayableItemVMDownloaded;
                dirtyFlags |= (viewModelPlayableItemVMDownloadedBoolean ? 512 : 256);
                // A null or missing downloaded value counts as false and shows the inactive icon.
                viewModelPlayableItemVMDownloadedBtnDownloadAndroidGraphicsDrawableDrawableNull = viewModelPlayableItemVMDownloaded ? AppCompatResources.getDrawable(btnDownload.getContext(), DrawableIds.ic_download_active) : AppCompatResources.getDrawable(btnDownload.getContext(), DrawableIds.ic_download_inactive);
            }
        }
        // viewModel.imageUrl
        if ((dirtyFlags & 0xc8L) != 0) {
            if (viewModel != null) {
                // viewModel.imageUrl
                viewModelImageUrlLiveData = viewModel.getImageUrl();
            }
            updateLiveDataRegistration(3, viewModelImageUrlLiveData);
            if (viewModelImageUrlLiveData != null) {
                viewModelImageUrl = (String) viewModelImageUrlLiveData.getValue();
            }
        }
        // viewModel.title
        if ((dirtyFlags & 0xd0L) != 0) {
            if (viewModel != null) {
                // viewModel.title
                viewModelTitleLiveData = viewModel.getTitle();
            }
            updateLiveDataRegistration(4, viewModelTitleLiveData);
            if (viewModelTitleLiveData != null) {
                viewModelTitle = (String) viewModelTitleLiveData.getValue();
            }
        }
        // viewModel.dateDuration
        if ((dirtyFlags & 0xe0L) != 0) {
            if (viewModel != null) {
                // viewModel.dateDuration
                viewModelDateDurationLiveData = viewModel.getDateDuration();
            }
            updateLiveDataRegistration(5, viewModelDateDurationLiveData);
            if (viewModelDateDurationLiveData != null) {
                viewModelDateDuration = (String) viewModelDateDurationLiveData.getValue();
            }
        }

        // set ui
        if ((dirtyFlags & 0xc4L) != 0) {
            // The drawable is set only when the downloaded section ran, because only then does the
            // local hold a chosen icon.
            this.btnDownload.setImageDrawable(viewModelPlayableItemVMDownloadedBtnDownloadAndroidGraphicsDrawableDrawableNull);
        }
        // listeners
        if ((dirtyFlags & 0x80L) != 0) {
            // Listeners read this.viewModel at click time, so they are attached once on a full
            // rebind and not again when the model changes.
            this.btnDownload.setOnClickListener(this.mCallback222);
            this.btnOptions.setOnClickListener(this.mCallback221);
            this.lytThumbnail.setOnClickListener(this.mCallback220);
            this.lytPlayItem.setOnClickListener(this.mCallback219);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // A null URL is still passed through when there is no model or no imageUrl LiveData.
            ViewBindingsKt.setRoundedImage(this.imgThumbnail, viewModelImageUrl);
        }
        // The progress container is shown only when progress is above 0. For example, 0 gives GONE
        // and 35 gives VISIBLE with the bar set to 35.
        if ((dirtyFlags & 0xc2L) != 0) {
            // Visibility and bar value are updated together from the same progress value, so the
            // bar is never shown with a stale number.
            this.lytProgress.setVisibility(viewModelPlayableItemVMProgressViewVISIBLEViewGONE);
            ProgressBindingAdapter.setProgress(this.progressBar, viewModelPlayableItemVMProgress);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged. A
            // null value clears the text.
            TextViewBindingAdapter.setText(this.txtDateDuration, viewModelDateDuration);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Worked case: a series change sets 0x1, executeBindings sees 0x1, only masks
            // containing 0x1 match, and only txtSeries is rewritten.
            TextViewBindingAdapter.setText(this.txtSeries, viewModelSeries);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Title is applied last. As in the other text steps, it is written only when 0x10,
            // 0x40 or 0x80 was set.
            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitle);
        }
    }
}
