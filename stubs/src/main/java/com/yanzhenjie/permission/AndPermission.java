// Stand-in for the AndPermission library's AndPermission (1.x API): runtime permission requests through
// Activity.requestPermissions, results dispatched to the @PermissionYes/@PermissionNo methods of the activity.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AndPermission {

    /**
     * This stub asks Context.checkSelfPermission on every Android version, while the library
     * treats every permission as held below Android 6.0.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static AlertDialog.Builder rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("需要这些权限才能继续使用，请允许。")
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                });
    }

    // All granted: the @PermissionYes(requestCode) method gets them; otherwise @PermissionNo(requestCode) gets the denied.
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) return; // the request was interrupted
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]);
            else denied.add(permissions[i]);
        }
        if (denied.isEmpty()) call(activity, true, requestCode, granted);
        else call(activity, false, requestCode, denied);
    }

    // True when a denied permission can no longer be asked for (the user chose "don't ask again").
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String p : deniedPermissions) {
            if (!activity.shouldShowRequestPermissionRationale(p)) return true;
        }
        return false;
    }

    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }

    private static void call(Object target, boolean yes, int requestCode, List<String> list) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                PermissionYes y = m.getAnnotation(PermissionYes.class);
                PermissionNo n = m.getAnnotation(PermissionNo.class);
                if (yes ? y == null || y.value() != requestCode : n == null || n.value() != requestCode) continue;
                try {
                    m.setAccessible(true);
                    m.invoke(target, list);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public static class Request implements Rationale {
        private final Activity activity;
        private int requestCode;
        private String[] permissions = new String[0];
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener listener) {
            rationaleListener = listener;
            return this;
        }

        /**
         * This stub always goes on to the rationale or to Activity.requestPermissions, whatever
         * the Android version, while the library asks nothing below Android 6.0 and reports every
         * permission as granted at once.
         */
        public void send() {
            boolean explain = false;
            for (String p : permissions) {
                explain |= activity.shouldShowRequestPermissionRationale(p);
            }
            if (explain && rationaleListener != null) rationaleListener.showRequestPermissionRationale(requestCode, this);
            else resume();
        }

        @Override
        public void resume() {
            activity.requestPermissions(permissions, requestCode);
        }

        @Override
        public void cancel() {
            int[] results = new int[permissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            onRequestPermissionsResult(activity, requestCode, permissions, results);
        }
    }

    // Sends the user to the app's settings page (result to the activity under requestCode).
    public static class SettingDialog {
        private final Activity activity;
        private final int requestCode;
        private String title = "权限申请失败", message = "请在设置中打开所需的权限。", positive = "去设置";

        SettingDialog(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        public SettingDialog setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingDialog setMessage(String message) {
            this.message = message;
            return this;
        }

        public SettingDialog setPositiveButton(String text) {
            positive = text;
            return this;
        }

        public void show() {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", activity.getPackageName(), null));
                            activity.startActivityForResult(intent, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
