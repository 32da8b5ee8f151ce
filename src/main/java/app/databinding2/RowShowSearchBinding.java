/*
 * Declares the abstract binding for a show search row. It holds the row's single image view and
 * the current ShowItemViewModel, and leaves setViewModel to a subclass. All inflate and bind
 * overloads resolve through ViewDataBinding with LayoutIds.row_show_search and cast the result to
 * this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.home.viewmodel.ShowItemViewModel;

public abstract class RowShowSearchBinding extends ViewDataBinding {

    
    public final ImageView imgShow;
    
    /**
     * getViewModel returns this field. It is null until a subclass's setViewModel assigns it.
     */
    public ShowItemViewModel viewModel;

    public RowShowSearchBinding(DataBindingComponent _bindingComponent, View _root, ImageView imgShow) {
        // 1 is the number of local observable slots reserved for the concrete subclass.
        super(_bindingComponent, _root, 1);
        this.imgShow = imgShow;
    }

    public abstract void setViewModel(ShowItemViewModel viewModel);

    public final ShowItemViewModel getViewModel() {
        return viewModel;
    }

    public static RowShowSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Touching DataBindingUtil.getDefaultComponent() makes sure the binder mapper is loaded before inflation, even though the
        // local is never used.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static RowShowSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // attachToRoot decides whether the inflated row is added to root, and the bindingComponent
        // is passed through unchanged.
        return (RowShowSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_show_search, root, attachToRoot, bindingComponent);
    }

    public static RowShowSearchBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    @Deprecated
    public static RowShowSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the row's root
        // view itself.
        return (RowShowSearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.row_show_search, null, false, bindingComponent);
    }

    public static RowShowSearchBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static RowShowSearchBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated row_show_search view rather than inflating a new one.
        return (RowShowSearchBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_show_search);
    }

}
