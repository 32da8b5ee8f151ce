/*
 * Bindable view state with a single flag for showing progress, which starts as false.
 */
package ui.progress;

import viewmodel.BindableViewModel;

public class ProgressState extends BindableViewModel {

    public Boolean showProgress;

    public ProgressState() {
        super(0);
        showProgress = false;
    }
}
