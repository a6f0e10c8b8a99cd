/*
 * An avatar-bearing mic-on user view that only changes the root width for the two-user and the
 * more-than-two-user styles, choosing values by whether the large layout is active.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.telmezo.android.renvolix.app.AppResourceCache

/**
 * 包含头像的麦上user view
 */
class KtvAvatarMicOnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KtvMicOnView(context, attrs) {
    /**
     * Large layout uses `dimenDivider`, otherwise `dimenTiny`.
     */
    override fun setTwoStyleRootParams(rootParams: ViewGroup.LayoutParams) {
        rootParams.width =
            (if (AppResourceCache.isLargeLayout()) AppResourceCache.dimenDivider else AppResourceCache.dimenTiny).toInt()
    }

    /**
     * Large layout uses `dimenBigger`, otherwise `dimenNote`.
     */
    override fun setMoreThanTwoStyleRootParams(rootParams: ViewGroup.LayoutParams) {
        rootParams.width =
            (if (AppResourceCache.isLargeLayout()) AppResourceCache.dimenBigger else AppResourceCache.dimenNote).toInt()
    }
}
