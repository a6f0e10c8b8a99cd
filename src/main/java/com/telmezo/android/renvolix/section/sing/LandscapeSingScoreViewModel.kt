/*
 * Extends the sing score view model with two network calls whose outcomes are published through
 * LiveData: one fetches a LotteryPermission, and the other posts a RewardBody and receives a
 * SingReward. Each call goes through the inherited enqueue with a NetCallBack. That callback
 * writes a success into one LiveData and the error message into a paired error LiveData, so
 * screens observe both. All LiveData fields are created lazily on first access. The singRepository
 * property is taken from a Hilt entry point, separate from the constructor argument handed to the
 * superclass.
 */
package com.telmezo.android.renvolix.section.sing

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.SingNewProvider
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LotteryPermission
import com.telmezo.android.renvolix.data.bean.RewardBody
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingReward
import com.telmezo.android.renvolix.section.singnew.SingRepository
import dagger.hilt.android.EntryPointAccessors

class LandscapeSingScoreViewModel(singRepository: SingRepository) :
    SingScoreViewModel(singRepository = singRepository) {
    var selectedSingAvatar: SingAvatarResource? = null

    val lotteryTimeResp: MutableLiveData<LotteryPermission> by lazy { MutableLiveData<LotteryPermission>() }
    val lotteryResp: MutableLiveData<SingReward> by lazy { MutableLiveData<SingReward>() }

    val lotteryError: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val lotteryTimeError: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val backPress by lazy { MutableLiveData<Boolean>() }

    /**
     * Resolved while the view model is constructed, so App.getContext() must already return the
     * application context at that point.
     */
    val entryPoint: SingNewProvider = EntryPointAccessors.fromApplication(App.getContext(),
            SingNewProvider::class.java)
    var singRepository: SingRepository = entryPoint.singNew

    fun getLotteryFrequency() {
        enqueue(HttpManager.instance.api.singLotteryGet(), object : NetCallBack<LotteryPermission?> {
            override fun onSuccess(resp: LotteryPermission?) {
               // The response type is nullable, so observers can receive null here rather than an
               // error.
               lotteryTimeResp.value= resp;
            }
            override fun onError(errorMsg: String) {
                lotteryTimeError.value = errorMsg
            }
        })
    }

    fun singLottery(body: RewardBody) {
        enqueue(HttpManager.instance.api.singLottery(body = body), object : NetCallBack<SingReward?> {
            override fun onSuccess(resp: SingReward?) {
                // A null SingReward is passed through unchanged, and lotteryError stays untouched
                // in that case.
                lotteryResp.value= resp;
            }
            override fun onError(errorMsg: String) {
                lotteryError.value = errorMsg
            }
        })
    }
}
