/*
 * Forwards search-field text to SearchRepo and resets the result list to its top when a query is
 * submitted or the text is emptied.
 */
package app.search.ui

import androidx.appcompat.widget.SearchView

import ie.dalmetix.core.model.search.SearchRepo

class SearchQueryListener(private val fragment: SearchFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        SearchRepo.executeSearch(query)
        fragment.binding.recItems.scrollToPosition(0)
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text gives a null length, so only an empty string clears the search.
        if (newText?.length == 0) {
            SearchRepo.clearSearch()
            fragment.binding.recItems.scrollToPosition(0)
        }
        return false
    }
}
