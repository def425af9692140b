package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.SystemClock;

final class UptimeProvider {

    // Milliseconds since the device booted, deep sleep included.
    static long getUptime(Context context) {
        return SystemClock.elapsedRealtime();
    }

}
