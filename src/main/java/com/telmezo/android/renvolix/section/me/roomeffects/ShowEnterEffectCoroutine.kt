/*
 * Plays a room enter effect through the activity's realPlayEnterEffect and then runs an optional
 * callback. The plain overload plays a given file with the default avatar. The suspend overload
 * picks the source: an asset for avatar preview, a local file when one exists, or a file that is
 * first downloaded and then played. If there is nothing to download, it shows a not-supported
 * label instead.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.graphics.BitmapFactory
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.User
import android.webkit.URLUtil
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.common.animationeffect.AnimationEffectResourceManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.common.network.download.DownloadManager
import com.telmezo.android.renvolix.common.network.download.DownloadStateAdapter
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.AnimationEffectResource
import com.telmezo.android.renvolix.utils.setVisible
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun MeRoomEffectsActivity.showEnterEffectCoroutine(
    enterEffect: RoomEnterEffect,
    filePath: String,
    user: User?,
    callback: (() -> Unit)?,
) {
    // This overload uses the default user avatar, not the head image that the other paths use.
    val bitmap = BitmapFactory.decodeResource(
        App.instance.resources,
        R.drawable.ic_user_default_avatar
    )

    realPlayEnterEffect(enterEffect, filePath, user, bitmap)
    // The callback runs as soon as realPlayEnterEffect returns.
    callback?.invoke()
}

/**
 * 异步加载资源并播放动画
 */
internal suspend fun MeRoomEffectsActivity.showEnterEffectCoroutine(
    enterEffect: RoomEnterEffect, user: User, callback: (() -> Unit)?,
) {

    val refer = viewModel.refer
    if (refer == "avatar") {
        // 预览头像，播放默认的动画即可
        withContext(Dispatchers.Main) {
            val bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.static_room_enter_head)
            realPlayEnterEffect(enterEffect, "assets://default_roomenter_effect.mp4", user, bitmap)
            callback?.invoke()
        }

    } else {
        // videoId takes precedence as the lookup key, and the effect's own id is the fallback.
        val effectId = enterEffect.videoId ?: enterEffect.id
        val resource = AnimationEffectResourceManager.instance.getResourceById(effectId)
        val localFilePath = resource?.localFilePath
        // With no resource the duration defaults to 3000, and it is stored before any download or
        // playback.
        effectDuration = (resource?.duration ?: 3000).toLong()

        // 本地文件不存在时先下载，没有下载地址则提示不支持
        if (localFilePath == null || !File(localFilePath).exists()) {
            // The file name is guessed from the URL alone, with no content disposition or MIME
            // type.
            resource?.url?.let { url ->
                DownloadManager.instance.startDownloadWithListener(
                    DownloadInfo(
                        url, downloadDir = StoragePaths.animationEffectPath, downloadFileName = URLUtil.guessFileName(url, null, null)
                    ), listener = object : DownloadStateAdapter() {

                        override fun onFinish(downloadInfo: DownloadInfo) {
                            // Recording the path and replacing the map entry lets a later call
                            // find the file and play it directly.
                            resource.localFilePath = downloadInfo.finalFilePath
                            AnimationEffectResourceManager.instance.resourceMap[resource.id] = resource
                            // The listener is not inside a Main dispatcher block, so posting to
                            // the main handler moves playback onto the main thread.
                            ServiceExecutors.mainHandler.post {
                                playDownloadedEffect(this@showEnterEffectCoroutine, enterEffect, resource, user, callback)
                            }
                        }
                    })
            } ?: runOnUiThread {
                // Runs when the resource or its URL is null, and also if the download call returns
                // null.
                showNotSupportView()
            }
        } else {
            withContext(Dispatchers.Main) {
                val bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.static_room_enter_head)
                realPlayEnterEffect(enterEffect, localFilePath, user, bitmap)
                callback?.invoke()
            }
        }
    }
}

private fun MeRoomEffectsActivity.showNotSupportView() {
    mViewBinding.tvNotSupport.setVisible()
}

/**
 * Main-handler target after a download, reading the path that onFinish has just set on the
 * resource.
 */
private fun playDownloadedEffect(
    activity: MeRoomEffectsActivity,
    enterEffect: RoomEnterEffect,
    resource: AnimationEffectResource,
    user: User,
    callback: (() -> Unit)?,
) {
    val localFilePath = resource.localFilePath
    val bitmap = BitmapFactory.decodeResource(App.instance.resources, R.drawable.static_room_enter_head)

    activity.realPlayEnterEffect(enterEffect, localFilePath, user, bitmap)
    callback?.invoke()
}
