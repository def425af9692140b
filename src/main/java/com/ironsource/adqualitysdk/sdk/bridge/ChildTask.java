/*
 * Queued task that, when executed, forwards its stored event name and argument list to its
 * EventCallback owner through EventCallback.forwardEvent.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class ChildTask extends Task {

    private List args;
    private String name;
    private EventCallback owner;

    ChildTask(EventCallback owner, String name, List args) {
        super();
        this.owner = owner;
        this.name = name;
        this.args = args;
    }

    @Override
    public final void execute() {
        EventCallback.forwardEvent(owner, name, args);
    }

}
