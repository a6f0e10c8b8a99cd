/*
 * Creates a bottle, loads an existing one for a target and pages its rank list, publishing each
 * result through LiveData. Each method launches a coroutine, calls HttpManager.api and posts the
 * unwrapped result, or null on failure, so observers get a value either way. Rank paging keeps
 * cursor and pagination across calls.
 */
package com.telmezo.android.renvolix.live.viewmodels

import androidx.lifecycle.MutableLiveData

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.BottleRankItem
import com.telmezo.android.renvolix.utils.ResponseUnwrapper

class BottleVM : ViewModelWithExceptionHandler() {
    /**
     * Receives the bottle returned by createBottle, or null when the request fails.
     */
    val createBottle = MutableLiveData<BottleData>()
    /**
     * Receives the bottle loaded by getBottleData, or null on failure.
     */
    val createdBottle = MutableLiveData<BottleData>()
    val rankList = MutableLiveData<List<BottleRankItem>>()
    // Page cursor of the rank list, advanced after every request
    private var cursor = 0
    /**
     * Set from the last rank response; cleared to null when a rank request fails.
     */
    var pagination: Pagination? = null

    fun createBottle(liveId: String, giftId: Long, count: Int, amountCostCoin: Int) {
        launchInCoroutine {
            val data = BottleData(targetId = liveId,
                    giftId = giftId,
                    expectAmount = count,
                    expectCoinAmount = amountCostCoin
            )
            val response = HttpManager.api.createBottle(data)
            ResponseUnwrapper.unwrapWithCallbacks(
                    response,
                    onSuccess = {
                        createBottle.postValue(it?.bottle)
                    },
                    onFailure = {
                        createBottle.postValue(null)
                    }
            )
        }
    }

    fun getBottleData(targetId: String?) {
        launchInCoroutine {
            val response = HttpManager.api.getBottle(targetId, 1)
            ResponseUnwrapper.unwrapWithCallbacks(
                    response,
                    onSuccess = {
                        createdBottle.postValue(it?.bottle)
                    },
                    onFailure = {
                        createdBottle.postValue(null)
                    }
            )
        }
    }

    /**
     * With isRefresh true the cursor is reset before the coroutine starts, so the request uses
     * page 0; for example, a refresh asks for 0, and later calls with false ask for 1, 2 and so
     * on.
     */
    fun getBottleRankList(bottleId: Long?, isRefresh: Boolean = true) {
        if (isRefresh) {
            cursor = 0
        }
        launchInCoroutine {
            val response = HttpManager.api.getBottleRank(bottleId, cursor)
            ResponseUnwrapper.unwrapWithCallbacks(
                    response,
                    onSuccess = {
                        pagination = it?.pagination
                        rankList.postValue(it?.items)
                    },
                    onFailure = {
                        pagination = null
                        rankList.postValue(null)
                    }
            )
            // Runs after either callback, so the cursor advances even when the request failed.
            cursor++
        }
    }
}
