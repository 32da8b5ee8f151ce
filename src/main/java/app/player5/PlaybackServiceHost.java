/*
 * Host contract passed to setService that starts app initialisation and reports its progress.
 */
package app.player5;

public interface PlaybackServiceHost {

    void initialiseApp();

    boolean isAppInitialising();

    boolean isAppInitialised();
}
