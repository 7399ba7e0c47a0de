/*
 * One callback per outcome: a grant reports the request code, and a denial reports the permissions
 * that were refused.
 */
package app.permissions;

import java.util.List;

/**
 * Receives the outcome of a runtime permission request.
 */
public interface PermissionCallbacks {

    void onPermissionsGranted(int requestCode);

    void onPermissionsDenied(List deniedPermissions);
}
