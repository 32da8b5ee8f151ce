package app.ui;

import ui.NavigationCallback;

/**
 * A screen a step's view model hands on to: a {@link NavigationCallback} (finish, finishTask,
 * inProgress, showHome); {@code app.nav.TaskHost} extends it.
 */
public interface TaskView extends NavigationCallback {
}
