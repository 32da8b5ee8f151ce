/*
 * Keeps the stack header row's padding, visibility and text in step with the show, title and
 * titleVisible LiveData of a StackHeaderVM. setViewModel, invalidateAll and the LiveData listeners
 * routed through onFieldChange record changes as bits on mDirtyFlags and lead to a rebind.
 * executeBindings takes and clears those bits under the object's lock, re-reads only the LiveData
 * the bits point at, and touches only the views that depend on them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.item.detail.StackHeaderVM;
import app.resources.DataBindingIds;
import app.resources.DimenIds;
import app.resources.IdRes;

public class StackBinding extends StackRowBinding {

    /**
     * Maps the rcyStack view id to slot 2 of the bindings array; mapBindings finds slots 0 and 1
     * from the layout's binding tags.
     */
    public static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(IdRes.rcyStack, 2); // RecyclerView
    }

    public final LinearLayout layoutStack;
    public final TextView txtCount;

    /**
     * Bits 0x1, 0x2 and 0x4 mark the titleVisible, title and show LiveData as changed, 0x8 a new
     * view model and 0x10 a full invalidation. Starting at -1 keeps every bit set until the
     * constructor's invalidateAll replaces the value with 0x10.
     */
    public long mDirtyFlags = -1L;

    public StackBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, idToIndex));
    }

    private StackBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[2]);

        this.layoutStack = (LinearLayout) bindings[0];
        this.layoutStack.setTag(null);
        this.txtCount = (TextView) bindings[1];
        this.txtCount.setTag(null);

        setRootTag(view);
        // Queues a first pass with all three groups dirty. With no view model yet, every value
        // unboxes to false, so both views start GONE with the gone-dimension padding and a null
        // title.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        float layoutStackGONEMGUISpacingGONE = 0f;
        int txtCountVISIBLEGONE = 0;
        Boolean titleVisible = null;
        String titleValue = null;
        Boolean showValue = null;
        boolean showValueGetValue = false;
        boolean titleVisibleGetValue = false;
        float txtCountGONEMGUISpacingGONE = 0f;
        long dirtyFlags = 0;
        int layoutStackVISIBLEGONE = 0;
        // Taking and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        StackHeaderVM viewModel = this.viewModel;
        MutableLiveData showLiveData = null;
        MutableLiveData titleLiveData = null;
        MutableLiveData titleVisibleLiveData = null;

        // 0x1f covers all five source bits, and each inner group tests its own mask. A title
        // change alone gives 0x2, which matches 0x1a but neither 0x19 nor 0x1c, so only title is
        // re-read and only setText runs below.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        titleVisibleLiveData = viewModel.getTitleVisible();
                    }

                // Re-points local slot 0 at the current titleVisible LiveData, or at nothing when
                // the view model or its LiveData is null, so later value changes reach
                // onFieldChange with id 0.
                updateLiveDataRegistration(0, titleVisibleLiveData);


                if (titleVisibleLiveData != null) {
                    // read viewModel.titleVisible.getValue()
                    titleVisible = (java.lang.Boolean) titleVisibleLiveData.getValue();
                }

                // safeUnbox turns a null Boolean into false, so a missing value hides txtCount.
                titleVisibleGetValue = ViewDataBinding.safeUnbox(titleVisible);
            if((dirtyFlags & 0x19L) != 0) {
                if(titleVisibleGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.titleVisible.getValue()) ? View.VISIBLE : View.GONE
                txtCountVISIBLEGONE = titleVisibleGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        titleLiveData = viewModel.getTitle();
                    }

                // Slot 1 tracks the title LiveData; a null view model leaves titleValue null for
                // setText below.
                updateLiveDataRegistration(1, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.title.getValue()
                    titleValue = (java.lang.String) titleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.show
                        showLiveData = viewModel.getShow();
                    }

                // Slot 2 tracks show, which drives the visibility and padding of layoutStack as
                // well as the bottom padding of txtCount.
                updateLiveDataRegistration(2, showLiveData);


                if (showLiveData != null) {
                    // read viewModel.show.getValue()
                    showValue = (java.lang.Boolean) showLiveData.getValue();
                }

                showValueGetValue = ViewDataBinding.safeUnbox(showValue);
            if((dirtyFlags & 0x1cL) != 0) {
                if(showValueGetValue) {
                        dirtyFlags |= 0x1400L;
                }
                else {
                        dirtyFlags |= 0xa00L;
                }
            }


                // padding is the large spacing while shown, the "gone" dimension otherwise
                layoutStackGONEMGUISpacingGONE = layoutStack.getResources().getDimension(showValueGetValue ? DimenIds.large_spacing : DimenIds.gone);
            if((dirtyFlags & 0x1cL) != 0) {
                if(showValueGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read ViewDataBinding.safeUnbox(viewModel.show.getValue()) ? View.VISIBLE : View.GONE
                layoutStackVISIBLEGONE = showValueGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            if((dirtyFlags & 0x1cL) != 0) {
                if(showValueGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // txtCount's bottom padding follows show rather than titleVisible, using the same
                // two dimensions as layoutStack.
                txtCountGONEMGUISpacingGONE = txtCount.getResources().getDimension(showValueGetValue ? DimenIds.large_spacing : DimenIds.gone);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The same spacing goes on the top and bottom of layoutStack. For example, show true
            // gives both edges the large_spacing dimension and makes the stack VISIBLE.
            ViewBindingAdapter.setPaddingTop(this.layoutStack, layoutStackGONEMGUISpacingGONE);
            ViewBindingAdapter.setPaddingBottom(this.layoutStack, layoutStackGONEMGUISpacingGONE);
            this.layoutStack.setVisibility(layoutStackVISIBLEGONE);
            ViewBindingAdapter.setPaddingBottom(this.txtCount, txtCountGONEMGUISpacingGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.txtCount, titleValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // txtCount visibility depends on titleVisible alone, independent of the show-driven
            // padding above.
            this.txtCount.setVisibility(txtCountVISIBLEGONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match those given to updateLiveDataRegistration. Returning true asks the
        // framework to rebind; false ignores the event.
        switch (localFieldId) {
            case 0 : {
                return onChangeViewModelTitleVisible((MutableLiveData) object, fieldId);
            }
            case 1 : {
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            }
            case 2 : {
                return onChangeViewModelShow((MutableLiveData) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisible(MutableLiveData ViewModelTitleVisible, int fieldId) {
        // Only the whole-object change id counts; any other field id is ignored and causes no
        // rebind.
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(MutableLiveData ViewModelTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShow(MutableLiveData ViewModelShow, int fieldId) {
        if (fieldId == DataBindingIds._all) {

            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs 0x10. Dropping pending bits is harmless because 0x10 is in every
     * mask, so all three groups are recomputed anyway.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }

        requestRebind();
    }

    /**
     * Accepts only the viewModel variable id and reports false for any other, so a caller can tell
     * the variable was not taken.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (DataBindingIds.viewModel == variableId) {
            setViewModel((StackHeaderVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x8 lies in all three masks, so a new view model forces every LiveData to be re-read and
     * re-registered. notifyPropertyChanged tells observers of this binding that viewModel changed.
     */
    @Override
    public final void setViewModel(StackHeaderVM viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);

        requestRebind();
    }
}
