/*
 * Posts an ongoing notification whose tap or "OPEN" action launches a given activity that carries
 * a location-resolution PendingIntent and the request code, and cancels that notification again by
 * code. The request code serves as both the notification id and the PendingIntent request code, so
 * clearNotificationFor must receive the same code that was passed to requestResolution.
 */
package bribevan.android.watchface.shared.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

public class LocationResolutionHelper {
    /**
     * Extra key under which the opened activity finds the resolution PendingIntent.
     */
    public static final String RESOLUTION_KEY = "RESOLUTION_KEY";
    private static final String PERMISSION_REQUEST_KEY = "PERMISSION_REQUEST_KEY";



    /**
     * Posts on channel NOTIFICATION_CHANNEL_DEFAULT, which is not created here; on Android 8 and
     * later the channel must already exist for the notification to show. Posting again with the
     * same requestCode replaces the earlier notification.
     */
    public static <T extends Context> void requestResolution(T context, Class<?> resolutionActivity, PendingIntent resolution, int
            requestCode, String title, String desc, int smallIcon) {
        // open resolution activity upon notification click
        Intent notificationIntent = new Intent(context, resolutionActivity);
        notificationIntent.putExtra(PERMISSION_REQUEST_KEY, requestCode);
        notificationIntent.putExtra(RESOLUTION_KEY, resolution);

        TaskStackBuilder stackBuilder =
                TaskStackBuilder.create(context);

        stackBuilder.addNextIntent(notificationIntent);


        // One PendingIntent per request code, so each notification keeps its own resolution;
        // FLAG_UPDATE_CURRENT refreshes the extras only for a repeated request code.
        PendingIntent notificationPendingIntent =
                stackBuilder.getPendingIntent(requestCode, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification's appearance
        NotificationCompat.Action permissionsWarnAction = new NotificationCompat.Action.Builder(
                 smallIcon, "OPEN", notificationPendingIntent)
                .build();

        NotificationCompat.Builder notification = new NotificationCompat.Builder(context,
                "NOTIFICATION_CHANNEL_DEFAULT")
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(desc)
                .setOngoing(true)
                .setAutoCancel(true)
                .setWhen(0L)
                .addAction(permissionsWarnAction)
                .setStyle(new
                        NotificationCompat.BigTextStyle().bigText(desc))
                .setContentIntent(notificationPendingIntent);

        // Deliver the notification
        NotificationManagerCompat.from(context).notify(requestCode, notification.build());
    }

    /**
     * Cancels the notification by the same id that requestResolution passed to notify.
     */
    public static void clearNotificationFor(int requestCode, Context context) {
        // clear the resolution notification
        NotificationManagerCompat.from(context).cancel(requestCode);
    }
}
