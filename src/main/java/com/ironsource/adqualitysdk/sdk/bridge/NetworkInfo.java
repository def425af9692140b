/*
 * Static readers of Android system services that either return a short string or add keys to a
 * JSONObject the caller supplies. Methods without a Context parameter use ContextHolder's stored
 * application context, so that context has to be set first. Only addPermissions catches anything,
 * and only the package lookup's NameNotFoundException; every other exception, including
 * JSONException from put, reaches the caller.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// The network, SIM, locale, permission and battery parts of the device info.
final class NetworkInfo {

    static String getNetworkType() {
        ConnectivityManager connectivity = connectivity();
        // The checks run in a fixed order, so a network with both Wi-Fi and cellular transports
        // reports "wifi"; null capabilities give "none".
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        } else {
            return "other";
        }
    }

    static String getSimInfo(Context context) {
        return telephony(context).getSimOperatorName();
    }

    static void addNetworkData(Context context, JSONObject json) throws JSONException {
        TelephonyManager telephony = telephony(context);
        json.put("carrier", telephony.getNetworkOperatorName());
        // networkOperator is the numeric MCC plus MNC code of the registered network, while
        // carrier is its display name.
        json.put("networkOperator", telephony.getNetworkOperator());
    }

    static void addNetworkDataExtended(Context context, JSONObject json, boolean isArm) throws JSONException {
        json.put("roaming", telephony(context).isNetworkRoaming());
        // isArm is stored exactly as it was passed; nothing here inspects the device.
        json.put("isArm", isArm);
    }

    static void addSignal(JSONObject json) throws JSONException {
        SignalStrength signal = telephony(ContextHolder.getContext()).getSignalStrength();
        // getLevel is a coarse bar level from 0 to 4; the key is skipped when there is no reading.
        if (signal != null) {
            json.put("signalLevel", signal.getLevel());
        }
    }

    static void addConnection(JSONObject json) throws JSONException {
        ConnectivityManager connectivity = connectivity();
        // connected only means that some network is active, not that it reaches the internet.
        json.put("connected", connectivity.getActiveNetwork() != null);
        json.put("metered", connectivity.isActiveNetworkMetered());
    }

    static void addLocale(Context context, JSONObject json) throws JSONException {
        // Takes the first, primary entry of the locale list as a language tag such as "en-US".
        json.put("locale", context.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
    }

    // The permissions that the app asks for and holds.
    static void addPermissions(Context context, JSONObject json) throws JSONException {
        JSONArray granted = new JSONArray();
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null for an app that declares none, hence the empty
            // fallback; each declared permission is checked, so only granted ones go into the
            // array.
            for (String permission : requested != null ? requested : new String[0]) {
                if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    granted.put(permission);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always found.
        }
        // The key is always written, as an empty array when nothing is granted.
        json.put("permissions", granted);
    }

    static void addBatteryStatus(JSONObject json) throws JSONException {
        BatteryManager battery = ContextHolder.getContext().getSystemService(BatteryManager.class);
        // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a percentage.
        json.put("batteryLevel", battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        json.put("charging", battery.isCharging());
    }

    private static ConnectivityManager connectivity() {
        return ContextHolder.getContext().getSystemService(ConnectivityManager.class);
    }

    private static TelephonyManager telephony(Context context) {
        return context.getSystemService(TelephonyManager.class);
    }

}
