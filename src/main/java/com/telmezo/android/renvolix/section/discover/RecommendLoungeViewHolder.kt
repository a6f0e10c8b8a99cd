/*
 * Binds one recommended lounge card: avatar, name, description and gender icon. The avatar and the
 * button share a click handler that logs the same label event and opens the item's openUrl in the
 * web view with source 30. While bound, a looping Lottie animation plays and an AnimatorSet pulses
 * the avatar and its edge view. unBind cancels both and drops the set. startObjectAnimator reuses
 * an existing set, so repeated binds without unBind restart the same four animators rather than
 * stacking new ones.
 */
package com.telmezo.android.renvolix.section.discover

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.FocusUserItemData
import com.telmezo.android.renvolix.databinding.ItemRecommendLoungeBinding
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setGenderIcon
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.utils.UIUtils

class RecommendLoungeViewHolder(val root: ItemRecommendLoungeBinding) :
    KaraViewHolder<ItemRecommendLoungeBinding>(root) {

    /**
     * Built lazily by startObjectAnimator and cleared by unBind; null means no pulse exists for
     * the current binding.
     */
    private var anim: AnimatorSet? = null


    private fun startObjectAnimator() {

        // All four animators share one keyframe list of seven values, giving six equal steps. Over
        // the 2000 ms duration, the scale rises to 1.06, dips to 0.96 and returns to 1 in the
        // first 1000 ms, then holds at 1 for the remaining 1000 ms as a pause.
        if (anim == null) {
            val ofFloat1 = ObjectAnimator.ofFloat(
                root.recommendFollowPopupIcon,
                "scaleX",
                1f,
                1.06f,
                0.96f,
                1f,
                1f,
                1f,
                1f
            )
            // A repeat count of -1 is ValueAnimator.INFINITE, so the animator loops until cancel
            // is called.
            ofFloat1.repeatCount = -1
            val ofFloat2 =
                ObjectAnimator.ofFloat(
                    root.viewAvEdge,
                    "scaleX",
                    1f,
                    1.06f,
                    0.96f,
                    1f,
                    1f,
                    1f,
                    1f
                )
            ofFloat2.repeatCount = -1
            val ofFloat3 =
                ObjectAnimator.ofFloat(
                    root.recommendFollowPopupIcon,
                    "scaleY",
                    1f,
                    1.06f,
                    0.96f,
                    1f,
                    1f,
                    1f,
                    1f
                )
            ofFloat3.repeatCount = -1

            val ofFloat4 =
                ObjectAnimator.ofFloat(
                    root.viewAvEdge,
                    "scaleY",
                    1f,
                    1.06f,
                    0.96f,
                    1f,
                    1f,
                    1f,
                    1f
                )
            ofFloat4.repeatCount = -1

            // Scaling grows and shrinks around the point 22dp from the view's top-left corner,
            // which is the centre of a 44dp view.
            root.recommendFollowPopupIcon.pivotX = UIUtils.dp2px(22f, root.root.context).toFloat()
            root.recommendFollowPopupIcon.pivotY = UIUtils.dp2px(22f, root.root.context).toFloat()

            root.viewAvEdge.pivotX = UIUtils.dp2px(22f, root.root.context).toFloat()
            root.viewAvEdge.pivotY = UIUtils.dp2px(22f, root.root.context).toFloat()

            // Playing the four together keeps X and Y of both views in step, so avatar and edge
            // pulse as one.
            anim = AnimatorSet().apply {
                playTogether(ofFloat1,ofFloat2,ofFloat3,ofFloat4)
            }
            // A duration set on the AnimatorSet overrides each child's own duration.
            anim?.duration = 2_000L

        }

        anim?.start()
    }

    /**
     * Each call replaces the click listeners, restarts the Lottie loop and starts the pulse; pair
     * it with unBind when the holder is released, to stop both loops.
     */
    fun bind(data: FocusUserItemData, refer: String = "") {
        root.recommendFollowPopupIcon.setAvatar(
            data.user?.avatarUrl
        )

        root.recommendFollowPopupName.text = data.user?.screenName
        root.recommendFollowPopupDesc.text = data.desc
        root.recommendFollowPopupGenderIcon.setGenderIcon(data.user?.gender)

        root.recommendFollowPopupIcon.setOnClickListener {
            AnalyticsTracker.logLabelEvent("follow_recommend_module","enter_into_ktv")
            WebViewLauncher.open(
                it.context,
                data.openUrl,
                source = 30,
                refer = mapOf("site" to "follow_recommend_module")
            )
        }

        root.recommendFollowPopupBtn.setOnClickListener {
            AnalyticsTracker.logLabelEvent("follow_recommend_module","enter_into_ktv")
            WebViewLauncher.open(
                it.context,
                data.openUrl,
                source = 30,
                refer = mapOf("site" to "follow_recommend_module")
            )
        }

        // imageAssetsFolder tells Lottie where to find the images that the raw animation
        // references; it must be set before setAnimation loads the composition.
        root.recAvatarLottie.run {
            imageAssetsFolder = "feed_ktv_live_room_enter/"
            setAnimation(R.raw.feed_lounge_follow_popup)
            repeatCount = -1
            playAnimation()
        }

        startObjectAnimator()

    }

    /**
     * Clearing anim after cancelling makes the next startObjectAnimator rebuild the set and
     * reapply the pivots.
     */
    fun unBind() {
        anim?.cancel()
        anim = null
        root.recAvatarLottie?.cancelAnimation()
    }
}
