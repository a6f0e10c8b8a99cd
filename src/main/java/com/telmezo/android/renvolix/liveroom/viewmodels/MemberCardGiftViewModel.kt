/*
 * Fetches member-card gift info, fetches one gift's send detail by transaction id, and sends a VIP
 * card gift. Each runs as a network call on an IO coroutine and posts its result with postValue
 * into a private MutableLiveData, which a public property exposes to observers. A caller must
 * assign sendRequest before calling sendVipCardGift.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.MemberCardDetail
import com.telmezo.android.renvolix.liveroom.data.MemberCardInfo
import com.telmezo.android.renvolix.utils.consume
import com.telmezo.android.renvolix.utils.toastErrorApp

class MemberCardGiftViewModel : ViewModelWithExceptionHandler() {

    private val _memberCardGiftInfoData = MutableLiveData<MemberCardInfo>()
    val memberCardGiftInfoData = _memberCardGiftInfoData

    private val _memberCardGiftSendData = MutableLiveData<MemberCardDetail>()
    val memberCardGiftSendData = _memberCardGiftSendData

    private val _sendResultData = MutableLiveData<Boolean>()
    /**
     * Gets true when the send succeeds and false when it fails, so observers hear back either way.
     */
    val senResultData = _sendResultData

    var sendRequest: SendPaidGiftRequest? = null

    var refer: String = ""

    fun getMemberCardGiftInfo() {
        launchCoroutineInIO {
            HttpManager.api.getMemberCardGiftInfo().consume(
                {
                    _memberCardGiftInfoData.postValue(it)
                },
                {
                    errorData.postValue(it)
                    toastErrorApp(it)
                }
            )
        }
    }

    fun getMemberCardSendDetile(txId: String) {
        launchCoroutineInIO {
            HttpManager.api.getMemberCardGiftSendDetail(txId).consume(
                {
                    _memberCardGiftSendData.postValue(it)
                },
                {
                    toastErrorApp(it)
                }
            )
        }
    }

    fun sendVipCardGift() {
        // With no request set, no call is made and nothing is posted.
        if (sendRequest == null) {
            return
        }
        launchCoroutineInIO {
            HttpManager.api.sendVipCardGift(sendRequest!!).consume(
                {
                    _sendResultData.postValue(true)
                },
                {
                    _sendResultData.postValue(false)
                    toastErrorApp(it)
                }
            )
        }
    }

    /**
     * Although declared after the methods, it is initialised during construction, so it exists
     * before any method runs. Only the info fetch's error path writes to it.
     */
    private val errorData = MutableLiveData<Throwable>()

}
