package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.w_2;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.PublisherViewModel2;
import app.resources.LayoutIds;

/**
 * Binding for a publisher list row that wraps a single RecyclerView.
 */
public abstract class RowPublisherListBinding extends w_2 {

  public PublisherViewModel2 mViewModel;

  public RowPublisherListBinding(final g_2 _bindingComponent,
      final View _root,
      final RecyclerView recItems) {
    // Zero is passed as the observable field count, so no observables are tracked at this level.
    super(_root, 0, _bindingComponent);
    this.recItems = recItems;
  }

  @Deprecated
  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The cast fails if the layout id does not map to this binding class.
    return (RowPublisherListBinding) g(inflater, LayoutIds.row_publisher_list, root, attachToRoot,
        component);
  }

  @Deprecated
  public static RowPublisherListBinding bind(final View view,
      final Object component) {
    return (RowPublisherListBinding) a(view, LayoutIds.row_publisher_list, component);
  }

  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // The mapper read is unused; the null component falls through to the default component.
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, root, attachToRoot, null);
  }

  public final PublisherViewModel2 getViewModel() {
    return mViewModel;
  }

  @Deprecated
  public static RowPublisherListBinding inflate(final LayoutInflater inflater,
      final Object component) {
    return (RowPublisherListBinding) g(inflater, LayoutIds.row_publisher_list, null, false, component);
  }

  public static RowPublisherListBinding inflate(final LayoutInflater inflater) {
    DataBinderMapperImpl mapper = h_2.a;
    return inflate(inflater, null);
  }

  public static RowPublisherListBinding bind(final View view) {
    DataBinderMapperImpl mapper = h_2.a;
    return bind(view, null);
  }

  /**
   * The subclass implements this to store the model and request a rebind.
   */
  public abstract void setViewModel(final PublisherViewModel2 viewModel);

  public final RecyclerView recItems;
}
