/*
 * Data binding for the row_series layout, exposing a RelativeLayout used as the series image
 * container, the series title label and a SubscribableSeriesViewModel. The static bind and inflate
 * overloads all call ViewDataBinding.bind or inflateInternal with LayoutIds.row_series and cast
 * the result to this class, passing null as the component when the caller gives none.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.home.viewmodel.SubscribableSeriesViewModel;
import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimTextView;

public abstract class SeriesRowBinding extends ViewDataBinding {
    /**
     * Read back by getViewModel; nothing in this class assigns it.
     */
    public SubscribableSeriesViewModel viewModel;

    /**
     * Container of the series image
     */

    public final RelativeLayout imgSeries;

    /**
     * Series title displayed as a label
     */

    public final AimTextView txtSeriesTitle;

    public SeriesRowBinding(final DataBindingComponent bindingComponent, final View root, final RelativeLayout imgSeries, final AimTextView txtSeriesTitle) {
        // One local field slot is reserved for observation, the same count the all-category
        // activity binding uses.
        super(bindingComponent, root, 1);
        this.imgSeries = imgSeries;
        this.txtSeriesTitle = txtSeriesTitle;
    }

    public static SeriesRowBinding bind(final View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static SeriesRowBinding bind(final View view, final Object component) {
        // Binds a view that was already inflated rather than creating a new one.
        return (SeriesRowBinding) ViewDataBinding.bind(component, view, LayoutIds.row_series);
    }

    public static SeriesRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SeriesRowBinding inflate(final LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // The null picks the Object overload, which inflates with no parent and attachToRoot
        // false.
        return inflate(inflater, null);
    }

    @Deprecated
    public static SeriesRowBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (SeriesRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_series, root, attachToRoot, component);
    }

    @Deprecated
    public static SeriesRowBinding inflate(final LayoutInflater inflater, final Object component) {
        return (SeriesRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_series, null, false, component);
    }

    /**
     * Null until a subclass's setViewModel stores a value.
     */
    public final SubscribableSeriesViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(final SubscribableSeriesViewModel viewModel);
}
