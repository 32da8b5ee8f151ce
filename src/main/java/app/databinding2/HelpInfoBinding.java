/*
 * Data binding for the help-info layout. Each static inflate and bind factory passes the layout id
 * to the framework's inflateInternal or bind and casts the result to this type. The argument-free
 * overloads chain to the deprecated ones with a null component. Subclasses implement setViewModel,
 * and getViewModel returns the viewModel field.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding2.OfflineViewModel;
import app.resources.LayoutIds;

public abstract class HelpInfoBinding
    extends ViewDataBinding {
  
  public final LinearLayout tlbMain;
  public OfflineViewModel viewModel;
  
  public HelpInfoBinding(DataBindingComponent _bindingComponent, View _root, LinearLayout tlbMain) {
    // The third argument is the count of observable local fields the base class tracks for this
    // binding.
    super(_bindingComponent, _root, 2);
    this.tlbMain = tlbMain;
  }
  
  public abstract void setViewModel(OfflineViewModel viewModel);
  
  public final OfflineViewModel getViewModel() {
    return viewModel;
  }
  
  public static HelpInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure the binding utility is initialised
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, so the layout always goes through inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }
  
  public static HelpInfoBinding inflate(LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Chains through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, null);
  }
  
  @Deprecated
  public static HelpInfoBinding inflate(LayoutInflater inflater, Object dataBindingComponent) {
    // With a null parent, layout parameters on the layout's root tag are not applied.
    return ((HelpInfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_help_info, null, false, dataBindingComponent));
  }
  
  @Deprecated
  public static HelpInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object dataBindingComponent) {
    return ((HelpInfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_help_info, root, attachToRoot, dataBindingComponent));
  }
  
  public static HelpInfoBinding bind(View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }
  
  @Deprecated
  public static HelpInfoBinding bind(View view, Object dataBindingComponent) {
    return (HelpInfoBinding)ViewDataBinding.bind(dataBindingComponent, view, LayoutIds.activity_help_info);
  }
}
