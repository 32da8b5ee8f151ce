/*
 * Binds one row of a stacked list to an ItemDetailVM. Text views, a thumbnail, the like, options
 * and download buttons, and a download-progress panel each follow a LiveData taken from the model
 * or from its playable item. Observers in slots 0 to 9 report through onFieldChange, which ORs one
 * bit per LiveData into dirtyFlags; setViewModel adds 0x400 and invalidateAll sets 0x800.
 * executeBindings takes the bits under the lock, rereads and re-registers only the LiveData whose
 * masks match, then updates just the matching views. Five click listeners share one callback, told
 * apart by source id.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;
import com.renvolia.framework.mvvvm.view.AimTextView;
import androidx.appcompat.content.res.AppCompatResources;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;
import app.item.detail.BasePlayableItemVM;
import app.item.detail.ItemDetailVM;
import app.progress.ProgressBindingAdapter;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.IdRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class RowStackListBindingImpl 
extends RowStackListBinding
implements ClickCallback {
	

    /**
     * Only lytButtons is found by id; it fills slot 12 of the 13-slot bindings array, while
     * mapBindings fills the other slots from the layout.
     */
    public static final SparseIntArray viewsWithIds;
    static {
	viewsWithIds = new SparseIntArray();
	viewsWithIds.put(IdRes.lytButtons, 12);
    }

    /**
     * Bit 0x1 << n marks observer slot n for n from 0 to 9, matching the cases in onFieldChange.
     * This field is only touched inside synchronized(this).
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout root;
    public final AIMHorizontalProgressPanel progressPanel;
    public final ClickListenerAdapter thumbnailClickListener;
    public final ClickListenerAdapter likeClickListener;
    public final ClickListenerAdapter optionsClickListener;
    public final ClickListenerAdapter downloadClickListener;
    public final ClickListenerAdapter rootClickListener;

    public RowStackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
	// Of the 13 slots, slot 0 (root RelativeLayout) and slot 11 (progress panel) are kept here;
	// all the others, including slot 12, go to the superclass constructor.
	this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewsWithIds));
    }

    private RowStackListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
	super(bindingComponent, root, (ImageButton) bindings[5], (ImageButton) bindings[3], (ImageButton) bindings[4],
		(ImageView) bindings[2], (RelativeLayout) bindings[12], (FrameLayout) bindings[10], (FrameLayout) bindings[1],
		(AimTextView) bindings[8], (AimTextView) bindings[7], (AimTextView) bindings[9], (AimTextView) bindings[6]);
	this.btnDownload.setTag(null);
	this.btnLike.setTag(null);
	this.btnOptions.setTag(null);
	this.imgThumbnail.setTag(null);
	this.lytProgress.setTag(null);
	this.lytThumbnail.setTag(null);
	this.root = (RelativeLayout) bindings[0];
	this.root.setTag(null);
	this.progressPanel = (AIMHorizontalProgressPanel) bindings[11];
	this.progressPanel.setTag(null);
	this.txtDateDuration.setTag(null);
	this.txtExplicit.setTag(null);
	this.txtSeries.setTag(null);
	this.txtTitle.setTag(null);
	setRootTag(root);
	// Source ids select the branch in _internalCallbackOnClick: 1 is the root, 2 the thumbnail, 3
	// like, 4 options and 5 download.
	thumbnailClickListener = new ClickListenerAdapter(this, 2);
	likeClickListener = new ClickListenerAdapter(this, 3);
	optionsClickListener = new ClickListenerAdapter(this, 4);
	downloadClickListener = new ClickListenerAdapter(this, 5);
	rootClickListener = new ClickListenerAdapter(this, 1);
	invalidateAll();
    }

    @Override
    public final void invalidateAll() {
	synchronized (this) {
		    // Assigning is enough because 0x800 is in every view update mask in executeBindings
		    // and alone attaches the listeners.
		    dirtyFlags = 0x800L;
		}
	requestRebind();
}

@Override
public final boolean hasPendingBindings() {
	synchronized (this) {
		        // Stays true while any bit is set, including bits set by callbacks during an
		        // executeBindings pass.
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
	        setViewModel((ItemDetailVM) variable);
	    }
	else {
	    variableSet = false;
	    }
	    return variableSet;
	}

@Override
public final void setViewModel(ItemDetailVM viewModel) {
	// The field is written outside the lock; only the dirty bit is set under it.
	this.mViewModel = viewModel;
	synchronized(this) {
		    // 0x400 is in each view mask but not the listener check, so a new model refreshes
		    // every view and leaves the listeners as they are.
		    dirtyFlags |= 0x400L;
		}
	notifyPropertyChanged(DataBindingIds.viewModel);
	requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
	// Case numbers match the slot indexes passed to updateLiveDataRegistration in executeBindings;
	// an unknown slot reports no change.
	switch (localFieldId) {
		case 0 :
		    return onChangeViewModelPlayableItemVMIsDownloadActive((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 1 :
		    return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 2 :
		    return onChangeViewModelSubTitle1((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 3 :
		    return onChangeViewModelIsExplicit((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 4 :
		    return onChangeViewModelIsPodcast((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 5 :
		    return onChangeViewModelPlayableItemVMDownloadProgress((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 6 :
		    return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 7 :
		    return onChangeViewModelShowUnLike((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 8 :
		    return onChangeViewModelSubTitle2((androidx.lifecycle.MutableLiveData) object, fieldId);
		case 9 :
		    return onChangeViewModelShowMore((androidx.lifecycle.MutableLiveData) object, fieldId);
	}
	return false;
}
private boolean onChangeViewModelPlayableItemVMIsDownloadActive(androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMIsDownloadActive, int fieldId) {
	// Only a whole-value notification (DataBindingIds._all) dirties the row; any other fieldId is
	// ignored and returns false.
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x1L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData ViewModelTitle, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x2L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelSubTitle1(androidx.lifecycle.MutableLiveData ViewModelSubTitle1, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x4L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelIsExplicit(androidx.lifecycle.MutableLiveData ViewModelIsExplicit, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x8L;
            }
	        return true;
        }
	    return false;
	}
/**
 * Bit 0x10 is inside mask 0xc30, so a podcast change rereads the progress first. The podcast value
 * itself is read only when that progress is above zero.
 */
private boolean onChangeViewModelIsPodcast(androidx.lifecycle.MutableLiveData ViewModelIsPodcast, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x10L;
            }
	        return true;
        }
	    return false;
	}
/**
 * Bit 0x20 feeds both the progress panel (mask 0xc20) and the progress row's visibility (mask
 * 0xc30).
 */
private boolean onChangeViewModelPlayableItemVMDownloadProgress(androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMDownloadProgress, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x20L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData ViewModelImageUrl, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x40L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelShowUnLike(androidx.lifecycle.MutableLiveData ViewModelShowUnLike, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x80L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelSubTitle2(androidx.lifecycle.MutableLiveData ViewModelSubTitle2, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x100L;
            }
	        return true;
        }
	    return false;
	}
private boolean onChangeViewModelShowMore(androidx.lifecycle.MutableLiveData ViewModelShowMore, int fieldId) {
	if (fieldId == DataBindingIds._all) {
	            synchronized(this) {
	                dirtyFlags |= 0x200L;
            }
	        return true;
        }
	    return false;
	}

@Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
	switch(sourceId) {
		// Root (1) and thumbnail (2) both toggle playback. Each case rereads this.mViewModel at
		// click time and does nothing when it is null.
		case 1: {
			ItemDetailVM viewModel = this.mViewModel;
			if (viewModel != null) {
                viewModel.onPlaybackToggle();
			}
			break;
		}
		case 2: {
			ItemDetailVM viewModel = this.mViewModel;
			if (viewModel != null) {
                viewModel.onPlaybackToggle();
			}
			break;
		}
		case 3: {
			ItemDetailVM viewModel = this.mViewModel;
			if (viewModel != null) {
                viewModel.onUnLike();
			}
			break;
		}
		case 4: {
			ItemDetailVM viewModel = this.mViewModel;
			if (viewModel != null) {
                viewModel.onOptionsOrPlayer();
			}
			break;
		}
		case 5: {
			// The model is used through its BasePlayableItemVM type here, and both it and its
			// playable item must be non-null before downloadDelete runs.
			BasePlayableItemVM viewModel = this.mViewModel;
			if (viewModel != null) {
				BellaVexPlayableItemVM viewModelPlayableItemVM = viewModel.getPlayableItemVM();
				if (viewModelPlayableItemVM != null) {
                    viewModelPlayableItemVM.downloadDelete();
				}
			}
			break;
		}
	}
}
    @Override
    public final void executeBindings() {
	long dirtyFlags = 0;
	synchronized(this) {
	    // Copy and clear in one locked step, so a change arriving while views are updated sets
	    // fresh bits for the next pass instead of being lost.
	    dirtyFlags = this.dirtyFlags;
	    this.dirtyFlags = 0;
	    }
	ItemDetailVM viewModel = this.mViewModel;
	Drawable downloadDrawable;
	int viewModelPlayableItemVMDownloadProgress;
	boolean hasDownloadProgress;
	String viewModelTitle;
	String viewModelSubTitle1;
	int explicitVisibility;
	String viewModelImageUrl;
	int unLikeVisibility;
	String viewModelSubTitle2;
	int moreVisibility;
	// 0xfff covers the twelve low bits. The nested tests below pick which LiveData to reread, and
	// the higher bits they add live only in this local copy.
	if ((dirtyFlags & 0xfffL) != 0) {
		// 0xc31 covers the downloaded bit 0x1, the podcast bit 0x10, the progress bit 0x20 and
		// 0xc00, so the playable item is fetched once for both sub-branches.
		if ((dirtyFlags & 0xc31L) != 0) {
			BellaVexPlayableItemVM viewModelPlayableItemVM;
			if (viewModel != null) {
				viewModelPlayableItemVM = viewModel.getPlayableItemVM();
			} else {
				viewModelPlayableItemVM = null;
			}
			long downloadActiveFlags = dirtyFlags & 0xc01L;
			if (downloadActiveFlags != 0) {
				androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMIsDownloadActive;
				if (viewModelPlayableItemVM != null) {
					ViewModelPlayableItemVMIsDownloadActive = viewModelPlayableItemVM.getDownloaded();
				} else {
					ViewModelPlayableItemVMIsDownloadActive = null;
				}
				// Re-registering slot 0 moves the observer to the current item's LiveData, or
				// drops it when there is no item, so onFieldChange keeps tracking the right
				// source.
				updateLiveDataRegistration(0, ViewModelPlayableItemVMIsDownloadActive);
				// safeUnbox turns a null LiveData or null value into false, which selects the
				// inactive download icon.
				boolean viewModelIsDownloadActive = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPlayableItemVMIsDownloadActive != null ? (Boolean) ViewModelPlayableItemVMIsDownloadActive.getValue() : null);
				if (downloadActiveFlags != 0) {
					dirtyFlags |= viewModelIsDownloadActive ? 0x8000L : 0x4000L;
				}
				downloadDrawable = AppCompatResources.getDrawable(btnDownload.getContext(),
						viewModelIsDownloadActive ? DrawableIds.ic_download_active : DrawableIds.ic_download_inactive);
			} else {
				downloadDrawable = null;
			}
			long downloadProgressFlags = dirtyFlags & 0xc30L;
			if (downloadProgressFlags != 0) {
				androidx.lifecycle.MutableLiveData ViewModelPlayableItemVMDownloadProgress;
				if (viewModelPlayableItemVM != null) {
					ViewModelPlayableItemVMDownloadProgress = viewModelPlayableItemVM.getDownloadProgress();
				} else {
					ViewModelPlayableItemVMDownloadProgress = null;
				}
				updateLiveDataRegistration(5, ViewModelPlayableItemVMDownloadProgress);
				// The Float progress is truncated to int before the zero test: 0.7 becomes 0 and
				// counts as no progress, while 42.5 becomes 42 and counts as progress.
				viewModelPlayableItemVMDownloadProgress = (int) androidx.databinding.ViewDataBinding.safeUnbox(ViewModelPlayableItemVMDownloadProgress != null ? (Float) ViewModelPlayableItemVMDownloadProgress.getValue() : null);
				hasDownloadProgress = viewModelPlayableItemVMDownloadProgress > 0;
				if (downloadProgressFlags != 0) {
					if (hasDownloadProgress) {
						// Bit 0x20000 is what later triggers reading isPodcast; 0x10000 marks the
						// no-progress case.
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x10000L;
					}
				}
			} else {
				viewModelPlayableItemVMDownloadProgress = 0;
				hasDownloadProgress = false;
			}
		} else {
			// No download-related bit is set, so none of the masks below that use these defaults
			// will match.
			viewModelPlayableItemVMDownloadProgress = 0;
			hasDownloadProgress = false;
			downloadDrawable = null;
		}
		if ((dirtyFlags & 0xc02L) != 0) {
			androidx.lifecycle.MutableLiveData ViewModelTitle;
			if (viewModel != null) {
				ViewModelTitle = viewModel.getTitle();
			} else {
				ViewModelTitle = null;
			}
			// Slots 1, 2, 6 and 8 hold plain strings: each is re-registered and its value cast to
			// String, or left null when the model or value is absent.
			updateLiveDataRegistration(1, ViewModelTitle);
			if (ViewModelTitle != null) {
				viewModelTitle = (String) ViewModelTitle.getValue();
			} else {
				viewModelTitle = null;
			}
		} else {
			viewModelTitle = null;
		}
		if ((dirtyFlags & 0xc04L) != 0) {
			androidx.lifecycle.MutableLiveData ViewModelSubTitle1;
			if (viewModel != null) {
				ViewModelSubTitle1 = viewModel.getSubTitle1();
			} else {
				ViewModelSubTitle1 = null;
			}
			updateLiveDataRegistration(2, ViewModelSubTitle1);
			if (ViewModelSubTitle1 != null) {
				viewModelSubTitle1 = (String) ViewModelSubTitle1.getValue();
			} else {
				viewModelSubTitle1 = null;
			}
		} else {
			viewModelSubTitle1 = null;
		}
		long explicitFlags = dirtyFlags & 0xc08L;
		if (explicitFlags != 0) {
			androidx.lifecycle.MutableLiveData ViewModelIsExplicit;
			if (viewModel != null) {
				ViewModelIsExplicit = viewModel.isExplicit();
			} else {
				ViewModelIsExplicit = null;
			}
			updateLiveDataRegistration(3, ViewModelIsExplicit);
			boolean viewModelIsExplicit = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsExplicit != null ? (Boolean) ViewModelIsExplicit.getValue() : null);
			if (explicitFlags != 0) {
				dirtyFlags |= viewModelIsExplicit ? 0x2000L : 0x1000L;
			}
			// A missing or null explicit flag unboxes to false and hides txtExplicit.
			if (!viewModelIsExplicit) {
				explicitVisibility = View.GONE;
			} else {
				explicitVisibility = View.VISIBLE;
			}
		} else {
			// This 0 is only a placeholder: txtExplicit is updated under the same 0xc08 mask, so
			// it is never applied.
			explicitVisibility = 0;
		}
		if ((dirtyFlags & 0xc40L) != 0) {
			androidx.lifecycle.MutableLiveData ViewModelImageUrl;
			if (viewModel != null) {
				ViewModelImageUrl = viewModel.getImageUrl();
			} else {
				ViewModelImageUrl = null;
			}
			updateLiveDataRegistration(6, ViewModelImageUrl);
			if (ViewModelImageUrl != null) {
				viewModelImageUrl = (String) ViewModelImageUrl.getValue();
			} else {
				viewModelImageUrl = null;
			}
		} else {
			viewModelImageUrl = null;
		}
		long unLikeFlags = dirtyFlags & 0xc80L;
		if (unLikeFlags != 0) {
			androidx.lifecycle.MutableLiveData ViewModelShowUnLike;
			if (viewModel != null) {
				ViewModelShowUnLike = viewModel.getShowUnLike();
			} else {
				ViewModelShowUnLike = null;
			}
			updateLiveDataRegistration(7, ViewModelShowUnLike);
			boolean viewModelShowUnLike = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowUnLike != null ? (Boolean) ViewModelShowUnLike.getValue() : null);
			if (unLikeFlags != 0) {
				dirtyFlags |= viewModelShowUnLike ? 0x800000L : 0x400000L;
			}
			// A true showUnLike shows btnLike, whose click (id 3) calls onUnLike.
			if (!viewModelShowUnLike) {
				unLikeVisibility = View.GONE;
			} else {
				unLikeVisibility = View.VISIBLE;
			}
		} else {
			unLikeVisibility = 0;
		}
		if ((dirtyFlags & 0xd00L) != 0) {
			androidx.lifecycle.MutableLiveData ViewModelSubTitle2;
			if (viewModel != null) {
				ViewModelSubTitle2 = viewModel.getSubTitle2();
			} else {
				ViewModelSubTitle2 = null;
			}
			updateLiveDataRegistration(8, ViewModelSubTitle2);
			if (ViewModelSubTitle2 != null) {
				viewModelSubTitle2 = (String) ViewModelSubTitle2.getValue();
			} else {
				viewModelSubTitle2 = null;
			}
		} else {
			viewModelSubTitle2 = null;
		}
		// 0xe00 is 0x800, 0x400 and the show-more bit 0x200, so this branch and the options
		// visibility below share one condition.
		long showMoreFlags = dirtyFlags & 0xe00L;
		if (showMoreFlags != 0) {
			androidx.lifecycle.MutableLiveData ViewModelShowMore;
			if (viewModel != null) {
				ViewModelShowMore = viewModel.getShowMore();
			} else {
				ViewModelShowMore = null;
			}
			// Slot 9 is re-registered each time this branch runs, moving the observer to the
			// current model's LiveData.
			updateLiveDataRegistration(9, ViewModelShowMore);
			boolean viewModelShowMore = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelShowMore != null ? (Boolean) ViewModelShowMore.getValue() : null);
			if (showMoreFlags != 0) {
				dirtyFlags |= viewModelShowMore ? 0x200000L : 0x100000L;
			}
			// showMore controls btnOptions, whose click (id 4) calls onOptionsOrPlayer.
			if (!viewModelShowMore) {
				moreVisibility = View.GONE;
			} else {
				moreVisibility = View.VISIBLE;
			}
		} else {
			moreVisibility = 0;
		}
	} else {
		// No relevant bit is set, so every view update below is skipped and these defaults are
		// never used.
		viewModelSubTitle1 = null;
		viewModelTitle = null;
		downloadDrawable = null;
		viewModelImageUrl = null;
		viewModelSubTitle2 = null;
		moreVisibility = 0;
		viewModelPlayableItemVMDownloadProgress = 0;
		explicitVisibility = 0;
		hasDownloadProgress = false;
		unLikeVisibility = 0;
	}
	boolean viewModelIsPodcast;
	// Reached only when this pass found download progress above zero; otherwise isPodcast is
	// neither read nor re-registered and counts as false.
	if ((dirtyFlags & 0x20000L) != 0) {
		androidx.lifecycle.MutableLiveData ViewModelIsPodcast;
		if (viewModel != null) {
			ViewModelIsPodcast = viewModel.isPodcast();
		} else {
			ViewModelIsPodcast = null;
		}
		updateLiveDataRegistration(4, ViewModelIsPodcast);
		viewModelIsPodcast = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsPodcast != null ? (Boolean) ViewModelIsPodcast.getValue() : null);
	} else {
		viewModelIsPodcast = false;
	}
	long progressVisibilityFlags = dirtyFlags & 0xc30L;
	int progressVisibility;
	if (progressVisibilityFlags != 0) {
		// The progress row shows only for a podcast with some download progress.
		if (!hasDownloadProgress) {
			viewModelIsPodcast = false;
		}
		// Example: progress 42 with isPodcast true sets 0x80000 and shows lytProgress, while
		// progress 0 forces false, sets 0x40000 and hides it.
		if (progressVisibilityFlags != 0) {
			dirtyFlags |= viewModelIsPodcast ? 0x80000L : 0x40000L;
		}
		progressVisibility = viewModelIsPodcast ? View.VISIBLE : View.GONE;
	} else {
		progressVisibility = 0;
	}

	// Listeners are attached only on a full rebind, not when the view model changes. They read
	// this.mViewModel at click time, so the newest model is always used.
	if ((dirtyFlags & 0x800L) != 0) {
				this.btnDownload.setOnClickListener(downloadClickListener);
				this.btnLike.setOnClickListener(likeClickListener);
				this.btnOptions.setOnClickListener(optionsClickListener);
				this.lytThumbnail.setOnClickListener(thumbnailClickListener);
			this.root.setOnClickListener(rootClickListener);
		}
			if ((dirtyFlags & 0xc01L) != 0) {
				// This update runs under the same 0xc01 mask that computed the drawable, so the
				// null placeholder never reaches the button.
				this.btnDownload.setImageDrawable(downloadDrawable);
			}
			if ((dirtyFlags & 0xc80L) != 0) {
				this.btnLike.setVisibility(unLikeVisibility);
			}
			if ((dirtyFlags & 0xe00L) != 0) {
				this.btnOptions.setVisibility(moreVisibility);
			}
			if ((dirtyFlags & 0xc40L) != 0) {
				// viewModelImageUrl is null when there is no model or no value, and the thumbnail
				// adapter receives it as is.
				app.ui4.ViewBindingsKt.setImage(this.imgThumbnail, viewModelImageUrl);
			}
			if ((dirtyFlags & 0xc30L) != 0) {
				// Visibility uses mask 0xc30, so a podcast change or a progress change alone can
				// show or hide the row.
				this.lytProgress.setVisibility(progressVisibility);
			}
			if ((dirtyFlags & 0xc20L) != 0) {
				// Receives the truncated integer progress, or 0 when there is no item or no value.
				ProgressBindingAdapter.setProgress(this.progressPanel, viewModelPlayableItemVMDownloadProgress);
			}
			if ((dirtyFlags & 0xc04L) != 0) {
				TextViewBindingAdapter.setText(this.txtDateDuration, viewModelSubTitle1);
			}
			if ((dirtyFlags & 0xc08L) != 0) {
				this.txtExplicit.setVisibility(explicitVisibility);
			}
			if ((dirtyFlags & 0xd00L) != 0) {
				TextViewBindingAdapter.setText(this.txtSeries, viewModelSubTitle2);
			}
			if ((dirtyFlags & 0xc02L) != 0) {
				// Each setText runs under the mask that computed its string, so the nulls from
				// skipped branches never overwrite text.
				TextViewBindingAdapter.setText(this.txtTitle, viewModelTitle);
			}
    }
}
