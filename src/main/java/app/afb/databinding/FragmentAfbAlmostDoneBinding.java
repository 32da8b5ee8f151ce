/*
 * Declares the binding type for the fragment_afb_almost_done layout with a SignUpViewModel
 * variable. The caller supplies the observable field count, and the static inflate and bind
 * methods all end in ViewDataBinding calls with this layout id, cast to this type.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.signup.SignUpViewModel;

public abstract class FragmentAfbAlmostDoneBinding extends ViewDataBinding {
  /**
   * Null until the subclass's setViewModel assigns it.
   */
  public SignUpViewModel mViewModel;

  public FragmentAfbAlmostDoneBinding(View _root, int _localFieldCount, Object _bindingComponent
      ) {
    // Passes the arguments on in ViewDataBinding's component, root, count order; the subclass uses
    // a count of 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(SignUpViewModel viewModel);

  public final SignUpViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentAfbAlmostDoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // With a null component the deprecated four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentAfbAlmostDoneBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and no attaching, through the two-argument overload.
    return inflate(inflater, null);
  }

  public static FragmentAfbAlmostDoneBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Wraps a view already inflated from fragment_afb_almost_done.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAfbAlmostDoneBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((FragmentAfbAlmostDoneBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_almost_done, root, attachToRoot, component));
  }

  @Deprecated
  public static FragmentAfbAlmostDoneBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root is not attached, so the caller adds it to a hierarchy.
    return ((FragmentAfbAlmostDoneBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_almost_done, null, false, component));
  }

  @Deprecated
  public static FragmentAfbAlmostDoneBinding bind(View view, Object component) {
    return (FragmentAfbAlmostDoneBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_almost_done);
  }
}
