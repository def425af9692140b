/*
 * Turns each lifecycle callback of the application it is registered on into a dispatcher task
 * carrying the callback's method name and the activity, so the lifecycle thread only queues work
 * while listeners run later.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityCallback implements Application.ActivityLifecycleCallbacks {

    final EventDispatcher dispatcher;

    ActivityCallback(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    private void report(String name, Activity activity) {
        // False routes the task to the dispatcher's single-thread executor, which runs tasks one
        // at a time in submission order, so listeners see the callbacks in the order the system
        // made them.
        dispatcher.runTask(new ActivityTask(this, name, activity), false);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        report("onActivityCreated", activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        report("onActivityStarted", activity);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        report("onActivityResumed", activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        report("onActivityPaused", activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        report("onActivityStopped", activity);
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        report("onActivitySaveInstanceState", activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        report("onActivityDestroyed", activity);
    }

}
