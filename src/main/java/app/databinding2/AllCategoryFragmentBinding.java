/*
 * Data binding for the fragment_all_category layout, exposing its RecyclerView, a LinearLayout
 * named tlbMain and a CategoriesPresenter view model. The static bind and inflate overloads funnel
 * into ViewDataBinding.bind or inflateInternal with LayoutIds.fragment_all_category, passing a
 * null component when none is given, and cast the result back to this type. Setting the view model
 * is left to a subclass through the abstract setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.modal.CategoriesPresenter;
import app.resources.LayoutIds;

public abstract class AllCategoryFragmentBinding extends ViewDataBinding {
    public CategoriesPresenter viewModel;

    /**
     * List view of the items displayed
     */

    public final RecyclerView rcyItems;

    public final LinearLayout tlbMain;

    public AllCategoryFragmentBinding(final DataBindingComponent bindingComponent, final View root, final RecyclerView rcyItems, final LinearLayout tlbMain) {
        // A local field count of 0 means this binding reserves no slots for watching observable
        // fields, unlike the activity binding, which passes 1.
        super(bindingComponent, root, 0);
        this.rcyItems = rcyItems;
        this.tlbMain = tlbMain;
    }

    public static AllCategoryFragmentBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static AllCategoryFragmentBinding bind(final View view, final Object component) {
        return (AllCategoryFragmentBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_all_category);
    }

    public static AllCategoryFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AllCategoryFragmentBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static AllCategoryFragmentBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        // When attachToRoot is true the inflated layout is added to root; when false, root only
        // supplies layout parameters and the view stays detached.
        return (AllCategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_all_category, root, attachToRoot, component);
    }

    @Deprecated
    public static AllCategoryFragmentBinding inflate(final LayoutInflater inflater, final Object component) {
        return (AllCategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_all_category, null, false, component);
    }

    /**
     * Returns whatever the viewModel field holds, which is null until setViewModel has stored a
     * presenter.
     */
    public final CategoriesPresenter getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(final CategoriesPresenter viewModel);
}
