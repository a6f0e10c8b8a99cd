/*
 * Callback that receives the stored entry for a requested key, or null.
 */
package com.telmezo.android.renvolix.section.singnew.audio

interface SingVolumeListener {

    fun onVolumeLoaded(data: SongVolumeCacheData?)
}
