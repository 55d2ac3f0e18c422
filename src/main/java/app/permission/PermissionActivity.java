package app.permission;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that passes the result for request code 52 to onPermissionResult. Only the first
 * permission and its grant state are read; an interrupted request (empty arrays) is ignored.
 */
public class PermissionActivity extends AppCompatActivity {

    public static final int DEFAULT_MODE;

    private static final int defaultCode = 52;

    static {
        DEFAULT_MODE = 0;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == defaultCode && grantResults.length > 0){
            boolean granted = grantResults[0] ==  PackageManager.PERMISSION_GRANTED;
            String permission = permissions[0];
            onPermissionResult(granted, permission);
        }
    }

    /**
     * Does nothing here; subclasses override it to react to the permission result.
     */
    public void onPermissionResult(boolean result, String permission){
        //Override me.
    }
}
