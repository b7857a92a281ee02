// Stand-in for Cordova 2.x's PluginManager: runs for the page's script the plugins that res/xml/config.xml names.
package org.apache.cordova.api;

import android.content.res.XmlResourceParser;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;
import org.json.JSONArray;

public class PluginManager {
    private final DroidGap ctx;
    private final CordovaWebView webView;
    private final Map<String, Plugin> plugins = new HashMap<>();

    public PluginManager(DroidGap ctx, CordovaWebView webView) {
        this.ctx = ctx;
        this.webView = webView;
    }

    @JavascriptInterface
    public void exec(String service, String action, String callbackId, String args) throws Exception {
        Plugin plugin = plugins.get(service);
        if (plugin == null) {
            // Plugin classes are looked up in config.xml for each new service; Cordova parses that
            // file once at startup.
            plugin = (Plugin) Class.forName(className(service)).getDeclaredConstructor().newInstance();
            plugin.cordova = ctx;
            plugin.webView = webView;
            plugins.put(service, plugin);
        }
        PluginResult result = plugin.execute(action, new JSONArray(args), callbackId);
        if (result.status != PluginResult.Status.NO_RESULT) {
            plugin.send(result, callbackId, result.status == PluginResult.Status.OK);
        }
    }

    private String className(String service) throws Exception {
        XmlResourceParser xml = ctx.getResources().getXml(ctx.getResources().getIdentifier("config", "xml", ctx.getPackageName()));
        while (xml.next() != XmlResourceParser.END_DOCUMENT) {
            if ("plugin".equals(xml.getName()) && service.equals(xml.getAttributeValue(null, "name"))) {
                return xml.getAttributeValue(null, "value");
            }
        }
        // An unknown service throws here, where Cordova answers with a CLASS_NOT_FOUND_EXCEPTION
        // result.
        throw new ClassNotFoundException(service);
    }
}
