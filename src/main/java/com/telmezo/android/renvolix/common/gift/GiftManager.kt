package com.telmezo.android.renvolix.common.gift

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.SendPaidGiftsResponse
import com.telmezo.android.renvolix.data.bean.UserGiftsResponse
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import threading.MainThread

class GiftManager {
    /**
     * 直接发送礼物或会员卡
     * @param request SendPaidGiftRequest
     * @param successCallBack Function1<SendPaidGiftsResponse, Unit>
     * @param errorCallBack Function1<Throwable, Unit>
     */
     private suspend fun sendPaidGiftDirectBody(
        request: SendPaidGiftRequest,
        successCallBack: (SendPaidGiftsResponse) -> Unit,
        errorCallBack: (Throwable) -> Unit
    ) {
        // Only the special gift raises the flag, and a reset posted to the main thread clears it 6
        // * 1000 = 6000 ms later.
        val giftId = request.giftId
        if (giftId == LimitSpecialGiftDialog.Companion.specialGiftId) {
            LimitSpecialGiftDialog.Companion.showSpecialGiftAnim = true
            MainThread.handler.postDelayed({
                LimitSpecialGiftDialog.Companion.showSpecialGiftAnim = false
            }, 6 * 1000)
        }
        // Either field being non-null selects the card endpoint, and that path skips
        // applySendPaidGiftResult.
        if (request.memberCardContent != null || request.duration != null) {
            //发送卡
            LiveRepository().sendVipCardGift(request).unwrapWithCallbacks(successCallBack, errorCallBack)
        } else {
            LiveRepository().sendPaidGift(request).unwrapWithCallbacks(
                { response ->
                    applySendPaidGiftResult(request.targetId, response)
                    // The result is applied before successCallBack runs, so the caller sees it
                    // applied.
                    successCallBack(response)
                },
                errorCallBack
            )
        }
    }

    //region Gift - Get all UserGift
    internal inner class UserGiftsSuccessHandler(
        private val successCallBack: ((UserGiftsResponse?) -> Unit)?
    ) : (UserGiftsResponse?) -> Unit {
        override fun invoke(data: UserGiftsResponse?) {//处理缓存
            // Runs even when data is null, so applyWallet may receive null.
            AccountManager.applyWallet(data?.wallet)
            data?.apply {
                // bean.items is replaced in place, so successCallBack receives the filtered lists.
                tabItems?.forEach { bean ->
                    bean.items = bean.items?.filter { gift ->
                        if (gift.giftId == 7022L || gift.giftId == 7038L) {
                            // 未开启头像模式时过滤掉这两个礼物
                            if (!ClientConfigManager.xConfig.openAvatarMode()) {
                                AppLog.info(logTag, "filter_exclude_gift", gift.giftId.toString())
                                return@filter false
                            }
                        }
                        true
                    }
                    // Only tab 100 reports gift changes; the listener is held weakly and skipped
                    // once cleared.
                    if (bean.tabId == 100) {
                        updateGiftChanged(bean.giftChanged)
                        giftChangeListenerRef?.get()?.onGiftChanged(giftChangeData)
                    }
                    // The cache is filled after filtering, so excluded gifts are never cached;
                    // null ids share key 0 and overwrite each other.
                    bean.items?.forEach { giftNew ->
                        AccountManager.getGiftCache()[giftNew.giftId ?: 0] = giftNew
                    }
                }
            }
            successCallBack?.invoke(data)
        }

    }
    private object NoOpErrorCallback : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {}
    }

    internal class FailureCallbackForwarder(
        private val failedCallback: ((Throwable) -> Unit)?
    ) : (Throwable) -> Unit {
        /**
         * With a null callback the error is dropped.
         */
        override fun invoke(e: Throwable) {
            failedCallback?.invoke(e)
        }
    }
}
