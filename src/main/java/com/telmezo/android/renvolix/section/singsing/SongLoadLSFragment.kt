/*
 * Shows a landscape loading screen before singing, with the current song's name, an HQ badge,
 * rotating tips and a looping avatar animation, while two activity-scoped view models fetch the
 * song and the singing background. Progress from both sources is blended into one status button.
 * The screen moves on only when the song load state is 1 and a background has been selected,
 * whichever of those two arrives last. When the song state is 2, the button becomes a retry for
 * both downloads. onViewCreated sets up the views, then registers observers, then starts loading.
 */
package com.telmezo.android.renvolix.section.singsing

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SingAvatarAction
import com.telmezo.android.renvolix.databinding.FragmentSongLoadLsBinding
import com.telmezo.android.renvolix.databinding.ViewstubSongLoadLsFirstLayoutBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.singsing.viewmodel.SongLoadLSVM
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.MyMarqueeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import java.util.HashMap

class SongLoadLSFragment : KaraFragment<FragmentSongLoadLsBinding>() {

    companion object {
        const val TAG = "SongLoadLSFragment"
        /**
         * The optional map is stored under the argument key "EXTRA", and a null map is stored as
         * null.
         */
        fun newInstance(extra: HashMap<String, String>? = null): SongLoadLSFragment {
            return SongLoadLSFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("EXTRA", extra)
                }
            }
        }
    }

    /**
     * Both view models are scoped to the host activity, so this fragment shares their state with
     * the activity and with any other fragment that asks for them.
     */
    private val viewModel: SongLoadLSVM by activityViewModels()

    private val singBgResourceViewModel: SingBgResourceViewModel by activityViewModels()

    /**
     * This is lazy because requireActivity only works once the fragment is attached; the list is
     * first read in initViews.
     */
    private val tips by lazy {
        listOf(
            requireActivity().getString(R.string.string_LandscapeLoadingTips1),
            requireActivity().getString(R.string.string_LandscapeLoadingTips2),
            requireActivity().getString(R.string.string_LandscapeLoadingTips3)
        )
    }

    /**
     * This is captured when the instance is constructed and is the start point for the
     * load_duration logged in onLoadSuccess.
     */
    private val inTime = System.currentTimeMillis()

    /**
     * The latest value from each source is kept, so either observer can recompute the combined
     * progress without the other one firing.
     */
    private var songProgress = 0
    private var bgProgress = 0

    /**
     * 初始化占位符的viewbinding
     */
    internal var mViewStubBinding: ViewstubSongLoadLsFirstLayoutBinding? = null

    /**
     * AnimationDrawable 默认的动画
     */
    internal val animationDrawable = AnimationDrawable()

    /**
     * 歌曲的权重
     */
    private val songWeight = 0.7

    /**
     * 背景资源权重
     */
    private val songBgWeight = 0.3

    /**
     * Page 1 of the host is the singing page; the cast throws if the fragment is hosted by any
     * other activity.
     */
    private fun goToSing() {
        (requireActivity() as SingingGroundActivity).transformPage(1)
    }

    private fun initData() {
        viewModel.checkSongForLocal()
        singBgResourceViewModel.loadData(refresh = true)
    }

    /**
     * The guide is shown only when the "tip_record" prefs value is not 1; the default -1 means it
     * was never shown.
     */
    private fun initHandle() {
        // 仅首次进入时展示引导浮层，3 秒后隐藏
        lifecycleScope.launchWhenResumed {
            val userPlayHasClick =
                StoragePrefs.getPrefs("tip_record").getInt("user_interactive_with_song_load_ls", -1)
            if (userPlayHasClick == 1) return@launchWhenResumed
            // The flag is saved before inflating, so leaving during the 3 seconds still counts as
            // shown.
            StoragePrefs.getPrefs("tip_record").edit()
                .putInt(
                    "user_interactive_with_song_load_ls",
                    1
                ).apply()
            this.launch(Dispatchers.Main) {
                // A ViewStub can only be inflated once per view, and the pref check allows at most
                // one inflation per install.
                mViewStubBinding =
                    ViewstubSongLoadLsFirstLayoutBinding.bind(mViewBinding.songLoadLsFirstGuide.inflate())
                delay(3000)
                mViewStubBinding?.songLoadLsFirstGuideRoot?.gone()
            }
        }
    }

    private fun initObservers() {
        viewModel.songRepository.progress.observe(viewLifecycleOwner) {
            songProgress = it
            // The song counts 70% and the background 30%; for example, song 50 and background 100
            // give 35 + 30 = 65.
            val progress =
                (songProgress * songWeight + bgProgress * songBgWeight).toFloat()
            with(mViewBinding.songLoadStatusBtn) {
                setLoadStatus(1)
                setProgress(progress)
            }
        }

        singBgResourceViewModel.defaultSingBgDownloadProgress.observe(viewLifecycleOwner) {
            bgProgress = it
            val progress =
                (songProgress * songWeight + bgProgress * songBgWeight).toFloat()
            with(mViewBinding.songLoadStatusBtn) {
                setLoadStatus(1)
                setProgress(progress)
            }
        }

        // State 1 means the song is ready, but success also needs a selected background; otherwise
        // the selectedSingBgResource observer finishes the job later.
        viewModel.loadState.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    if (singBgResourceViewModel.selectedSingBgResource.value != null) {
                        onLoadSuccess()
                    }
                }

                2 -> {
                    toastResourceFragmentDefault(
                        this,
                        R.string.strings_download_failed_download,
                    )
                    // Status 2 turns the button into a retry target; see the click listener in
                    // initViews.
                    mViewBinding.songLoadStatusBtn.setLoadStatus(2)
                }
            }
        }

        singBgResourceViewModel.selectedSingBgResource.observe(viewLifecycleOwner) {
            if (it != null) {
                // This mirrors the loadState branch, so the page advances no matter which result
                // arrives second.
                if (viewModel.loadState.value != null && viewModel.loadState.value == 1) {
                    onLoadSuccess()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initViews() {
        mViewBinding.songLoadBackIv.setOnClickListener { finishLoadPage() }
        mViewBinding.songLoadInfoName.text = viewModel.repository.currentSong().name
        mViewBinding.songLoadStatusBtn.setOnClickListener {
            // Clicks do something only in the failed state 2, and then retry the failed background
            // and the song together.
            if (viewModel.loadState.value != null && viewModel.loadState.value == 2) {
                singBgResourceViewModel.checkDownloadFailSingBg()
                viewModel.startDownloadSong()
            }
        }
        (mViewBinding.songLoadTip as MyMarqueeView<String>).setAdapter(MarqueeTextAdapter(tips))
        // The HQ badge and HQ mode require aimMixType 1 and a non-empty hqMusicPath.
        if (viewModel.repository.currentSong().aimMixType == 1) {
            if (viewModel.repository.currentSong().hqMusicPath.isNotEmpty()) {
                mViewBinding.songLoadInfoRight.visible()
                mViewBinding.songLoadStatusBtn.setIsHq(true)
            }
        }
        mViewBinding.songLoadCenterIvBg.setRadius(
            AppResourceCache.getDimenFooter(),
            AppResourceCache.getDimenFooter(),
            AppResourceCache.getDimenFooter(),
            AppResourceCache.getDimenFooter()
        )

        launchCoroutine {
            val singAvatarResource = withContext(Dispatchers.IO) {
                // An id of 0 or less means no avatar is chosen, so the avatar falls back to id 2
                // for gender 1 and id 1 for any other gender or no user.
                var selectedSingAvatarId = SingAvatarManager.getSelectedSingAvatarId()
                if (selectedSingAvatarId <= 0) {
                    selectedSingAvatarId =
                        if (AccountManager.currentUser?.gender == 1) {
                            2L
                        } else {
                            1L
                        }
                }
                // If the resource is null or its local files are missing, the default avatar is
                // used instead, so this block always yields a resource.
                SingAvatarManager.instance.loadSingAvatarResource(selectedSingAvatarId)
                    ?.let { singAvatarResource ->
                        // 先判断本地资源是否存在，不存在就重新加载默认的内容
                        if (!singAvatarResource.isLocalFileExits()) {
                            SingAvatarManager.instance.getDefaultSingAvatar()
                        } else {
                            singAvatarResource
                        }
                    } ?: SingAvatarManager.instance.getDefaultSingAvatar()
            }
            // Each frame of the Default action becomes 58 ms of animation; a path that fails to
            // decode is skipped rather than failing the whole animation.
            singAvatarResource.singAvatarResourceMap?.get(
                SingAvatarAction.Default.action
            )?.forEach { framePath ->
                Drawable.createFromPath(framePath)?.let { frame ->
                    animationDrawable.addFrame(frame, 58)
                }
            }

            // Setting and starting the drawable happens on the main thread; isOneShot false makes
            // it loop until the view goes away.
            withContext(Dispatchers.Main) {
                mViewBinding.songLoadCenterIv?.setImageDrawable(animationDrawable)
                animationDrawable.isOneShot = false
                animationDrawable.start()
            }
        }
    }

    private fun onLoadSuccess() {
        // The duration is in seconds; for example, 2500 ms after construction logs "2.5".
        AppLog.logUserAction(
            "resource_preview",
            "load_success",
            hashMapOf(
                "load_duration" to (System.currentTimeMillis() - inTime).div(1000.0).toString()
            )
        )
        val song = viewModel.repository.currentSong()
        if (song.aimMixType == 1) {
            val accManager = AccountManager
            // For an HQ song that a non-member has neither free nor bought, one HQ use is charged:
            // a "hq" reward count if any remains, otherwise an "acc_high_quality" privilege. Both
            // callbacks are empty, so navigation does not wait for them.
            if (!accManager.isMember() && song.isFree() != 1 && !song.isSingleBoughtValidity()
            ) {
                if (AdManager.hasRewardCount("hq")) {
                    AdManager.reportRewardFeatureUse2("hq") {

                    }
                } else if (accManager.canUsePrivilege("acc_high_quality")) {
                    accManager.consumePrivilege("acc_high_quality") {

                    }
                }
            }
        }

        // Status 0 is set right before switching to the singing page.
        mViewBinding.songLoadStatusBtn.setLoadStatus(0)
        if (App.isDebug()) Logger2.tag("sing_bg").d("selected sing bg ${singBgResourceViewModel.selectedSingBgResource.value}")
        goToSing()
    }


    /**
     * This is public and logs the song id before finishing the whole host activity, not just this
     * fragment.
     */
    fun finishLoadPage() {
        AppLog.logUserAction(
            "resource_preview",
            "return_btn_click",
            hashMapOf("song_id" to viewModel.repository.currentSong().id.toString())
        )
        requireActivity().finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Views are set up before observers, because the observers write into songLoadStatusBtn, and
     * observers are registered before initData starts the loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initObservers()
        initData()
        initHandle()
        AppLog.logUserAction(
            "resource_preview",
            "page_show",
            hashMapOf("song_id" to viewModel.repository.currentSong().id.toString())
        )
    }

    override fun bindingView(): FragmentSongLoadLsBinding {
        // The binding is inflated without a parent container.
        return FragmentSongLoadLsBinding.inflate(layoutInflater)
    }
}
