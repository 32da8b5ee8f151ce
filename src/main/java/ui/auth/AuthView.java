/*
 * View contract for authentication screens, exposing only the progress toggle.
 */
package ui.auth;

import app.ui5.ProgressView;

public interface AuthView extends ProgressView {

    @Override
    void inProgress(boolean in);

}
