package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AppIdViewModel;
import app.resources.BR;

/**
 * Concrete binding for a RelativeLayout root that tracks no observable fields and writes nothing
 * to its views.
 */
public class FragmentOnboarding2BindingImpl extends FragmentOnboarding2Binding {
  public long mDirtyFlags = -1L;

  public FragmentOnboarding2BindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(root, 0, bindingComponent);
    // Collects the single root view; the tag is cleared so the binding tag set by setRootTag is
    // the only tag on it.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
    final RelativeLayout view0 = (RelativeLayout) bindings[0];
    view0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first frame runs executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 is the "everything" bit; any nonzero value makes hasPendingBindings true until
      // executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel variable id is accepted; any other id returns false so callers can tell
    // it was ignored.
    if (BR.viewModel == variableId) {
      setViewModel((AppIdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable AppIdViewModel viewModel) {
    // Stores the model without marking dirty or rebinding, since executeBindings writes nothing to
    // the views.
    this.viewModel = viewModel;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
