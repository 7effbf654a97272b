/* Stand-in for XXPermissions (not served by any registry here): only the members this app calls. */
package com.hjq.permissions;

import java.util.List;

/** Answer to a permission request: onGranted once all are granted, else onDenied once. */
public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will not ask again for one of these permissions. */
    void onDenied(List<String> permissions, boolean never);
}
