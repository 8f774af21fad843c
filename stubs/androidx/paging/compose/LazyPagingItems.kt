// Stand-in for androidx.paging:paging-compose (not served by any registry reachable here): the paged
// items of a Flow<PagingData>, for Compose, on paging-common's PagingDataPresenter.
package androidx.paging.compose

import androidx.compose.runtime.*
import androidx.paging.*
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

/**
 * Unlike paging-compose's class, this stub has no loadState, refresh, retry or peek, only
 * itemCount and get.
 */
class LazyPagingItems<T : Any> internal constructor(private val flow: Flow<PagingData<T>>) {

    private val presenter: PagingDataPresenter<T> = object : PagingDataPresenter<T>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemSnapshot = snapshot()
        }
    }

    private var itemSnapshot by mutableStateOf<ItemSnapshotList<T>>(presenter.snapshot())

    val itemCount: Int
        get() = itemSnapshot.size

    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshot[index]
    }

    internal suspend fun collect() = flow.collectLatest { presenter.collectFrom(it) }
}

@Composable
fun <T : Any> Flow<PagingData<T>>.collectAsLazyPagingItems(
    context: CoroutineContext = EmptyCoroutineContext
): LazyPagingItems<T> {
    val items = remember(this) { LazyPagingItems(this) }
    LaunchedEffect(items) { withContext(context) { items.collect() } }
    return items
}
