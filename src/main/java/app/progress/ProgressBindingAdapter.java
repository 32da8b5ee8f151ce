package app.progress;

import com.renvolia.framework.mvvvm.view.AIMHorizontalProgressPanel;

/**
 * Binding adapter for the progress attribute of a row's progress panel (download or play
 * progress, 0 to 100).
 */
public final class ProgressBindingAdapter {

    private ProgressBindingAdapter() {
    }

    public static void setProgress(final AIMHorizontalProgressPanel view, final int progress) {
        view.setProgress(progress);
    }
}
