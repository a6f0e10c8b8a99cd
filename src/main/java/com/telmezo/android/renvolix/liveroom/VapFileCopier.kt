/*
 * Plays a VAP animation from the animation effect directory. If the file is not there yet, it is
 * first copied from the pk_result asset folder.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.res.AssetManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.basic.utils.FileUtils
import com.tencent.qgame.animplayer.AnimView
import java.io.File

suspend fun VapFileCopier(vapName: String, assets: AssetManager, view: AnimView) {
    val file = File(StoragePaths.getAnimationEffectPath(), vapName)
    // An existing file is reused, so the asset is copied only on first use.
    if (!file.exists()) {
        FileUtils.copyAssetFile(
            assets,
            "pk_result${File.separator}${vapName}",
            file
        )
    }

    view.startPlay(file)
}
