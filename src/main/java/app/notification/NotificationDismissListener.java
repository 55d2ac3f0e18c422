/*
 * Implements l1.k and declares no members of its own.
 */
package app.notification;

import d.k.l1;

public class NotificationDismissListener implements l1.k {
}
