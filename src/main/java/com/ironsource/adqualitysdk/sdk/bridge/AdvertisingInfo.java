/*
 * Reads the advertising ID and the limit-ad-tracking flag from Google Play services; both public
 * methods go through getInfo, so a failure shows up as an absent value rather than an exception.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONException;
import org.json.JSONObject;

final class AdvertisingInfo {

    static String getAdvertisingId() {
        // Uses the context kept by ContextHolder rather than taking one as a parameter.
        AdvertisingIdClient.Info info = getInfo(ContextHolder.getContext());
        return info != null ? info.getId() : null;
    }

    static void addAdvertisingInfo(Context context, JSONObject json) throws JSONException {
        AdvertisingIdClient.Info info = getInfo(context);
        if (info != null) {
            // The key is left out, not given a default, when no info is available.
            json.put("limitAdTracking", info.isLimitAdTrackingEnabled());
        }
    }

    // Null where Google Play services can't answer, or when called on the main thread.
    private static AdvertisingIdClient.Info getInfo(Context context) {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            return null;
        }
    }

}
