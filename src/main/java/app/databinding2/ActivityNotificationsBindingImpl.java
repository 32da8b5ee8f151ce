/*
 * Binds the notifications settings screen: an image view that acts as a close button, and a switch
 * that mirrors the view model's newsAndUpdates live data. dirtyFlags holds 1 when that live data
 * changes, 2 when a new view model is set and 4 for a full invalidation. executeBindings takes and
 * clears these bits under the lock, re-registers and reads the live data, installs listeners on a
 * full pass and sets the switch state. Clicks and switch toggles come back through the two
 * _internalCallback methods, which forward them to the current view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import callback.CheckedListener;
import callback.CheckedCallbacks;
import app.callback.ClickCallback;
import app.callback.ClickListenerAdapter;
import listeners.TextAttrListener;
import app.resources.DataBindingIds;
import app.resources.IdRes;
import ui.settings.SettingsViewModel;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding implements ClickCallback, CheckedCallbacks {

    /**
     * Maps the toolbar and list ids to slots 3 and 4 of the five-slot array that mapBindings
     * fills; slots 0 to 2 hold the root, the image and the switch.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Passed as the last listener argument to setListeners on the switch during a full pass.
     */
    public final TextAttrListener mCallback24 = new TextAttrListener(this, 25);

    public long dirtyFlags = -1L;

    /**
     * Close button; its click listener is mCallbackOnClick.
     */
    public final ImageView mboundView1;

    /**
     * Shows the news-and-updates setting, and its toggles are reported back through
     * mCallbackOnCheckedChanged.
     */
    public final SwitchCompat mboundView2;

    /**
     * Built with source id 1 and this binding as its callback target.
     */
    public final ClickListenerAdapter mCallbackOnClick;

    /**
     * Built with source id 2 and this binding as its callback target.
     */
    public final CheckedListener mCallbackOnCheckedChanged;

    static {
        ActivityNotificationsBindingImpl.sViewsWithIds.put(IdRes.tlbMain, 3);
        ActivityNotificationsBindingImpl.sViewsWithIds.put(IdRes.recItems, 4);
    }

    public ActivityNotificationsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, ActivityNotificationsBindingImpl.sViewsWithIds));
    }

    private ActivityNotificationsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        // Slots 4 and 3 become the superclass's list and toolbar fields.
        super(dataBindingComponent, view, (RecyclerView) mapBindings[4], (LinearLayout) mapBindings[3]);
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.mboundView1 = (ImageView) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SwitchCompat) mapBindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(view);
        // listeners
        this.mCallbackOnClick = new ClickListenerAdapter(this, 1);
        this.mCallbackOnCheckedChanged = new CheckedListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's own mask decides.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set to 4, which also triggers the live-data branch because executeBindings masks
            // with 7.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean handled = false;
        // Local field 0 is the newsAndUpdates live data registered in executeBindings; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                handled = this.onChangeViewModelNewsAndUpdates((MutableLiveData) object, fieldId);
                break;
        }
        return handled;
    }

    private boolean onChangeViewModelNewsAndUpdates(final MutableLiveData newsAndUpdates, final int fieldId) {
        // Only a whole-object change sets bit 1; other field ids are ignored.
        if (fieldId != DataBindingIds._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, final Object o) {
        if (DataBindingIds.viewModel != variableId) {
            return false;
        }
        this.setViewModel((SettingsViewModel) o);
        return true;
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        // Any of bits 1, 2 or 4 re-reads the live data, because a new view model may hold a
        // different live data object.
        long newsAndUpdatesChanged = dirtyFlags & 7L;
        boolean newsAndUpdates = false;

        if (newsAndUpdatesChanged != 0x0L) {
            Boolean noValue = null;
            MutableLiveData newsAndUpdatesData;
            if (viewModel != null) {
                newsAndUpdatesData = viewModel.newsAndUpdates;
            } else {
                newsAndUpdatesData = null;
            }
            // Moves observation to the current live data, or drops it when there is no view model,
            // so later value changes arrive as local field 0.
            updateLiveDataRegistration(0, newsAndUpdatesData);
            // safeUnbox turns a null value into false. With no view model, no live data or an
            // unset value, the switch shows unchecked.
            newsAndUpdates = ViewDataBinding.safeUnbox(newsAndUpdatesData != null ? (Boolean) newsAndUpdatesData.getValue() : noValue);
        }

        // Listeners are installed only on full passes. A view-model swap keeps the existing
        // listeners because the callbacks read this.viewModel when an event fires.
        if ((dirtyFlags & 4L) != 0x0L) {
            mboundView1.setOnClickListener(mCallbackOnClick);
            CompoundButtonBindingAdapter.setListeners(mboundView2, mCallbackOnCheckedChanged, mCallback24);
        }
        if (newsAndUpdatesChanged != 0x0L) {
            CompoundButtonBindingAdapter.setChecked(mboundView2, newsAndUpdates);
        }
    }

    @Override
    public final void _internalCallbackOnClick(final int sourceId, final View view) {
        // sourceId is not consulted, since mCallbackOnClick is the only click listener created
        // here. A click while no view model is set does nothing.
        SettingsViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            mViewModel.close();
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(final int sourceId, final CompoundButton compoundButton, final boolean checked) {
        // Forwards the new checked state; the event is dropped when no view model is set.
        SettingsViewModel mViewModel = this.viewModel;
        if (mViewModel != null) {
            mViewModel.onNewsAndUpdates(checked);
        }
    }

    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes the next pass re-read and re-register the live data but leaves the
            // listeners as they are.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(DataBindingIds.viewModel);
        this.requestRebind();
    }
}
