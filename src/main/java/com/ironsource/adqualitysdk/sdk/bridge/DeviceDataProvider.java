/*
 * Public contract for supplying a device identifier, plus screen and locale details as JSON.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

public interface DeviceDataProvider {

    String getDeviceId();

    JSONObject getScreenInfo();

    JSONObject getLocaleInfo();

}
