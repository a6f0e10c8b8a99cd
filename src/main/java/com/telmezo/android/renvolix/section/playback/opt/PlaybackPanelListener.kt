/*
 * Receives the playback panel's clicks and answers whether the recommendation panel is showing.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.view.View

interface PlaybackPanelListener {
    fun onSingClick()
    fun onMoreClick()
    fun onRecommendClicked(view: View, isFullScreen: Boolean, foreShow: Boolean)
    fun onBackToTopClick()
    fun isRecommendShow(): Boolean
}
