package app.notification;

import androidx.core.app.NotificationCompat;

import com.valtelor.bgchanger.notification.NotificationService;

/**
 * Leaves every notification as it is, and the service passed in is not kept.
 */
public class NotificationBridge implements NotificationCompat.Extender {
    public NotificationBridge(final NotificationService notificationService) {
    }

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return builder;
    }
}
