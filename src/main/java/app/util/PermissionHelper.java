/*
 * Checks runtime permissions and sorts the results of a permission request for a callback the
 * caller supplies. requestPermissions asks the system. The arrays the platform then passes to the
 * activity's onRequestPermissionsResult can go to handlePermissionResult. That method splits them
 * into granted, worth-explaining and denied groups and reports each non-empty group once, in that
 * order. The rationale check needs an Activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public interface PermissionCallback {

        void onGranted(String... permission);

        void onShowRationale(String... permission);

        void onDenied(String... permission);
    }

    /**
     * Returns false at the first permission that is not granted; an empty list gives true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED ) {
                return false;
            }
        }
        return true;
    }

    public static void handlePermissionResult(Context context, String[] permissions, int[] permissionResult, PermissionCallback callback ) {
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> rationalePermissionsList = new ArrayList<>();

        // permissions[i] and permissionResult[i] describe the same permission, so the two arrays
        // must line up; the loop runs over the length of the result array.
        for(int i = 0 ; i < permissionResult.length ; i++) {

            if (permissionResult[i] == PackageManager.PERMISSION_GRANTED) {
                // 已获得权限
                grantedPermissions.add(permissions[i]);
            } else {
                // 权限拒绝
                if (shouldShowRationale(context, permissions[i])) {
                    // 还能申请
                    rationalePermissionsList.add(permissions[i]);
                } else {
                    // 用户勾选不再提醒
                    deniedPermissions.add(permissions[i]);
                }
            }
        }

        // A mixed result can trigger up to three callbacks in one call: granted first, then
        // rationale, then denied.
        if (!grantedPermissions.isEmpty()) {
            callback.onGranted(toArray(grantedPermissions) );
        }
        if (!rationalePermissionsList.isEmpty()) {
            callback.onShowRationale(toArray(rationalePermissionsList) );
        }

        if (!deniedPermissions.isEmpty()) {
            callback.onDenied(toArray(deniedPermissions) );
        }
    }

    /**
     * 是否显示申请权限提示
     */
    public static boolean shouldShowRationale(Context context, String permission) {
        // The context is cast to Activity, so any other kind of Context throws ClassCastException
        // here.
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, permission );
    }

    public static String[] toArray(List<String> list) {
        String[] array = new String[list.size()];
        for(int i = 0 ; i < list.size() ; i++) {
            array[i] = list.get(i);
        }
        return array;
    }

    public static void requestPermissions(Activity activity, int request, String... permission) {
        activity.requestPermissions(permission, request);
    }
}
