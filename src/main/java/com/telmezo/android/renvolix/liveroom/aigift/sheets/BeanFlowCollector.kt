/*
 * Receives each value of the sheets' generation flow; a null value only dismisses the loading
 * dialog. A non-null result deducts its type's cost from the cached wallet coins and reports the
 * generation. When the result carries an aigcId, it also asks the sheets' manager to generate the
 * gift.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftKeywordHolder
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftGenerateBean
import com.telmezo.android.renvolix.liveroom.aigift.bean.AigcGiftParam
import com.telmezo.android.renvolix.utils.LoadingDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * 生成豆子 flow
 */
class BeanFlowCollector constructor(private val sheets: AiGiftCreateBottomSheets) :
    FlowCollector<AiGiftGenerateBean?> {

    private suspend fun onBeanGenerated(bean: AiGiftGenerateBean?) {

        LoadingDialog.dismissDialog()

        if (bean != null) {
            // uid is passed on even when there is no current user, since a plain let runs on null
            // too.
            AccountManager.currentUser?.uid.let { uid ->
                (AccountManager.walletLiveData.value?.coinAmount ?: 0L).let {
                    AccountManager.updateWalletCoin(
                        uid, it - (sheets.mViewModel?.getCostCoinByType(bean.type)
                            ?: 0)
                    )
                }
            }

            // 埋点
            sheets.mViewModel?.getLoggerName(bean.type).let {
                // A null logger name is reported as an empty string.
                AiGiftKeywordHolder.reportGenerate(
                    it ?: "",
                    bean.modelId
                )
            }

            bean.aigcId?.let {
                // Both ids come from getIdByType for the bean's type, each 0 when unavailable.
                val param = AigcGiftParam(
                    sheets.mViewModel?.getIdByType(bean.type) ?: 0L,
                    sheets.mViewModel?.getIdByType(bean.type) ?: 0L,
                    it,
                    false,
                    sheets.refer,
                    sheets.aigcRefer
                )
                sheets.mAiGiftManager.generateGift(sheets.context, sheets.giftViewModel, param)
            }
        }
    }

    override suspend fun emit(value: AiGiftGenerateBean?) {
        onBeanGenerated(value)
    }
}
