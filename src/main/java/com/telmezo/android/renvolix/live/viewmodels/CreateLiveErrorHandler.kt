/*
 * Error callback for createLive: it records the failure, then passes it to createLiveError on the
 * main dispatcher, since the thread it is called on is not fixed.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.live.data.LiveCreate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2

// 出错了

class CreateLiveErrorHandler(
    private val viewModel: LiveViewModel,
    private val create: LiveCreate,
    private val scope: CoroutineScope
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Debug builds log the error locally; release builds send it to liveLog with the request.
        if (App.isDebug()) {
            Logger2.tag("live_view_model").error(e, "create error")
        } else {
            viewModel.liveLog.logCreateError(create = create, error = e)
        }

        scope.launch(Dispatchers.Main) {
            viewModel.createLiveError(e)
        }
    }
}
