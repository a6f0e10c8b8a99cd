package com.telmezo.android.renvolix.live.fragment

import android.content.res.AssetManager
import com.telmezo.android.renvolix.app.App
import logging.Logger2
import java.io.File

/**
 * Copies an asset (the PK result animations) to a file, where players that take files read it.
 */
object ResourceLoader {

    /**
     * Copies assetPath into the app's cache (cache/assets/assetPath) and returns the file; an
     * existing copy is kept unless overwrite is set. Null when the asset can't be read or written.
     * Blocking: call it off the main thread.
     */
    fun copyAssets(assets: AssetManager, assetPath: String, overwrite: Boolean): File? {
        val target = File(File(App.appContext.cacheDir, "assets"), assetPath)
        if (!overwrite && target.isFile && target.length() > 0) {
            return target
        }
        return try {
            target.parentFile?.mkdirs()
            val temp = File(target.path + ".tmp")
            assets.open(assetPath).use { input ->
                temp.outputStream().use { output -> input.copyTo(output) }
            }
            if (!temp.renameTo(target)) {
                temp.copyTo(target, overwrite = true)
                temp.delete()
            }
            target
        } catch (e: Exception) {
            Logger2.tag("ResourceLoader").e("copy asset $assetPath: ${e.message}")
            null
        }
    }
}
