/*
 * Gives one lazily created shared access point to the private preferences file "Remove_background"
 * and a single editor that all callers share. App.appContext must be set before the first
 * getInstance call.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelor.bgchanger.App;

public class AppPreferences
{
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static AppPreferences instance;

    public AppPreferences()
    {
        prefs = App.appContext.getSharedPreferences("Remove_background", Context.MODE_PRIVATE);
        editor = prefs.edit();

    }

    public static AppPreferences getInstance()
    {
        if(null == instance)
        {
            instance = new AppPreferences();
        }
        return instance;
    }
}
