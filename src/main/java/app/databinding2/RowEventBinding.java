/*
 * Binds an EventViewModel to an event row. Six LiveData fields supply two image URLs, the subtitle
 * text and its colour, the date and the title, and a click on the row calls the view model's
 * onClick. setViewModel and the per-field handlers only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits, and for each field whose own bit, the
 * view model bit 0x40 or the invalidateAll bit 0x80 is set, it re-registers the LiveData under
 * local id 0 to 5 and applies its value.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.BR;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * The binding itself is the callback target passed to ClickListenerAdapter, which is why it
 * implements ClickCallback.
 */
public class RowEventBinding extends EventRowBinding implements ClickCallback {
    // views
    public final com.renvolia.framework.mvvvm.view.AimTextView txtSubtitle;
    /**
     * rootLayout and txtSubtitle are declared here; the other four views are held by the
     * superclass.
     */
    public final android.widget.RelativeLayout rootLayout;
    // listeners
    public final ClickListenerAdapter rootLayoutClick;

    public RowEventBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is given, so all six slots come from views tagged in the layout. Slot 0 is
        // the root RelativeLayout and slot 5 is the subtitle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private RowEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts for slots 1 to 4 must match what the layout holds there, or the constructor
        // throws ClassCastException.
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1], (AimTextView) bindings[4], (AimTextView) bindings[3]);
        this.imgSponsor.setTag(null);
        this.imgThumbnail.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtSubtitle = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5];
        this.txtSubtitle.setTag(null);
        this.txtDate.setTag(null);
        this.txtTitle.setTag(null);
        // Links the root view to this binding so that later lookups on the root find this
        // instance.
        setRootTag(root);
        // listeners
        rootLayoutClick = new ClickListenerAdapter(this, 1);
        // Starts with only the invalidateAll bit, so the first pass attaches the click listener
        // and reads every field.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwriting pending field bits with 0x80 is enough, because every mask below
                // (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains 0x80.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is applied; any other id returns false, and a value of the wrong
        // type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((app.home.viewmodel.EventViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(app.home.viewmodel.EventViewModel viewModel) {
        // Writes the view model field held by the superclass; the lock below guards only the flag
        // word.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x40 is part of all six field masks, so a new view model re-reads and re-registers
            // every LiveData.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to fields as 0 imageSponsorUrl, 1 soldOut, 2 imageUrl, 3 status, 4 date
        // and 5 title. Each handler sets bit 1 << localFieldId, so status (3) sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeImageSponsorUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSoldOut((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStatus((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageSponsorUrl(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageSponsorUrl, int fieldId) {
        // Only a whole-value change (fieldId BR._all) marks the field; other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSoldOut(androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSoldOut, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDate(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change that lands
        // mid-update sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageSponsorUrlGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSoldOut = null;
        java.lang.String viewModelImageUrlGet = null;
        java.lang.String viewModelStatusGet = null;
        java.lang.String viewModelDateGet = null;
        java.lang.String viewModelTitleGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageSponsorUrl = null;
        java.lang.Boolean viewModelSoldOutGet = null;
        boolean viewModelSoldOutGetBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDate = null;
        app.home.viewmodel.EventViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        int viewModelSoldOutTxtSubtitleAndroidColorOtbGreyViewModelSoldOutTxtSubtitleAndroidColorShuffleCoral = 0;

        // 0xff covers bits 0 to 7, which are every field, the view model and invalidateAll.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 means imageSponsorUrl changed (0x1), the view model was replaced (0x40), or
            // everything was invalidated (0x80).
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageSponsorUrl
                        viewModelImageSponsorUrl = viewModel.getImageSponsorUrl();
                    }
                    // Registering null still happens, which drops any observer that an earlier
                    // view model left on slot 0.
                    updateLiveDataRegistration(0, viewModelImageSponsorUrl);


                    if (viewModelImageSponsorUrl != null) {
                        // read viewModel.imageSponsorUrl.getValue()
                        viewModelImageSponsorUrlGet = viewModelImageSponsorUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.soldOut
                            viewModelSoldOut = viewModel.getSoldOut();
                        }
                        updateLiveDataRegistration(1, viewModelSoldOut);


                        if (viewModelSoldOut != null) {
                            // read viewModel.soldOut.getValue()
                            viewModelSoldOutGet = viewModelSoldOut.getValue();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.soldOut.getValue())
                        viewModelSoldOutGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSoldOutGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    // A null soldOut value unboxes to false and picks shuffle_coral; true picks
                    // otb_grey. The colour is resolved against txtSubtitle.
                    if(viewModelSoldOutGetBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.soldOut.getValue() ? @color/otb_grey : @color/shuffle_coral

                    viewModelSoldOutTxtSubtitleAndroidColorOtbGreyViewModelSoldOutTxtSubtitleAndroidColorShuffleCoral = ((viewModelSoldOutGetBoolean) ? (ViewDataBinding.getColorFromResource(txtSubtitle, app.resources.ColorResources.otb_grey)) : (ViewDataBinding.getColorFromResource(txtSubtitle, app.resources.ColorResources.shuffle_coral)));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                        updateLiveDataRegistration(2, viewModelImageUrl);


                        if (viewModelImageUrl != null) {
                            // read viewModel.imageUrl.getValue()
                            viewModelImageUrlGet = viewModelImageUrl.getValue();
                        }
            }
            // Like the blocks above, but with bit 0x8 for status; imageUrl uses 0x4, date 0x10 and
            // title 0x20.
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.status
                            viewModelStatus = viewModel.getStatus();
                        }
                        updateLiveDataRegistration(3, viewModelStatus);


                        if (viewModelStatus != null) {
                            // read viewModel.status.getValue()
                            viewModelStatusGet = viewModelStatus.getValue();
                        }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.date
                            viewModelDate = viewModel.getDate();
                        }
                        updateLiveDataRegistration(4, viewModelDate);


                        if (viewModelDate != null) {
                            // read viewModel.date.getValue()
                            viewModelDateGet = viewModelDate.getValue();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(5, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGet = viewModelTitle.getValue();
                        }
            }
        }
        // A missing view model or LiveData leaves the URL null, and that null is handed to
        // setImageUrl.
        if ((dirtyFlags & 0xc1L) != 0) {

            app.ui4.ViewBindingsKt.setImageUrl(this.imgSponsor, viewModelImageSponsorUrlGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            app.ui4.ViewBindingsKt.setImageUrl(this.imgThumbnail, viewModelImageUrlGet);
        }
        // The click listener is set only on invalidateAll. It needs no refresh on a new view model
        // because the handler reads viewModel at click time.
        if ((dirtyFlags & 0x80L) != 0) {

            this.rootLayout.setOnClickListener(rootLayoutClick);
        }
        // The subtitle text comes from status and its colour from soldOut, so they are updated
        // under separate masks and a status change leaves the colour untouched.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtSubtitle, viewModelStatusGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.txtSubtitle.setTextColor(viewModelSoldOutTxtSubtitleAndroidColorOtbGreyViewModelSoldOutTxtSubtitleAndroidColorShuffleCoral);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDate, viewModelDateGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewModelTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

                // sourceId is not checked; the only adapter created in this class uses id 1.
                app.home.viewmodel.EventViewModel viewModel = this.viewModel;
        // A click that comes before any view model is set does nothing.
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageSponsorUrl
        flag 1 (0x2L): viewModel.soldOut
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): viewModel.status
        flag 4 (0x10L): viewModel.date
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): viewModel.soldOut.getValue() is false
        flag 9 (0x200L): viewModel.soldOut.getValue() is true
    flag mapping end*/
}
