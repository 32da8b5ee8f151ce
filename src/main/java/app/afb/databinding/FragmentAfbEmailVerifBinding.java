/*
 * Declares the binding type for the fragment_afb_email_verif layout, whose variable is an
 * EmailVerificationPresenter kept in mViewModel. The caller passes the observable field count, and
 * the static inflate and bind methods all resolve to ViewDataBinding calls with this layout id,
 * cast to this type.
 */
package app.afb.databinding;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.emailverify.EmailVerificationPresenter;
import app.resources2.LayoutIds;

public abstract class FragmentAfbEmailVerifBinding extends ViewDataBinding {
  /**
   * Holds the presenter; null until the subclass's setViewModel runs.
   */
  public EmailVerificationPresenter mViewModel;

  public FragmentAfbEmailVerifBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    // Reorders the arguments into ViewDataBinding's component, root, count order; the subclass
    // passes 1.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(EmailVerificationPresenter viewModel);

  public final EmailVerificationPresenter getViewModel() {
    return mViewModel;
  }

  public static FragmentAfbEmailVerifBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // A null component hands the work to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static FragmentAfbEmailVerifBinding inflate(LayoutInflater inflater) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Goes through the two-argument overload, so no parent is used.
    return inflate(inflater, null);
  }

  public static FragmentAfbEmailVerifBinding bind(View view) {
    // makes sure DataBindingUtil is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Binds a view already inflated from fragment_afb_email_verif.
    return bind(view, null);
  }

  @Deprecated
  public static FragmentAfbEmailVerifBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((FragmentAfbEmailVerifBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_email_verif, root, attachToRoot, component));
  }

  @Deprecated
  public static FragmentAfbEmailVerifBinding inflate(LayoutInflater inflater,
      Object component) {
    // The returned root is not attached; the caller must place it in a hierarchy.
    return ((FragmentAfbEmailVerifBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_afb_email_verif, null, false, component));
  }

  @Deprecated
  public static FragmentAfbEmailVerifBinding bind(View view, Object component) {
    return (FragmentAfbEmailVerifBinding)ViewDataBinding.bind(component, view, LayoutIds.fragment_afb_email_verif);
  }
}
