/*
 * Runs the live part of an audio or video room fragment built on a skeleton base class: onActive
 * logs and calls initLive, and onInActive logs and calls releaseLive. initLive starts chat,
 * restores the effect switch, and sets up quick free gifts, emoji-hit animations and quick
 * comments. Audience members get their own banner, badge and comment paths. All of these go
 * through nullable view bindings, so a missing binding skips that setup without error. One-time
 * prompts and the gift red point read flags from tip-record preferences. preferentialChanged
 * caches the last red-point decision, so the badge refresh and its log run only when that decision
 * changes.
 */
package com.telmezo.android.renvolix.live.fragment

import android.view.View
import android.widget.ImageView
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.IncludeFragmentAvCommonBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveAudienceLayoutBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveCommonCenterBinding
import com.telmezo.android.renvolix.databinding.IncludeLiveTopLayoutBinding
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.live.fragment.rank.LiveBoxManager
import com.telmezo.android.renvolix.live.fragment.rank.RankingGiftFragment
import com.telmezo.android.renvolix.live.adapter.LiveBannerAdapter2
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.liveroom.LuckyBagIconView
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.VibratorHelper
import com.telmezo.android.renvolix.utils.isWithinLastDay
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.utils.setBadgeNumber
import logging.Logger2
import image.GlideImageOptions
import image.load
import java.util.UUID

abstract class BaseAvFragment<V : ViewBinding> : BaseAvSkeletonFragment<V>(), LiveQuickCommentWidget.QuickCommentListener {
    private var mBannerAdapter: LiveBannerAdapter2? = null
    /**
     * Every use of these bindings in this class goes through safe calls, so while one is null the
     * setup that depends on it is skipped.
     */
    private var mIncludeAvCommonBinding: IncludeFragmentAvCommonBinding? = null
    private var mIncludeLiveCommonCenterBinding: IncludeLiveCommonCenterBinding? = null
    private var mViewStubAudienceLayoutViewBinding: IncludeLiveAudienceLayoutBinding? = null
    private var mViewStubTopLayoutViewBinding: IncludeLiveTopLayoutBinding? = null
    /**
     * Last result computed by setGiftIconRedPoint, compared against the new result so
     * updateGiftBadge runs only when the state flips.
     */
    private var preferentialChanged = false
    /**
     * Kept so they can be removed later and cleared to null; emoji dismissal also asks
     * wishAudienceFragment for the user's own wish info.
     */
    private var wishAudienceFragment: WishAudienceFragment? = null
    private var wishBottleFragment: WishBottleFragment? = null

    /**
     * Only called from onActive, so the activate/deactivate cycle decides when this setup runs.
     */
    private fun initLive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("init av live $roomId")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "init_av_live", mapOf("room_id" to (roomId ?: "")))
        }
        EventBusHelper.register(this)
        chatViewHelper.start()
        val defaultPrefs = StoragePrefs.getDefaultPrefs()
        // A stored switch wins; without one the current LiveData value is kept, and true is used
        // when that is null too.
        viewModel.liveEffectOn.value = defaultPrefs.getBoolean("room_effect_switch", viewModel.liveEffectOn.value ?: true)
        showNoWifiTips()
        // Quick free-gift sending is wired only for audience members, because the listeners need
        // the animation container.
        if (viewModel.isAudience()) {
            checkShowQuickSendGiftGuide()
            mIncludeAvCommonBinding?.liveAnimContainer?.also {
                quickSendGiftManager.attachAnimContainer(it)
                // A combo send passes type 4 and vibrates for 1000 ms, while a single send uses
                // sendFreeGift's default type 0.
                quickSendGiftManager.setOnComboSendListener { giftId: Long, count: Int ->
                    viewModel.liveLog.logEvent("sp_effect", "sp_effect_type" to "gift_10_combo")
                    sendFreeGift(giftId, count, 4)
                    VibratorHelper(activity).vibrate(1000L)
                }
                quickSendGiftManager.setOnSendListener { giftId: Long, count: Int ->
                    sendFreeGift(giftId, count)
                }
            }
        }
        mIncludeAvCommonBinding?.liveAnimContainer?.also {
            // Emoji hits play over the animation container next to the chat list, tagged
            // "live_video" or "live_audio" by room type.
            EmojiHitAnimManager.show(it, mIncludeLiveCommonCenterBinding?.liveChatRv, if (viewModel.isVideo()) {
                "live_video"
            } else {
                "live_audio"
            })
        }
        EmojiHitAnimManager.setBeforeShowAction {
            viewModel.liveLog.logEvent("sp_effect", "sp_effect_type" to "quick_emoji")
        }
        // launchWhenCreated suspends until the lifecycle is at least CREATED, so the wish-bottle
        // join waits for a live view lifecycle.
        EmojiHitAnimManager.setAllDismissAction {
            lifecycleScope.launchWhenCreated {
                joinWishBottle()
                if (viewModel.isAnchor().not()) {
                    wishAudienceFragment?.getOwnWishInfo()
                }
            }
        }
        if (viewModel.isAudience()) {
            // The quick comment widget reports back to this fragment, which implements
            // QuickCommentListener.
            mViewStubAudienceLayoutViewBinding?.quickCommentWidget?.also {
                it.setQuickCommentListener(this)
                this.checkShowQuickComment()
            }
        }
    }

    private fun onRankClick(view: View) {
        context?.run {
            // The rank page URL is built from the current room id LiveData value, which may be
            // null.
            WebViewLauncher.open(this, viewModel.getRankUrl(viewModel.roomIdData.value))
        }
    }

    private fun onSupportRankClick(view: View) {
        viewModel.liveLog.logEvent("rank_enter", "rank_type" to "support")
        // A null room id is passed as an empty string.
        RankingGiftFragment.newInstance(viewModel.roomIdData.value ?: "", viewModel.source)
            .show(childFragmentManager, "javaClass")
    }

    private fun onTaskIconClickFirst(view: View) {
        // All three task icon handlers share the same clickTaskIcon behaviour.
        clickTaskIcon()
    }

    private fun onTaskIconClickSecond(view: View) {
        clickTaskIcon()
    }

    private fun onTaskIconClickThird(view: View) {
        clickTaskIcon()
    }

    private fun onSettingClick(view: View) {
        viewModel.liveLog.logEvent("setting_button_click")
        // Opens the option panel with true and no extra argument.
        viewModel.optionSession.showOptionPanel(true, null)
    }

    private fun initWishBottle() {
        // The icon and its label have the same click logic: the anchor gets the bottle editor and
        // others get the audience view.
        mViewStubTopLayoutViewBinding?.liveWishBottleIv?.setOnClickListener {
            if (viewModel.isAnchor()) {
                showWishBottleFragment()
            } else {
                showWishAudienceFragment()
            }
        }
        mViewStubTopLayoutViewBinding?.wishBottleTv?.setOnClickListener {
            if (viewModel.isAnchor()) {
                showWishBottleFragment()
            } else {
                showWishAudienceFragment()
            }
        }
    }

    private fun loadGameImage(entryIcon: String, imageView: ImageView) {
        val builder = GlideImageOptions.Builder().apply {
            // The same drawable serves as placeholder and error image, and CircleCrop makes the
            // icon round.
            setPlaceholderRes(R.drawable.default_live_list)
            setErrorRes(R.drawable.default_live_list)
            transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
        }
        imageView.load(entryIcon, options = builder)
    }

    private fun onActive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("av active @$this")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "av_page_active", mapOf("room_id" to (roomId ?: "")))
        }
        initLive()
    }

    private fun onInActive() {
        if (App.isDebugBuild()) {
            Logger2.tag("swipe_live").log("av in active @$this")
        } else {
            AppLog.logEvent(viewModel.getReferForData(), "av_page_in_active", mapOf("room_id" to (roomId ?: "")))
        }
        releaseLive()
    }

    private fun removeLuckyBagIcon() {
        // Matching children are collected first and removed afterwards, because removing them
        // during the index loop would shift later children and skip some.
        val luckyBags = ArrayList<View>()
        for (idx in 0 until containerViewId.childCount) {
            val childAt = containerViewId.getChildAt(idx)
            if (childAt is LuckyBagIconView) {
                luckyBags.add(childAt)
            }
        }
        luckyBags.forEach {
            containerViewId.removeView(it)
        }
    }

    private fun removeWishAudienceFragment() {
        wishAudienceFragment?.also {
            // The reference is cleared after removal, so a second call does nothing.
            removeFragment(it)
            wishAudienceFragment = null
        }
    }

    private fun removeWishBottleFragment() {
        wishBottleFragment?.also {
            removeFragment(it)
            wishBottleFragment = null
        }
    }

    private fun reportShowFirstCharge() {
        // A one-time request: the flag is written after the popup is requested, so later calls
        // skip it.
        if (StoragePrefs.getTipRecordPrefs().getBoolean("report_first_charge", false).not()) {
            RoomPopupManager.requestPopup("first_charge")
            StoragePrefs.getTipRecordPrefs().edit {
                putBoolean("report_first_charge", true)
            }
        }
    }

    /**
     * type is 0 by default and 4 for ten-combo sends. Each call makes a new random comboId, so
     * separate sends are never grouped.
     */
    private fun sendFreeGift(giftId: Long, count: Int, type: Int = 0) {
        val roomNid = viewModel.getLiveInfo()?.roomNid
        val ownerUid = viewModel.getOwner().value?.uid ?: ""
        val currentSongId = viewModel.getLiveInfo()?.currentSong?.id ?: 0L
        val roomIdValue = viewModel.roomIdData.value
        val comboId = UUID.randomUUID().toString()
        // roomNid and ownerUid are passed twice. A missing owner uid becomes "" and a missing song
        // id becomes 0.
        GiftManager.getInstance().sendGift(viewModel.viewModelScope, comboId, giftId, count, null, roomNid, currentSongId, ownerUid, roomIdValue, roomNid, ownerUid, null, "live", 0, 0, GiftSendErrorHandler, SendLightStickComboAction(roomIdValue, giftId, count, ownerUid, comboId, type, currentSongId, this))
    }

    private fun sendRelayGift() {
        // Users who are not logged in are sent to login and nothing is sent.
        if (isNotLoginAndJump()) return
        // If the relay gift id LiveData is empty, a fixed fallback id is used.
        val giftId = viewModel.animManager.getRelayGiftId().value ?: 5002L
        val ownerUid = viewModel.getOwner().value?.uid ?: ""
        viewModel.animManager.sendRelayGift(giftId, ownerUid, LogQuickGiftClickAction(giftId))
    }

    /**
     * 设置房间活动的banner
     */
    private fun setBannerData() {
        // Audience members always get a room-box banner at the front, flagged with whether the
        // anchor is new.
        val list = ArrayList<XConfig.RoomActivityBanner>()
        if (viewModel.isAudience()) {
            list.add(XConfig.RoomActivityBanner().apply {
                isRoomBox = true
                isNewAnchor = viewModel.isNewAnchor()
            })
        }
        LiveBoxManager.getRoomBoxData().value?.apply {
            // Only server entries that are a room box, a web view, or have a non-blank openUrl are
            // kept. For example, an audience member with three entries, one of them having a blank
            // URL and neither flag set, ends up with three banners.
            list.addAll(roomActivityBannerList?.filter {
                it.isRoomBox || it.isWebView || !it.openUrl.isNullOrBlank()
            } ?: arrayListOf())
        }
        mBanner?.also {
            // If the banner's list is still scrolling, this update is dropped, not queued.
            if (it.isRecyclerViewIdle()) {
                mBanner?.post {
                    val adapter = mBannerAdapter
                    // With the same item count the adapter updates in place. Otherwise setDatas
                    // replaces all data.
                    if (adapter != null && adapter.realCount == list.size) {
                        adapter.updateAll(list)
                    } else {
                        mBanner?.setDatas(list)
                    }
                }
            }
        }
    }

    /**
     * 设置聊天界面消息未读数
     */
    private fun setChatBadgeCount(count: Int) {
        // The anchor's badge sits in the top layout and the audience's badge in the audience
        // layout, so only one is updated.
        if (viewModel.isAnchor()) {
            mViewStubTopLayoutViewBinding?.anchorMessageBadgeCount?.also {
                it.setBadgeNumber(count, immediately = true)
            }
        } else {
            mViewStubAudienceLayoutViewBinding?.audienceMessageBadgeCount?.also {
                it.setBadgeNumber(count, immediately = true)
            }
        }
    }

    private fun setGiftIconRedPoint(checkShowTipLabel: Boolean = true) {
        // A newbie gift counts as pending until the close-time flag is stored. A missing enter
        // time reads as 0.
        val hasNewBieGift = !StoragePrefs.getTipRecordPrefs().getBoolean("limit_special_gift_sended_when_close", false)
        val enterTime = StoragePrefs.getTipRecordPrefs().getLong("first_enter_live_or_room_or_mv", 0L)
        var needShowIcon = false
        run l1@ {
            // When checkShowTipLabel is true, a missing profile or a needShowTipLabel that is not
            // true leaves needShowIcon false.
            if (checkShowTipLabel && AccountManager.getProfileExtra()?.needShowTipLabel() != true) return@l1
            // For example, with the tip label shown, the gift flag unset and an enter time older
            // than a day, the red point is shown.
            if (hasNewBieGift && !enterTime.isWithinLastDay()) {
                // 三个条件同时满足
                needShowIcon = true
            }
        }
        // Badge refresh and logging run only on a change, so repeated calls with the same result
        // do nothing.
        if (this.preferentialChanged != needShowIcon) {
            this.preferentialChanged = needShowIcon
            updateGiftBadge()
            if (this.preferentialChanged) {
                viewModel.liveLog.logGiftBadge("number")
            }
        }
    }
}
