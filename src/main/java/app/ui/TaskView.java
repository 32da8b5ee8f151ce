package app.ui;

import ui.NavigationCallback;

/**
 * A screen a step's view model hands on to: the first commit's {@link NavigationCallback} (finish,
 * finishTask, inProgress, showHome), under the name {@code app.nav.TaskHost} extends.
 */
public interface TaskView extends NavigationCallback {
}
