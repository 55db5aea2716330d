package com.bridarel.langooo.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Anti-hijack checks run when a screen stops: if neither this app nor the home screen is in front
 * and the screen is not locked, another app has covered this one.
 */
public class ActivityAntiUtils {

    public static boolean isForegroundAppAllowed(Context context) {
        return isInForeground(context, Arrays.asList(context.getPackageName()));
    }

    public static boolean isLauncherForeground(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        List<String> launchers = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY)) {
            launchers.add(info.activityInfo.packageName);
        }
        // From Android 5.1 the process list holds only this app's own processes. The running tasks, most recently
        // active first, still include the home screen's task from Android 5.0 on, where no permission is needed.
        return isInForeground(context, launchers)
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isTopTask(context, launchers);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    private static boolean isTopTask(Context context, List<String> packages) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager == null ? null : activityManager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && packages.contains(tasks.get(0).topActivity.getPackageName());
    }

    private static boolean isInForeground(Context context, List<String> packages) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (packages.contains(pkg)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
