package io.syvorix.safe360_2.ui.component.main.places.list.paged

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging scroll listener: when a downward scroll brings the last item into view, and no page is
 * loading and the last page has not been reached, it asks for more.
 */
abstract class EndlessRecyclerListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    abstract val isLastPage: Boolean

    abstract val isLoading: Boolean

    abstract fun loadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0 || isLoading || isLastPage) {
            return
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        if (lastVisible >= layoutManager.itemCount - 1) {
            loadMore()
        }
    }
}
