/*
 * Gives typed access to the fragment_email_verif layout and to the VerifyEmailViewModel it shows.
 * Every static bind and inflate entry point ends in ViewDataBinding.bind or inflateInternal with
 * that layout id. The overloads without a component parameter forward to the deprecated ones with
 * a null binding component. Subclasses decide, through setViewModel, how the view model reaches
 * the views.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import auth4.VerifyEmailViewModel;
import app.resources.LayoutIds;

public abstract class EmailVerifBinding extends ViewDataBinding {

    public VerifyEmailViewModel viewModel;

    /**
     * The binding component comes last here but first in the super call, and localFieldCount is
     * passed through as given rather than fixed.
     */
    public EmailVerifBinding(View view, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, view, localFieldCount);
    }

    /**
     * Wraps a view that is already inflated, exactly as the deprecated overload does when given a
     * null component.
     */
    public static EmailVerifBinding bind(View view) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static EmailVerifBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public final VerifyEmailViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    public static EmailVerifBinding bind(View view, Object bindingComponent) {
        return (EmailVerifBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragment_email_verif);
    }

    public abstract void setViewModel(VerifyEmailViewModel viewModel);

    @Deprecated
    public static EmailVerifBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (EmailVerifBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_email_verif, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent, so the root is left detached and takes no layout params from a
     * container.
     */
    public static EmailVerifBinding inflate(LayoutInflater inflater) {
        DataBindingComponent component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static EmailVerifBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (EmailVerifBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_email_verif, null, false, bindingComponent);
    }
}
