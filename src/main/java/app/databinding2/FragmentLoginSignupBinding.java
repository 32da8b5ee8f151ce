/*
 * Abstract data-binding class for the fragment_login_signup layout that holds the btnNext and
 * imgError views plus a LoginViewModel reference. Its static inflate and bind methods obtain the
 * concrete binding through ViewDataBinding. The non-deprecated inflate overloads and bind(View)
 * each forward to a deprecated overload with a null component, and that overload passes the layout
 * id to the library.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.mvvvm.view.AimButton;
import app.resources.LayoutIds;
import app.login9.LoginViewModel;

public abstract class FragmentLoginSignupBinding extends androidx.databinding.ViewDataBinding {

  public final LoginViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel viewModel;

  public final AimButton btnNext;

  public final ImageView imgError;

  public FragmentLoginSignupBinding(DataBindingComponent _bindingComponent, 
      View _root, AimButton btnNext, ImageView imgError) {
    // The 5 is the number of observer slots the concrete binding can register LiveData in by
    // index.
    super(_bindingComponent, _root, 5);
    this.btnNext = btnNext;
    this.imgError = imgError;
  }

  public static FragmentLoginSignupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentLoginSignupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With a non-null root and attachToRoot true, the inflated view is added to root; otherwise
    // root only supplies layout parameters, and a null root supplies neither.
    return (FragmentLoginSignupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_login_signup, root, attachToRoot, component);
  }

  public static FragmentLoginSignupBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The null resolves to the Object component overload, so the layout is inflated with no parent
    // and is not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentLoginSignupBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentLoginSignupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_login_signup, null, false, component);
  }

  public static FragmentLoginSignupBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentLoginSignupBinding bind(View view, Object component) {
    // Binds a view that is already inflated instead of inflating a new one, and casts the
    // library's result to this type.
    return (FragmentLoginSignupBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_login_signup);
  }
}
