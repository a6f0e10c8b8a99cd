package com.telmezo.android.renvolix.liveroom

/**
 * Suspends while collecting showQiHuaApplyDialog into a QiHuaRequireChanceCollector.
 */
internal suspend fun LiveRoomFragment.showQiHuaApplyDialogJob() {
    model.showQiHuaApplyDialog.collect(QiHuaRequireChanceCollector(this@showQiHuaApplyDialogJob))
}
