package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import app.resources.AppResources;
import forgotpassword.ForgotPasswordFragment;

/**
 * Binding for the forgot password screen; its only child binding is the included toolbar login
 * layout.
 */
public abstract class ForgotPasswordBinding2 extends androidx.databinding.w_2 {

    public ForgotPasswordFragment viewModel;
    public final BaseToolbarLoginBinding content;

    public ForgotPasswordBinding2(g_2 _bindingComponent, View _root, BaseToolbarLoginBinding content) {
        // The 1 is handed to the base class as this layout's observed-field count.
        super(_root, 1, _bindingComponent);
        this.content = content;
    }

    public abstract void setViewModel(ForgotPasswordFragment viewModel);

    public final ForgotPasswordFragment getViewModel() {
        return viewModel;
    }

    public static ForgotPasswordBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = h_2.a;
        // Delegates with a null component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static ForgotPasswordBinding2 inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static ForgotPasswordBinding2 inflate(LayoutInflater inflater, Object component) {
        return (ForgotPasswordBinding2) w_2.g(inflater, AppResources.LayoutIds.activity_forgot_password, null, false, component);
    }

    @Deprecated
    public static ForgotPasswordBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ForgotPasswordBinding2) w_2.g(inflater, AppResources.LayoutIds.activity_forgot_password, root, attachToRoot, component);
    }


    /**
     * The view must come from activity_forgot_password or the cast in the two-argument form fails.
     */
    public static ForgotPasswordBinding2 bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    @Deprecated
    public static ForgotPasswordBinding2 bind(View view, Object component) {
        return (ForgotPasswordBinding2) w_2.a(view, AppResources.LayoutIds.activity_forgot_password, component);
    }
}
