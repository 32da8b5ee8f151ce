/*
 * Shows a vertical list of categories in which each row holds its own nested vertical list of
 * series. Callers pass the categories to setCategories or empty them with clearStack, and both
 * redraw every row. Each bind builds a CategoryViewModel and a fresh SeriesAdapter2, filled from
 * SeriesRepo by that category's id. The shared context, lifecycle owner and click listener are
 * passed on to the nested adapter.
 */
package ie.dalmetix.base.view.adapter.podcasts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AllCategoryRowBinding
import app.home.viewmodel.CategoryViewModel
import app.resources.LayoutIds
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.series.SeriesRepo

class CategoriesAdapter(
    private val context: Context?,
    private val lifecycleOwner: LifecycleOwner?,
    private val listener: SeriesClickListener
) : ListAdapter<CategoryItem, CategoriesAdapter.CategoryViewHolder>(
    CategoryDiffCallback()
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Rows come from this field, not from the ListAdapter's submitted list, because getItemCount
     * and onBindViewHolder both read it.
     */
    private var categories: List<CategoryItem> = ArrayList()

    fun setCategories(categories: List<CategoryItem>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    fun clearStack() {
        categories = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same layout, so the second argument is not used.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): CategoryViewHolder {
        return CategoryViewHolder(
            DataBindingUtil.inflate(inflater, LayoutIds.row_all_category, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: CategoryViewHolder, pos: Int) {
        viewHolder.bind(categories[pos])
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    // region ITEM VIEW HOLDER
    inner class CategoryViewHolder(private val binding: AllCategoryRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(categoryItem: CategoryItem) {
            val viewModel = CategoryViewModel(categoryItem)
            viewModel.init()
            binding.setViewModel(viewModel)

            // A new nested adapter and layout manager are made on every bind, so a recycled row
            // replaces its previous series list instead of reusing it.
            val adapter = SeriesAdapter2(context, lifecycleOwner, listener)
            val mChannelLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            binding.rcyItems.layoutManager = mChannelLayoutManager
            binding.rcyItems.adapter = adapter
            adapter.setSeries(SeriesRepo.getPodcastCategory(categoryItem.id))

            // The owner is set before executePendingBindings, which then runs the pending binding
            // expressions at once.
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }
    // endregion ITEM VIEW HOLDER
}
