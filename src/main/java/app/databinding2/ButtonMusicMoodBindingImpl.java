/*
 * Keeps a mood button in sync with its MoodItemViewModel: an image from imageUrl, text from title,
 * and a click forwarded to onClick. Changes are recorded as bits in mDirtyFlags under the object
 * lock. These changes come from setViewModel, invalidateAll, or LiveData updates that arrive via
 * onFieldChange, after which a rebind is requested. executeBindings later takes all the bits at
 * once and clears them. It then rereads and re-registers only the LiveData whose bits are set, so
 * each view is touched only when a flag that affects it is set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.ui4.ViewBindingsKt;
import app.home.viewmodel.MoodItemViewModel;

/**
 * Also implements ClickCallback, so the root's click listener can route back to
 * _internalCallbackOnClick.
 */
public class ButtonMusicMoodBindingImpl extends ButtonMusicMoodBinding implements ClickCallback {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.renvolia.framework.mvvvm.view.AimTextView txtMood;

    /**
     * Built with this binding and source id 1, then installed on rootLayout on the first bind.
     */
    public final ClickListenerAdapter callback1;

    public ButtonMusicMoodBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views into an array by index: 0 is the root ConstraintLayout,
        // 1 is imgMood, and 2 is txtMood.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    ButtonMusicMoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags that mapBindings used to locate each view leaves them free for other
        // use.
        this.imgMood.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtMood = (com.renvolia.framework.mvvvm.view.AimTextView) bindings[2];
        this.txtMood.setTag(null);
        // Tags the root so that this binding can later be found from the view itself.
        setRootTag(root);
        callback1 = new ClickListenerAdapter(this, 1);
        // Sets dirty flag 0x8, so the first executeBindings installs the click listener and reads
        // both LiveData values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x8. 0x8 still
                // falls inside both the 0xd and 0xe masks, so every branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell that this layout does not declare it.
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((MoodItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(MoodItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both the 0xd and 0xe masks, so a new model refreshes the image and
            // the title but not the click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the slots registered in executeBindings: 0 for imageUrl and 1
        // for title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImageUrl((MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(MutableLiveData ViewModelImageUrl, int fieldId) {
        // A LiveData change arrives as the _all field id. Returning true tells the base class that
        // the binding needs rebinding, and any other id is ignored.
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

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so changes that arrive during this pass set
        // fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        MutableLiveData viewModelTitle1 = null;
        java.lang.String viewModelImageUrl = null;
        MutableLiveData viewModelImageUrl1 = null;
        MoodItemViewModel viewModel = mViewModel;

        // 0xf is the union of every flag.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1, 0x4 and 0x8 together: an imageUrl change, a new model, or a full
            // invalidate. A title change alone, 0x2, skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl1 = viewModel.getImageUrl();
                }
                // Registration runs even when the model is null, which moves slot 0 off any
                // LiveData from a previous model.
                updateLiveDataRegistration(0, viewModelImageUrl1);


                if (viewModelImageUrl1 != null) {
                    // read viewModel.imageUrl.getValue()
                    viewModelImageUrl = (java.lang.String) viewModelImageUrl1.getValue();
                }
            }
        }
        // 0xe is 0x2, 0x4 and 0x8 together. For example, a title update sets only 0x2, so this
        // block runs while the image block above does not.
        if ((dirtyFlags & 0xeL) != 0) {



                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle1 = viewModel.getTitle();
                }
                updateLiveDataRegistration(1, viewModelTitle1);


                if (viewModelTitle1 != null) {
                    // read viewModel.title.getValue()
                    viewModelTitle = (java.lang.String) viewModelTitle1.getValue();
                }
        }
        // The image is reapplied only when the image block ran. A null URL is passed through when
        // the model or its LiveData is absent.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingsKt.setMoodImageUrl(this.imgMood, viewModelImageUrl);
        }
        // Only a full invalidate sets 0x8, so the listener is installed once rather than on every
        // model or data change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(callback1);
        }
        // Applies the title text under the same 0xe mask that read it, so viewModelTitle is null
        // here only when the model or its LiveData is null.
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.txtMood, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        MoodItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read once into a local, so a setViewModel call made during the click cannot
        // swap it mid-check. With no model set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
