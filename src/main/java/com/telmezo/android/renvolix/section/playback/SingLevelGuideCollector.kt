/*
 * Does one of two jobs depending on its constructor: built with a fragment, collect relays the
 * view model's guide flow to SingLevelGuideListener; built with a view model, emit forwards each
 * response into that model's guide flow.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import kotlinx.coroutines.flow.FlowCollector

class SingLevelGuideCollector(private val fragment: PlaybackFragment?) : FlowCollector<SingerFirstUpResponse?> {
    /**
     * Set only by the secondary constructor; in the fragment form it stays null, so emit does
     * nothing.
     */
    private var model: PlaybackViewModel? = null

    /** The view model's form: collects the personal repository's level-up response into its guide flow. */
    constructor(model: PlaybackViewModel) : this(null as PlaybackFragment?) {
        this.model = model
    }

    override suspend fun emit(value: SingerFirstUpResponse?) {
        model?._showSingLevelGuideDialog?.emit(value)
    }

    suspend fun collect() {
        fragment?.viewModel?.showSingLevelGuideDialog?.collect(SingLevelGuideListener)
    }
}
