package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import app.analytics.StringUtils;

/**
 * Utility class for obtaining basic information on notification channel configuration.
 */
public abstract class NotificationChannelUtil {

    /**
     * Checks if the notification channel is ready to be used by the Serendipity
     * to post its notifications.
     *
     * @return true if the channel is ready or the platform has no channels, false if it isn't available.
     */
    public static boolean isNotificationChannelReady(final Context context) {
        // Before API 26 there are no channels, so the method falls through and reports ready.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return false;
            }

            final String channelId = getNotificationChannelId(context);
            // A blank or missing manifest id counts as not ready, since no channel can be looked
            // up by it.
            if (!StringUtils.isNotBlank(channelId)) {
                return false;
            }

            final NotificationChannel notificationChannel =
                    notificationManager.getNotificationChannel(channelId);
            // The channel must already have been created by the host app; this code never creates
            // one.
            if (notificationChannel == null) {
                return false;
            }

            notificationChannel.toString();
        }

        return true;
    }

    /**
     * Obtains the notification channel id, as specified in the host app manifest.
     *
     * @param context context to use for the lookup
     *
     * @return the notification channel id, or null if missing or blank in the manifest.
     */
    public static String getNotificationChannelId(final Context context) {
        // Reads the id from application meta-data; a missing package, no meta-data or a blank
        // value all give null, never an empty string.
        final PackageManager packageManager = context.getPackageManager();
        final ApplicationInfo applicationInfo;
        final BaseBundle metaData;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }

        metaData = applicationInfo.metaData;
        if (metaData == null) {
            return null;
        }

        final String channelId = metaData.getString("com.norrilor.serendipity.notification_channel_id");
        if (!StringUtils.isNotBlank(channelId)) {
            return null;
        }

        return channelId;
    }

}
