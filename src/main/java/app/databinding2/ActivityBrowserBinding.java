package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.renvolia.framework.mvvvm.view.AIMWebView;

import web.WebViewModel;

/**
 * Abstract binding for the activity_browser layout. A concrete subclass supplies setViewModel and
 * the work that pushes view model values into these views.
 */
public abstract class ActivityBrowserBinding extends ViewDataBinding {

    /**
     * Public and not final, so subclasses and callers can write it directly. It stays null until a
     * view model is set.
     */
    public WebViewModel viewModel;
    @NonNull
    public final ProgressBar prgLoading;
    @NonNull
    public final RelativeLayout tlbMain;
    @NonNull
    public final AIMWebView webPage;

    public ActivityBrowserBinding(DataBindingComponent _bindingComponent,
                                  View _root,
                                  ProgressBar prgLoading,
                                  RelativeLayout tlbMain, AIMWebView webPage) {
        super(_bindingComponent, _root, 2);
        this.prgLoading = prgLoading;
        this.tlbMain = tlbMain;
        this.webPage = webPage;
    }

    public abstract void setViewModel(@Nullable WebViewModel viewModel);

    /**
     * Binds a view that is already inflated. The cast in the overload fails with
     * ClassCastException if ViewDataBinding.bind returns a binding of another type.
     */
    public static ActivityBrowserBinding bind(@NonNull View view) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, mapper);
    }

    /**
     * Deprecated. Use {@link #bind(View)}
     */
    @Deprecated
    public static ActivityBrowserBinding bind(@NonNull View view,
                                              @Nullable Object component) {
        return (ActivityBrowserBinding) ViewDataBinding.bind(component, view, LayoutIds.activity_browser);
    }

    /**
     * Inflates with no parent and no attach, so the new root gets no layout params from a
     * container.
     */
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, mapper);
    }

    /**
     * Passes root and attachToRoot through to ViewDataBinding.inflateInternal unchanged, along with the default component.
     */
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // makes sure the binding mapper is loaded
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, mapper);
    }

    /**
     * Deprecated. Use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (ActivityBrowserBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_browser, null, false,
                component);
    }

    /**
     * Deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable
                                                 ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object component) {
        return (ActivityBrowserBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_browser, root, attachToRoot,
                component);
    }

    /**
     * Reads the public field, so it also reflects writes that bypassed setViewModel.
     */
    public WebViewModel getViewModel() {
        return viewModel;
    }
}
