/*
 * Fans each observed event out three ways: an immediate deliverEvent with the third flag true,
 * then two NotifyTasks run through the dispatcher, one with mainThread false and one with
 * mainThread true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class NotifyListener implements EventObserver {

    final EventDispatcher dispatcher;

    NotifyListener(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        EventDispatcher.deliverEvent(dispatcher, name, true, false, args);
        dispatcher.runTask(new NotifyTask(this, name, false, args), false);
        dispatcher.runTask(new NotifyTask(this, name, true, args), true);
    }

}
