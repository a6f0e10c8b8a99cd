/*
 * Picks which video item in a RecyclerView should play. When scrolling settles, it scans the
 * visible positions and keeps the video cover with the largest on-screen height among those at
 * least half inside the list. It plays that item and stops the previous one. While scrolling, it
 * stops the current item once more than half of it leaves the list or it is no longer visible.
 * bestPos, lastPos and maxHeight are IntRefs shared with the creator, and -1 means none.
 */
package com.telmezo.android.renvolix.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.section.discover.recommend.DynamicMVViewHolderWithPlayerView
import com.telmezo.android.renvolix.section.discover.recommend.RecommendLiveVideoViewHolder
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class VideoPositionScrollListener internal constructor(
        private val recycler: RecyclerView,
        private val maxHeight: Ref.IntRef,
        private val bestPos: Ref.IntRef,
        private val lastPos: Ref.IntRef,
        private val stopVideo: (Int) -> Unit,
        private val playVideo: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The first two entries of findVisiblePositions are used as the first and last
            // positions to scan.
            val arr = recycler.layoutManager?.findVisiblePositions() ?: return
            if (arr.size < 2) {
                return
            }
            for (index in arr[0]..arr[1]) {
                val vh = recycler.findViewHolderForAdapterPosition(index)
                val visible = if (vh is DynamicMVViewHolderWithPlayerView && vh.isVideo) {
                    vh.view to vh.itemMvDynamicBinding.itemRecommendDynamicCover
                } else if (vh is RecommendLiveVideoViewHolder) {
                    vh.containerView to vh.playerContainer
                } else {
                    continue
                }
                val cover = visible.second
                if (cover != null && cover.visibility == View.VISIBLE && cover.isShown && cover.getGlobalVisibleRect(
                            Rect()
                        )
                ) {
                    val top: Int = visible.first.top + cover.top
                    val halfHeight: Int = cover.height.div(2)
                    // At least half of the player must be inside the list
                    if ((top >= 0 || abs(top) <= halfHeight) && (top <= 0 || top <= recycler.height - halfHeight)) {
                        // navHeight holds the item's adapter position. A negative value, such as
                        // RecyclerView.NO_POSITION, skips the item.
                        val navHeight = recycler.getChildAdapterPosition(visible.first)
                        if (navHeight >= 0) {
                            // repeat is the cover's visible height: a top of -150 on a 400 px
                            // cover gives 250, and a top of 700 in a 1000 px list gives min(1000,
                            // 1100) - 700 = 300.
                            val repeat = if (top < 0) {
                                cover.height + top
                            } else {
                                recycler.height.coerceAtMost(
                                    top + cover.height
                                ) - top
                            }
                            // The strict < keeps the earlier position on a tie.
                            if (maxHeight.element < repeat) {
                                maxHeight.element = repeat
                                bestPos.element = navHeight
                            }
                        }
                    }
                }
                if (index == arr[1]) {
                    break
                }
            }
            // bestPos is not cleared before the scan, so if nothing qualifies it keeps the value
            // already copied to lastPos and nothing restarts. Resetting maxHeight to -1 lets the
            // next scan accept any height.
            if (bestPos.element != -1) {
                maxHeight.element = -1
                // Play only when the winner changed, and skip the stop when nothing was playing.
                if (bestPos.element != lastPos.element) {
                    if (lastPos.element != -1) {
                        stopVideo.invoke(lastPos.element)
                    }
                    playVideo.invoke(bestPos.element)
                }
                lastPos.element = bestPos.element
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (bestPos.element == -1) {
            return
        }
        // Only the current bestPos is checked. If its holder is not one of the player types, for
        // example null after recycling, nothing is stopped.
        val vh = recycler.findViewHolderForAdapterPosition(bestPos.element)
        val visible = if (vh is DynamicMVViewHolderWithPlayerView) {
            vh.view to vh.itemMvDynamicBinding.itemRecommendDynamicCover
        } else if (vh is RecommendLiveVideoViewHolder) {
            vh.containerView to vh.playerContainer
        } else {
            return
        }
        val cover = visible.second
        if (cover == null || !cover.isViewVisible()) {
            stopVideo.invoke(bestPos.element)
            bestPos.element = -1
            lastPos.element = -1
            return
        }
        val top = visible.first.top + cover.top
        val halfHeight = cover.height / 2
        // These checks mirror the idle-time bounds: more than half above the top or below the
        // bottom stops playback. Clearing both refs lets the next idle scan start a new item
        // without a stopVideo call.
        if (top < 0 && abs(top) > halfHeight) {
            stopVideo.invoke(bestPos.element)
            bestPos.element = -1
            lastPos.element = -1
        } else if (top > 0 && top > recycler.height - halfHeight) {
            stopVideo.invoke(bestPos.element)
            bestPos.element = -1
            lastPos.element = -1
        }
    }
}
