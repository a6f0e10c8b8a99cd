package stat

import androidx.core.content.edit
import com.telmezo.android.renvolix.common.storage.StoragePrefs

/**
 * Publish statistics of the sing publish page: onPublish counts each started publish and keeps
 * its time in the default prefs (nothing in the files reads them yet).
 */
object PublishStat {

    fun onPublish() {
        val prefs = StoragePrefs.getDefaultPrefs()
        prefs.edit {
            putInt("publish_count", prefs.getInt("publish_count", 0) + 1)
            putLong("last_publish_time", System.currentTimeMillis())
        }
    }
}
