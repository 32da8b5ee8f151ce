/*
 * Binds values to Android views: it links phrases in a text view, sets sizes and colours, loads
 * remote images through Glide, crossfades a background to a hex colour, and prepares a WebView
 * before loading HTML or a URL. None of these helpers keeps state. The image loaders do nothing
 * for a null URL, so the view keeps its current image.
 */
package app.ui4

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.renvolia.framework.mvvvm.view.AIMLinkTextView
import com.renvolia.framework.mvvvm.view.AIMSeekBar

import app.resources.DrawableIds

import drawables.colorDrawable

fun AIMLinkTextView.setLinks(urls: List<String>?, texts: List<String>?, fullText: String?) {
    // Spans are only added when both lists are non-empty and the same length and fullText is
    // present, because each span looks up its URL by the matching index in both lists.
    if (urls.isNullOrEmpty() || texts.isNullOrEmpty() ||
        urls.size != texts.size || fullText == null
    ) return
    val wordToSpan: Spannable = SpannableString(fullText)
    for (clickedText in texts) {
        // Only the first occurrence of each phrase is linked, and a phrase that is not found gets
        // no span. For "Read our Terms" and "Terms", i is 9 and the span covers 9 to 14.
        val i = fullText.indexOf(clickedText)
        if (i >= 0)
            wordToSpan.setSpan(
                LinkClickableSpan(urls, texts, clickedText), i, i + clickedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }
    // LinkMovementMethod routes taps to the ClickableSpan objects. Without it the spans are drawn
    // but never clicked.
    movementMethod = LinkMovementMethod.getInstance()
    setText(wordToSpan)
}

fun setLayoutHeight(view: View, height: Float) {
    val layoutParams = view.layoutParams
    // toInt truncates, so 48.9f gives 48 pixels. Reassigning layoutParams makes the view lay
    // itself out again.
    layoutParams.height = height.toInt()
    view.layoutParams = layoutParams
}

fun View.setBackgroundColor(color: Int) {
    // In Kotlin a member wins over an extension, so this calls View's own method and does not
    // recurse.
    setBackgroundColor(color)
}

fun ImageView.setImage(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .placeholder(DrawableIds.gl_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

fun ImageView.setRoundedImage(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .placeholder(DrawableIds.gl_placeholder)
            .apply(RequestOptions().transforms(RoundedCorners(24)))
            .into(this)
    }
}

fun ImageView.setMoodImageUrl(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    }
}

fun ImageView.setCategoryImageUrl(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    }
}

fun ImageView.setStationImage(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    }
}

fun ImageView.setPublisherImageUrl(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions.circleCropTransform())
            .into(this)
    }
}

fun ImageView.setImageTint(color: Int) {
    setColorFilter(color)
}

fun ImageView.setImageUrl(url: String?) {
    if (url != null) {
        Glide.with(context)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .placeholder(DrawableIds.gl_placeholder)
            .into(this)
    }
}

fun AIMSeekBar.setEnabled(enabled: Boolean) {
    isEnabled = enabled
}

fun AIMSeekBar.setProgressTint(color: Int) {
    progressTintList = ColorStateList.valueOf(color)
}

fun AIMSeekBar.setThumbTint(color: Int) {
    colorDrawable(color, thumb)
}

fun bindHexColorToBackground(v: View?, hexColor: String?) {
    if (v == null) return
    // A missing colour falls back to 232427, and a leading # is added when absent, so "ff0000"
    // becomes "#ff0000". A string that Color.parseColor cannot read makes it throw.
    var hColor = hexColor ?: "232427"
    hColor = if (!hColor.startsWith("#")) "#$hColor" else hColor
    val backgrounds = arrayOfNulls<Drawable>(2)
    // Starting from the current background, or from transparent when there is none, lets the
    // colour fade in over 250 ms from what is already on screen.
    val currentDrawable = if (v.background != null) v.background else ColorDrawable(Color.TRANSPARENT)
    backgrounds[0] = currentDrawable
    val newDrawable: Drawable = ColorDrawable(Color.parseColor(hColor))
    backgrounds[1] = newDrawable
    val crossfader = TransitionDrawable(backgrounds)
    v.background = crossfader
    crossfader.startTransition(250)
}

fun loadHtml(view: WebView, html: String?, htmlBaseUrl: String, client: WebChromeClient) {
    view.settings?.javaScriptEnabled = true
    view.settings?.domStorageEnabled = true
    view.webChromeClient = client
    // Returning true for ACTION_MOVE consumes drag events before the WebView handles them, so
    // dragging does not scroll the page. Taps still pass through.
    view.setOnTouchListener(View.OnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE })
    // A null html hides the WebView instead of loading anything.
    if (html != null) {
        view.loadDataWithBaseURL(
            htmlBaseUrl,
            html, "text/html; charset=UTF-8;",
            "UTF-8",
            null
        )
    } else view.visibility = View.GONE
}

fun loadUrl(view: WebView, url: String, client: WebChromeClient) {
    view.settings?.javaScriptEnabled = true
    view.settings?.domStorageEnabled = true
    view.webChromeClient = client
    view.setOnTouchListener(View.OnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE })
    view.loadUrl(url)
}
