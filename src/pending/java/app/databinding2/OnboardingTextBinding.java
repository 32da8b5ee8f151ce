package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;
import app.resources.LayoutIds;

public abstract class OnboardingTextBinding extends w_2 {

    public final AimTextView txtBody;

    public final AimTextView txtHeading;

    public AppIdViewModel mViewModel;

    public OnboardingTextBinding(g_2 _bindingComponent, View _root
        , AimTextView txtBody, AimTextView txtHeading
    ) {
        // Zero local fields, so nothing in this layout is observed for changes.
        super(_root, 0, _bindingComponent);
        this.txtBody = txtBody;
        this.txtHeading = txtHeading;
    }

    public abstract void setViewModel(AppIdViewModel viewModel);

    public final AppIdViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The unused local forces h_2 to load its static state before inflation.
     */
    public static OnboardingTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // touches the binding utility so its static state is initialized
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static OnboardingTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates fragment_onboarding_text3, and the result is cast to this binding type.
        return (OnboardingTextBinding) w_2.g(inflater, LayoutIds.fragment_onboarding_text3, root, attachToRoot, component);
    }

    public static OnboardingTextBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
    }

    @Deprecated
    public static OnboardingTextBinding inflate(LayoutInflater inflater, Object component) {
        return (OnboardingTextBinding) w_2.g(inflater, LayoutIds.fragment_onboarding_text3, null, false, component);
    }

    /**
     * The view must come from fragment_onboarding_text3 for the cast to hold.
     */
    public static OnboardingTextBinding bind(View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
    }

    /**
     * The deprecated variants only differ by passing a component.
     */
    @Deprecated
    public static OnboardingTextBinding bind(View view, Object component) {
        return (OnboardingTextBinding) w_2.a(view, LayoutIds.fragment_onboarding_text3, component);
    }
}
