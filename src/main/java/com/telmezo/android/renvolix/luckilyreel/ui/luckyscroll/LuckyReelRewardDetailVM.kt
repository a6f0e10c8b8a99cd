/*
 * Loads reward records page by page and posts each result to rewardDetail, whether it succeeds or
 * fails, tagged with its page number. loadData starts a request only when none is running and more
 * pages remain. Calling it with refresh resets the cursor to page 0 and allows loading again.
 */
package com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll

import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LoadCursorResult
import com.telmezo.android.renvolix.data.bean.LuckyScrollMineBean
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class LuckyReelRewardDetailVM : ViewModelWithExceptionHandler() {

    val rewardDetail by lazy {
        MutableLiveData<LoadCursorResult<LuckyScrollMineBean>>()
    }

    /**
     * The number of the next page to request; it advances only after a successful load.
     */
    var page = 0;
    private var requesting = false
    private var hasMore = true

    fun loadData(refresh: Boolean = false){
        // A refresh issued while a request is running is dropped, not queued.
        if (requesting) return
        if (refresh) {
            hasMore = true
            page = 0
        }

        if (hasMore) {
            requesting = true
            addDisposable(HttpManager.api
                .getLuckyScrollsV2Mine(page)
                .unwrapOnMainThread()
                .subscribe({
                    // A null response counts as having no more pages.
                    hasMore = it?.hasMore == true
                    // The result carries the page that was just loaded; for example, page 0 is
                    // posted before page moves to 1.
                    rewardDetail.postValue(LoadCursorResult.Success(page.toLong(), it))
                    page++
                    requesting = false
                }, {
                    // page is not advanced on error, so the next call retries the same page.
                    rewardDetail.postValue(LoadCursorResult.Error(page.toLong(), it))
                    requesting = false
                }))
        }
    }
}
