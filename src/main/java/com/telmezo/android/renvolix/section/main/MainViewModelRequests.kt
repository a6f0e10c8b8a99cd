package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.FirstChargePrize
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The suspend request behind MainViewModel.getGuideRechargePrize. The callback runs on the main
 * thread with the prize, or with null when the request fails.
 */
internal fun MainViewModel.requestGuideRechargePrize(callback: (FirstChargePrize?) -> Unit) {
    viewModelScope.launch {
        try {
            HttpManager.api.getGuideRechargePrize().unwrapHttpResponse(
                success = { prize ->
                    mFirstChargePrize.tryEmit(prize)
                    callback(prize)
                },
                fail = { error ->
                    ErrorLogger(error)
                    callback(null)
                }
            )
        } catch (e: IOException) {
            ErrorLogger(e)
            callback(null)
        }
    }
}
