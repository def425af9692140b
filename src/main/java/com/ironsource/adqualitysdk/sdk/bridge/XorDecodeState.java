/*
 * Process-wide static state: a lock object and two ints, with no behavior.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class XorDecodeState {

    static final Object lock = new Object();
    static int key;
    static int index;

}
