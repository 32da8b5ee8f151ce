/*
 * Abstract binding for the activity_afb_almost_done layout. It keeps a LoginViewModel and the
 * binding of the included template, and provides static inflate and bind factories. The factories
 * pass this layout id to ViewDataBinding and cast the result, which is the implementation class.
 * That class supplies setViewModel and forwards the model into content.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import app.login8.LoginViewModel;

import app.resources2.LayoutIds;

public abstract class AfbAlmostDoneBinding extends androidx.databinding.ViewDataBinding {

    
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel simply returns it.
     */
    public LoginViewModel mViewModel;

    public AfbAlmostDoneBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , AfbActivityTemplateBinding content
        ) {
        // Two observed local field slots: slot 0 for the included content and slot 1 for the view
        // model, which the implementation's onFieldChange switches on.
        super(_bindingComponent, _root, 2);
        this.content = content;
        // links the included layout back to this binding
        if (content != null) {
            setContainedBinding(content);
        }
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public final LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Assigned once in the constructor; the implementation uses it directly for invalidation,
     * rebinding and lifecycle forwarding.
     */
    public final AfbActivityTemplateBinding content;

    /**
     * Passes no binding component; the inflated layout is attached to root only when attachToRoot
     * is true.
     */
    public static AfbAlmostDoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    
    @Deprecated
    public static AfbAlmostDoneBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because the library maps this layout id to this binding's implementation
        // class.
        return (AfbAlmostDoneBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_afb_almost_done, root, attachToRoot, bindingComponent);
    }
    
    /**
     * Inflates with a null parent and without attaching, so the caller places the root view
     * itself.
     */
    public static AfbAlmostDoneBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    
    
    @Deprecated
    public static AfbAlmostDoneBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and a false flag yield a detached view tree.
        return (AfbAlmostDoneBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_afb_almost_done, null, false, bindingComponent);
    }
    
    
    /**
     * Wraps a view already inflated from this layout rather than creating new views.
     */
    public static AfbAlmostDoneBinding bind(View view) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    
    
    @Deprecated
    public static AfbAlmostDoneBinding bind(View view, Object bindingComponent) {
        // The layout id lets the library choose the binding class for the view.
        return (AfbAlmostDoneBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_afb_almost_done);
    }
}
