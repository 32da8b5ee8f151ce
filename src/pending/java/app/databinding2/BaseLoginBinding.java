package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.renvolia.framework.mvvvm.view.AIMEditText;
import password.LoginViewModel;
import app.resources.LayoutIds;

/**
 * Abstract binding for fragment_password, holding edtPassword and imgError. Its LoginViewModel
 * comes from the password package, not from signup; the import decides which.
 */
public abstract class BaseLoginBinding extends androidx.databinding.ViewDataBinding {

  public final LoginViewModel getViewModel() {
    return this.viewModel;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  public LoginViewModel viewModel;

  public final AIMEditText edtPassword;

  public final ImageView imgError;

  public BaseLoginBinding(DataBindingComponent _bindingComponent, 
      View _root, AIMEditText edtPassword, ImageView imgError) {
    super(_root, 5, _bindingComponent);
    this.edtPassword = edtPassword;
    this.imgError = imgError;
  }

  public static BaseLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static BaseLoginBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws if the layout yields another binding type. A non-null component is passed
    // through as given.
    return (BaseLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_password, root, attachToRoot, component);
  }

  public static BaseLoginBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // With two arguments only the Object overload matches, so this inflates detached with a null
    // component.
    return inflate(inflater, null);
  }

  @Deprecated
  public static BaseLoginBinding inflate(LayoutInflater inflater,
      Object component) {
    return (BaseLoginBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_password, null, false, component);
  }

  public static BaseLoginBinding bind(View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static BaseLoginBinding bind(View view, Object component) {
    // The view must come from fragment_password. Otherwise the cast to this type throws.
    return (BaseLoginBinding)androidx.databinding.ViewDataBinding.a(view, LayoutIds.fragment_password, component);
  }
}
