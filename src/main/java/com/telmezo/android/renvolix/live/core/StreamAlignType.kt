/*
 * Describes a stream's alignment: one of four edges, each with its own margin defaulting to 0, or
 * none, a single shared object with no margin.
 */
package com.telmezo.android.renvolix.live.core

sealed class StreamAlignType {
    data class StreamAlignTypeTop(val margin:Int = 0) : StreamAlignType()
    data class StreamAlignTypeLeft(val margin:Int = 0) : StreamAlignType()
    data class StreamAlignTypeRight(val margin:Int = 0): StreamAlignType()
    data class StreamAlignTypeBottom(val margin:Int = 0): StreamAlignType()
    object StreamAlignTypeNone : StreamAlignType()

    companion object {
        /** The alignment a new stream starts with: none (no margin). */
        val Default: StreamAlignType
            get() = StreamAlignTypeNone
    }
}
