/*
 * View binder typed to PelnoTroViewModel that can also be closed.
 */
package app.pelnotro;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface PelnoTroView extends ViewBinder<PelnoTroViewModel> {
    @Override
    void bindData(PelnoTroViewModel sub);
    void close();
}
