/*
 * Lists the series of one category inside a CategoriesAdapter row, and binds each row to a
 * ShowViewModel that also gets the shared click listener. setSeries swaps in the whole list and
 * redraws every row, and clearStack empties it the same way. Counting and binding read the series
 * field directly.
 */
package ie.dalmetix.base.view.adapter.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AllCategoryShowRowBinding
import app.home.viewmodel.ShowViewModel
import app.resources.LayoutIds
import app.series.SeriesItemDiffCallback
import ie.dalmetix.core.model.series.SeriesItem

class SeriesAdapter2(
    context: Context?,
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: SeriesClickListener?
) : ListAdapter<SeriesItem, SeriesAdapter2.SeriesViewHolder>(
    SeriesItemDiffCallback()
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * setSeries stores the caller's list object itself, so later changes to that list appear only
     * after another notify.
     */
    private var series: ArrayList<SeriesItem> = ArrayList()

    fun setSeries(series: ArrayList<SeriesItem>) {
        this.series = series
        notifyDataSetChanged()
    }

    fun clearStack() {
        series = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same layout, so the second argument is ignored.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): SeriesViewHolder {
        return SeriesViewHolder(
            DataBindingUtil.inflate(inflater, LayoutIds.row_all_category_show, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: SeriesViewHolder, pos: Int) {
        viewHolder.bind(series[pos])           // GETTING THE ITEM FOR THE INDEX
    }

    override fun getItemCount(): Int {
        return series.size
    }

    // region ITEM VIEW HOLDER
    inner class SeriesViewHolder(private val binding: AllCategoryShowRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A new ShowViewModel is built on every bind, and init runs before the view model is
         * handed to the binding. executePendingBindings then applies it straight away rather than
         * on the next frame.
         */
        fun bind(seriesItem: SeriesItem) {
            val viewModel = ShowViewModel(seriesItem, listener)
            viewModel.init()
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }
    // endregion ITEM VIEW HOLDER
}
