/*
 * Puts the current epoch milliseconds and the given version into the vip_member preferences, each
 * through its own editor.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * 记录我的页 VIP 横幅的红点时间和版本号。
 */
fun writeVipBannerInit(version: String?) {
    StoragePrefs.getPrefs("vip_member").edit().run {
        putLong("mine_vip_dot_time", System.currentTimeMillis())
    }
    StoragePrefs.getPrefs("vip_member").edit().run {
        // A null version is put as an empty string.
        putString("mine_vip_version", version ?: "")
    }
}
