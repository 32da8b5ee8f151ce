/*
 * Keeps the series notification screen in step with PelnoTroViewModel. It observes three
 * MutableLiveData values (series item, auto-download, notifications), shows the title and both
 * switch states, and sends taps and switch toggles back to view model methods. LiveData changes
 * arrive through onFieldChange, which sets one dirty bit each, while setViewModel and
 * invalidateAll set their own bits. executeBindings takes and clears the bits under the lock, then
 * recomputes and applies only the values whose masks match. Listeners are attached only on a full
 * rebind, and each callback reads the current view model when the event happens.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import ie.dalmetix.core.model.series.SeriesItem;

import app.resources.DataBindingIds;
import app.resources.IdRes;
import app.pelnotro.PelnoTroViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds series notification settings: the title, a close icon, notifications and auto-download
 * switches and an unsubscribe row, all against PelnoTroViewModel LiveData.
 */
public class ActivityNotificationDetailBinding extends NotificationDetailBinding implements callback.CheckedCallbacks, app.callback.ClickCallback {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // tlbMain has an id but no expression, so it only gets slot 6, which the superclass
        // receives as the toolbar LinearLayout.
        sViewsWithIds.put(IdRes.tlbMain, 6);
    }

    // listeners
    public final CheckedChangeListener mViewModelNotificationsAndroidWidgetCompoundButtonOnCheckedChangeListener = new CheckedChangeListener(this, 0);
    public final CheckedChangeListener mViewModelAutoDownloadAndroidWidgetCompoundButtonOnCheckedChangeListener = new CheckedChangeListener(this, 1);

    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    public final ImageView closeIcon;
    public final AimTextView mboundView2;
    public final SwitchCompat notificationsSwitch;
    public final SwitchCompat autoDownloadSwitch;
    public final RelativeLayout unsubscribeRow;

    /**
     * Source ids 1 to 4 pick the branch in the _internalCallback methods: 1 is close, 2 is the
     * notifications switch, 3 is the auto-download switch and 4 is unsubscribe.
     */
    public final callback.CheckedListener mCallback3;
    public final app.callback.ClickListenerAdapter mCallback4;
    public final app.callback.ClickListenerAdapter mCallback1;
    public final callback.CheckedListener mCallback2;

    public ActivityNotificationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 to 5 are the bound views and 6 is the toolbar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityNotificationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Each mapped view's tag is cleared after lookup, and setRootTag then stores this binding
        // on the root.
        this.closeIcon = (ImageView) bindings[1];
        this.closeIcon.setTag(null);
        this.mboundView2 = (AimTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.notificationsSwitch = (SwitchCompat) bindings[3];
        this.notificationsSwitch.setTag(null);
        this.autoDownloadSwitch = (SwitchCompat) bindings[4];
        this.autoDownloadSwitch.setTag(null);
        this.unsubscribeRow = (RelativeLayout) bindings[5];
        this.unsubscribeRow.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new callback.CheckedListener(this, 3);
        this.mCallback4 = new app.callback.ClickListenerAdapter(this, 4);
        this.mCallback1 = new app.callback.ClickListenerAdapter(this, 1);
        this.mCallback2 = new callback.CheckedListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and every mask in executeBindings includes it, so
                // the first pass reads all three LiveData values and attaches all listeners.
                mDirtyFlags = 0x10L;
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
            setViewModel((PelnoTroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(PelnoTroViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
                // 0x8 is part of the 0x19, 0x1a and 0x1c masks, so a new view model re-reads all
                // three LiveData values and re-registers observers on the new instances.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the ids passed to updateLiveDataRegistration: 0 is the series
        // item, 1 is auto-download and 2 is notifications. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeriesItem((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAutoDownload((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onChangeViewModelNotifications((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSeriesItem(androidx.lifecycle.MutableLiveData viewModelSeriesItem, int fieldId) {
        // Only a whole-value change (_all) marks the item dirty. Returning true lets the base
        // class schedule a rebind.
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoDownload(androidx.lifecycle.MutableLiveData viewModelAutoDownload, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(androidx.lifecycle.MutableLiveData viewModelNotifications, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            PelnoTroViewModel viewModel = this.viewModel;
            // These defaults matter only when a value's block is skipped, and the setter for that
            // value is skipped under the same mask, so they never reach a view.
            boolean viewModelNotificationsGetValue = false;
            String viewModelSeriesItemGetValueGetTitle = null;
            boolean viewModelAutoDownloadGetValue;

            // 0x1f covers every bit, so a zero snapshot skips all reads.
            if ((dirtyFlags & 0x1fL) != 0) {
                    // 0x19 means series item, view model or full rebind. Example: a new series
                    // item sets 0x1, so 0x1 & 0x19 is nonzero and the title is read again, while
                    // 0x1 & 0x1a and 0x1 & 0x1c are zero and both switches keep their state.
                    if ((dirtyFlags & 0x19L) != 0) {
                            // read viewModel.seriesItem
                            androidx.lifecycle.MutableLiveData viewModelSeriesItem;
                            if (viewModel != null) {
                                viewModelSeriesItem = viewModel.getSeriesItem();
                            } else {
                                viewModelSeriesItem = null;
                            }
                            // Registering the current LiveData, or null when there is no view
                            // model, moves the observer for local field 0 to the instance now in
                            // use.
                            updateLiveDataRegistration(0, viewModelSeriesItem);
                            // read viewModel.seriesItem.getValue()
                            SeriesItem viewModelSeriesItemGetValue;
                            if (viewModelSeriesItem != null) {
                                viewModelSeriesItemGetValue = (SeriesItem) viewModelSeriesItem.getValue();
                            } else {
                                viewModelSeriesItemGetValue = null;
                            }
                            // read viewModel.seriesItem.getValue().getTitle()
                            if (viewModelSeriesItemGetValue != null) {
                                // A missing view model, LiveData or item leaves the title null.
                                viewModelSeriesItemGetValueGetTitle = viewModelSeriesItemGetValue.getTitle();
                            } else {
                                viewModelSeriesItemGetValueGetTitle = null;
                            }
                    } else {
                            viewModelSeriesItemGetValueGetTitle = null;
                    }

                    if ((dirtyFlags & 0x1aL) != 0) {
                            // read viewModel.autoDownload
                            androidx.lifecycle.MutableLiveData viewModelAutoDownload;
                            if (viewModel != null) {
                                viewModelAutoDownload = viewModel.getAutoDownload();
                            } else {
                                viewModelAutoDownload = null;
                            }
                            updateLiveDataRegistration(1, viewModelAutoDownload);
                            // safeUnbox turns a null Boolean into false, so a missing view model
                            // or an unset LiveData shows the switch off.
                            viewModelAutoDownloadGetValue = ViewDataBinding.safeUnbox(viewModelAutoDownload != null ? (Boolean) viewModelAutoDownload.getValue() : null);
                    } else {
                            viewModelAutoDownloadGetValue = false;
                    }

                    if ((dirtyFlags & 0x1cL) != 0) {
                            // read viewModel.notifications
                            androidx.lifecycle.MutableLiveData viewModelNotifications;
                            if (viewModel != null) {
                                viewModelNotifications = viewModel.getNotifications();
                            } else {
                                viewModelNotifications = null;
                            }
                            updateLiveDataRegistration(2, viewModelNotifications);
                            viewModelNotificationsGetValue = ViewDataBinding.safeUnbox(viewModelNotifications != null ? (Boolean) viewModelNotifications.getValue() : null);
                    }
            } else {
                    viewModelAutoDownloadGetValue = false;
            }
            // batch finished
            if ((dirtyFlags & 0x10L) != 0) {
                    this.closeIcon.setOnClickListener(mCallback1);
                    // The notifications switch gets checked callback id 2 with listener id 0, and
                    // the auto-download switch gets id 3 with listener id 1.
                    CompoundButtonBindingAdapter.setListeners(this.notificationsSwitch, mCallback2, this.mViewModelNotificationsAndroidWidgetCompoundButtonOnCheckedChangeListener);
                    CompoundButtonBindingAdapter.setListeners(this.autoDownloadSwitch, mCallback3, this.mViewModelAutoDownloadAndroidWidgetCompoundButtonOnCheckedChangeListener);
                    this.unsubscribeRow.setOnClickListener(mCallback4);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    TextViewBindingAdapter.setText(this.mboundView2, viewModelSeriesItemGetValueGetTitle);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
                    // differs, so writing back the value the user just toggled fires no extra
                    // callback.
                    CompoundButtonBindingAdapter.setChecked(this.notificationsSwitch, viewModelNotificationsGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.autoDownloadSwitch, viewModelAutoDownloadGetValue);
            }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {

        // sourceId is the id given to ClickListenerAdapter in the constructor. A tap with a null
        // view model does nothing.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewModel
                PelnoTroViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.unsubscribe();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel
                PelnoTroViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.close();
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton button, boolean checked) {

        // checked is the switch's new state and is passed straight to the view model. With a null
        // view model the toggle is dropped and the switch keeps its new state.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PelnoTroViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAutoDownload(checked);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                PelnoTroViewModel viewModel = this.viewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNotifications(checked);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.seriesItem
        flag 1 (0x2L): viewModel.autoDownload
        flag 2 (0x4L): viewModel.notifications
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
