/*
 * Fetches one page of received or sent gift history for a year and month through HttpManager.api,
 * each method suspending until RxUtils.awaitUnwrapData yields the GiftHistoryResponse.
 */
package com.telmezo.android.renvolix.section.message

import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.GiftHistoryResponse
import com.telmezo.android.renvolix.utils.RxUtils

class MessageRepository {
	/**
	 * All five arguments are passed to the API call unchanged.
	 */
	suspend fun getGiftReceiveHistory(year:Int, month:Int, pageSize:Int, msgId:Long, source:Int): GiftHistoryResponse {
		return RxUtils.awaitUnwrapData(HttpManager.api.getGiftReceiveHistory(year, month, pageSize, msgId, source))
	}

	suspend fun getGiftSendHistory(year:Int, month:Int, pageSize:Int, msgId:Long, source:Int): GiftHistoryResponse {
		return RxUtils.awaitUnwrapData(HttpManager.api.getGiftSendHistory(year, month, pageSize, msgId, source))
	}
}
