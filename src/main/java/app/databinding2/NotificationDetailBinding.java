/*
 * Declares the abstract binding for the notification detail layout, exposing its LinearLayout and
 * a view-model slot whose setter a subclass supplies. Every static bind and inflate helper ends in
 * a ViewDataBinding call keyed to LayoutIds.activity_notification_detail. The overloads without a
 * binding component pass null through to the deprecated forms.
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
import app.pelnotro.PelnoTroViewModel;

public abstract class NotificationDetailBinding extends ViewDataBinding {
    public final LinearLayout tlbMain;
    public PelnoTroViewModel viewModel;

    public NotificationDetailBinding(final DataBindingComponent bindingComponent, final View root, final LinearLayout tlbMain) {
        // The 3 is the count of observable local fields handed to ViewDataBinding, which sizes its
        // table of observed fields from it.
        super(bindingComponent, root, 3);
        this.tlbMain = tlbMain;
    }

    public static NotificationDetailBinding bind(final View view) {
        // Reading the mapper makes sure DataBindingUtil is initialised.
        final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static NotificationDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final PelnoTroViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so each concrete binding decides how a new view model is stored and rebound;
     * getViewModel only reads the public field.
     */
    public abstract void setViewModel(final PelnoTroViewModel viewModel);

    @Deprecated
    public static NotificationDetailBinding bind(final View view, final Object bindingComponent) {
        // The result is cast, so the view must come from this layout, whose binding is a
        // NotificationDetailBinding.
        return (NotificationDetailBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_notification_detail);
    }

    @Deprecated
    public static NotificationDetailBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object bindingComponent) {
        return (NotificationDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_notification_detail, root, attachToRoot, bindingComponent);
    }

    public static NotificationDetailBinding inflate(final LayoutInflater inflater) {
        final DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static NotificationDetailBinding inflate(final LayoutInflater inflater, final Object bindingComponent) {
        // Always inflates with no parent and detached, unlike the three-argument form, which lets
        // the caller choose both.
        return (NotificationDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_notification_detail, null, false, bindingComponent);
    }
}
