/*
 * Declares the binding type for the fragment_debug_home layout with one DebugViewModel variable.
 * Its static inflate and bind overloads reduce to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, so the concrete class is built by the data binding
 * runtime. The shorter forms pass a null component, and the parentless inflate also detaches the
 * view. The subclass defines how setting the view model triggers rebinding.
 */
package debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import debug.DebugViewModel;
import app.databinding3.LayoutResources;

public abstract class FragmentDebugHomeBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel; read by click callbacks and executeBindings.
     */
    public DebugViewModel mViewModel;

    /**
     * Arguments are reordered for the parent, which takes component, root, field count; the
     * subclass passes 1 because it watches one LiveData.
     */
    public FragmentDebugHomeBinding(final View root, final int localFieldCount, final Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(final DebugViewModel debugViewModel);

    public final DebugViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with a null binding component.
     */
    public static FragmentDebugHomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentDebugHomeBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final Object component) {
        return (FragmentDebugHomeBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_debug_home, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, leaving the view detached.
     */
    public static FragmentDebugHomeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null);
    }

    @Deprecated
    public static FragmentDebugHomeBinding inflate(final LayoutInflater inflater, final Object component) {
        return (FragmentDebugHomeBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.fragment_debug_home, null, false, component);
    }

    public static FragmentDebugHomeBinding bind(final View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentDebugHomeBinding bind(final View view, final Object component) {
        // Throws ClassCastException if the view does not come from the debug home layout.
        return (FragmentDebugHomeBinding) ViewDataBinding.bind(component, view, LayoutResources.fragment_debug_home);
    }
}
