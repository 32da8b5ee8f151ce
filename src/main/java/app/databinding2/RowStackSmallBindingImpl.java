/*
 * Binds a small stacked tile row to an ItemTileVM: a thumbnail loaded from the image URL, a play
 * icon whose visibility and drawable follow the model and its player state, and a click area that
 * forwards taps to the model's onClick. LiveData change callbacks and setViewModel only set bits
 * in dirtyFlags and request a rebind. executeBindings then snapshots and clears those bits, reads
 * only the LiveData the set bits need, re-registers their observers, and writes only the affected
 * views. The player state is read first and decides whether the pause capability is read at all.
 */
package app.databinding2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.base.player.AIMPlayerEvent;

import app.item.detail.BasePlayableItemVM;
import app.item.detail.ItemTileVM;
import app.player6.PlayerViewModel;
import app.resources.BR;
import app.resources.ColorResources;
import app.resources.DrawableIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui4.ViewBindingsKt;

public class RowStackSmallBindingImpl extends RowStackSmallBinding implements ClickCallback {

    public final ClickListenerAdapter clickListener;

    public final RelativeLayout clickArea;

    public final ImageView thumbnail;

    public final ImageView playIcon;

    /**
     * Bit 0x1 is canPause, 0x2 the image URL, 0x4 the player state, 0x8 play visibility, 0x10 the
     * view model and 0x20 a full rebind. During executeBindings, 0x800 is added when the player is
     * playing. The initial -1 is replaced by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public RowStackSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    // Takes the views found in the layout, by position.
    private RowStackSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes imgMain, slot 0 the clickable root area, slot 2 the thumbnail and slot 3
        // the play icon.
        super(bindingComponent, root, (RelativeLayout) bindings[1]);
        this.imgMain.setTag(null);
        this.clickArea = (RelativeLayout) bindings[0];
        this.clickArea.setTag(null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag(null);
        this.playIcon = (ImageView) bindings[3];
        this.playIcon.setTag(null);
        setRootTag(root);
        // _internalCallbackOnClick does not examine the id 1, and handles every click the same
        // way.
        clickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. Every mask in executeBindings includes 0x20, so the
            // next pass refreshes all views and also sets the background and the click listener.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ItemTileVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int sign) {
        // Case numbers match the ids given to updateLiveDataRegistration in executeBindings, so
        // each observed LiveData marks its own dirty bit.
        switch(localFieldId) {
            case 0:
                return onChangeViewModelPlayableItemVMCanPause((MutableLiveData) object, sign);
            case 1:
                return onChangeViewModelImageUrl((MutableLiveData) object, sign);
            case 2:
                return onChangeViewModelPlayableItemVMPlayerState((MutableLiveData) object, sign);
            case 3:
                return onChangeViewModelPlayVisible((MutableLiveData) object, sign);
        }
        return false;
    }

    private boolean onChangeViewModelPlayableItemVMCanPause(MutableLiveData viewModelPlayableItemVMCanPause, int sign) {
        // Only a BR._all notification marks the binding dirty; any other property id is reported
        // as unhandled. The other three handlers follow the same rule.
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageUrl(MutableLiveData viewModelImageUrl, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayableItemVMPlayerState(MutableLiveData viewModelPlayableItemVMPlayerState, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlayVisible(MutableLiveData viewModelPlayVisible, int sign) {
        if (sign == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ItemTileVM viewModel) {
        // Setting 0x10 makes every value group recompute, since each mask includes 0x10, but
        // leaves the background and click listener alone because 0x20 is not set.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemTileVM viewModel = this.mViewModel;
        PlayerViewModel playableItemVM;
        boolean playing;
        String imageUrl;
        int playVisibility;
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x35 covers canPause, player state, model and full rebind, which are the inputs of
            // the play icon drawable. For example, a canPause change (0x1) re-reads the player
            // state here and, if playing, the canPause value below.
            if ((dirtyFlags & 0x35L) != 0) {
                playableItemVM = viewModel != null ? viewModel.getPlayableItemVM() : null;
                MutableLiveData playerState = playableItemVM != null ? playableItemVM.getPlayerState() : null;
                updateLiveDataRegistration(2, playerState);
                // A null model, player or state compares unequal to PLAYING, so the tile then
                // shows the play drawable.
                playing = (playerState != null ? (AIMPlayerEvent.PlaybackState) playerState.getValue() : null)
                        == AIMPlayerEvent.PlaybackState.PLAYING;
                dirtyFlags |= playing ? 0x800L : 0x400L;
            } else {
                playing = false;
                playableItemVM = null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                MutableLiveData viewModelImageUrl = viewModel != null ? viewModel.getImageUrl() : null;
                updateLiveDataRegistration(1, viewModelImageUrl);
                imageUrl = viewModelImageUrl != null ? (String) viewModelImageUrl.getValue() : null;
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                MutableLiveData viewModelPlayVisible = viewModel != null ? viewModel.getPlayVisible() : null;
                updateLiveDataRegistration(3, viewModelPlayVisible);
                boolean playVisible = safeUnbox(viewModelPlayVisible != null ? (Boolean) viewModelPlayVisible.getValue() : null);
                dirtyFlags |= playVisible ? 0x80L : 0x40L;
                // A missing or null playVisible value unboxes to false, which hides the icon with
                // GONE.
                playVisibility = playVisible ? View.VISIBLE : View.GONE;
            } else {
                playVisibility = 0;
            }
        } else {
            playVisibility = 0;
            playing = false;
            imageUrl = null;
            playableItemVM = null;
        }
        Drawable pauseDrawable;
        // canPause is read and observed only while playing. Playing and pausable gives
        // ic_pause_stack; playing and not pausable gives ic_stop_stack.
        if ((dirtyFlags & 0x800L) != 0) {
            MutableLiveData canPause = playableItemVM != null ? playableItemVM.getCanPause() : null;
            updateLiveDataRegistration(0, canPause);
            boolean pausable = safeUnbox(canPause != null ? (Boolean) canPause.getValue() : null);
            dirtyFlags |= pausable ? 0x200L : 0x100L;
            pauseDrawable = pausable ?
                    AppCompatResources.getDrawable(this.playIcon.getContext(), DrawableIds.ic_pause_stack) :
                    AppCompatResources.getDrawable(this.playIcon.getContext(), DrawableIds.ic_stop_stack);
        } else {
            pauseDrawable = null;
        }
        Drawable playStack = null;
        if ((dirtyFlags & 0x35L) != 0) {
            // When not playing, the icon is ic_play_stack regardless of canPause.
            playStack = playing ? pauseDrawable : AppCompatResources.getDrawable(this.playIcon.getContext(), DrawableIds.ic_play_stack);
        }
        // Done only on a full rebind: imgMain gets a transparent background and the root area gets
        // the click listener.
        if ((dirtyFlags & 0x20L) != 0) {
            View imgMain = this.imgMain;
            int transparentColor = getColorFromResource(imgMain, ColorResources.transparent);
            imgMain.setBackground(new ColorDrawable(transparentColor));
            this.clickArea.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingsKt.setImage(this.thumbnail, imageUrl);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.playIcon.setVisibility(playVisibility);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            this.playIcon.setImageDrawable(playStack);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The tile model is used through its BasePlayableItemVM type, and a click with no model
        // set does nothing.
        BasePlayableItemVM viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
}
