// Stands in for the VAP player's com.tencent.qgame.animplayer.file.IFileContainer: the bytes of a
// VAP file, wherever they are kept.
package com.tencent.qgame.animplayer.file

import java.io.InputStream

interface IFileContainer {
    fun open(): InputStream
}
