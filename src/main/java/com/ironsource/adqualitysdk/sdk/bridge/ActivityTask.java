package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

import java.util.Collections;

final class ActivityTask extends Task {

    private Activity activity;
    private String text;
    private ActivityCallback owner;

    ActivityTask(ActivityCallback owner, String text, Activity activity) {
        super();
        this.owner = owner;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public final void execute() throws Exception {
        EventDispatcher.deliverEvent(owner.dispatcher, text, false, false, Collections.singletonList(activity));
    }

}
