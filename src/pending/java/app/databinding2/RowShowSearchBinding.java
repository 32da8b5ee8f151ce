package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.resources.LayoutIds;
import app.home.viewmodel.ShowItemViewModel;

/**
 * Base binding for a show search row holding just the show image and its view model.
 */
public abstract class RowShowSearchBinding extends w_2 {

    
    public final ImageView imgShow;
    
    public ShowItemViewModel viewModel;

    public RowShowSearchBinding(g_2 _bindingComponent, View _root, ImageView imgShow) {
        // One observable slot is reserved for this row; the count must match what the concrete
        // subclass registers through r().
        super(_root, 1, _bindingComponent);
        this.imgShow = imgShow;
    }

    public abstract void setViewModel(ShowItemViewModel viewModel);

    public final ShowItemViewModel getViewModel() {
        return viewModel;
    }

    public static RowShowSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Touching h_2.a makes sure the binder mapper is loaded before inflation, even though the
        // local is never used.
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static RowShowSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RowShowSearchBinding)w_2.g(inflater, LayoutIds.row_show_search, root, attachToRoot, bindingComponent);
    }

    public static RowShowSearchBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }
    @Deprecated
    public static RowShowSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (RowShowSearchBinding)w_2.g(inflater, LayoutIds.row_show_search, null, false, bindingComponent);
    }

    public static RowShowSearchBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }
    @Deprecated
    public static RowShowSearchBinding bind(View view, Object bindingComponent) {
        return (RowShowSearchBinding)w_2.a(view, LayoutIds.row_show_search, bindingComponent);
    }

}
