/*
 * Forwards the view model's gotoGoldenCoin flow to a CoinExtraCollectListener built for the
 * fragment.
 */
package com.telmezo.android.renvolix.section.playback

suspend fun GoldenCoinCollector(fragment: PlaybackFragment) {
    fragment.viewModel.gotoGoldenCoin
        .collect(CoinExtraCollectListener(fragment))
}
