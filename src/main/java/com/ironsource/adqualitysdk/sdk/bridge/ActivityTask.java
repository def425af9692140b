/*
 * Queued task that, when executed, hands a named event to the owner's dispatcher, with both
 * boolean flags false and the stored Activity as the only argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityTask extends Task {

    private Activity activity;
    private String name;
    private ActivityCallback owner;

    ActivityTask(ActivityCallback owner, String name, Activity activity) {
        super();
        this.owner = owner;
        this.name = name;
        this.activity = activity;
    }

    @Override
    public final void execute() throws Exception {
        EventDispatcher.deliverEvent(owner.dispatcher, name, false, false, Collections.singletonList(activity));
    }

}
