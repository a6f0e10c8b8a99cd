package com.telmezo.android.renvolix.common.gift

/**
 * Suspends while the flow emits, passing each item to the marquee.
 */
suspend fun GiftEffectFragment.MarqueeCollectCoroutine() =
    viewModel.showMarqueeView.collect(MarqueeFlowCollector(this))
