/*
 * Lets outside code report a named event: report wraps it in a task, and the static forwardEvent
 * lets that task reach the private notifyObserver and so the observer fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public final class EventCallback {

    private EventObserver observer;

    EventCallback(EventObserver observer) {
        this.observer = observer;
    }

    // Reports an event on the calling thread.
    public final void report(String name, List<Object> args) {
        new ChildTask(this, name, args).perform();
    }

    private void notifyObserver(String name, List<Object> args) {
        observer.onEvent(name, args);
    }

    static void forwardEvent(EventCallback callback, String name, List args) {
        callback.notifyObserver(name, args);
    }

}
