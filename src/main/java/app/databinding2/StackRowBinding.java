/*
 * Typed binding for the row_stack layout, exposing its RecyclerView as rcyStack and holding a
 * StackHeaderVM. Every static creator fixes the row_stack id, calls ViewDataBinding's
 * inflateInternal or bind, and casts to this class. The overloads without a component forward to
 * the deprecated ones with null. A subclass implements setViewModel, and getViewModel reads the
 * public field directly.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;
import app.item.detail.StackHeaderVM;

public abstract class StackRowBinding extends ViewDataBinding {

    public StackRowBinding(DataBindingComponent _bindingComponent, View _root, RecyclerView rcyStack) {
        // The 3 sizes ViewDataBinding's local field observer array, so the subclass can register
        // observers at indices 0, 1 and 2 only.
        super(_bindingComponent, _root, 3);
        this.rcyStack = rcyStack;
    }

    public abstract void setViewModel(StackHeaderVM viewModel);

    public final StackHeaderVM getViewModel() {
        // Null until viewModel is written by setViewModel's implementation or any other code.
        return viewModel;
    }

    public StackHeaderVM viewModel;

    @Deprecated
    public static StackRowBinding inflate(LayoutInflater inflater,
                                          ViewGroup parentView,
                                          boolean attachToParent,
                                          Object bindingComponent) {
        // With attachToParent true the root is added to parentView; the cast fails if the id maps
        // to another binding class.
        return (StackRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack, parentView, attachToParent, bindingComponent);
    }

    @Deprecated
    public static StackRowBinding bind(View view,
                                       Object bindingComponent) {
        // The view must be the root of an inflated row_stack layout.
        return (StackRowBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.row_stack);
    }

    public static StackRowBinding inflate(LayoutInflater inflater) {
        // reading the field makes sure DataBindingUtil is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Resolves to inflate(LayoutInflater, Object) with null, so the row has no parent and is
        // not attached.
        return inflate(inflater, null);
    }

    public static StackRowBinding inflate(LayoutInflater inflater,
                                          ViewGroup viewGroupParent,
                                          boolean attachToParent) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards with a null component, keeping the caller's parent and attach flag.
        return inflate(inflater, viewGroupParent, attachToParent, null);
    }

    public static StackRowBinding bind(View view) {
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        // Forwards to the deprecated bind with a null component.
        return bind(view, null);
    }

    @Deprecated
    public static StackRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (StackRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.row_stack, null, false, bindingComponent);
    }

    /**
     * Set once from the constructor argument; it stays tied to this binding's view tree.
     */
    public final RecyclerView rcyStack;

}
