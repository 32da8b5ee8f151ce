/*
 * Declares the typed binding for the login layout. It holds final references to five views from
 * that layout and a LoginViewModel slot that a subclass fills through setViewModel. Every static
 * inflate overload ends in ViewDataBinding.inflateInternal with LayoutIds.activity_login. Every
 * bind overload ends in ViewDataBinding.bind with the same id. Each result is cast back to this
 * type, and the overloads without a component argument pass null for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AimButton;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.terms.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    public final AimButton btnRegister;

    public final ImageView imgHeader;

    public final ImageView imgLogo;

    public final LinearLayout lytSignInButtons;

    public final AimTextView txtSounds;

    /**
     * Public and not final. It stays null until a subclass's setViewModel stores a value, and
     * getViewModel returns whatever was stored last.
     */
    public LoginViewModel viewModel;

    public ActivityLoginBinding(DataBindingComponent _bindingComponent, View root_, AimButton btnRegister,
            ImageView imgHeader, ImageView imgLogo, LinearLayout lytSignInButtons, AimTextView txtSounds) {
        // The third argument tells ViewDataBinding how many observable local fields this layout
        // tracks, here 2.
        super(_bindingComponent, root_, 2);
        this.btnRegister = btnRegister;
        this.imgHeader = imgHeader;
        this.imgLogo = imgLogo;
        this.lytSignInButtons = lytSignInButtons;
        this.txtSounds = txtSounds;
    }

    /**
     * getViewModel reads the viewModel field, so an implementation must assign that field for the
     * getter to show the value passed here.
     */
    public abstract void setViewModel(LoginViewModel viewModel);

    public final LoginViewModel getViewModel() {
        return viewModel;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to the four-argument overload with a null component, so inflate(i, parent,
        // false) and inflate(i, parent, false, null) give the same binding.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // inflate(inflater) becomes inflate(inflater, (Object) null). That call inflates with no
        // parent and attachToRoot false, so the caller must add the returned root view to a view
        // group itself.
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast holds only if the binder mapper builds an ActivityLoginBinding for
        // LayoutIds.activity_login; any other binding type fails here with ClassCastException.
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_login, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityLoginBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(View view) {
        // Touches the shared binder mapper; no default component is passed on.
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityLoginBinding bind(View view, Object component) {
        // Binds a view that is already inflated instead of inflating a new one; the layout id
        // tells the mapper which binding class to build for it.
        return (ActivityLoginBinding)ViewDataBinding.bind(component, view, LayoutIds.activity_login);
    }
}
