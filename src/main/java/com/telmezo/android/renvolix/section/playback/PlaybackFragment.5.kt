/*
 * Builds the playback screen by inflating view stubs on demand and wiring each inflated binding
 * back to this fragment and its PlaybackViewModel. inflateBottomBar picks one bottom-bar layout
 * per PlaybackMode, and inflateContent creates the header and hint areas once, guarded by
 * contentInit. initDanmakuView then configures the danmaku view held by the header binding, so it
 * must run after inflateContent. viewModel must be assigned before any of these run. initEvent and
 * initGiftBtn then adjust header and overlay widgets from analytics events, remote config and the
 * current account.
 */
package com.telmezo.android.renvolix.section.playback

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBindFragment
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Danmaku
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.FragmentPlaybackBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomChorusMeBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomMeBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomOtherVideoBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackBottomVideoBookBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareBinding
import com.telmezo.android.renvolix.databinding.LayoutPlaybackLimitShareMeBinding
import com.telmezo.android.renvolix.databinding.PlaybackHeaderBinding
import com.telmezo.android.renvolix.databinding.PlaybackHintBinding
import com.telmezo.android.renvolix.section.playback.PlaybackActivity.PlaybackAction
import com.telmezo.android.renvolix.section.playback.PlaybackActivity.PlaybackMode
import com.telmezo.android.renvolix.section.teaching.TeachSingMvPlayHintWidget
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.widget.danmaku.DanmakuClickListener
import com.telmezo.basic.utils.UIUtils
import analytics.AnalyticsTracker
import image.loadStaticImageWithDefaults
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPanelListener
import com.telmezo.android.renvolix.section.playback.opt.LandscapeControlListener
import java.util.HashMap

/**
 * 视频播放页
 */
class PlaybackFragment : KaraBindFragment<FragmentPlaybackBinding>(), View.OnClickListener,
    TeachSingMvPlayHintWidget.PlayHintListener, OnLyricListener, LandscapeControlListener,
    PlaybackPanelListener {

    /**
     * Set on the first non-video-book call to initDanmakuView so the adapter and danmaku listeners
     * are attached only once per fragment instance.
     */
    private var isDanmakuInit = false
    /**
     * Becomes true only after inflateContent has bound the header, so later calls return at once.
     */
    private var contentInit = false

    /**
     * Stays null until inflateContent runs; every use goes through ?., so header calls made
     * earlier are silently skipped.
     */
    private var mViewStubHeaderBinding: PlaybackHeaderBinding? = null
    /**
     * Non-null only when inflateContent inflated the hint stub itself; if the stub was already
     * inflated elsewhere, this is never set.
     */
    private var mViewStubHintBinding: PlaybackHintBinding? = null





    companion object {

        /**
         * Lives in the companion object, so a single map is shared by every PlaybackFragment in
         * the process.
         */
        val isFirstOpenMap = ArrayMap<String, Int>()

        /**
         * Packs the launch arguments into the fragment's Bundle; action and extra are stored as
         * Serializable, and null values are stored as they are.
         */
        fun newInstance(
            action: PlaybackAction?,
            tipId: String?,
            tip: String?,
            anchor: String?,
            extra: HashMap<String, String>?
        ): PlaybackFragment {
            val f = PlaybackFragment()
            val b = Bundle()
            b.putSerializable("ACTION", action)
            b.putString("TIPID", tipId)
            b.putString("TIPS", tip)
            // The anchor parameter is stored under the "ACTION_TYPE" key, so code reading it back
            // must use that key.
            b.putString("ACTION_TYPE", anchor)
            b.putSerializable("EXTRA", extra)
            f.arguments = b
            return f
        }

    }

    /**
     * Read by every binding setup and click path below, so it must be assigned before the stubs
     * are inflated.
     */
    private lateinit var viewModel: PlaybackViewModel

    private val danmakuAdapter = DanmakuAdapter()

    /**
     * Inflates the bottom-bar stub for the given mode, binds this fragment as listener and the
     * view model as vm, and returns it hidden. A stub can inflate only once, so a second call with
     * the same mode gets a null view and throws at view!!.
     */
    private fun inflateBottomBar(type: PlaybackMode): View? {
        val view =
            when (type) {
                PlaybackMode.OTHER_VIDEO -> mViewBinding.viewStubChorusOtherVideo.viewStub?.inflate()
                PlaybackMode.OTHER -> mViewBinding.viewStubOther.viewStub?.inflate()
                PlaybackMode.CHORUS -> mViewBinding.viewStubChorus.viewStub?.inflate()
                PlaybackMode.LIMIT_SHARE -> mViewBinding.viewStubLimitShare.viewStub?.inflate()
                PlaybackMode.VIDEO_BOOK -> mViewBinding.viewStubVideoBook.viewStub?.inflate()
                PlaybackMode.CHORUS_ME -> mViewBinding.viewStubChorusMe.viewStub?.inflate()
                PlaybackMode.ME -> mViewBinding.viewStubMe.viewStub?.inflate()
                PlaybackMode.LIMIT_SHARE_ME -> mViewBinding.viewStubLimitShareMe.viewStub?.inflate()
            }
        view!!
        // DataBindingUtil returns the generated binding class for the inflated layout, which the
        // type check below uses to find the right setters.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        binding?.setLifecycleOwner(this)
        // The generated bindings share no common type with listener and vm, so each layout class
        // needs its own branch; a binding type missing from this list is returned without a
        // listener or view model.
        when (binding) {
            is LayoutPlaybackBottomMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomOtherBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomChorusBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomChorusMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomOtherVideoBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackLimitShareMeBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackLimitShareBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
            is LayoutPlaybackBottomVideoBookBinding -> {
                binding.listener = this
                binding.vm = viewModel
            }
        }
        // Hidden here so the caller decides when the bar appears.
        view.setGone()
        return view
    }

    private fun inflateContent() {
        if (contentInit) {
            return
        }
        // Returns without setting contentInit when the stub has already been inflated, leaving the
        // existing bindings untouched.
        val view = mViewBinding.viewStubContent.viewStub?.inflate() ?: return
        // The hint stub is inflated only if that has not already happened, and it uses plain view
        // binding rather than data binding.
        if (!mViewBinding.viewStubHint.isInflated) {
            mViewBinding.viewStubHint.viewStub?.let {
                val bind = it.inflate()
                mViewStubHintBinding = bind?.let { it1 -> PlaybackHintBinding.bind(it1) }

            }

        }
        mViewStubHeaderBinding = DataBindingUtil.bind(view)
        mViewStubHeaderBinding?.setLifecycleOwner(this)
        mViewStubHeaderBinding?.listener = this
        mViewStubHeaderBinding?.vm = viewModel
        // Set only after the header binding has its lifecycle owner, listener and vm, so the early
        // return above cannot skip a partial setup.
        contentInit = true

        // 歌词：在内容已经inflate到布局中后，设置歌词需要设置到View上
        mViewStubHeaderBinding?.playbackLyric?.setOnLyricLoadListener(this)
        mViewStubHeaderBinding?.playbackControl?.setOnControlListener(this)
        // The pager receives this fragment as both of its listener arguments.
        mViewBinding.playbackPager.setListener(this, this)

		
		/* 状态栏高度 */
        val params = mViewStubHintBinding?.playbackTop?.statusBarView?.layoutParams
        // Sizes the top placeholder view to the real status-bar height so the hint's top bar is
        // drawn below it.
        params?.height = KaraImmersionManager.getStatusBarHeightSafe(requireContext())
		
		
		/* 推荐布局事件 */
        mViewStubHintBinding?.playbackTop?.setOnRecommendClickListener(this)
    }

    /**
     * Video books get no danmaku. For other MVs, this attaches the adapter, timing config, a
     * progress-driven refresh and per-button click handling to the header's danmaku view.
     */
    private fun initDanmakuView(mv: MV) {
        if (mv.isVideoBook) {
            return
        }
        if (isDanmakuInit) {
            return
        }
        // The flag is set before the header binding is checked, so calling this before
        // inflateContent leaves the danmaku view unconfigured for good.
        isDanmakuInit = true
        // Clicking a danmaku item opens management only when the logged-in user's uid equals the
        // uid of the MV being played.
        danmakuAdapter.setOnDanmakuClickListener(
            object : DanmakuClickListener {
                override fun onDanmakuClick(view: View, danmuka: Danmaku) {
                    if (AccountManager.isLoggedIn()) {
                        val v = viewModel.mvData.value?.uid == AccountManager.currentUser?.uid
                        if (v) {
                            startDanmakuManagement(danmuka)
                        }
                    }
                }

            }
        )
        mViewStubHeaderBinding?.let {
            // Danmaku coroutines run in the fragment's lifecycleScope and are cancelled when the
            // fragment is destroyed.
            it.danmakuView.setCoroutineScope(
                lifecycleScope
            )
            it.danmakuView.setAdapter(danmakuAdapter)
            // Wait and mistake times are read from config once, at init; later config changes do
            // not reach an already configured view.
            it.danmakuView.setWaitTime(
                ConfigManager.getDanmakuConfig().waitTime
            )
            it.danmakuView.setMistakeTime(
                ConfigManager.getDanmakuConfig().mistakeTime
            )
            // The view reports the range it is asking for and the range since its last request,
            // and the view model refreshes danmakus for that window.
            it.danmakuView.setOnProgressListener { askRange: LongRange,
                                                   sinceRange: LongRange,
                ->
                viewModel.refreshDanmakus(askRange, sinceRange)
            }
            // Button clicks are told apart by view id; each action runs only if checkLogin, given
            // an action name, its own numeric code, the danmaku and the view, returns true.
            it.danmakuView.setOnDanmakuClickListener(
                object : DanmakuClickListener {
                    override fun onDanmakuClick(view: View, danmuka: Danmaku) {
                        when (view.id) {
                            R.id.tv_danmaku_like -> if (checkLogin(
                                    "danmaku_like", 8, danmuka, view
                                )
                            ) {
                                doDanmakuLike(view, danmuka)
                            }
                            R.id.tv_danmaku_report -> {
                                // The report click is logged before the login check, so it is
                                // counted even when the report itself does not go through.
                                UmengLogger.logEventWithParams(
                                    "minisite", "click_danmu_uploaded_report", viewModel.extra
                                )
                                if (checkLogin(
                                        "danmaku_report",
                                        10,
                                        danmuka,
                                        view
                                    )
                                ) {
                                    doDanmakuReport(danmuka)
                                }
                            }
                            R.id.tv_danmaku_recall -> if (checkLogin(
                                    "danmaku_recall",
                                    9,
                                    danmuka,
                                    view
                                )
                            ) {
                                doDanmakuRecall(view, danmuka)
                            }
                        }
                    }

                }
            )

        }

    }


    /**
     * Bound to viewLifecycleOwner, so the observer stops with the view; it toggles back-to-top
     * only for Boolean payloads and only while the current MV is a normal MV.
     */
    private fun initEvent() {
        AnalyticsTracker.observeEvent(
            viewLifecycleOwner,
            "event_playback_comment_show_back_to_top"
        ) {
            if (it is Boolean) {
                if (viewModel.mvData.value?.isNormalMv == true) {
                    mViewStubHintBinding?.playbackTop?.showBackToTop(it)
                }
            }
        }
    }

    private fun initGiftBtn(mv: MV) {
        //是否可以显示
        val giftButtonLabel = ConfigManager.giftButtonLabel
        val image = giftButtonLabel?.mv?.image
        // The button shows only when config supplies an MV image and the MV's user differs from
        // the current account.
        val isVisible = AccountManager.isDifferentUser(mv.user) && image != null
        //清除礼物活动标记
        mViewBinding.imgGiftBtn.setTag(R.id.tag_gift_activity_data, null)
        if (isVisible) {
            val giftBarView: View? = getBottomMenu(true)
            val giftBar = giftBarView?.findViewById<View>(R.id.fl_gift_bar)
            val giftMenu = giftBarView?.findViewById<ConstraintLayout>(R.id.cl_gift_menu)
            // Aligns the button with the gift menu's window position plus 30dp; for example, a
            // menu at x=400 with 30dp equal to 90px puts the button at 490. If no menu is found,
            // the point stays at 0 and x is just the 30dp offset.
            val point = IntArray(2)
            giftMenu?.getLocationInWindow(point)
            //设置位置
            mViewBinding.imgGiftBtn.x = (point[0] + dpFloatToPx(30f)).toFloat()
            //设置可见
            if (giftBar?.visibility == View.VISIBLE) {
                mViewBinding.imgGiftBtn.setGone()
                mViewBinding.imgGiftBtn.setTag(R.id.tag_gift_activity_data, 0)
            } else {
                mViewBinding.imgGiftBtn.setVisible()
            }
        } else {
            mViewBinding.imgGiftBtn.setGone()
        }
        // The image load and the 10dp right margin for visibleType 5 are applied only when the
        // button qualified above.
        if (isVisible) {
            //设置图片
            mViewBinding.imgGiftBtn.loadStaticImageWithDefaults(image)
            //根据视频情况调整位置
            if (mv.visibleType == 5) {
                (mViewBinding.imgGiftBtn.layoutParams as? FrameLayout.LayoutParams)?.rightMargin =
                    UIUtils.dp2px(10f, App.getAppContext()).toInt()
            }
        }
    }

}
