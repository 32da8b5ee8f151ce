/*
 * Creates the typed data binding for the password entry layout. The static inflate overloads hand
 * the layout id to ViewDataBinding.inflateInternal, while bind attaches to a view already
 * inflated. Overloads without a component forward null to the deprecated ones, so every path ends
 * in one of those two library calls. The binding the library returns is cast to this type.
 */
package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.mvvvm.view.AIMEditText;
import app.login6.LoginViewModel;
import app.resources.LayoutIds;

/**
 * Abstract binding for fragment_password, holding edtPassword and imgError. Its LoginViewModel
 * is the login flow's (app.login6), not signup's; the import decides which.
 */
public abstract class FragmentPasswordBinding extends androidx.databinding.ViewDataBinding {

  public final LoginViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel viewModel;

  public final AIMEditText edtPassword;

  public final ImageView imgError;

  public FragmentPasswordBinding(DataBindingComponent _bindingComponent, 
      View _root, AIMEditText edtPassword, ImageView imgError) {
    // Reserves 5 observer slots for the LiveData the concrete binding registers by index.
    super(_bindingComponent, _root, 5);
    this.edtPassword = edtPassword;
    this.imgError = imgError;
  }

  public static FragmentPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // root may be null; attachToRoot only has an effect when a root is given.
    return (FragmentPasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_password, root, attachToRoot, component);
  }

  public static FragmentPasswordBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // The null selects the Object component overload, so the view is inflated without a parent and
    // not attached.
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentPasswordBinding inflate(LayoutInflater inflater,
      Object component) {
    return (FragmentPasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_password, null, false, component);
  }

  public static FragmentPasswordBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Every bind path reaches ViewDataBinding.bind with the fragment_password layout id.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentPasswordBinding bind(View view, Object component) {
    return (FragmentPasswordBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_password);
  }
}
