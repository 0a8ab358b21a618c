/*
 * Checks and requests the notification permission, which is a runtime one from Android 13 on;
 * below that level hasPermissions returns true without any lookup.
 */
package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The runtime permissions the app needs: POST_NOTIFICATIONS from Android 13 on.
 */
public class PermissionHelper {

    /**
     * The code that the activity's permission-result callback receives for this request; it must
     * differ from the other request codes that activity uses.
     */
    private static final int REQUEST_CODE = 100;

    public static boolean hasPermissions(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity) {
        // Requests without checking first; the answer arrives later through the activity's
        // callback, not as a return value.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
    }
}
