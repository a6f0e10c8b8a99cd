/*
 * Forwards each message it receives to the view model's live log through logEventWithCount.
 */
package com.telmezo.android.renvolix.live.fragment

internal class LogLiveMessage(private val fragment: BaseAvFragment<*>) : (String) -> Unit{
    override fun invoke(message: String) {
        fragment.viewModel.liveLog.logEventWithCount(message)
    }
}
