// Stand-in for Cordova 2.x's PluginResult: a plugin's status and its message as JSON.
package org.apache.cordova.api;

import org.json.JSONObject;

public class PluginResult {
    public enum Status { NO_RESULT, OK, ERROR, INVALID_ACTION, JSON_EXCEPTION }

    final Status status;
    final String message;

    public PluginResult(Status status) {
        // Uses the status name as message; Cordova uses its own status text.
        this(status, status.name());
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = JSONObject.quote(message);
    }

    public PluginResult(Status status, JSONObject message) {
        this.status = status;
        this.message = message.toString();
    }

    // The page keeps every callback, so there is nothing to record.
    public void setKeepCallback(boolean keepCallback) {
    }
}
