/*
 * Binds the large stack row layout, LayoutIds.row_stack_large, which exposes a RelativeLayout and
 * two TextViews, to a ListItemVM variable. The concrete subclass implements setViewModel and
 * writes mViewModel, which getViewModel reads. The static inflate and bind overloads create or
 * wrap the layout through ViewDataBinding and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.item.detail.ListItemVM;

public abstract class RowStackLargeBinding extends ViewDataBinding {

    /**
     * Null until the subclass's setViewModel stores an item model.
     */
    public ListItemVM mViewModel;

    /**
     * Typed as a RelativeLayout, so imgMain is a container view rather than an ImageView.
     */
    public final RelativeLayout imgMain;

    public final TextView txtSubTitle;

    public final TextView txtTitle;

    public RowStackLargeBinding(DataBindingComponent _bindingComponent, View _root
        , RelativeLayout imgMain, TextView txtSubTitle, TextView txtTitle
    ) {
        // Reserves six observed-field slots in the base class for the subclass's registrations.
        super(_bindingComponent, _root, 6);
        this.imgMain = imgMain;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    /**
     * The concrete subclass implements this and stores the item for getViewModel.
     */
    public abstract void setViewModel(ListItemVM viewModel);

    public final ListItemVM getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards with a null component to the four-argument overload.
     */
    public static RowStackLargeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static RowStackLargeBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast throws ClassCastException if row_stack_large maps to a different binding class.
        return (RowStackLargeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack_large, root, attachToRoot, component);
    }

    public static RowStackLargeBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static RowStackLargeBinding inflate(LayoutInflater inflater, Object component) {
        return (RowStackLargeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack_large, null, false, component);
    }

    /**
     * Wraps an existing large stack row view instead of inflating a new one.
     */
    public static RowStackLargeBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static RowStackLargeBinding bind(View view, Object component) {
        return (RowStackLargeBinding) ViewDataBinding.bind(component, view, LayoutIds.row_stack_large);
    }
}
