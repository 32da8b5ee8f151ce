/*
 * Binds the login dialog's edit text to the view model's passcode LiveData and turns the editor's
 * enter action into a submit call. Dirty bits drive the work: 1 when the passcode LiveData
 * changes, 2 when a view model is set, 4 on invalidateAll. executeBindings takes and clears them
 * under the lock, pushes the current passcode text when any of bits 1, 2 or 4 is set, and installs
 * the enter action and text watcher only on a full invalidate. The enter action reaches
 * _internalCallbackInvoke through the IndexedCallbackInvoker with id 1.
 */
package debug.databinding;

import listeners.TextAttrListener;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.CallbackInvoker;
import app.callback.IndexedCallbackInvoker;
import app.databinding3.PropertyIds;
import app.login4.LoginViewModel;
import app.ui.callbacks.EditorBindingAdapters;

import com.renvolia.framework.mvvvm.view.AIMEditText;

import kotlin.Unit;

public class FragmentDialogLoginBindingImpl extends FragmentDialogLoginBinding implements CallbackInvoker {

  public final TextAttrListener textWatcher;

  /**
   * Starts all ones; the constructor's invalidateAll replaces it with 4.
   */
  public long dirtyFlags = -1L;

  public final AIMEditText editText;

  public final IndexedCallbackInvoker editorActionListener;


  public FragmentDialogLoginBindingImpl(final DataBindingComponent bindingComponent,
      final View root) {
    // One local field: slot 0 is the passcode LiveData.
    super(root, 1, bindingComponent);

    this.textWatcher = new TextAttrListener(this, 9);

    // Two slots: root at 0 and the edit text at 1.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
    this.editText = (AIMEditText) bindings[1];
    this.editText.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);

    this.setRootTag(root);
    // Created after the views are mapped; executeBindings passes it to onEditorEnterAction during
    // the first full pass.
    this.editorActionListener = new IndexedCallbackInvoker(this, 1);

    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copy and clear under the lock so a change arriving during the pass schedules another pass
      // instead of being dropped.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final LoginViewModel viewModel = this.mViewModel;
    // Mask 7: a LiveData change, a new view model or a full invalidate all refresh the text.
    final long viewModelDataBinding = dirtyFlags & 7L;

    // String -> TextViewBindingAdapter.setText()
    String viewModelDataBindingGetValueJavaLangString = null;
    if (viewModelDataBinding != 0) {
      LiveData data = null;
      if (viewModel != null) {
        data = viewModel.getPasscodeData();
      }
      // Observes the current LiveData, or drops the old observer when the view model or its
      // LiveData is gone.
      this.updateLiveDataRegistration(0, data);

      if (data != null) {
        viewModelDataBindingGetValueJavaLangString = (String) data.getValue();
      }
    }
    if ((viewModelDataBinding & viewModelDataBinding) != 0) {
      // A missing view model or LiveData yields null text for the edit text.
      TextViewBindingAdapter.setText(this.editText, viewModelDataBindingGetValueJavaLangString);
    }

    // Callback
    if ((dirtyFlags & 4L) != 0) {
      // Bit 4 is only set by invalidateAll, so the enter action and watcher are attached once per
      // full rebind rather than on every text change.
      EditorBindingAdapters.onEditorEnterAction(editText, this.editorActionListener);
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textWatcher);
    }
  }


  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 4 also falls within the text mask, so one full pass does all the work.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean setVariable(final int variableId, @androidx.annotation.Nullable final Object value) {
    boolean variableSet = true;
    if (PropertyIds.viewModel == variableId) {
      this.setViewModel((LoginViewModel) value);
    }
    else {
      // Unknown ids are reported as not set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@androidx.annotation.Nullable final LoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 2 makes the next pass fetch and observe the new view model's passcode LiveData.
      this.dirtyFlags |= 2L;
    }
    // Notifies observers that the viewModel property changed before scheduling the pass.
    this.notifyPropertyChanged(PropertyIds.viewModel);
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
    boolean dataBound = false;
    if (localFieldId == 0) {
      final LiveData passcodeData = (LiveData) observable;
      // Only whole-value changes of the registered LiveData mark bit 1; other field ids are
      // ignored.
      if (PropertyIds._all == fieldId) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        dataBound = true;
      }
    }
    return dataBound;
  }

  /**
   * Invoked by the editor enter action of the AIMEditText.
   */
  @Override
  public final Unit _internalCallbackInvoke(final int arg0) {
    // localize variables for thread safety
    final LoginViewModel viewModel = mViewModel;
    // The argument is not read and the result is always null; the only effect is submit, skipped
    // when no view model is set.
    Unit result = null;
    if (viewModel != null) {
      viewModel.submit();
    }
    return result;
  }
}
