/*
 * Supplies bitmaps to a Lottie animation: image assets whose id contains "avatar" get decoded user
 * avatars, and every other asset gets one placeholder image from the app assets. Construction
 * starts a background decode of the avatar list, so fetchBitmap can run before that decode
 * finishes. avatarFallback (volatile) and avatarBitmaps (locked on the map itself) are the state
 * the two threads share.
 */
package com.telmezo.android.renvolix.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.airbnb.lottie.ImageAssetDelegate
import com.airbnb.lottie.LottieImageAsset
import com.telmezo.android.renvolix.R
import app.executor.ServiceExecutors
import image.ImageManager
import java.util.concurrent.CopyOnWriteArrayList

class AvatarImageProvider(private val context: Context, private val avatars: CopyOnWriteArrayList<String>) :
    ImageAssetDelegate {
    private val animationFolder = "hot_air_balloon_anim"
    private val placeholderBitmap: Bitmap? by lazy {
        context.assets.open("${animationFolder}/img_1.png").use { BitmapFactory.decodeStream(it, null, null) }
    }
    @Volatile
    private var avatarFallback: Bitmap? = null
    private val avatarBitmaps = HashMap<String, Bitmap>()

    companion object {
        // 解码所有头像，解码失败时使用默认头像
        private fun loadAvatars(provider: AvatarImageProvider) {
            provider.avatarFallback = ImageManager.decodeResource(
                provider.context,
                R.drawable.default_avatar,
                null,
                0,
                60,
                60
            )
            // Keys are one-based by list position: the first entry is stored as "avatar1" and the
            // third as "avatar3".
            provider.avatars.forEachIndexed { index, item ->
                var bitmap = ImageManager.decodeBitmap(provider.context, item, null, 0, 60, 60)
                // A null decode stores the default avatar under that key instead.
                if (bitmap == null) {
                    bitmap = ImageManager.decodeResource(
                        provider.context,
                        R.drawable.default_avatar,
                        null,
                        0,
                        60,
                        60
                    )
                }
                synchronized(provider.avatarBitmaps) { provider.avatarBitmaps["avatar${index + 1}"] = bitmap }
            }

        }
    }

    init {
        ServiceExecutors.cachedExecutor.execute { loadAvatars(this) }
    }

    @SuppressLint("RestrictedApi")
    override fun fetchBitmap(asset: LottieImageAsset?): Bitmap? {
        if (null == asset) {
            return null
        }
        if (asset.id.contains("avatar")) {
            // This is an exact id lookup. An id with no stored key yet gets avatarFallback, such
            // as "avatar3" before its decode ends or "avatar9" with only three entries.
            // avatarFallback stays null until the loader sets it.
            return synchronized(avatarBitmaps) { avatarBitmaps[asset.id] } ?: avatarFallback
        }
        return placeholderBitmap
    }
}
