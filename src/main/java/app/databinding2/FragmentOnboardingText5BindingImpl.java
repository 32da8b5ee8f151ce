package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;

/**
 * Dirty bit 0x2 is the full rebind; no observables are registered, so k() never marks anything.
 */
public class FragmentOnboardingText5BindingImpl extends FragmentOnboardingText5Binding {

	    public long mDirtyFlags = -1L;
	    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	    static{
	        // Heading is index 1 and body index 2; index 0 is the root layout.
	        sViewsWithIds.put(IdRes.txtHeading, 1);
	            sViewsWithIds.put(IdRes.txtBody, 2);
	    }

	    public FragmentOnboardingText5BindingImpl(DataBindingComponent _bindingComponent, View _root) {
	        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
	    }

	    private FragmentOnboardingText5BindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
	        super(_bindingComponent, _root, ((AimTextView) bindings[2]), ((AimTextView) bindings[1]));
	        ((RelativeLayout) bindings[0]).setTag(null);
	        setRootTag(_root);
	        invalidateAll();
	    }

	                /**
	                 * Setting the model neither marks dirty flags nor schedules a pass, since no
	                 * view reads from it.
	                 */
	                @Override public final void setViewModel(AppIdViewModel _vm) { mViewModel = _vm; }
	                @Override public final boolean setVariable(int variableId, Object variable) { if (DataBindingIds.viewModel == variableId) {mViewModel = (AppIdViewModel) variable; return true;} return false; }

	    @Override
	    public final boolean hasPendingBindings(){
	        synchronized(this) {
	            if(mDirtyFlags!=0) return true;
	        }
	        return false;
	    }


	    @Override
	    public final void invalidateAll() {
	        synchronized(this) {
	            // Marks the binding pending until the next b() clears it; hasPendingBindings
	            // reports true until then.
	            mDirtyFlags = 0x2L;
	        }
	        requestRebind();

	    }

	    @Override
	    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	        return false;
	    }

	    @Override
	    public final void executeBindings() {
	        // Nothing is bound here, so only the dirty flags are cleared
	        synchronized(this) {
	            mDirtyFlags = 0;
	        }
	    }
	}
