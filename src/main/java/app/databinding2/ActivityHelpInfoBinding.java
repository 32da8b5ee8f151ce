/*
 * Binds a help screen to an OfflineViewModel: titleText follows the model's title LiveData,
 * messageText follows its copy LiveData, and taps on the close image reach the model's close().
 * Setters and LiveData callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings then takes the bits under the lock and refreshes only the views whose masks
 * match. Bit 0x1 marks the title, 0x2 the copy, 0x4 a new model and 0x8 a full invalidation.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import com.renvolia.framework.mvvvm.view.AimTextView;
import app.binding2.OfflineViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActivityHelpInfoBinding 
extends HelpInfoBinding
implements ClickCallback {
	

    /**
     * Only the view with IdRes.tlbMain is found by id; it fills slot 4, which the constructor
     * hands to the superclass as a LinearLayout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
	viewsWithIds = new SparseIntArray();
	viewsWithIds.put(IdRes.tlbMain, 4);
    }

    public final ImageView closeButton;
    public final AimTextView messageText;
    public final AimTextView titleText;
    public final ClickListenerAdapter closeListener;

    
    public long dirtyFlags = -1L;

    public ActivityHelpInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	// mapBindings fills 5 slots: slot 0 is the root LinearLayout, slots 1 to 3 are the close,
	// message and title views, and slot 4 is the view found by id.
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ActivityHelpInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	super(bindingComponent, root, (LinearLayout) bindings[4]);
	((LinearLayout) bindings[0]).setTag(null);
	closeButton = (ImageView) bindings[1];
	closeButton.setTag(null);
	messageText = (AimTextView) bindings[2];
	messageText.setTag(null);
	titleText = (AimTextView) bindings[3];
	titleText.setTag(null);
	setRootTag(root);
	// Source id 1 is the only one created here, so _internalCallbackOnClick needs no switch on it.
	closeListener = new ClickListenerAdapter(this, 1);
	invalidateAll();
    }

    @Override
    public final void invalidateAll() {
	synchronized (this) {
		    // Assigning rather than OR-ing is enough because 0x8 is in every view mask (0xd, 0xe)
		    // and alone attaches the listener, so one pass refreshes everything.
		    dirtyFlags = 0x8L;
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
public final boolean setVariable(int variableId, Object variable)  {
	boolean variableSet = true;
	    if (DataBindingIds.viewModel == variableId) {
	        setViewModel((OfflineViewModel) variable);
	    }
	else {
	    variableSet = false;
	    }
	    return variableSet;
	}

@Override
public final void setViewModel(OfflineViewModel viewModel) {
	this.viewModel = viewModel;
	synchronized(this) {
		    dirtyFlags |= 0x4L;
		}
	notifyPropertyChanged(DataBindingIds.viewModel);
	requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	// Slots match the updateLiveDataRegistration calls in executeBindings: 0 is the title LiveData
	// and 1 is the copy. Only a DataBindingIds._all notification dirties the view.
	switch (localFieldId) {
		case 0 :
		    return onChangeViewModelHintHeader((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 1 :
		    return onChangeViewModelHintText((androidx.lifecycle.MutableLiveData) object, fieldId);
	}
	return false;
}
private boolean onChangeViewModelHintHeader(androidx.lifecycle.MutableLiveData ViewModelHintHeader, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x1L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelHintText(androidx.lifecycle.MutableLiveData ViewModelHintText, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x2L;
            }
	        return true;
        }
	    return false;
	}

@Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
	OfflineViewModel viewModel = this.viewModel;
	if ((viewModel) != (null)) {
        viewModel.close();
	}
}
    @Override
    public final void executeBindings() {
	long dirtyFlags = 0;
	// Copy and clear in one locked step, so a change arriving during this pass sets fresh bits for
	// the next one instead of being lost.
	synchronized(this) {
	    dirtyFlags = this.dirtyFlags;
	    this.dirtyFlags = 0;
	    }
	OfflineViewModel viewModel = this.viewModel;
	androidx.lifecycle.MutableLiveData ViewModelHintHeader = null;
		java.lang.String viewModelHintHeader = null;
		androidx.lifecycle.MutableLiveData ViewModelHintText = null;
		java.lang.String viewModelHintText = null;
		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd is 0x8, 0x4 and 0x1, so a full invalidation, a new model or a title change
			// rereads the title; 0xe does the same for the copy using 0x2.
			if ((dirtyFlags & 0xdL) != 0) {
				final boolean HintHeader = viewModel != null;
				ViewModelHintHeader = ((HintHeader) ? viewModel.getTitle() : null);
				// Re-registering slot 0 moves the observer to the current title LiveData, or drops
				// it when there is no model.
				updateLiveDataRegistration(0, ViewModelHintHeader);

				viewModelHintHeader = ((ViewModelHintHeader != null) ? (String) ViewModelHintHeader.getValue() : null);
			}
			if ((dirtyFlags & 0xeL) != 0) {
				final boolean HintText = viewModel != null;
				ViewModelHintText = ((HintText) ? viewModel.getCopy() : null);
				updateLiveDataRegistration(1, ViewModelHintText);

				viewModelHintText = ((ViewModelHintText != null) ? (String) ViewModelHintText.getValue() : null);
			}
    }

	if ((dirtyFlags & 0x8L) != 0) {
				this.closeButton.setOnClickListener(closeListener);
			}
    if ((dirtyFlags & 0xeL) != 0) {

	    TextViewBindingAdapter.setText(this.messageText, viewModelHintText);
    }
	if ((dirtyFlags & 0xdL) != 0) {

		TextViewBindingAdapter.setText(this.titleText, viewModelHintHeader);
	}
}
}
