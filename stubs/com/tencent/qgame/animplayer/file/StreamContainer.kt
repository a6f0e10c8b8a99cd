// Stands in for the VAP player's com.tencent.qgame.animplayer.file.StreamContainer: a VAP file
// held in memory.
package com.tencent.qgame.animplayer.file

import java.io.ByteArrayInputStream
import java.io.InputStream

class StreamContainer(private val bytes: ByteArray) : IFileContainer {
    override fun open(): InputStream = ByteArrayInputStream(bytes)
}
