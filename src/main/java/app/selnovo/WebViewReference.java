/*
 * Holds a WebView weakly, so this reference alone does not keep it from garbage collection.
 */
package app.selnovo;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * weak reference to a WebView object
 */
public class WebViewReference extends WeakReference {
    public WebViewReference(WebView webView) {
        super(webView);
    }

    /**
     * This constructor accepts any Object, so get() is not guaranteed to return a WebView.
     */
    public WebViewReference(Object referent) {
        super(referent);
    }
}
