/*
 * Base for notification settings. Subclasses supply the action list and the compact-view indices,
 * while the base keeps the application context and a single NotificationActionsStub built from
 * itself, which zza returns.
 */
package cast.support;

import android.content.Context;

import com.google.android.gms.cast.framework.media.NotificationAction;

import java.util.List;

public abstract class NotificationConfig {
    public final Context context;
    public final NotificationActionsStub controller = new NotificationActionsStub(this);

    public NotificationConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public final Context getApplicationContext() {
        return this.context;
    }

    public final NotificationActionsService zza() {
        return this.controller;
    }

    public abstract int[] getCompactViewActionIndices();

    public abstract List<NotificationAction> getNotificationActions();
}
