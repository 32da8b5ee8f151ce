package app.base3;

import androidx.lifecycle.ViewModel;

/**
 * View that a view model binds itself to.
 */
public interface ViewBinder {

    void bindData(ViewModel viewModel);

}
