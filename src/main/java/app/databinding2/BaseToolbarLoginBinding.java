/*
 * Binds the login template layout, LayoutIds.login_activity_template, which exposes two
 * FrameLayouts: a container and a toolbar. It carries two variables, a BaseActivity used as the
 * view model and a boxed hasHeader flag. Both are set through abstract setters on the concrete
 * subclass and read back through final getters. The static inflate and bind overloads create or
 * wrap the view tree and return that subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;
import app.navigation.BaseActivity;

public abstract class BaseToolbarLoginBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so it can be null as well as true or false until setHasHeader stores a
     * value.
     */
    public Boolean mHasHeader;

    /**
     * Typed as BaseActivity, so the view model here is an activity instance rather than a separate
     * model class.
     */
    public BaseActivity mViewModel;

    public final FrameLayout frameContainer;

    public final FrameLayout tlbMain;

    public BaseToolbarLoginBinding(DataBindingComponent _bindingComponent, View _root
        , FrameLayout frameContainer, FrameLayout tlbMain
    ) {
        // Reserves two observed-field slots in the base class.
        super(_bindingComponent, _root, 2);
        this.frameContainer = frameContainer;
        this.tlbMain = tlbMain;
    }

    /**
     * The concrete subclass stores the flag in mHasHeader; getHasHeader only returns that stored
     * value.
     */
    public abstract void setHasHeader(Boolean hasHeader);

    public final Boolean getHasHeader() {
        return mHasHeader;
    }

    /**
     * The concrete subclass stores the activity in mViewModel for getViewModel to return.
     */
    public abstract void setViewModel(BaseActivity viewModel);

    public final BaseActivity getViewModel() {
        return mViewModel;
    }

    public static BaseToolbarLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static BaseToolbarLoginBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // The cast assumes the login template produces a BaseToolbarLoginBinding, and it throws
        // ClassCastException otherwise.
        return (BaseToolbarLoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.login_activity_template, root, attachToRoot, component);
    }

    public static BaseToolbarLoginBinding inflate(LayoutInflater inflater) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static BaseToolbarLoginBinding inflate(LayoutInflater inflater, Object component) {
        return (BaseToolbarLoginBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.login_activity_template, null, false, component);
    }

    /**
     * Wraps an already inflated login template root instead of inflating anew, passing a null
     * component.
     */
    public static BaseToolbarLoginBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static BaseToolbarLoginBinding bind(View view, Object component) {
        return (BaseToolbarLoginBinding) ViewDataBinding.bind(component, view, LayoutIds.login_activity_template);
    }
}
