// Stand-in for the AppMySite base UI library (not served by any registry): the paged page and tag lists.
package com.appmysite.baselibrary.lists

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

data class AMSPageListValue(val id: Int, val title: String)

data class AMSTagListValue(val id: Int, val name: String)

fun interface AMSPageListListener {
    fun onPageClick(value: AMSPageListValue)
}

fun interface AMSTagListListener {
    fun onTagClick(value: AMSTagListValue)
}

abstract class AMSListView<T : Any>(context: Context, attrs: AttributeSet?, private val label: (T) -> String) :
    AbstractComposeView(context, attrs) {
    private var list by mutableStateOf<Pair<LazyPagingItems<T>, (T) -> Unit>?>(null)

    protected fun show(items: LazyPagingItems<T>, onClick: (T) -> Unit) {
        list = items to onClick
    }

    @Composable
    override fun Content() {
        val (items, onClick) = list ?: return
        LazyColumn {
            items(items.itemCount) { index ->
                items[index]?.let { BasicText(label(it), Modifier.fillMaxWidth().clickable { onClick(it) }.padding(16.dp)) }
            }
        }
    }
}

class AMSPageListView(context: Context, attrs: AttributeSet?) : AMSListView<AMSPageListValue>(context, attrs, { it.title }) {
    fun createPagePagingList(items: LazyPagingItems<AMSPageListValue>, listener: AMSPageListListener) =
        show(items, listener::onPageClick)
}

class AMSTagListView(context: Context, attrs: AttributeSet?) : AMSListView<AMSTagListValue>(context, attrs, { it.name }) {
    fun createTagPagingListView(items: LazyPagingItems<AMSTagListValue>, listener: AMSTagListListener) =
        show(items, listener::onTagClick)
}
