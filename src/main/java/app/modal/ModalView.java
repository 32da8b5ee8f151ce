/*
 * Contract for a modal screen that binds a ViewModel and can close itself.
 */
package app.modal;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface ModalView extends ViewBinder {

    @Override
    void bindData(@NonNull final ViewModel viewLifecycle);

    /**
     * close modal page
     */
    void close();

}
