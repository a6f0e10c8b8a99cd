/*
 * Decodes a user's avatar into a bitmap with a circular border colored by level, falling back to
 * the default avatar resource, then binds it to an SVGA dynamic image slot on the main thread. The
 * slot key comes from needCount and position.
 */
package com.telmezo.android.renvolix.liveroom.carriage

import android.graphics.Bitmap
import com.telmezo.android.renvolix.data.bean.User
import com.opensource.svgaplayer.SVGADynamicEntity
import image.CircleBorderOptions
import image.GlideImageOptions
import image.ImageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载用户头像到 SVGA 动画位
 *
 * @param position 用户在列表中的索引（0 开始）
 * @param needCount 总的用户数量（1/2/3 决定使用 user1/user2/user3）
 */
internal suspend fun loadChristmasAvatar(
    level: Int,
    users: List<User>?,
    position: Int,
    fragment: CarriageFragment,
    needCount: Int,
    svga: SVGADynamicEntity
) {
    // 先解码头像（取不到时用默认头像），再在主线程绑定到动态图片槽位
    val bitmap = try {
        // The border color is color E for this level, looked up in the carriage resource manager.
        val glideOptions = GlideImageOptions.Builder()
            .circleBorder(
                CircleBorderOptions(
                    com.telmezo.android.renvolix.liveroom.carriage.CarriageResourceManager.getInstanceLazy().getColor(com.telmezo.android.renvolix.liveroom.carriage.CarriageColors.E, level)
                )
            )
        val context = fragment.requireActivity()
        // A null list, an out-of-range position or no valid URL skips straight to the default
        // avatar.
        val url = users?.getOrNull(position)?.avatarUrl?.firstValidUrl
        var decoded: Bitmap? = null
        if (url != null) {
            decoded = ImageManager.decodeBitmap(
                context,
                url,
                glideOptions,
                0,
                48,
                48,
                fragment
            )
        }
        // Used when there is no URL or decoding gave null.
        decoded ?: ImageManager.decodeResource(
            context,
            com.telmezo.android.renvolix.R.drawable.icon_default_avatar,
            glideOptions,
            0,
            48,
            48,
            fragment
        )
    } catch (e: Exception) {
        // Any exception, including requireActivity on a detached fragment, gives null, so no slot
        // is set.
        null
    }

    if (bitmap != null) {
        withContext(Dispatchers.Main) {
            // For example, needCount 2 and position 0 give key user2_1, and any needCount other
            // than 1 or 2 uses the user3 prefix.
            when {
                needCount == 1 -> svga.setDynamicImage(bitmap, "user1_${position + 1}")
                needCount == 2 -> svga.setDynamicImage(bitmap, "user2_${position + 1}")
                else -> svga.setDynamicImage(bitmap, "user3_${position + 1}")
            }
        }
    }
}
