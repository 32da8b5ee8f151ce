/*
 * Abstract binding for the fragment_queue layout, exposing its remove button, content frame, item
 * list and toolbar row, and holding a FeedViewModel. The static overloads inflate the layout or
 * bind an existing view by way of ViewDataBinding.inflateInternal and ViewDataBinding.bind, always
 * with that layout id. The overloads without a component forward null. The four view references
 * are fixed at construction, and setViewModel is left to subclasses.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renvolia.framework.mvvvm.view.AimButton;

import app.feed3.FeedViewModel;

public abstract class FragmentQueueBinding2 extends ViewDataBinding {
  /**
   * Null until a subclass stores a FeedViewModel through setViewModel.
   */
  public FeedViewModel mViewModel;

  public static FragmentQueueBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static FragmentQueueBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the new binding already cast to this type; attachToRoot decides whether the view
    // joins root.
    return ViewDataBinding.<FragmentQueueBinding2>inflateInternal(inflater, app.resources.LayoutIds.fragment_queue, root, attachToRoot, component);
  }

  public static FragmentQueueBinding2 inflate(LayoutInflater inflater) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static FragmentQueueBinding2 inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null root with attachToRoot false, so the view is left unattached.
    return ViewDataBinding.<FragmentQueueBinding2>inflateInternal(inflater, app.resources.LayoutIds.fragment_queue, null, false, component);
  }

  public static FragmentQueueBinding2 bind(View view) {
    // reads the shared mapper; the value itself is not used
    DataBindingComponent mapper = DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentQueueBinding2 bind(View view,
      Object component) {
    // Wraps a view that is already inflated by looking up the binding for this layout id.
    return (FragmentQueueBinding2)ViewDataBinding.bind(component, view, app.resources.LayoutIds.fragment_queue);
  }

  /**
   * These view references are final, so they point at the same views for the binding's whole life.
   */
  public final AimButton btnRemoveFromQueue;

  public final FrameLayout lytContentFrame;

  public final RecyclerView recItems;

  public final LinearLayout tlbMain;

  public final FeedViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(FeedViewModel viewModel);

  public FragmentQueueBinding2(DataBindingComponent _bindingComponent, View _root, AimButton btnRemoveFromQueue,
      FrameLayout lytContentFrame, RecyclerView recItems, LinearLayout tlbMain) {
    // Zero local fields: this base class observes no LiveData itself, and any observation is up to
    // a subclass.
    super(_bindingComponent, _root, 0);
    this.btnRemoveFromQueue = btnRemoveFromQueue;
    this.lytContentFrame = lytContentFrame;
    this.recItems = recItems;
    this.tlbMain = tlbMain;
  }
}
