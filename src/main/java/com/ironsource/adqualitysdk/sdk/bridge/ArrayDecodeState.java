/*
 * Process-wide static state: a lock object and two ints, with no behavior.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class ArrayDecodeState {

    static final Object lock = new Object();
    static int length;
    static int index;

}
