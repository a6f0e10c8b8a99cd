package com.telmezo.android.renvolix.section.playback.quickgift

/**
 * Plain value holder with no checks on ids or strings.
 */
data class QuickSendGiftData(val giftId: Long, val refer: String, val tUid: String, val groupId: String) {
    /** The group the gift goes to (sent as group_id). */
    val giftOid: String get() = groupId
}
