/*
 * Static queries on ActivityManager about what is running: whether a service class is active,
 * where a package sits among recent tasks, whether a process name is live, and whether an activity
 * is the root of a task. Each call reads a fresh snapshot from the system and no state is kept
 * between calls.
 */
package com.melmevia.peer.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ServiceHelper {

    /**
     * 判断当前的服务是否已被启动
     */
    public static boolean isServiceRunning(Context context, Class<? extends Service> mService) {
        ActivityManager mActivityManage = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // At most 1024 running services are examined.
        ArrayList<ActivityManager.RunningServiceInfo> mRunningService = (ArrayList<ActivityManager.RunningServiceInfo>) mActivityManage.getRunningServices(1024);//设置最多返回多少个服务
        for (int i = 0; i < mRunningService.size(); i++) {
            // Matching is by fully qualified class name, so mService.getName() must equal the
            // running service's class name exactly.
            if (mService.getName().equals(mRunningService.get(i).service.getClassName().toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断app是否在前台：1 在栈顶，2 在任务栈中，0 不在
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the 20 most recent tasks are examined; since API 21 this call returns only the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(20);
        //判断程序是否在栈顶
        if (appProcesses.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1;
        } else {
            //判断程序是否在栈里
            for (ActivityManager.RunningTaskInfo appProcess : appProcesses) {
                if (appProcess.topActivity.getPackageName().equals(packageName)) {
                    return 2;
                }
            }
            return 0;
        }
    }

    /**
     * 判断进程是否运行
     */
    public static boolean isProessRunning(Context context, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // isRunning becomes true only on an exact processName match; the loop runs through every
        // process without stopping early.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * 判断指定Activity是否为某个运行中任务的根Activity
     */
    public static boolean isExsitMianActivity(Context context, Class<?> activityClss) {
        Intent intent = new Intent(context, activityClss);
        // resolveActivity gives null when the class does not resolve to an activity, and the
        // method then returns false without reading tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the 10 most recent tasks are examined.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // baseActivity is the root of the task, so the activity counts even when other
                // activities sit above it.
                if (taskInfo.baseActivity.equals(cmpName)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


}
