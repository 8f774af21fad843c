/*
 * Supplies page and tag lists as flows of PagingData. All pages and all tags are fetched from the
 * repository's API ten at a time through pager, and pages come in the sort order read from the
 * saved settings. Section tags are taken straight from those settings. loadTagPages fetches one
 * tag's pages in a single call and passes them to a callback. sectionPagesPaging stays null until
 * something assigns it, as PagesLoader does with fixedPages.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.base.safeApiCall
import app.lmalearnmalaylanguage.android.MainApplication
import app.lmalearnmalaylanguage.android.network.APIData
import app.lmalearnmalaylanguage.android.network.Resource
import app.lmalearnmalaylanguage.android.network.response.GetAllPagesResponseList
import app.lmalearnmalaylanguage.android.repository.SplashRepository
import com.appmysite.baselibrary.lists.AMSPageListValue
import com.appmysite.baselibrary.lists.AMSTagListValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import ui.SortingSwitchMap

class PagingViewModel(private val repository: SplashRepository) : ViewModel() {

    private val pageSize = 10
    /**
     * This is read once, when the view model is built, so settings saved later reach only view
     * models built afterwards.
     */
    private val settings = APIData.getInstance().getSettingsData(MainApplication.appContext)

    /** The server's name for the order the settings give. */
    private val order = when (SortingSwitchMap.SORTING_CASES[(settings?.pages_sorting ?: APIData.SORTING.ASC).ordinal]) {
        2 -> "desc"
        3 -> "featured"
        else -> "asc"
    }

    @JvmField
    var pagesPaging: Flow<PagingData<AMSPageListValue>>? = pager { page, perPage ->
        repository.api.getPages(page, perPage, order).map { AMSPageListValue(it.id, it.title) }
    }

    @JvmField
    var sectionPagesPaging: Flow<PagingData<AMSPageListValue>>? = null

    @JvmField
    val tagsPaging: Flow<PagingData<AMSTagListValue>> = pager { page, perPage -> repository.api.getTags(page, perPage) }

    @JvmField
    val homeSectionTagsPaging: Flow<PagingData<AMSTagListValue>>? =
        settings?.home_section_tags?.let { flowOf(PagingData.from(it)) }

    fun fixedPages(pages: GetAllPagesResponseList) =
        flowOf(PagingData.from(pages.map { AMSPageListValue(it.id, it.title) }))

    fun loadTagPages(tag: AMSTagListValue, onLoaded: (GetAllPagesResponseList) -> Unit) = viewModelScope.launch {
        // Up to 100 of the tag's pages arrive in one request; any result other than Success calls
        // nothing.
        val result = safeApiCall { repository.api.getPages(1, 100, order, tag.id) }
        if (result is Resource.Success) onLoaded(result.value)
    }

    private fun <T : Any> pager(load: suspend (page: Int, perPage: Int) -> List<T>) =
        Pager(PagingConfig(pageSize = pageSize, initialLoadSize = pageSize)) {
            object : PagingSource<Int, T>() {
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = try {
                    val page = params.key ?: 1
                    val items = load(page, pageSize)
                    // There is no previous key, so loading only runs forward from page 1, the page
                    // a null key also gives on refresh. A short page ends the list: with 23 items,
                    // page 3 brings 3 and stops; with exactly 20, page 3 comes back empty and
                    // stops.
                    LoadResult.Page(items, null, if (items.size < pageSize) null else page + 1)
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }

                override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
            }
        }.flow
}
