package com.landeto.bkie.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.landeto.bkie.R;

import java.util.ArrayList;
import java.util.List;

public class Permissions {

    /**
     * Fluent builder: each setter returns this so calls chain, and the permission list is narrowed
     * in place by the later checks and requests.
     */
    public static class Builder {

        public enum ACCESS_TYPE {
            ACCESS_LOCATION,
            ACCESS_CAMERA,
            ACCESS_READ_WRITE_EXTERNAL_STORAGE
        }

        private final Context context;

        int requestCode;
        List<String> permissions;
        String permissionRationale;
        Activity currentActivity;

        /**
         * @param context any Context to work with
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * @param currentActivity setter for the request data from Activities
         */
        public Builder setActivity(Activity currentActivity) {
            this.currentActivity = currentActivity;
            return this;
        }

        /**
         * @param permission_type setter for the Permissions you want to request
         */

        public Builder setPermissions(ACCESS_TYPE permission_type) {
            // Each call replaces the list instead of adding to it, so only the last access type
            // set is requested. Storage and location each request two permissions together.
            switch (permission_type) {
                case ACCESS_READ_WRITE_EXTERNAL_STORAGE:
                    permissions = new ArrayList<String>();
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case ACCESS_CAMERA:
                    permissions = new ArrayList<String>();
                    permissions.add(Manifest.permission.CAMERA);
                    break;
                case ACCESS_LOCATION:
                    permissions = new ArrayList<String>();
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                    break;
                default:
                    break;
            }

            return this;
        }

        /**
         * @param requestCode setter for the request data from Activities
         */
        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        /**
         * @param permissionRationale setter for the request data from Activities
         */
        public Builder setPermissionRationale(String permissionRationale) {
            this.permissionRationale = permissionRationale;
            return this;
        }

        /**
         * Remove the already granted permissions from the permissions to request.
         */
        public void deletePermissionsGranted() {
            // The list is null when setPermissions was never called, and empty once every entry
            // has been granted.
            if (this.permissions == null) {
                return;
            }
            if (this.permissions.size() == 0) {
                return;
            }

            // A new list is built because removing from the list inside the for-each would throw
            // ConcurrentModificationException.
            List<String> tempPermissions = new ArrayList<>();

            // Iterate permissions and delete the granted ones
            for (String permission : this.permissions) {
                if (ActivityCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    tempPermissions.add(permission);
                }
            }

            // From here the list holds only ungranted permissions, so calling this again changes
            // nothing.
            this.permissions = tempPermissions;
        }

        /**
         * Return true if any of the permissions can be requested and an explanation with the reason of this rationale should be displayed.
         */

        public boolean shouldShowRequestPermissionRationale() {

            // Granted permissions are dropped first, so the rationale check below always looks at
            // one that is still missing.
            deletePermissionsGranted();

            if (this.permissions == null) {
                return false;
            }
            if (this.permissions.size() == 0) {
                return false;
            }

            // Only the first remaining permission decides the result.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.currentActivity, this.permissions.get(0))) {
                return true;
            }

            return false;
        }


        /**
         * Display an AlertDialog with a reason of the Permissions request if needed.
         */

        public void requestPermissions() {
            // Below API 23 hasPermissionsGranted always returns true, so nothing is requested
            // there.
            if (!hasPermissionsGranted()) {

                // Only the permissions still missing are put into the request.
                deletePermissionsGranted();

                if (this.permissions.size() == 0) {
                    return;
                }
                if (this.currentActivity == null) {
                    return;
                }

                // Check if we need to show an explanation
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.currentActivity, this.permissions.get(0))) {
                    // With a rationale, the request waits for the user to tap OK in the dialog.
                    // Dismissing it requests nothing.
                    showExplanation(this.currentActivity, this.currentActivity.getString(R.string.app_name), this.permissionRationale != null ? this.permissionRationale : this.currentActivity.getString(R.string.permission_rationale_location), this.permissions.toArray(new String[0]), this.requestCode);
                } else {
                    // The result is delivered to the activity's onRequestPermissionsResult with
                    // this requestCode.
                    ActivityCompat.requestPermissions(this.currentActivity, this.permissions.toArray(new String[0]), this.requestCode);
                }
            }
        }


        /**
         * Request the permissions at runtime without displaying an AlertDialog. Use after check of shouldShowRequestPermissionRationale
         * in order to not have a double request of permissions
         */
        public void requestPermissionsWithoutRationale() {
            if (!hasPermissionsGranted()) {
                deletePermissionsGranted();

                if (this.permissions.size() == 0) {
                    return;
                }
                if (this.currentActivity == null) {
                    return;
                }

                ActivityCompat.requestPermissions(this.currentActivity, this.permissions.toArray(new String[0]), this.requestCode);
            }
        }

        /**
         * @return true if the Permissions are granted. False otherwise
         */
        public boolean hasPermissionsGranted() {
            // Before API 23 (M) permissions are granted at install time, so this returns true even
            // when the list is unset or empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true;
            }
            // From API 23 on, a null context or an empty list counts as not granted.
            if ((this.context == null) || (this.permissions == null) || (this.permissions.size() == 0)) {
                return false;
            }
            for (String permission : this.permissions) {
                if (ActivityCompat.checkSelfPermission(this.context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Display a message to explain the Permissions. Only used internally
         */

        private void showExplanation(final Activity activity, final String title, final String message, final String[] permissions, final int permissionRequestCode) {
            // Keeps a dialog from being attached to a window that is going away.
            if (!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only the OK button triggers the request. No negative button is
                                // set.
                                ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }

    }

}
/*
*  1. Call shouldShowRequestPermissionRationale to know if it is worth showing a rationale
*  2. Call requestPermissions if it is worth telling the user why we make this request of permissions
*  3. Otherwise call requestPermissionsWithoutRationale
* */
