package com.telmezo.android.renvolix.common.share.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ShareOuterData(
        @StringRes val stringRes: Int,
        @DrawableRes val iconRes: Int,
        val platform: Int = 4,
        val platName: String? = null,
        val clickOuterData: (() -> Unit)? = null,
        var lastShareTime: Long = 0L,
        var lastUse: Boolean = false,
        var disableErrMsg: String? = null)
    : Comparable<ShareOuterData> {
    // Most recently shared items sort first
    override fun compareTo(other: ShareOuterData): Int {
        // Ties return -1, so no two items ever compare equal and their relative order depends on
        // how the sort visits them.
        return if (lastShareTime < other.lastShareTime) 1 else -1
    }

    /** The share type this platform entry shares with; the panel resets it (null) before use. */
    var shareType: Int? = null

    fun updateShareType(type: Int?) {
        shareType = type
    }
}
