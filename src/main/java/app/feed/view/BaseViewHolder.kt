package app.feed.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base for holders that take an untyped view model and must release it through cleanUp when
 * recycled.
 */
abstract class BaseViewHolder(view: View): RecyclerView.ViewHolder(view) {
    abstract fun setViewModel(vm: Any)
    abstract fun cleanUp()
}
