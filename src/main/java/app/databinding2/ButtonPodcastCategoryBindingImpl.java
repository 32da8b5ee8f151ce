package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.fragment.ViewExtensionsKt;
import app.home.viewmodel.CategoryItemViewModel;
import app.resources.DataBindingIds;
import app.ui4.ViewBindingsKt;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * Dirty bits: 0x1 imageUrl, 0x2 color, 0x4 title, 0x8 viewModel, 0x10 full rebind. A mask such as
 * 0x19 means "imageUrl, viewModel or full rebind".
 */
public class ButtonPodcastCategoryBindingImpl extends ButtonPodcastCategoryBinding implements ClickCallback {

	    public long mDirtyFlags = -1L;
	    public final RelativeLayout root;
	    public final CardView cardView;
	    public final AimTextView txtName;
	    public final ClickListenerAdapter onClickListener;

	    public ButtonPodcastCategoryBindingImpl(DataBindingComponent _bindingComponent, View _root) {
	        // Four views are collected from the tree: index 0 card, 1 root layout, 2 image, 3 name
	        // text.
	        this(_bindingComponent, _root,
	                ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, null));
	    }

	    private ButtonPodcastCategoryBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
	        super(_bindingComponent, _root, ((ImageView) bindings[2]));
	        // Tags are cleared after binding so the views are not looked up again as unbound.
	        this.imgCategory.setTag(null);
	        this.cardView = ((CardView) bindings[0]);
	        this.cardView.setTag(null);
	        this.root = ((RelativeLayout) bindings[1]);
	        this.root.setTag(null);
	        this.txtName = ((AimTextView) bindings[3]);
	        this.txtName.setTag(null);
	        setRootTag(_root);
	        // listeners
	        onClickListener = new ClickListenerAdapter(this, 1);
	        // Starts at 0x10 so the first pass sets every view and installs the click listener.
	        invalidateAll();
	    }

	                /**
	                 * Setting the view model marks bit 0x8, so all three observable reads are
	                 * repeated against the new model.
	                 */
	                @Override public final void setViewModel(CategoryItemViewModel _vm) { mViewModel = _vm; synchronized(this) { mDirtyFlags |= 0x8L; } notifyPropertyChanged(DataBindingIds.viewModel); requestRebind(); }
	                @Override public final boolean setVariable(int variableId, Object variable) { if (DataBindingIds.viewModel == variableId) {this.setViewModel((CategoryItemViewModel) variable); return true;} return false; }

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
	            mDirtyFlags = 0x10L;
	        }
	        requestRebind();

	    }

	    @Override
	    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	        switch (localFieldId) {
	            case 0 :
	                {
	                    return onChangeImageUrl((MutableLiveData) object, fieldId);
	                }
	            case 1 :
	                {
	                    return onChangeColor((MutableLiveData) object, fieldId);
	                }
	            case 2 :
	                {
	                    return onChangeTitle((MutableLiveData) object, fieldId);
	                }
	        }
	        return false;
	    }
	    private boolean onChangeImageUrl(MutableLiveData ImageUrl, int fieldId) {
	        // Only a whole-object change marks the field dirty; other field ids return false and
	        // cause no rebind.
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x1L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeColor(MutableLiveData Color, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x2L;
	            }
	            return true;
	        }
	        return false;
	    }
	    private boolean onChangeTitle(MutableLiveData Title, int fieldId) {
	        if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                    mDirtyFlags |= 0x4L;
	            }
	            return true;
	        }
	        return false;
	    }

	    @Override
	    public final void executeBindings() {
	        long dirtyFlags = 0;
	        synchronized(this) {
	            // Flags are copied and cleared under the lock so changes arriving during the pass
	            // are kept for the next pass.
	            dirtyFlags = mDirtyFlags;
	            mDirtyFlags = 0;
	        }
	        String imageUrlGetValue = null;
	        String colorGetValue = null;
	        String titleGetValue = null;
	        CategoryItemViewModel viewModel = mViewModel;
	        MutableLiveData colorViewModel = null;
	        MutableLiveData titleViewModel = null;
	        MutableLiveData imageUrlViewModel = null;

	        if ((dirtyFlags & 0x19L) != 0) {
	                if (viewModel != null) {
	                    // read viewModel.imageUrl
	                    imageUrlViewModel = viewModel.imageUrl;
	                }
	                // Re-registers slot 0 even when null, which drops the observer on the previous
	                // imageUrl object.
	                updateLiveDataRegistration(0, imageUrlViewModel);

	                if (imageUrlViewModel != null) {
	                    // read viewModel.imageUrl.getValue()
	                    imageUrlGetValue = (String) imageUrlViewModel.getValue();
	                }
	        }
	        if ((dirtyFlags & 0x1aL) != 0) {
	                if (viewModel != null) {
	                    // read viewModel.color
	                    colorViewModel = viewModel.color;
	                }
	                updateLiveDataRegistration(1, colorViewModel);

	                if (colorViewModel != null) {
	                    // read viewModel.color.getValue()
	                    colorGetValue = (String) colorViewModel.getValue();
	                }
	        }
	        if ((dirtyFlags & 0x1cL) != 0) {
	                if (viewModel != null) {
	                    // read viewModel.title
	                    titleViewModel = viewModel.title;
	                }
	                updateLiveDataRegistration(2, titleViewModel);

	                if (titleViewModel != null) {
	                    // read viewModel.title.getValue()
	                    titleGetValue = (String) titleViewModel.getValue();
	                }
	        }
	        // Image, background and text are written with null values when the model or its field
	        // is null.
	        if ((dirtyFlags & 0x19L) != 0) {
	            ViewBindingsKt.setCategoryImageUrl(this.imgCategory, imageUrlGetValue);
	        }
	        // The listener is set only on a full rebind; it reads mViewModel at click time, so a
	        // model change needs no re-set.
	        if ((dirtyFlags & 0x10L) != 0) {
	            this.cardView.setOnClickListener(onClickListener);
	        }
	        if ((dirtyFlags & 0x1aL) != 0) {
	            ViewExtensionsKt.setBackgroundColor(this.root, colorGetValue);
	        }
	        if ((dirtyFlags & 0x1cL) != 0) {
	            TextViewBindingAdapter.setText(this.txtName, titleGetValue);
	        }
	    }

	    @Override
	    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
	        // localize variables for thread safety
	        CategoryItemViewModel viewModel = mViewModel;
	        boolean viewModelJavaLangObjectNull = false;

	        // Clicks before a view model is set are ignored.
	        viewModelJavaLangObjectNull = (viewModel) != (null);
	        if (viewModelJavaLangObjectNull) {
	            viewModel.onClick();
	        }
	    }
	}
