/*
 * Passes this presenter to its view for data binding, and does nothing while no view is attached.
 */
package app.binding;

import app.base3.BaseViewModel;

public final class DataBindingPresenter extends BaseViewModel {
   public final void init() {
      DataBindingView boundView = (DataBindingView) view;
      if (boundView != null) {
         boundView.bindData(this);
      }
   }
}
