/*
 * Bundles user image and name with gift icon, price and id, plus a callback taking a Boolean.
 */
package com.telmezo.android.renvolix.firework.ui

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * selected is the only var and counts in equals and hashCode, so changing it changes equality.
 */
data class SendGiftDialogUiState(
    val userIcon: ImageInfo?,
    val userName: String?,
    val giftIcon: String?,
    val giftPrice: Int,
    val giftId: Long,
    var selected: Boolean,
    val sendGiftCallback: (Boolean) -> Unit
)
