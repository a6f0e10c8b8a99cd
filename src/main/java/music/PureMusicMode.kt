package music

import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * The pure-music (accompaniment only) switch of the singer, kept in the default preferences; the
 * room hands it to the echo when the owner's or presenter's song ends. The key is a placeholder.
 */
object PureMusicMode {
    private const val KEY_PURE_MUSIC = "pure_music_mode"

    fun getPureMusicStatus(): Boolean = StoragePrefs.getDefaultPrefs().getBoolean(KEY_PURE_MUSIC, false)
}
