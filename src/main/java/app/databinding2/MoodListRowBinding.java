/*
 * Typed binding for the row_mood_list layout, exposing its RecyclerView as recItems and holding a
 * MoodListViewModel. Creation runs through ViewDataBinding's inflateInternal or bind with the
 * row_mood_list id and a cast to this class. The parameterless-component overloads supply null for
 * the binding component. The view model is held in a public field that getViewModel reads and the
 * abstract setViewModel is left for a subclass to fill.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.home.viewmodel.MoodListViewModel;

public abstract class MoodListRowBinding extends ViewDataBinding {

    public MoodListRowBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView recItems) {
        // A count of 0 gives ViewDataBinding no local field observer slots, so the subclass may
        // not register any observable fields by index.
        super(_bindingComponent, _root, 0);
        this.recItems = recItems;
    }

    public abstract void setViewModel(MoodListViewModel viewModel);

    /**
     * Reads the public field directly, so any code that writes viewModel, not only setViewModel,
     * changes what this returns.
     */
    public final MoodListViewModel getViewModel() {
        return viewModel;
    }

    public MoodListViewModel viewModel;

    @Deprecated
    public static MoodListRowBinding inflate(LayoutInflater inflater,
                                             ViewGroup parentView,
                                             boolean attachToParent,
                                             Object bindingComponent) {
        // When parentView is given but attachToParent is false, the root is returned unattached,
        // as LayoutInflater does.
        return (MoodListRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_mood_list, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static MoodListRowBinding bind(View view,
                                          Object bindingComponent) {
        // Throws ClassCastException if the view's layout maps to another binding class.
        return (MoodListRowBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_mood_list);
    }

    public static MoodListRowBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Calls inflate(LayoutInflater, Object) with null, giving a parentless, unattached row.
        return inflate(inflater, null);
    }

    public static MoodListRowBinding inflate(LayoutInflater inflater,
                                             ViewGroup viewGroupParent,
                                             boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Passes null as the component, so no custom DataBindingComponent is used.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static MoodListRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static MoodListRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (MoodListRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_mood_list, null, false, bindingComponent);
    }

    /**
     * The list view passed in at construction; final, so it cannot be swapped after binding.
     */
    public final RecyclerView recItems;

}
