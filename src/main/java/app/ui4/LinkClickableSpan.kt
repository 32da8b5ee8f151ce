/*
 * Underlines a linked phrase and, on tap, opens the URL at the phrase's index in texts. With texts
 * ["Terms","Privacy"] and urls [u1,u2], tapping "Privacy" opens u2. Duplicate phrases all resolve
 * to the first match.
 */
package app.ui4

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import app.log2.LogHelper

class LinkClickableSpan(val urls: List<String>, val texts: List<String>, val clickedText: String) :
    ClickableSpan() {
    override fun onClick(textView: View) {
        try {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    urls[texts.indexOf(
                        clickedText
                    )]
                )
            )
            textView.context.startActivity(browserIntent)
        } catch (e: Exception) {
            // A phrase missing from texts gives index -1, and that failure, like a missing handler
            // for the intent, is only logged.
            LogHelper.w(this, e)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }
}
