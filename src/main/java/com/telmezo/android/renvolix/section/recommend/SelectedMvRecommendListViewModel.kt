/*
 * Loads the recommended list for pageType and publishes each outcome as a RecMvListResult through
 * a read-only LiveData. Every subscription goes into one CompositeDisposable, which is disposed in
 * onCleared.
 */
package com.telmezo.android.renvolix.section.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.CompositeDisposable

class SelectedMvRecommendListViewModel: BaseRecommendMvViewModel() {
    var leftCount = 0
    val emptyPage = MutableLiveData<Boolean>(false)
    val confirmRecBtnVisible = MutableLiveData<Boolean>(false)

    private val disposables = CompositeDisposable()

    private val _recMvListResp = MutableLiveData<RecMvListResult>()
    val recMvListResp: LiveData<RecMvListResult>
        get() = _recMvListResp

    /**
     * isRefresh does not change the request. It is only copied into whichever result is posted.
     */
    fun getRecMv(isRefresh: Boolean) {
        val d = HttpManager.getApi().singerRecommended(pageType)
            .unwrapOnMainThread()
            .subscribe({
                _recMvListResp.value = RecMvListResult.Success(isRefresh, it)
            }, {
                _recMvListResp.value = RecMvListResult.Failure(isRefresh, it)
            })
        disposables.add(d)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * A null count is treated as 0. The confirm button is visible only while the count is above
     * zero.
     */
    fun refreshLeftCount(count: Int?) {
        leftCount = count ?: 0
        confirmRecBtnVisible.value = leftCount > 0
    }
}
