/*
 * Adapts an EventHandler into a ViewFilter: accept passes the owner's context, the owner and a
 * one-element list holding the view, and returns the handler's result as a boolean.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

import java.util.Collections;

final class ViewPredicate implements ViewFilter {

    private EventDispatcher owner;
    private EventHandler handler;

    ViewPredicate(EventDispatcher owner, EventHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final boolean accept(View view) {
        return handler.handle(EventDispatcher.contextOf(owner), owner, Collections.singletonList(view)).asBoolean();
    }

}
