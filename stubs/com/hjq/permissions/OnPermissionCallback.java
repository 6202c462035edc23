package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * Told the outcome of {@link XXPermissions#request}.
 */
public interface OnPermissionCallback {

    /**
     * Some or all of the requested permissions are granted.
     *
     * @param permissions the granted ones
     * @param all         true when every requested permission is granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Some of the requested permissions were refused.
     *
     * @param permissions the refused ones
     * @param never       true when at least one of them can no longer be asked for in a dialog
     *                    and has to be granted in the system settings
     *                    ({@link XXPermissions#startPermissionActivity})
     */
    void onDenied(List<String> permissions, boolean never);
}
