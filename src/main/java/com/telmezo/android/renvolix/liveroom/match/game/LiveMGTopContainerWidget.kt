package com.telmezo.android.renvolix.liveroom.match.game

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.LayoutSizes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache

class LiveMGTopContainerWidget @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null,
                                                         defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation, so the space is the last child.
        val space = Space(context).apply {
            // The params are built here and applied to the space
            val guidePanelLp = LayoutParams(LayoutSizes.getWrapContent(), LayoutSizes.getWrapContent()).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = R.id.slTopContainer
            }
            guidePanelLp.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The height is the screen height scaled by GUIDE_RATIO, then truncated by toInt.
            guidePanelLp.height = (AppResourceCache.getScreenHeight() * GUIDE_RATIO).toInt()
            layoutParams = guidePanelLp
        }
        // addView keeps the layout params already set on the space.
        addView(space)
    }

    companion object {
        private const val GUIDE_RATIO = 0.24630542f
    }
}
