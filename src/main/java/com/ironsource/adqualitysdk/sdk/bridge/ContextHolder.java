package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

// Keeps the application context for the device-info calls that take none.
final class ContextHolder {

    private static Context context;

    ContextHolder(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }

}
