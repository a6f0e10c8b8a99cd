/*
 * Plays and stops looping mood effects inside a container view. startPlayMoodEffect looks up the
 * top or bottom resource for a type and acts on its playType: 0 adds a muted looping video on an
 * ExoPlayer-backed texture view, and 1 adds an AnimView animation. Any other playType, a missing
 * resource or a missing file adds nothing. Both views get fixed ids so stopMoodEffect can find
 * them, stop and release their players, and then clear the container. The type predicates classify
 * the same codes.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.animationeffect.AnimationEffectResourceManager
import com.telmezo.android.renvolix.data.bean.AnimationEffectResource
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.widget.gift.video.exo.EPlayerTextureView
import com.telmezo.basic.utils.UIUtils
import com.tencent.qgame.animplayer.AnimView
import filter.GlFilter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import logging.Logger2

/**
 * True for 3, 30001, 10001 and 5, and never for 4.
 */
fun isOverlayType(type: Int) = isMoodType(type) && type != 4

/**
 * Rejects only 4 and 5, so codes that are not mood codes, such as 7, also pass.
 */
fun isDisplayableType(type: Int) = type != 4 && type != 5

/**
 * The lookup key is the type widened to Long plus the position "bottom".
 */
fun getBottomEffectResource(type: Int): AnimationEffectResource? {
    return AnimationEffectResourceManager.getInstance()
        .findResource(type.toLong(), "bottom")
}

fun getTopEffectResource(type: Int): AnimationEffectResource? {
    return AnimationEffectResourceManager.getInstance()
        .findResource(type.toLong(), "top")
}

/**
 * A null type matches none of the five codes and returns false.
 */
fun isMoodType(type: Int?): Boolean {
    return type == 3
            || type == 30001
            || type == 10001
            || type == 4
            || type == 5
}

fun startPlayMoodEffect(
    context: Context,
    container: ViewGroup,
    type: Int,
    isTop: Boolean,
    scope: CoroutineScope
) {
    val resource = if (isTop) {
        getTopEffectResource(type)
    } else {
        getBottomEffectResource(type)
    }

    val file = resource?.localFilePath
    // A null resource leaves playType null, which the when below does not match.
    val playType = resource?.playType
    // 播放动画
    when (playType) {
        0 -> if (file != null) {
            val playView = EPlayerTextureView(context)
            playView.id = R.id.live_player_mood_view
            val player = SimpleExoPlayer.Builder(context).build()
            playView.setSimpleExoPlayer(player)

            val layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.gravity = if (isTop) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            playView.layoutParams = layoutParams
            playView.onResume()
            val gButtockFilter = GlFilter()
            playView.setGlFilter(gButtockFilter)
            player.volume = 0f
            container.addView(playView)
            // Playback is requested before prepare, so the video starts as soon as the source is
            // ready, and LoopingMediaSource repeats it without end.
            player.playWhenReady = true
            val userAgent = Util.getUserAgent(context, App.context2.packageName)
            val factory = DefaultDataSourceFactory(context, userAgent)
            val source = ProgressiveMediaSource.Factory(factory)
                .createMediaSource(Uri.parse(file))
            player.prepare(LoopingMediaSource(source))
            if (App.isDebug) {
                Logger2.tag("mood_effect").log("play video mood, type:$type, isTop:$isTop")
            }
        }
        1 -> {
            if (file != null) {
                val playView = AnimView(context)
                playView.id = R.id.live_player_animation_mood_view
                val width = UIUtils.getScreenWidth(context)
                // Top effects are square. Bottom effects are width × 0.49866667 tall, so a
                // 1080-pixel-wide screen gives 538 pixels.
                val height = if (isTop) {
                    width
                } else {
                    // 底部动效高度按屏幕宽度比例计算
                    (width * 0.49866667f).toInt()
                }
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                layoutParams.gravity =
                    if (isTop) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                playView.layoutParams = layoutParams
                container.addView(playView)
                // 设置循环播放
                playView.setLoop(Integer.MAX_VALUE)
                // startPlay runs in a coroutine on the caller's scope, after the view is already
                // in the container.
                scope.launchCoroutine {
                    val path = File(file)
                    playView.startPlay(path)
                }
                if (App.isDebug) {
                    Logger2.tag("mood_effect").log("play vap mood, type:$type, isTop:$isTop")
                }
            }
        }
    }
}

fun stopMoodEffect(container: ViewGroup) {
    // The nullable casts make a missing view yield null, so on a container with no effect both
    // stop steps do nothing before the clear.
    val playView = container.findViewById(R.id.live_player_mood_view) as EPlayerTextureView?
    val exoPlayer = playView?.player
    if (exoPlayer != null) {
        exoPlayer.stop()
        exoPlayer.release()
    }

    val animationView = container.findViewById(R.id.live_player_animation_mood_view) as AnimView?
    animationView?.stopPlay()

    // Removes every child of the container, not only the two effect views.
    container.removeAllViews()
}

// The receiver forms the room's mood presenter calls (context.startPlayMoodEffect(...),
// container.stopMoodEffect()).
@JvmName("startPlayMoodEffectOn")
fun Context.startPlayMoodEffect(container: ViewGroup, type: Int, isTop: Boolean, scope: CoroutineScope) =
    startPlayMoodEffect(this, container, type, isTop, scope)

/**
 * Both extension forms carry JvmName because each would otherwise compile to the same JVM
 * signature as its top-level counterpart.
 */
@JvmName("stopMoodEffectOf")
fun ViewGroup.stopMoodEffect() = stopMoodEffect(this)
