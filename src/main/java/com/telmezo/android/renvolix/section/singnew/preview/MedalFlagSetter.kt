package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * Ignores its argument and always stores true under medal_sing_preview, through an asynchronous
 * apply.
 */
internal val MedalFlagSetter: (Boolean) -> Unit = { _: Boolean ->
    val editor = StoragePrefs.defaultPrefs.edit()
    editor.putBoolean("medal_sing_preview", true)
    editor.apply()
}
