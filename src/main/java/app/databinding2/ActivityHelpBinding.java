/*
 * Holds typed references to the help screen's views and the help view model bound to them. Callers
 * get an instance in one of two ways: the static inflate methods, which inflate
 * LayoutIds.activity_help, or bind, which maps a view that is already inflated. Both paths go
 * through ViewDataBinding and return a concrete subclass that implements setViewModel. The view
 * fields are fixed when the binding is built, while mViewModel changes each time setViewModel
 * runs.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import ie.dalmetix.base.viewmodel.activity.help.HelpActivityVM;

public abstract class ActivityHelpBinding extends ViewDataBinding {

    /**
     * Written only through the subclass's setViewModel. It is null until that runs, and
     * getViewModel returns it unchanged.
     */
    public HelpActivityVM mViewModel;

    /**
     * Each view field is final and assigned once in the constructor from views found in the
     * inflated layout.
     */
    public final LinearLayout lytCancelSub;

    public final LinearLayout lytContactSupport;

    public final LinearLayout lytCustomize;

    public final LinearLayout lytDeleteAccount;

    public final LinearLayout lytLike;

    public final LinearLayout lytLikePodcast;

    public final LinearLayout lytOwnContent;

    public final LinearLayout lytReport;

    public final LinearLayout lytSearch;

    public final LinearLayout lytStreamOffline;

    public final LinearLayout lytSubscribePodcast;

    public final LinearLayout tlbMain;

    public ActivityHelpBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayout lytCancelSub, LinearLayout lytContactSupport, LinearLayout lytCustomize
        , LinearLayout lytDeleteAccount, LinearLayout lytLike, LinearLayout lytLikePodcast
        , LinearLayout lytOwnContent, LinearLayout lytReport, LinearLayout lytSearch
        , LinearLayout lytStreamOffline, LinearLayout lytSubscribePodcast, LinearLayout tlbMain
    ) {
        // The third argument sizes the base class's table of observed local fields, so this layout
        // reserves two slots, ids 0 and 1.
        super(_bindingComponent, _root, 2);
        this.lytCancelSub = lytCancelSub;
        this.lytContactSupport = lytContactSupport;
        this.lytCustomize = lytCustomize;
        this.lytDeleteAccount = lytDeleteAccount;
        this.lytLike = lytLike;
        this.lytLikePodcast = lytLikePodcast;
        this.lytOwnContent = lytOwnContent;
        this.lytReport = lytReport;
        this.lytSearch = lytSearch;
        this.lytStreamOffline = lytStreamOffline;
        this.lytSubscribePodcast = lytSubscribePodcast;
        this.tlbMain = tlbMain;
    }

    /**
     * The concrete subclass implements this, so getViewModel reflects only what that
     * implementation stores in mViewModel.
     */
    public abstract void setViewModel(HelpActivityVM viewModel);

    public final HelpActivityVM getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with a null component. When attachToRoot is true, the new view is added to root as
     * well as laid out against it.
     */
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityHelpBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes LayoutIds.activity_help produces an ActivityHelpBinding; if the layout
        // maps to another binding class, a ClassCastException is thrown here.
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_help, root, attachToRoot, component);
    }

    public static ActivityHelpBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Without a parent, the layout's root layout parameters are not resolved against any
        // container, and the view stays unattached.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityHelpBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityHelpBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_help, null, false, component);
    }

    /**
     * Maps an existing view, expected to be the root of the help layout, onto a binding instead of
     * inflating a new one.
     */
    public static ActivityHelpBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityHelpBinding bind(View view, Object component) {
        return (ActivityHelpBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_help);
    }
}
