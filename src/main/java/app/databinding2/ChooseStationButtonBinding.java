/*
 * Typed handle on the station-choice button layout. It keeps the category image, tick image and
 * overlay view from that layout, plus a StationViewModel reference for the concrete subclass to
 * bind. The static inflate and bind factories are how instances are obtained. Each shorthand
 * overload hands a null component to its full overload, which asks ViewDataBinding for the
 * LayoutIds.button_choose_station layout and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.StationViewModel;
import app.resources.LayoutIds;

public abstract class ChooseStationButtonBinding extends ViewDataBinding {

    public final ImageView imgCategory;

    public final ImageView imgTick;

    public final View vwOverlay;

    public StationViewModel mViewModel;

    public ChooseStationButtonBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView imgCategory, ImageView imgTick, View vwOverlay
    ) {
        // The 2 is the local field count given to ViewDataBinding: the number of observable slots
        // this binding can register listeners in.
        super(_bindingComponent, _root, 2);
        this.imgCategory = imgCategory;
        this.imgTick = imgTick;
        this.vwOverlay = vwOverlay;
    }

    public abstract void setViewModel(StationViewModel viewModel);

    /**
     * Reads mViewModel directly, so it returns null until that field is assigned.
     */
    public final StationViewModel getViewModel() {
        return mViewModel;
    }

    public static ChooseStationButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ChooseStationButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast only succeeds if the inflated layout maps to this binding class. When
        // attachToRoot is false, root only supplies layout parameters.
        return (ChooseStationButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_choose_station, root, attachToRoot, component);
    }

    public static ChooseStationButtonBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ChooseStationButtonBinding inflate(LayoutInflater inflater, Object component) {
        return (ChooseStationButtonBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.button_choose_station, null, false, component);
    }

    public static ChooseStationButtonBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ChooseStationButtonBinding bind(View view, Object component) {
        return (ChooseStationButtonBinding) ViewDataBinding.bind(component, view, LayoutIds.button_choose_station);
    }
}
