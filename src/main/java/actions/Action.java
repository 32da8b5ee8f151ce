package actions;

import com.obleno.dalteren.internal.model.ActionTypeData;

import java.lang.ref.WeakReference;

/**
 * What an interactive ad does once its detector detects (call, browse, add to the calendar, ...);
 * it reports to its tracker (the ad's detector controller).
 */
public interface Action {

    WeakReference<ActionTracker> getListener();

    void setListener(WeakReference<ActionTracker> listener);

    void start();

    ActionTypeData getActionTypeData();

    /**
     * The kinds of action, by the id the ad's parameters name them with.
     */
    enum ActionId {
        CALL("call"),
        BROWSE("browse"),
        NAVIGATE("navigate"),
        DOWNLOAD_PASS_FILE("downloadPassFile"),
        DOWNLOAD_IMAGE_FILE("downloadImageFile"),
        SEND_EMAIL("sendEmail"),
        CALENDAR("calendar"),
        SKIP("skip"),
        PLAY_MEDIA_FILE("playMediaFile"),
        PERMISSION("permission"),
        IN_APP_NOTIFICATION_DISMISS("inAppNotificationDismiss"),
        NONE("none");

        public final String value;

        ActionId(String value) {
            this.value = value;
        }
    }
}
