package com.telmezo.android.renvolix.widget

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.TypedValue
import androidx.annotation.IntDef
import androidx.core.content.res.ResourcesCompat
import com.telmezo.android.renvolix.R

/**
 * Draws the member (VIP) badge shown beside a user's name: the art of the member's level, vip1 to
 * vip12, for a current member (membership 1), and vip_none for anyone else.
 */
class MemberBadgeDrawer {

    /** The badge's height: SMALL beside list rows and names, BIG on profile pages. */
    enum class BadgeSize(val heightDp: Float) {
        SMALL(14f), BIG(18f)
    }

    companion object {
        /** membership: 0 for no or lapsed membership, 1 for a current member. */
        @IntDef(0, 1)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

        private val levelBadges = intArrayOf(
            R.drawable.vip1, R.drawable.vip2, R.drawable.vip3, R.drawable.vip4,
            R.drawable.vip5, R.drawable.vip6, R.drawable.vip7, R.drawable.vip8,
            R.drawable.vip9, R.drawable.vip10, R.drawable.vip11, R.drawable.vip12
        )

        /**
         * The badge scaled to the size's height, keeping its aspect ratio; levels outside 1..12
         * are clamped. rightPadding adds 4dp after the badge, to keep it off the next mark.
         */
        @JvmStatic
        fun createDrawable(
            resources: Resources,
            memberLevel: Int?,
            @Type membership: Int?,
            size: BadgeSize,
            rightPadding: Boolean
        ): Drawable {
            val res = if (membership == 1) {
                levelBadges[((memberLevel ?: 1) - 1).coerceIn(0, levelBadges.size - 1)]
            } else {
                R.drawable.vip_none
            }
            val badge = ResourcesCompat.getDrawable(resources, res, null)!!.mutate()
            val height = dp(resources, size.heightDp)
            val width = if (badge.intrinsicHeight > 0) {
                badge.intrinsicWidth * height / badge.intrinsicHeight
            } else {
                height
            }
            val padding = if (rightPadding) dp(resources, 4f) else 0
            // Sized through its intrinsic size, so views and spans that measure it get the scaled badge.
            return object : InsetDrawable(badge, 0, 0, padding, 0) {
                override fun getIntrinsicWidth(): Int = width + padding

                override fun getIntrinsicHeight(): Int = height
            }.apply {
                setBounds(0, 0, width + padding, height)
            }
        }

        private fun dp(resources: Resources, value: Float): Int =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    }
}
