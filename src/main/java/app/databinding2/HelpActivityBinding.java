/*
 * Binds the help screen. It fills the layout fields of ActivityHelpBinding from the inflated view
 * tree, attaches twelve ClickListenerAdapters (one per clickable view) and keeps two visibilities
 * in step with LiveData booleans from HelpActivityVM. State lives in mDirtyFlags, a bit set
 * guarded by synchronized(this). setViewModel, invalidateAll and the LiveData change callbacks set
 * bits; executeBindings takes and clears them, then updates only the views whose bits were set.
 * Clicks come back through _internalCallbackOnClick, which switches on the adapter's number and
 * calls the view model when one is present.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import ie.dalmetix.base.viewmodel.activity.help.HelpActivityVM;

public class HelpActivityBinding extends ActivityHelpBinding implements ClickCallback {

    /**
     * Maps the view id IdRes.tlbMain to slot 14 of the array that mapBindings fills, so that view
     * is found by id rather than by a binding tag. It becomes the last layout argument of the
     * super constructor.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(IdRes.tlbMain, 14);
    }
    // views
    public final android.widget.ImageView mboundView1;
    public final android.widget.LinearLayout mboundView13;
    // listeners
    public final ClickListenerAdapter mCallback8;
    public final ClickListenerAdapter mCallback6;
    public final ClickListenerAdapter mCallback4;
    public final ClickListenerAdapter mCallback12;
    public final ClickListenerAdapter mCallback2;
    public final ClickListenerAdapter mCallback11;
    public final ClickListenerAdapter mCallback9;
    public final ClickListenerAdapter mCallback7;
    public final ClickListenerAdapter mCallback5;
    public final ClickListenerAdapter mCallback3;
    public final ClickListenerAdapter mCallback1;
    public final ClickListenerAdapter mCallback10;

    /**
     * mapBindings walks root and fills 15 slots with the views this binding needs. The array is
     * built inside the this(...) call because Java allows no statement before it.
     */
    public HelpActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }
    /**
     * Casts each mapped slot to its expected type and passes it to the ActivityHelpBinding
     * constructor by position; a slot holding a view of another type throws ClassCastException
     * here. Slots 0, 1 and 5 are not passed up: 0 is the root and 1 and 5 are kept locally.
     */
    private HelpActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            );
        // After mapping, each help row gets a fixed string tag that replaces any tag it had; the
        // root and the two locally kept views have their tags cleared instead.
        this.lytCancelSub.setTag("help_digicel_report");
        this.lytContactSupport.setTag("help_contact_support");
        this.lytCustomize.setTag("help_digicel_customize");
        this.lytDeleteAccount.setTag("help_contact_support");
        this.lytLike.setTag("help_like_item");
        this.lytLikePodcast.setTag("help_like_podcast");
        this.lytOwnContent.setTag("help_digicel_own_content");
        this.lytReport.setTag("help_digicel_report");
        this.lytSearch.setTag("help_digicel_search");
        this.lytStreamOffline.setTag("help_digicel_offline");
        this.lytSubscribePodcast.setTag("help_subscribe");
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[5];
        this.mboundView13.setTag(null);

        // Stores this binding on the root view, so a later DataBindingUtil lookup on root returns
        // this instance instead of binding again.
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListenerAdapter(this, 8);
        mCallback6 = new ClickListenerAdapter(this, 6);
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback12 = new ClickListenerAdapter(this, 12);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback11 = new ClickListenerAdapter(this, 11);
        mCallback9 = new ClickListenerAdapter(this, 9);
        mCallback7 = new ClickListenerAdapter(this, 7);
        mCallback5 = new ClickListenerAdapter(this, 5);
        mCallback3 = new ClickListenerAdapter(this, 3);
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback10 = new ClickListenerAdapter(this, 10);
        // Must come last, after every field is assigned: it sets mDirtyFlags to exactly 0x8. Both
        // 0x8 & 0xd and 0x8 & 0xe are non-zero, so the first pass reads both LiveData values and
        // also attaches all twelve listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExtraItemsVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelPremiumEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExtraItemsVisible(androidx.lifecycle.MutableLiveData viewModelExtraItemsVisible, int fieldId) {
        // Only DataBindingIds._all counts, which is the field id a LiveData value change reports;
        // any other id leaves the flags untouched.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremiumEnabled(androidx.lifecycle.MutableLiveData viewModelPremiumEnabled, int fieldId) {
        // Sets bit 0x2, which only the 0xe masks test, so a change here refreshes lytCancelSub
        // alone.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(HelpActivityVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((HelpActivityVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock means a change that lands during
        // this pass sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelPremiumEnabledGetValue = false;
        int viewModelExtraItemsVisibleGetValueViewVISIBLEViewGONE = 0;
        boolean viewModelExtraItemsVisibleGetValue = false;
        int viewModelPremiumEnabledGetValueViewVISIBLEViewGONE = 0;

        HelpActivityVM viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData viewModelExtraItemsVisible = null;
        androidx.lifecycle.MutableLiveData viewModelPremiumEnabled = null;

        // 0xf covers the four source bits; if none is set, nothing needs to be read from the view
        // model.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bit 0x1 (extraItemsVisible), bit 0x4 (view model) and bit 0x8 (full
            // invalidate). For example, a premiumEnabled change alone sets 0x2: 0x2 & 0xd is 0, so
            // this block is skipped, while 0x2 & 0xe is 0x2, so only lytCancelSub changes below.
            if ((dirtyFlags & 0xdL) != 0) {

                        // read viewModel.extraItemsVisible
                        viewModelExtraItemsVisible = viewModel != null ? viewModel.isDigicel() : null;
                    // Points slot 0 at the current LiveData, so replacing the view model moves
                    // observation to the new object, and a null view model registers null.
                    // safeUnbox then turns a null LiveData or a null value into false, which maps
                    // to View.GONE.
                    updateLiveDataRegistration(0, viewModelExtraItemsVisible);


                        // read viewModel.extraItemsVisible.getValue()
                        viewModelExtraItemsVisibleGetValue = ViewDataBinding.safeUnbox(viewModelExtraItemsVisible != null ? (Boolean) viewModelExtraItemsVisible.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelExtraItemsVisibleGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read viewModel.extraItemsVisible.getValue() ? View.VISIBLE : View.GONE
                        viewModelExtraItemsVisibleGetValueViewVISIBLEViewGONE = (((viewModelExtraItemsVisibleGetValue) ? (View.VISIBLE) : (View.GONE)));
            }
            // Mirrors the block above for premiumEnabled, using its own bit 0x2 plus the view
            // model and full-invalidate bits.
            if ((dirtyFlags & 0xeL) != 0) {

                        // read viewModel.premiumEnabled
                        viewModelPremiumEnabled = viewModel != null ? viewModel.getPremiumEnabled() : null;
                    // Slot 1 must match case 1 of onFieldChange, which casts the object it
                    // receives to MutableLiveData.
                    updateLiveDataRegistration(1, viewModelPremiumEnabled);


                        // read viewModel.premiumEnabled.getValue()
                        viewModelPremiumEnabledGetValue = ViewDataBinding.safeUnbox(viewModelPremiumEnabled != null ? (Boolean) viewModelPremiumEnabled.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelPremiumEnabledGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                        // read viewModel.premiumEnabled.getValue() ? View.VISIBLE : View.GONE
                        viewModelPremiumEnabledGetValueViewVISIBLEViewGONE = (((viewModelPremiumEnabledGetValue) ? (View.VISIBLE) : (View.GONE)));
            }
        }
        // Listeners are attached only on a pass that carries bit 0x8 from invalidateAll;
        // setViewModel does not set that bit, so the same adapters stay in place across view model
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.lytCancelSub.setOnClickListener(mCallback10);
            this.lytContactSupport.setOnClickListener(mCallback12);
            this.lytCustomize.setOnClickListener(mCallback7);
            this.lytDeleteAccount.setOnClickListener(mCallback11);
            this.lytLike.setOnClickListener(mCallback2);
            this.lytLikePodcast.setOnClickListener(mCallback3);
            this.lytOwnContent.setOnClickListener(mCallback8);
            this.lytReport.setOnClickListener(mCallback9);
            this.lytSearch.setOnClickListener(mCallback6);
            this.lytStreamOffline.setOnClickListener(mCallback5);
            this.lytSubscribePodcast.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Shown only while premiumEnabled holds true; a null view model or a null value hides
            // it.
            this.lytCancelSub.setVisibility(viewModelPremiumEnabledGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The view from slot 5 is shown only while the isDigicel() LiveData holds true.
            this.mboundView13.setVisibility(viewModelExtraItemsVisibleGetValueViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 8: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives before any view model is set is dropped silently.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytOwnContent);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytSearch);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytSubscribePodcast);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.contactSupport();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytLike);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDeleteAccountAlert();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytReport);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytCustomize);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytStreamOffline);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onInfo(lytLikePodcast);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.close();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // viewModel
                HelpActivityVM viewModel = this.mViewModel;


                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.cancelSubscription();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.extraItemsVisible
        flag 1 (0x2L): viewModel.premiumEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.premiumEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.premiumEnabled.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.extraItemsVisible.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.extraItemsVisible.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
