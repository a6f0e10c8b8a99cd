/*
 * Lists three stream fill modes: fill, fit width and fit height.
 */
package com.telmezo.android.renvolix.live.core

enum class StreamFillType {
    StreamFillTypeFill,
    StreamFillTypeFitWidth,
    StreamFillTypeFitHeight,
}
