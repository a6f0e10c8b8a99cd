/*
 * Copies the asset image to imgFile only when that file is missing, then starts the background
 * from it through launchCoroutineByIO in lifecycleScope. The copy runs on the calling thread
 * before the launch.
 */
package com.telmezo.android.renvolix.section.sing

import android.content.res.AssetManager
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.basic.utils.FileUtils
import java.io.File

private fun SingScoreActivity.playVipBgLoader(
        imgFile: File,
        assets: AssetManager,
        fileName: String
) {
    if (!imgFile.exists()) {
        FileUtils.copyAssetFile(assets, fileName, imgFile)
    }
    launchCoroutineByIO(lifecycleScope) { startBg(imgFile) }
}
