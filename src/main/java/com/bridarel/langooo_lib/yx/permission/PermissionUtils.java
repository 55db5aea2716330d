/*
 * Runs the runtime-permission round trip for an Activity or a support Fragment. The builder
 * collects a request code and permissions, and request() either asks the system for the missing
 * ones or reports success at once. The host's onRequestPermissionsResult passes the answer to the
 * static overloads, and dispatchResult sorts it into granted, denied or never-ask-again. Each
 * outcome reaches the host by reflection, through a no-argument method whose annotation value
 * equals the request code.
 */
package com.bridarel.langooo_lib.yx.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionDenied;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionGranted;
import com.bridarel.langooo_lib.yx.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：PermissionUtils.with(host).setRequestCode(code).permissions(perms).request()，
 * 宿主在 onRequestPermissionsResult 中转给 PermissionUtils，结果按请求码回调宿主上
 * {@link OnMPermissionGranted} / {@link OnMPermissionDenied} / {@link OnMPermissionNeverAskAgain} 注解的方法。
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * The host is an Activity or a support Fragment, as the two with() overloads allow, and the
     * casts below rely on that.
     */
    private final Object host;
    private int requestCode;
    private String[] permissions;

    private PermissionUtils(Object host) {
        this.host = host;
    }

    public static PermissionUtils with(Activity activity) {
        return new PermissionUtils(activity);
    }

    public static PermissionUtils with(Fragment fragment) {
        return new PermissionUtils(fragment);
    }

    public PermissionUtils setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionUtils permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 已全部授予（或系统低于 6.0）时直接回调授予方法，否则向系统申请未授予的权限
     */
    public void request() {
        // A null permissions array, or a Fragment whose getActivity() is null, gives an empty list
        // and so counts as all granted.
        List<String> denied = getDeniedPermissions(host, permissions);
        // Before Android 6.0 permissions are granted at install time, so the granted callback runs
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || denied.isEmpty()) {
            invokeAnnotated(host, OnMPermissionGranted.class, requestCode);
            return;
        }
        // Only the missing permissions are asked for, so the result arrays cover just those.
        String[] asked = denied.toArray(new String[0]);
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(asked, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, asked, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(activity, requestCode, permissions, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatchResult(fragment, requestCode, permissions, grantResults);
    }

    /**
     * 返回尚未授予的权限，并记入日志
     */
    public static List<String> getDeniedPermissions(Object host, String... permissions) {
        List<String> denied = new ArrayList<>();
        // A Fragment's context is its activity; any other host is cast to Context.
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Context) host;
        if (permissions == null || context == null) {
            return denied;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (!denied.isEmpty()) {
            Log.i(TAG, "denied: " + denied);
        }
        return denied;
    }

    private static void dispatchResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        // Walks both arrays in step up to the shorter length; for example, [CAMERA, RECORD_AUDIO]
        // with [GRANTED, DENIED] leaves denied = [RECORD_AUDIO].
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults array is not taken as success; the denied list stays empty and the
        // Denied callback runs.
        if (grantResults.length > 0 && denied.isEmpty()) {
            invokeAnnotated(host, OnMPermissionGranted.class, requestCode);
            return;
        }
        // 拒绝后系统不再提示（用户选了不再询问）时走 NeverAskAgain，宿主没有该方法则走 Denied
        boolean neverAskAgain = false;
        // One denied permission without a rationale is enough to pick never-ask-again.
        for (String permission : denied) {
            if (!shouldShowRationale(host, permission)) {
                neverAskAgain = true;
                break;
            }
        }
        if (!neverAskAgain || !invokeAnnotated(host, OnMPermissionNeverAskAgain.class, requestCode)) {
            invokeAnnotated(host, OnMPermissionDenied.class, requestCode);
        }
    }

    private static boolean shouldShowRationale(Object host, String permission) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(permission);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, permission);
    }

    /**
     * 调用宿主类（含父类）上注解值等于请求码的无参方法，找到并调用时返回 true
     */
    private static boolean invokeAnnotated(Object host, Class<? extends Annotation> type, int requestCode) {
        // Searches from the host's own class up through its superclasses and skips Object, so a
        // matching method in a subclass is found before one in a parent.
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                // A method with the annotation but another request code belongs to another
                // request.
                if (annotation == null || annotationValue(annotation) != requestCode) {
                    continue;
                }
                try {
                    // This lets private callback methods be called.
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (ReflectiveOperationException e) {
                    // A callback that throws, or that cannot be called, surfaces as an unchecked
                    // exception.
                    throw new IllegalStateException("permission callback " + method.getName() + " failed", e);
                }
                // Only the first matching method found is invoked.
                return true;
            }
        }
        return false;
    }

    /**
     * The three annotation types share no supertype that declares value(), so each one is cast by
     * type; only these three are passed in.
     */
    private static int annotationValue(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        }
        if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
