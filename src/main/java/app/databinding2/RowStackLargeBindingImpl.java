package app.databinding2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.item.detail.BasePlayableItemVM;
import app.item.detail.ListItemVM;
import app.player6.PlayerViewModel;
import app.resources.ColorIds;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.ui4.ViewBindingsKt;

/**
 * Binding for the large stack row (row_stack_large). It shows the current item's cover, title and play state and
 * forwards a tap on the row to the view model.
 */
public class RowStackLargeBindingImpl extends RowStackLargeBinding
        implements ClickCallback {

    /**
     * Dirty bits: 0x1 canPause, 0x2 imageUrl, 0x4 playerState, 0x8 title, 0x10 subtitle, 0x20
     * playVisible, 0x40 viewModel, 0x80 full rebind. Starting at -1 keeps a bind pending until the
     * first b() run.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final ImageView imgCover;
    public final ImageView btnPlayPause;
    public final ClickListenerAdapter rootCallback;

    public RowStackLargeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // There are six bound slots and no id-only views, so no map is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    // bindings holds the layout's views by their binding index
    private RowStackLargeBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the layout's binding indices: 1 imgMain, 4 txtSubTitle, 3
        // txtTitle.
        super(bindingComponent, root, (RelativeLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
        this.imgMain.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgCover = (ImageView) bindings[2];
        this.imgCover.setTag(null);
        this.btnPlayPause = (ImageView) bindings[5];
        this.btnPlayPause.setTag(null);
        this.txtSubTitle.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // listeners
        rootCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is set, but every section mask includes it, so all views are rebuilt.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object view) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((ListItemVM) view);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(final ListItemVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x40 is in every section mask, so swapping the item rereads all of its
            // observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlayerViewModelCanPause((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelPlayerViewModelPlayerState((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelPlayVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlayerViewModelCanPause(androidx.lifecycle.MutableLiveData ViewModelPlayerViewModelCanPause, int fieldId) {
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayerViewModelPlayerState(androidx.lifecycle.MutableLiveData ViewModelPlayerViewModelPlayerState, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayVisible(androidx.lifecycle.MutableLiveData ViewModelPlayVisible, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock. Changes made during the pass are
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        int viewModelTitleRoot = 0;
        ListItemVM viewModel = this.mViewModel;
        String viewModelImageUrlGet = null;
        int viewModelSubtitleRoot = 0;
        String viewModelSubtitleGet = null;
        boolean viewModelPlayerViewModelPlayerStatePlaying = false;
        String viewModelTitleGet = null;
        Boolean viewModelPlayVisibleValue = null;
        int viewModelPlayVisibleRoot = 0;
        PlayerViewModel viewModelPlayerViewModel = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // Mask 0xc5 includes canPause (0x1) as well as playerState. A canPause change
                // rechecks the playing state before the icon is picked again.
                if ((dirtyFlags & 0xc5L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.playerViewModel
                            viewModelPlayerViewModel = viewModel.getPlayableItemVM();
                        }
                        androidx.lifecycle.MutableLiveData viewModelPlayerViewModelPlayerState = null;
                        if (viewModelPlayerViewModel != null) {
                            // read viewModel.playerViewModel.playerState
                            viewModelPlayerViewModelPlayerState = viewModelPlayerViewModel.getPlayerState();
                        }
                        updateLiveDataRegistration(2, viewModelPlayerViewModelPlayerState);

                        // A missing observable, a null value or any state other than PLAYING
                        // counts as not playing.
                        viewModelPlayerViewModelPlayerStatePlaying = (viewModelPlayerViewModelPlayerState != null ? (AIMPlayerEvent.PlaybackState) viewModelPlayerViewModelPlayerState.getValue() : null) == AIMPlayerEvent.PlaybackState.PLAYING;

                        if((dirtyFlags & 0xc5L) != 0) {
                            if(viewModelPlayerViewModelPlayerStatePlaying) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }

                if ((dirtyFlags & 0xc2L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelImageUrl = null;
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                        updateLiveDataRegistration(1, viewModelImageUrl);
                        if (viewModelImageUrl != null) {
                            viewModelImageUrlGet = (String) viewModelImageUrl.getValue();
                        }
                }

                if ((dirtyFlags & 0xc8L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelTitle = null;
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(3, viewModelTitle);
                        if (viewModelTitle != null) {
                            viewModelTitleGet = (String) viewModelTitle.getValue();
                        }

                        // The title counts as present whenever it is non-null, so an empty string
                        // still leaves the title visible.
                        boolean viewModelTitleGetJavaLangObjectNull = (viewModelTitleGet) != (null);

                        if((dirtyFlags & 0xc8L) != 0) {
                            if(viewModelTitleGetJavaLangObjectNull) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }

                        viewModelTitleRoot = viewModelTitleGetJavaLangObjectNull ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0xd0L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelSubtitle = null;
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                        updateLiveDataRegistration(4, viewModelSubtitle);

                        if (viewModelSubtitle != null) {
                            viewModelSubtitleGet = (String) viewModelSubtitle.getValue();
                        }

                        // A null subtitle hides the subtitle view.
                        boolean viewModelSubtitleGetJavaLangObjectNull = (viewModelSubtitleGet) != (null);

                        if((dirtyFlags & 0xd0L) != 0) {
                            if(viewModelSubtitleGetJavaLangObjectNull) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }

                        viewModelSubtitleRoot = viewModelSubtitleGetJavaLangObjectNull ? View.VISIBLE : View.GONE;
                }

                if ((dirtyFlags & 0xe0L) != 0) {
                        androidx.lifecycle.MutableLiveData viewModelPlayVisible = null;
                        if (viewModel != null) {
                            // read viewModel.playVisible
                            viewModelPlayVisible = viewModel.getPlayVisible();
                        }
                        updateLiveDataRegistration(5, viewModelPlayVisible);
                        if (viewModelPlayVisible != null) {
                            viewModelPlayVisibleValue = (Boolean) viewModelPlayVisible.getValue();
                        }

                        // A null playVisible unboxes to false and hides the play button.
                        boolean viewModelPlayVisibleValueGetValue = ViewDataBinding.safeUnbox(viewModelPlayVisibleValue);

                        if((dirtyFlags & 0xe0L) != 0) {
                            if(viewModelPlayVisibleValueGetValue) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }

                        viewModelPlayVisibleRoot = viewModelPlayVisibleValueGetValue ? View.VISIBLE : View.GONE;
                }
        }

        Drawable btnPlayPauseDrawable = null;
        // while playing, the button shows pause or stop depending on whether the stream can pause
        if ((dirtyFlags & 0x200L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelPlayerViewModelCanPause = null;
                if ((viewModelPlayerViewModel) != (null)) {
                    // read viewModel.playerViewModel.canPause
                    viewModelPlayerViewModelCanPause = viewModelPlayerViewModel.getCanPause();
                }
                updateLiveDataRegistration(0, viewModelPlayerViewModelCanPause);
                // A null canPause counts as false, so the button shows the stop icon. For example,
                // PLAYING with canPause unset gives ic_stop_stack.
                boolean viewModelPlayerViewModelCanPauseValueGetValue = ViewDataBinding.safeUnbox(viewModelPlayerViewModelCanPause != null ? (Boolean) viewModelPlayerViewModelCanPause.getValue() : null);

                if((dirtyFlags & 0x200L) != 0) {
                    if(viewModelPlayerViewModelCanPauseValueGetValue) {
                            dirtyFlags |= 0x2_0000L;
                    }
                    else {
                            dirtyFlags |= 0x1_0000L;
                    }
                }

                btnPlayPauseDrawable = viewModelPlayerViewModelCanPauseValueGetValue ? AppCompatResources.getDrawable(btnPlayPause.getContext(), DrawableIds.ic_pause_stack) : AppCompatResources.getDrawable(btnPlayPause.getContext(), DrawableIds.ic_stop_stack);
        }

        // Any state other than playing overrides the icon with play. This runs after the canPause
        // choice, so that choice only stands while playing.
        if ((dirtyFlags & 0xc5L) != 0) {
            if (!viewModelPlayerViewModelPlayerStatePlaying) {
                btnPlayPauseDrawable = AppCompatResources.getDrawable(btnPlayPause.getContext(), DrawableIds.ic_play_stack);
            }
        }
        else {
            btnPlayPauseDrawable = null;
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // imgMain's background is set to transparent once, on a full rebind only.
            View imgMain = this.imgMain;
            int transparentColor = ViewDataBinding.getColorFromResource(imgMain, ColorIds.transparent);
            imgMain.setBackground(new ColorDrawable(transparentColor));
            // The root click listener is also attached only on a full rebind. The callback reads
            // this.viewModel at click time.
            this.rootLayout.setOnClickListener(rootCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingsKt.setImage(this.imgCover, viewModelImageUrlGet);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            this.btnPlayPause.setImageDrawable(btnPlayPauseDrawable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.btnPlayPause.setVisibility(viewModelPlayVisibleRoot);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGet);
            this.txtTitle.setVisibility(viewModelTitleRoot);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.txtSubTitle, viewModelSubtitleGet);
            this.txtSubTitle.setVisibility(viewModelSubtitleRoot);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId , final View callbackArg_0) {
        // localize variables for thread safety
        final BasePlayableItemVM viewModel = this.mViewModel;
        // viewModel != null
        final boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        if(viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }
}
