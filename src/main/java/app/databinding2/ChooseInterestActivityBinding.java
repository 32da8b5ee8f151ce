/*
 * Abstract binding for the activity_choose_interest layout. It holds final references to eight of
 * its views and a nullable CategoriesOnboardingVM, and leaves setViewModel to a subclass. The
 * static inflate and bind methods build an instance from a LayoutInflater or from an existing
 * view. The non-deprecated overloads delegate to the deprecated ones with a null component.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renvolia.framework.mvvvm.view.AimTextView;

import app.resources.LayoutIds;
import onboarding2.CategoriesOnboardingVM;

public abstract class ChooseInterestActivityBinding extends androidx.databinding.ViewDataBinding {
  
    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns it unchanged.
     */
    @Nullable
    public CategoriesOnboardingVM viewModel;
    public final LinearLayout authProgress;
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final AppBarLayout lytAppBar;
    public final CoordinatorLayout lytCoordinator;
    public final RecyclerView recItems;
    public final LinearLayout tlbMain;
    public final AimTextView txtSelect;
    /**
     * Receives views already found in the layout. The 4 passed to the superclass is the number of
     * local observable slots that a subclass may register.
     */
    public ChooseInterestActivityBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root
        , LinearLayout authProgress, FrameLayout frameLayout, LinearLayout linearLayout
        , AppBarLayout lytAppBar, CoordinatorLayout lytCoordinator, RecyclerView recItems
        , LinearLayout tlbMain, AimTextView txtSelect) {
        super(_bindingComponent, _root, 4);
        this.authProgress = authProgress;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.lytAppBar = lytAppBar;
        this.lytCoordinator = lytCoordinator;
        this.recItems = recItems;
        this.tlbMain = tlbMain;
        this.txtSelect = txtSelect;
    }
    /**
     * Left to the layout-specific subclass, which decides what the model drives.
     */
    public abstract void setViewModel(@Nullable CategoriesOnboardingVM viewModel);
    public final @Nullable CategoriesOnboardingVM getViewModel() {
        return viewModel;
    }
    /**
     * Reads the default component, then inflates with a null one. The layout id is fixed, so only
     * the parent and the attach choice vary.
     */
    @NonNull
    public static ChooseInterestActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates activity_choose_interest through the library and casts the result. The cast assumes
     * the binding registered for that layout is this type.
     */
    @NonNull
    @Deprecated
    public static ChooseInterestActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ChooseInterestActivityBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.activity_choose_interest, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself.
     */
    @NonNull
    public static ChooseInterestActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Same as the four-argument form, with a null parent and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ChooseInterestActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ChooseInterestActivityBinding)ViewDataBinding.inflateInternal(inflater,
          LayoutIds.activity_choose_interest, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated instead of inflating a new one, reading the default
     * component first.
     */
    @NonNull
    public static ChooseInterestActivityBinding bind(@androidx.annotation.NonNull View view) {
        // reading the mapper makes sure the binding utility is initialised
        DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * Passes the view and the fixed layout id to ViewDataBinding.bind, then casts the result to
     * this type.
     */
    @NonNull
    @Deprecated
    public static ChooseInterestActivityBinding bind(@androidx.annotation.NonNull View view, @Nullable Object bindingComponent) {
        return (ChooseInterestActivityBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.activity_choose_interest);
    }
}
