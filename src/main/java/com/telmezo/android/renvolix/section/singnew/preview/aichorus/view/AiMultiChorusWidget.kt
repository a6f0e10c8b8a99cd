/*
 * Shows a multi-singer chorus preview: a lyric view with progress, a play toggle, a join button,
 * up to six avatar slots and an animated user container. setData stores the song, lyric and entry
 * list, then onRefresh redraws everything from them. Taps go to MultiChorusListener with the
 * stored play state, join flag and list, and the widget does not change that state itself. The
 * host pushes state back through refreshPlayView, refreshJoinView, followSuccess, the progress
 * methods and the download methods. setDownloadState only stores a flag, so it must come before
 * refreshPlayView for the play icon to reflect it.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemAiChorusModeMultiBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.view.lyric.Lyric
import com.mbridge.msdk.R

class AiMultiChorusWidget : ConstraintLayout {

    /**
     * Entry at index i feeds avatar slot i. setData refills this same list in place, and listener
     * callbacks receive this list.
     */
    private var mDataList = mutableListOf<MV>()

    private var song: Song? = null
    private var lyric: Lyric? = null

    // 1 表示未在播放
    private var playState = 1

    /**
     * Every callback is invoked with a safe call, so while this is null all taps and autoPlay do
     * nothing.
     */
    private var listener: MultiChorusListener? = null
    // true if the song has downloaded to localfile successful。
    // 下载成功为true，失败/进行中 为false
    private var downloadState = false
    // true if we are joining in the mult-mode chorus
    // 现在是加入多人合唱模式为true, 否则为false
    private var isJoinChorus = false

    /**
     * Set by isVisibleTextJoinDownloading; decides whether updateDownloadPercent also writes the
     * percent onto the join button.
     */
    private var showJoinDownloading = false

    /**
     * Inflated in the constructor and attached to this layout, so its views are the children of
     * this widget.
     */
    private val mViewBinding: ItemAiChorusModeMultiBinding


    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflation has to come first, because initView reads the binding to attach the click
        // listeners.
        mViewBinding = ItemAiChorusModeMultiBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        super.onFinishInflate()
        // Sends the last stored playState unchanged, with restart false to tell it apart from
        // autoPlay; the icon changes only when the host calls refreshPlayView.
        mViewBinding.multiModeTogglePlayBtn.setOnClickListener {
            listener?.multiChorusTogglePlay(playState, mDataList, false)
        }

        // Sends the current join flag, not a toggled one; the button look changes only when
        // refreshJoinView is called.
        mViewBinding.multiModeJoinBtn.setOnClickListener {
            listener?.isJoinMultiChorus(isJoinChorus, mDataList)
        }

        // The follow button hides at once, before any result arrives, and mode is 1 for every
        // slot; followSuccess hides it again for the matching entry.
        mViewBinding.multiModeAvatar0.followBtn.setOnClickListener {
            listener?.followUser(mDataList[0], 1)
            mViewBinding.multiModeAvatar0.isVisibleFollow(false)
        }


        mViewBinding.multiModeAvatar1.followBtn.setOnClickListener {
            listener?.followUser(mDataList[1], 1)
            mViewBinding.multiModeAvatar1.isVisibleFollow(false)
        }

        mViewBinding.multiModeAvatar2.followBtn.setOnClickListener {
            listener?.followUser(mDataList[2], 1)
            mViewBinding.multiModeAvatar2.isVisibleFollow(false)
        }

        mViewBinding.multiModeAvatar3.followBtn.setOnClickListener {
            listener?.followUser(mDataList[3], 1)
            mViewBinding.multiModeAvatar3.isVisibleFollow(false)
        }

        mViewBinding.multiModeAvatar4.followBtn.setOnClickListener {
            listener?.followUser(mDataList[4], 1)
            mViewBinding.multiModeAvatar4.isVisibleFollow(false)
        }

        mViewBinding.multiModeAvatar5.followBtn.setOnClickListener {
            listener?.followUser(mDataList[5], 1)
            mViewBinding.multiModeAvatar5.isVisibleFollow(false)
        }
    }

    /**
     * @param playState 刷新时的播放状态，默认1
     */
    private fun onRefresh(playState: Int = 1, isJoin: Boolean = false) {
        // The lyric is reset and its progress starts at the song's recordPhraseOffset, or 0 when
        // the song is null.
        mViewBinding.multiModeLyricView.setLyric(
            lyric,
            false,
        )
        mViewBinding.multiModeLyricView.setProgress(song?.recordPhraseOffset ?: 0L)
        // updateAnimate is false here, so a refresh updates the icon and stored state but leaves
        // the user container animation as it was.
        refreshPlayView(playState, false)
        refreshJoinView(isJoin)

        // Holds the signed-in user first, if any, then each shown entry's user in slot order,
        // skipping null users. Example: signed in with three entries, one without a user, gives
        // three users. Entries past the sixth are neither shown nor added.
        val imgBgList = mutableListOf<User>()
        AccountManager.currentUser?.let { imgBgList.add(it) }

        // avatar0
        if (mDataList.isNotEmpty()) {
            val avatarMv = mDataList[0]
            mViewBinding.multiModeAvatar0.setVisible()
            mViewBinding.multiModeAvatar0.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar0.setGone()
        }

        // avatar1
        if (mDataList.size >= 2) {
            val avatarMv = mDataList[1]
            mViewBinding.multiModeAvatar1.setVisible()
            mViewBinding.multiModeAvatar1.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar1.setGone()
        }

        // avatar2
        if (mDataList.size >= 3) {
            val avatarMv = mDataList[2]
            mViewBinding.multiModeAvatar2.setVisible()
            mViewBinding.multiModeAvatar2.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar2.setGone()
        }

        // avatar3
        if (mDataList.size >= 4) {
            val avatarMv = mDataList[3]
            mViewBinding.multiModeAvatar3.setVisible()
            mViewBinding.multiModeAvatar3.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar3.setGone()
        }

        // avatar4
        if (mDataList.size >= 5) {
            val avatarMv = mDataList[4]
            mViewBinding.multiModeAvatar4.setVisible()
            mViewBinding.multiModeAvatar4.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar4.setGone()
        }

        // avatar5
        if (mDataList.size >= 6) {
            val avatarMv = mDataList[5]
            mViewBinding.multiModeAvatar5.setVisible()
            mViewBinding.multiModeAvatar5.setData(avatarMv.user, avatarMv)
            avatarMv.user?.let { imgBgList.add(it) }
        } else {
            mViewBinding.multiModeAvatar5.setGone()
        }

        mViewBinding.multiModeUserContainer.setUsers(imgBgList)
    }

    private fun releaseUserAnimateContainer() {
        mViewBinding.multiModeUserContainer.release()
    }

    fun followSuccess(mv: MV) {
        // Every entry whose uid equals the given one gets the relation copied, but targetIndex
        // ends at the last match. An entry with no user matches an mv with no user, since both
        // uids are then null.
        var targetIndex = -1
        mDataList.forEachIndexed { index, it ->
            if (it.user?.uid == mv.user?.uid) {
                it.user?.relation = mv.user?.relation
                it.extra?.relation = mv.extra?.relation
                targetIndex = index
            }
        }

        // Only indexes 0 to 5 have a slot; with no match or a higher index, no button changes.
        if (targetIndex != -1) {
            when (targetIndex) {
                0 -> mViewBinding.multiModeAvatar0.isVisibleFollow(false)
                1 -> mViewBinding.multiModeAvatar1.isVisibleFollow(false)
                2 -> mViewBinding.multiModeAvatar2.isVisibleFollow(false)
                3 -> mViewBinding.multiModeAvatar3.isVisibleFollow(false)
                4 -> mViewBinding.multiModeAvatar4.isVisibleFollow(false)
                5 -> mViewBinding.multiModeAvatar5.isVisibleFollow(false)
            }
        }
    }

    /**
     * @param isJoin 当前是否已加入合唱，默认false
     */
    fun setData(song: Song?,
                mvList: List<MV>?,
                lyric: Lyric?,
                isJoin: Boolean = false) {
        // Any null or empty input makes the call return with the earlier data still shown.
        if (song == null) return
        if (lyric == null) return
        if (mvList == null || mvList.isEmpty()) return

        this.song = song
        this.lyric = lyric
        mDataList.clear()
        mDataList.addAll(mvList)
        // playState is left at its default 1, so the stored state and icon go back to the
        // not-playing value.
        onRefresh(isJoin = isJoin)
    }

    fun autoPlay() {
        // Same callback as the toggle tap, but with restart true.
        listener?.multiChorusTogglePlay(playState, mDataList, true)
    }

    fun setListener(l: MultiChorusListener?) {
        this.listener = l
    }

    fun updateProgress(progress: Int?) {
        // A null progress leaves the lyric view as it is; otherwise the Int is widened to the Long
        // the view takes.
        progress?.apply { mViewBinding.multiModeLyricView.setProgress(this.toLong()) }
    }

    fun updateProgressText(text: String?) {
        mViewBinding.multiModeProgressText.text = text
    }

    fun clearPlaySource() {
        mViewBinding.multiModeLyricView.setProgress(0L)
        // Only the displayed progress is reset; the play, join and download state stay as they
        // were.
        mViewBinding.multiModeProgressText.text = "00:00/00:00"
    }

    fun setDownloadState(state: Boolean) {
        // The icon is not redrawn here; the new value shows on the next refreshPlayView.
        this.downloadState = state
    }

    fun refreshJoinView(join: Boolean) {
        // The stored flag is what the join button's tap later sends to the listener.
        isJoinChorus = join
        if (isJoinChorus) {
            mViewBinding.multiModeJoinBtnText.setTextRes(2131886081)
            mViewBinding.multiModeJoinBtnText.setTextColor(ContextCompat.getColor(App.get(), 2131099754))
            mViewBinding.multiModeJoinBtn.setBackgroundRes(2131235097)
        } else {
            mViewBinding.multiModeJoinBtnText.setTextRes(2131886086)
            mViewBinding.multiModeJoinBtnText.setTextColor(ContextCompat.getColor(App.get(), R.color.white))
            mViewBinding.multiModeJoinBtn.setBackgroundRes(2131235098)
        }
    }

    /**
     * @param updateAnimate 状态改变时是否更新用户的动画，默认true
     */
    fun refreshPlayView(playState: Int, updateAnimate: Boolean = true) {
        // The stored value is what later toggle taps send.
        this.playState = playState

        // Before the download finishes, one fixed icon is shown whatever the play state. After it,
        // state 1 shows ic_ai_play_pause and any other value shows ic_ai_play_play.
        if (!downloadState) {
            mViewBinding.multiModeTogglePlayBtn.setImageResource(2131232671)
        } else {
            mViewBinding.multiModeTogglePlayBtn.setImageResource(if (playState == 1) com.telmezo.android.renvolix.R.drawable.ic_ai_play_pause else com.telmezo.android.renvolix.R.drawable.ic_ai_play_play)
        }

        if (updateAnimate) {
            // Value 1 stops the user container animation, and any other value starts it.
            if (playState == 1) {
                mViewBinding.multiModeUserContainer.stopAnim()
            } else {
                mViewBinding.multiModeUserContainer.startAnim()
            }
        }
    }

    /**
     * 当前歌曲的下载百分比
     */
    fun updateDownloadPercent(percent: Long) {
        // The loading text always updates, but the join button copy only while showJoinDownloading
        // is set. Example: 42 gives "ロード中...42%" and "42%".
        mViewBinding.downloadContainerPercent.text = "ロード中..." + percent + "%"
        if (showJoinDownloading) {
            mViewBinding.multiModeJoinBtnProgress.text = "${percent}%"
        }
    }

    fun isVisibleDownloading(isVisible: Boolean) {
        // The download container and the lyric view replace each other, so exactly one of them is
        // visible after the call.
        if (isVisible) {
            mViewBinding.downloadContainer.setVisible()
            mViewBinding.multiModeLyricView.setGone()
        } else {
            mViewBinding.downloadContainer.setGone()
            mViewBinding.multiModeLyricView.setVisible()
        }
    }

    fun isVisibleTextJoinDownloading(isVisible: Boolean) {
        // The flag is stored first so that later percent updates also reach the join button; the
        // progress label and the join text swap visibility.
        showJoinDownloading = isVisible
        mViewBinding.multiModeJoinBtnProgress.setVisibleOrGone(isVisible)
        mViewBinding.multiModeJoinBtnText.setVisibleOrGone(!isVisible)
    }

    fun release() {
        // Only the user container is released; the data, listener and state fields keep their
        // values.
        releaseUserAnimateContainer()
    }

    /**
     * Every call in this widget passes 1 as the mode to followUser.
     */
    interface MultiChorusListener {
        fun followUser(mv: MV?, mode: Int)
        fun multiChorusTogglePlay(currentPlayState: Int, mvList: List<MV>, restart: Boolean)
        fun isJoinMultiChorus(currentJoin: Boolean, mvList: List<MV>)
    }

}
