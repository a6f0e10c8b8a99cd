/*
 * Shows the two-person chorus picker: the signed-in user's avatar next to a partner avatar chosen
 * from up to three MV entries, with lyrics, play/join buttons and a download indicator. A host
 * feeds it with setData, which stores the song, lyric and list and then calls onRefresh to rebuild
 * every view from the selected index. Taps do not change the state themselves; they report the
 * current index, MV, play state or join flag to the Listener, and the host answers through
 * refreshPlayView, refreshJoinView, onRefresh or the progress and download methods. The flags set
 * by those methods are the values the click handlers later send back.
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
import com.telmezo.android.renvolix.databinding.ItemAiChorusModeDoubleBinding
import com.telmezo.android.renvolix.section.playback.opt.LyricAvatarAnimator
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.view.lyric.Lyric
import com.mbridge.msdk.R
import image.loadStaticImageWithDefaults

class AiDoubleChorusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this view as a property initializer; it comes before the init block
     * in the text, so it already exists when initView runs.
     */
    private val mViewBinding: ItemAiChorusModeDoubleBinding =
        ItemAiChorusModeDoubleBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: Listener? = null
    /**
     * Built once in initView from the two avatar views and their animate overlays; lyric, progress
     * and reset calls are passed to it.
     */
    private var controller: LyricAvatarAnimator? = null

    private var song: Song? = null
    private var lyric: Lyric? = null
    /**
     * Filled only by setData, which replaces the whole list; the select slots and onRefresh index
     * into it.
     */
    private val mDataList: MutableList<MV> = mutableListOf()
    private var isJoinChorus = false

    // data
    private var currentIndex: Int = 0
    private var currentMv: MV? = null
    /**
     * Last value given to refreshPlayView; the toggle button sends it to the listener unchanged.
     */
    private var playState: Int = 1
    /**
     * Set by isVisibleTextJoinDownloading and read by updateDownloadPercent to decide whether the
     * join button also shows the percent.
     */
    private var showJoinDownloading: Boolean = false

    interface Listener {
        fun onSelectedDoubleChorus(mv: MV?, index: Int)
        fun doubleChorusTogglePlay(index: Int, mv: MV?, currentPlayState: Int)

        /**
         * @param currentJoin: 当前是否合唱
         */
        fun isJoinDoubleChorus(mv: MV, currentJoin: Boolean, index: Int)

        /**
         * @param mode 0: 双人合唱关注
         */
        fun followUser(mv: MV?, mode: Int)
    }

    init {
        initView()
    }

    private fun initView() {
        // Reports the stored index and play state; getOrNull sends a null MV when the list is
        // still empty.
        mViewBinding.doubleModeTogglePlayBtn.setOnClickListener {
            listener?.doubleChorusTogglePlay(currentIndex, mDataList.getOrNull(currentIndex), playState)
        }
        mViewBinding.doubleModeJoinBtn.setOnClickListener {
            mDataList.getOrNull(currentIndex)?.let { mv ->
                listener?.isJoinDoubleChorus(mv, isJoinChorus, currentIndex)
            }
        }
        // Hides the follow badge right after the request is sent, without waiting for
        // followSuccess.
        mViewBinding.doubleModeTailAvatarFollow.setOnClickListener {
            listener?.followUser(currentMv, 0)
            setGone(mViewBinding.doubleModeTailAvatarFollow)
        }
        // Each slot reports its own index only when it differs from currentIndex; currentIndex
        // itself changes only when onRefresh is called again.
        mViewBinding.doubleModeSelect0.setOnClickListener {
            if (currentIndex != 0) {
                listener?.onSelectedDoubleChorus(mDataList[0], 0)
            }
        }
        mViewBinding.doubleModeSelect1.setOnClickListener {
            if (currentIndex != 1) {
                listener?.onSelectedDoubleChorus(mDataList[1], 1)
            }
        }
        mViewBinding.doubleModeSelect2.setOnClickListener {
            if (currentIndex != 2) {
                listener?.onSelectedDoubleChorus(mDataList[2], 2)
            }
        }
        controller = LyricAvatarAnimator(
            context,
            mViewBinding.doubleModeMineAvatar,
            mViewBinding.doubleModeMineAvatarAnimate,
            mViewBinding.doubleModeTailAvatar,
            mViewBinding.doubleModeTailAvatarAnimate
        )
    }

    /**
     * Uses currentMv and currentIndex as set by the last onRefresh; before that they are null and
     * 0.
     */
    fun autoPlay() {
        listener?.onSelectedDoubleChorus(currentMv, currentIndex)
    }

    /**
     * Resets only the lyric view and the time text; the avatar animator keeps its last progress.
     */
    fun clearProgress() {
        mViewBinding.doubleModeLyricView.setProgress(0)
        mViewBinding.doubleModeProgressText.text = "00:00/00:00"
    }

    /**
     * Copies the new relation into every list item with the same uid, since return@forEachIndexed
     * ends just that iteration, so matchIndex holds the last match. The badge is hidden only if
     * one of those items shares its uid with the MV now shown.
     */
    fun followSuccess(mv: MV) {
        var matchIndex = -1
        mDataList.forEachIndexed { index: Int, item: MV ->
            if (item.user?.uid == mv.user?.uid) {
                item.user?.relation = mv.user?.relation
                item.extra?.relation = mv.extra?.relation
                matchIndex = index
                return@forEachIndexed
            }
        }
        if (matchIndex != -1 && currentMv?.user?.uid == mv.user?.uid) {
            currentMv?.user?.relation = mv.user?.relation
            currentMv?.extra?.relation = mv.extra?.relation
            setGone(mViewBinding.doubleModeTailAvatarFollow)
        }
    }

    /**
     * Shows either the download container or the lyric view, never both; reset rewrites the
     * percent text as 0.
     */
    fun isVisibleDownloading(
        isVisible: Boolean,
        reset: Boolean = false
    ) {
        if (isVisible) {
            setVisible(mViewBinding.downloadContainer)
            setGone(mViewBinding.doubleModeLyricView)
        } else {
            setGone(mViewBinding.downloadContainer)
            setVisible(mViewBinding.doubleModeLyricView)
        }
        if (reset) {
            updateDownloadPercent(0L)
        }
    }

    fun setListener(l: Listener?) {
        this.listener = l
    }

    /**
     * Call with true before percent updates begin, otherwise updateDownloadPercent does not touch
     * the join button text.
     */
    fun isVisibleTextJoinDownloading(isVisible: Boolean) {
        showJoinDownloading = isVisible
        setVisibleOrGone(mViewBinding.doubleModeJoinBtnProgress, showJoinDownloading)
        setVisibleOrGone(mViewBinding.doubleModeJoinBtnText, !showJoinDownloading)
    }

    /**
     * Hides the whole widget if song, list or lyric is missing. An out-of-range selectIndex falls
     * back to 0: with three items, 5 or -1 gives index 0. Slot 0 is always shown, slot 1 only with
     * two or more items and slot 2 only with three.
     */
    fun onRefresh(
        selectIndex: Int = 0,
        isJoin: Boolean = false,
        playState: Int = 1
    ) {
        if (song == null) {
            setGone(this)
            return
        }
        if (mDataList.isNullOrEmpty() || lyric == null) {
            setGone(this)
            return
        }
        currentIndex = if (selectIndex >= 0 && selectIndex < mDataList.size) selectIndex else 0
        val mv = mDataList[currentIndex]
        currentMv = mv
        controller?.setAvatars(AccountManager.currentUser, mv.user)

        refreshPlayView(playState)
        refreshJoinView(isJoin)
        val me = AccountManager.currentUser
        loadStaticImageWithDefaults(mViewBinding.doubleModeMineAvatar, me?.avatarUrl)
        loadStaticImageWithDefaults(mViewBinding.doubleModeTailAvatar, currentMv?.user?.avatarUrl)

        // The badge shows only when the shown MV's isFollow is exactly false.
        if (currentMv != null && currentMv?.isFollow == false) {
            setVisible(mViewBinding.doubleModeTailAvatarFollow)
        } else {
            setGone(mViewBinding.doubleModeTailAvatarFollow)
        }

        mViewBinding.doubleModeMineUsername.text = me?.screenName
        mViewBinding.doubleModeTailUsername.text = currentMv?.user?.screenName
        mViewBinding.doubleModeSelect0.apply {
            setVisible(this)
            setData(me, mDataList[0].user, currentIndex == 0)
        }
        if (mDataList.size >= 2) {
            mViewBinding.doubleModeSelect1.apply {
                setVisible(this)
                setData(me, mDataList[1].user, currentIndex == 1)
            }
        } else {
            setGone(mViewBinding.doubleModeSelect1)
        }
        if (mDataList.size >= 3) {
            mViewBinding.doubleModeSelect2.apply {
                setVisible(this)
                setData(me, mDataList[2].user, currentIndex == 2)
            }
        } else {
            setGone(mViewBinding.doubleModeSelect2)
        }

    }

    /**
     * 紧下载完成时状态
     */
    fun refreshDownloadEnablePlayView() {
        // Changes only the icon; playState stays as it was.
        mViewBinding.doubleModeTogglePlayBtn.setImageResource(com.telmezo.android.renvolix.R.drawable.ic_ai_play_play)
    }

    /**
     * Stores the flag that the join button sends back, then picks text, color and background for
     * that state.
     */
    fun refreshJoinView(join: Boolean) {
        isJoinChorus = join
        if (join) {
            setTextRes(mViewBinding.doubleModeJoinBtnText, com.telmezo.android.renvolix.R.string.awaiting)
            setTextColor(
                mViewBinding.doubleModeJoinBtnText,
                ContextCompat.getColor(
                    App.getAppContext(),
                    com.telmezo.android.renvolix.R.color.mv_double_chorus_joining_text_color
                )
            )
            setBackgroundRes(
                mViewBinding.doubleModeJoinBtn,
                com.telmezo.android.renvolix.R.drawable.ic_item_share_button_bg
            )
        } else {
            setTextRes(mViewBinding.doubleModeJoinBtnText, com.telmezo.android.renvolix.R.string.intro)
            setTextColor(
                mViewBinding.doubleModeJoinBtnText,
                ContextCompat.getColor(App.getAppContext(), R.color.white)
            )
            setBackgroundRes(
                mViewBinding.doubleModeJoinBtn,
                com.telmezo.android.renvolix.R.drawable.ic_item_use_share_btn_bg
            )
        }
    }

    fun refreshLyric(lyric: Lyric?, progress: Long = 0) {
        if (lyric == null) {
            return
        }
        mViewBinding.doubleModeLyricView.setLyric(lyric, true)
        mViewBinding.doubleModeLyricView.setProgress(progress)
        controller?.setLyric(lyric)
    }

    fun refreshPlayView(playState: Int) {
        this.playState = playState
        // State 1 resets the avatar animator and shows the pause icon; any other value shows the
        // play icon.
        if (playState == 1) {
            controller?.reset()
            mViewBinding.doubleModeTogglePlayBtn.setImageResource(com.telmezo.android.renvolix.R.drawable.ic_ai_play_pause)
        } else {
            mViewBinding.doubleModeTogglePlayBtn.setImageResource(com.telmezo.android.renvolix.R.drawable.ic_ai_play_play)
        }
    }

    /**
     * Returns without changing anything if song, lyric or list is missing. Otherwise it replaces
     * the list, moves the lyric to the song's recordPhraseOffset and refreshes. onRefresh gets its
     * default play state of 1 here, so the animator is reset.
     */
    fun setData(
        song: Song?,
        mvList: List<MV>?,
        lyric: Lyric?,
        selectIndex: Int = 0,
        isJoin: Boolean = false
    ) {
        if (song == null) {
            return
        }
        if (lyric == null) {
            return
        }
        if (mvList.isNullOrEmpty()) {
            return
        }
        this.song = song
        setLyric(lyric)
        refreshLyric(lyric, song.recordPhraseOffset)
        mDataList.clear()
        mDataList.addAll(mvList)
        onRefresh(selectIndex, isJoin)
    }

    /**
     * Only stores the lyric for onRefresh's check; the views are updated by refreshLyric.
     */
    fun setLyric(lyric: Lyric?) {
        if (lyric == null) {
            return
        }
        this.lyric = lyric
    }

    /**
     * Sets the same field as setListener, so the last call of either wins.
     */
    fun setOnSelectedListener(listener: Listener?) {
        this.listener = listener
    }

    fun updateDownloadPercent(percent: Long) {
        mViewBinding.downloadContainerPercent.text = "ロード中...$percent%"
        if (showJoinDownloading) {
            mViewBinding.doubleModeJoinBtnProgress.text = "$percent%"
        }
    }

    /**
     * Feeds the same position to the lyric view and the avatar animator so both stay in step; null
     * is ignored.
     */
    fun updateProgress(progress: Int?) {
        if (progress == null) {
            return
        }
        mViewBinding.doubleModeLyricView.setProgress(progress.toLong())
        controller?.updateProgress(progress.toLong())
    }

    fun updateProgressText(text: String?) {
        mViewBinding.doubleModeProgressText.text = text
    }
}
