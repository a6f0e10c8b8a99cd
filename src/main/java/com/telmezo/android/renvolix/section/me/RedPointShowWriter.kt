/*
 * Puts the fragment's gemChangeTime under minepage_redpoint_show in the hintshow_mark preferences,
 * choosing the editor's put method from the value's runtime type.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils

/**
 * 把我的页宝石变化时间写入偏好，用于红点展示判断。
 */
fun writeRedPointShow(fragment:MineFragment) {
    // Throws NullPointerException when gemChangeTime is null.
    val gemChangeTime: Any = fragment.gemChangeTime!!
    StoragePrefs.getPrefs("hintshow_mark").edit().run {
        // Types with no matching put method fall through to a Gson JSON string; a Set is cast to
        // Set<String> without a check.
        when(gemChangeTime){
            is String->putString("minepage_redpoint_show", gemChangeTime)
            is Int->putInt("minepage_redpoint_show", gemChangeTime)
            is Boolean->putBoolean("minepage_redpoint_show", gemChangeTime)
            is Float->putFloat("minepage_redpoint_show", gemChangeTime)
            is Long->putLong("minepage_redpoint_show", gemChangeTime)
            is Set<*>->putStringSet("minepage_redpoint_show", gemChangeTime as Set<String>)
            else -> putString("minepage_redpoint_show", GsonUtils.instance.gson.toJson(gemChangeTime))
        }
    }
}
