package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.StreamListViewModel;
import app.resources.DataBindingIds;

/**
 * A binding whose only job is to tag the recycler. It binds no values and observes no live data.
 */
public class RowStreamListBindingImpl extends StreamListRowBinding {
	public long dirtyFlags;

	public RowStreamListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// Only the single mapped view at index 0 is used, and it must be a RecyclerView.
		super(bindingComponent, root, (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
		dirtyFlags = -1L;
		recItems.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		// There is nothing to bind, so running the bindings only clears the pending flags.
		synchronized (this) {
			dirtyFlags = 0L;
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
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		return false;
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		if (DataBindingIds.viewModel == variableId) {
			// Storing the view model neither marks the binding dirty nor requests a rebind.
			viewModel = (StreamListViewModel) variable;
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final StreamListViewModel viewModel) {
		this.viewModel = viewModel;
	}
}
