/*
 * Wraps ApiRepository in a Paging 3 source for one comment url. getComments builds a Pager whose
 * source appends a page number to the url and returns that page's items.
 */
package ir.talletix.ui.radio.comment

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import ir.talletix.network.model.CommentDetailModel
import ir.talletix.network.repository.ApiRepository
import kotlinx.coroutines.flow.Flow

/** The comment screen's repository: a comment list url read page by page (query `pn`), and the send call. */
class CommentRepository(val api: ApiRepository) {

    /**
     * Each call builds a new Pager, and its pages hold 10 items.
     */
    fun getComments(url: String): Flow<PagingData<CommentDetailModel>> =
        Pager(PagingConfig(pageSize = 10)) { CommentPagingSource(url) }.flow

    private inner class CommentPagingSource(private val url: String) : PagingSource<Int, CommentDetailModel>() {
        /**
         * Returning null means a refresh starts again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, CommentDetailModel>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CommentDetailModel> {
            // Paging's first load has no key, so it starts at page 1.
            val page = params.key ?: 1
            return try {
                // The page parameter follows "&" when the url already has a query, otherwise "?".
                // For example, "c?id=5" on page 2 becomes "c?id=5&pn=2".
                val items = api.api.getComments(url + (if ("?" in url) "&" else "?") + "pn=" + page).items
                // Page 1 has no previous key. An empty page has no next key, so paging stops at
                // the first empty response.
                LoadResult.Page(items, if (page == 1) null else page - 1, if (items.isEmpty()) null else page + 1)
            } catch (e: Exception) {
                // Any exception becomes a load error, which Paging reports to the UI and can
                // retry.
                LoadResult.Error(e)
            }
        }
    }
}
