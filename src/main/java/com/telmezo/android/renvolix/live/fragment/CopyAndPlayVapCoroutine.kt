package com.telmezo.android.renvolix.live.fragment

import android.content.res.AssetManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.basic.utils.FileUtils
import com.tencent.qgame.animplayer.AnimView
import java.io.File

// Copies the bundled animation out of the assets on first use, then plays the copy.
internal suspend fun copyAndPlayVap(vapName: String, assets: AssetManager, view: AnimView) {
    val vapFile = File(StoragePaths.getAnimationEffectPath(), vapName)
    // The copy is skipped whenever a file with this name exists; its contents are not checked.
    if (!vapFile.exists()) {
        // The asset path is pk_result/<vapName>, and the copy keeps the same name.
        val assetFile = "pk_result" + File.separator + "${vapName}"
        FileUtils.copyAssetFile(assets, assetFile, vapFile)
    }
    view.startPlay(vapFile)
}
