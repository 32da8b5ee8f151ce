/*
 * Holds an empty padding row inflated from row_padding; it has no binding or data, and the
 * adapters in this package use it for null list entries.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds

class PaddingViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    // The ViewHolder factory.
    companion object {
        fun from(parent: ViewGroup): PaddingViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing parent without attaching lets the row get the right layout params, while
            // RecyclerView adds the view itself.
            return PaddingViewHolder(layoutInflater.inflate(LayoutIds.row_padding, parent, false))
        }
    }
}
