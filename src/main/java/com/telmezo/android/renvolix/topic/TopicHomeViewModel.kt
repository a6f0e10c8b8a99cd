/*
 * Fetches the topic feed one page at a time for topicId and sortType, and publishes each page
 * through topicResult. pageIndex is a cursor: it starts at 0 and moves to the server's nextCursor
 * after each success, so repeated calls walk forward through the pages. Each call cancels any
 * request still running, so only the latest response is posted. On failure an error toast is shown
 * and null is posted.
 */
package com.telmezo.android.renvolix.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RecommendData
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import io.reactivex.disposables.Disposable

class TopicHomeViewModel : ViewModel() {

    /**
     * Must be set to a real topic before getTopicListData is called.
     */
    var topicId: Long = -1L
    // 话题中歌曲排列顺序(time: 最新, hot: 最热，rank: 点歌榜)
    var sortType: String = TOPIC_FEED_SORT_TYPE_TIME
    /**
     * A null value means the last request failed.
     */
    val topicResult = MutableLiveData<RecommendData>()
    private var httpDisposable: Disposable? = null

    /**
     * To start from the first page again, set this back to 0 before fetching.
     */
    var pageIndex: Long? = 0

    fun getTopicListData() {
        httpDisposable?.dispose()
        httpDisposable = ResponseUnwrapper.unwrapOnMainThread(
            HttpManager.api().getTopicFeedTag(
                topicId,
                sortType,
                pageIndex
            )
        )
            .subscribe({
                // If the response has no pagination or no nextCursor, the cursor stays the same
                // and the next call asks for the same page again.
                it.pagination?.let { page ->
                    page.nextCursor?.let { cursor ->
                        pageIndex = cursor.toLong()
                    }
                }
                topicResult.postValue(it)
            }, {
                App.instance().toastErrorDefault(it)
                topicResult.postValue(null)
            })
    }

    override fun onCleared() {
        httpDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        /**
         * These are the allowed values for sortType.
         */
        const val TOPIC_FEED_SORT_TYPE_HOT = "hot"
        const val TOPIC_FEED_SORT_TYPE_TIME = "time"
        const val TOPIC_FEED_SORT_TYPE_RANK = "rank"
    }
}
