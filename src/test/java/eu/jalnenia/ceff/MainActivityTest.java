package eu.jalnenia.ceff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final WebView webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    private final ShadowWebView shadow = shadowOf(webView);

    private String share(String subject) {
        controller.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, "a\\b"));
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void startShowsThePageInTheCustomWebView() {
        assertTrue(shadow.getWebViewClient() instanceof CustomWebViewClient);
        assertEquals("file:///android_asset/www/index.html", shadow.getLastLoadedUrl());
        assertTrue(shadow.getOnLongClickListener().onLongClick(webView));
    }

    @Test
    public void sharedTextReachesShareEscapedWithAMissingSubjectEmpty() {
        assertEquals("javascript:(function(){ Share('It\\'s','a\\\\b'); })();", share("It's"));
        assertEquals("javascript:(function(){ Share('','a\\\\b'); })();", share(null));
    }

    @Test
    public void webLinksGoToOpenChildAndOtherLinksLoadInPlace() {
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://x/?a='b"));
        assertEquals("javascript:(function(){ app.openChild('https://x/?a=\\'b'); })();", shadow.getLastLoadedUrl());
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www/other.html"));
    }
}
