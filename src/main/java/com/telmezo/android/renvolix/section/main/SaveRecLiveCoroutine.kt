/*
 * Records in the default preferences the current time and the isShow flag, written together in one
 * editor transaction.
 */
package com.telmezo.android.renvolix.section.main

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs

private suspend fun SaveRecLiveCoroutine(isShow: Boolean) = StoragePrefs.getDefaultPrefs().edit {
    putLong("last_show_message_list_recommend_live_time", System.currentTimeMillis())
    putBoolean("last_show_message_list_recommend_live", isShow)
}
