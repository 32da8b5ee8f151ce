/*
 * Abstract binding for the fragment_filter_sort_dialog layout, carrying a FilterSortViewModel that
 * subclasses apply through setViewModel. The static overloads create or attach the binding through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, always with that layout id. The short
 * overloads hand a null component to the deprecated ones.
 */
package app.databinding2;

import androidx.databinding.DataBindingComponent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filter2.FilterSortViewModel;

public abstract class FragmentFilterSortDialogBinding extends ViewDataBinding {
  /**
   * Null until setViewModel is called on a concrete subclass; getViewModel only reads this field.
   */
  public FilterSortViewModel mViewModel;

  public static FragmentFilterSortDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentFilterSortDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the layout and returns its binding typed as this class. attachToRoot decides
    // whether the view is added to root.
    return ViewDataBinding.<FragmentFilterSortDialogBinding>inflateInternal(inflater, app.resources.LayoutIds.fragment_filter_sort_dialog, root, attachToRoot, component);
  }

  public static FragmentFilterSortDialogBinding inflate(LayoutInflater inflater) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentFilterSortDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // With no parent given, the view is inflated unattached and without a root's layout
    // parameters.
    return ViewDataBinding.<FragmentFilterSortDialogBinding>inflateInternal(inflater, app.resources.LayoutIds.fragment_filter_sort_dialog, null, false, component);
  }

  public static FragmentFilterSortDialogBinding bind(View view) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentFilterSortDialogBinding bind(View view,
      Object component) {
    // Finds the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentFilterSortDialogBinding)ViewDataBinding.bind(component, view, app.resources.LayoutIds.fragment_filter_sort_dialog);
  }

  public final FilterSortViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(FilterSortViewModel viewModel);

  /**
   * The local field count sizes the base class's table of observable slots, one per local field
   * id.
   */
  public FragmentFilterSortDialogBinding(View _root, int _localFieldCount,
      Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
