/*
 * Data binding for the row_title layout, holding the filter ImageView and a TitleOptionsViewModel
 * kept in the field mViewModel. Static bind and inflate overloads call ViewDataBinding.bind or
 * inflateInternal with LayoutIds.row_title and cast the result, passing null as the component when
 * none is given; setViewModel is left abstract.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.home.viewmodel.TitleOptionsViewModel;
import app.resources.LayoutIds;

public abstract class TitleRowBinding extends ViewDataBinding {
    /**
     * Unlike the other bindings in this package the field is named mViewModel; getViewModel reads
     * it, so code expecting a viewModel field will not find one here.
     */
    public TitleOptionsViewModel mViewModel;

    /**
     * Filter image
     */

    public final ImageView imgFilter;

    public TitleRowBinding(final DataBindingComponent bindingComponent, final View root, final ImageView imgFilter) {
        // Seven local field slots are reserved for observed fields before imgFilter is stored.
        super(bindingComponent, root, 7);
        this.imgFilter = imgFilter;
    }

    public static TitleRowBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static TitleRowBinding bind(final View view, final Object component) {
        return (TitleRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_title);
    }

    public static TitleRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TitleRowBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the Object overload, inflating the row without a parent and unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static TitleRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (TitleRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_title, root, attachToRoot, component);
    }

    @Deprecated
    public static TitleRowBinding inflate(final LayoutInflater inflater, final Object component) {
        return (TitleRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_title, null, false, component);
    }

    public final TitleOptionsViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(final TitleOptionsViewModel viewModel);
}
