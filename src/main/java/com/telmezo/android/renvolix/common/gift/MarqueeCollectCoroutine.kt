/*
 * Forwards each marquee item to MarqueeFlowCollector and returns only through cancellation or an
 * exception.
 */
package com.telmezo.android.renvolix.common.gift

suspend fun GiftEffectFragment.MarqueeCollectCoroutine(): Nothing = 
    viewModel.showMarqueeView.collect(MarqueeFlowCollector(this))
