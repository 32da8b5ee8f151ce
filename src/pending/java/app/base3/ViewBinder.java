package app.base3;

import androidx.lifecycle.n1_2;

/**
 * View that a view model binds itself to.
 */
public interface ViewBinder {

    void bindData(n1_2 viewModel);

}
