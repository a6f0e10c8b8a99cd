/*
 * Shows a floating mini window for a game room: a looping background clip picked by game name, the
 * game's name and icon, an online count and up to three avatars. The host passes a
 * MiniPlayerWindowControl through attach, then calls setGameData to fill and show the view.
 * refreshOnline later updates only the count and the avatars. Tapping the container reports type 2
 * to the control and opens SudGameActivity for the room. Tapping close reports close to the
 * control, then stops playback through release.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.SimpleExoPlayer
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.LayoutSudgameMiniPlayerWidgetBinding
import com.telmezo.android.renvolix.sudgame.bean.SudGameRoomMeta
import com.telmezo.android.renvolix.sudgame.ui.SudGameActivity
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.R
import image.loadStaticImageWithDefaults
import analytics.AnalyticsTracker
import java.io.File

class SudGameMiniPlayerWidget : ConstraintLayout {
    
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * widget.
     */
    private val mViewBinding: LayoutSudgameMiniPlayerWidgetBinding

    private var mWindowControl: MiniPlayerWindowControl? = null

    /**
     * Set by setGameData or refreshOnline; the container click reads its roomId, and if that chain
     * is null no activity is started.
     */
    private var mGameData: SudGameRoomMeta? = null

    /**
     * Used only as user_room_type in the activity's log extras; null is sent as "".
     */
    private var mUserRoomType: String? = null

    private var mPlayer: SimpleExoPlayer? = null

    /**
     * Holds the last clip path that refreshGameUi found on disk and passed to playGameBg.
     */
    private var mCurrentPlayVideoUrl: String? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        mViewBinding =
            LayoutSudgameMiniPlayerWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initPlayer() {
        mCurrentPlayVideoUrl?.let {
            playGameBg(it)
        }
    }

    /**
     * The listeners set here read the fields when clicked, so attach and setGameData may be called
     * after construction.
     */
    private fun initView() = mViewBinding.run {
        initPlayer()
        tvGameName.setShadowLayer(
            DisplayUtils.dpFloatToPx(1f),
            DisplayUtils.dpFloatToPx(0.5f),
            DisplayUtils.dpFloatToPx(0.5f),
            ContextCompat.getColor(context, R.color.black_alpha_50)
        )
        ivClose.setOnClickListener {
            // The host is told first, then playback on this view is stopped.
            mWindowControl?.close()
            release()
        }
        llMore.setOnClickListener {
            AnalyticsTracker.trackEvent("event_action_sud_game", null)
        }
        clContainer.setOnClickListener {
            // containerClick(2) is sent even when the room id is missing; in that case there is no
            // navigation.
            mWindowControl?.containerClick(2)
            mGameData?.roomMeta?.roomId?.let { roomId ->
                SudGameActivity.start(
                    context,
                    roomId,
                    refer = "small_window",
                    logExtra = hashMapOf("user_room_type" to (mUserRoomType ?: ""))
                )
            }
        }
    }

    /**
     * 游戏背景视频播放
     */
    private fun playGameBg(url: String) = mViewBinding.run {
        playerView.setMediaController(null)
        playerView.setVideoPath(url)
        // Looping is set on the media player once it is prepared, so the clip restarts when it
        // ends.
        playerView.setOnPreparedListener {
            it.isLooping = true
        }
        playerView.start()
    }

    private fun refreshGameUi() {
        // With no data, the view's visibility is left as it was.
        if (mGameData == null) return
        visibility = View.VISIBLE
        mGameData?.let { gameData ->
            gameData.roomMeta?.let {
                mViewBinding.tvGameName.text = it.gameName
                mViewBinding.ivGameLogo.loadStaticImageWithDefaults(it.gameIcon)
                var videoUrl: String? = null
                // Only "uno", "whoisspy" and "drawguess" map to a clip under the game source path,
                // and only if that file exists. Any other name, or a missing file, leaves videoUrl
                // null. The clip already playing then keeps playing, and mCurrentPlayVideoUrl
                // keeps its old value.
                when (it.name) {
                    "uno" -> {
                        val url = "${StoragePaths.getSudGameSourcePath()}/sudgame/miniplayer_bg_uno.mp4"
                        if (File(url).exists()) {
                            videoUrl = url
                        }
                    }
                    "whoisspy" -> {
                        val url = "${StoragePaths.getSudGameSourcePath()}/sudgame/miniplayer_bg_whoisspy.mp4"
                        if (File(url).exists()) {
                            videoUrl = url
                        }
                    }
                    "drawguess" -> {
                        val url = "${StoragePaths.getSudGameSourcePath()}/sudgame/miniplayer_bg_drawguess.mp4"
                        if (File(url).exists()) {
                            videoUrl = url
                        }
                    }
                }
                videoUrl?.let {
                    mCurrentPlayVideoUrl = videoUrl
                    playGameBg(videoUrl)
                }
            }
            gameData.roomStat?.let {
                // The string resource is used as a format pattern and filled with userCount.
                mViewBinding.tvOnlineNum.text =
                    context.getString(R.string.Recommend_KTV_Member).format(it.userCount)
            }
            refreshTopUsers(gameData)
        }
    }

    private fun refreshTopUsers(gameData: SudGameRoomMeta) = mViewBinding.run {
        gameData.topUsers?.let {
            // The count is hidden when the list is empty. If topUsers is null, nothing in this
            // method changes.
            tvOnlineNum.setVisibleOrGone(it.isNotEmpty())
            // Avatars fill from the right. One user goes into ivAvatar3; two go into ivAvatar2 and
            // ivAvatar3. Three or more fill all slots, so with five users only the first three are
            // shown.
            when (it.size) {
                0 -> {
                    // No Online People
                    ivAvatar1.setGone()
                    ivAvatar2.setGone()
                    ivAvatar3.setGone()
                }
                1 -> {
                    // People Online
                    ivAvatar1.setGone()
                    ivAvatar2.setGone()
                    ivAvatar3.setVisible()
                    ivAvatar3.loadStaticImageWithDefaults(it[0].user?.avatarUrl)
                }
                2 -> {
                    ivAvatar1.setGone()
                    ivAvatar2.setVisible()
                    ivAvatar3.setVisible()
                    ivAvatar2.loadStaticImageWithDefaults(it[0].user?.avatarUrl)
                    ivAvatar3.loadStaticImageWithDefaults(it[1].user?.avatarUrl)
                }
                else -> {
                    ivAvatar1.setVisible()
                    ivAvatar2.setVisible()
                    ivAvatar3.setVisible()
                    ivAvatar1.loadStaticImageWithDefaults(it[0].user?.avatarUrl)
                    ivAvatar2.loadStaticImageWithDefaults(it[1].user?.avatarUrl)
                    ivAvatar3.loadStaticImageWithDefaults(it[2].user?.avatarUrl)
                }
            }
        }
    }

    fun attach(windowControl: MiniPlayerWindowControl) {
        this.mWindowControl = windowControl
    }

    /**
     * Unlike setGameData, this leaves the name, icon, video and visibility as they are.
     */
    fun refreshOnline(gameData: SudGameRoomMeta) {
        this.mGameData = gameData
        gameData.roomStat?.let {
            mViewBinding.tvOnlineNum.text =
                context.getString(R.string.Recommend_KTV_Member).format(it.userCount)
        }
        refreshTopUsers(gameData)
    }

    fun release() {
        // Also called from the close click, so it may run more than once.
        mViewBinding.playerView.stopPlayback()
        mPlayer?.stop()
        mPlayer?.release()
    }

    fun setGameData(gameData: SudGameRoomMeta, userRoomType: String) {
        // Stored before refreshGameUi so it is ready for a later container click.
        this.mUserRoomType = userRoomType
        this.mGameData = gameData
        refreshGameUi()
    }

}
