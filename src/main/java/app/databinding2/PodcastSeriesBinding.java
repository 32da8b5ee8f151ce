/*
 * Binds the podcast series detail screen: a root holding three included layouts (premium hero,
 * plain hero, trailer), a close button, a collapsing toolbar and a list. Setting the view model, a
 * LiveData change or invalidateAll each sets a bit in dirtyFlags and asks for a rebind.
 * executeBindings then reads and clears those bits, hands view models to the included bindings and
 * shows or hides them from showTrailer and showPaywall. It finishes by running each included
 * binding's own pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.home.viewmodel.PodcastViewModel;
import app.home.viewmodel.SubscriptionViewModel;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.resources.LayoutIds;
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailViewModel;

public class PodcastSeriesBinding extends SeriesDetailBinding implements ClickCallback {
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	public static final SparseIntArray sViewsWithIds;
	public final PodcastHeroPremiumBinding heroPremiumBinding;
	public final PodcastHeroBinding heroBinding;
	public final TrailerEpisodeBinding trailerBinding;
	public final ImageView btnClose;
	public final ClickListenerAdapter closeListener;
	/**
	 * Bit 0x1 marks a showTrailer change, 0x2 a showPaywall change, 0x4 a new view model and 0x8 a
	 * full invalidation; outside the constructor it is changed under this binding's lock.
	 */
	public long dirtyFlags;

	static {
		// Eight slots: 0 the root, 1 the LinearLayout holding the includes, 2 the close button, 3
		// to 5 the included layouts, 6 and 7 the views found by id.
		sIncludes = new ViewDataBinding.IncludedLayouts(8);
		sIncludes.setIncludes(1, new String[]{"podcast_hero_premium", "podcast_hero", "trailer_episode"}, new int[]{3, 4, 5}, new int[]{LayoutIds.podcast_hero_premium, LayoutIds.podcast_hero, LayoutIds.trailer_episode});
		(sViewsWithIds = new SparseIntArray()).put(IdRes.collapsingToolbar, 6);
		PodcastSeriesBinding.sViewsWithIds.put(IdRes.recItems, 7);
	}

	public PodcastSeriesBinding(final DataBindingComponent bindingComponent, final View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, PodcastSeriesBinding.sIncludes, PodcastSeriesBinding.sViewsWithIds));
	}

	// The views are mapped once and shared between the super call and the fields.
	private PodcastSeriesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		super(bindingComponent, root, (CollapsingToolbarLayout) bindings[6], (RecyclerView) bindings[7]);
		dirtyFlags = -1L;
		((CoordinatorLayout) bindings[0]).setTag(null);
		((LinearLayout) bindings[1]).setTag(null);
		if ((heroPremiumBinding = (PodcastHeroPremiumBinding) bindings[3]) != null) {
			setContainedBinding(heroPremiumBinding);
		}
		if ((heroBinding = (PodcastHeroBinding) bindings[4]) != null) {
			setContainedBinding(heroBinding);
		}
		if ((trailerBinding = (TrailerEpisodeBinding) bindings[5]) != null) {
			setContainedBinding(trailerBinding);
		}
		btnClose = (ImageView) bindings[2];
		btnClose.setTag(null);
		setRootTag(root);
		// The adapter gets this binding, which implements ClickCallback, so close-button clicks
		// can come back to _internalCallbackOnClick.
		closeListener = new ClickListenerAdapter(this, 1);
		// Must follow the assignments above, because invalidateAll calls into all three included
		// bindings; it replaces the -1 set earlier with only bit 0x8.
		invalidateAll();
	}

	@Override
	public final void _internalCallbackOnClick(final int sourceId, final View v) {
		// With no view model set, a click does nothing.
		final SeriesDetailViewModel viewModel = this.viewModel;
		if (viewModel != null) {
			viewModel.close();
		}
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Snapshotting and clearing under the lock means a change that arrives while bindings
			// run sets fresh bits and triggers another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final SeriesDetailViewModel viewModel = this.viewModel;
		PodcastViewModel podcastTrailerVM = null;
		SubscriptionViewModel podcastHeroPremiumVM = null;
		int trailerLayoutVISIBLE = 0;
		int podcastHeroPremiumVMShowSeriesVISIBLE = 0;
		int trailerLayoutVISIBLE2 = 0;
		// Mask 0xC covers a new view model or full invalidation, 0xD adds a showTrailer change and
		// 0xE a showPaywall change; after invalidateAll, 8 & 0xD = 8, so every branch runs.
		if ((dirtyFlags & 0xFL) != 0x0L) {
			if ((dirtyFlags & 0xCL) != 0x0L && viewModel != null) {
				podcastTrailerVM = viewModel.getPodcastTrailerVM();
				podcastHeroPremiumVM = viewModel.getPodcastHeroPremiumVM();
			}
			if ((dirtyFlags & 0xDL) != 0x0L) {
				androidx.lifecycle.MutableLiveData showTrailer = null;
				if (viewModel != null) {
					showTrailer = viewModel.getShowTrailer();
				}
				// Registers showTrailer as local field 0, so its updates reach onFieldChange case
				// 0 and set bit 0x1.
				updateLiveDataRegistration(0, showTrailer);
				final Boolean showTrailerGetValue = (showTrailer != null) ? ((Boolean) showTrailer.getValue()) : null;
				// A null view model, null LiveData or null value all unbox to false, so the
				// trailer is then hidden (8 is View.GONE).
				final boolean showTrailerBoolean = ViewDataBinding.safeUnbox(showTrailerGetValue);
				if ((dirtyFlags & 0xDL) != 0x0L) {
					if (showTrailerBoolean) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}
				if (!showTrailerBoolean) {
					trailerLayoutVISIBLE = 8;
				}
			}
			if ((dirtyFlags & 0xEL) != 0x0L) {
				androidx.lifecycle.MutableLiveData showPaywall = null;
				if (viewModel != null) {
					showPaywall = viewModel.getShowPaywall();
				}
				updateLiveDataRegistration(1, showPaywall);
				final Boolean showPaywallGetValue = (showPaywall != null) ? ((Boolean) showPaywall.getValue()) : null;
				final boolean showPaywallBoolean = ViewDataBinding.safeUnbox(showPaywallGetValue);
				if ((dirtyFlags & 0xEL) != 0x0L) {
					if (showPaywallBoolean) {
						dirtyFlags |= 0x280L;
					} else {
						dirtyFlags |= 0x140L;
					}
				}
				// The heroes are exclusive: with showPaywall true the premium hero is visible (0)
				// and the plain hero gone (8), and the reverse when false.
				podcastHeroPremiumVMShowSeriesVISIBLE = (showPaywallBoolean ? 0 : 8);
				trailerLayoutVISIBLE2 = (showPaywallBoolean ? 8 : 0);
			}
		}
		if ((dirtyFlags & 0xCL) != 0x0L) {
			heroPremiumBinding.setViewModel(podcastHeroPremiumVM);
			// The plain hero receives the whole series view model, while the other two get the
			// sub-view-models read under mask 0xC.
			heroBinding.setViewModel(viewModel);
			trailerBinding.setViewModel(podcastTrailerVM);
		}
		if ((dirtyFlags & 0xEL) != 0x0L) {
			heroPremiumBinding.getRoot().setVisibility(podcastHeroPremiumVMShowSeriesVISIBLE);
			heroBinding.getRoot().setVisibility(trailerLayoutVISIBLE2);
		}
		if ((dirtyFlags & 0xDL) != 0x0L) {
			trailerBinding.getRoot().setVisibility(trailerLayoutVISIBLE);
		}
		if ((dirtyFlags & 0x8L) != 0x0L) {
			// Attached only on full invalidation, since closeListener is final and never changes.
			btnClose.setOnClickListener(closeListener);
		}
		// Included bindings run their own pass every time, whether or not this binding had dirty
		// bits.
		executeBindingsOn(heroPremiumBinding);
		executeBindingsOn(heroBinding);
		executeBindingsOn(trailerBinding);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return heroPremiumBinding.hasPendingBindings() || heroBinding.hasPendingBindings() || trailerBinding.hasPendingBindings();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 8L;
		}
		heroPremiumBinding.invalidateAll();
		heroBinding.invalidateAll();
		trailerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		switch (localFieldId) {
			case 0: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				// Only a whole-value change (the _all id) marks the field dirty; any other id
				// returns false.
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x1L;
					return true;
				}
			}
			case 1: {
				final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				if (fieldId != DataBindingIds._all) {
					break;
				}
				synchronized (this) {
					dirtyFlags |= 0x2L;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passed down so the included bindings' LiveData observers follow the same lifecycle as
		// this screen.
		heroPremiumBinding.setLifecycleOwner(lifecycleOwner);
		heroBinding.setLifecycleOwner(lifecycleOwner);
		trailerBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean setVariable(final int variableId, final Object variable) {
		if (DataBindingIds.viewModel == variableId) {
			// Any other variable id returns false; a wrong type under the viewModel id makes this
			// cast throw ClassCastException.
			setViewModel((SeriesDetailViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public final void setViewModel(final SeriesDetailViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x4 makes the next pass re-read the sub-view-models, re-register both LiveData
			// fields and rebind the included layouts.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(DataBindingIds.viewModel);
		requestRebind();
	}

}
