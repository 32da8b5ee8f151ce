/*
 * Abstract binding for the small stacked row, holding its imgMain RelativeLayout and an ItemTileVM
 * view model that a subclass binds through setViewModel. Factory methods inflate or wrap
 * LayoutIds.row_stack_small via ViewDataBinding, and those without a component argument pass null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.item.detail.ItemTileVM;
import app.resources.LayoutIds;

public abstract class RowStackSmallBinding extends ViewDataBinding {

  public final RelativeLayout imgMain;

  public ItemTileVM mViewModel;

  public RowStackSmallBinding(final DataBindingComponent _bindingComponent,
      final View _root, final RelativeLayout imgMain) {
    // 4 is the observed local field count, giving a subclass observer slots 0 to 3 for its
    // observables.
    super(_bindingComponent, _root, 4);
    this.imgMain = imgMain;
  }

  @Deprecated
  public static RowStackSmallBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // Casts the generic result; root and attachToRoot behave as in LayoutInflater.inflate, with
    // attaching only when the flag is true.
    return (RowStackSmallBinding) inflateInternal(inflater, LayoutIds.row_stack_small, root, attachToRoot, component);
  }

  @Deprecated
  public static RowStackSmallBinding bind(final View view,
      final Object component) {
    return (RowStackSmallBinding) bind(component, view, LayoutIds.row_stack_small);
  }

  public static RowStackSmallBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public final ItemTileVM getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static RowStackSmallBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (RowStackSmallBinding) inflateInternal(inflater, LayoutIds.row_stack_small, null, false, component);
  }

  public static RowStackSmallBinding inflate(final LayoutInflater inflater) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static RowStackSmallBinding bind(final View view) {
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    // Calls this class's bind(View, Object) with a null component, not the base class's
    // three-argument bind.
    return bind(view, null);
  }

  public abstract void setViewModel(final ItemTileVM viewModel);
}
