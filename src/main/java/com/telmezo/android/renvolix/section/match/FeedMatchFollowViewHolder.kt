/*
 * Shows a list of FeedMatchFollow items as pages of a container that rotates every three seconds.
 * The join button opens the URL stored as the String tag of whichever page is showing, and logs a
 * click event. bind rebuilds the pages and the click handler. toggleViewFlipperLoop pauses or
 * resumes rotation, and rotation only starts when there are at least two pages.
 */
package com.telmezo.android.renvolix.section.match

import android.view.animation.Animation
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.FeedMatchFollow
import com.telmezo.android.renvolix.data.bean.generateMatchActivityView
import com.telmezo.android.renvolix.databinding.ItemFeedMatchFollowBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FeedMatchFollowViewHolder(val mViewBinding: ItemFeedMatchFollowBinding) :
        KaraViewHolder<ItemFeedMatchFollowBinding>(mViewBinding) {
    fun bind(data: List<FeedMatchFollow>? = null) {
        // Clearing first lets a reused holder be bound again without keeping the old pages.
        mViewBinding.feedMatchFollowContainer.removeAllViews()
        mViewBinding.feedMatchFollowContainer.flipInterval = 3000
        data?.forEach {
            mViewBinding.feedMatchFollowContainer.addView(it.generateMatchActivityView(mViewBinding.root.context))
            // The listener belongs to the shared in-animation, so each pass replaces the previous
            // one and only one is active.
            mViewBinding.feedMatchFollowContainer.inAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                // Rebind the join click whenever a new item starts flipping in
                override fun onAnimationStart(animation: Animation) {
                    // The tag is read at click time, so the URL always matches the page currently
                    // shown. A missing or non-String tag opens nothing but still logs the event.
                    mViewBinding.feedMatchFollowJoin.setOnClickListener { view ->
                        (mViewBinding.feedMatchFollowContainer.currentView.tag as? String)
                                ?.let { url -> WebViewLauncher.launch(view.context, url) }
                        UmengLogger.logEvent("feed", "match_click")
                    }
                }

            })

        }
        // The handler is set now so the first page can be clicked before any flip animation has
        // started.
        if (mViewBinding.feedMatchFollowContainer.childCount > 0)
            mViewBinding.feedMatchFollowJoin.setOnClickListener { view ->
                (mViewBinding.feedMatchFollowContainer.currentView.tag as? String)
                        ?.let { url -> WebViewLauncher.launch(view.context, url) }
                UmengLogger.logEvent("feed", "match_click")
            }
        // A single page is left static, since flipping it would only repeat the same view.
        if (mViewBinding.feedMatchFollowContainer.childCount > 1)
            mViewBinding.feedMatchFollowContainer.startFlipping()
    }

    fun toggleViewFlipperLoop(start: Boolean) {
        if (start) {
            if (mViewBinding.feedMatchFollowContainer.childCount > 1)
                mViewBinding.feedMatchFollowContainer.startFlipping()
        } else {
            // Stopping needs no page-count check.
            mViewBinding.feedMatchFollowContainer.stopFlipping()
        }
    }
}
