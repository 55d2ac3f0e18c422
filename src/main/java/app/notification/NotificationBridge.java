package app.notification;

import c.i.b.m;

import com.valtelor.bgchanger.notification.NotificationService;

/**
 * Implements m with no members, and the service passed in is not kept.
 */
public class NotificationBridge implements m {
    public NotificationBridge(final NotificationService notificationService) {
    }
}
