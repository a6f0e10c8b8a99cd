/*
 * Reads the cached summary list as JSON from the default preferences and parses it into
 * List<MessageType> in the caller's context. On the main dispatcher it then refreshes the
 * fragment's header with that list and its banner with null. Any failure is logged and skipped.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MessageType
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

internal suspend fun MessageFragment.loadSummaryCache() {
    try {
        val cacheString = StoragePrefs.getDefaultPrefs()
            .getString("summary_cache_data", "[]")!!
        val originTypeList = GsonUtils.instance.getGson()
            .fromJson<List<MessageType>?>(cacheString, MessageTypeListToken().type)
        withContext(Dispatchers.Main) {
            originTypeList?.let {
                refreshHeaderData(it)
                refreshBannerView(null)
            }
        }
    } catch (e: Throwable) {
        Logger2.logError(e)
    }
}
