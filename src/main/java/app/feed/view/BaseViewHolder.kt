package app.feed.view

import android.view.View

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import app.base3.ViewBinder

/**
 * Base for holders that take a view model of type T, are the view it binds to, and must release
 * it through cleanUp when recycled.
 */
abstract class BaseViewHolder<T : ViewModel>(view: View): RecyclerView.ViewHolder(view), ViewBinder<T> {
    abstract fun setViewModel(vm: T)
    abstract fun cleanUp()
}
