package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Process-wide static state: a lock object, an int and a char, with no behavior.
 */
final class CipherState {

    static final Object lock = new Object();
    static int index;
    static char value;

}
