/*
 * Answers the VAP player's requests for mixed-in images and text, mapping each resource tag to
 * data from one EffectGift. Images load asynchronously through Glide as bitmaps, while text is
 * answered immediately.
 */
package com.telmezo.android.renvolix.common.gift

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.bumptech.glide.request.transition.Transition
import effect.EffectGift

class ResourceFetcher(private val effectGift: EffectGift, private val context: Context) : IFetchResource {
    override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
        // Tags img1 and img2 take the first URL from each user's image info, image takes the
        // gift's own image, and any other tag gives null.
        val url = when (resource.tag) {
            "img1" -> {
                effectGift.user1()?.imageInfo()?.urls?.firstOrNull()
            }

            "img2" -> {
                effectGift.user2()?.imageInfo()?.urls?.firstOrNull()
            }

            "image" -> {
                effectGift.image()
            }

            else -> null
        }
        // A null or blank URL, including any unknown tag, answers null without starting a load.
        if (url.isNullOrBlank()) {
            result.invoke(null)
        } else {
            val builder: com.bumptech.glide.RequestBuilder<Bitmap> =
                GlideRequestsProvider.with(context)
                    .asBitmap()
                    .load(url)
            builder.into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    // If the callback throws while taking the bitmap, it is called again with
                    // null.
                    try {
                        result.invoke(bitmap)
                    } catch (e: Exception) {
                        result.invoke(null)
                    }
                }

                // A failed load also answers null, so the player still gets a result.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    result.invoke(null)
                }
            })
        }

    }

    override fun fetchText(resource: Resource, result: (String?) -> Unit) {
        // Only txt1 and txt2 are answered; any other tag gets no callback at all.
        when (resource.tag) {
            "txt1" -> {
                result.invoke(effectGift.user1()?.text())
            }

            "txt2" -> {
                result.invoke(effectGift.user2()?.text())
            }
        }
    }

    /**
     * Nothing is released here.
     */
    override fun releaseResource(resources: List<Resource>) {
    }
}
