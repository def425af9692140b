package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;

abstract class Task extends DispatchTask {

    public abstract void execute() throws Exception;

    // Runs the task; what it throws is logged, so that it never reaches the app's own callback.
    @Override
    public final void perform() {
        try {
            execute();
        } catch (Exception e) {
            Log.e("Task", "task failed", e);
        }
    }

}
