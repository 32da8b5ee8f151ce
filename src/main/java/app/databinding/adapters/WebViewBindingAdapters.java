/*
 * Connects a web view in a layout to a WebUrlState callback. When data binding supplies the URL
 * and callback, initWithUrl installs a client that forwards page start, page finish, main-frame
 * errors and link handling to the callback. It then hands the callback a WebViewController over
 * the same view, so the callback can enable scripting, navigate, reload or detach. The URL is
 * loaded last, and only when it differs from the page the view already shows.
 */
package app.databinding.adapters;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.BindingAdapter;

import com.renvolia.framework.mvvvm.view.AIMWebView;

import app.ui.callbacks.WebUrlState;
import app.ui.callbacks.WebViewController;

/**
 * Binding adapter of the web page layout: it hands the web view's controls to the page's callback,
 * reports the page events to it and loads the URL.
 */
public final class WebViewBindingAdapters {

    private WebViewBindingAdapters() {}

    /**
     * As a two-attribute adapter with the default requireAll, data binding uses it only where a
     * layout sets both webUrl and webCallback, and it runs again when either value changes.
     */
    @BindingAdapter({"webUrl", "webCallback"})
    public static void initWithUrl(final AIMWebView webView, final String url, final WebUrlState callback) {
        // A null callback leaves whatever client the view already has; each non-null call installs
        // a fresh client and calls onAttached again with a new Controls.
        if (callback != null) {
            webView.setWebViewClient(new CallbackClient(callback));
            callback.onAttached(new Controls(webView));
        }
        // Comparing with getUrl keeps a rebind with the same URL from reloading the page; a null
        // URL loads nothing.
        if (url != null && !url.equals(webView.getUrl())) {
            webView.loadUrl(url);
        }
    }

    private static final class CallbackClient extends WebViewClient {
        private final WebUrlState callback;

        CallbackClient(final WebUrlState callback) {
            this.callback = callback;
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            callback.onLoading();
            callback.onPageStarted(url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            callback.onLoaded();
            callback.onPageFinished(url);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            // Errors for images, scripts and other subresources are dropped, so only a failed page
            // load reaches onLoadError.
            if (request.isForMainFrame()) {
                callback.onLoadError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
            // Returning true cancels the navigation in the web view; false lets it load.
            return callback.shouldOverrideUrlLoading(request.getUrl().toString());
        }
    }

    private static final class Controls implements WebViewController {
        private final WebView webView;

        Controls(final WebView webView) {
            this.webView = webView;
        }

        @SuppressLint("SetJavaScriptEnabled")
        @Override
        public void init() {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
        }

        @Override
        public void clearDown() {
            webView.stopLoading();
            // Swapping in a plain client stops any further page events from reaching the callback.
            webView.setWebViewClient(new WebViewClient());
        }

        @Override
        public void loadUrl(final String url) {
            webView.loadUrl(url);
        }

        @Override
        public void goBack() {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        }

        @Override
        public void goForward() {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        }

        @Override
        public void reload() {
            webView.reload();
        }
    }
}
