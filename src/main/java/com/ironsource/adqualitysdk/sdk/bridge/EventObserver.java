/*
 * Receives each event name and argument list that an EventCallback forwards.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

interface EventObserver {

    void onEvent(String name, List<Object> args);

}
