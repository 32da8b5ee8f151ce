package app.databinding2;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.RelativeLayout;

import app.databinding.AppIdViewModel;
import app.resources.BR;

/**
 * Binding with no views beyond the root and no expressions; the view model is only stored.
 */
public class FragmentOnboarding5BindingImpl extends FragmentOnboarding5Binding {
  // status bit map
  public long dirtyFlags = -1L;

  public FragmentOnboarding5BindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  // takes the views already mapped from the root
  private FragmentOnboarding5BindingImpl(
      final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(root, 0, bindingComponent);
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Sets a pending bit so the first execute pass runs, even though it binds nothing.
            dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((AppIdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(final AppIdViewModel viewModel) {
    // Sets no dirty bit and sends no change notice, since no view reads the view model.
    this.viewModel = viewModel;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
