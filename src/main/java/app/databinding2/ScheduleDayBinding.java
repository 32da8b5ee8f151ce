/*
 * Binding for the schedule-day layout, exposing its RecyclerView of items and an ItemListViewModel
 * slot. The shorthand inflate and bind factories forward a null component to the deprecated
 * overloads. Those hand LayoutIds.fragment_schedule_day to ViewDataBinding for inflating or
 * binding and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import schedule.ItemListViewModel;
import app.resources.LayoutIds;

public abstract class ScheduleDayBinding extends ViewDataBinding {

    public final RecyclerView recItems;

    public ItemListViewModel mViewModel;

    public ScheduleDayBinding(DataBindingComponent _bindingComponent, View _root
        , RecyclerView recItems
    ) {
        // No observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }

    public abstract void setViewModel(ItemListViewModel viewModel);

    public final ItemListViewModel getViewModel() {
        // Returns mViewModel unchanged, which is null until it is assigned.
        return mViewModel;
    }

    /**
     * The unused local forces DataBindingUtil to load its static state before inflation.
     */
    public static ScheduleDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ScheduleDayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_schedule_day into root when attachToRoot is true; otherwise root at
        // most supplies layout parameters, and root may be null.
        return (ScheduleDayBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_schedule_day, root, attachToRoot, component);
    }

    public static ScheduleDayBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ScheduleDayBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the result is detached and has no container layout
        // parameters.
        return (ScheduleDayBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_schedule_day, null, false, component);
    }

    public static ScheduleDayBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ScheduleDayBinding bind(View view, Object component) {
        // Binds an existing view, which must be the root of fragment_schedule_day for the cast to
        // succeed.
        return (ScheduleDayBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_schedule_day);
    }
}
