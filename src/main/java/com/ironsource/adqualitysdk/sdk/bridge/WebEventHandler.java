/*
 * Declares eight incoming entry points that take the view and activity as plain Object, paired one
 * for one with eight report methods that take them as WebView and Activity; each WithData variant
 * adds one extra argument. EventDispatcher.newWebEventHandler returns an implementation bound to a
 * synchronous flag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

// Receives a web view's events; the on... methods take them from the caller, the report... methods deliver them.
public abstract class WebEventHandler {

    public abstract void onFirstEvent(JSONObject data, Object view, Object activity);

    public abstract void onFirstEventWithData(JSONObject data, Object view, Object extra, Object activity);

    public abstract void onSecondEvent(JSONObject data, Object view, Object activity);

    public abstract void onSecondEventWithData(JSONObject data, Object view, Object extra, Object activity);

    public abstract void onThirdEvent(JSONObject data, Object view, Object activity);

    public abstract void onThirdEventWithData(JSONObject data, Object view, Object extra, Object activity);

    public abstract void onFourthEvent(JSONObject data, Object view, Object activity);

    /**
     * The fourth and fifth events have no WithData variant, on either side.
     */
    public abstract void onFifthEvent(JSONObject data, Object view, Object activity);

    /**
     * Same data as onFirstEvent, but with the view and activity already typed as WebView and
     * Activity.
     */
    public abstract void reportFirstEvent(JSONObject data, WebView view, Activity activity);

    public abstract void reportFirstEventWithData(JSONObject data, WebView view, Object extra, Activity activity);

    public abstract void reportSecondEvent(JSONObject data, WebView view, Activity activity);

    public abstract void reportSecondEventWithData(JSONObject data, WebView view, Object extra, Activity activity);

    public abstract void reportThirdEvent(JSONObject data, WebView view, Activity activity);

    public abstract void reportThirdEventWithData(JSONObject data, WebView view, Object extra, Activity activity);

    public abstract void reportFourthEvent(JSONObject data, WebView view, Activity activity);

    public abstract void reportFifthEvent(JSONObject data, WebView view, Activity activity);

}
