package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.home.viewmodel.CategoryViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;

/**
 * Binds a category row title to the category name live data. The recycler at index 2 is owned by
 * the superclass.
 */
public class RowAllCategoryBindingImpl extends AllCategoryRowBinding {
	public static final SparseIntArray sViewsWithIds;
	public final TextView txtTitle;
	public long dirtyFlags;

	static {
		(sViewsWithIds = new SparseIntArray()).put(IdRes.rcyItems, 2);
	}

	public RowAllCategoryBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, RowAllCategoryBindingImpl.sViewsWithIds));
	}

	// The views are mapped once and shared between the super call and the fields.
	private RowAllCategoryBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (RecyclerView) bindings[2]);
		dirtyFlags = -1L;
		((LinearLayout) bindings[0]).setTag(null);
		(txtTitle = (TextView) bindings[1]).setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final CategoryViewModel viewModel = this.viewModel;
		String categoryNameGetValue = null;
		// Mask 0x7 covers a name change (0x1), a new view model (0x2) and a full invalidate (0x4).
		// Any of these re-reads the name and re-registers the observer in slot 0.
		if ((dirtyFlags & 0x7L) != 0x0L) {
			androidx.lifecycle.MutableLiveData categoryName = null;
			if (viewModel != null) {
				categoryName = viewModel.getCategoryName();
			}
			updateLiveDataRegistration(0, categoryName);
			// A missing live data or view model leaves the text null, and setText then receives
			// null.
			if (categoryName != null) {
				categoryNameGetValue = (String) categoryName.getValue();
			}
		}
		if ((dirtyFlags & 0x7L) != 0x0L) {
			TextViewBindingAdapter.setText(txtTitle, categoryNameGetValue);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// A full invalidate sets only bit 0x4, which still falls inside the 0x7 mask above.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x1L;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		if (DataBindingIds.viewModel == variableId) {
			setViewModel((CategoryViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final CategoryViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		requestRebind();
	}

}
