/*
 * Lists a given set of articles under a search title. The articles travel through the fragment's
 * arguments: newInstance stores them as a serializable list, onAttach reads them back, and
 * onCreateView passes them to the ArticleFeed2 view model and to a vertically laid out
 * FeedAdapter. Closing asks the host activity to remove its top fragment instead of using the
 * navigator.
 */
package app.search.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player

import app.feed.ArticleFeed2 as ArticleFeed
import app.feed.ArticleFeedView
import app.databinding2.FragmentSearchArticlesBinding
import app.host.HostActivity
import app.log2.LogHelper
import app.resources.LayoutIds
import app.resources.StringResourceIds

import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.misc.TitleItem

class SearchArticlesFragment: ContentFragment(), ArticleFeedView {

    private lateinit var viewModel: ArticleFeed
    private lateinit var binding: FragmentSearchArticlesBinding
    private lateinit var articleItems: ArrayList<ArticleItem>
    private var adapter: FeedAdapter? = null

    companion object {
        fun newInstance(articleItemList: List<ArticleItem>): SearchArticlesFragment {
            val fragment = SearchArticlesFragment()
            val bundle = Bundle()
            // ArrayList(articleItemList) copies the items into a Serializable list type, which
            // putSerializable requires, and onAttach casts it back using the same key.
            bundle.putSerializable("intent_articles", ArrayList(articleItemList))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun bindData(vm: ArticleFeed) {
        binding.viewModel = vm
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With no arguments, articleItems is never set, so a fragment not built through
        // newInstance fails in onCreateView when the list is first read.
        arguments?.let { bundle ->
            articleItems = bundle.getSerializable("intent_articles") as ArrayList<ArticleItem>
        }
    }

    /**
     * The safe cast makes closing a no-op when the fragment is hosted by any activity other than
     * HostActivity.
     */
    override fun onClose() {
        LogHelper.debug(this, "onClose()")
        (activity as? HostActivity)?.removeFragmentOnTop()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_search_articles, container, false)
        viewModel = ViewModelProvider(this)[ArticleFeed::class.java]
        viewModel.view = this
        // init gets the same list that the adapter receives below, so the view model and the rows
        // describe the same articles.
        viewModel.init(articleItems)
        binding.lifecycleOwner = this
        val permissionRationale = PodcastDownloadRepo.permissionRational
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager2, permissionRationale, "Downloading")
        binding.recItems.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager
        // The items go to the adapter together with a title row built from the search articles
        // string.
        adapter?.addAndSubmitList(
            articleItems,
            TitleItem(getString(StringResourceIds.search_articles_title))
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only detaches the listener and adapter if onCreateView ran and inflated the binding;
        // otherwise the lateinit would throw.
        if (this::binding.isInitialized) {
            adapter?.listener = null
            binding.recItems.adapter = null
        }
    }
}
