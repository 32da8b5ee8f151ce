/*
 * Binds a show detail screen's views to a ShowDetailViewModel: it finds the views, wires three
 * click handlers, and copies the view model's logo URL, title, description, line limit, expanded
 * state and schedule time into them. Pending work is kept as bits in mDirtyFlags, with one bit for
 * each observed LiveData, one for the view model reference and one for a full refresh.
 * executeBindings reads and clears those bits, then refreshes only the views whose mask is hit.
 * LiveData change callbacks reach onFieldChange, which sets bits. setViewModel and invalidateAll
 * also set bits and request a rebind, while clicks come back through _internalCallbackOnClick and
 * are forwarded to the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.BR;
import app.resources.IdRes;
import app.resources.StringResourceIds;
import app.ui4.ViewBindingsKt;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import app.showdetail.ShowDetailViewModel;
import ie.dalmetix.base.view.view.OTBTabLayout;
import ie.dalmetix.core.model.schedules.ScheduleItem;

public class FragmentShowDetailBinding extends ShowDetailBinding implements ClickCallback {

    /**
     * Each adapter carries a source id (close 1, read more 2, share 3) that
     * _internalCallbackOnClick switches on, so these numbers must stay in step with that switch.
     */
    public final ClickListenerAdapter readMoreListener;
    public final ClickListenerAdapter closeListener;
    public final ClickListenerAdapter shareListener;

    /**
     * Bits 0x1 to 0x10 mark the logo URL, title, description, description lines and expanded
     * LiveData, 0x20 marks the view model reference and 0x40 a full refresh. The field starts as
     * all ones, but the constructor's invalidateAll replaces that with 0x40.
     */
    public long mDirtyFlags = -1L;

    // Views
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final AimTextView txtTitle;
    @NonNull
    public final AimTextView txtTime;
    @NonNull
    public final AimTextView txtDescription;
    @NonNull
    public final AimTextView btnReadMore;

    /**
     * Views found by resource id rather than by binding tag, mapped to slots 8 to 10 of the
     * bindings array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(IdRes.collapsingToolbar, 8);
        VIEW_IDS.put(IdRes.vwPager, 9);
        VIEW_IDS.put(IdRes.tabLayout, 10);
    }

    public FragmentShowDetailBinding(@NonNull final DataBindingComponent component, @NonNull final View root) {
        // The array size 11 covers slots 0 to 10: the root, seven tagged views and the three
        // id-mapped views.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, VIEW_IDS));
    }

    private FragmentShowDetailBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Slot order must match the layout: 7 share button, 8 collapsing toolbar, 2 series image,
        // 10 tab layout, 9 pager; slots 1 and 3 to 6 hold the views declared in this class.
        super(component, root, (ImageButton) bindings[7], (CollapsingToolbarLayout) bindings[8],
                (ImageView) bindings[2], (OTBTabLayout) bindings[10], (ViewPager) bindings[9]);
        btnClose = (ImageView) bindings[1];
        txtTitle = (AimTextView) bindings[3];
        txtTime = (AimTextView) bindings[4];
        txtDescription = (AimTextView) bindings[5];
        btnReadMore = (AimTextView) bindings[6];

        // Clear view tags
        btnShare.setTag(null);
        // Only the tagged views are cleared; the id-mapped toolbar, pager and tab layout keep
        // their tags.
        imgSeries.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        btnClose.setTag(null);
        txtTitle.setTag(null);
        txtTime.setTag(null);
        txtDescription.setTag(null);
        btnReadMore.setTag(null);

        setRootTag(root);

        // Listeners
        readMoreListener = new ClickListenerAdapter(this, 2);
        closeListener = new ClickListenerAdapter(this, 1);
        shareListener = new ClickListenerAdapter(this, 3);

        // Sets only the full-refresh bit 0x40, which every section mask in executeBindings
        // includes, so the first pass fills every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and zeroed under the lock, so a change that lands while views are
        // being updated sets a bit on the fresh zero and is handled by the next pass instead of
        // being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        MutableLiveData titleLive = null;
        MutableLiveData expandedLive = null;
        MutableLiveData linesLive = null;
        MutableLiveData descriptionLive = null;
        MutableLiveData logoUrlLive = null;
        ScheduleItem scheduleItem = null;
        ShowDetailViewModel viewModelLocal = viewModel;

        String timeStr = null;
        String logoStr = null;
        String titleStr = null;
        String descStr = null;
        String readMoreStr = null;
        int maxLines = 0;
        int timeVisibility = 0;
        boolean expanded = false;

        // 0x7f is the union of all bits that need view model values; a pass with none of them set
        // skips every lookup and leaves the locals at their null, 0 and false defaults.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is one LiveData's own bit plus 0x20 and 0x40, so a new view model or a
            // full refresh rereads every value. For example, a title change alone sets 0x2, which
            // hits 0x62 but not 0x61, so only the title is fetched.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModelLocal != null) {
                    logoUrlLive = viewModelLocal.getLogoUrl();
                }

                // Slot 0 matches case 0 of onFieldChange; passing null when there is no view model
                // keeps the slot in step with the current view model.
                updateLiveDataRegistration(0, logoUrlLive);
                if (logoUrlLive != null)
                {
                    logoStr = (String) logoUrlLive.getValue();
                }
            }

            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModelLocal != null) {
                    titleLive = viewModelLocal.getTitle();
                }

                updateLiveDataRegistration(1, titleLive);
                if (titleLive != null)
                {
                    titleStr = (String) titleLive.getValue();
                }
            }

            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelLocal != null) {
                    descriptionLive = viewModelLocal.getDescription();
                }

                updateLiveDataRegistration(2, descriptionLive);
                if (descriptionLive != null)
                {
                    descStr = (String) descriptionLive.getValue();
                }
            }

            // The schedule item is not a LiveData and has no bit of its own, so the time is
            // refreshed only when the view model is set or everything is invalidated.
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModelLocal != null) {
                    scheduleItem = viewModelLocal.getScheduleItem();
                }

                boolean noScheduleItem = scheduleItem == null;
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= noScheduleItem ? 0x400L : 0x200L;
                }
                if (scheduleItem != null) {
                    timeStr = scheduleItem.getTime();
                }
                // The time is hidden when there is no schedule item
                timeVisibility = noScheduleItem ? 8 : 0;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModelLocal != null) {
                    linesLive = viewModelLocal.getDescriptionLines();
                }

                updateLiveDataRegistration(3, linesLive);
                // safeUnbox turns a missing LiveData or a null value into 0, so the description
                // gets a max-lines value of 0 until a count arrives.
                maxLines = ViewDataBinding.safeUnbox(linesLive != null ? (Integer) linesLive.getValue() : null);
            }

            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModelLocal != null) {
                    expandedLive = viewModelLocal.getDescriptionExpanded();
                }

                updateLiveDataRegistration(4, expandedLive);
                // A missing or null expanded value unboxes to false, which selects the read-more
                // label.
                expanded = ViewDataBinding.safeUnbox(expandedLive != null ? (Boolean) expandedLive.getValue() : null);
                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= expanded ? 0x100L : 0x80L;
                }

                // Worked case: expanded true gives the read-less string, false gives the read-more
                // string, both read from the button's own resources.
                if (expanded) {
                    readMoreStr = btnReadMore.getResources().getString(StringResourceIds.misc_read_less);
                } else {
                    readMoreStr = btnReadMore.getResources().getString(StringResourceIds.misc_read_more);
                }
            }
        }

        // The listeners are final and never change, so they are attached only on a full refresh
        // and later passes leave them alone.
        if ((dirtyFlags & 0x40L) != 0) {
            btnShare.setOnClickListener(shareListener);
            btnClose.setOnClickListener(closeListener);
            btnReadMore.setOnClickListener(readMoreListener);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            ViewBindingsKt.setRoundedImage(imgSeries, logoStr);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(txtTitle, titleStr);
        }

        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(txtTime, timeStr);
            // timeVisibility is 8 (View.GONE) without a schedule item and 0 (View.VISIBLE) with
            // one.
            this.txtTime.setVisibility(timeVisibility);
        }

        // Max lines and text use separate masks, so a line-count change alone (0x8 hits 0x68 but
        // not 0x64) resizes the description without resetting its text.
        if ((dirtyFlags & 0x68L) != 0) {
            this.txtDescription.setMaxLines(maxLines);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(txtDescription, descStr);
        }

        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(btnReadMore, readMoreStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is set, including bits set since the last pass began.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already selects every section and other
            // pending bits would add nothing.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0
        // logo, 1 title, 2 description, 3 lines, 4 expanded. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLogoUrl((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelDescription((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelDescriptionLines((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelDescriptionExpanded((MutableLiveData) object, fieldId);

        }
        return false;
    }

    private boolean onChangeViewModelLogoUrl(MutableLiveData object, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit; for any other field id the flags stay
        // untouched and false is returned.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionLines(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescription(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionExpanded(final MutableLiveData object, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only the viewModel variable is accepted; any other id returns false without changing
        // state.
        if (BR.viewModel == variableId) {
            setViewModel((ShowDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final ShowDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every section mask, so a new view model rereads all values and
            // re-registers all five LiveData slots.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the number each ClickListenerAdapter was built with; when no view model is
        // set, close and read-more clicks are ignored.
        switch(sourceId) {
            case 1: {
                ShowDetailViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.close();
                }
                return;
            }
            case 2: {
                ShowDetailViewModel viewModelLocal = viewModel;
                if (viewModelLocal != null) {
                    viewModelLocal.readMore();
                }
                return;
            }
            case 3: {
                // The share button has no action
                return;
            }
        }
    }
}
