/*
 * Supplies the images and text that the animation player mixes into an enter effect, answering
 * each request through result. Images are served only for effect type 7: avatar1 and avatar2 load
 * outlined avatars, badge loads the effect icon, level draws joinNum and text draws the room
 * user's name with a fixed suffix. Text is served only for effect type 1.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Bitmap
import android.graphics.Color
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.util.TextBitmapUtil
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

class EnterEffectImageFetcher(
    private val effect: RoomEnterEffect,
    private val joiningUser: User?,
    private val roomUser: User?,
    private val viewRef: InteractEffectFragment
) : IFetchResource {

    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        if (effect.effectType == 7) {
            val joinUser = joiningUser
            // Avatars load only when joiningUser is set; otherwise, or with a missing url or
            // context, the avatar tags answer null here.
            if (null != joinUser) {
                // 加载头像并描边
                val strokeWidthCanvas = DisplayUtils.dpFloatToPx(33f)
                val strokePadding = DisplayUtils.dpFloatToPx(1.5f)
                val avatarUrl = when (resource.tag) {
                    "avatar1" -> roomUser?.avatarUrl?.firstValidUrl
                    "avatar2" -> joinUser.avatarUrl?.firstValidUrl
                    else -> null
                }
                if (avatarUrl != null) {
                    viewRef.context?.let {
                        GlideRequestsProvider.with(it).asBitmap()
                            .load(avatarUrl)
                            .into(
                                StrokedBitmapTarget(
                                    strokeWidthCanvas,
                                    strokePadding,
                                    effect,
                                    result
                                )
                            )
                    } ?: result.invoke(null)
                } else if (resource.tag == "avatar1" || resource.tag == "avatar2") {
                    result.invoke(null)
                }
            } else if (resource.tag == "avatar1" || resource.tag == "avatar2") {
                result.invoke(null)
            }
            // This when runs after the avatar handling for every tag. The avatar tags match no
            // branch here, so they are not answered a second time.
            when (resource.tag) {
                "badge" -> {
                    val hornBadgeUrl = effect.icon?.firstValidUrl
                    // A detached fragment has no context, so the badge answers null.
                    viewRef.context?.let {
                        GlideRequestsProvider.with(it)
                            .asBitmap()
                            .load(hornBadgeUrl)
                            .into(BadgeBitmapTarget(result, joiningUser))
                    } ?: result.invoke(null)
                }
                "level" -> {
                    // A joinNum of zero or less, or no border colour, answers null, so no level
                    // image is given.
                    if (effect.joinNum > 0 && effect.joinNumBorderColor != null) {
                        result.invoke(
                            TextBitmapUtil.createNumberBitmap(
                                App.getInstance(), effect.joinNum, Color.parseColor(effect.joinNumBorderColor)
                            )
                        )
                    } else {
                        result.invoke(null)
                    }
                }
                "text" -> {
                    // Uses the room user's screenName, or an empty string when there is none,
                    // together with the fixed suffix.
                    result.invoke(
                        TextBitmapUtil.createTitledBitmap(
                            App.getInstance(),
                            roomUser?.screenName ?: "",
                            "が入室しました"
                        )
                    )
                }
            }
        }
    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        if (effect.effectType == 1) {
            // Builds the same text as the image path, but as a plain string: the room user's
            // screenName, or an empty string, followed by the suffix.
            result.invoke((roomUser?.screenName ?: "") + "が入室しました")
        }
    }

    /**
     * Leaves the given resources untouched; this fetcher releases nothing.
     */
    override fun releaseResource(resources: List<Resource>) {
    }
}
