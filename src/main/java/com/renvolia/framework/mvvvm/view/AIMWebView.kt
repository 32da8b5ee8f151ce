package com.renvolia.framework.mvvvm.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The framework's WebView; pages are loaded into it through the loadUrl and loadHtml bindings.
 */
class AIMWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)
