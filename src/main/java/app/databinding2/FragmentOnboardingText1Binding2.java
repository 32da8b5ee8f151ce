/*
 * Abstract binding for the fragment_onboarding_text1 layout that exposes its heading and body text
 * views and holds an AppIdViewModel. The static inflate and bind overloads each resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id; the overloads
 * without a component pass null. A subclass supplies the two views through the constructor and
 * implements setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renvolia.framework.mvvvm.view.AimTextView;

import app.databinding.AppIdViewModel;

public abstract class FragmentOnboardingText1Binding2 extends ViewDataBinding {
  /**
   * Stays null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  public AppIdViewModel mViewModel;

  public static FragmentOnboardingText1Binding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentOnboardingText1Binding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Builds the binding for the view it inflates from the layout, adding that view to root only
    // if attachToRoot is true.
    return ViewDataBinding.<FragmentOnboardingText1Binding2>inflateInternal(inflater, app.resources.LayoutIds.fragment_onboarding_text1, root, attachToRoot, component);
  }

  public static FragmentOnboardingText1Binding2 inflate(LayoutInflater inflater) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentOnboardingText1Binding2 inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentOnboardingText1Binding2>inflateInternal(inflater, app.resources.LayoutIds.fragment_onboarding_text1, null, false, component);
  }

  public static FragmentOnboardingText1Binding2 bind(View view) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentOnboardingText1Binding2 bind(View view,
      Object component) {
    // Binds a view that has already been inflated, looked up by the same layout id as the inflate
    // overloads.
    return (FragmentOnboardingText1Binding2)ViewDataBinding.bind(component, view, app.resources.LayoutIds.fragment_onboarding_text1);
  }

  /**
   * The final view fields are set once, in the constructor, from views the subclass finds in the
   * layout.
   */
  public final AimTextView txtBody;

  public final AimTextView txtHeading;

  public final AppIdViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(AppIdViewModel viewModel);

  public FragmentOnboardingText1Binding2(DataBindingComponent _bindingComponent, View _root,
      AimTextView txtBody, AimTextView txtHeading) {
    // Passes zero local fields, so this base class keeps no observable slots of its own.
    super(_bindingComponent, _root, 0);
    this.txtBody = txtBody;
    this.txtHeading = txtHeading;
  }
}
