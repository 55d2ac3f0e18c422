/*
 * Static helpers for a network check, a saved click count kept in AppPreferences under the key
 * "click", and an in-memory flag for the interstitial.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class ClickSettings
{
    public static boolean interstitialShowing;

    public static boolean isNetworkAvailable(final Context context)
    {
        final ConnectivityManager connectivityManager =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // This returns true whenever any active network is reported, even one not yet connected,
        // unlike NetworkUtils.isConnected.
        return connectivityManager.getActiveNetworkInfo() != null;


    }

    public static int getClickCount()
    {
        // Falls back to a count of 1 when no value has been saved.
        return AppPreferences.getInstance().prefs.getInt("click", 1);
    }

    public static void setClickCount(final int count)
    {
        final AppPreferences pref = AppPreferences.getInstance();
        pref.editor.putInt("click", count);
        // commit writes synchronously on the calling thread; the editor is the one shared through
        // AppPreferences.
        pref.editor.commit();

    }

    public static void setInterstitialShowing(final boolean showing)
    {
        ClickSettings.interstitialShowing = showing;
    }
}
