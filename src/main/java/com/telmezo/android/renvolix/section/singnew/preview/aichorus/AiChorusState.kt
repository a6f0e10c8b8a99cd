/*
 * Holds a fixed type and index, plus mutable MV selection, list and playing/merging flags.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.data.bean.MV

class AiChorusState(
    val type: Int = 0,
    val index: Int = 0
) {
    var selectedMv: MV? = null
    var selectedIndex: Int = 0
    var mvList: List<MV>? = null
    var isPlaying: Boolean = false
    var isMerging: Boolean = false
}
