package ui

import android.view.View

/** The app's press feedback for tappable views, over utilcode's ClickUtils. */
object ClickUtils {

    /** The views shrink a little while pressed (utilcode's pressed-view scale). */
    fun applyClickFeedback(vararg views: View?) {
        com.blankj.utilcode.util.ClickUtils.applyPressedViewScale(*views)
    }
}
