/*
 * Binds an intro overlay layout (an image and two texts) to an IntroOverlayViewModel's observable
 * overlay type, body and title. Setters and LiveData change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, re-reads only the
 * values whose bits are set, and pushes them into the views. The overlay type picks one of five
 * drawables through a chain of extra dirty bits, and a null type hides the image. A click on the
 * image calls the view model's onClose.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import introduction.IntroOverlayViewModel;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.AppResources;

public class OverlayItemBinding extends app.databinding2.BaseOverlayItemBinding implements ClickCallback {

    // dirty bits: 0x1 overlay type, 0x2 body, 0x4 title, 0x8 view model, 0x10 full rebind
    public long mDirtyFlags = -1L;

    /**
     * Forwards image clicks to _internalCallbackOnClick with source id 1; it is attached only
     * during a full rebind.
     */
    public final ClickListenerAdapter mCallback3;

    public OverlayItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four view slots are mapped from the inflated tree; the base class receives the slots at
        // indexes 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private OverlayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the overlay image, slot 3 is the body text and slot 2 is the title text; slot
        // 0 is the root layout.
        super(bindingComponent, root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.imgOverlay.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.txtBody.setTag(null);
        this.txtTitle.setTag(null);
        // The binding is attached to the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListenerAdapter(this, 1);
        // Sets the full-rebind bit so the first executeBindings fills every view even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already satisfies every mask tested
                // in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (AppResources.DataBindingIds.viewModel == variableId) {
            setViewModel((IntroOverlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(IntroOverlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every per-value mask (0x19, 0x1a, 0x1c), so a new view model
            // re-reads type, body and title.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(AppResources.DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 is overlay type, 1 is
        // body, 2 is title; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOverlayType((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelBody((MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOverlayType(MutableLiveData viewModelOverlayType, int fieldId) {
        // Only the whole-object change id marks the field dirty; other field ids report no change,
        // so no rebind follows.
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBody(MutableLiveData viewModelBody, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData viewModelTitle, int fieldId) {
        if (fieldId == AppResources.DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change that arrives while the views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntroOverlayViewModel viewModel = mViewModel;
        MutableLiveData viewModelOverlayType = null;
        java.lang.Integer viewModelOverlayTypeGetValue = null;
        int viewModelOverlayTypeValue = 0;
        boolean viewModelOverlayTypeNull = false;
        int androidViewViewGONEViewVISIBLE = 0;
        boolean isHomeOverlay = false;
        boolean isPodcastOverlay = false;
        boolean isRadioOverlay = false;
        boolean isMusicOverlay = false;
        boolean isLikedOverlay = false;
        MutableLiveData viewModelBody = null;
        java.lang.String viewModelBodyGetValue = null;
        MutableLiveData viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        Drawable overlayDrawable = null;

        if ((dirtyFlags & 0x1fL) != 0) {

                // 0x19 is overlay type (0x1), view model (0x8) or full rebind (0x10).
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.overlayType
                            viewModelOverlayType = viewModel.overlayType;
                        }
                        // Moves the slot-0 observer to the current LiveData, or drops it when the
                        // view model is null, so later type changes reach onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelOverlayType);

                        if (viewModelOverlayType != null) {
                            // read viewModel.overlayType.getValue()
                            viewModelOverlayTypeGetValue = (java.lang.Integer) viewModelOverlayType.getValue();
                        }

                        // A null Integer unboxes to 0, so a missing type also passes the home test
                        // below; the image is still hidden because visibility follows the null
                        // check.
                        viewModelOverlayTypeValue = ViewDataBinding.safeUnbox(viewModelOverlayTypeGetValue);

                    viewModelOverlayTypeNull = (viewModelOverlayTypeGetValue) == (null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelOverlayTypeNull) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    isHomeOverlay = (viewModelOverlayTypeValue == 0);
                    // Example: a type value of null gives GONE, and a type value of 3 gives
                    // VISIBLE.
                    androidViewViewGONEViewVISIBLE = ((viewModelOverlayTypeNull) ? (View.GONE) : (View.VISIBLE));
                    if((dirtyFlags & 0x19L) != 0) {
                        if(isHomeOverlay) {
                                // 0x2000 is set only when the type is not home, and it gates the
                                // podcast test below; each later test runs only if the one before
                                // it failed.
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.body
                            viewModelBody = viewModel.body;
                        }
                        updateLiveDataRegistration(1, viewModelBody);

                        if (viewModelBody != null) {
                            // read viewModel.body.getValue()
                            viewModelBodyGetValue = (java.lang.String) viewModelBody.getValue();
                        }
                }

                if ((dirtyFlags & 0x1cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                        updateLiveDataRegistration(2, viewModelTitle);

                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = (java.lang.String) viewModelTitle.getValue();
                        }
                }
        }

        // Re-reads the type because this block also stands alone in the chain; the value matches
        // the one read above within the same pass.
        if ((dirtyFlags & 0x2000L) != 0) {
                if (viewModel != null) {
                    viewModelOverlayType = viewModel.overlayType;
                }
                updateLiveDataRegistration(0, viewModelOverlayType);

                if (viewModelOverlayType != null) {
                    viewModelOverlayTypeGetValue = (java.lang.Integer) viewModelOverlayType.getValue();
                }

                viewModelOverlayTypeValue = ViewDataBinding.safeUnbox(viewModelOverlayTypeGetValue);

            // Type 2 ends the chain as podcast (0x1000); any other value sets 0x800 and moves on
            // to the radio test.
            isPodcastOverlay = (viewModelOverlayTypeValue == 2);
            if((dirtyFlags & 0x2000L) != 0) {
                if(isPodcastOverlay) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    viewModelOverlayType = viewModel.overlayType;
                }
                updateLiveDataRegistration(0, viewModelOverlayType);

                if (viewModelOverlayType != null) {
                    viewModelOverlayTypeGetValue = (java.lang.Integer) viewModelOverlayType.getValue();
                }

                viewModelOverlayTypeValue = ViewDataBinding.safeUnbox(viewModelOverlayTypeGetValue);

            // Type 1 ends the chain as radio (0x400); any other value sets 0x200 and moves on to
            // the music test.
            isRadioOverlay = (viewModelOverlayTypeValue == 1);
            if((dirtyFlags & 0x800L) != 0) {
                if(isRadioOverlay) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }

        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    viewModelOverlayType = viewModel.overlayType;
                }
                updateLiveDataRegistration(0, viewModelOverlayType);

                // Uses the live value when the LiveData exists, and otherwise keeps the value
                // captured earlier in this pass.
                viewModelOverlayTypeValue = ViewDataBinding.safeUnbox((viewModelOverlayType != null) ? ((java.lang.Integer) viewModelOverlayType.getValue()) : (viewModelOverlayTypeGetValue));

            isMusicOverlay = (viewModelOverlayTypeValue == 3);
            if((dirtyFlags & 0x200L) != 0) {
                if(isMusicOverlay) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Reached only for values other than 0 to 3; any such value, for example 7, falls
            // through to the liked test.
            isLikedOverlay = (viewModelOverlayTypeValue == 4);
            if((dirtyFlags & 0x80L) != 0) {
                if(isLikedOverlay) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The liked drawable is assigned whenever 0x80 is set, whatever isLikedOverlay is.
            // Example: type 7 sets 0x2000, 0x800, 0x200 and 0x80, and ends here.
            overlayDrawable = AppCompatResources.getDrawable(this.imgOverlay.getContext(), AppResources.DrawableIds.liked_overlay_android);
        }
        else {
            overlayDrawable = null;
        }

        // Each earlier block in the chain overwrites the drawable only when its own test matched.
        // Example: type 3 sets 0x200 but not 0x80, so the music drawable replaces the null from
        // the block above.
        if ((dirtyFlags & 0x200L) != 0) {
            if (isMusicOverlay) {
                overlayDrawable = AppCompatResources.getDrawable(this.imgOverlay.getContext(), AppResources.DrawableIds.music_overlay_android);
            }
        }
        else {
            overlayDrawable = null;
        }

        if ((dirtyFlags & 0x800L) != 0) {
            if (isRadioOverlay) {
                overlayDrawable = AppCompatResources.getDrawable(this.imgOverlay.getContext(), AppResources.DrawableIds.radio_overlay_android);
            }
        }
        else {
            overlayDrawable = null;
        }

        if ((dirtyFlags & 0x2000L) != 0) {
            if (isPodcastOverlay) {
                overlayDrawable = AppCompatResources.getDrawable(this.imgOverlay.getContext(), AppResources.DrawableIds.podcast_overlay_android);
            }
        }
        else {
            overlayDrawable = null;
        }

        // The home drawable wins for type 0 (and for a null type); otherwise the drawable chosen
        // by the chain is used. It is null when no overlay-related bit is set.
        Drawable imgOverlayDrawable = ((dirtyFlags & 0x19L) != 0)
                ? ((isHomeOverlay) ? (AppCompatResources.getDrawable(this.imgOverlay.getContext(), AppResources.DrawableIds.home_overlay_android)) : (overlayDrawable))
                : null;
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.imgOverlay.setImageDrawable(imgOverlayDrawable);
            // Drawable and visibility are applied together, only when the type, the view model or
            // a full rebind is pending.
            this.imgOverlay.setVisibility(androidViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is set once per full rebind rather than on every
            // value change.
            this.imgOverlay.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Fires on body (0x2), view model or full rebind; a null body or view model passes
            // null text to the view.
            TextViewBindingAdapter.setText(this.txtBody, viewModelBodyGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId is not checked because this binding registers only one click source.
        IntroOverlayViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The click does nothing until a view model is set.
            viewModel.onClose();
        }
    }
}
