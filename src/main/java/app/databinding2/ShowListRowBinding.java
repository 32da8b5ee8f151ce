/*
 * Binds the row_show_list layout, whose only exposed view is the RecyclerView recItems, to a
 * ShowListViewModel. The static bind and inflate overloads all route to ViewDataBinding with that
 * layout id. The shorter overloads supply a null component, and the one-argument inflate also
 * supplies no parent. Subclasses implement setViewModel.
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
import app.home.viewmodel.ShowListViewModel;

public abstract class ShowListRowBinding extends ViewDataBinding {

    public final RecyclerView recItems;
    public ShowListViewModel viewModel;

    public ShowListRowBinding(DataBindingComponent bindingComponent, View view, RecyclerView recItems) {
        // Zero observable local fields are reserved, so the base class tracks no observable fields
        // for this binding.
        super(bindingComponent, view, 0);
        this.recItems = recItems;
    }

    /**
     * Wraps an existing row_show_list view instead of inflating a new one.
     */
    public static ShowListRowBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static ShowListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Returns the field as it was last stored, which is null until something assigns viewModel.
     */
    public final ShowListViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static ShowListRowBinding bind(View view, Object bindingComponent) {
        return (ShowListRowBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_show_list);
    }

    public abstract void setViewModel(ShowListViewModel viewModel);

    @Deprecated
    public static ShowListRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ShowListRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_show_list, root, attachToRoot, bindingComponent);
    }

    public static ShowListRowBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ShowListRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ShowListRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_show_list, null, false, bindingComponent);
    }
}
