/*
 * Success callback for createLive: it posts room details with postValue, which works off the main
 * thread, then finishes on the main dispatcher and logs the result.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.live.data.LiveCreate
import com.telmezo.android.renvolix.live.data.LiveCreateResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 成功回调

class CreateLiveResultHandler(
    private val viewModel: LiveViewModel,
    private val create: LiveCreate,
    private val scope: CoroutineScope
) : (LiveCreateResponse) -> Unit {
    override fun invoke(it: LiveCreateResponse) {
        // Without liveInfo these two stay unchanged, yet conver below is still posted, as null.
        it.liveInfo?.let { info ->
            viewModel.pullNewActivity.postValue(info.pullNewActivityOpen)
            viewModel.anchorType.postValue(info.anchorType)
        }

        viewModel.conver.postValue(it.liveInfo?.cover)

        viewModel.shareChannel = create.shareChannel

        scope.launch(Dispatchers.Main) {
            viewModel.createLiveSuccess(it)
        }

        // Logging follows the launch, so it may be written before createLiveSuccess runs.
        viewModel.liveLog.logCreateSuccess(
            it,
            create,
            viewModel.enableHighlight.value
        )
    }
}
