// Stand-in for Cordova 2.x's CordovaWebViewClient: WebViewClient's default lets the web view load each url itself.
package org.apache.cordova;

import android.webkit.WebViewClient;

public class CordovaWebViewClient extends WebViewClient {
    /**
     * Ignores ctx, which Cordova's client keeps.
     */
    public CordovaWebViewClient(DroidGap ctx) {
    }
}
