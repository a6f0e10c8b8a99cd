/*
 * Sends a repost of one MV with optional text and reports the result as true or false through
 * shareResultLiveData. initForwardTarget must run first, since sending, recording and reading the
 * draft all depend on mv. The unsent draft sits in companion fields, so every instance shares it
 * and it outlives any one ViewModel.
 */
package com.telmezo.android.renvolix.widget.share

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.ShareForwardMvRequestBody
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class ShareForwardViewModel : ViewModelWithExceptionHandler() {

    var mv: MV? = null
    val shareResultLiveData by lazy { MutableLiveData<Boolean>() }

    companion object {
        private var lastMvId: Long? = null
        private var lastDesc: String? = null
    }

    fun clearLast() {
        lastMvId = null
        lastDesc = null
    }

    fun sendShareForward(desc: String?) {
        // When mv or its mvIdStr is null, this returns without a request and without posting to
        // shareResultLiveData.
        val mvId = mv?.mvIdStr?.toLong() ?: return

        // Null, empty or whitespace-only text is replaced by the configured default content before
        // the request body is built.
        val d = if (desc.isNullOrBlank()) {
            ConfigManager.moment.forwardDefaultContent
        } else {
            desc
        }
        val body = ShareForwardMvRequestBody(mvId, d)
        HttpManager.api.postForwardMv(body)
            .unwrapOnMainThread()
            .subscribe({
                // The draft is cleared only on success; after a failure it stays available to
                // getLastDesc.
                clearLast()
                Toast.makeText(App.instance(), R.string.xtoast_share_forward_success, Toast.LENGTH_SHORT)
                    .show()
                shareResultLiveData.postValue(true)
            }, {
                App.instance().toastErrorDefault(it)
                shareResultLiveData.postValue(false)
            })
    }

    fun initForwardTarget(mv: MV) {
        this.mv = mv
    }


    fun recordLast(desc: String?) {
        lastMvId = mv?.mvId
        lastDesc = desc
    }

    fun getLastDesc(): String? {
        // The draft comes back only for the same mvId; if mv was null both here and in recordLast,
        // null equals null and the draft is returned.
        return if (lastMvId == mv?.mvId) {
            lastDesc
        } else {
            null
        }
    }


    fun getLimitHint(text: String?): String {
        // For example "hello" with a contentLimit of 100 gives "5/100"; null text counts as 0.
        val count = text?.length ?: 0
        return "$count/${ConfigManager.moment.contentLimit}"
    }

    override fun onCleared() {
        super.onCleared()
    }

}
