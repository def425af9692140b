package com.ironsource.adqualitysdk.sdk.bridge;

// What the dispatcher hands each handler and listener.
public final class HandlerContext {
}
