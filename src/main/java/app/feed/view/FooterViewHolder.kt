/*
 * Holds a fixed footer row at the end of the feed. The factory inflates the footer layout against
 * the parent without attaching it, and the holder binds no data.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds

class FooterViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        fun from(parent: ViewGroup): FooterViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(LayoutIds.row_footer, parent, false)
            return FooterViewHolder(view)
        }
    }
}
