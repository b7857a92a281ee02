/*
 * Reports device details to the page: on action start it builds a script that sets
 * window.plugins.Capabilities.model, sets camera to true only when the device has a camera, calls
 * load last, and runs it in the WebView.
 */
package net.solvodor;

import android.content.pm.PackageManager;
import android.os.Build;

import org.apache.cordova.api.Plugin;
import org.apache.cordova.api.PluginResult;
import org.json.JSONArray;

public class Capabilities extends Plugin {

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		if (action.equals("start"))
			this.start();

		// NO_RESULT is returned for every action, including unknown ones.
		return new PluginResult(PluginResult.Status.NO_RESULT);
	}

	public void start() {
		System.out.println("[Capabilities] started");
		PackageManager pm = cordova.getActivity().getApplicationContext().getPackageManager();

		String fnc = "";
		fnc+="window.plugins.Capabilities.model = '"+Build.MODEL+"';";
		if(pm.hasSystemFeature(PackageManager.FEATURE_CAMERA))
			fnc+="window.plugins.Capabilities.camera = true;";
		fnc+="window.plugins.Capabilities.load();";

		webView.loadUrl("javascript:(function(){"+fnc+"})();");


	}
}
