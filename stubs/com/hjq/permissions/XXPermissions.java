package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the XXPermissions library (com.hjq.permissions), which the registry does not
 * serve: the members this app calls, own code written from its callers.
 *
 * {@code with(context).permission(...).request(callback)} reports at once the permissions already
 * granted; the others are asked for through the activity's own permission request (its
 * ActivityResultRegistry), and the answer is then reported. REQUEST_INSTALL_PACKAGES is no
 * runtime permission: it counts as granted when the app may install packages, and otherwise as
 * refused for good (the user grants it in the settings opened by startPermissionActivity).
 */
public final class XXPermissions {

    private static final AtomicInteger sNextRequest = new AtomicInteger();

    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Adds permissions to the request (each one once). */
    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!mPermissions.contains(permission)) {
                mPermissions.add(permission);
            }
        }
        return this;
    }

    /**
     * Asks for the permissions not yet granted and reports the outcome: onGranted with the granted
     * ones (if any), then onDenied with the refused ones (if any).
     */
    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        final List<String> toAsk = new ArrayList<>();
        final List<String> refusedForGood = new ArrayList<>();
        for (String permission : mPermissions) {
            if (isGranted(mContext, permission)) {
                granted.add(permission);
            } else if (isSpecial(permission)) {
                refusedForGood.add(permission);
            } else {
                toAsk.add(permission);
            }
        }
        if (toAsk.isEmpty()) {
            report(callback, granted, refusedForGood, !refusedForGood.isEmpty());
            return;
        }

        final Activity activity = findActivity(mContext);
        if (!(activity instanceof ComponentActivity)) {
            // Without an activity there is nobody to ask: the missing permissions stay refused.
            List<String> refused = new ArrayList<>(toAsk);
            refused.addAll(refusedForGood);
            report(callback, granted, refused, !refusedForGood.isEmpty());
            return;
        }

        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> requestLauncher = ((ComponentActivity) activity).getActivityResultRegistry()
                .register("XXPermissions#" + sNextRequest.incrementAndGet(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher[0].unregister();
                                List<String> allGranted = new ArrayList<>(granted);
                                List<String> refused = new ArrayList<>();
                                boolean never = !refusedForGood.isEmpty();
                                for (String permission : toAsk) {
                                    if (Boolean.TRUE.equals(result.get(permission))) {
                                        allGranted.add(permission);
                                    } else {
                                        refused.add(permission);
                                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                                            never = true;
                                        }
                                    }
                                }
                                refused.addAll(refusedForGood);
                                report(callback, allGranted, refused, never);
                            }
                        });
        launcher[0] = requestLauncher;
        requestLauncher.launch(toAsk.toArray(new String[0]));
    }

    /**
     * Opens the system settings where the user can grant these permissions: the install-unknown-
     * apps page when REQUEST_INSTALL_PACKAGES is the only one, else the app's details page.
     */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && permissions.equals(Arrays.asList(Manifest.permission.REQUEST_INSTALL_PACKAGES))) {
            intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
        }
        activity.startActivity(intent);
    }

    private static void report(OnPermissionCallback callback, List<String> granted, List<String> refused,
                               boolean never) {
        if (!granted.isEmpty()) {
            callback.onGranted(granted, refused.isEmpty());
        }
        if (!refused.isEmpty()) {
            callback.onDenied(refused, never);
        }
    }

    /** Permissions that no dialog can grant; the user switches them on in the settings. */
    private static boolean isSpecial(String permission) {
        return Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission);
    }

    private static boolean isGranted(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            // Before Android 8 installing from unknown sources is one device-wide switch, with
            // nothing an app can be granted.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || context.getPackageManager().canRequestPackageInstalls();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
