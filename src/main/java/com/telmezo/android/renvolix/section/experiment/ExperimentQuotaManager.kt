/*
 * Keeps one shared cached experiment quota and publishes its early-song count through LiveData.
 * refreshQuota fetches the quota and updateQuota sends one key and value. On success, each
 * replaces the cache and posts earlySongTimes only when it differs. Failures are ignored and leave
 * the cache unchanged. getTimesByKey reads the cache without a network call.
 */
package com.telmezo.android.renvolix.section.experiment

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ExperimentQuota
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object ExperimentQuotaManager {
    /** Callers reach this object as ExperimentQuotaManager.instance. */
    val instance: ExperimentQuotaManager
        get() = this

    /**
     * Starts with no value, so the first successful reply always posts. A null value differs even
     * from 0.
     */
    val songTimesLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    /**
     * Stays null until the first successful reply.
     */
    private var quota: ExperimentQuota? = null

    /** The quota's count for song_request_times / early_song_times (0 before any reply); null for other keys. */
    fun getTimesByKey(key: String): Int? {
        return when (key) {
            "song_request_times" -> {
                quota?.songRequestTimes ?: 0
            }
            "early_song_times" -> {
                quota?.earlySongTimes ?: 0
            }
            else -> null
        }
    }

    fun updateQuota(key: String, value: Any) {
        val json = JSONObject()
        json.put(key, value)
        // Sends a single-field object; key early_song_times with value 3 becomes
        // {"early_song_times":3}.
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.setCommonQuota(body))
                .subscribe({
                    quota = it
                    // A null earlySongTimes counts as 0 here, matching getTimesByKey.
                    if (songTimesLiveData.value != (quota?.earlySongTimes ?: 0)) {
                        songTimesLiveData.postValue(quota?.earlySongTimes ?: 0)
                    }
                }, {
                    //ignored
                })
    }

    fun refreshQuota() {
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getCommonQuota())
                .subscribe({
                    quota = it
                    if (songTimesLiveData.value != (quota?.earlySongTimes ?: 0)) {
                        songTimesLiveData.postValue(quota?.earlySongTimes ?: 0)
                    }
                }, {
                    //ignored
                })
    }
}
