/*
 * Hands a web view to the base ad session state publisher, wrapped in a reference, turning
 * JavaScript on for it first.
 */
package adsession;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import app.selnovo.WebViewReference;

import com.iab.omid.library.adswizz.publisher.AdSessionStatePublisher;

public class WebAdSession extends AdSessionStatePublisher {
    @SuppressLint({"SetJavaScriptEnabled"})
    public WebAdSession(String partnerName, WebView webView) {
        super(partnerName);
        // A null webView skips this step and is still wrapped; JavaScript is only ever switched on
        // here, never off.
        if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        this.b_4 = new WebViewReference((Object) webView);
    }
}
