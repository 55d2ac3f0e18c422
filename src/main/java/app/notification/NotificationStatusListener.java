/*
 * Implements l1.j_2 and declares no members of its own.
 */
package app.notification;

import d.k.l1;

public class NotificationStatusListener implements l1.j_2 {
}
