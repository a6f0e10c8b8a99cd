/*
 * Preset ids that EQConfig.id holds. findConfig answers null for NONE's id, even though a NONE
 * preset is stored.
 */
package com.telmezo.android.renvolix.section.singnew.preview.eq

import androidx.annotation.Keep

@Keep
enum class EQEnum(val id: String) {
    NONE("none"),
    CUSTOM("custom"),
    POPULAR("popular"),
    BLUE("blue"),
    CLASSICAL("classical"),
    JAZZ("jazz"),
    SLOW("slow"),
    ELECTRON("electron"),
    ROCK("rock"),
    COUNTRY("country")
}
