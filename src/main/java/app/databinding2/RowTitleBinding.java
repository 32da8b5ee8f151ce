/*
 * Binds a title row made of title text, a filter-sort icon, a filter-by-date group with a reset
 * label and tinted icon, and a notification bell. Seven MutableLiveData values from
 * TitleOptionsViewModel, six Boolean and one String, drive these views, and three taps go back to
 * the view model. Each LiveData change sets one dirty bit through onFieldChange, setViewModel sets
 * 0x80 and invalidateAll sets 0x100. executeBindings takes and clears the bits, recomputes only
 * the values whose masks include a set bit, then applies each value under that same mask, so
 * untouched views keep their state.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.home.viewmodel.TitleOptionsViewModel;
import app.resources.ColorResources;
import app.resources.DataBindingIds;
import app.resources.DrawableIds;
import app.resources.StringResourceIds;
import app.ui4.ViewBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class RowTitleBinding extends TitleRowBinding implements app.callback.ClickCallback {

    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    public final AimTextView mboundView1;

    /**
     * Clickable filter-by-date group. Its visibility follows filterByDate and its content
     * description follows filterByDateReset.
     */
    public final LinearLayout mboundView2;

    /**
     * Reset label, shown only while filterByDateReset is true.
     */
    public final AimTextView mboundView3;

    /**
     * Date icon, tinted coral while filterByDateReset is true and black otherwise.
     */
    public final ImageView mboundView4;

    /**
     * Bell icon. Its drawable follows notificationEnabled and its visibility follows
     * notificationVisible.
     */
    public final ImageView notificationIcon;

    // listeners
    public final app.callback.ClickListenerAdapter mCallback2;

    public final app.callback.ClickListenerAdapter mCallback3;

    public final app.callback.ClickListenerAdapter mCallback1;

    public RowTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots with no includes and no id-only views. Slot 6 is the filter icon, which the
        // superclass exposes as imgFilter.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private RowTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6]);
        // imgFilter is assigned by the superclass constructor, so its tag can be cleared right
        // away.
        this.imgFilter.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (AimTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AimTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.notificationIcon = (ImageView) bindings[5];
        this.notificationIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new app.callback.ClickListenerAdapter(this, 2);
        this.mCallback3 = new app.callback.ClickListenerAdapter(this, 3);
        this.mCallback1 = new app.callback.ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-rebind bit and every compute mask includes it, so the first
                // pass reads all seven LiveData values and sets the three click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((TitleOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(TitleOptionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
                // 0x80 is in all seven compute masks, so a new view model re-reads every value and
                // re-registers each observer on the new LiveData.
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls: 0 filter sort, 1 date
        // reset, 2 notification enabled, 3 filter by date, 4 title, 5 filter enabled, 6
        // notification visible.
        switch (localFieldId) {
            case 0: {
                return onChangeVmFilterVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 1: {
                return onChangeVmFilterByDateReset((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeVmNotificationEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeVmFilterByDate((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 4: {
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 5: {
                return onChangeVmFilterEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 6: {
                return onChangeVmNotificationVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeVmFilterVisible(androidx.lifecycle.MutableLiveData vmFilterVisible, int fieldId) {
        // Only whole-value changes (_all) count, and returning true lets the base class schedule a
        // rebind. Bit 0x1 falls only in the 0x181 mask.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFilterByDateReset(androidx.lifecycle.MutableLiveData vmFilterByDateReset,
            int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmNotificationEnabled(androidx.lifecycle.MutableLiveData vmNotificationEnabled, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFilterByDate(androidx.lifecycle.MutableLiveData vmFilterByDate, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData vmTitle, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmFilterEnabled(androidx.lifecycle.MutableLiveData vmFilterEnabled, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmNotificationVisible(androidx.lifecycle.MutableLiveData vmNotificationVisible, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitleOptionsViewModel vmViewModel = mViewModel;
        String filterDateDescription;
        int filterDateIconColor;
        Drawable notificationDrawable;
        int filterByDateVisibility;
        String vmTitleGetValue;
        int filterIconColor;
        int filterResetVisibility;
        int filterVisibility;
        int notificationVisibility;
        // 0x1ff covers all nine bits, so a zero snapshot skips every read.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each block tests its own bit plus 0x80 and 0x100. Example: a filter-sort change sets
            // 0x1, so 0x1 & 0x181 is nonzero and only imgFilter's visibility is recomputed, while
            // 0x1 ANDed with 0x182 through 0x1c0 is zero every time.
            long filterVisibleFlags = dirtyFlags & 0x181L;
            // 8 is View.GONE and 0 is View.VISIBLE, the values used for every visibility here.
            int gone = 8;
            if (filterVisibleFlags != 0) {
                androidx.lifecycle.MutableLiveData vmFilterVisible;
                if (vmViewModel != null) {
                    // The filterVisible value comes from getFilterSort(). safeUnbox makes a null
                    // or missing value false, so the icon is hidden by default.
                    vmFilterVisible = vmViewModel.getFilterSort();
                } else {
                    vmFilterVisible = null;
                }
                updateLiveDataRegistration(0, vmFilterVisible);
                boolean vmFilterVisibleGetValue = ViewDataBinding.safeUnbox(vmFilterVisible != null ? (Boolean) vmFilterVisible.getValue() : null);
                if (filterVisibleFlags != 0) {
                    dirtyFlags |= vmFilterVisibleGetValue ? 16777216L : 8388608L;
                }
                if (!vmFilterVisibleGetValue) {
                    filterVisibility = 8;
                } else {
                    filterVisibility = 0;
                }
            } else {
                filterVisibility = 0;
            }
            // Under 0x182 the date reset value drives three outputs at once: the group's spoken
            // description, the reset label's visibility and the date icon tint.
            long filterByDateResetFlags = dirtyFlags & 0x182L;
            if (filterByDateResetFlags != 0) {
                androidx.lifecycle.MutableLiveData vmFilterByDateReset;
                if (vmViewModel != null) {
                    vmFilterByDateReset = vmViewModel.getFilterByDateReset();
                } else {
                    vmFilterByDateReset = null;
                }
                updateLiveDataRegistration(1, vmFilterByDateReset);
                boolean vmFilterByDateResetGetValue = ViewDataBinding.safeUnbox(vmFilterByDateReset != null ? (Boolean) vmFilterByDateReset.getValue() : null);
                if (filterByDateResetFlags != 0) {
                    dirtyFlags |= vmFilterByDateResetGetValue ? 4472832L : 2236416L;
                }
                // The string is resolved from mboundView2's resources. Example: reset true gives
                // radio_talkback_filter_reset, a shuffle_coral tint and a visible reset label,
                // while false gives radio_talkback_filter_date, otb_black and a gone label.
                filterDateDescription = mboundView2.getResources()
                        .getString(vmFilterByDateResetGetValue ? StringResourceIds.radio_talkback_filter_reset : StringResourceIds.radio_talkback_filter_date);
                ImageView filterDateIcon = this.mboundView4;
                // getColorFromResource turns the color id into a color int through the view's
                // context.
                filterDateIconColor = ViewDataBinding.getColorFromResource(filterDateIcon, vmFilterByDateResetGetValue ? ColorResources.shuffle_coral : ColorResources.otb_black);
                if (vmFilterByDateResetGetValue) {
                    filterResetVisibility = 0;
                } else {
                    filterResetVisibility = 8;
                }
            } else {
                filterResetVisibility = 0;
                filterDateDescription = null;
                filterDateIconColor = 0;
            }
            long notificationEnabledFlags = dirtyFlags & 0x184L;
            if (notificationEnabledFlags != 0) {
                androidx.lifecycle.MutableLiveData vmNotificationEnabled;
                if (vmViewModel != null) {
                    vmNotificationEnabled = vmViewModel.getNotificationEnabled();
                } else {
                    vmNotificationEnabled = null;
                }
                updateLiveDataRegistration(2, vmNotificationEnabled);
                boolean vmNotificationEnabledGetValue = ViewDataBinding.safeUnbox(vmNotificationEnabled != null ? (Boolean) vmNotificationEnabled.getValue() : null);
                if (notificationEnabledFlags != 0) {
                    dirtyFlags |= vmNotificationEnabledGetValue ? 1024L : 512L;
                }
                // The drawable is loaded from notificationIcon's context. Enabled shows
                // ic_notification_bell, while false or null shows ic_notification_bell_off.
                notificationDrawable = AppCompatResources.getDrawable(notificationIcon.getContext(),
                        vmNotificationEnabledGetValue ? DrawableIds.ic_notification_bell : DrawableIds.ic_notification_bell_off);
            } else {
                notificationDrawable = null;
            }
            long filterByDateFlags = dirtyFlags & 0x188L;
            if (filterByDateFlags != 0) {
                androidx.lifecycle.MutableLiveData vmFilterByDate;
                if (vmViewModel != null) {
                    vmFilterByDate = vmViewModel.getFilterByDate();
                } else {
                    vmFilterByDate = null;
                }
                updateLiveDataRegistration(3, vmFilterByDate);
                // A false or null filterByDate hides the whole date group, including its click
                // target.
                boolean vmFilterByDateGetValue = ViewDataBinding.safeUnbox(vmFilterByDate != null ? (Boolean) vmFilterByDate.getValue() : null);
                if (filterByDateFlags != 0) {
                    dirtyFlags |= vmFilterByDateGetValue ? 65536L : 32768L;
                }
                if (!vmFilterByDateGetValue) {
                    filterByDateVisibility = 8;
                } else {
                    filterByDateVisibility = 0;
                }
            } else {
                filterByDateVisibility = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.MutableLiveData vmTitle;
                if (vmViewModel != null) {
                    vmTitle = vmViewModel.getTitle();
                } else {
                    vmTitle = null;
                }
                updateLiveDataRegistration(4, vmTitle);
                // The title stays null when there is no view model or value. Unlike the Boolean
                // reads, it needs no unboxing.
                if (vmTitle != null) {
                    vmTitleGetValue = (String) vmTitle.getValue();
                } else {
                    vmTitleGetValue = null;
                }
            } else {
                vmTitleGetValue = null;
            }
            long filterEnabledFlags = dirtyFlags & 0x1a0L;
            if (filterEnabledFlags != 0) {
                androidx.lifecycle.MutableLiveData vmFilterEnabled;
                if (vmViewModel != null) {
                    vmFilterEnabled = vmViewModel.getFilterEnabled();
                } else {
                    vmFilterEnabled = null;
                }
                updateLiveDataRegistration(5, vmFilterEnabled);
                boolean vmFilterEnabledGetValue = ViewDataBinding.safeUnbox(vmFilterEnabled != null ? (Boolean) vmFilterEnabled.getValue() : null);
                if (filterEnabledFlags != 0) {
                    dirtyFlags |= vmFilterEnabledGetValue ? 4096L : 2048L;
                }
                ImageView imgFilter = this.imgFilter;
                // filterEnabled only tints the filter icon, coral when true and white when false
                // or null. Whether the icon is shown is decided in the 0x181 block.
                filterIconColor = ViewDataBinding.getColorFromResource(imgFilter, vmFilterEnabledGetValue ? ColorResources.shuffle_coral : ColorResources.shuffle_white);
            } else {
                filterIconColor = 0;
            }
            // notificationVisible controls only the bell's visibility. notificationEnabled, in the
            // 0x184 block, controls only its drawable.
            long notificationVisibleFlags = dirtyFlags & 0x1c0L;
            if (notificationVisibleFlags != 0) {
                androidx.lifecycle.MutableLiveData vmNotificationVisible;
                if (vmViewModel != null) {
                    vmNotificationVisible = vmViewModel.getNotificationVisible();
                } else {
                    vmNotificationVisible = null;
                }
                updateLiveDataRegistration(6, vmNotificationVisible);
                boolean vmNotificationVisibleGetValue = ViewDataBinding.safeUnbox(vmNotificationVisible != null ? (Boolean) vmNotificationVisible.getValue() : null);
                if (notificationVisibleFlags != 0) {
                    dirtyFlags |= vmNotificationVisibleGetValue ? 1048576L : 524288L;
                }
                notificationVisibility = vmNotificationVisibleGetValue ? 0 : gone;
            } else {
                notificationVisibility = 0;
            }
        } else {
            // These defaults never reach a view, because a zero snapshot fails every setter mask
            // below.
            filterResetVisibility = 0;
            filterVisibility = 0;
            notificationVisibility = 0;
            filterDateDescription = null;
            filterDateIconColor = 0;
            notificationDrawable = null;
            filterByDateVisibility = 0;
            vmTitleGetValue = null;
            filterIconColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x181L) != 0) {
            this.imgFilter.setVisibility(filterVisibility);
        }
        // Listeners are attached only on a full rebind, and each tap then reads mViewModel again.
        if ((dirtyFlags & 0x100L) != 0) {
            this.imgFilter.setOnClickListener(mCallback3);
            this.mboundView2.setOnClickListener(mCallback1);
            this.notificationIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // setImageTint receives a resolved color int, not a resource id.
            ViewBindingsKt.setImageTint(this.imgFilter, filterIconColor);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmTitleGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mboundView2.setVisibility(filterByDateVisibility);
        }
        // Description, reset label and date tint all depend on 0x182, so they change together.
        if ((dirtyFlags & 0x182L) != 0) {
            if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.mboundView2.setContentDescription(filterDateDescription);
            }
            this.mboundView3.setVisibility(filterResetVisibility);
            ViewBindingsKt.setImageTint(this.mboundView4, filterDateIconColor);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.notificationIcon.setImageDrawable(notificationDrawable);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.notificationIcon.setVisibility(notificationVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        // sourceId matches the id given to each ClickListenerAdapter: 1 from the date group, 2
        // from the bell and 3 from the filter icon. A null view model makes any tap do nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                TitleOptionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The bell's drawable changes only through the notificationEnabled LiveData,
                    // not from the tap itself.
                    viewModel.onNotification();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                TitleOptionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFilterSort();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                TitleOptionsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFilterByDate();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.filterVisible
        flag 1 (0x2L): viewModel.filterByDateReset
        flag 2 (0x4L): viewModel.notificationEnabled
        flag 3 (0x8L): viewModel.filterByDate
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): viewModel.filterEnabled
        flag 6 (0x40L): viewModel.notificationVisible
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
