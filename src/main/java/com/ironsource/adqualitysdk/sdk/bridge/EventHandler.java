/*
 * Callback given the dispatcher's context, the dispatcher itself and the arguments, answering with
 * a HandlerResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

public interface EventHandler {

    HandlerResult handle(HandlerContext context, EventDispatcher dispatcher, List<Object> args);

}
