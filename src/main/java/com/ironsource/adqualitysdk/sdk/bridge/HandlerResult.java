/*
 * Boolean answer of an EventHandler; in the filter tests, true means the item is accepted.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class HandlerResult {

    private boolean value;

    public HandlerResult(boolean value) {
        this.value = value;
    }

    public final boolean asBoolean() {
        return value;
    }

}
