/*
 * Pages through pull-new data for a live room: getData requests the page at cursor, and
 * OnPullNewLoaded advances the cursor, flags the last page and posts new pages to response.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LivePullNewResponse
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.section.webview.encodeUrl
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class LivePullNewVM(val repository: LiveRepository) : ViewModelWithExceptionHandler() {

    /**
     * A local route that shows the encoded page address in a web view, with fixed display
     * parameters.
     */
    val exposureUrl: String = "local://present_webview?url=${encodeUrl("https://api.songapp.example/webkara/static/online/cli/help/dist/live_promote.html")}&height=0.6&bottom_mask_enabled=0&hide_close=1"

    var cursor: Long = 0L
    var getAllData: Boolean = false

    var pullNewUrl:String? = null

    val response = MutableLiveData<LivePullNewResponse>()
    /**
     * -1 differs from any next cursor of 0 or more, so the first loaded page is posted.
     */
    var currentCursor = -1L


    fun getData(roomId: String) {
        // After the last page has loaded, further calls send no request.
        if (!getAllData) {
            launchInCoroutine(onError = {
                this.response.postValue(null)
            }) {
                val liveAnchorPullNewResponse = repository.getLiveAnchorPullNew(roomId, cursor)
                liveAnchorPullNewResponse.unwrapHttpResponse(
                    OnPullNewLoaded(this@LivePullNewVM),
                    OnPullNewFailed(this@LivePullNewVM)
                )
            }
        }
    }

}
