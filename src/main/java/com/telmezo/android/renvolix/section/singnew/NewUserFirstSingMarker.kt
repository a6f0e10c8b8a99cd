/*
 * Stores false for the new-user first-sing score flag in the hint preferences; apply writes
 * asynchronously and invoke must be called by name.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.common.storage.StoragePrefs

class NewUserFirstSingMarker {
    fun invoke() {
        //写入评分标志
        StoragePrefs.getPrefs("hintshow_mark").edit()
            .putBoolean("new_user_first_sing_score", false)
            .apply()
    }
}
