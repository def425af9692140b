/*
 * Dispatch task that, when performed, delivers its stored event through the listener's dispatcher,
 * with the third flag false and its own mainThread value as the fourth argument.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class NotifyTask extends DispatchTask {

    private NotifyListener listener;
    private String name;
    /**
     * Chosen by NotifyListener, which queues one task with this flag false and one with it true.
     */
    private boolean mainThread;
    private List args;

    NotifyTask(NotifyListener listener, String name, boolean mainThread, List args) {
        super();
        this.listener = listener;
        this.name = name;
        this.mainThread = mainThread;
        this.args = args;
    }

    @Override
    public final void perform() {
        EventDispatcher.deliverEvent(listener.dispatcher, name, false, mainThread, args);
    }

}
