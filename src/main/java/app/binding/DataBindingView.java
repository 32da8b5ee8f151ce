/*
 * A binder contract limited to ViewModel types, which receives the model through bindData.
 */
package app.binding;

import androidx.lifecycle.ViewModel;
import app.base3.ViewBinder;

public interface DataBindingView<T extends ViewModel> extends ViewBinder<T> {
   @Override
   void bindData(T lifecycle);
}
