/*
 * Applies collected session progress values to the series view in the presenter's binding.
 */
package com.telmezo.android.renvolix.liveroom.social.structure

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressSink(
    private val presenter: SocialPresenter
) : FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        handleProgress(value)
    }

    private fun handleProgress(progress: Int?) {
        // A null value is skipped and the view is not touched.
        if (progress == null) return
        presenter.mViewBinding.seriesView.updateProgress(progress)
    }
}
