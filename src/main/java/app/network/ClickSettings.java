package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

public class ClickSettings
{
    public static boolean connected;

    /**
     * Checks only that an active network exists, not that it is connected.
     */
    public static boolean isNetworkAvailable(final Context context)
    {
        final ConnectivityManager connectivityManager =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return connectivityManager.getActiveNetworkInfo() != null;


    }

    public static int getClickMode()
    {
        // Falls back to mode 1 when no value has been saved.
        return AppPreferences.getInstance().prefs.getInt("click", 1);
    }

    public static void setClickMode(final int mode)
    {
        final AppPreferences pref = AppPreferences.getInstance();
        pref.editor.putInt("click", mode);
        // commit writes to disk synchronously on the calling thread.
        pref.editor.commit();

    }

    public static void setConnected(final boolean connected)
    {
        ClickSettings.connected = connected;
    }
}
