/*
 * Makes sure an asset exists as a local file, then passes that file to the dialog's startBg in a
 * task on the dialog's lifecycle scope.
 */
package com.telmezo.android.renvolix.underwater

import android.content.res.AssetManager
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.basic.utils.FileUtils
import java.io.File

internal class AssetCopier(
    private val file: File,
    private val manager: AssetManager,
    private val path: String,
    private val dialog: UnderWaterDialog
) {
    // 复制素材
    fun run() {
        // Skips the copy when the file already exists.
        if (!file.exists()) {
            FileUtils.copyAssetFile(manager, path, file)
        }
        dialog.lifecycleScope.launchTask {
            dialog.startBg(file)
        }
    }

}
