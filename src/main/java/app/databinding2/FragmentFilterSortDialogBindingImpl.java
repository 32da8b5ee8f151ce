/*
 * Binds the filter and sort dialog layout to a FilterSortViewModel. Fourteen LiveData booleans on
 * the view model decide which filter and sort options are coloured as selected and which rows or
 * options are hidden. Taps on the options are routed back to the view model's onFilter, onSort or
 * onClose. A 64-bit dirtyFlags mask, guarded by synchronizing on this object, records what
 * changed: bits 0x1 to 0x2000 stand for LiveData slots 0 to 13, 0x4000 for a new view model and
 * 0x8000 for a full invalidation. onFieldChange, setViewModel and invalidateAll set bits, and
 * executeBindings takes and clears the mask, re-reads only the flagged slots and pushes the
 * results into the views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.base.model.filter.Filter;
import ie.dalmetix.base.model.filter.Sort;

import app.filter2.FilterSortViewModel;
import app.resources.ColorResources;
import app.resources.DataBindingIds;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;

/**
 * Implements ClickCallback so that each ClickListenerAdapter created in the constructor can call
 * back into this binding with its own numeric source id.
 */
public class FragmentFilterSortDialogBindingImpl extends FragmentFilterSortDialogBinding
        implements ClickCallback {
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /**
     * Each view field is final and assigned once in the constructor from the bindings array, cast
     * to the type the layout holds at that slot.
     */
    public final LinearLayout subscriptionsRow;
    public final AimTextView sortZaOption;
    public final LinearLayout closeButton;
    public final AimTextView subscriptionsOption;
    public final AimTextView freeOption;
    public final AimTextView downloadedOption;
    public final AimTextView noneOption;
    public final AimTextView recentOption;
    public final AimTextView newestOldestOption;
    public final AimTextView oldestNewestOption;
    public final AimTextView azOption;
    /**
     * There is one adapter per clickable view, each carrying the source id that
     * _internalCallbackOnClick switches on: 1 to 4 are the filters, 5 to 9 the sorts and 10 the
     * close button.
     */
    public final ClickListenerAdapter closeListener;
    public final ClickListenerAdapter recentListener;
    public final ClickListenerAdapter subscriptionsListener;
    public final ClickListenerAdapter newestOldestListener;
    public final ClickListenerAdapter freeListener;
    public final ClickListenerAdapter oldestNewestListener;
    public final ClickListenerAdapter downloadedListener;
    public final ClickListenerAdapter azListener;
    public final ClickListenerAdapter zaListener;
    public final ClickListenerAdapter noneListener;

    public FragmentFilterSortDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated root and collects 12 tagged views into an array indexed
        // by binding slot. The id map is null, so every view here is reached through its layout
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, null));
    }

    private FragmentFilterSortDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 matches local field ids 0 to 13, which executeBindings registers LiveData under
        // and onFieldChange switches on.
        super(root, 14, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subscriptionsRow = (LinearLayout) bindings[1];
        this.subscriptionsRow.setTag(null);
        this.sortZaOption = (AimTextView) bindings[10];
        this.sortZaOption.setTag(null);
        this.closeButton = (LinearLayout) bindings[11];
        this.closeButton.setTag(null);
        this.subscriptionsOption = (AimTextView) bindings[2];
        this.subscriptionsOption.setTag(null);
        this.freeOption = (AimTextView) bindings[3];
        this.freeOption.setTag(null);
        this.downloadedOption = (AimTextView) bindings[4];
        this.downloadedOption.setTag(null);
        this.noneOption = (AimTextView) bindings[5];
        this.noneOption.setTag(null);
        this.recentOption = (AimTextView) bindings[6];
        this.recentOption.setTag(null);
        this.newestOldestOption = (AimTextView) bindings[7];
        this.newestOldestOption.setTag(null);
        this.oldestNewestOption = (AimTextView) bindings[8];
        this.oldestNewestOption.setTag(null);
        this.azOption = (AimTextView) bindings[9];
        this.azOption.setTag(null);
        // Stores this binding on the root view so the data binding framework can find it again
        // from that view.
        setRootTag(root);
        // listeners
        this.closeListener = new ClickListenerAdapter(this, 10);
        this.recentListener = new ClickListenerAdapter(this, 5);
        this.subscriptionsListener = new ClickListenerAdapter(this, 1);
        this.newestOldestListener = new ClickListenerAdapter(this, 6);
        this.freeListener = new ClickListenerAdapter(this, 2);
        this.oldestNewestListener = new ClickListenerAdapter(this, 7);
        this.downloadedListener = new ClickListenerAdapter(this, 3);
        this.azListener = new ClickListenerAdapter(this, 8);
        this.zaListener = new ClickListenerAdapter(this, 9);
        this.noneListener = new ClickListenerAdapter(this, 4);
        // Runs after every view and listener is assigned, so the first binding pass can read all
        // fourteen LiveData and attach the listeners safely.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every slot mask in executeBindings (0xc001 to 0xe000), so one
                // pass re-reads all fourteen values and re-attaches the listeners. The mask is
                // replaced rather than OR-ed, and any pending bits are covered by that full pass.
                this.dirtyFlags = 0x8000L;
        }
        // Schedules a binding pass instead of running one now; executeBindings applies the flags
        // when it runs.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work. The lock keeps this read consistent
        // with the writers that OR bits in.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Only the viewModel id is accepted. Any other id leaves the binding untouched and returns
        // false, telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            // A value of another type fails here with ClassCastException. Null passes through and
            // clears the view model.
            setViewModel((FilterSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@androidx.annotation.Nullable FilterSortViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4000 is in every slot mask, so the next pass re-reads all fourteen LiveData
            // from the new view model and moves each observer registration to it. With null, every
            // flag reads false: all options show white and all hideable views show.
            this.dirtyFlags |= 0x4000L;
        }
        // Notifies anything observing this binding that the viewModel property changed.
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData registered under slot n reports here with localFieldId n and sets bit 1 << n.
        // For example, slot 3 (getFreeContent) sets 0x8. Returning true lets the framework
        // schedule a rebind. A fieldId other than _all is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                break;
            case 1 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                break;
            case 2 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                break;
            case 3 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                break;
            case 4 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                break;
            case 5 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                break;
            case 6 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x40L;
                        return true;
                    }
                }
                break;
            case 7 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x80L;
                        return true;
                    }
                }
                break;
            case 8 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x100L;
                        return true;
                    }
                }
                break;
            case 9 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x200L;
                        return true;
                    }
                }
                break;
            case 10 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x400L;
                        return true;
                    }
                }
                break;
            case 11 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x800L;
                        return true;
                    }
                }
                break;
            case 12 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x1000L;
                        return true;
                    }
                }
                break;
            case 13 :
                if (fieldId == DataBindingIds._all) {
                    synchronized(this) {
                        this.dirtyFlags |= 0x2000L;
                        return true;
                    }
                }
                break;
            // executeBindings registers only slots 0 to 13, so other ids fall through to false.
            default :
                break;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the mask under the lock, then works on the copy. A LiveData change
        // that arrives mid-pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so every slot in this pass reads from the same view model.
        FilterSortViewModel viewModel = this.mViewModel;
        // Each value is applied below only under the same mask that computes it, so these zero
        // defaults never reach a view.
        int azColor = 0;
        int subscriptionsRowVisibility = 0;
        int newestOldestVisibility = 0;
        int freeColor = 0;
        int recentVisibility = 0;
        int noneColor = 0;
        int recentColor = 0;
        int zaColor = 0;
        int downloadedVisibility = 0;
        int newestOldestColor = 0;
        int oldestNewestColor = 0;
        int subscriptionsColor = 0;
        int oldestNewestVisibility = 0;
        int downloadedColor = 0;

        // selected options are drawn in coral, the others in white
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each slot mask combines the slot's own bit with 0x4000 and 0x8000: 0xc001 = 0x8000 |
            // 0x4000 | 0x1. A pass triggered only by slot 0 recomputes the azOption colour and
            // leaves the other thirteen slots alone.
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelAzSelected = null;
                if (viewModel != null) {
                    // The getter returns the LiveData itself, not its value, so it can be
                    // registered for change callbacks.
                    viewModelAzSelected = viewModel.getAZ();
                }
                // Registers slot 0 on this LiveData and drops whatever the slot held before. Later
                // changes then come back through onFieldChange with localFieldId 0. Passing null
                // only unregisters.
                updateLiveDataRegistration(0, viewModelAzSelected);
                // safeUnbox turns a missing LiveData or a null value into false, so an unset
                // option is drawn white.
                boolean azSelected = safeUnbox(viewModelAzSelected != null ? (Boolean) viewModelAzSelected.getValue() : null);
                if ((dirtyFlags & 0xc001L) != 0) {
                    dirtyFlags |= azSelected ? 2147483648L : 1073741824L;
                }
                // getColorFromResource resolves the colour through the view's context and yields
                // an ARGB int ready for setTextColor.
                azColor = ViewDataBinding.getColorFromResource(this.azOption, azSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            // Selection slots (0, 3, 5, 6, 7, 9, 10, 11, 13) produce text colours, and hide slots
            // (1, 2, 4, 8, 12) produce visibility.
            if ((dirtyFlags & 0xc002L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideSubscriptionsRow = null;
                if (viewModel != null) {
                    viewModelHideSubscriptionsRow = viewModel.getHideFilter();
                }
                updateLiveDataRegistration(1, viewModelHideSubscriptionsRow);
                boolean hideSubscriptionsRow = safeUnbox(viewModelHideSubscriptionsRow != null ? (Boolean) viewModelHideSubscriptionsRow.getValue() : null);
                if ((dirtyFlags & 0xc002L) != 0) {
                    dirtyFlags |= hideSubscriptionsRow ? 33554432L : 16777216L;
                }
                // True makes the whole subscriptions row GONE, which also frees its layout space.
                // False, or a missing value, keeps it VISIBLE.
                subscriptionsRowVisibility = hideSubscriptionsRow ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideNewestOldest = null;
                if (viewModel != null) {
                    viewModelHideNewestOldest = viewModel.getHideNewOld();
                }
                updateLiveDataRegistration(2, viewModelHideNewestOldest);
                boolean hideNewestOldest = safeUnbox(viewModelHideNewestOldest != null ? (Boolean) viewModelHideNewestOldest.getValue() : null);
                if ((dirtyFlags & 0xc004L) != 0) {
                    dirtyFlags |= hideNewestOldest ? 131072L : 65536L;
                }
                // Slot 2 only hides newestOldestOption; that view's colour comes separately from
                // slot 9.
                newestOldestVisibility = hideNewestOldest ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelFreeSelected = null;
                if (viewModel != null) {
                    viewModelFreeSelected = viewModel.getFreeContent();
                }
                updateLiveDataRegistration(3, viewModelFreeSelected);
                boolean freeSelected = safeUnbox(viewModelFreeSelected != null ? (Boolean) viewModelFreeSelected.getValue() : null);
                if ((dirtyFlags & 0xc008L) != 0) {
                    dirtyFlags |= freeSelected ? 134217728L : 67108864L;
                }
                freeColor = ViewDataBinding.getColorFromResource(this.freeOption, freeSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideRecent = null;
                if (viewModel != null) {
                    viewModelHideRecent = viewModel.getHideRecent();
                }
                updateLiveDataRegistration(4, viewModelHideRecent);
                boolean hideRecent = safeUnbox(viewModelHideRecent != null ? (Boolean) viewModelHideRecent.getValue() : null);
                if ((dirtyFlags & 0xc010L) != 0) {
                    dirtyFlags |= hideRecent ? 34359738368L : 17179869184L;
                }
                // recentOption takes its visibility from slot 4 and its colour from slot 6, so
                // either LiveData alone can change it.
                recentVisibility = hideRecent ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelNoneSelected = null;
                if (viewModel != null) {
                    viewModelNoneSelected = viewModel.getNone();
                }
                updateLiveDataRegistration(5, viewModelNoneSelected);
                boolean noneSelected = safeUnbox(viewModelNoneSelected != null ? (Boolean) viewModelNoneSelected.getValue() : null);
                if ((dirtyFlags & 0xc020L) != 0) {
                    dirtyFlags |= noneSelected ? 8589934592L : 4294967296L;
                }
                noneColor = ViewDataBinding.getColorFromResource(this.noneOption, noneSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelRecentSelected = null;
                if (viewModel != null) {
                    viewModelRecentSelected = viewModel.getRecentlyUpdated();
                }
                updateLiveDataRegistration(6, viewModelRecentSelected);
                boolean recentSelected = safeUnbox(viewModelRecentSelected != null ? (Boolean) viewModelRecentSelected.getValue() : null);
                if ((dirtyFlags & 0xc040L) != 0) {
                    dirtyFlags |= recentSelected ? 2097152L : 1048576L;
                }
                recentColor = ViewDataBinding.getColorFromResource(this.recentOption, recentSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelZaSelected = null;
                if (viewModel != null) {
                    viewModelZaSelected = viewModel.getZA();
                }
                updateLiveDataRegistration(7, viewModelZaSelected);
                boolean zaSelected = safeUnbox(viewModelZaSelected != null ? (Boolean) viewModelZaSelected.getValue() : null);
                if ((dirtyFlags & 0xc080L) != 0) {
                    dirtyFlags |= zaSelected ? 8796093022208L : 4398046511104L;
                }
                // getZA colours sortZaOption, the view at binding slot 10.
                zaColor = ViewDataBinding.getColorFromResource(this.sortZaOption, zaSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideDownloaded = null;
                if (viewModel != null) {
                    viewModelHideDownloaded = viewModel.getHideDownloaded();
                }
                updateLiveDataRegistration(8, viewModelHideDownloaded);
                boolean hideDownloaded = safeUnbox(viewModelHideDownloaded != null ? (Boolean) viewModelHideDownloaded.getValue() : null);
                if ((dirtyFlags & 0xc100L) != 0) {
                    dirtyFlags |= hideDownloaded ? 524288L : 262144L;
                }
                // Slot 8 hides downloadedOption, whose colour comes from slot 13 below.
                downloadedVisibility = hideDownloaded ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelNewestOldestSelected = null;
                if (viewModel != null) {
                    viewModelNewestOldestSelected = viewModel.getNewOld();
                }
                updateLiveDataRegistration(9, viewModelNewestOldestSelected);
                boolean newestOldestSelected = safeUnbox(viewModelNewestOldestSelected != null ? (Boolean) viewModelNewestOldestSelected.getValue() : null);
                if ((dirtyFlags & 0xc200L) != 0) {
                    dirtyFlags |= newestOldestSelected ? 137438953472L : 68719476736L;
                }
                newestOldestColor = ViewDataBinding.getColorFromResource(this.newestOldestOption, newestOldestSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelOldestNewestSelected = null;
                if (viewModel != null) {
                    viewModelOldestNewestSelected = viewModel.getOldNew();
                }
                updateLiveDataRegistration(10, viewModelOldestNewestSelected);
                boolean oldestNewestSelected = safeUnbox(viewModelOldestNewestSelected != null ? (Boolean) viewModelOldestNewestSelected.getValue() : null);
                if ((dirtyFlags & 0xc400L) != 0) {
                    dirtyFlags |= oldestNewestSelected ? 8388608L : 4194304L;
                }
                oldestNewestColor = ViewDataBinding.getColorFromResource(this.oldestNewestOption, oldestNewestSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSubscriptionsSelected = null;
                if (viewModel != null) {
                    viewModelSubscriptionsSelected = viewModel.getSubscriptions();
                }
                updateLiveDataRegistration(11, viewModelSubscriptionsSelected);
                boolean subscriptionsSelected = safeUnbox(viewModelSubscriptionsSelected != null ? (Boolean) viewModelSubscriptionsSelected.getValue() : null);
                if ((dirtyFlags & 0xc800L) != 0) {
                    dirtyFlags |= subscriptionsSelected ? 2199023255552L : 1099511627776L;
                }
                subscriptionsColor = ViewDataBinding.getColorFromResource(this.subscriptionsOption, subscriptionsSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
            // Slot 12's bit 0x1000 plus the two shared bits gives 0xd000, and slot 13's 0x2000
            // gives 0xe000 below. Both follow the same rule as 0xc001.
            if ((dirtyFlags & 0xd000L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelHideOldestNewest = null;
                if (viewModel != null) {
                    viewModelHideOldestNewest = viewModel.getHideOldNew();
                }
                updateLiveDataRegistration(12, viewModelHideOldestNewest);
                boolean hideOldestNewest = safeUnbox(viewModelHideOldestNewest != null ? (Boolean) viewModelHideOldestNewest.getValue() : null);
                // Hiding oldestNewestOption here is independent of its colour, which slot 10 sets.
                oldestNewestVisibility = hideOldestNewest ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0xd000L) != 0) {
                    dirtyFlags |= hideOldestNewest ? 536870912L : 268435456L;
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelDownloadedSelected = null;
                if (viewModel != null) {
                    viewModelDownloadedSelected = viewModel.getDownloaded();
                }
                updateLiveDataRegistration(13, viewModelDownloadedSelected);
                boolean downloadedSelected = safeUnbox(viewModelDownloadedSelected != null ? (Boolean) viewModelDownloadedSelected.getValue() : null);
                if ((dirtyFlags & 0xe000L) != 0) {
                    dirtyFlags |= downloadedSelected ? 549755813888L : 274877906944L;
                }
                downloadedColor = ViewDataBinding.getColorFromResource(this.downloadedOption, downloadedSelected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            }
        }

        // In the apply phase, each setter runs only when its slot, a new view model or an
        // invalidation is flagged, so unchanged views are not touched. The apply order does not
        // matter because each setter writes a different property.
        if ((dirtyFlags & 0xc002L) != 0) {
            this.subscriptionsRow.setVisibility(subscriptionsRowVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.sortZaOption.setTextColor(zaColor);
        }
        // click listeners are only bound after invalidateAll
        if ((dirtyFlags & 0x8000L) != 0) {
            // This block needs 0x8000 alone. A new view model (0x4000) needs no new listeners,
            // since the callback reads mViewModel when the view is tapped.
            this.sortZaOption.setOnClickListener(zaListener);
            this.closeButton.setOnClickListener(closeListener);
            this.subscriptionsOption.setOnClickListener(subscriptionsListener);
            this.freeOption.setOnClickListener(freeListener);
            this.downloadedOption.setOnClickListener(downloadedListener);
            this.noneOption.setOnClickListener(noneListener);
            this.recentOption.setOnClickListener(recentListener);
            this.newestOldestOption.setOnClickListener(newestOldestListener);
            this.oldestNewestOption.setOnClickListener(oldestNewestListener);
            this.azOption.setOnClickListener(azListener);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.subscriptionsOption.setTextColor(subscriptionsColor);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            this.freeOption.setTextColor(freeColor);
        }
        // downloadedOption's colour follows slot 13 (0xe000) and its visibility follows slot 8
        // (0xc100), as two separate checks.
        if ((dirtyFlags & 0xe000L) != 0) {
            this.downloadedOption.setTextColor(downloadedColor);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            this.downloadedOption.setVisibility(downloadedVisibility);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            this.noneOption.setTextColor(noneColor);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            this.recentOption.setTextColor(recentColor);
        }
        // This mask and the colour mask for recentOption differ, so a change in one slot leaves
        // the other property as it was.
        if ((dirtyFlags & 0xc010L) != 0) {
            this.recentOption.setVisibility(recentVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.newestOldestOption.setTextColor(newestOldestColor);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.newestOldestOption.setVisibility(newestOldestVisibility);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            this.oldestNewestOption.setTextColor(oldestNewestColor);
        }
        // The mask matches the slot 12 computation above, so oldestNewestVisibility is always
        // freshly computed when it is applied.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.oldestNewestOption.setVisibility(oldestNewestVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.azOption.setTextColor(azColor);
        }
    }

    /**
     * Dispatches a tap by the source id given to its ClickListenerAdapter in the constructor. The view
     * model is read at click time: with none set, the tap is ignored, and an id with no case does
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        FilterSortViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            switch(sourceId) {
                // Case numbers are the ids given to the adapters in the constructor: 10 is
                // closeButton, 1 to 4 the filter options and 5 to 9 the sort options.
                case 10: {
                    viewModel.onClose();
                    break;
                }
                case 5: {
                    // The tap only passes a constant to the view model. Any change it then makes
                    // to the observed LiveData reaches the views through onFieldChange, not from
                    // here.
                    viewModel.onSort(Sort.RECENT);
                    break;
                }
                case 1: {
                    viewModel.onFilter(Filter.SUBSCRIPTIONS);
                    break;
                }
                case 6: {
                    viewModel.onSort(Sort.NEWEST_OLDEST);
                    break;
                }
                case 2: {
                    viewModel.onFilter(Filter.FREE);
                    break;
                }
                case 7: {
                    viewModel.onSort(Sort.OLDEST_NEWEST);
                    break;
                }
                case 3: {
                    viewModel.onFilter(Filter.DOWNLOADED);
                    break;
                }
                case 8: {
                    viewModel.onSort(Sort.AZ);
                    break;
                }
                case 9: {
                    viewModel.onSort(Sort.ZA);
                    break;
                }
                case 4: {
                    viewModel.onFilter(Filter.NONE);
                    break;
                }
            }
        }
    }
}
