/*
 * Loads the sea history list one page at a time and posts each page, or its error, to
 * underWaterDetail. The cursor of the request goes along with each result. Calls are guarded so
 * only one request runs at a time, and paging stops once the server returns no next cursor.
 */
package com.telmezo.android.renvolix.underwater

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.sudgame.bean.SeaHistoryResponse
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks

class UnderWaterHistoryVM : ViewModelWithExceptionHandler() {

    val underWaterDetail: MutableLiveData<LoadCursorResult<SeaHistoryResponse>> by lazy {
        MutableLiveData<LoadCursorResult<SeaHistoryResponse>>()
    }
    var page: Long = 0
    private var requesting = false
    private var hasMore: Boolean = true

    /**
     * A call made while a request is running is dropped, even a refresh. A refresh resets the
     * cursor to 0 and allows paging again.
     */
    fun loadData(refresh: Boolean = false) {
        if (requesting) return
        if (refresh) {
            hasMore = true
            page = 0
        }

        if (!hasMore) {
            return
        }

        requesting = true
        launchInScope(viewModelScope) {
            val response = HttpManager.api.seaHistory(10, page)
            unwrapWithCallbacks(
                response,
                {
                    // This posts before the cursor moves, so the result carries the cursor that
                    // was requested. A cursor of 0 marks the first page.
                    underWaterDetail.postValue(LoadCursorResult.Success(page, it))
                    // A missing pagination or nextCursor counts as 0, which sets hasMore to false
                    // and stops further loads until a refresh.
                    page = it.pagination?.nextCursor ?: 0
                    hasMore = page != 0L
                    requesting = false
                },
                {
                    // The cursor stays unchanged on error, so the next loadData asks for the same
                    // page again.
                    underWaterDetail.postValue(LoadCursorResult.Error(page, it))
                    requesting = false
                }
            )
        }
    }

}
