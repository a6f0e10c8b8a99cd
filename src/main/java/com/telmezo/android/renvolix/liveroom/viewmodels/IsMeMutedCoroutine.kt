/*
 * Reports whether the current account's mic-list entry has a micStatus passing isOneOrTwo; no list
 * or no matching entry gives false.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.isOneOrTwo

fun LiveRoomViewModel.isMeMuted(): Boolean {
    val chatMicList = chatMicList ?: return false

    val user = chatMicList.find { it?.user?.uid == AccountManager.currentUser?.uid } ?: return false

    return user.micStatus.isOneOrTwo()
}
