/*
 * Turns a ContainerAction into a posted Android notification or a scheduled alarm.
 * showNotification sends image types that lack a bitmap to loadImageAndShow, which fetches the
 * image with Picasso and stores it on the action and in ActionDatabase under DatabaseLock.LOCK.
 * Every other action goes to postWhenReady, which checks the channel and icon metadata first. Both
 * paths then call showRichNotification when the action is due within two minutes, and otherwise
 * call scheduleAlarm, which wakes SerendipityAlarmReceiver with the action id. Failures go to
 * PreferenceStore.reportFailure, with 499 from image loading and 422 from posting.
 */
package app.notification;

import app.session.ActivityLifecycleTracker;
import app.analytics.StringUtils;
import app.analytics.Timing;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.receiver.SerendipityAlarmReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Class for handling {@link ContainerAction} objects.
 */
public final class ContainerActionHandler {

    /**
     * Used for every system service, package manager, database and PendingIntent call in this
     * class.
     */
    public final Context context;

    public ContainerActionHandler(final Context context, final PreferenceStore preferences) {
        this.context = context;
    }

    // Whether the timestamp is no later than two minutes from now
    public static boolean isWithinWindow(final long timestamp) {
        // Past timestamps also pass, so overdue actions are shown at once. For example, with now =
        // 1,000,000 ms the bound is 1,120,000, so 1,100,000 passes and 1,200,000 does not.
        return timestamp <= System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2L);
    }

    /**
     * Picks the path by notification type. Only IMAGE and IMAGE_BUTTON can need a download, and an
     * action that already carries a bitmap skips it.
     */
    public void showNotification(final ContainerAction serendipityAction) {
        Objects.toString(serendipityAction);
        serendipityAction.getAbsoluteTimestamp();
        System.currentTimeMillis();
        TimeUnit.MINUTES.toMillis(2L);

        switch (serendipityAction.getNotificationType()) {
            case IMAGE:
            case IMAGE_BUTTON:
                if (serendipityAction.getBitmap() != null) {
                    postWhenReady(serendipityAction);
                } else {
                    try {
                        // Picasso's RequestCreator.get() is a synchronous fetch, so this call
                        // blocks the calling thread until the image arrives or the load fails.
                        loadImageAndShow(serendipityAction);
                    } catch (final IOException e) {
                        int level = Timing.level;
                        // A failed load is reported only when the action is already due. A later
                        // action is dropped here with no report and no alarm.
                        if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportFailure(
                                    499,
                                    context,
                                    serendipityAction.getActionId());
                        }
                        return;
                    } catch (final IllegalStateException e) {
                        int level = Timing.level;
                        if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportFailure(
                                    499,
                                    context,
                                    serendipityAction.getActionId());
                        }
                        return;
                    } catch (final Exception e) {
                        int level = Timing.level;
                        if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
                            PreferenceStore.reportFailure(
                                    499,
                                    context,
                                    serendipityAction.getActionId());
                        }
                        return;
                    }
                }
                break;
            default:
                // Text types never need an image, so they go straight to the channel and icon
                // checks.
                postWhenReady(serendipityAction);
                break;
        }
    }

    /**
     * Fetches the image at getImageUri, stores it on the action and in ActionDatabase, then shows
     * the notification or schedules an alarm by timestamp. Exceptions from the fetch propagate to
     * showNotification.
     */
    public void loadImageAndShow(final ContainerAction serendipityAction) throws IOException {
        final Bitmap bitmap = Picasso.get().load(serendipityAction.getImageUri()).get();

        // A null bitmap is reported only when the action is due. A future action is still
        // scheduled, with no image stored.
        if (bitmap == null) {
            if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
                PreferenceStore.reportFailure(
                        499,
                        context,
                        serendipityAction.getActionId());
            } else {
                scheduleAlarm(serendipityAction);
            }
            return;
        }

        serendipityAction.setBitmap(bitmap);

        final String actionId = serendipityAction.getActionId();
        // Database writes hold the shared DatabaseLock.LOCK monitor, as showRichNotification also
        // does, so they are serialized with the other holders of that lock.
        synchronized (DatabaseLock.LOCK) {
            new ActionDatabase(context).updateBitmap(actionId, bitmap);
        }
        // The due check runs after the download, so time spent fetching counts toward the
        // two-minute window.
        if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
            showRichNotification(serendipityAction);
        } else {
            scheduleAlarm(serendipityAction);
        }
    }

    /**
     * Schedules an RTC_WAKEUP alarm at the action's absolute timestamp that broadcasts to
     * SerendipityAlarmReceiver. Only the action id travels in the intent, not the action itself.
     */
    public void scheduleAlarm(final ContainerAction serendipityAction) {
        //Create intent
        final Intent intent = new Intent(context, SerendipityAlarmReceiver.class);
        intent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", serendipityAction.getActionId());
        intent.setAction("com.norrilor.serendipity.internal.NOTIFICATION");
        // Setting the package limits the broadcast to receivers inside this app.
        intent.setPackage(context.getPackageName());

        //Create pending intent
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                UUID.randomUUID().hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //Schedule inexact
        final AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The window lets the system deliver the alarm at any point up to 1000 × 60 = 60,000 ms
        // after the timestamp. Because the PendingIntent above uses a random request code,
        // scheduling the same action twice creates two separate alarms instead of updating one.
        alarmManager.setWindow(
                AlarmManager.RTC_WAKEUP,
                serendipityAction.getAbsoluteTimestamp(),
                1000L * 60L,
                pendingIntent);
    }

    /**
     * Checks three things in order: the channel is ready, its id is non-blank, and the manifest
     * holds a default icon. The first check that fails reports 422 and stops. Only after all three
     * pass is the action shown or scheduled.
     */
    public void postWhenReady(final ContainerAction serendipityAction) {
        if (!NotificationChannelUtil.isNotificationChannelReady(context)) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        final String notificationChannelId =
                NotificationChannelUtil.getNotificationChannelId(context);
        if (!StringUtils.isNotBlank(notificationChannelId)) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        final PackageManager packageManager = context.getPackageManager();
        // -1 stands for "no icon" both when the metadata key is absent and when the package lookup
        // throws.
        int notificationIcon = -1;
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                notificationIcon = metaData.getInt(
                        "com.norrilor.serendipity.default_notification_icon", -1);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // No icon configured
        }
        if (notificationIcon == -1) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        if (isWithinWindow(serendipityAction.getAbsoluteTimestamp())) {
            showRichNotification(serendipityAction);
        } else {
            scheduleAlarm(serendipityAction);
        }
    }

    /**
     * Shows a rich notification.
     */
    public void showRichNotification(final ContainerAction serendipityAction) {
        // Repeats postWhenReady's checks because loadImageAndShow calls this method directly,
        // without them.
        if (!NotificationChannelUtil.isNotificationChannelReady(context)) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        final String notificationChannelId =
                NotificationChannelUtil.getNotificationChannelId(context);
        if (!StringUtils.isNotBlank(notificationChannelId)) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        final PackageManager packageManager = context.getPackageManager();
        int notificationIcon = -1;
        try {
            final ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                notificationIcon = metaData.getInt(
                        "com.norrilor.serendipity.default_notification_icon", -1);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // No icon configured
        }
        if (notificationIcon == -1) {
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
            return;
        }

        final PackageManager colorPackageManager = context.getPackageManager();
        // The colour is optional: -1 only leaves it unset and never causes a failure report.
        int defaultNotificationColor = -1;
        try {
            final ApplicationInfo applicationInfo = colorPackageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            final BaseBundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                defaultNotificationColor = metaData.getInt(
                        "com.norrilor.serendipity.default_notification_color", -1);
            }
        } catch (final PackageManager.NameNotFoundException e) {
            // No color configured
        }
        final String notificationActionId = serendipityAction.getActionId();
        final String notificationUri = serendipityAction.getUri();

        try {
            // This one random value is the notification id and the delete PendingIntent request
            // code, and it seeds the open PendingIntent codes, which ties all of them to this one
            // notification.
            final int generatedRequestCode = UUID.randomUUID().hashCode();
            final NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, notificationChannelId);

            // A tap on the body uses click code 234. The buttons use 235 and 236, and dismissal
            // uses 237 in createClickPendingIntent.
            builder.setContentIntent(
                    createOpenPendingIntent(
                            notificationUri,
                            234,
                            notificationActionId,
                            generatedRequestCode));
            builder.setSmallIcon(notificationIcon);
            builder.setWhen(System.currentTimeMillis());
            builder.setContentTitle(serendipityAction.getTitle());
            builder.setContentText(serendipityAction.getText());
            builder.setAutoCancel(true);
            // On API 26 and later the colour is applied only when one is configured. On earlier
            // versions PRIORITY_HIGH is set, because there priority comes from the notification
            // rather than from a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (defaultNotificationColor != -1) {
                    builder.setColorized(false);
                    builder.setColor(defaultNotificationColor);
                }
            } else {
                builder.setPriority(Notification.PRIORITY_HIGH);
            }

            final List<SerendipityNotificationButton> buttons = serendipityAction.getButtons();

            switch (serendipityAction.getNotificationType()) {
                case IMAGE_BUTTON:
                    // Only the first two buttons get actions. A third or later button matches no
                    // case in the inner switch and is skipped.
                    for (int i = 0, size = buttons.size(); i < size; i++) {
                        final SerendipityNotificationButton serendipityNotificationButton = buttons.get(i);
                        final String notificationButtonUri = serendipityAction.getButtons().get(i).getUri();
                        switch (i) {
                            case 0:
                                builder.addAction(
                                        0,
                                        serendipityNotificationButton.getButtonText(),
                                        createOpenPendingIntent(
                                                notificationButtonUri,
                                                235,
                                                notificationActionId,
                                                generatedRequestCode));
                                break;
                            case 1:
                                builder.addAction(
                                        0,
                                        serendipityNotificationButton.getButtonText(),
                                        createOpenPendingIntent(
                                                notificationButtonUri,
                                                236,
                                                notificationActionId,
                                                generatedRequestCode));
                                break;
                        }
                    }
                    builder.setLargeIcon(serendipityAction.getBitmap());
                    final NotificationCompat.BigPictureStyle bigPictureButtonStyle =
                            new NotificationCompat.BigPictureStyle();
                    bigPictureButtonStyle.bigPicture(serendipityAction.getBitmap());
                    // Passing null to bigLargeIcon hides the large icon while the notification is
                    // expanded, so only the big picture shows then.
                    bigPictureButtonStyle.bigLargeIcon((Bitmap) null);
                    builder.setStyle(bigPictureButtonStyle);
                    break;
                case IMAGE:
                    builder.setLargeIcon(serendipityAction.getBitmap());
                    final NotificationCompat.BigPictureStyle bigPictureStyle =
                            new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(serendipityAction.getBitmap());
                    bigPictureStyle.bigLargeIcon((Bitmap) null);
                    builder.setStyle(bigPictureStyle);
                    break;
                case TEXT_BUTTON:
                    // Same two-button rule as IMAGE_BUTTON, but with a big-text style instead of a
                    // picture.
                    for (int i = 0, size = buttons.size(); i < size; i++) {
                        final SerendipityNotificationButton serendipityNotificationButton = buttons.get(i);
                        final String notificationButtonUri = serendipityAction.getButtons().get(i).getUri();
                        switch (i) {
                            case 0:
                                builder.addAction(
                                        0,
                                        serendipityNotificationButton.getButtonText(),
                                        createOpenPendingIntent(
                                                notificationButtonUri,
                                                235,
                                                notificationActionId,
                                                generatedRequestCode));
                                break;
                            case 1:
                                builder.addAction(
                                        0,
                                        serendipityNotificationButton.getButtonText(),
                                        createOpenPendingIntent(
                                                notificationButtonUri,
                                                236,
                                                notificationActionId,
                                                generatedRequestCode));
                                break;
                        }
                    }
                    final NotificationCompat.BigTextStyle bigTextButtonStyle =
                            new NotificationCompat.BigTextStyle();
                    bigTextButtonStyle.bigText(serendipityAction.getText());
                    bigTextButtonStyle.setBigContentTitle(serendipityAction.getTitle());
                    builder.setStyle(bigTextButtonStyle);
                    break;
                // TEXT adds no actions, even if the action carries buttons.
                case TEXT:
                    final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(serendipityAction.getText());
                    bigTextStyle.setBigContentTitle(serendipityAction.getTitle());
                    builder.setStyle(bigTextStyle);
                    break;
            }

            //Create and add the dismiss intent
            final PendingIntent deletePendingIntent =
                    createClickPendingIntent(notificationActionId, generatedRequestCode);
            // Dismissing the notification fires the service intent built by
            // createClickPendingIntent.
            builder.setDeleteIntent(deletePendingIntent);

            //Build the notification
            final Notification notification = builder.build();

            // Because the notification id is random, a second call for the same action posts a
            // separate notification rather than replacing the first.
            final NotificationManager notificationManager =
                    (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

            //send the notification
            notificationManager.notify(generatedRequestCode, notification);

            //Save whether the app was in the foreground when the notification was shown
            final String displayedActionId = serendipityAction.getActionId();
            // Records true when ActivityLifecycleTracker.activeCount is above zero at display
            // time.
            final boolean inForeground = ActivityLifecycleTracker.activeCount > 0;
            synchronized (DatabaseLock.LOCK) {
                new ActionDatabase(context).markDisplayedInForeground(displayedActionId, inForeground);
            }

        } catch (final Exception e) {
            // Any failure while building, posting or recording reports 422. If the failure comes
            // after notify, the notification has already been posted.
            int level = Timing.level;
            // Report notification push failure
            PreferenceStore.reportFailure(
                    422,
                    context,
                    serendipityAction.getActionId());
        }
    }

    /**
     * Builds the dismiss intent: a service PendingIntent for INTENT_CLICK_NOTIFICATION_ACTION in
     * this package, carrying click code 237, the notification id and the action id.
     */
    public PendingIntent createClickPendingIntent(
            final String actionId, final int generatedRequestCode) {
        final Intent intent = new Intent("com.norrilor.serendipity.INTENT_CLICK_NOTIFICATION_ACTION");
        intent.setPackage(this.context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("click_action", 237);
        intent.putExtra("EXTRA_NOTIFICATION_ID", generatedRequestCode);
        intent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", actionId);

        // The request code is the notification id, so each notification keeps its own dismiss
        // PendingIntent and extras.
        return PendingIntent.getService(
                this.context,
                generatedRequestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Builds the tap intent for the body or a button. A non-blank uri gives a VIEW intent, and
     * otherwise the app's launch intent is used. The method returns null when there is no uri and
     * no launch intent, and callers pass that null straight to the builder.
     */
    public PendingIntent createOpenPendingIntent(
            final String uri, final int clickAction, final String actionId, final int generatedRequestCode) {
        final Intent intent;

        if (StringUtils.isNotBlank(uri)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // The VIEW intent resolves only within this app, and the raw uri is also copied into
            // EXTRA_URI.
            intent.setPackage(context.getPackageName());
            intent.putExtra("EXTRA_URI", uri);
        } else {
            intent = this.context.getPackageManager().getLaunchIntentForPackage(
                    this.context.getPackageName());
            if (intent == null) {
                return null;
            }
            intent.toString();
        }

        int level = Timing.level;

        // setFlags replaces any flags the launch intent already carried with NEW_TASK alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("click_action", clickAction);
        intent.putExtra("EXTRA_NOTIFICATION_ID", generatedRequestCode);
        // With notification id 10, Objects.hash gives 31×(31+10)+234 = 1505 for the body and 1506
        // and 1507 for the two buttons, so the codes differ by click code.
        intent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", actionId);

        // The request code combines the notification id and click code, so body and buttons of
        // each notification get their own PendingIntent and extras.
        return PendingIntent.getActivity(
                this.context,
                Objects.hash(generatedRequestCode, clickAction),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
