/*
 * Adds audience-side live room features on top of the skeleton fragment: the traffic box dialog
 * and its reward result, the song-wish widgets, mood effect overlays, room sharing and the gift
 * button badges. Room id, owner, live info and refer data are all read from the shared viewModel.
 * Both wish widgets are added lazily into the same R.id.clWish container on first show. Later
 * shows reuse the existing instance through a child transaction committed with state loss allowed.
 * Every view access goes through the nullable bindings, so calls made before those bindings are
 * set do nothing.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import analytics.ShareVisitTracker
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.data.bean.KtvBoxItemReward2
import com.telmezo.android.renvolix.data.bean.OpenKtvBoxResponseBean
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonTopBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.dialog.TrafficBoxDialog
import com.telmezo.android.renvolix.liveroom.isDisplayableType
import com.telmezo.android.renvolix.liveroom.isOverlayType
import com.telmezo.android.renvolix.liveroom.startPlayMoodEffect
import com.telmezo.android.renvolix.liveroom.stopMoodEffect
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.utils.GiftToast
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the concrete binding type V, and this class also acts as the quick comment
 * listener for the room.
 */
abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(),
    LiveQuickCommentWidget.QuickCommentListener {

    /**
     * Read only through safe calls; while null, every badge update in updateGiftBadge is skipped.
     */
    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null
    /**
     * Holds the two mood effect views; while null, starting or stopping effects touches no view.
     */
    private var mIncludeAvCommonTopBinding: IncludeFragmentAvCommonTopBinding? = null

    // 引导唱歌合唱 view 显示的Job
    internal var singGuideJob: Job? = null
    // 点歌瓶数据
    private var bottleData: BottleData? = null

    // 点歌瓶的 widget
    private var wishBottleFragment: WishBottleFragment? = null
    // 点歌的操作 widget
    private var wishAudienceFragment: WishAudienceFragment? = null

    /**
     * The launched job is a child of the withContext scope, so this suspend call does not return
     * until SingGuideHideCoroutine finishes or is cancelled through singGuideJob.
     */
    internal suspend fun showSingGuide() {
        withContext(Dispatchers.Main) {
            singGuideJob = launch(block = SingGuideHideCoroutine(this@BaseAvFragment))
        }
    }

    /**
     * Owner, room id and room nid are passed as-is and may be null; the attach refer falls back to
     * an empty string when the refer map or its key is missing.
     */
    private fun showTrafficBoxDialog() {
        // 批量开宝箱弹出逻辑
        val liveOwner = viewModel.owner.value?.uid
        val liveId = viewModel.roomIdData.value
        val liveNid = viewModel.liveInfo?.roomNid
        val from = viewModel.referForData
        val referMap = viewModel.referMap
        val liveAttachFromRefer = referMap?.get("live_attach_from_refer") ?: ""
        TrafficBoxDialog.newInstance(
            liveOwner, liveId, liveNid, "live", from, liveAttachFromRefer
        ).showDialog(requireActivity(), "TrafficBoxDialog")
    }

    // 预开宝箱返回
    internal fun showTrafficBoxOpenResult(result: KtvBoxItemReward2) {
        // Only an explicit false shows the toast; a null or true reachLimit goes to the common
        // reward fragment, built with code -1.
        if (result.reachLimit == false) {
            val giftToast = GiftToast(1)
            val title = getString(R.string.RoomRecommend_RewardsGot_Toast)
            // The count is prefixed with x, so num = 3 shows as "x3".
            giftToast.showGiftCount(title, "x${result.num}", result.giftId)
        } else {
            showCommonRewardFragment(OpenKtvBoxResponseBean(-1))
        }
        // 清除
        viewModel.trafficBoxPreOpen.value = null
        viewModel.showTrafficBoxCountDown.value = false
    }

    private fun showWishAudienceFragment() {
        // 没有登录的话进入登录流程
        if (isNotLoginAndJump()) return

        // 只需要处理用户对点歌的操作
        if (viewModel.isNormalRoom) {
            // The flag is "1" when bottle data is present and "0" otherwise, and it is written on
            // every show.
            viewModel.liveLog.setBottleFlag(if (bottleData == null) "0" else "1")
            // The first call creates and adds the widget; later calls refresh and re-show the same
            // instance instead of adding a second one.
            if (wishAudienceFragment == null) {
                // The first creation requires roomIdData to already hold a value.
                val roomId = viewModel.roomIdData.value!!
                val roomOwner = viewModel.owner.value?.uid ?: ""
                val roomNid = viewModel.liveInfo?.roomNid
                val bottleExist = bottleData
                val isVodPlay = viewModel.isVideo
                val liveAttachFromRefer = viewModel.referMap?.get("live_attach_from_refer")
                // Both refs receive this fragment, so the child widget can ask it to show a user
                // card or to hide the widget.
                val showUserCarRef = ShowUserCardRef(this)
                val closeRef = HideWishAudienceRef(this)
                wishAudienceFragment = WishAudienceFragment.newInstance(
                    roomId, roomOwner, roomNid, bottleExist,
                    isVodPlay, liveAttachFromRefer, showUserCarRef, closeRef
                )
                addFragment(
                    wishAudienceFragment!!, R.id.clWish
                )
            } else {
                // Data is reloaded before the hidden widget becomes visible again.
                wishAudienceFragment?.initData()
                val audienceTransaction = childFragmentManager.beginTransaction()
                showFragment(audienceTransaction, wishAudienceFragment!!)
                audienceTransaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Unlike the audience widget, this path has no login check.
     */
    private fun showWishBottleFragment() {
        if (viewModel.isNormalRoom) {
            // 显示点歌瓶
            viewModel.liveLog.setBottleFlag(if (bottleData == null) "0" else "1")
            if (wishBottleFragment == null) {
                val roomId = viewModel.roomIdData.value!!
                val roomOwner = viewModel.owner.value?.uid

                wishBottleFragment = WishBottleFragment.newInstance(
                    roomId, roomOwner, bottleData, WishBottleCallback(this)
                )
                addFragment(
                    wishBottleFragment!!, R.id.clWish
                )
            } else {
                // The existing instance was built with older bottle data, so the current value is
                // pushed to it before showing.
                wishBottleFragment?.updateShow(bottleData)
                val bottleTransaction = childFragmentManager.beginTransaction()
                showFragment(bottleTransaction, wishBottleFragment!!)
                bottleTransaction.commitAllowingStateLoss()
            }
        }
    }


    // 情绪特效
    private fun startMoodEffect(level: Int) {
        // In video rooms, levels that isDisplayableType accepts are not played here.
        if (viewModel.isVideo && isDisplayableType(level)) return
        // 特效开关关闭时不播放
        val isMusicing = viewModel.liveEffectOn.value
        if (isMusicing == false) return
        if (viewModel.isNormalRoom) {
            // The running effect is stopped and hidden first, so the new level never stacks on the
            // old one.
            stopMoodEffect()
            // Overlay levels use both views, while every other level plays only in the bottom
            // view.
            if (isOverlayType(level)) {
                startMoodEffectTop(level)
            }
            startMoodEffectBottom(level)
        }
    }

    private fun startMoodEffectBottom(level: Int) {
        if (context != null) {
            try {
                if (viewModel.isVideo && isDisplayableType(level)) return
                mIncludeAvCommonTopBinding?.moodEffectBottom?.let { view ->
                    view.setVisible()
                    activity?.let {
                        it.startPlayMoodEffect(
                            view, level, showLock = false,
                            lifecycleScope = lifecycleScope
                        )
                    }
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun startMoodEffectTop(level: Int) {
        try {
            // The top view is skipped in every video room, whatever the level.
            if (viewModel.isVideo) return
            mIncludeAvCommonTopBinding?.moodEffectTop?.setVisible()
            activity?.let {
                mIncludeAvCommonTopBinding?.moodEffectTop?.let { view ->
                    it.startPlayMoodEffect(
                        view,
                        level,
                        true,
                        lifecycleScope = lifecycleScope
                    )
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Each view is stopped and then set to GONE, so a view is hidden again even when no effect was
     * playing.
     */
    private fun stopMoodEffect() {
        stopMoodEffectTop()
        stopMoodEffectBottom()
    }

    private fun stopMoodEffectBottom() {
        mIncludeAvCommonTopBinding?.moodEffectBottom?.let {
            it.stopMoodEffect()
            it.setGone()
        }
    }

    private fun stopMoodEffectTop() {
        mIncludeAvCommonTopBinding?.moodEffectTop?.let {
            it.stopMoodEffect()
            it.setGone()
        }
    }

    /***
     * 直播分享
     */
    private var isShared = false

    /**
     * 直播间里面点击分享
     * [shareChannel] 是具体分享渠道, 为空时使用 2
     */
    private fun toShareWithChanel(shareChannel: Int?) {
        if (isShared) {
            return
        }
        isShared = true
        // A missing room id becomes an empty share id and an empty room_id value in the tracking
        // map.
        val liveId = viewModel.roomIdData.value ?: ""
        val shareData = ShareData(
            requireActivity(),
            shareSource = 17,
            shareId = liveId,
            refer = "live",
            liveUid = viewModel.owner.value?.uid,
            roomCover = viewModel.conver.value,
            roomName = viewModel.liveInfo?.name ?: " ",
            isActivity = true
        )
        // For example, a null channel gives platform 2, and that same value is used for the
        // tracked platform name.
        shareData.platform = shareChannel ?: 2
        ShareManager.instance.requestShareMeta(shareData)
        // 打点 补充属性
        val bundle = hashMapOf(
            "room_id" to liveId
        )
        // Kotlin's toString on a null uid yields the text "null", so the key is always present in
        // the map.
        bundle["room_owner_id"] = viewModel.owner.value?.uid.toString()
        bundle["platform"] = ShareManager.getPlatformName(shareData.platform).toString()
        ShareVisitTracker.logShare("live", bundle)
    }

    // 展示是否有赠送款礼物的东西
    private var giftChanged = false
    // 展示是否有首充或者是首充特惠的东西
    private var preferentialChanged = false

    /**
     * The offer badge takes priority: while it is active, the first-charge tag is hidden and the
     * red point shows a count instead of a dot.
     */
    private fun updateGiftBadge() {
        // 优先显示首充或者首充特惠
        if (preferentialChanged) {
            // 显示限时特惠或首充
            mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.apply {
                // The count badge is 13dp and shows "1", while the gift-change dot is 8dp and
                // empty.
                val width = dpToPxInt(13)
                val height = dpToPxInt(13)
                layoutParams.width = width
                layoutParams.height = height
                // Assigning layoutParams back makes the view apply the new size.
                this.layoutParams = layoutParams
                setVisible()
                text = "1"
            }

            // Saves the tag's current visibility on the view so the else branch can restore it
            // once the offer badge goes away; a view already hidden here keeps its saved value.
            mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.let {
                if (it.getTag(R.id.gift_new_user_tag) == null || it.visibility != View.GONE) {
                    it.setTag(
                        R.id.gift_new_user_tag,
                        it.visibility
                    )
                }
            }
            mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.setGone()

        } else {
            // 之前是否有显示首充
            val firstChargeVisibility =
                mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.getTag(R.id.gift_new_user_tag)
            // The saved tag is not cleared after it is restored, so every later call without an
            // offer restores it again.
            if (firstChargeVisibility != null) {
                mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.setVisibility(
                    firstChargeVisibility as Int
                )
                // 展示首充上报
                if (mViewStubAudienceLayoutViewBinding?.giftFirstChargeTag?.visibility == View.VISIBLE) {
                    // The exposure is reported on every call that restores a visible tag, not only
                    // the first one.
                    reportShowFirstCharge()
                }
            }
            // The gift-change dot is shown only when no offer is active.
            if (giftChanged) {
                // 礼物变化 没有首充或限时特惠 才显示礼物变化的提示
                mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.apply {
                    val width = dpToPxInt(8)
                    val height = dpToPxInt(8)
                    layoutParams.width = width
                    layoutParams.height = height
                    this.layoutParams = layoutParams
                    setVisible()
                    text = ""
                }
            } else {
                // With neither an offer nor a gift change, the red point is hidden entirely.
                mViewStubAudienceLayoutViewBinding?.tvLimitSpecialGiftRedPoint?.setGone()
            }
        }
    }

}
