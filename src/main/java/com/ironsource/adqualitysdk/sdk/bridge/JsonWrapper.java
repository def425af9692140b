package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class JsonWrapper {

    // The device info is added to the caller's own object.
    static JSONObject wrap(JSONObject json) {
        return json;
    }

}
