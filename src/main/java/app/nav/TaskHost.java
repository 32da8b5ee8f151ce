/*
 * Re-declares four TaskView operations unchanged so hosts implement them under this type.
 */
package app.nav;

import app.ui.TaskView;

public interface TaskHost extends TaskView {
    @Override
    void finish();

    @Override
    void finishTask();

    @Override
    void inProgress(boolean loading);

    @Override
    void showHome();
}
