/*
 * Loads cursor-paged MV hashtag results over HTTP and publishes each response, or null after an
 * error, through topicResult.
 */
package com.telmezo.android.renvolix.topic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MvHashTagsResponse
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

class TopicViewModel : ViewModel() {
    private var httpDisposable: Disposable? = null
    var pageIndex: Long? = 0
    var tagId: Long? = 0
    var songId: Long? = 0

    /**
     * Starts with an empty response rather than null.
     */
    val topicResult = MutableLiveData<MvHashTagsResponse?>(MvHashTagsResponse())

    fun getTopicListData() {
        // After the first page (cursor above 0), later requests are sent with tagId 0.
        if ((pageIndex ?: 0) > 0) {
            tagId = 0
        }
        // Cancels any request still running, so only the latest call posts a result.
        httpDisposable?.dispose()
        httpDisposable = unwrapOnMainThread(
            HttpManager.api.getMvHashTags(
                cursor = pageIndex,
                tagId = tagId,
                songId = songId,
                vocalType = null,
                event = null
            )
        ).subscribe(
            { resp ->
                resp.pagination?.nextCursor?.let {
                    // If the response has no nextCursor, pageIndex stays the same and the next
                    // call asks for the same page again.
                    pageIndex = it.toLong()
                }
                topicResult.postValue(resp)
            }
        ) { throwable: Throwable ->
            App.instance.toastErrorDefault(throwable)
            // After showing an error toast, null tells observers that the load failed.
            topicResult.postValue(null)
        }
    }

    override fun onCleared() {
        httpDisposable?.dispose()
        super.onCleared()
    }
}
