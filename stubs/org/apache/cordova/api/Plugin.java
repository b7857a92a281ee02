// Stand-in for Cordova 2.x's Plugin: a plugin that the page's script runs through PluginManager.
package org.apache.cordova.api;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Plugin {
    public DroidGap cordova;
    public CordovaWebView webView;

    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    public void success(PluginResult result, String callbackId) {
        send(result, callbackId, true);
    }

    public void error(PluginResult result, String callbackId) {
        send(result, callbackId, false);
    }

    // Hands the result to the page's pluginResult(callbackId, succeeded, message).
    void send(PluginResult result, String callbackId, boolean succeeded) {
        // Loads the result as a javascript: url; Cordova queues it through its bridge instead.
        webView.loadUrl("javascript:pluginResult(" + JSONObject.quote(callbackId) + "," + succeeded + "," + result.message + ");");
    }
}
