package com.telmezo.android.renvolix.live.fragment

/** Logs each state that opening the traffic box reports. */
internal class LiveLogAction(private val fragment: BaseAvFragment<*>) : (String) -> Unit {
    override fun invoke(state: String) {
        fragment.viewModel.liveLog.logTrafficBox(state)
    }
}
