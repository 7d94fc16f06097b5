/*
 * Answers EndlessRecyclerListener's paging questions from the fragment's shared state and requests
 * the next page. loadMore marks the list as loading, advances currentPage, shows a loading row and
 * asks the view model for that page.
 */
package io.syvorix.safe360_2.ui.component.main.places.list.paged

import androidx.recyclerview.widget.LinearLayoutManager

class ScrollPagingListener(private val fragment: PlacesEGItemFragment,
                           layoutManager: LinearLayoutManager) : EndlessRecyclerListener(layoutManager) {

    override val isLastPage: Boolean
        get() = fragment.placesPage?.meta?.page!!.plus(1) == fragment.placesPage?.meta?.totalPages

    override val isLoading: Boolean
        get() = fragment.isLoadingList

    override fun loadMore() {
        fragment.isLoadingList = true
        fragment.currentPage++
        fragment.placesAdapter?.addLoading()
        fragment.viewModel.loadPage(fragment.currentPage)
    }
}
