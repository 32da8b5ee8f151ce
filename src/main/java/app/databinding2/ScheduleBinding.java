/*
 * Typed binding for the fragment_schedule layout, holding its TabLayout, LinearLayout and
 * ViewPager plus a TabsViewModel. Each static creator uses this layout id with ViewDataBinding's
 * inflateInternal or bind and casts to this class. The overloads without a component argument
 * forward to the deprecated ones with null. The three view fields are fixed at construction, while
 * the view model lives in a public field read by getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.resources.LayoutIds;
import schedule.TabsViewModel;

public abstract class ScheduleBinding extends ViewDataBinding {

    public ScheduleBinding(DataBindingComponent _bindingComponent, View _root, TabLayout tabLayout, LinearLayout tlbMain, ViewPager vwPager) {
        // Reserves no local field observer slots in ViewDataBinding.
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        // Each view comes from the constructor argument of matching position; swapping the
        // arguments would compile only where the types agree, which here they do not.
        this.tlbMain = tlbMain;
        this.vwPager = vwPager;
    }

    public abstract void setViewModel(TabsViewModel viewModel);

    public final TabsViewModel getViewModel() {
        // Reflects setViewModel only if the subclass stores its argument in viewModel.
        return viewModel;
    }

    public TabsViewModel viewModel;

    @Deprecated
    public static ScheduleBinding inflate(LayoutInflater inflater,
                                          ViewGroup parentView,
                                          boolean attachToParent,
                                          Object bindingComponent) {
        // The cast throws ClassCastException if fragment_schedule maps to a different binding
        // class.
        return (ScheduleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_schedule, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ScheduleBinding bind(View view,
                                       Object bindingComponent) {
        // The view must be the root of an inflated fragment_schedule layout.
        return (ScheduleBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_schedule);
    }

    public static ScheduleBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Ends in the two-argument inflate with null: no parent, unattached, no component.
        return inflate(inflater, null);
    }

    public static ScheduleBinding inflate(LayoutInflater inflater,
                                          ViewGroup viewGroupParent,
                                          boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Only the component is replaced by null; parent and attach flag pass through.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static ScheduleBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Same as the deprecated bind but with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static ScheduleBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ScheduleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_schedule, null, false, bindingComponent);
    }

    public final TabLayout tabLayout;
    public final LinearLayout tlbMain;
    public final ViewPager vwPager;

}
