/*
 * Supplies the images and text that the animation player mixes into an enter effect. For effect
 * type 7 it makes one bitmap per resource tag. For type 1 it makes the entry text from the user's
 * screen name. Results go back through the given callbacks: the badge arrives asynchronously
 * through Glide, and the other results are delivered before the method returns.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.graphics.Bitmap
import android.graphics.Color
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.GlideApp
import com.telmezo.android.renvolix.data.bean.RoomEnterEffect
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.util.TextBitmapUtil
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource

class EffectResourceFetcher(
    private val effect: RoomEnterEffect,
    private val user: User?,
    private val activity: MeRoomEffectsActivity,
) : IFetchResource {
    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        // Any other effect type, or a tag other than the three below, never calls result.
        if (effect.effectType == 7) {
            when (resource.tag) {
                "badge" -> {
                    // The request is bound to the activity's lifecycle, and a null URL makes Glide
                    // fail, so the default avatar is delivered.
                    GlideApp.with(activity).asBitmap().load(effect.icon?.firstValidUrl).into(EffectBitmapTarget(result))
                }
                "level" -> {
                    // A zero or negative join count, or no border colour, yields no level image,
                    // signalled by null.
                    if (effect.joinNum > 0 && effect.joinNumBorderColor != null) {
                        result(
                            TextBitmapUtil.createNumberBitmap(
                                App.instance,
                                effect.joinNum,
                                Color.parseColor(effect.joinNumBorderColor),
                            )
                        )
                    } else {
                        result(null)
                    }
                }
                "text" -> {
                    // A null user gives an empty name before the fixed suffix.
                    result(
                        TextBitmapUtil.createTitledBitmap(
                            App.instance,
                            user?.screenName ?: "",
                            "が入室しました",
                        )
                    )
                }
            }
        }
    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        // Only effect type 1 gets text; other types never call result.
        if (effect.effectType == 1) {
            result(
                "${user?.screenName ?: ""}が入室しました"
            )
        }
    }

    /**
     * No cleanup is done for the mixed resources.
     */
    override fun releaseResource(resources: List<Resource>) {
    }
}
