/*
 * Declares the abstract binding for the choose-station layout. It holds five views from that
 * layout and the current ChooseStationViewModel, and leaves setViewModel to a subclass. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with LayoutIds.activity_choose_station, then casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.LayoutIds;
import app.onboarding2.ChooseStationViewModel;

public abstract class ActivityChooseStationBinding extends ViewDataBinding {

    
    public final LinearLayout authProgress;
    
    public final AppBarLayout lytAppBar;
    
    public final CoordinatorLayout lytCoordinator;
    
    public final RecyclerView recItems;
    
    public final LinearLayout tlbMain;
    
    /**
     * getViewModel reads this field, but nothing in this class assigns it, so it stays null until
     * a subclass's setViewModel stores a value.
     */
    public ChooseStationViewModel viewModel;

    public ActivityChooseStationBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout authProgress, AppBarLayout lytAppBar, CoordinatorLayout lytCoordinator, RecyclerView recItems, LinearLayout tlbMain) {
        // 3 is the number of local observable slots ViewDataBinding reserves for the concrete
        // subclass's observed fields.
        super(_bindingComponent, _root, 3);
        this.authProgress = authProgress;
        this.lytAppBar = lytAppBar;
        this.lytCoordinator = lytCoordinator;
        this.recItems = recItems;
        this.tlbMain = tlbMain;
    }

    public abstract void setViewModel(ChooseStationViewModel viewModel);

    public final ChooseStationViewModel getViewModel() {
        return viewModel;
    }

    public static ActivityChooseStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The otherwise unused read of DataBindingUtil.getDefaultComponent() forces the mapper to load before the layout is
        // inflated.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Hands null to the deprecated overload as the binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Deprecated
    public static ActivityChooseStationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The bindingComponent is passed through unchanged, and the cast assumes the layout id
        // yields an ActivityChooseStationBinding.
        return (ActivityChooseStationBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_choose_station, root, attachToRoot, bindingComponent);
    }

    public static ActivityChooseStationBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // With no parent, the layout inflates unattached (root null, attachToRoot false), so the
        // layout params of its root element are not applied.
        return inflate(inflater, null);
    }
    @Deprecated
    public static ActivityChooseStationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityChooseStationBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_choose_station, null, false, bindingComponent);
    }

    public static ActivityChooseStationBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @Deprecated
    public static ActivityChooseStationBinding bind(View view, Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityChooseStationBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_choose_station);
    }

}
