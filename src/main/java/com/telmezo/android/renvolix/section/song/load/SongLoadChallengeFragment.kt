/*
 * Shows the challenge preparation dialog for a song and starts the lyric download. The dialog is
 * styled from the view model's challenge config, or from defaults when there is none, and lists
 * the lyric lines once they arrive. onViewCreated stores the Song from the arguments and then runs
 * initView, initListener, initObserver and loadData in that order. The view model's progress,
 * load-state and lyric LiveData decide which of the main button, progress bar and retry hint are
 * visible. The main button either sets the shared SingViewModel's flow status to 1 or restarts the
 * download, chosen by comparing its current text with the reload string.
 */
package com.telmezo.android.renvolix.section.song.load

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.DialogSongLoadChallengeBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingViewModel
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import com.telmezo.basic.view.lyric.Lyric
import image.load
import logging.Logger2

class SongLoadChallengeFragment : KaraDialogFragment<DialogSongLoadChallengeBinding>() {
    companion object {

        /**
         * Arguments are set only for a non-null bundle. onViewCreated reads the Song under key
         * "SONG" from them, so with a null bundle the repository keeps whatever song it already
         * holds.
         */
        fun newInstance(bundle: Bundle?): SongLoadChallengeFragment {
            val fragment = SongLoadChallengeFragment()
            bundle?.let {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Lateinit, so a caller must assign it before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (Boolean) -> Unit

    /**
     * Scoped to this fragment; it holds the song, challenge config, progress, load state and lyric
     * data. singViewModel is scoped to the activity, so the sing flow sees the status this dialog
     * sets.
     */
    private val viewModel: SongLoadViewModel by viewModels()
    private val lyricAdapter: SongLoadAdapter by lazy { SongLoadAdapter() }
    private val singViewModel: SingViewModel by activityViewModels()

    /**
     * Filled in loadData and merged into every popup event. It is cleared first, so a second
     * loadData keeps no stale keys.
     */
    private var mExtras: HashMap<String, String> = hashMapOf()

    /**
     * 关闭加载页面, 并结束当前 Activity
     */
    private fun dismissAndCancelDownload() {
        // 关闭加载页面
        dismissDialog()
        // 结束当前 Activity
        activity?.finish()
    }

    private fun initListener() {
        mViewBinding.ivChallengeLoadClose.setOnClickListener {
            AppLog.logEvent(
                "popup",
                "click",
                hashMapOf(
                    "popup_name" to "challenge_ready",
                    "btn_name" to "close"
                ).apply {
                    putAll(mExtras)
                }
            )
            // Closing is logged first; then the dialog is dismissed and the host activity
            // finished.
            dismissAndCancelDownload()
        }

        // 拦截点击背景事件防止点击穿透
        mViewBinding.challengeLoadDialogBg.setOnClickListener {

        }

        // 拦截点击内容区背景事件防止点击穿透
        mViewBinding.challengeLoadDialogRoot.setOnClickListener {

        }

        mViewBinding.tvChallengeDownload.setOnClickListener {
            // A song last challenged that is not a designated challenge only gets a tip dialog:
            // nothing is logged, and neither the download nor the flow status changes.
            if (viewModel.mLiveSongInfo.value?.latestChallenged == true && !viewModel.song.challengeIsDesignated) {
                activity?.let { it1 ->
                    KaraTipDialog(it1, R.string.loading_challenge_switch_nor_tip_title, R.string.loading_challenge_switch_nor_tip_message).show()
                }
                return@setOnClickListener
            }
            // The text decides the action. loadState 2 sets the reload string, while progress 100
            // sets the config title or the default start text.
            val isReloadAction = mViewBinding.tvChallengeDownload.text == getString(R.string.loading_challenge_reload)
            AppLog.logEvent(
                "popup",
                "click",
                hashMapOf(
                    "popup_name" to "challenge_ready",
                    "btn_name" to if (!isReloadAction) "start_now" else "reload"
                ).apply {
                    putAll(mExtras)
                }
            )

            if (!isReloadAction) {
                // Status 1 is written to the activity-scoped SingViewModel before the dialog
                // closes, so the sing screen can move on.
                singViewModel.singFlowStatus.value = 1
                dismissDialog()
            } else {
                viewModel.startDownload()
            }
        }
        // The hint retries with startDownload(true), unlike the reload button, which calls it
        // without arguments.
        mViewBinding.loadingHintText.setOnClickListener {
            viewModel.startDownload(true)
        }
    }

    private fun initLyricList() {

        activity?.let {
            mViewBinding.songLyricRv.apply {
                adapter = lyricAdapter
                layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                // The touch edge is 0 and 50dp converted to pixels for the current screen density.
                setTouchEdge(0, ScreenUtils.dip2px(it, 50f))
                setOnItemTouchMoveListener(object :
                    SongDragTouchRecyclerListView.OnItemTouchMoveListener {
                    override fun onItemTouchMove(view: View, position: Int, dx: Float, dy: Float) {
                        // While a row is dragged, the adapter restyles that row.
                        lyricAdapter.updateItemStyle(view, position)
                    }
                })
            }
        }
    }

    private fun initObserver() {
        // Lyric data is rendered first; the song info is then refreshed by the song's id.
        viewModel.mLyricData.observe(viewLifecycleOwner) {
            it?.let {
                loadLyric(it)
                viewModel.updateSongInfo(viewModel.song.id)
            }
        }

        viewModel.currentProgress.observe(viewLifecycleOwner) {
            // Values 0 to 99 show the progress, for example 45 gives "45%" in the formatted text
            // and bar value 45. Only 0 and 1 swap the button for the bar, so later values just
            // update it. A value of 100 restores the button, and any other value is ignored.
            if (it in 0..99) {
                if (it < 2) {
                    mViewBinding.tvChallengeDownload.setVisibleOrGone(false)
                    mViewBinding.downloadProgress.setVisibleOrGone(true)
                    mViewBinding.progress.setVisibleOrGone(true)
                }
                mViewBinding.downloadProgress.text = String.format(getString(R.string.Sing_Challenge_Prepare_Download), "$it%")
                mViewBinding.progress.setProgress(it)
            } else if (it == 100) {
                mViewBinding.tvChallengeDownload.setVisibleOrGone(true)
                mViewBinding.tvChallengeDownload.text = viewModel.challengeConfig?.loadButtonTitle ?: getString(R.string.Sing_Challenge_Prepare_Btn)
                mViewBinding.downloadProgress.setVisibleOrGone(false)
                mViewBinding.progress.setVisibleOrGone(false)
            }
        }

        viewModel.loadState.observe(viewLifecycleOwner) {
            // State 1 hides the retry hint and state 2 offers a reload; any other state changes
            // nothing.
            when (it) {
                1 -> {
                    mViewBinding.loadingHintText.setVisibleOrGone(false)
                }
                2 -> {
                    mViewBinding.tvChallengeDownload.setVisibleOrGone(true)
                    mViewBinding.tvChallengeDownload.text = getString(R.string.loading_challenge_reload)
                    mViewBinding.downloadProgress.setVisibleOrGone(false)
                    mViewBinding.progress.setVisibleOrGone(false)
                }
            }
        }
    }

    private fun initView() {
        initLyricList()
        mViewBinding.loadingHintText.text = getString(R.string.lyric_downloading)

        var challengeTextHint = getString(R.string.Sing_Challenge_Prepare_Btn)
        var tintColor = "#FFFFFF"
        var textColor = "#170B46"
        var startBgColors: IntArray? = null

        // Without a config, the level icons from SongChallengeUtil are shown, the activity icon is
        // hidden and the background is a flat gradient of two identical default colors.
        if (viewModel.challengeConfig == null) {
            challengeTextHint = getString(R.string.Sing_Challenge_Prepare_Btn)
            mViewBinding.ivChallengeIcon.text =
                SongChallengeUtil.instance.buildLevelIcons(viewModel.song, "load")
            mViewBinding.challengeActivityIconIv.setGone()
            mViewBinding.ivChallengeLoadIcon.setImageResource(R.drawable.icon_challenge_load_def)
            startBgColors = intArrayOf(
                Color.parseColor("#4B0CB2"),
                Color.parseColor("#4B0CB2"),
            )
            mViewBinding.challengeLoadDialogBg.setNormalGradientColors(startBgColors)
        } else {
            viewModel.challengeConfig?.apply {
                challengeTextHint = loadButtonTitle ?: getString(R.string.Sing_Challenge_Prepare_Btn)
                tintColor = loadTintColor ?: "#FFFFFF"
                textColor = loadButtonTitleColor ?: "#170B46"

                // 多个背景色时逐个解析
                if (loadBackColors != null && loadBackColors!!.size > 1) {
                    startBgColors = IntArray(loadBackColors!!.size)
                    for (i in 0..loadBackColors!!.lastIndex) {
                        startBgColors!![i] = Color.parseColor(loadBackColors!![i])
                    }
                }
                if (startBgColors == null) {
                    startBgColors = intArrayOf(
                        Color.parseColor(loadBackColors?.getOrNull(0) ?: "#4B0CB2"),
                        Color.parseColor(loadBackColors?.getOrNull(0) ?: "#4B0CB2"),
                    )
                }
                // 背景色
                mViewBinding.challengeLoadDialogBg.setNormalGradientColors(startBgColors)

                // 曲目及分割线颜色
                loadTitleLineColor?.let {
                    mViewBinding.challengeTv.init(it)
                }

                // 活动图标
                mViewBinding.ivChallengeIcon.setGone()
                mViewBinding.challengeActivityIconIv.load(loadPlayImage)
                // 加载图标
                mViewBinding.ivChallengeLoadIcon.load(loadPokeImage)
                // close按钮颜色
                context?.let {
                    val drawable = ContextCompat.getDrawable(it, R.drawable.close_bg)
                    drawable?.setTint(Color.parseColor(tintColor))
                    mViewBinding.ivChallengeLoadClose.setImageDrawable(drawable)
                }
            }
        }

        mViewBinding.tvChallengeDownload.setNormalBackgroundColor(Color.parseColor(tintColor))
        mViewBinding.tvChallengeDownload.text = challengeTextHint
        mViewBinding.tvChallengeDownload.setTextColor(Color.parseColor(textColor))
        mViewBinding.challengeTv.text = SongChallengeUtil.instance.getSongLevelText(viewModel.song)
        // Posting waits for layout so lineCount is known: text over more than one line aligns to
        // the start, a single line is centered.
        mViewBinding.challengeTv.post {
            mViewBinding.challengeTv.gravity = if (mViewBinding.challengeTv.lineCount > 1) {
                Gravity.START
            } else {
                Gravity.CENTER
            }
        }

        // Posting 0 makes the progress observer hide the button and show the bar before the
        // download reports anything.
        viewModel.currentProgress.postValue(0)
    }


    private fun loadData() {
        SingLogger.instance.setCurrentSongId(viewModel.song.id.toString())
        viewModel.song.vocalType = 0
        // 开始后台加载歌词
        viewModel.startDownload()
        // Keys are added in this order: base song fields, then songExtraTransform values, then the
        // challengeExtraLog JSON, which overwrites keys it shares. A missing transform key becomes
        // the string "null" through toString.
        mExtras.clear()
        mExtras["song_id"] = viewModel.song.id.toString()
        mExtras["is_early"] = viewModel.song.isEarly.toString()
        mExtras["is_vip_limit"] = viewModel.song.isMemberLimit.toString()
        viewModel.song.songExtraTransform?.let {
            mExtras["is_select_hq"] = it["is_hq"].toString()
            mExtras["level"] = it["challenge_level"].toString()
        }
        try {
            viewModel.song.challengeExtraLog?.let {
                // For example, a JSON object {"src":"home"} adds src=home to the extras.
                val fromJson = GsonUtils.instance.gson()
                    .fromJson<HashMap<String, String>>(
                        it,
                        object : TypeToken<HashMap<String, String>>() {}.type
                    )
                fromJson.forEach { kv ->
                    mExtras[kv.key] = kv.value
                }
            }
        } catch (e: Exception) {
            // A parse failure is only logged; the keys added before it stay in place.
            Logger2.d(e)
        }
        AppLog.logEvent(
            "popup", "pop", hashMapOf(
                "popup_name" to "challenge_ready"
            ).apply {
                putAll(mExtras)
            }
        )
    }

    private fun loadLyric(lyric: Lyric?) {
        if (lyric == null) return
        mViewBinding.loadingHintText.setGone()
        var startLineIndex = 0
        // The full list's last index is passed to the view model even in clip mode. For an empty
        // list it is -1, and the loop below runs zero times.
        var endLineIndex: Int = lyric.lyricLineList.size - 1
        viewModel.setLyricEndIndex(endLineIndex)
        // 裁剪模式下只展示裁剪区间内的歌词
        if (viewModel.clipModeOn) {
            startLineIndex = viewModel.clipStartPosition
            // The clip end is used only if it lies inside the list: with 40 lines and
            // clipEndPosition 50, the end stays 39.
            if (viewModel.clipEndPosition < lyric.lyricLineList.size) {
                endLineIndex = viewModel.clipEndPosition
            }
        }
        lyricAdapter.clearData()
        for (position in startLineIndex..endLineIndex) {
            val lyricLine = lyric.lyricLineList[position]
            lyricAdapter.addElement(lyricLine, SongLoadAdapter.lyricItemType())
        }
        mViewBinding.songLyricRv.openObservedMove(true)
        // All three sing-type LiveData values must already be set, since the non-null assertions
        // throw otherwise.
        lyricAdapter.setSingType(
            viewModel.mSingType.value!!,
            viewModel.mChorusSingType.value!!,
            viewModel.mChorusAutoSingType.value!!
        )
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start of the fragment, not only the first.
        setUpFullScreen()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (arguments?.get("SONG") as? Song)?.let {
            viewModel.singRepository.setSong(it)
        }
        // initView needs the song and config already in place. loadData runs last, after the
        // observers are registered, so the download it starts updates a UI that is already wired.
        initView()
        initListener()
        initObserver()
        loadData()
    }

    override fun bindingView(): DialogSongLoadChallengeBinding {
        return DialogSongLoadChallengeBinding.inflate(layoutInflater)
    }
}
