/*
 * Plays one escape-shark game video clip on an AnimView. It sets the loop count and scale type,
 * forwards start and finish events to the caller, and for one asset type supplies replacement
 * text. The clip file comes from the app assets under escape_shark_game and is copied once into a
 * storage directory. Playback then starts from that copy inside a coroutine on the hosting
 * FragmentActivity's lifecycle scope. Nothing plays when the view's context or its assets are
 * null, or when no FragmentActivity is found for that context.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.pelsabex.EsgVideoAsset
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.basic.utils.FileUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File

/**
 * 逃离魔鬼鲨游戏相关的动画
 */
object PelsaBexAnimationPlayer {
    /** The object itself, for callers that reach it as PelsaBexAnimationPlayer.instance. */
    val instance: PelsaBexAnimationPlayer
        get() = this


    /** The result form: message is the clip's first text, onComplete runs when it has played. */
    fun playAnimation(view: AnimView, type: EsgVideoAsset, message: String? = null, onComplete: () -> Unit) =
        playAnimation(view, type, text1 = message, animationFinishCallback = onComplete)

    /**
     * @param type 动画类型
     */
    fun playAnimation(
        view: AnimView,
        type: EsgVideoAsset,
        looperNum: Int = 1,
        scaleType: ScaleType = ScaleType.CENTER_CROP,
        text1: String? = null,
        text2: String? = null,
        animationStartCallback: () -> Unit = {},
        animationFinishCallback: () -> Unit = {}
    ) {
        view.setLoop(looperNum)
        view.setScaleType(scaleType)
        // Only start and completion reach the caller's callbacks; failure, render and destroy
        // events do nothing here. The listener is set before startPlay, so the start event of this
        // play is caught.
        view.setAnimListener(object : IAnimListener {

            override fun onFailed(errorType: Int, errorMsg: String?) {

            }

            override fun onVideoComplete() {
                animationFinishCallback()
            }

            override fun onVideoDestroy() {

            }

            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

            }

            override fun onVideoStart() {
                animationStartCallback()
            }
        })
        // Only ESG_REDUCE_HP_BG gets a resource fetcher; for every other type, text1 and text2 are
        // ignored.
        if (type == EsgVideoAsset.ESG_REDUCE_HP_BG) {
            view.setFetchResource(object : IFetchResource {
                // No image is ever substituted; each image slot receives null.
                override fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit) {
                    result.invoke(null)
                }

                override fun fetchText(resource: Resource, result: (String?) -> Unit) {
                    val tag = resource.tag
                    // A null or empty text gives null for its slot, the same result as an
                    // unrecognised tag. For example, text1 = "" with tag "tag1" yields null rather
                    // than an empty string.
                    if (tag == "tag1") { // 第一个文本替换的tag值
                        if (text1.isNullOrEmpty()) {
                            result.invoke(null)
                        } else {
                            result.invoke(text1)
                        }
                    } else if (tag == "tag2") { // 第二个文本替换的tag值
                        if (text2.isNullOrEmpty()) {
                            result.invoke(null)
                        } else {
                            result.invoke(text2)
                        }
                    } else {
                        result.invoke(null)
                    }
                }

                // Recycles any bitmap attached to the resources the player releases; resources
                // without a bitmap are skipped.
                override fun releaseResource(resources: List<Resource>) {
                    resources.let {
                        for (resource in it) {
                            resource.bitmap?.recycle()
                        }
                    }
                }
            })
        }
        // The same path names both the asset to copy and the cached file, so each asset type maps
        // to one file in the effect directory.
        val path = type.path
        view.context?.assets?.let {
            ActivityUtils.findFragmentActivity(view.context)?.apply {
                lifecycleScope.launchOnScope {
                    val file = File(StoragePaths.getRoomGameAnimationEffectPath())
                    // Creates the effect directory, including parents, before the copy needs it.
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    val animationEffectFile = File(StoragePaths.getRoomGameAnimationEffectPath(), path)
                    // The copy runs only when the cached file is missing, so later plays reuse it;
                    // an existing file is never refreshed from assets.
                    if (!animationEffectFile.exists()) {
                        FileUtils.copyAssetFile(
                            it, "escape_shark_game" + File.separator +
                                path, animationEffectFile
                        )
                    }
                    view.startPlay(animationEffectFile)
                }
            }
        }
    }

}
