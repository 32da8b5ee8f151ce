/*
 * Abstract binding for the show detail page fragment layout, exposing its RecyclerView and a
 * ShowDetailTabViewModel. The static bind and inflate helpers resolve the
 * fragment_show_detail_page layout through ViewDataBinding and cast the result. The overloads
 * without a component pass null down to the deprecated ones, and a subclass implements
 * setViewModel.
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
import app.showdetail.ShowDetailTabViewModel;

public abstract class ShowDetailPageFragmentBinding extends ViewDataBinding {

    /**
     * The page's list view, handed in by the subclass constructor.
     */
    public final RecyclerView recItems;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel.
     */
    public ShowDetailTabViewModel viewModel;

    public ShowDetailPageFragmentBinding(DataBindingComponent dataBindingComponent, View view, RecyclerView recyclerView) {
        // 0 local fields, so no observable fields are tracked by this base binding.
        super(dataBindingComponent, view, 0);
        this.recItems = recyclerView;
    }

    public static ShowDetailPageFragmentBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z is the attach-to-parent flag, passed with viewGroup to inflateInternal.
     */
    public static ShowDetailPageFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final ShowDetailTabViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static ShowDetailPageFragmentBinding bind(View view, Object component) {
        // Binds an existing root view of the fragment_show_detail_page layout.
        return (ShowDetailPageFragmentBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_show_detail_page);
    }

    @Deprecated
    public static ShowDetailPageFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        return (ShowDetailPageFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_show_detail_page, viewGroup, z, component);
    }

    public static ShowDetailPageFragmentBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must place the root view
        // itself.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static ShowDetailPageFragmentBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (ShowDetailPageFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_show_detail_page, null, false, component);
    }

    /**
     * Left to the subclass to store the tab view model and update the page from it.
     */
    public abstract void setViewModel(ShowDetailTabViewModel showDetailTabViewModel);
}
