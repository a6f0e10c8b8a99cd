/*
 * Describes one equalizer preset: id, name, icon names and mutable gains. newOne returns a copy
 * with its own values list.
 */
package com.telmezo.android.renvolix.section.singnew.preview.eq

import androidx.annotation.Keep

@Keep
data class EQConfig(
    val id: String = EQEnum.NONE.id,
    val name: String? = null,
    val icon: Pair<String, String>? = null, // Normal icon name and selected icon name
    var values: MutableList<Int>? = null,
    var isDefault: Boolean = true
) {
    fun newOne(): EQConfig = EQConfig(id, name, icon, values?.toMutableList(), isDefault)
}
