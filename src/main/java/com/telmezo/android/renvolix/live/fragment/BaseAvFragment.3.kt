/*
 * An abstract live-room fragment base that keeps nullable view bindings for the top bar, centre
 * area and accumulated-gift area. It uses them to drive a banner carousel, a wish-bottle panel,
 * resource-triggered popups and chat-input clicks. The banner is built once by initBanner, guarded
 * by isBannerInited, and destroyBanner resets that flag so the banner can be built again. Page
 * selection flows from the banner listener into curBannerPosition and the adapter. View models are
 * scoped either to this fragment or to the host activity, and helper managers are created lazily
 * on first use.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.IncludeLiveAccumulateGiftLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.live.adapter.LiveBannerAdapter2
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.viewmodels.BottleVM
import com.telmezo.android.renvolix.live.viewmodels.EasyDownloadVM
import com.telmezo.android.renvolix.live.viewmodels.TrafficBoxVM
import com.telmezo.android.renvolix.live.widget.LiveListenerLyricViewManager
import com.telmezo.android.renvolix.live.widget.QuickSendGiftManager
import com.telmezo.android.renvolix.liveroom.CheckResAndInitDialogAction
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.karabanner.Banner
import dimens.DimenUtils
import listener.OnBannerPageChangeListener
import logging.Logger2

abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Hidden by hideMoodEffectTime; while it is null, that call does nothing.
     */
    private var mLiveEndTimeGroup: Group? = null


    private var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    private var mViewStubAccumulateGiftBinding: IncludeLiveAccumulateGiftLayoutBinding? = null


    /**
     * Logs "1" when the unread badge is visible and "0" otherwise, and in the visible case also
     * stores true under "live_task_pull_new" in the default prefs. The task dialog opens even when
     * the top binding is null.
     */
    private fun clickTaskIcon() {
        mViewStubTopLayoutViewBinding?.let {
            viewModel.liveLog.logTaskIconClick(
                if (it.layoutTaskUnread.isVisible) "1" else "0"
            )
            if (it.layoutTaskUnread.isVisible) {
                StoragePrefs.defaultPrefs().edit { putBoolean("live_task_pull_new", true) }
            }
        }
        showLiveAnchorTaskDialog()
    }

    ////////////////////////// banner start ///////////////////////////////

    private var isBannerInited = false

    /**
     * Lazy means the binding is read only once: if mIncludeLiveCommonCenterBinding is still null
     * at first access, mBanner stays null for the fragment's life and every banner call below
     * becomes a no-op.
     */
    private val mBanner: Banner<XConfig.RoomActivityBanner, LiveBannerAdapter2>? by lazy {
        mIncludeLiveCommonCenterBinding?.bannerLive
    }

    private var mBannerAdapter: LiveBannerAdapter2? = null

    /**
     * Clearing isBannerInited lets a later initBanner build a fresh adapter on the same banner
     * view.
     */
    private fun destroyBanner() {
        mBanner?.destroy()
        mBannerAdapter?.destroy()
        isBannerInited = false
    }


    /**
     * Last page reported by onPageSelected; starts at 0 to match the initial updatePosition call
     * in initBanner.
     */
    private var curBannerPosition: Int = 0


    private fun initBanner() {
        // The flag is set before anything is built, so a second call returns at once.
        if (isBannerInited) return
        isBannerInited = true
        mBannerAdapter = LiveBannerAdapter2(
            requireContext(),
            null,
            viewModel,
            ShowBoxAction(this)
        )
        mBanner?.setOffscreenPageLimit(0, 7)
        mBanner?.setAdapter(mBannerAdapter)
        mBanner?.addBannerLifecycleObserver(viewLifecycleOwner)
        mBanner?.setOnPageChangeListener(object : OnBannerPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps curBannerPosition and the adapter's position in step on every page change.
            override fun onPageSelected(position: Int) {
                curBannerPosition = position
                mBannerAdapter?.updatePosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Seeds the adapter with page 0 before any selection event arrives.
        mBannerAdapter?.updatePosition(position = 0)

        //轮播指示器
        mBanner?.setIndicator(mIncludeLiveCommonCenterBinding?.bannerIndicatorLive, false)

        mBanner?.setIndicatorNormalWidth(DimenUtils.dp2px(5))
        mBanner?.setIndicatorSelectedWidth(DimenUtils.dp2px(5))
        mBanner?.setIndicatorNormalColor(resources.getColor(R.color.gray_bg))
        mBanner?.setIndicatorSelectedColor(resources.getColor(com.mbridge.msdk.R.color.white))

        // Auto-looping defaults to on while iconRotate has no value yet.
        val iconRotate = viewModel.iconRotate.value ?: true
        mBanner?.isAutoLoop(iconRotate)
    }
    //////// ////////////banner end ///////////////////////////////////
    ////////////////////////////pop dialog/////////////////////////////////////////
    internal fun dispatchResAction(data: CheckResAndInitDialogAction) {
        // Only action 104 is handled; any other action value falls through and does nothing.
        when (data.action) {
            104 -> {
                viewModel.avatarRepository.showRoomPopup(
                    requireContext(),
                    data, AvatarGiftPanelAction(data, this)
                )
            }
        }
    }

    ////////////////////////////pop dialog/////////////////////////////////////////

    private val trafficBoxViewModel: TrafficBoxVM by viewModels()


    private val bottleVM: BottleVM by activityViewModels()
    private var bottleData: BottleData? = null
    private var wishBottleFragment: WishBottleFragment? = null
    /**
     * The current wish-bottle fragment is always hidden first, and with onlyClose the method stops
     * there. Non-null data equal to the stored bottleData is skipped, so identical data does not
     * refresh twice. For example, with A stored, a call with A returns early, while a call with B
     * stores B and passes B's expiration. Null data is also stored, which sets expiration to -1
     * before updateWishBottle.
     */
    internal fun getWishBottle(onlyClose: Boolean, data: BottleData?) {
        hideWishBottleFragment()
        if (onlyClose) return
        if (bottleData != null && bottleData == data) return
        bottleData = data
        viewModel.setBottleExpiration(bottleData?.expiration ?: -1)
        updateWishBottle()
    }

    private var wishAudienceFragment: WishAudienceFragment? = null

    private fun hideWishBottleFragment() {
        wishBottleFragment?.let {
            it.hideFragment()
        }
    }

    internal fun hideWishAudienceFragment() {
        wishAudienceFragment?.let { wishAudienceFragment?.hideFragment() }
    }

    /**
     * Hides fireworkArea and only then calls changeLocationForFirework, so that call runs with the
     * area already gone.
     */
    private fun hideFireworkArea() {
        DebugLog.log(Logger2.tag("relay_gift"), "hide relay gift area")
        mViewStubAccumulateGiftBinding?.fireworkArea?.setGone()
        DebugLog.log(Logger2.tag("relay_gift"), "check gift btn when hide firework")
        changeLocationForFirework()
    }

    private fun hideMoodEffectTime() {
        mLiveEndTimeGroup?.setGone()
    }

    private val billingVM: BillingViewModel by activityViewModels()

    /**
     * viewModels() scopes these to this fragment, while activityViewModels() for billingVM and
     * bottleVM shares one instance with other fragments of the same activity.
     */
    internal val interactEffectViewModel: InteractEffectViewModel by viewModels()

    internal val downloadVM: EasyDownloadVM by viewModels()

    /**
     * Created on first access and kept as one instance per fragment.
     */
    private val chooseSongFragment: ChooseSongFragment by lazy { ChooseSongFragment() }

    private val quickSendGiftManager: QuickSendGiftManager by lazy { QuickSendGiftManager(this) }

    internal val listenerLyricManager: LiveListenerLyricViewManager by lazy {
        LiveListenerLyricViewManager(this)
    }

    companion object {
        /**
         * The checks run in order: a login redirect first, then the banned flag shows a toast, and
         * only if both pass does the input open.
         */
        private fun onAudienceInputClick(fragment: BaseAvFragment<*>, view: View) {
            if (fragment.isNotLoginAndJump()) {
                return
            }
            if (LiveRoomApi.isBanned) {
                view.context.toastMessageDefault(App.get().getString(R.string.tip_banned_user))
                return
            }
            fragment.showInput()
        }

        /**
         * Anchors skip both the login and ban checks and open the input directly.
         */
        private fun onAnchorInputClick(
            fragment: BaseAvFragment<*>,
            view: View,
        ) {
            fragment.showInput()
        }
    }

}
