package widget;

import app.lookup.WidgetManager;

public abstract class WidgetBase {

    /**
     * Called once the application has been initialised: stops the widget service and updates all widgets.
     */
    public final void appInitialised() {
        // The widget service is stopped before the update, so the refresh runs after it has
        // stopped.
        WidgetManager.INSTANCE.stopService$app();
        WidgetManager.INSTANCE.triggerUpdateAll();
    }

    public abstract void initialiseApp();

    public abstract boolean isAppInitialised();
}
