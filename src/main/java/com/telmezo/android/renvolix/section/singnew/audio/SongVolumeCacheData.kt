package com.telmezo.android.renvolix.section.singnew.audio

/**
 * timestamp decides which entries trimming drops first. key is set by putVolumeByKey, and volumes
 * use the 0..100 scale.
 */
data class SongVolumeCacheData(
        var visitSource: Int?,
        var timestamp: Long,
        var vocalVolume: Float, //original volume
        var musicVolume: Int, //accom volume
        var blueVocalVolume: Int, // blue volume
        var chorusVolume: Int, // chorus degree
        var showVocalGain: Float, // show vocal gain showVocalGain
        var vocalGain: Float, // vocal gain
        var key: String? = null
)
