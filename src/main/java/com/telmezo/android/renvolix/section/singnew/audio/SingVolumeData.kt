package com.telmezo.android.renvolix.section.singnew.audio

/**
 * The whole volume file as Gson reads and writes it; songVolumes may be null after parsing.
 */
internal class SingVolumeData(val songVolumes: HashMap<String, SongVolumeCacheData>?)
