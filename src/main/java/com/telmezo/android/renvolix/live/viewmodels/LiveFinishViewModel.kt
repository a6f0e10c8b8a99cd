/*
 * Loads the gift gem summary of one live session into LiveData. fetchLiveGiftGems calls the
 * repository in a coroutine, and the result goes to OnGiftGemsLoaded or OnGiftGemsFailed, which
 * write _liveGiftGems, so liveId must be set before fetching.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveGiftGems
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapHttpResponse

class LiveFinishViewModel(
    val repository: LiveRepository
) : ViewModelWithExceptionHandler() {

    var liveId: String? = ""

    var isOwner: Boolean = false

    var ownerUid: String = ""

    val roleType = MutableLiveData<Int>()

    /**
     * Internal rather than private so the handler classes in this package can post to it.
     */
    internal val _liveGiftGems = MutableLiveData<LiveGiftGems>()
    val liveGiftGems: LiveData<LiveGiftGems>
        get() = _liveGiftGems

    override fun onCleared() {
        super.onCleared()
    }

    fun fetchLiveGiftGems() {

        // Each failure path posts null, so observers must treat null as a failed load; only this
        // path also shows a toast.
        launchInCoroutine(onError = {
            App.context.toastResource(R.string.live_anchor_loading_failed)
            _liveGiftGems.postValue(null)
        }) {
            val singleData = repository.getLiveGiftGems(liveId = liveId ?: "")
            singleData.unwrapHttpResponse(
                OnGiftGemsLoaded(this@LiveFinishViewModel),
                OnGiftGemsFailed(this@LiveFinishViewModel)
            )
        }
    }

}
