/*
 * Decides whether HEVC video can be used and keeps two answers, cached in fields and persisted in
 * the default preferences. The ExoPlayer answer only reads a stored flag, which
 * resetExoHevcSupport sets to -1. The general answer uses a stored 1 or -1 when one is present;
 * otherwise it probes the device's decoders, reports what it finds as an analytics event, and
 * stores the result.
 */
package com.telmezo.android.renvolix.utils

import android.media.MediaCodecInfo
import android.media.MediaCodecList
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import logging.Logger2
import java.util.HashMap

object HevcSupport {
    /**
     * Stays null until the first check; after that the cached value is returned and the
     * preferences are not read again.
     */
    private var exoHevcSupport : Boolean? = null
    private var commonHevcSupport : Boolean? = null

    private var codecType = "HEVC"

    fun isExoplayerHevcSupported(): Boolean{
        exoHevcSupport?.let {
            return it
        }
        val support = StoragePrefs.defaultPrefs.getInt("exoplayer_support_hevc", 0)
        // Only a stored -1 means unsupported. A missing key reads as 0, so a fresh install answers
        // true.
        exoHevcSupport = support!=-1
        return exoHevcSupport as Boolean
    }

    fun isHevcSupported():Boolean{
        commonHevcSupport?.let { return it }
        val support = StoragePrefs.defaultPrefs.getInt("common_support_hevc",0)
        // A stored 0, or any value other than 1 and -1, falls through to the probe below.
        when(support){
            -1 -> { commonHevcSupport = false; return false }
            1 -> { commonHevcSupport = true; return true}
            else -> {}
        }
        // Encoders are skipped. The first decoder type whose name contains "video/hevc", ignoring
        // case, decides the result, and the return inside the inline forEach leaves the whole
        // function, so later HEVC decoders are never checked.
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.forEach {
            if(it.isEncoder){
                return@forEach
            }
            it.supportedTypes.forEach { type ->
                if(type.contains("video/hevc", true)){
                    val codecCap = it.getCapabilitiesForType(type)
                    val videoCaps = codecCap.videoCapabilities
                    if(App.isDebug) {
                        Logger2.withTag(codecType).log(
                            "Supported width range: %s",
                            videoCaps.getSupportedWidths()
                        )
                        Logger2.withTag(codecType).log(
                            "Supported height range: %s",
                            videoCaps.getSupportedHeights()
                        )
                        Logger2.withTag(codecType).log(
                            "Supported frame rates: %s",
                            videoCaps.supportedFrameRates
                        )
                        Logger2.withTag(codecType).log(
                            "Supported bitrates: %s",
                            videoCaps.bitrateRange
                        )
                    }
                    // The decoder counts as supporting HEVC only if it accepts a 1500 by 1624
                    // frame.
                    val sizeSupport = videoCaps.isSizeSupported(1500,1624)
                    if (App.isDebug) {
                        Logger2.withTag(codecType).log("1500_1624 support: $sizeSupport")
                    }
                    val maps = HashMap<String,String>()
                    maps["width_range"] = videoCaps.getSupportedWidths().toString()
                    maps["height_range"] = videoCaps.getSupportedHeights().toString()
                    maps["frame_range"] = videoCaps.supportedFrameRates.toString()
                    maps["bitrates"] = videoCaps.bitrateRange.toString()
                    maps["1500_1624"] = sizeSupport.toString()
                    AppLog.logEvent("mediacodec_hevc","param",maps)
                    commonHevcSupport = sizeSupport
                    StoragePrefs.defaultPrefs.edit().putInt("common_support_hevc",if (sizeSupport) 1 else -1).apply()
                    return commonHevcSupport as Boolean
                }
            }
        }
        // No HEVC decoder was found, so false is cached and persisted as -1.
        commonHevcSupport = false
        StoragePrefs.defaultPrefs.edit().putInt("common_support_hevc",-1).apply()
        return commonHevcSupport as Boolean
    }

    fun resetExoHevcSupport(){
        exoHevcSupport = false
        val editor = StoragePrefs.defaultPrefs.edit()
        editor.putInt("exoplayer_support_hevc",-1)
        editor.apply()
    }
}
