/*
 * Typed binding for the activity_email_verif layout. It inflates or attaches that layout through
 * ViewDataBinding, casts the result to this class, and keeps the nested BaseToolbarLoginBinding
 * passed to the constructor. Each convenience overload forwards to a deprecated overload with a
 * null binding component, so all creation ends in inflateInternal or ViewDataBinding.bind with the
 * same layout id.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import email.verify.EmailVerifController;
import app.resources.LayoutIds;

public abstract class ActivityEmailVerifBinding extends ViewDataBinding {

    public ActivityEmailVerifBinding(DataBindingComponent _bindingComponent, View _root, BaseToolbarLoginBinding content) {
        // The 1 sizes ViewDataBinding's array of local field observers, so it must cover every
        // observer index the implementing subclass registers.
        super(_bindingComponent, _root, 1);
        this.content = content;
    }

    public abstract void setViewModel(EmailVerifController viewModel);

    /**
     * Returns the field as it stands, so it reflects setViewModel only when the subclass
     * implementation stores its argument in viewModel; before that it is null.
     */
    public final EmailVerifController getViewModel() {
        return viewModel;
    }

    public EmailVerifController viewModel;

    @Deprecated
    public static ActivityEmailVerifBinding inflate(LayoutInflater inflater,
                                             ViewGroup parentView,
                                             boolean attachToParent,
                                             Object bindingComponent) {
        // With attachToParent true the inflated root is added to parentView; the cast throws
        // ClassCastException if the layout id yields a binding of another class.
        return (ActivityEmailVerifBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_email_verif, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static ActivityEmailVerifBinding bind(View view,
                                          Object bindingComponent) {
        // The view must be the root of an inflated activity_email_verif layout for the cast to
        // this type to hold.
        return (ActivityEmailVerifBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_email_verif);
    }

    public static ActivityEmailVerifBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the two-argument overload below, so the layout is inflated with no parent,
        // left unattached, and bound with a null component.
        return inflate(inflater, null);
    }

    public static ActivityEmailVerifBinding inflate(LayoutInflater inflater,
                                             ViewGroup viewGroupParent,
                                             boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static ActivityEmailVerifBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityEmailVerifBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityEmailVerifBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_email_verif, null, false, bindingComponent);
    }

    /**
     * Set once in the constructor and never reassigned, so it stays tied to the view hierarchy
     * this binding was created for.
     */
    public final BaseToolbarLoginBinding content;

}
