package com.telmezo.android.renvolix.common.gift

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.utils.launchWithScope
import com.tencent.qgame.animplayer.file.StreamContainer
import logging.Logger2.tag
import kotlinx.coroutines.delay
import java.io.ByteArrayOutputStream
import java.io.File

class VapPlayTask(val path: String?, val fragment: GiftEffectFragment) {
    fun run() {
        if (path?.startsWith("http") == true) {
            DebugLog.logWithTag(tag("vap_debug"), "vap url,start load res:$path")
            // An earlier timeout is cancelled so that its timer cannot report failure during this
            // load.
            fragment.timeoutJob?.cancel()
            fragment.timeoutJob = fragment.lifecycleScope.launchWithScope {
                delay(5000)
                fragment.mIAnimListener.onFailed(
                    10007,
                    "0x7 file can't read"
                )
                DebugLog.logWithTag(tag("vap_debug"), "Timeout 5000ms ")
            }
            var dataSrouce: CacheDataSource? = null
            var outputStream: ByteArrayOutputStream? = null
            try {
                dataSrouce = VideoCache.cacheDataSourceFactory.createDataSource()
                fragment.currentPlayUrl = path
                dataSrouce.open(DataSpec(Uri.parse(path)))

                outputStream = ByteArrayOutputStream()
                val buffer = ByteArray(4096)
                var cur = -1
                // Reads 4096-byte chunks until end of input; cur holds each chunk's length so only
                // filled bytes are written, e.g. 10000 bytes arrive as 4096, 4096 and 1808.
                while (dataSrouce.read(buffer, 0, buffer.size).apply { cur = this } != C.RESULT_END_OF_INPUT) {
                    outputStream.write(buffer, 0, cur)
                }
                // An inactive timeout means failure was already reported, so the bytes are dropped
                // and nothing plays.
                if (fragment.timeoutJob?.isActive == true) {
                    fragment.timeoutJob?.cancel()
                    fragment.vapGiftView?.startPlay(StreamContainer(outputStream.toByteArray()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (fragment.timeoutJob?.isActive == true) {
                    fragment.timeoutJob?.cancel()
                }
                fragment.mIAnimListener.onFailed(
                    10007,
                    "0x7 file can't read"
                )
            } finally {
                // Both are closed on every outcome; either is still null if creation failed.
                outputStream?.close()
                dataSrouce?.close()
            }
        } else if (path?.startsWith("assets://") == true) {
            DebugLog.logWithTag(tag("vap_debug"), "vap assets startPlay:$path")
            val asset = fragment.context?.assets
            asset?.let {
                fragment.vapGiftView?.startPlay(it, path.replace("assets://", ""))
            }
        } else if (!path.isNullOrBlank()) {
            DebugLog.logWithTag(tag("vap_debug"), "vap startPlay:$path")
            // Any other non-blank path is opened as a local file.
            fragment.vapGiftView?.startPlay(File(path))
        }
    }
}
