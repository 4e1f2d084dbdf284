package com.pririrex.dashboard;

import android.app.Application;

import app.dashboard.ActivityLifecycleListener;

/**
 * The app: every activity gets the dashboard's fragment hook.
 */
public class DashboardApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }
}
