// Stand-in for Cordova 2.x's DroidGap: an Activity that shows the app's web view.
package org.apache.cordova;

import android.app.Activity;

import org.apache.cordova.api.PluginManager;

public class DroidGap extends Activity {
    protected CordovaWebView appView;

    public Activity getActivity() {
        return this;
    }

    public void init() {
        init(new CordovaWebView(this), new CordovaWebViewClient(this), new CordovaChromeClient(this));
    }

    public void init(CordovaWebView webView, CordovaWebViewClient webClient, CordovaChromeClient chromeClient) {
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new PluginManager(this, webView), "PluginManager");
        appView = webView;
        setContentView(webView);
    }

    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }
        // Loads at once; Cordova's loadUrl also shows its splash screen and starts a load timeout.
        appView.loadUrl(url);
    }
}
