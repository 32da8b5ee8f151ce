/*
 * Contract for a view that fills itself from a ViewModel of type T.
 */
package app.base3;

import androidx.lifecycle.ViewModel;

public interface ViewBinder<T extends ViewModel> {

    void bindData(T viewModel);

}
