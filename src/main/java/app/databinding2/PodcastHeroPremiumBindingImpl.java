/*
 * Binds a SubscriptionViewModel to a premium header layout. It shows a series item's logo, title
 * and description, a description line limit, a read more or read less label, an offer title, an
 * offering description, and pricing text whose visibility follows a hide flag. Each of the seven
 * LiveData properties has local field id n and dirty bit 1<<n; the view model itself is 0x80 and a
 * full invalidate is 0x100. executeBindings takes a snapshot of the bits, re-reads only the groups
 * whose masks match, and then pushes the values to the views. Two click adapters reach
 * _internalCallbackOnClick with source ids 1 and 2, which call readMore and onSubscribe.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.core.model.series.SeriesItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.ui4.ViewBindingsKt;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import app.home.viewmodel.SubscriptionViewModel;

public class PodcastHeroPremiumBindingImpl extends PodcastHeroPremiumBinding
    implements ClickCallback {

    /**
     * Slots 9, 10 and 11 hold the header, image container and description layouts; they are passed
     * to the superclass but no value is bound to them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(IdRes.lytHeader, 9);
        sViewsWithIds.put(IdRes.imgSeries, 10);
        sViewsWithIds.put(IdRes.lytDescription, 11);
    }
    // views
    public final ImageView mboundView1;
    public final AimTextView mboundView2;
    public final AimTextView mboundView3;
    public final AimTextView mboundView4;
    public final TextView mboundView6;
    public final Button mboundView7;
    // listeners
    public final ClickListenerAdapter mCallback2;
    public final ClickListenerAdapter mCallback1;

    public PodcastHeroPremiumBindingImpl(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Uses a twelve-slot array: 0 is the root, 1 through 8 are the views the bindings touch,
        // and 9 through 11 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private PodcastHeroPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views at slots 10, 11, 9, 5 and 8 are passed in that order, which must match the
        // superclass constructor's parameter order.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.renvolia.framework.mvvvm.view.AimTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        // premiumTitle and txtPricing are held by the superclass but receive bound text here, so
        // their tags are cleared like the local views' tags.
        this.premiumTitle.setTag(null);
        this.txtPricing.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new app.callback.ClickListenerAdapter(this, 2);
        mCallback1 = new app.callback.ClickListenerAdapter(this, 1);
        // Sets the first full bind after every field and listener exists.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initializer with just the invalidate bit; 0x100 is part of
                // every group mask, so the first pass reads everything and also attaches the
                // listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a LiveData change, a new view model or a full invalidate, counts
            // as pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled; the cast fails if the object passed is not a
        // SubscriptionViewModel.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((SubscriptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable SubscriptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 appears in each group mask, from 0x181 to 0x1c0, so replacing the view model
            // re-reads all seven properties and re-registers all seven observers.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id matches the updateLiveDataRegistration slot and the bit index; for
        // example, id 4 is subscriptionPackageText and sets bit 1<<4 = 0x10. An unknown id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHidePackageText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelSeriesItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelDescriptionLines((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelDescriptionExpanded((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSubscriptionPackageText((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5 :
                return onChangeViewModelOfferTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6 :
                return onChangeViewModelOfferingDescription((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * The seven handlers have the same shape: each sets its own bit only for the _all field id and
     * reports true, and any other field id is ignored.
     */
    private boolean onChangeViewModelHidePackageText(androidx.lifecycle.MutableLiveData ViewModelHidePackageText, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSeriesItem(androidx.lifecycle.MutableLiveData ViewModelSeriesItem, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionLines(androidx.lifecycle.MutableLiveData ViewModelDescriptionLines, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionExpanded(androidx.lifecycle.MutableLiveData ViewModelDescriptionExpanded, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubscriptionPackageText(androidx.lifecycle.MutableLiveData ViewModelSubscriptionPackageText, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferTitle(androidx.lifecycle.MutableLiveData ViewModelOfferTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOfferingDescription(androidx.lifecycle.MutableLiveData ViewModelOfferingDescription, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change that arrives mid-bind sets
            // a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, 0 or false, which are the values the views receive when the
        // view model, a LiveData or its value is missing.
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueLogoUrl = null;
        java.lang.Boolean viewModelHidePackageTextGetValue = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueDescription = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelOfferingDescriptionGetValue = null;
        java.lang.Integer viewModelDescriptionLinesGetValue = null;
        androidx.lifecycle.MutableLiveData viewModelDescriptionExpanded = null;
        androidx.lifecycle.MutableLiveData viewModelSeriesItem = null;
        SubscriptionViewModel viewModel = this.viewModel;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelSubscriptionPackageTextGetValue = null;
        java.lang.Boolean viewModelDescriptionExpandedGetValue = null;
        androidx.lifecycle.MutableLiveData viewModelHidePackageText = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelOfferTitleGetValue = null;
        int viewModelHidePackageTextGetValueInt8 = 0;
        androidx.lifecycle.MutableLiveData viewModelDescriptionLines = null;
        int viewModelHidePackageTextGetValueInt8ViewTINVISIBLEViewVISIBLE = 0;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueTitle = null;
        SeriesItem viewModelSeriesItem1 = null;
        java.lang.String viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse = null;
        androidx.lifecycle.MutableLiveData viewModelSubscriptionPackageText = null;
        androidx.lifecycle.MutableLiveData viewModelOfferTitle = null;
        boolean viewModelHidePackageTextGetValue1 = false;
        androidx.lifecycle.MutableLiveData viewModelOfferingDescription = null;
        boolean viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse2000 = false;
        int androidXDatabindingViewDataBindingSafeUnboxViewModelDescriptionLinesGetValue = 0;

        // 0x1ff covers bits 0 through 8, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each group mask is its own property bit plus 0x80 and 0x100; here 0x181 is
            // hidePackageText (0x1), viewModel (0x80) and invalidateAll (0x100).
            if ((dirtyFlags & 0x181L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hidePackageText
                        viewModelHidePackageText = viewModel.getHidePackageText();
                    }
                    // Registration runs on every pass of this group, so slot 0 always watches the
                    // current view model's hidePackageText, including after a view model swap.
                    updateLiveDataRegistration(0, viewModelHidePackageText);


                    // safeUnbox turns a null Boolean into false, so the pricing stays VISIBLE
                    // unless the value is true; INVISIBLE hides the text but keeps its layout
                    // space.
                    if (viewModelHidePackageText != null) {
                        // read viewModel.hidePackageText.getValue()
                        viewModelHidePackageTextGetValue = (java.lang.Boolean) viewModelHidePackageText.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hidePackageText.getValue())
                    viewModelHidePackageTextGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHidePackageTextGetValue);
                if((dirtyFlags & 0x181L) != 0) {
                    if(viewModelHidePackageTextGetValue1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hidePackageText.getValue()) ? View.INVISIBLE : View.VISIBLE
                    viewModelHidePackageTextGetValueInt8ViewTINVISIBLEViewVISIBLE = ((viewModelHidePackageTextGetValue1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read (androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hidePackageText.getValue())) ? (View.INVISIBLE) : (View.VISIBLE)
                    viewModelHidePackageTextGetValueInt8 = viewModelHidePackageTextGetValueInt8ViewTINVISIBLEViewVISIBLE;
            }
            // Mask 0x182 ties the logo, title and description to the seriesItem bit (0x2).
            if ((dirtyFlags & 0x182L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.seriesItem
                        viewModelSeriesItem = viewModel.getSeriesItem();
                    }
                    updateLiveDataRegistration(1, viewModelSeriesItem);


                    if (viewModelSeriesItem != null) {
                        // read viewModel.seriesItem.getValue()
                        viewModelSeriesItem1 = (SeriesItem) viewModelSeriesItem.getValue();
                    }

                // With no item, all three strings stay null and are applied that way, so the views
                // lose their previous values.
                if (viewModelSeriesItem1 != null) {
                    // read viewModel.seriesItem.getValue().description
                    androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueDescription = viewModelSeriesItem1.getDescription();
                    // read viewModel.seriesItem.getValue().title
                    androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueTitle = viewModelSeriesItem1.getTitle();
                    // read viewModel.seriesItem.getValue().logoUrl
                    androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueLogoUrl = viewModelSeriesItem1.getLogoUrl();
                }
            }
            // Mask 0x184 is the descriptionLines group; safeUnbox turns a missing Integer into 0,
            // so setMaxLines then receives 0.
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.descriptionLines
                        viewModelDescriptionLines = viewModel.getDescriptionLines();
                    }
                    updateLiveDataRegistration(2, viewModelDescriptionLines);


                    if (viewModelDescriptionLines != null) {
                        // read viewModel.descriptionLines.getValue()
                        viewModelDescriptionLinesGetValue = (java.lang.Integer) viewModelDescriptionLines.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.descriptionLines.getValue())
                    androidXDatabindingViewDataBindingSafeUnboxViewModelDescriptionLinesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionLinesGetValue);
            }
            // Mask 0x188 is the descriptionExpanded group; true selects the misc_read_less string
            // and false or null selects misc_read_more, both loaded through mboundView4's
            // resources.
            if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.descriptionExpanded
                        viewModelDescriptionExpanded = viewModel.getDescriptionExpanded();
                    }
                    updateLiveDataRegistration(3, viewModelDescriptionExpanded);


                    if (viewModelDescriptionExpanded != null) {
                        // read viewModel.descriptionExpanded.getValue()
                        viewModelDescriptionExpandedGetValue = (java.lang.Boolean) viewModelDescriptionExpanded.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.descriptionExpanded.getValue())
                    viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse2000 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDescriptionExpandedGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse2000) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.descriptionExpanded.getValue()) ? misc_read_less : misc_read_more
                    viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse = ((viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse2000) ? (mboundView4.getResources().getString(StringResourceIds.misc_read_less)) : (mboundView4.getResources().getString(StringResourceIds.misc_read_more)));
            }
            // Mask 0x190 is the subscriptionPackageText group; the raw String is passed to
            // txtPricing, including null.
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.subscriptionPackageText
                        viewModelSubscriptionPackageText = viewModel.getSubscriptionPackageText();
                    }
                    updateLiveDataRegistration(4, viewModelSubscriptionPackageText);


                    if (viewModelSubscriptionPackageText != null) {
                        // read viewModel.subscriptionPackageText.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxViewModelSubscriptionPackageTextGetValue = (java.lang.String) viewModelSubscriptionPackageText.getValue();
                    }
            }
            // Mask 0x1a0 is the offerTitle group, which feeds premiumTitle.
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.offerTitle
                        viewModelOfferTitle = viewModel.getOfferTitle();
                    }
                    updateLiveDataRegistration(5, viewModelOfferTitle);


                    if (viewModelOfferTitle != null) {
                        // read viewModel.offerTitle.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxViewModelOfferTitleGetValue = (java.lang.String) viewModelOfferTitle.getValue();
                    }
            }
            // Mask 0x1c0 is the offeringDescription group, which feeds mboundView6.
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.offeringDescription
                        viewModelOfferingDescription = viewModel.getOfferingDescription();
                    }
                    updateLiveDataRegistration(6, viewModelOfferingDescription);


                    if (viewModelOfferingDescription != null) {
                        // read viewModel.offeringDescription.getValue()
                        androidXDatabindingViewDataBindingSafeUnboxViewModelOfferingDescriptionGetValue = (java.lang.String) viewModelOfferingDescription.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x182L) != 0) {

            // These three writes share the 0x182 mask, so a seriesItem change updates the logo,
            // title and description together from one read.
            ViewBindingsKt.setImage(this.mboundView1, androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueLogoUrl);
            TextViewBindingAdapter.setText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueTitle);
            TextViewBindingAdapter.setText(this.mboundView3, androidXDatabindingViewDataBindingSafeUnboxViewModelSeriesItemGetValueDescription);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Applied only when the 0x184 bits are set, so a seriesItem text change keeps the
            // current line limit.
            this.mboundView3.setMaxLines(androidXDatabindingViewDataBindingSafeUnboxViewModelDescriptionLinesGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // Only the label text changes here; the readMore click listener on the same view is
            // attached separately.
            TextViewBindingAdapter.setText(this.mboundView4, viewModelDescriptionExpandedBooleanTrueViewModelDescriptionExpandedBooleanFalse);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full invalidate, because the callbacks read
            // this.viewModel at click time and need no rebind when the view model changes.
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView7.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, androidXDatabindingViewDataBindingSafeUnboxViewModelOfferingDescriptionGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.premiumTitle, androidXDatabindingViewDataBindingSafeUnboxViewModelOfferTitleGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.txtPricing, androidXDatabindingViewDataBindingSafeUnboxViewModelSubscriptionPackageTextGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Uses the hidePackageText mask 0x181, apart from the pricing text's own 0x190 group,
            // so a text change keeps the current visibility.
            this.txtPricing.setVisibility(viewModelHidePackageTextGetValueInt8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        SubscriptionViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read at click time in each branch; with none set, either click does
        // nothing, and any other source id does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel
                SubscriptionViewModel viewModel1 = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = false;



                viewModelJavaLangObjectNull1 = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull1) {




                    // Source id 2 comes from mboundView7.
                    viewModel1.onSubscribe();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Source id 1 comes from mboundView4, the view that shows the read more or
                    // read less label.
                    viewModel.readMore();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hidePackageText
        flag 1 (0x2L): viewModel.seriesItem
        flag 2 (0x4L): viewModel.descriptionLines
        flag 3 (0x8L): viewModel.descriptionExpanded
        flag 4 (0x10L): viewModel.subscriptionPackageText
        flag 5 (0x20L): viewModel.offerTitle
        flag 6 (0x40L): viewModel.offeringDescription
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.descriptionExpanded.getValue()) ? misc_read_less : misc_read_more
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.descriptionExpanded.getValue()) ? misc_read_less : misc_read_more
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hidePackageText.getValue()) ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hidePackageText.getValue()) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
