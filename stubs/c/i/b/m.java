// Stand-in for NotificationCompat.Extender as the push SDK stand-in sees it: no members.
package c.i.b;

public interface m {
}
