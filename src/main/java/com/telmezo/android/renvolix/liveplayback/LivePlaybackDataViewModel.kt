/*
 * Fetches playback clips over the network and publishes them as LiveData. getPlaybackList posts
 * the whole response for a cursor, and getPlaybackRecList posts only the clips of a response for a
 * given id. On error neither value changes, so observers receive nothing.
 */
package com.telmezo.android.renvolix.liveplayback

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.base.NetCallBack
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LivePlayBack
import com.telmezo.android.renvolix.data.bean.LivePlayBackData

class LivePlaybackDataViewModel : BaseViewModel() {
    /**
     * Both LiveData are created on first access, so observing before any request still returns the
     * same instance that later results go to.
     */
    val playBackResp : MutableLiveData<LivePlayBackData> by lazy {
        MutableLiveData()
    }

    val playBackListResp : MutableLiveData<List<LivePlayBack>> by lazy {
        MutableLiveData()
    }

    fun getPlaybackList(cursor: Long) {
        enqueue(HttpManager.api.getVideoClipList(cursor), object : NetCallBack<LivePlayBackData>{
            override fun onSuccess(resp: LivePlayBackData) {
                playBackResp.value =  resp
            }

            override fun onError(errorMsg: String) {

            }

        })

    }

    fun getPlaybackRecList(id:String) {
        enqueue(HttpManager.api.getVideoClipRec(id), object : NetCallBack<LivePlayBackData>{
            override fun onSuccess(resp: LivePlayBackData) {
                // Only the clips list is kept, and the rest of the response is dropped.
                playBackListResp.value =  resp.clips
            }

            override fun onError(errorMsg: String) {

            }

        })
    }
}
