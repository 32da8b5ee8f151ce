package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import offline.OfflineDialogViewModel;
import app.resources.DataBindingIds;

/**
 * Binds the offline banner: tapping the root layout closes it and tapping the message asks the
 * view model to check the connection.
 */
public class FragmentOfflineDialogBindingImpl extends OfflineDialogBinding implements ClickCallback {
	public final LinearLayout rootLayout;
	public final AimTextView messageView;
	public final ClickListenerAdapter checkListener;
	public final ClickListenerAdapter closeListener;
	public long dirtyFlags;

	public FragmentOfflineDialogBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		super(root, 0, bindingComponent);
		dirtyFlags = -1L;
		// Two views are mapped by position, so index 0 must stay the root layout and index 1 the
		// message view.
		final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
		(rootLayout = (LinearLayout) bindings[0]).setTag(null);
		(messageView = (AimTextView) bindings[1]).setTag(null);
		setRootTag(root);
		// The numbers given to each listener are the source ids that the click callback switches
		// on, so 2 must stay "check" and 1 must stay "close".
		checkListener = new ClickListenerAdapter(this, 2);
		closeListener = new ClickListenerAdapter(this, 1);
		invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final View v) {
		// A click with any other source id is ignored, and nothing happens while no view model is
		// set.
		if (sourceId != 1) {
			if (sourceId != 2) {
				return;
			}
			final OfflineDialogViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.checkConnection();
			}
		} else {
			final OfflineDialogViewModel viewModel = this.viewModel;
			if (viewModel != null) {
				viewModel.onClose();
			}
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Bit 0x2 is set only by invalidateAll, so the listeners are attached on a full rebind and
		// not each time the view model changes.
		if ((dirtyFlags & 0x2L) != 0x0L) {
			rootLayout.setOnClickListener(closeListener);
			messageView.setOnClickListener(checkListener);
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
			// Setting the field to 2 rather than OR-ing it drops any pending bits. This is
			// harmless here because only bit 0x2 is ever read.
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
			setViewModel((OfflineDialogViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final OfflineDialogViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		requestRebind();
	}

}
