package com.telmezo.android.renvolix.liveroom

/**
 * Suspends while collecting showQiHuaRemindDialog into a QiHuaRemindCollector.
 */
internal suspend fun LiveRoomFragment.showQiHuaRemindDialogJob() {
    model.showQiHuaRemindDialog.collect(QiHuaRemindCollector(this@showQiHuaRemindDialogJob))
}
