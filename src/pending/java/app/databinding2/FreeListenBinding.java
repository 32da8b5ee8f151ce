package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.home.viewmodel.FreeListenViewModel;
import app.resources.LayoutIds;

public abstract class FreeListenBinding extends w_2 {

    public FreeListenViewModel mViewModel;

    /**
     * The subclass supplies the local field count instead of it being fixed here.
     */
    public FreeListenBinding(View _root, int _localFieldCount, Object _bindingComponent
    ) {
        super(_root, _localFieldCount, _bindingComponent);
    }

    public abstract void setViewModel(FreeListenViewModel viewModel);

    public final FreeListenViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The unused local forces h_2 to load its static state before inflation.
     */
    public static FreeListenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FreeListenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates free_listen, and the result is cast to this binding type.
        return (FreeListenBinding) w_2.g(inflater, LayoutIds.free_listen, root, attachToRoot, component);
    }

    public static FreeListenBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static FreeListenBinding inflate(LayoutInflater inflater, Object component) {
        return (FreeListenBinding) w_2.g(inflater, LayoutIds.free_listen, null, false, component);
    }

    /**
     * The view must come from free_listen for the cast to hold.
     */
    public static FreeListenBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    /**
     * The deprecated variants take an explicit component; the others pass null.
     */
    @Deprecated
    public static FreeListenBinding bind(View view, Object component) {
        return (FreeListenBinding) w_2.a(view, LayoutIds.free_listen, component);
    }
}
