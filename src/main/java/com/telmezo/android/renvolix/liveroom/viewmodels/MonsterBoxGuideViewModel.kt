/*
 * Loads monster box guide content into monsterBoxGuideData and reports that a monster entered a
 * room. Both calls go through BaseViewModel's enqueue with a NetCallBack. A failed load sets the
 * LiveData to null, so observers see the failure as an empty value. The room report only logs its
 * outcome under the mini window's tag.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MonsterBoxResponse
import com.telmezo.android.renvolix.data.bean.MonsterBoxResponseContent
import com.telmezo.android.renvolix.liveroom.data.MonsterEnterRoomRecordRequestBody
import com.telmezo.android.renvolix.liveroom.monster.MonsterBoxGuideMiniWindow
import timber.log.Timber

class MonsterBoxGuideViewModel : BaseViewModel() {
    /**
     * The lazy delegate builds this LiveData once, on first read, and returns the same instance on
     * every later read.
     */
    val monsterBoxGuideData: MutableLiveData<MonsterBoxResponseContent> by lazy {
        MutableLiveData<MonsterBoxResponseContent>()
    }

    fun getMonsterBoxInfo() {
        enqueue(HttpManager.api.getMonsterBox(),
                object : NetCallBack<MonsterBoxResponse> {
                    override fun onSuccess(resp: MonsterBoxResponse) {
                        // This assigns value rather than calling postValue, and LiveData allows
                        // that only on the main thread.
                        monsterBoxGuideData.value = resp.response
                        DebugLog.i(Timber.tag(MonsterBoxGuideMiniWindow.TAG), "getMonsterBoxInfo onScuess")
                    }

                    override fun onError(errorMsg: String) {
                        monsterBoxGuideData.value = null
                        DebugLog.i(Timber.tag(MonsterBoxGuideMiniWindow.TAG), "getMonsterBoxInfo onFail")
                    }

                })

    }

    fun reportMonsterEnterRoomRecord(roomId: String) {
        // An empty room id sends no request and logs nothing.
        if (roomId.isEmpty()) return

        val monsterEnterRoomRecordReq = MonsterEnterRoomRecordRequestBody(roomId)
        enqueue(HttpManager.api.reportMonsterEnterRoomRecord(monsterEnterRoomRecordReq),
                object : NetCallBack<Any> {
                    override fun onSuccess(resp: Any) {
                        DebugLog.i(Timber.tag(MonsterBoxGuideMiniWindow.TAG), "reportMonsterEnterRoomRecord onScuess")
                    }

                    override fun onError(errorMsg: String) {
                        DebugLog.i(Timber.tag(MonsterBoxGuideMiniWindow.TAG), "reportMonsterEnterRoomRecord onFail")
                    }

                })
    }
}
