package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM;
import app.resources.DataBindingIds;
import app.resources.IdRes;

/**
 * Binds the recent items row: a tap on the inner layout calls seeAll on the view model. The
 * recycler is handed to the superclass.
 */
public class FragmentPodcastCategoriesBindingImpl extends PodcastCategoriesBinding implements ClickCallback {
	public static final SparseIntArray sViewsWithIds;
	public final LinearLayout rootLayout;
	public final ClickListenerAdapter seeAllListener;
	public long dirtyFlags;

	static {
		(sViewsWithIds = new SparseIntArray()).put(IdRes.recItems, 2);
	}

	public FragmentPodcastCategoriesBindingImpl(final DataBindingComponent bindingComponent, final View root) {
		// The size of 3 covers the scroll view, the layout and the recycler registered under id 2,
		// which is read in the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, FragmentPodcastCategoriesBindingImpl.sViewsWithIds));
	}

	// The views are mapped once and shared between the super call and the fields.
	private FragmentPodcastCategoriesBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (RecyclerView) bindings[2]);
		dirtyFlags = -1L;
		((ScrollView) bindings[0]).setTag(null);
		(rootLayout = (LinearLayout) bindings[1]).setTag(null);
		setRootTag(root);
		seeAllListener = new ClickListenerAdapter(this, 1);
		invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final View v) {
		// There is only one listener, so the source id is ignored and every click goes to seeAll.
		// Nothing happens while no view model is set.
		final CategoriesVM viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.seeAll();
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Only a full invalidate sets bit 0x2, so setting a new view model (0x1) alone never
		// re-attaches the listener.
		if ((dirtyFlags & 0x2L) != 0x0L) {
			rootLayout.setOnClickListener(seeAllListener);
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
			setViewModel((CategoriesVM) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final CategoriesVM viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		requestRebind();
	}

}
