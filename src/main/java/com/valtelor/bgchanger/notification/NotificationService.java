/*
 * Adds no members of its own, so everything this service does comes from a0.
 */
package com.valtelor.bgchanger.notification;

import d.k.a0;

public class NotificationService extends a0 {

}
