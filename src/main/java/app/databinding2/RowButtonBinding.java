/*
 * Abstract binding for the row_button layout that carries a ButtonViewModel. Its static bind and
 * inflate helpers delegate to ViewDataBinding with that layout id, and the overloads without a
 * component pass null.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.ButtonViewModel;
import app.resources.LayoutIds;

public abstract class RowButtonBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read back by getViewModel.
     */
    public ButtonViewModel viewModel;

    public static RowButtonBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * z decides whether the inflated row is attached to viewGroup right away.
     */
    public static RowButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public final ButtonViewModel getViewModel() {
        return this.viewModel;
    }

    @Deprecated
    public static RowButtonBinding bind(View view, Object component) {
        // Binds an existing root view of the row_button layout and casts the result.
        return (RowButtonBinding) ViewDataBinding.bind(component, view, LayoutIds.row_button);
    }

    @Deprecated
    public static RowButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object component) {
        return (RowButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.row_button, viewGroup, z, component);
    }

    public static RowButtonBinding inflate(LayoutInflater layoutInflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent, so the returned row is left detached.
        return inflate(layoutInflater, null);
    }

    @Deprecated
    public static RowButtonBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (RowButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.row_button, null, false, component);
    }

    public abstract void setViewModel(ButtonViewModel buttonViewModel);

    /**
     * i3 is the local field count for ViewDataBinding, and component is passed first to the
     * superclass.
     */
    public RowButtonBinding(View view, int i3, Object component) {
        super(component, view, i3);
    }
}
