/*
 * Intercepts WebView navigation so a URL starting with "http" goes, escaped, to the page's
 * app.openChild function instead of loading in place, while other URLs get Cordova's default
 * handling.
 */
package eu.jalnenia.ceff;

import android.webkit.WebView;

import org.apache.cordova.CordovaWebViewClient;
import org.apache.cordova.DroidGap;

class CustomWebViewClient extends CordovaWebViewClient
{
    DroidGap context;
    public CustomWebViewClient(DroidGap ctx)
    {
        super(ctx);
        context = ctx;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {

        if (url.startsWith("http"))
        {
            context.loadUrl("javascript:(function(){ app.openChild('"+escapeJs(url)+"'); })();");
            // Returning true keeps the WebView on the current page.
            return true;
        }
        //Otherwise let Cordova handle it
        else
        {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String s)
    {
        if (s == null)
        {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again: "a'b" becomes "a\'b", not "a\\'b", which would end the literal.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }
}
