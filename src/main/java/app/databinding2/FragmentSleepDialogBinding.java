/*
 * Binds a dialog of five text labels to a view model that holds five LiveData<Boolean> flags and
 * five sleep actions. Each label's text colour follows one flag: shuffle_coral while it holds true
 * and otb_black otherwise. A click on a label calls the matching action. Changes arrive as bits in
 * dirtyFlags from onFieldChange, setViewModel and invalidateAll, and executeBindings snapshots
 * those bits, re-reads only the flags they touch and then writes colours and listeners. Each
 * method that touches dirtyFlags does so while holding this binding's lock.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.ColorResources;
import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

public class FragmentSleepDialogBinding extends SleepDialogBinding implements ClickCallback {
        /**
         * Pending-change bits as listed in the flag mapping at the end of the class. The
         * constructor's invalidateAll replaces this start value with 0x40.
         */
        public long dirtyFlags = -1;
        /**
         * The labels come from mapped slots out of name order: label4 is slot 1, label3 slot 2,
         * label2 slot 3, label1 slot 4 and label5 slot 5.
         */
        public final AimTextView label4;
        public final AimTextView label3;
        public final AimTextView label2;
        public final AimTextView label1;
        public final AimTextView label5;
        /**
         * Each listener carries the id that _internalCallbackOnClick switches on, and the field
         * numbers differ from those ids. For example, mCallback5 carries id 1 and goes to label1,
         * and mCallback3 carries id 4 and goes to label4.
         */
        public final ClickListenerAdapter mCallback2;
            public final ClickListenerAdapter mCallback3;
            public final ClickListenerAdapter mCallback4;
            public final ClickListenerAdapter mCallback5;
            public final ClickListenerAdapter mCallback6;
        public FragmentSleepDialogBinding(DataBindingComponent bindingComponent, View root) {
            // Six slots: the LinearLayout root in slot 0 and the five labels in slots 1 to 5.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
        }

        // the views are mapped before the superclass constructor runs
        private FragmentSleepDialogBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
            // The 5 matches the five LiveData slots, 0 to 4, that executeBindings registers.
            super(root, 5, bindingComponent);
            final android.widget.LinearLayout mboundView0 = (android.widget.LinearLayout)views[0];
            // Each view's tag is cleared once mapBindings has used it to find the view, and
            // setRootTag then ties this binding to its root.
            mboundView0.setTag(null);
            this.label4 = (AimTextView) views[1];
            this.label4.setTag(null);
            this.label3 = (AimTextView) views[2];
            this.label3.setTag(null);
            this.label2 = (AimTextView) views[3];
            this.label2.setTag(null);
            this.label1 = (AimTextView) views[4];
            this.label1.setTag(null);
            this.label5 = (AimTextView) views[5];
            this.label5.setTag(null);
            setRootTag(root);
                    // The listeners are created here so they are already in place when the pass
                    // scheduled by invalidateAll attaches them under bit 0x40.
                    mCallback2 = new ClickListenerAdapter(this, 2);
                mCallback3 = new ClickListenerAdapter(this, 4);
                mCallback4 = new ClickListenerAdapter(this, 3);
                mCallback5 = new ClickListenerAdapter(this, 1);
                mCallback6 = new ClickListenerAdapter(this, 5);
                invalidateAll();
        }

        @Override
        public final void executeBindings() {
            // The bits are copied and zeroed under the lock, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being wiped out.
            long dirtyFlags = 0;
            synchronized(this) {
                    dirtyFlags = this.dirtyFlags;
                    this.dirtyFlags = 0;
            }
                // These defaults (null, false, 0) stand whenever a block below is skipped; only
                // blocks whose masks match replace them.
                java.lang.Boolean viewModelSleep2ActiveGetValue = null;
                boolean viewModelSleep2ActiveGetValueBoolean = false;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSleep2Active = null;
                app.nowplaying.ui.SleepViewModel viewModel = this.viewModel;
                int sleepEndLabelColor = 0;
                java.lang.Boolean viewModelSleepEndActiveGetValue = null;
                boolean viewModelSleep1ActiveGetValueBoolean = false;
                int sleep1LabelColorColorShuffle_coralView1ColorOtb_black = 0;
                int sleep4LabelColorColorShuffle_coralView4ColorOtb_black = 0;
                java.lang.Boolean viewModelSleep1ActiveGetValue = null;
                java.lang.Boolean viewModelSleep3ActiveGetValue = null;
                boolean viewModelSleepEndActiveGetValueBoolean = false;
                boolean viewModelSleep3ActiveGetValueBoolean = false;
                int sleep3LabelColorColorShuffle_coralView5ColorOtb_black = 0;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSleep4Active = null;
                java.lang.Boolean viewModelSleep4ActiveGetValue = null;
                boolean viewModelSleep4ActiveGetValueBoolean = false;
                int sleep2LabelColorColorShuffle_coralView3ColorOtb_black = 0;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSleepEndActive = null;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSleep3Active = null;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSleep1Active = null;
            // 0x7f is the union of bits 0x1 to 0x40. If none of them is set, this pass reads and
            // writes nothing.
            if ((dirtyFlags & 0x7fL) != 0) {

                // Mask 0x61 is sleep1Active's own bit 0x1 plus the new-model bit 0x20 and the
                // full-refresh bit 0x40. For example, a change to sleep1Active alone (0x1) passes
                // this test and fails the four below, so only label1 is recomputed.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sleep1Active
                            viewModelSleep1Active = viewModel.sleep1Active;
                        }
                        // Points slot 0 at the current LiveData, replacing any earlier one and
                        // clearing the slot when it is null. Later changes to that LiveData come
                        // back through onFieldChange with id 0.
                        updateLiveDataRegistration(0, viewModelSleep1Active);


                        // With no model or no LiveData the value stays null. safeUnbox turns null
                        // into false, so label1 falls back to otb_black; only a stored true gives
                        // shuffle_coral.
                        if (viewModelSleep1Active != null) {
                            // read viewModel.sleep1Active.getValue()
                            viewModelSleep1ActiveGetValue = viewModelSleep1Active.getValue();
                        }


                        // read safeUnbox(viewModel.sleep1Active.getValue())
                        viewModelSleep1ActiveGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSleep1ActiveGetValue);
                    // These bits only record, in the local copy, which colour branch was chosen:
                    // 0x10000 for true and 0x8000 for false, as in the flag mapping.
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelSleep1ActiveGetValueBoolean) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }


                        // read safeUnbox(viewModel.sleep1Active.getValue()) ? @color/shuffle_coral : @color/otb_black
                        sleep1LabelColorColorShuffle_coralView1ColorOtb_black = ViewDataBinding.getColorFromResource(label1, viewModelSleep1ActiveGetValueBoolean ? ColorResources.shuffle_coral : ColorResources.otb_black);
                }
                // Same steps as for sleep1Active, keyed on bit 0x2 and LiveData slot 1, and
                // feeding label2.
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sleep2Active
                            viewModelSleep2Active = viewModel.sleep2Active;
                        }
                        updateLiveDataRegistration(1, viewModelSleep2Active);


                        if (viewModelSleep2Active != null) {
                            // read viewModel.sleep2Active.getValue()
                            viewModelSleep2ActiveGetValue = viewModelSleep2Active.getValue();
                        }


                        // read safeUnbox(viewModel.sleep2Active.getValue())
                        viewModelSleep2ActiveGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSleep2ActiveGetValue);
                    if((dirtyFlags & 0x62L) != 0) {
                        if(viewModelSleep2ActiveGetValueBoolean) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read safeUnbox(viewModel.sleep2Active.getValue()) ? @color/shuffle_coral : @color/otb_black
                        sleep2LabelColorColorShuffle_coralView3ColorOtb_black = ViewDataBinding.getColorFromResource(label2, viewModelSleep2ActiveGetValueBoolean ? ColorResources.shuffle_coral : ColorResources.otb_black);
                }
                // Same steps for sleep3Active, with bit 0x4, slot 2 and label3.
                if ((dirtyFlags & 0x64L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sleep3Active
                            viewModelSleep3Active = viewModel.sleep3Active;
                        }
                        updateLiveDataRegistration(2, viewModelSleep3Active);


                        if (viewModelSleep3Active != null) {
                            // read viewModel.sleep3Active.getValue()
                            viewModelSleep3ActiveGetValue = viewModelSleep3Active.getValue();
                        }


                        // read safeUnbox(viewModel.sleep3Active.getValue())
                        viewModelSleep3ActiveGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSleep3ActiveGetValue);
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelSleep3ActiveGetValueBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read safeUnbox(viewModel.sleep3Active.getValue()) ? @color/shuffle_coral : @color/otb_black
                        sleep3LabelColorColorShuffle_coralView5ColorOtb_black = ViewDataBinding.getColorFromResource(label3, viewModelSleep3ActiveGetValueBoolean ? ColorResources.shuffle_coral : ColorResources.otb_black);
                }
                // Same steps for sleep4Active, with bit 0x8, slot 3 and label4.
                if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sleep4Active
                            viewModelSleep4Active = viewModel.sleep4Active;
                        }
                        updateLiveDataRegistration(3, viewModelSleep4Active);


                        if (viewModelSleep4Active != null) {
                            // read viewModel.sleep4Active.getValue()
                            viewModelSleep4ActiveGetValue = viewModelSleep4Active.getValue();
                        }


                        // read safeUnbox(viewModel.sleep4Active.getValue())
                        viewModelSleep4ActiveGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSleep4ActiveGetValue);
                    if((dirtyFlags & 0x68L) != 0) {
                        if(viewModelSleep4ActiveGetValueBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read safeUnbox(viewModel.sleep4Active.getValue()) ? @color/shuffle_coral : @color/otb_black
                        sleep4LabelColorColorShuffle_coralView4ColorOtb_black = ViewDataBinding.getColorFromResource(label4, viewModelSleep4ActiveGetValueBoolean ? ColorResources.shuffle_coral : ColorResources.otb_black);
                }
                // Same steps for sleepEndActive, with bit 0x10, slot 4 and label5.
                if ((dirtyFlags & 0x70L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sleepEndActive
                            viewModelSleepEndActive = viewModel.sleepEndActive;
                        }
                        updateLiveDataRegistration(4, viewModelSleepEndActive);


                        if (viewModelSleepEndActive != null) {
                            // read viewModel.sleepEndActive.getValue()
                            viewModelSleepEndActiveGetValue = viewModelSleepEndActive.getValue();
                        }


                        // read safeUnbox(viewModel.sleepEndActive.getValue())
                        viewModelSleepEndActiveGetValueBoolean = ViewDataBinding.safeUnbox(viewModelSleepEndActiveGetValue);
                    if((dirtyFlags & 0x70L) != 0) {
                        if(viewModelSleepEndActiveGetValueBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }


                        // read safeUnbox(viewModel.sleepEndActive.getValue()) ? @color/shuffle_coral : @color/otb_black
                        sleepEndLabelColor = ViewDataBinding.getColorFromResource(label5, viewModelSleepEndActiveGetValueBoolean ? ColorResources.shuffle_coral : ColorResources.otb_black);
                }
            }
            // Each colour is written under the same mask that computed it, so a label whose flag
            // did not change keeps its colour. The writes follow a different order than the reads,
            // which has no effect because each write touches only its own label.
            if ((dirtyFlags & 0x61L) != 0) {

                this.label1.setTextColor(sleep1LabelColorColorShuffle_coralView1ColorOtb_black);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                this.label3.setTextColor(sleep3LabelColorColorShuffle_coralView5ColorOtb_black);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                this.label2.setTextColor(sleep2LabelColorColorShuffle_coralView3ColorOtb_black);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                this.label5.setTextColor(sleepEndLabelColor);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                this.label4.setTextColor(sleep4LabelColorColorShuffle_coralView4ColorOtb_black);
            }
            // Listeners are attached only on a full refresh (0x40), since they are final and never
            // change. Following the adapter ids, label1 calls sleep1, label2 sleep2, label3
            // sleep3, label4 sleep4 and label5 sleepEnd.
            if ((dirtyFlags & 0x40L) != 0) {

                this.label1.setOnClickListener(mCallback5);
                this.label2.setOnClickListener(mCallback2);
                this.label3.setOnClickListener(mCallback4);
                this.label4.setOnClickListener(mCallback3);
                this.label5.setOnClickListener(mCallback6);
            }
        }

        /**
         * Routes a click by the id its ClickListenerAdapter was built with; without a view model,
         * or for an id outside 1-5, the click does nothing.
         */
        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // localize variables for thread safety
            // viewModel
            app.nowplaying.ui.SleepViewModel viewModel = this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // The model is looked up at click time, so a setViewModel after the listeners are
                // attached needs no new listeners.
                switch(sourceId) {
                    case 1: {
                        // viewModel.sleep1()
                        viewModel.sleep1();
                        break;
                    }
                    case 2: {
                        // viewModel.sleep2()
                        viewModel.sleep2();
                        break;
                    }
                    case 3: {
                        // viewModel.sleep3()
                        viewModel.sleep3();
                        break;
                    }
                    case 4: {
                        // viewModel.sleep4()
                        viewModel.sleep4();
                        break;
                    }
                    case 5: {
                        // viewModel.sleepEnd()
                        viewModel.sleepEnd();
                        break;
                    }
                }
            }
        }
        @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                // Returns true while any bit is set, including the constructor's 0x40 until the
                // first pass has run.
                if (dirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void invalidateAll() {
            synchronized (this) {
                // 64 is bit 0x40, which every mask in executeBindings includes. The next pass
                // therefore re-reads all five flags and re-attaches the listeners, and
                // requestRebind schedules that pass rather than running it now.
                dirtyFlags = 64;
            }
            requestRebind();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object obj, int rawFieldId) {
            // localFieldId is the slot the LiveData was registered under, so ids 0 to 4 follow the
            // registration order in executeBindings. Any other slot is declined with false.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelSleep1Active((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
                case 1 :
                    return onChangeViewModelSleep2Active((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
                case 2 :
                    return onChangeViewModelSleep3Active((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
                case 3 :
                    return onChangeViewModelSleep4Active((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
                case 4 :
                    return onChangeViewModelSleepEndActive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) obj, rawFieldId);
            }
            return false ;
        }
        private boolean onChangeViewModelSleep1Active(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSleep1Active, int fieldId) {
            // Only a whole-object change (_all) sets bit 0x1 and returns true; any other field id
            // returns false without marking anything.
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelSleep2Active(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSleep2Active, int fieldId) {
            // As for sleep1Active, but this marks bit 0x2, which only label2's mask uses besides
            // 0x20 and 0x40.
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelSleep3Active(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSleep3Active, int fieldId) {
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelSleep4Active(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSleep4Active, int fieldId) {
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelSleepEndActive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSleepEndActive, int fieldId) {
            // Bit 0x10 makes the next pass recompute label5 alone.
            if (fieldId == DataBindingIds._all) {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            boolean variableSet = true;
            // Only the viewModel id is handled; any other id returns false and changes nothing.
            if (DataBindingIds.viewModel == variableId) {
                setViewModel((app.nowplaying.ui.SleepViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public final void setViewModel(app.nowplaying.ui.SleepViewModel VM) {
            // Bit 0x20 is in all five masks, so a new model, or null, makes the next pass re-read
            // every flag and re-register all five LiveData slots. With null, every label turns
            // otb_black.
            this.viewModel = VM;
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            // Observers of this binding's viewModel property are told of the change before the
            // pass is scheduled.
            notifyPropertyChanged(DataBindingIds.viewModel);
            requestRebind();
        }

        /* flag mapping
            flag 0 (0x1L): viewModel.sleep1Active
            flag 1 (0x2L): viewModel.sleep2Active
            flag 2 (0x4L): viewModel.sleep3Active
            flag 3 (0x8L): viewModel.sleep4Active
            flag 4 (0x10L): viewModel.sleepEndActive
            flag 5 (0x20L): viewModel
            flag 6 (0x40L): null
            flag 7, 8 (0x80L, 0x100L): viewModel.sleep4Active.getValue() ? @color/shuffle_coral : @color/otb_black
            flag 9, 10 (0x200L, 0x400L): viewModel.sleep3Active.getValue() ? @color/shuffle_coral : @color/otb_black
            flag 11, 12 (0x800L, 0x1000L): viewModel.sleep2Active.getValue() ? @color/shuffle_coral : @color/otb_black
            flag 13, 14 (0x2000L, 0x4000L): viewModel.sleepEndActive.getValue() ? @color/shuffle_coral : @color/otb_black
            flag 15, 16 (0x8000L, 0x10000L): viewModel.sleep1Active.getValue() ? @color/shuffle_coral : @color/otb_black
        flag mapping end*/
}
