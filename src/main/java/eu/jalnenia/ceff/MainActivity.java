/*
 * Hosts the Cordova app: init wires in CustomWebViewClient so link clicks reach the page's
 * openChild, onCreate loads the bundled index page and turns off long clicks, and send intents
 * delivered to the running activity call the page's Share function.
 */
package eu.jalnenia.ceff;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;

public class MainActivity extends DroidGap {
	@Override
    public void init()
    {
        CordovaWebView webView = new CordovaWebView(this);
        CustomWebViewClient webClient = new CustomWebViewClient(this);
        CordovaChromeClient chromeClient = new CordovaChromeClient(this);

        super.init(webView, webClient, chromeClient);

    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.loadUrl("file:///android_asset/www/index.html");

        //Disable long click
        appView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long click, so the view's default long-press
                // handling does not run.
                return true;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        Log.i("CEFF", "New intent on MainActivity: "+intent.getAction());
        // Only ACTION_SEND is handled; any other action is just logged.
        if(Intent.ACTION_SEND.equals(intent.getAction()))
        {
            String title = intent.getStringExtra(Intent.EXTRA_SUBJECT);
            String link = intent.getStringExtra(Intent.EXTRA_TEXT);
            // The shared subject and text go to the page's Share function; a missing extra is empty.
            loadUrl("javascript:(function(){ Share('"+escapeJs(title)+"','"+escapeJs(link)+"'); })();");
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String s)
    {
        if (s == null)
        {
            // Returning an empty string for null gives Share('', ...) for a missing subject rather
            // than the text null.
            return "";
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

}
