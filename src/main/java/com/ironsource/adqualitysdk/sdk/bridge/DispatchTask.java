/*
 * Unit of work that EventDispatcher.runTask hands to the main-thread handler or the background
 * executor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

abstract class DispatchTask {

    public abstract void perform();

}
