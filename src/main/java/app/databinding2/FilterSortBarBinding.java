/*
 * Binds a filter and sort bar layout to a SeriesFilterSortViewModel, so that six text views take
 * their colour from six Boolean LiveData values and seven clickable views forward taps to
 * view-model actions. Changes arrive through onFieldChange or setViewModel, which set bits in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the lock
 * and updates only the views whose mask overlaps them. Each LiveData is registered in a numbered
 * slot from 0 to 5, and onFieldChange maps the same slot number back to its dirty bit. Click
 * listeners carry fixed ids that _internalCallbackOnClick turns into the matching view-model call.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.filter2.SeriesFilterSortViewModel;
import app.resources.ColorResources;
import app.resources.DataBindingIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

/**
 * Generated-style binding that keeps one dirty bit per observed value, so a change repaints only
 * the views that depend on it.
 */
public class FilterSortBarBinding extends SeriesFilterSortBinding implements ClickCallback {

    public final AimTextView filterPlayedView;
    public final AimTextView filterDownloadedView;
    public final AimTextView filterNotDownloadedView;
    public final AimTextView sortNewOldView;
    public final AimTextView sortOldNewView;
    public final AimTextView sortPopularView;
    public final LinearLayout closeView;
    public final ClickListenerAdapter sortNewOldListener;
    public final ClickListenerAdapter filterDownloadedListener;
    public final ClickListenerAdapter sortPopularListener;
    public final ClickListenerAdapter sortOldNewListener;
    public final ClickListenerAdapter filterNotDownloadedListener;
    public final ClickListenerAdapter filterPlayedListener;
    public final ClickListenerAdapter closeListener;
    // Bits 0-5: the view model's LiveData fields, bit 6: the view model, bit 7: full rebind.
    public long dirtyFlags = -1L;

    public FilterSortBarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 8 views of the layout into an array; index 0 is the root
        // LinearLayout and indexes 1 to 7 are the views assigned below in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private FilterSortBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, 6, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        filterPlayedView = (AimTextView) bindings[1];
        filterPlayedView.setTag(null);
        filterDownloadedView = (AimTextView) bindings[2];
        filterDownloadedView.setTag(null);
        filterNotDownloadedView = (AimTextView) bindings[3];
        filterNotDownloadedView.setTag(null);
        sortNewOldView = (AimTextView) bindings[4];
        sortNewOldView.setTag(null);
        sortOldNewView = (AimTextView) bindings[5];
        sortOldNewView.setTag(null);
        sortPopularView = (AimTextView) bindings[6];
        sortPopularView.setTag(null);
        closeView = (LinearLayout) bindings[7];
        closeView.setTag(null);
        setRootTag(root);
        // Each adapter gets this binding and a fixed id, and those ids are the sourceId cases in
        // _internalCallbackOnClick; for example, 4 leads to sortNewOld and 7 leads to onClose.
        sortNewOldListener = new ClickListenerAdapter(this, 4);
        filterDownloadedListener = new ClickListenerAdapter(this, 2);
        sortPopularListener = new ClickListenerAdapter(this, 6);
        sortOldNewListener = new ClickListenerAdapter(this, 5);
        filterNotDownloadedListener = new ClickListenerAdapter(this, 3);
        filterPlayedListener = new ClickListenerAdapter(this, 1);
        closeListener = new ClickListenerAdapter(this, 7);
        // Sets the full-rebind bit 7, so the first executeBindings computes every colour and
        // attaches all seven listeners.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        SeriesFilterSortViewModel viewModel;
        switch (sourceId) {
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortNewOld();
                }
            }
            break;
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.filterDownloaded();
                }
            }
            break;
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortPopular();
                }
            }
            break;
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sortOldNew();
                }
            }
            break;
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.filterNotDownloaded();
                }
            }
            break;
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.filterPlayed();
                }
            }
            break;
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClose();
                }
            }
            break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step means a change flagged while the views
        // are being updated is kept for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SeriesFilterSortViewModel viewModel = this.viewModel;
        int sortNewOldColor;
        int filterNotDownloadedColor;
        int filterDownloadedColor;
        int filterPlayedColor;
        int sortPopularColor;
        int sortOldNewColor;

        // 0xff covers the six LiveData bits, the view-model bit and the full-rebind bit. With none
        // of them set the colours stay 0, and no setter below runs, because each setter is gated
        // by a mask inside 0xff.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is bit 0 (this LiveData changed), plus 0x40 (view model replaced), plus 0x80
            // (full rebind). Each later block uses the same pattern with its own slot bit, for
            // example 0xc2 for slot 1 and 0xe0 for slot 5.
            long sortOldNewDirty = dirtyFlags & 0xc1L;
            if (sortOldNewDirty != 0L) {
                MutableLiveData viewModelSortOldNew;
                if (viewModel != null) {
                    viewModelSortOldNew = viewModel.getSortOldNew();
                } else {
                    viewModelSortOldNew = null;
                }
                // Registers the current LiveData in slot 0 so that its changes reach onFieldChange
                // case 0. With a null view model, null is passed, which drops observation of
                // whatever LiveData held that slot before.
                updateLiveDataRegistration(0, viewModelSortOldNew);
                // safeUnbox turns a missing LiveData or a null value into false, so the view then
                // shows the unselected colour.
                boolean selected = ViewDataBinding.safeUnbox(viewModelSortOldNew != null ? (Boolean) viewModelSortOldNew.getValue() : null);
                if (sortOldNewDirty != 0L) {
                    dirtyFlags |= selected ? 0x80000L : 0x40000L;
                }
                // The colour resource is resolved through the view's context: the coral resource
                // when selected, and the white one otherwise.
                sortOldNewColor = ViewDataBinding.getColorFromResource(sortOldNewView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                sortOldNewColor = 0;
            }

            // Slot 1 and mask 0xc2; the pattern is the same as for slot 0.
            long filterDownloadedDirty = dirtyFlags & 0xc2L;
            if (filterDownloadedDirty != 0L) {
                MutableLiveData viewModelFilterDownloaded;
                if (viewModel != null) {
                    viewModelFilterDownloaded = viewModel.getFilterDownloaded();
                } else {
                    viewModelFilterDownloaded = null;
                }
                updateLiveDataRegistration(1, viewModelFilterDownloaded);
                boolean selected = ViewDataBinding.safeUnbox(viewModelFilterDownloaded != null ? (Boolean) viewModelFilterDownloaded.getValue() : null);
                if (filterDownloadedDirty != 0L) {
                    dirtyFlags |= selected ? 0x800L : 0x400L;
                }
                filterDownloadedColor = ViewDataBinding.getColorFromResource(this.filterDownloadedView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                filterDownloadedColor = 0;
            }

            long sortPopularDirty = dirtyFlags & 0xc4L;
            if (sortPopularDirty != 0L) {
                MutableLiveData viewModelSortPopular;
                if (viewModel != null) {
                    viewModelSortPopular = viewModel.getSortPopular();
                } else {
                    viewModelSortPopular = null;
                }
                updateLiveDataRegistration(2, viewModelSortPopular);
                boolean selected = ViewDataBinding.safeUnbox(viewModelSortPopular != null ? (Boolean) viewModelSortPopular.getValue() : null);
                if (sortPopularDirty != 0L) {
                    dirtyFlags |= selected ? 0x8000L : 0x4000L;
                }
                sortPopularColor = ViewDataBinding.getColorFromResource(sortPopularView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                sortPopularColor = 0;
            }

            // Slot 3 and mask 0xc8 (0x08 + 0x40 + 0x80).
            long filterPlayedDirty = dirtyFlags & 0xc8L;
            if (filterPlayedDirty != 0L) {
                MutableLiveData viewModelFilterPlayed;
                if (viewModel != null) {
                    viewModelFilterPlayed = viewModel.getFilterPlayed();
                } else {
                    viewModelFilterPlayed = null;
                }
                updateLiveDataRegistration(3, viewModelFilterPlayed);
                boolean selected = ViewDataBinding.safeUnbox(viewModelFilterPlayed != null ? (Boolean) viewModelFilterPlayed.getValue() : null);
                if (filterPlayedDirty != 0L) {
                    dirtyFlags |= selected ? 0x200L : 0x100L;
                }
                filterPlayedColor = ViewDataBinding.getColorFromResource(this.filterPlayedView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                filterPlayedColor = 0;
            }

            long sortNewOldDirty = dirtyFlags & 0xd0L;
            if (sortNewOldDirty != 0L) {
                MutableLiveData viewModelSortNewOld;
                if (viewModel != null) {
                    viewModelSortNewOld = viewModel.getSortNewOld();
                } else {
                    viewModelSortNewOld = null;
                }
                updateLiveDataRegistration(4, viewModelSortNewOld);
                boolean selected = ViewDataBinding.safeUnbox(viewModelSortNewOld != null ? (Boolean) viewModelSortNewOld.getValue() : null);
                if (sortNewOldDirty != 0L) {
                    dirtyFlags |= selected ? 0x20000L : 0x10000L;
                }
                sortNewOldColor = ViewDataBinding.getColorFromResource(this.sortNewOldView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                sortNewOldColor = 0;
            }

            // Slot 5 and mask 0xe0 (0x20 + 0x40 + 0x80).
            long filterNotDownloadedDirty = dirtyFlags & 0xe0L;
            if (filterNotDownloadedDirty != 0L) {
                MutableLiveData viewModelFilterNotDownloaded;
                if (viewModel != null) {
                    viewModelFilterNotDownloaded = viewModel.getFilterNotDownloaded();
                } else {
                    viewModelFilterNotDownloaded = null;
                }
                updateLiveDataRegistration(5, viewModelFilterNotDownloaded);
                boolean selected = ViewDataBinding.safeUnbox(viewModelFilterNotDownloaded != null ? (Boolean) viewModelFilterNotDownloaded.getValue() : null);
                if (filterNotDownloadedDirty != 0L) {
                    dirtyFlags |= selected ? 0x2000L : 0x1000L;
                }
                filterNotDownloadedColor = ViewDataBinding.getColorFromResource(this.filterNotDownloadedView, selected ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                filterNotDownloadedColor = 0;
            }
        } else {
            filterDownloadedColor = 0;
            filterPlayedColor = 0;
            filterNotDownloadedColor = 0;
            sortOldNewColor = 0;
            sortPopularColor = 0;
            sortNewOldColor = 0;
        }

        // Each text colour is written under the same mask that guarded its computation, so the 0
        // placeholder left for an unchanged slot is never applied to a view.
        if ((dirtyFlags & 0xc8L) != 0L) {

            this.filterPlayedView.setTextColor(filterPlayedColor);

        }
        // Listeners are attached only on a full rebind, not on a view-model change, because the
        // adapters are fixed and look up the current view model when tapped.
        if ((dirtyFlags & 0x80L) != 0L) {

            this.filterPlayedView.setOnClickListener(filterPlayedListener);
            this.filterDownloadedView.setOnClickListener(filterDownloadedListener);
            this.filterNotDownloadedView.setOnClickListener(filterNotDownloadedListener);
            this.sortNewOldView.setOnClickListener(sortNewOldListener);
            this.sortOldNewView.setOnClickListener(sortOldNewListener);
            this.sortPopularView.setOnClickListener(sortPopularListener);
            this.closeView.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {

            this.filterDownloadedView.setTextColor(filterDownloadedColor);

        }
        if ((dirtyFlags & 0xe0L) != 0L) {

            this.filterNotDownloadedView.setTextColor(filterNotDownloadedColor);

        }
        if ((dirtyFlags & 0xd0L) != 0L) {

            this.sortNewOldView.setTextColor(sortNewOldColor);

        }
        if ((dirtyFlags & 0xc1L) != 0L) {

            this.sortOldNewView.setTextColor(sortOldNewColor);

        }
        if ((dirtyFlags & 0xc4L) != 0L) {

            this.sortPopularView.setTextColor(sortPopularColor);

        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the -1 the field holds before the constructor's
            // invalidateAll replaces it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because bit 7 alone satisfies every mask tested
            // in executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration: 0 is sortOldNew, 1
        // filterDownloaded, 2 sortPopular, 3 filterPlayed, 4 sortNewOld and 5 filterNotDownloaded.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSortOldNew(((MutableLiveData) object), fieldId);
            case 1:
                return onChangeViewModelFilterDownloaded(((MutableLiveData) object), fieldId);
            case 2:
                return onChangeViewModelSortPopular(((MutableLiveData) object), fieldId);
            case 3:
                return onChangeViewModelFilterPlayed(((MutableLiveData) object), fieldId);
            case 4:
                return onChangeViewModelSortNewOld(((MutableLiveData) object), fieldId);
            case 5:
                return onChangeViewModelFilterNotDownloaded(((MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSortOldNew(MutableLiveData ViewModelSortOldNew, int fieldId) {
        // Only a whole-value change (_all) marks slot 0 dirty, and returning true signals that a
        // rebind is needed; any other fieldId is ignored.
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterDownloaded(MutableLiveData ViewModelFilterDownloaded, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortPopular(MutableLiveData ViewModelSortPopular, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterPlayed(MutableLiveData ViewModelFilterPlayed, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSortNewOld(MutableLiveData ViewModelSortNewOld, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFilterNotDownloaded(MutableLiveData ViewModelFilterNotDownloaded, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((SeriesFilterSortViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(SeriesFilterSortViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }
}
