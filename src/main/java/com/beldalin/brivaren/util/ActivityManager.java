package com.beldalin.brivaren.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the screens the app has open. Screens push themselves in onCreate; popActivity
 * finishes and removes one screen, popAllActivity finishes every screen still on the stack
 * (used on logout and exit).
 */
public class ActivityManager {
    private static Stack<Activity> activityStack;
    private static ActivityManager instance;

    private ActivityManager() {
    }

    public static synchronized ActivityManager getScreenManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * Finishes the given screen if it is still running and takes it off the stack.
     */
    public synchronized void popActivity(Activity activity) {
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            if (activityStack != null) {
                activityStack.remove(activity);
            }
        }
    }

    /**
     * Puts a screen on top of the stack. A screen already on the stack is not added twice, and
     * screens that have finished meanwhile are dropped so the stack holds no dead references.
     */
    public synchronized void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * Finishes every screen on the stack, the newest first, and leaves the stack empty.
     */
    public synchronized void popAllActivity() {
        if (activityStack == null) {
            return;
        }
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
