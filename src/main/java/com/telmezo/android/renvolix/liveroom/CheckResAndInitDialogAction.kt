/*
 * Holds one dialog request: its type, optional follow-up action, flag, payload and mutable refer
 * map.
 */
package com.telmezo.android.renvolix.liveroom

data class CheckResAndInitDialogAction(
    // 打开的弹框类型
    val dialogType: Int,
    // 打开后的行为
    val action: Int?,
    val needDesign: Boolean,
    private val id: String?,
    val data: Any?,
    var refer: HashMap<String, String>?
)
