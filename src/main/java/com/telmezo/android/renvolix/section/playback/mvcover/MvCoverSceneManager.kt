/*
 * Caches one Cover per scene id and builds it on the first request. Id 64 yields an
 * MvSceneCoverPlayer whose delegate starts a ring of four renderers, fade to slide to mirror to
 * strip and back to fade; ids 65 and 66 yield covers that take images from the loader and draw
 * into canvasView. Stored titles reach the id 64 player at creation and on every setTitles call,
 * and releaseAll releases each cached cover and empties the cache.
 */
package com.telmezo.android.renvolix.section.playback.mvcover

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.telmezo.android.renvolix.section.playback.mvcover.MvCoverPlayerBase.MvCoverEndListener

class MvCoverSceneManager {

    /**
     * Keyed by scene id; only ids 64, 65 and 66 are ever stored, each with a non-null cover.
     */
    private val scenes by lazy { HashMap<Int, Cover?>() }
    private var mainTitle: String? = ""
    private var subTitle: String? = ""

    /**
     * A cached cover is returned as is, so size, context and loader count only on the first build
     * for an id; unknown ids return null and are not cached.
     */
    fun getOrCreateScene(
        context: Context, memBitmapCache: Map<String, Bitmap?>, sceneId: Int,
        listener: MvCoverEndListener, infoProvider: MvInfoProvider,
        mvSceneContext: CoverState, mvPicRepository: CoverImageLoader?,
        viewWidth: Int, canvasView: View?
    ): Cover? = scenes[sceneId]
        ?: when (sceneId) {
            64 -> {
                val coverPlayer = MvSceneCoverPlayer(context, listener, memBitmapCache, mvSceneContext)
                coverPlayer.setSize(viewWidth, viewWidth, context)
                coverPlayer.setTexts(mainTitle, subTitle)

                val fadeCover = FadeCover(context, listener, memBitmapCache, mvSceneContext)
                fadeCover.init(viewWidth, viewWidth, context)

                val slideCover = SlideCover(context, listener, memBitmapCache, mvSceneContext)
                slideCover.init(viewWidth, viewWidth, context)

                val mirrorCover = MirrorCoverRenderer(context, listener, memBitmapCache, mvSceneContext)
                mirrorCover.configure(viewWidth, viewWidth, context)

                val stripCover = StripCoverRenderer(context, listener, memBitmapCache, mvSceneContext)
                stripCover.configure(viewWidth, viewWidth, context)

                coverPlayer.setDelegate(fadeCover)
                fadeCover.delegate = slideCover
                slideCover.delegate = mirrorCover
                mirrorCover.delegate = stripCover
                // Strip points back to fade, so the delegate chain forms a loop with no end.
                stripCover.delegate = fadeCover
                scenes[64] = coverPlayer
                coverPlayer
            }
            65 -> {
                val acgCover = AcgMvCoverView(infoProvider)
                acgCover.drawableProvider = mvPicRepository
                acgCover.targetView = canvasView
                acgCover.prepare(viewWidth, viewWidth, context)
                scenes[65] = acgCover
                acgCover
            }
            66 -> {
                val summerSence = SummerMvScene(infoProvider)
                summerSence.drawableProvider = mvPicRepository
                summerSence.targetView = canvasView
                summerSence.prepare(viewWidth, viewWidth, context)
                scenes[66] = summerSence
                summerSence
            }
            else -> null
        }

    fun releaseAll() {
        for (value: Cover? in scenes.values) {
            value?.release()
        }
        // Clearing after release makes the next getOrCreateScene build fresh covers.
        scenes.clear()
    }

    fun setTitles(mainTitle: String?, subTitle: String?) {
        this.mainTitle = mainTitle
        this.subTitle = subTitle
        // Titles are stored before this check so a player built later still receives them through
        // setTexts.
        if (scenes.isEmpty()) {
            return
        }
        if (scenes.containsKey(64)) {
            val commonCover = scenes[64] as? MvSceneCoverPlayer
            commonCover?.setTexts(mainTitle, subTitle)
        }
    }
}
