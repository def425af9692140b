package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

final class NotifyTask extends DispatchTask {

    private NotifyListener listener;
    private String name;
    private boolean flag;
    private List args;

    NotifyTask(NotifyListener listener, String name, boolean flag, List args) {
        super();
        this.listener = listener;
        this.name = name;
        this.flag = flag;
        this.args = args;
    }

    @Override
    public final void perform() {
        EventDispatcher.deliverEvent(listener.outer, name, false, flag, args);
    }

}
