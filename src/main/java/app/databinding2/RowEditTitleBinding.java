/*
 * Binds a row with a title label and an edit button to a view model that exposes LiveData for the
 * title text, a showButton flag and an editMode flag, plus an onClick action. The title label
 * shows the title text. The button shows a cancel string while editMode holds true and an edit
 * string otherwise, and it is visible only while showButton holds true. onFieldChange,
 * setViewModel and invalidateAll gather changes as bits in dirtyFlags, and executeBindings
 * snapshots those bits and redoes only the parts they touch.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class RowEditTitleBinding extends EditTitleRowBinding implements ClickCallback {
        /**
         * Pending-change bits as listed in the flag mapping at the end. The constructor's
         * invalidateAll replaces this start value with 0x10.
         */
        public long dirtyFlags = -1;
        public final AimTextView titleView;
        public final AimTextView editView;
        public final ClickListenerAdapter mCallback7;
        public RowEditTitleBinding(DataBindingComponent bindingComponent, View root) {
            // Three slots: the FrameLayout root in 0, titleView in 1 and editView in 2.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
        }

        // the views are mapped before the superclass constructor runs
        private RowEditTitleBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
            // The 3 matches the LiveData slots 0 to 2 registered in executeBindings.
            super(root, 3, bindingComponent);
            final android.widget.FrameLayout mboundView0 = (android.widget.FrameLayout)views[0];
            mboundView0.setTag(null);
            this.titleView = (AimTextView) views[1];
            this.titleView.setTag(null);
            this.editView = (AimTextView) views[2];
            this.editView.setTag(null);
            setRootTag(root);
                    // The listener is built here so the pass scheduled by invalidateAll can attach
                    // it to editView under bit 0x10.
                    mCallback7 = new ClickListenerAdapter(this, 1);
                invalidateAll();
        }

        @Override
        public final void executeBindings() {
            long dirtyFlags = 0;
            // The bits are copied and cleared under the lock, so a change during this pass leaves
            // its bit for the next pass.
            synchronized(this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
            }
            app.home.viewmodel.TitleViewModel viewModel = this.viewModel;
            java.lang.Boolean viewModelShowButtonGetValue = null;
            java.lang.String viewModelTitleGetValue = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
            int visibilityViewModelShowButtonGetValueViewGONE = 0;
            boolean viewModelShowButtonGetValueBoolean = false;
            java.lang.String editViewAndroidStringDefaultStringsMiscCancelEditViewAndroidStringDefaultStringsMiscEdit = null;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowButton = null;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEditMode = null;
            java.lang.Boolean viewModelEditModeGetValue = null;
            boolean viewModelEditModeGetValueBoolean = false;
            // 0x1f covers bits 0x1 to 0x10. Each mask below adds the new-model bit 0x8 and the
            // full-refresh bit 0x10 to one LiveData's own bit; for example, title's mask is 0x1 +
            // 0x8 + 0x10 = 0x19.
            if ((dirtyFlags & 0x1fL) != 0) {


                // A title change (0x1) re-reads only the title. With a null model or a null
                // LiveData the text stays null.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        // Points slot 0 at the current title LiveData and drops any earlier one,
                        // so the title's changes come back through onFieldChange with id 0.
                        updateLiveDataRegistration(0, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showButton
                            viewModelShowButton = viewModel.getShowButton();
                        }
                        updateLiveDataRegistration(1, viewModelShowButton);


                        // A null value unboxes to false, so the button stays GONE until showButton
                        // holds true.
                        if (viewModelShowButton != null) {
                            // read viewModel.showButton.getValue()
                            viewModelShowButtonGetValue = viewModelShowButton.getValue();
                        }


                        // read safeUnbox(viewModel.showButton.getValue())
                        viewModelShowButtonGetValueBoolean = ViewDataBinding.safeUnbox(viewModelShowButtonGetValue);
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelShowButtonGetValueBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read safeUnbox(viewModel.showButton.getValue()) ? View.VISIBLE : View.GONE
                        visibilityViewModelShowButtonGetValueViewGONE = ((viewModelShowButtonGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getEditMode()
                            viewModelEditMode = viewModel.getEditMode();
                        }
                        updateLiveDataRegistration(2, viewModelEditMode);


                        // A null or false editMode gives misc_edit and true gives misc_cancel. The
                        // string is loaded from editView's resources each time this block runs.
                        if (viewModelEditMode != null) {
                            // read viewModel.getEditMode().getValue()
                            viewModelEditModeGetValue = viewModelEditMode.getValue();
                        }


                        // read safeUnbox(viewModel.getEditMode().getValue())
                        viewModelEditModeGetValueBoolean = ViewDataBinding.safeUnbox(viewModelEditModeGetValue);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelEditModeGetValueBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read safeUnbox(viewModel.getEditMode().getValue()) ? @string/misc_cancel : @string/misc_edit
                        editViewAndroidStringDefaultStringsMiscCancelEditViewAndroidStringDefaultStringsMiscEdit = ((viewModelEditModeGetValueBoolean) ? (editView.getResources().getString(app.resources.StringResourceIds.misc_cancel)) : (editView.getResources().getString(app.resources.StringResourceIds.misc_edit)));
                }
            }
            // Each write uses the same mask as its computation, so parts of the row that did not
            // change are left alone.
            if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
            }
            // The listener is set only on a full refresh. It finds the model at click time, so a
            // later setViewModel needs no new listener.
            if ((dirtyFlags & 0x10L) != 0) {

                this.editView.setOnClickListener(mCallback7);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editView, editViewAndroidStringDefaultStringsMiscCancelEditViewAndroidStringDefaultStringsMiscEdit);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                this.editView.setVisibility(visibilityViewModelShowButtonGetValueViewGONE);
            }
        }

        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            app.home.viewmodel.TitleViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The model is read into a local, so the null check and the call use the same object.
            // With no model the click is ignored, and sourceId is never consulted.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.onClick();
            }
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
                // 16 is bit 0x10, which is present in every mask, so the next pass redoes the
                // whole row, including the listener.
                dirtyFlags = 16;
            }
            requestRebind();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object obj, int rawFieldId) {
            // Slots 0 to 2 follow the registration order: title, showButton, editMode. Any other
            // slot returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) obj, rawFieldId);
                case 1 :
                    return onChangeViewModelShowButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
                case 2 :
                    return onChangeViewModelEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
            }
            return false ;
        }
        private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
            // Only a whole-object change (_all) marks bit 0x1 and returns true; other field ids
            // are declined.
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelShowButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowButton, int fieldId) {
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEditMode, int fieldId) {
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            if (DataBindingIds.viewModel == variableId) {
                setViewModel((app.home.viewmodel.TitleViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public final void setViewModel(app.home.viewmodel.TitleViewModel VM) {
            // Bit 0x8 is in the title, showButton and editMode masks, so a new model re-reads and
            // re-registers all three LiveData slots. The listener, whose mask is only 0x10, is
            // left as it is.
            this.viewModel = VM;
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(DataBindingIds.viewModel);
            requestRebind();
        }

        /* flag mapping
            flag 0 (0x1L): viewModel.title
            flag 1 (0x2L): viewModel.showButton
            flag 2 (0x4L): viewModel.editMode
            flag 3 (0x8L): viewModel
            flag 4 (0x10L): null
            flag 5, 6 (0x20L, 0x40L): safeUnbox(viewModel.showButton.getValue()) ? View.VISIBLE : View.GONE
            flag 7, 8 (0x80L, 0x100L): safeUnbox(viewModel.editMode.getValue()) ? @string/misc_cancel : @string/misc_edit
        flag mapping end*/
}
