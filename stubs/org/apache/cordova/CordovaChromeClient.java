// Stand-in for Cordova 2.x's CordovaChromeClient: a plain WebChromeClient.
package org.apache.cordova;

import android.webkit.WebChromeClient;

public class CordovaChromeClient extends WebChromeClient {
    /**
     * Ignores ctx, which Cordova's client keeps.
     */
    public CordovaChromeClient(DroidGap ctx) {
    }
}
