/*
 * Cordova plugin that builds a session ID: execute reads a version, timestamp and ticket and, for
 * getSessionID, passes them on, where a matching version gives an MD5 digest of the code,
 * timestamp and ticket, sent back as session_id through the callback.
 */
package net.solvodor;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Auth extends Plugin {

	/**
	 * The version argument must equal this for a session ID to be issued.
	 */
	private static int appVersion = 1;
	private static String appVersionCode = "YOUR_APP_VERSION_CODE";

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {

		PluginResult result = null;

		try {
			// All three arguments are read before the action is checked, so a short argument array
			// gives JSON_EXCEPTION even for an unknown action.
			int version = args.getInt(0);
			String timestamp = args.getString(1);
			String ticket = args.getString(2);

			if (action.equals("getSessionID")) {
				getSessionID(version, timestamp, ticket, callbackId);
				result = new PluginResult(PluginResult.Status.NO_RESULT);
				// getSessionID reports the outcome through success or error on the same callback,
				// so the callback is kept open.
				result.setKeepCallback(true);
			} else {
				result = new PluginResult(PluginResult.Status.INVALID_ACTION);
			}
		} catch (JSONException jsonEx) {
			jsonEx.printStackTrace();
			result = new PluginResult(PluginResult.Status.JSON_EXCEPTION);
		}

		return result;
	}

	public void getSessionID(int version, String timestamp, String ticket, String callbackId) {

		try {

			if (version == appVersion)
			{
				String input = appVersionCode + timestamp + ticket;
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(input.getBytes());
				// Signum 1 makes the 16 digest bytes a non-negative number, and %032x zero-pads
				// it, so a digest starting with byte 0x0f still prints as 32 hex digits beginning
				// "0f".
				BigInteger i = new BigInteger(1,md.digest());
				String session_id = String.format("%1$032x",i);

				JSONObject r = new JSONObject();
				r.put("session_id", session_id);

				PluginResult pr = new PluginResult(PluginResult.Status.OK, r);
				this.success(pr, callbackId);

			} else {
				Log.e("CordovaLog", "error: Bad App Version parameter");
				PluginResult pr = new PluginResult(PluginResult.Status.JSON_EXCEPTION, "Bad App Version parameter");
				this.error(pr, callbackId);
			}
		} catch (JSONException jsonEx) {

			Log.e("CordovaLog", "error: " + jsonEx.getMessage(), jsonEx);
			PluginResult pr = new PluginResult(PluginResult.Status.JSON_EXCEPTION, jsonEx.getMessage());
			this.error(pr, callbackId);

		} catch (NoSuchAlgorithmException e) {

			Log.e("CordovaLog", "error: " + e.getMessage(), e);
			PluginResult pr = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
			this.error(pr, callbackId);
		}

	}
}
