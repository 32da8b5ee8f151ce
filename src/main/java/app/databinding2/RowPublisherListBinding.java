/*
 * Abstract binding for a publisher list row that exposes one RecyclerView and a
 * PublisherViewModel2 held in mViewModel; a subclass supplies setViewModel. Each static overload
 * inflates or binds LayoutIds.row_publisher_list through ViewDataBinding, passing null when no
 * component is given.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.PublisherViewModel2;
import app.resources.LayoutIds;

public abstract class RowPublisherListBinding extends ViewDataBinding {

  public PublisherViewModel2 mViewModel;

  public RowPublisherListBinding(final DataBindingComponent _bindingComponent,
      final View _root,
      final RecyclerView recItems) {
    // Zero observed local fields, so the base class keeps no observer slots for this binding.
    super(_bindingComponent, _root, 0);
    // recItems is declared at the bottom of the class but, being final, must be assigned here in
    // the constructor.
    this.recItems = recItems;
  }

  @Deprecated
  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Both root and attachToRoot reach the inflater unchanged; a non-null root supplies layout
    // parameters even when attachToRoot is false.
    return (RowPublisherListBinding) inflateInternal(inflater, LayoutIds.row_publisher_list, root, attachToRoot,
        component);
  }

  @Deprecated
  public static RowPublisherListBinding bind(final View view,
      final Object component) {
    return (RowPublisherListBinding) bind(component, view, LayoutIds.row_publisher_list);
  }

  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public final PublisherViewModel2 getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (RowPublisherListBinding) inflateInternal(inflater, LayoutIds.row_publisher_list, null, false, component);
  }

  public static RowPublisherListBinding inflate(final LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Resolves to the two-argument overload taking a component, which inflates with no parent and
    // no attach.
    return inflate(inflater, null);
  }

  public static RowPublisherListBinding bind(final View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public abstract void setViewModel(final PublisherViewModel2 viewModel);

  public final RecyclerView recItems;
}
