/*
 * Drives MainActivity under Robolectric and reads each outcome as the last url its web view
 * loaded, since scripts and plugin results both reach the page as javascript: urls. JUnit makes a
 * new instance, and so a fresh resumed activity, for every test. Tests act through a share intent,
 * the web view client, or the PluginManager object the page script calls, always with callback
 * id1.
 */
package eu.jalnenia.ceff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.apache.cordova.api.PluginManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * The cast and index assume the web view is the content view's first child; otherwise every
     * test fails while building its instance.
     */
    private final WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    private final ShadowWebView shadow = shadowOf(webView);

    private String share(String subject) {
        // The text is a, one backslash, b, which must reach the page with the backslash doubled.
        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, "a\\b"));
        return shadow.getLastLoadedUrl();
    }

    /**
     * A call that loads nothing, as a NO_RESULT status does, makes this return the previous url.
     */
    private String exec(String service, String action, String args) throws Exception {
        ((PluginManager) shadow.getJavascriptInterface("PluginManager")).exec(service, action, "id1", args);
        return shadow.getLastLoadedUrl();
    }

    private static String result(boolean succeeded, String message) {
        // The message is already JSON, so a string message must carry its own quotes.
        return "javascript:pluginResult(\"id1\"," + succeeded + "," + message + ");";
    }

    @Test
    public void startShowsThePageInTheCustomWebView() {
        assertTrue(shadow.getWebViewClient() instanceof CustomWebViewClient);
        assertEquals("file:///android_asset/www/index.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getOnLongClickListener().onLongClick(webView));
    }

    @Test
    public void sharedTextReachesShareEscapedWithAMissingSubjectEmpty() {
        // The apostrophe gets a backslash, and a null subject becomes an empty string.
        assertEquals("javascript:(function(){ Share('It\\'s','a\\\\b'); })();", share("It's"));
        assertEquals("javascript:(function(){ Share('','a\\\\b'); })();", share(null));
    }

    @Test
    public void webLinksGoToOpenChildAndOtherLinksLoadInPlace() {
        // True means the client took the https link itself, escaping its quote for openChild.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://x/?a='b"));
        assertEquals("javascript:(function(){ app.openChild('https://x/?a=\\'b'); })();", shadow.getLastLoadedUrl());
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www/other.html"));
    }

    @Test
    public void getSessionIdDeliversTheMd5OfEveryByte() throws Exception {
        assertEquals(result(true, "{\"session_id\":\"b43adca86642e28f1d5eee68d1f92634\"}"), exec("Auth", "getSessionID", "[1,\"17\",\"abc\u00e9\"]"));
    }

    @Test
    public void authAnswersErrors() throws Exception {
        // Version 2 is refused with a message, an unknown action yields its status name, and a
        // missing third argument fails JSON parsing.
        assertEquals(result(false, "\"Bad App Version parameter\""), exec("Auth", "getSessionID", "[2,\"17\",\"ticket\"]"));
        assertEquals(result(false, "\"INVALID_ACTION\""), exec("Auth", "other", "[1,\"17\",\"ticket\"]"));
        assertEquals(result(false, "\"JSON_EXCEPTION\""), exec("Auth", "getSessionID", "[1,\"17\"]"));
    }

    @Test
    public void capabilitiesStartSetsModelAndCameraOnlyWhenPresent() throws Exception {
        String model = "javascript:(function(){window.plugins.Capabilities.model = '" + Build.MODEL + "';";
        String load = "window.plugins.Capabilities.load();})();";
        // PluginManager's map keeps one plugin for both calls, so the feature is read on each
        // start, not once.
        shadowOf(webView.getContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        assertEquals(model + load, exec("Capabilities", "start", "[]"));
        shadowOf(webView.getContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertEquals(model + "window.plugins.Capabilities.camera = true;" + load, exec("Capabilities", "start", "[]"));
    }
}
