package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.home.viewmodel.PodcastViewModel;
import app.progress.ProgressBindingAdapter;
import app.resources.DataBindingIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import app.ui4.ViewBindingsKt;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

/**
 * Binding for a downloaded podcast row. It keeps the row's views in step with a PodcastViewModel
 * and sends the three button clicks back to it.
 */
public class RowPodcastBindingImpl extends RowPodcastBinding
        implements ClickCallback {

    /**
     * Views that have an id but no bound expression. They are still looked up so the base class
     * can hold them; lytThumbnail goes to binding slot 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.lytThumbnail, 10);
    }

    /**
     * Dirty bits are per source: 0x1 series, 0x2 downloadState, 0x4 title, 0x8 explicit, 0x10
     * loadProgress, 0x20 imageUrl, 0x40 hideItem, 0x80 dateDuration, 0x100 viewModel, 0x200 full
     * rebind. Starting at -1 makes hasPendingBindings true before the first b() run.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final AIMHorizontalProgressPanel progressPanel;
    public final ClickListenerAdapter downloadCallback;
    public final ClickListenerAdapter playCallback;
    public final ClickListenerAdapter optionsCallback;

    public RowPodcastBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // The layout holds 11 bound views, so the slot array has 11 entries, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // bindings holds the layout's views by their binding index
    private RowPodcastBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the layout's binding indices. For example, slot 3 is the
        // download button and slot 2 is the options button.
        super(bindingComponent, root, (ImageButton) bindings[3], (ImageButton) bindings[2], (ImageView) bindings[1],
                (FrameLayout) bindings[8], (FrameLayout) bindings[10], (AimTextView) bindings[6],
                (AimTextView) bindings[5], (AimTextView) bindings[7], (AimTextView) bindings[4]);
        // Clearing each tag removes the layout's binding marker from the view before it is used.
        this.btnDownload.setTag(null);
        this.btnOptions.setTag(null);
        this.imgThumbnail.setTag(null);
        this.lytProgress.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressPanel = (AIMHorizontalProgressPanel) bindings[9];
        this.progressPanel.setTag(null);
        this.txtDateDuration.setTag(null);
        this.txtExplicit.setTag(null);
        this.txtSeries.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        downloadCallback = new ClickListenerAdapter(this, 3);
        playCallback = new ClickListenerAdapter(this, 1);
        optionsCallback = new ClickListenerAdapter(this, 2);
        // This forces a first full bind, so every view is filled and the click listeners are
        // attached.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // The dirty flags are written from observer callbacks and read in b(), so every access
        // takes the same lock.
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the 0x200 bit is set here. Every mask in b() includes 0x200, so each section
            // still recomputes.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object view) {
        // Only the viewModel variable belongs to this layout. Any other id returns false so the
        // caller knows it was not taken.
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((PodcastViewModel) view);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(final PodcastViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x100 is part of every section mask. A new view model therefore rereads all of
            // its observables and rebinds the views from them.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeries((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPlayableItemVMDownloadState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelExplicit((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelPlayableItemVMLoadProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelHideItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelDateDuration((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayableItemVMDownloadState(androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMDownloadState, int fieldId) {
        // A change is accepted only when the whole value changes (_all). Returning true asks for a
        // rebind.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayableItemVMLoadProgress(androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMLoadProgress, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExplicit(androidx.lifecycle.MutableLiveData ViewModelExplicit, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeries(androidx.lifecycle.MutableLiveData ViewModelSeries, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData ViewModelImageUrl, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideItem(androidx.lifecycle.MutableLiveData ViewModelHideItem, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateDuration(androidx.lifecycle.MutableLiveData ViewModelDateDuration, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and is bound on the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSeriesGet = null;
        Drawable viewModelPlayableItemVMDownloadStateViewnotifyChangegetDrawableBtnDownloadContextIcIconViewnotifyChangecdnVisibleViewnotifyChangeDrawableR = null;
        int viewModelTitleIsExplicitViewnotifyChange = 0;
        Boolean viewModelPlayableItemVMDownloadStateViewnotifyChange = null;
        String viewModelDateDurationGet = null;
        Boolean viewModelExplicitViewnotifyChange = null;
        float viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height = 0f;
        int viewModelPlayableItemVMDownloadStateViewnotifyChange3 = 0;
        int viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height1 = 0;
        int viewModelPlayableItemVMLoadProgressViewnotifyChange = 0;
        String viewModelTitleGet = null;
        int viewModelPlayableItemVMLoadProgressViewnotifyChange2 = 0;
        String viewModelImageUrlGet = null;
        PodcastViewModel viewModel = this.mViewModel;
        Boolean viewModelHideItemValue = null;

        // 0x3ff covers all ten source bits. If none is set, there is nothing to recompute.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Mask 0x301 means series changed, the view model was replaced, or a full rebind
                // is due.
                if ((dirtyFlags & 0x301L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelSeries = null;
                        if (viewModel != null) {
                            // read viewModel.series
                            viewModelSeries = viewModel.getSeries();
                        }
                        // This registers the observable in slot 0, or clears the slot when it is
                        // null. Series changes then reach k() as field 0.
                        updateLiveDataRegistration(0, viewModelSeries);
                        if (viewModelSeries != null) {
                            viewModelSeriesGet = (String) viewModelSeries.getValue();
                        }
                }

                // Mask 0x312 joins the two playableItemVM sections, so playableItemVM is read once
                // for both.
                if ((dirtyFlags & 0x312L) != 0) {
                    BellaVexPlayableItemVM viewModelPlayableItemVM = null;
                    if (viewModel != null) {
                        // read viewModel.playableItemVM
                        viewModelPlayableItemVM = viewModel.getPlayableItemVM();
                    }

                    if ((dirtyFlags & 0x302L) != 0) {
                            androidx.lifecycle.MutableLiveData viewModelPlayableItemVMDownloadState = null;
                            if (viewModelPlayableItemVM != null) {
                                // read viewModel.playableItemVM.downloadState
                                viewModelPlayableItemVMDownloadState = viewModelPlayableItemVM.getDownloaded();
                            }
                            updateLiveDataRegistration(1, viewModelPlayableItemVMDownloadState);
                            if (viewModelPlayableItemVMDownloadState != null) {
                                viewModelPlayableItemVMDownloadStateViewnotifyChange = (Boolean) viewModelPlayableItemVMDownloadState.getValue();
                            }
                            // A null state or a null value unboxes to false, which shows the
                            // inactive download icon.
                            boolean viewModelPlayableItemVMDownloadStateViewnotifyChangeGetValue3 = ViewDataBinding.safeUnbox(viewModelPlayableItemVMDownloadStateViewnotifyChange);

                            if((dirtyFlags & 0x302L) != 0) {
                                if(viewModelPlayableItemVMDownloadStateViewnotifyChangeGetValue3) {
                                        dirtyFlags |= 0x2000L;
                                }
                                else {
                                        dirtyFlags |= 0x1000L;
                                }
                            }

                            // The icon drawable comes from the button's own context, so it follows
                            // that context's theme.
                            viewModelPlayableItemVMDownloadStateViewnotifyChangegetDrawableBtnDownloadContextIcIconViewnotifyChangecdnVisibleViewnotifyChangeDrawableR = viewModelPlayableItemVMDownloadStateViewnotifyChangeGetValue3 ? AppCompatResources.getDrawable(btnDownload.getContext(), DrawableIds.ic_download_active) : AppCompatResources.getDrawable(btnDownload.getContext(), DrawableIds.ic_download_inactive);
                    }

                    if ((dirtyFlags & 0x310L) != 0) {
                            androidx.lifecycle.MutableLiveData viewModelPlayableItemVMLoadProgress = null;
                            if (viewModelPlayableItemVM != null) {
                                // read viewModel.playableItemVM.loadProgress
                                viewModelPlayableItemVMLoadProgress = viewModelPlayableItemVM.getDownloadProgress();
                            }
                            updateLiveDataRegistration(4, viewModelPlayableItemVMLoadProgress);
                            // A missing progress observable or a null value gives 0. The progress
                            // row then stays hidden and the panel is set to 0.
                            viewModelPlayableItemVMLoadProgressViewnotifyChange = (int) ViewDataBinding.safeUnbox(viewModelPlayableItemVMLoadProgress != null ? (Float) viewModelPlayableItemVMLoadProgress.getValue() : null);
                                // Only a value above zero counts as in progress, so 0 and any
                                // negative value both hide the row.
                                boolean viewModelPlayableItemVMLoadProgressViewnotifyChangeGetValue3ZeroN = viewModelPlayableItemVMLoadProgressViewnotifyChange > 0;

                            if((dirtyFlags & 0x310L) != 0) {
                                if(viewModelPlayableItemVMLoadProgressViewnotifyChangeGetValue3ZeroN) {
                                        dirtyFlags |= 0x8000L;
                                }
                                else {
                                        dirtyFlags |= 0x4000L;
                                }
                            }

                            // the progress row is only shown while a download is under way
                            viewModelPlayableItemVMLoadProgressViewnotifyChange2 = viewModelPlayableItemVMLoadProgressViewnotifyChangeGetValue3ZeroN ? View.VISIBLE : View.GONE;
                    }
                }

                if ((dirtyFlags & 0x304L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(2, viewModelTitle);
                        if (viewModelTitle != null) {
                            viewModelTitleGet = (String) viewModelTitle.getValue();
                        }
                }

                if ((dirtyFlags & 0x308L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelExplicit = null;
                        if (viewModel != null) {
                            // read viewModel.explicit
                            viewModelExplicit = viewModel.isExplicit();
                        }
                        updateLiveDataRegistration(3, viewModelExplicit);
                        if (viewModelExplicit != null) {
                            viewModelExplicitViewnotifyChange = (Boolean) viewModelExplicit.getValue();
                        }
                        boolean viewModelExplicitViewnotifyChangeGetValue3 = ViewDataBinding.safeUnbox(viewModelExplicitViewnotifyChange);

                        if((dirtyFlags & 0x308L) != 0) {
                            if(viewModelExplicitViewnotifyChangeGetValue3) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        viewModelTitleIsExplicitViewnotifyChange = viewModelExplicitViewnotifyChangeGetValue3 ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0x320L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelImageUrl = null;
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                        updateLiveDataRegistration(5, viewModelImageUrl);
                        if (viewModelImageUrl != null) {
                            viewModelImageUrlGet = (String) viewModelImageUrl.getValue();
                        }
                }

                if ((dirtyFlags & 0x340L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelHideItem = null;
                        if (viewModel != null) {
                            // read viewModel.hideItem
                            viewModelHideItem = viewModel.getHideItem();
                        }
                        // hideItem drives both the row height and the row visibility. Both must be
                        // set together so a hidden row takes no space.
                        updateLiveDataRegistration(6, viewModelHideItem);
                        if (viewModelHideItem != null) {
                            viewModelHideItemValue = (Boolean) viewModelHideItem.getValue();
                        }
                        // A null hideItem unboxes to false, so the row is shown at podcast_height.
                        boolean viewModelHideItemValueGetValue3 = ViewDataBinding.safeUnbox(viewModelHideItemValue);

                        if((dirtyFlags & 0x340L) != 0) {
                            if(viewModelHideItemValueGetValue3) {
                                    dirtyFlags |= 0xa0000L;
                            }
                            else {
                                    dirtyFlags |= 0x50000L;
                            }
                        }

                        // a hidden item collapses to the "gone" height and is not shown
                        viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height1 = viewModelHideItemValueGetValue3 ? DimenIds.gone : DimenIds.podcast_height;
                        // The dimension is read in pixels from the root layout's resources before
                        // it is passed to setLayoutHeight.
                        viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height = rootLayout.getResources().getDimension(viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height1);
                        viewModelPlayableItemVMDownloadStateViewnotifyChange3 = viewModelHideItemValueGetValue3 ? View.GONE : View.VISIBLE;
                    }

                if ((dirtyFlags & 0x380L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelDateDuration = null;
                        if (viewModel != null) {
                            // read viewModel.dateDuration
                            viewModelDateDuration = viewModel.getDateDuration();
                        }
                        updateLiveDataRegistration(7, viewModelDateDuration);
                        if (viewModelDateDuration != null) {
                            viewModelDateDurationGet = (String) viewModelDateDuration.getValue();
                        }
                }
        }

        // The apply steps below touch views only for the bits that are set. A view whose source
        // did not change keeps its current state.
        if ((dirtyFlags & 0x302L) != 0) {
            this.btnDownload.setImageDrawable(viewModelPlayableItemVMDownloadStateViewnotifyChangegetDrawableBtnDownloadContextIcIconViewnotifyChangecdnVisibleViewnotifyChangeDrawableR);
        }
        // Listeners are attached only on a full rebind, because the callbacks read this.mViewModel
        // when a click happens and do not need to be reattached when the view model changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.btnDownload.setOnClickListener(downloadCallback);
            this.btnOptions.setOnClickListener(optionsCallback);
            this.rootLayout.setOnClickListener(playCallback);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ViewBindingsKt.setRoundedImage(this.imgThumbnail, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.lytProgress.setVisibility(viewModelPlayableItemVMLoadProgressViewnotifyChange2);
            ProgressBindingAdapter.setProgress(this.progressPanel, viewModelPlayableItemVMLoadProgressViewnotifyChange);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The height is set before the visibility, so a row that becomes visible already has
            // its full height.
            ViewBindingsKt.setLayoutHeight(this.rootLayout, viewnotifyChangeRootLayoutGetResourcesGetDimensionViewmodelHideItemValueGetGoneDimenPodcast_height);
            this.rootLayout.setVisibility(viewModelPlayableItemVMDownloadStateViewnotifyChange3);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.txtDateDuration, viewModelDateDurationGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            this.txtExplicit.setVisibility(viewModelTitleIsExplicitViewnotifyChange);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.txtSeries, viewModelSeriesGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        // localize variables for thread safety
        final PodcastViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.playableItemVM
        BellaVexPlayableItemVM viewModelPlayableItemVM = null;

        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onPlay();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onOptions();
                }
                break;
            }
            // The download button calls downloadDelete. When there is no view model or no
            // playableItemVM, the click does nothing.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModelPlayableItemVM = viewModel.getPlayableItemVM();
                }

                if ((viewModelJavaLangObjectNull)&&((viewModelPlayableItemVM) != (null))) {
                    viewModelPlayableItemVM.downloadDelete();
                }
                break;
            }
        }
    }
}
