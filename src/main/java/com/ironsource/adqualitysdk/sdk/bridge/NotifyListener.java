package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class NotifyListener implements EventObserver {

    final EventDispatcher outer;

    NotifyListener(EventDispatcher outer) {
        this.outer = outer;
    }

    @Override
    public final void onEvent(String name, List<Object> args) {
        EventDispatcher.deliverEvent(outer, name, true, false, args);
        outer.runTask(new NotifyTask(this, name, false, args), false);
        outer.runTask(new NotifyTask(this, name, true, args), true);
    }

}
