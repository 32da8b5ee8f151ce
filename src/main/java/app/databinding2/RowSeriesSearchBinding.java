/*
 * Binds a row that shows a series image and forwards clicks to its view model's onClick.
 * executeBindings reads the imageUrl LiveData, registers it in slot 0 and passes its value to
 * setRoundedImage for imgSeries. Dirty bits from onFieldChange, setViewModel and invalidateAll
 * decide whether that step runs and whether the root's click listener is set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class RowSeriesSearchBinding extends SeriesSearchRowBinding implements ClickCallback {
        /**
         * Pending-change bits as listed in the flag mapping at the end. The constructor's
         * invalidateAll replaces this start value with 0x4.
         */
        public long dirtyFlags = -1;
        public final android.widget.FrameLayout mboundView0;
        public final ClickListenerAdapter mCallback13;
        public RowSeriesSearchBinding(DataBindingComponent bindingComponent, View root) {
            // Two slots: the FrameLayout root in 0 and the ImageView in 1.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
        }

        // the views are mapped before the superclass constructor runs
        private RowSeriesSearchBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
            // The ImageView from slot 1 goes through the superclass constructor and is reached
            // afterwards as imgSeries.
            super(bindingComponent, root, (android.widget.ImageView) views[1]);
            this.imgSeries.setTag(null);
            this.mboundView0 = (android.widget.FrameLayout)views[0];
            this.mboundView0.setTag(null);
            setRootTag(root);
                    mCallback13 = new ClickListenerAdapter(this, 1);
                invalidateAll();
        }

        @Override
        public final void executeBindings() {
            long dirtyFlags = 0;
            synchronized(this) {
                    // The bits are copied and cleared under the lock, so a change during this pass
                    // keeps its bit for the next pass.
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
            }
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageUrl = null;
            java.lang.String viewModelImageUrlGetValue = null;
            app.home.viewmodel.SubscribableSeriesViewModel viewModel = this.viewModel;

            // 0x7 is every bit, so an imageUrl change (0x1), a new model (0x2) or a full refresh
            // (0x4) each re-read the URL. With no model, slot 0 is cleared and the URL stays null.
            if ((dirtyFlags & 0x7L) != 0) {




                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                        updateLiveDataRegistration(0, viewModelImageUrl);


                        if (viewModelImageUrl != null) {
                            // read viewModel.imageUrl.getValue()
                            viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                        }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                // The value, null included, is passed to setRoundedImage whenever any of the three
                // bits is set.
                app.ui4.ViewBindingsKt.setRoundedImage(this.imgSeries, viewModelImageUrlGetValue);
            }
            // Only a full refresh sets the listener, because the model is looked up when the click
            // happens.
            if ((dirtyFlags & 0x4L) != 0) {

                this.mboundView0.setOnClickListener(mCallback13);
            }
        }

        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            app.home.viewmodel.SubscribableSeriesViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no model the click is ignored. sourceId is not checked, since this row has a
            // single listener.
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
                // 4 is bit 0x4, which is part of both masks, so the next pass reloads the image
                // and sets the listener.
                dirtyFlags = 4;
            }
            requestRebind();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object obj, int rawFieldId) {
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) obj, rawFieldId);
            }
            return false ;
        }
        private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
            // Only a whole-object change (_all) marks bit 0x1 and returns true; any other field id
            // returns false.
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            if (DataBindingIds.viewModel == variableId) {
                setViewModel((app.home.viewmodel.SubscribableSeriesViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public final void setViewModel(app.home.viewmodel.SubscribableSeriesViewModel VM) {
            this.viewModel = VM;
            synchronized(this) {
                    // Bit 0x2 reloads the image from the new model but leaves the click listener
                    // untouched.
                    dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(DataBindingIds.viewModel);
            requestRebind();
        }

        /* flag mapping
            flag 0 (0x1L): viewModel.imageUrl
            flag 1 (0x2L): viewModel
            flag 2 (0x4L): null
        flag mapping end*/
}
