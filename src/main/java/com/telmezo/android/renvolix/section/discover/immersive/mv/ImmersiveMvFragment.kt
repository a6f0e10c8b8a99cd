/*
 * Shows one work of the immersive feed and plays it. The work arrives in the arguments and is put
 * into the view model. From there it feeds the views, the observers and the player calls keyed by
 * its playerId. Playback starts on resume, pauses on pause, and the player is recycled when the
 * view is destroyed. The visualizer and series-gift views come from view stubs inflated on first
 * use, and their bindings are dropped with the view.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.dialog.AvatarGiftMallEnterDialog
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.karaemoji.view.KaraDanmakuManagementFragment
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SeriesGiftInfo
import com.telmezo.android.renvolix.databinding.FragmentImmersiveMvBinding
import com.telmezo.android.renvolix.databinding.IncludeSeriesGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.ViewStubImmersiveVisualizerBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.playback.DanmakuAdapter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 沉浸式流中的单个作品页：播放、歌词、弹幕、点赞与快捷送礼
 */
@AndroidEntryPoint
class ImmersiveMvFragment : KaraFragment<FragmentImmersiveMvBinding>() {

    companion object {
        /**
         * The argument keys here must match the ones read back in onViewCreated and
         * logExtraFromNet.
         */
        fun newInstance(mv: MV?, isFirstMV: Boolean, position: Int = 0, extra: HashMap<String, String>? = null): ImmersiveMvFragment {
            return ImmersiveMvFragment().apply {
                val args = Bundle()
                args.putParcelable("mv", mv)
                args.putBoolean("first_mv", isFirstMV)
                args.putInt("POSITION", position)
                args.putSerializable("EXTRA", extra)
                arguments = args
            }
        }
    }

    val viewModel: ImmersiveMvViewModel by viewModels()

    /**
     * Built on first use and tied to the fragment's lifecycle scope, not the view's.
     */
    val danmakuAdapter by lazy { DanmakuAdapter(isImmersive = true, coroutineScope = lifecycleScope) }

    /** 服务端下发的打点参数 */
    val logExtraFromNet: HashMap<String, String>?
        @Suppress("UNCHECKED_CAST")
        get() = arguments?.getSerializable("EXTRA") as? HashMap<String, String>

    var hideQuickSendGiftButtonJob: Job? = null

    /**
     * True while the quick gift count is showing; only then does a tap on the quick gift area
     * collapse it.
     */
    var quickSendGiftButtonExpanded = false

    /**
     * Cached because a ViewStub can be inflated only once; reset in onDestroyView so a new view
     * inflates its own stubs.
     */
    private var visualizerBinding: ViewStubImmersiveVisualizerBinding? = null
    private var seriesGiftBinding: IncludeSeriesGiftLayoutBinding? = null

    override fun bindingView() = FragmentImmersiveMvBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a work nothing below runs: no views, no observers and no player.
        val mv = arguments?.getParcelable<MV>("mv") ?: return
        // Stored first because the like observer and the lifecycle callbacks read the work from
        // the view model.
        viewModel.mv.value = mv
        initView(mv)
        initObserver()
        // Player and lyric are loaded only after the observers are attached.
        viewModel.initMV(requireContext(), mv)
        viewModel.initLyric(requireContext(), mv)
    }

    private fun initView(mv: MV) {
        mViewBinding.imgCover.loadStaticImageWithDefaults(mv.coverUrl)
        mViewBinding.avAvatar.loadStaticImageWithDefaults(mv.user?.avatarUrl)
        mViewBinding.txtDesc.setContent(mv.desc, ExpandToggleListener(mv, this))
        mViewBinding.tvLike.text = mv.likeCount.toString()
        mViewBinding.danmakuView.adapter = danmakuAdapter
        danmakuAdapter.setOnDanmakuClickListener(MvDanmakuClickListener(mv, this))
        mViewBinding.viewPauseMask.setOnClickListener { viewModel.togglePlay() }
        mViewBinding.likeView.setOnClickListener { viewModel.clickLike(true) }
        mViewBinding.layoutQuickGift.setOnClickListener {
            if (quickSendGiftButtonExpanded) collapseQuickSendGiftButtonAnim()
        }
    }

    private fun initObserver() {
        // The pause icon shows whenever playback is stopped.
        viewModel.isPlaying.observe(viewLifecycleOwner) { playing ->
            if (playing) mViewBinding.imgPause.setGone() else mViewBinding.imgPause.setVisible()
        }
        viewModel.lyric.observe(viewLifecycleOwner) { mViewBinding.lyricView.setLyric(it, false) }
        viewModel.likeResp.observe(viewLifecycleOwner) { liked ->
            val mv = viewModel.mv.value ?: return@observe
            // The count changes locally only on a like, e.g. 12 becomes 13; any response rewrites
            // the text.
            if (liked) mv.likeCount++
            mViewBinding.tvLike.text = mv.likeCount.toString()
        }
        // Launched in the view's lifecycle scope, so both blocks are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleRepeatInitBlock(this, Lifecycle.State.STARTED, this))
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleRepeatAvatarMallBlock(this, Lifecycle.State.STARTED, this))
    }

    override fun onResume() {
        super.onResume()
        viewModel.mv.value?.let { viewModel.start(it.playerId, "onResume") }
    }

    override fun onPause() {
        // The view model pauses before the fragment itself does, and the pause button stays
        // hidden.
        viewModel.mv.value?.let { viewModel.pause(it.playerId, "onPause", showPauseBtn = false) }
        super.onPause()
    }

    override fun onDestroyView() {
        // playerId is null here when no work was set.
        viewModel.recycle(viewModel.mv.value?.playerId, "onDestroyView")
        // These bindings point into the old view; keeping them would make later updates write to
        // detached views.
        visualizerBinding = null
        seriesGiftBinding = null
        super.onDestroyView()
    }

    /**
     * 作者本人点击弹幕时打开弹幕管理
     */
    fun startDanmakuManagement(jumpDanmaku: Danmaku? = null) {
        val mv = viewModel.mv.value ?: return
        // Replaces whatever panel is in frag_container; a privileges value of 1 becomes the flag
        // passed on, and with no danmaku there is no jump target.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.frag_container,
                KaraDanmakuManagementFragment.newInstance(
                    mv.mvId.toString(), mv.danmakuPrivileges == 1,
                    jumpDanmaku?.danmakuId?.toString(), "immersive", logExtraFromNet
                )
            )
            .commit()
    }

    fun showAvatarGiftPanel() {
        AvatarGiftMallEnterDialog.newInstance("immersive", null, viewModel.mv.value, null, 0)
            .showDialog(this, "AvatarGiftMallEnterDialog")
    }

    /**
     * Hides the gift count and clears the expanded flag; nothing else is reset.
     */
    fun collapseQuickSendGiftButtonAnim() {
        mViewBinding.giftBtnCount.setGone()
        quickSendGiftButtonExpanded = false
    }

    fun setRawAudioBytes(data: FloatArray) {
        // The stub is inflated when audio data first arrives.
        val binding = visualizerBinding
            ?: ViewStubImmersiveVisualizerBinding.bind(mViewBinding.viewStubVisualizer.inflate()).also {
                visualizerBinding = it
            }
        binding.visualizerImmersive.setRawAudioBytes(data)
    }

    internal fun showSeriesProgress(seriesGiftInfo: SeriesGiftInfo) {
        // Nothing is shown until a work is set.
        val mv = viewModel.mv.value ?: return
        // Progress for any other MV is dropped.
        if (mv.mvId.toString() != seriesGiftInfo.targetId) return
        val binding = seriesGiftBinding
            ?: IncludeSeriesGiftLayoutBinding.bind(mViewBinding.viewStubSeriesGift.inflate()).also {
                seriesGiftBinding = it
            }
        binding.root.visibility = View.VISIBLE
        binding.seriesLayout.updateInfo(lifecycleScope, seriesGiftInfo) {
            // A tap opens the gift panel for the author. The receiver falls back to the author's
            // uid, and the gift to the first child gift, then the parent gift, then a fixed id.
            LiveRoomGiftFragment.newInstance(
                "immersive", listOfNotNull(mv.user), seriesGiftInfo.toUid ?: mv.user?.uid,
                giftId = seriesGiftInfo.firstChildGiftId() ?: seriesGiftInfo.parentGiftId ?: 1000L
            ).show(childFragmentManager, "LiveRoomGiftFragment")
        }
    }
}
