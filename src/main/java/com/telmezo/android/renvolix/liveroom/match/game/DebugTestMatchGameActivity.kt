/*
 * Hosts a LiveMGGameController in a standalone activity so its two containers can be shown on
 * their own. For each container, the activity first inflates it with ConstraintLayout params and
 * then adds the result to the root container. The bottom container is pinned to the parent's
 * start, end and bottom edges, and the top container to its start, end and top edges. Each is full
 * width and half the display height tall; on a 2400 px display, that makes each 1200 px.
 */
package com.telmezo.android.renvolix.liveroom.match.game

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.databinding.ActivityDebugTestMatchGameBinding

class DebugTestMatchGameActivity: KaraActivity<ActivityDebugTestMatchGameBinding>() {

    private val matchGameWidget = LiveMGGameController()

    override fun bindingView(): ActivityDebugTestMatchGameBinding {
        return ActivityDebugTestMatchGameBinding.inflate(layoutInflater)
    }

    /**
     * Returning null supplies no status bar view to the base activity.
     */
    override fun getStatusBarView(): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wrapContent values passed to the constructor are overridden by the width and height
        // set inside apply.
        matchGameWidget.inflateBottomContainer(this, this, ConstraintLayout.LayoutParams(
            LayoutSizes.wrapContent, LayoutSizes.wrapContent).apply {
            // Zero is ConstraintLayout's parent id, so these constraints attach to the parent's
            // edges.
            startToStart = 0
            endToEnd = 0
            bottomToBottom = 0
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = resources.displayMetrics.heightPixels / 2
        })
        // The container is read only after its inflate call has been made.
        mViewBinding.rootContainer.addView(matchGameWidget.getBottomContainer())
        matchGameWidget.inflateTopContainer(this, this, ConstraintLayout.LayoutParams(
            LayoutSizes.wrapContent, LayoutSizes.wrapContent).apply {
            startToStart = 0
            endToEnd = 0
            topToTop = 0
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = resources.displayMetrics.heightPixels / 2
        })
        mViewBinding.rootContainer.addView(matchGameWidget.getTopContainer())
    }

    companion object
}
