package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.resources.LayoutIds;
import app.item.detail.ListItemVM;

/**
 * Binding for the large stack row. Despite its name, imgMain is a RelativeLayout, not an image
 * view.
 */
public abstract class RowStackLargeBinding extends w_2 {

    public ListItemVM mViewModel;

    public final RelativeLayout imgMain;

    public final TextView txtSubTitle;

    public final TextView txtTitle;

    public RowStackLargeBinding(g_2 _bindingComponent, View _root
        , RelativeLayout imgMain, TextView txtSubTitle, TextView txtTitle
    ) {
        // 6 is passed to the base constructor.
        super(_root, 6, _bindingComponent);
        this.imgMain = imgMain;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    /**
     * The model set here is what getViewModel returns.
     */
    public abstract void setViewModel(ListItemVM viewModel);

    public final ListItemVM getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards with a null component.
     */
    public static RowStackLargeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static RowStackLargeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The layout is fixed to row_stack_large. The cast assumes it maps to this binding.
        return (RowStackLargeBinding) w_2.g(inflater, LayoutIds.row_stack_large, root, attachToRoot, component);
    }

    public static RowStackLargeBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static RowStackLargeBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates detached, with attachToRoot false.
        return (RowStackLargeBinding) w_2.g(inflater, LayoutIds.row_stack_large, null, false, component);
    }

    public static RowStackLargeBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    @Deprecated
    public static RowStackLargeBinding bind(View view, Object component) {
        // The view must come from row_stack_large, or the cast fails.
        return (RowStackLargeBinding) w_2.a(view, LayoutIds.row_stack_large, component);
    }
}
