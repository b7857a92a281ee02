// Stand-in for Cordova 2.x's CordovaWebView: the app's web view.
package org.apache.cordova;

import android.content.Context;
import android.webkit.WebView;

public class CordovaWebView extends WebView {
    public CordovaWebView(Context context) {
        // Skips the settings setup that Cordova's constructor does.
        super(context);
    }
}
