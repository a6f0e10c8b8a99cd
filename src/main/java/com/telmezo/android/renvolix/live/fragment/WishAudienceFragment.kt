/*
 * Shows a wishing-bottle panel to the live-room audience. It displays the gift icon, name and coin
 * cost, progress toward the expected amount, and up to five avatars from the bottle's rank list.
 * newInstance sets the fields before the fragment is attached. onViewCreated then builds the views
 * from bottleData, observes BottleVM's rankList and requests that list. The list buttons open
 * WishRankFragment in wishRankContainer. The send button checks, sends one paid gift and, on
 * success, logs it, posts a room entry and calls hideAudienceFragment.
 */
package com.telmezo.android.renvolix.live.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentWishAudienceBinding
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.data.BottleRankItem
import com.telmezo.android.renvolix.live.viewmodels.BottleVM
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.removeFragment
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import app.stats.VisitTracker
import image.GlideImageOptions
import image.loadStaticImageWithDefaults
import java.util.UUID

class WishAudienceFragment : KaraFragment<FragmentWishAudienceBinding>() {
    private val bottleVM: BottleVM by viewModels()

    /**
     * These fields are set only in newInstance, and nothing here writes them to arguments or saved
     * state.
     */
    internal var liveId: String? = null
    private var liveIdLong: Long? = null
    internal var liverId: String? = null
    private var isVideo: Boolean? = null
    private var clickWishAudience: ((User?) -> Unit)? = null
    private var fromInvite: String? = null
    internal var hideAudienceFragment: (() -> Unit)? = null

    /**
     * Every gift, amount and bottle id on the panel comes from here. When it is null, names and
     * URLs are null, amounts render as the text "null", progress and max fall back to 0, and the
     * rank request gets a null id.
     */
    internal var bottleData: BottleData? = null

    private fun initObservers() {
        // Fills five fixed slots by position. A list of 2 fills slots 0 and 1 and resets slots 2
        // to 4 to the empty drawable, which clears avatars left from an earlier list. A null list
        // gives size 0 and clears all five slots.
        bottleVM.rankList.observe(viewLifecycleOwner) {
            val size = it?.size ?: 0
            setImageRank(mViewBinding.wishAudienceSendGift1, 0, size, it)
            setImageRank(mViewBinding.wishAudienceSendGift2, 1, size, it)
            setImageRank(mViewBinding.wishAudienceSendGift3, 2, size, it)
            setImageRank(mViewBinding.wishAudienceSendGift4, 3, size, it)
            setImageRank(mViewBinding.wishAudienceSendGift5, 4, size, it)
        }
    }

    /**
     * pos is 0-based. Checking size before get keeps a list shorter than five from throwing.
     */
    private fun setImageRank(view: ImageView?, pos: Int, size: Int, data: List<BottleRankItem>?) {
        view?.apply {
            if (size > pos) {
                val user = data?.get(pos)?.user
                loadStaticImageWithDefaults(user?.avatarUrl, 0, R.drawable.gift_list_empty)
                setOnClickListener {
                    clickWishAudience?.invoke(user)
                }
            } else {
                setImageResource(R.drawable.gift_list_empty)
                // The empty listener replaces any earlier one, so a cleared slot no longer reports
                // a previous user.
                setOnClickListener {}
            }
        }
    }

    private fun initView() {
        val placeholderCfg = GlideImageOptions.Builder()
            .placeholder(R.drawable.default_image)
            .errorDrawable(R.drawable.default_image)
            .build()
        Glide.with(mViewBinding.wishAudienceGift.context).asBitmap()
            .load(bottleData?.giftPanelItem?.giftConfigItem?.iconUrl?.panel)
            .apply(placeholderCfg.requestOptions)
            .into(mViewBinding.wishAudienceGift)
        mViewBinding.wishAudienceGiftName.text =
            bottleData?.giftPanelItem?.giftConfigItem?.name
        // The coin cost comes from AccountManager.giftCache keyed by giftIdV2, not from
        // bottleData. A cache miss shows "null".
        val giftConfig = AccountManager.giftCache[bottleData?.giftIdV2]
        mViewBinding.wishAudienceGiftCoinNum.text = giftConfig?.costCoin.toString()
        // ProgressBar clamps progress to its max at the time of the call. The second
        // updateProgress in initData runs after max is set below, and that call leaves the bar at
        // the real amount.
        updateProgress()
        mViewBinding.wishAudienceGiftProgress.max = bottleData?.expectAmount ?: 0

        mViewBinding.wishAudienceSendGiftList.setOnClickListener {
            showWishRankFragment()
        }
        mViewBinding.wishAudienceSendGiftListMore.setOnClickListener {
            showWishRankFragment()
        }
        // The empty listeners on the panel and rank containers consume taps inside them, so those
        // taps do not reach wishAudienceRoot, whose click hides the panel.
        mViewBinding.wishAudienceContainer.setOnClickListener {  }
        mViewBinding.wishAudienceRoot.setOnClickListener {
            hideAudienceFragment?.invoke()
        }
        mViewBinding.wishRankContainer.setOnClickListener {  }
        // This must follow setOnClickListener, which makes the view clickable. The container stays
        // non-clickable until a rank fragment is shown.
        mViewBinding.wishRankContainer.isClickable = false
        mViewBinding.wishAudienceSend.setOnClickListener {
            val data = HashMap<String, String>()
            // toString on a null id logs the text "null", while showWishRankFragment logs an empty
            // string.
            data["room_id"] = liveId.toString()
            data["owner_id"] = liverId.toString()
            AppLog.logEvent("wishing_bottle", "give_btn_click", data)
            GiftManager.instance.run {
                val context = requireContext()
                val giftId = bottleData?.giftIdV2 ?: 0L
                val other = liverId ?: ""
                val sendGiftData = HashMap<String, String>()
                sendGiftData["site"] = "wishing_bottle"

                // The gift is checked for a count of 1, the same count sent below. If the check
                // fails, the handler returns before any request is built.
                if (canSendGift(
                        context,
                        giftId,
                        1,
                        other,
                        "wishing_bottle",
                        sendGiftData
                    ).not()
                ) return@setOnClickListener

                // The same random id goes into the request and into sendRoomEntry, which ties the
                // room message to this gift.
                val clientId = UUID.randomUUID().toString()
                val request = SendPaidGiftRequest(
                    clientId,
                    bottleData?.giftIdV2 ?: 0L,
                    1,
                    liverId ?: "",
                    "live",
                    liveId,
                    liveIdLong,
                    sourceId = fromInvite ?: ""
                )
                // A null isVideo counts as audio.
                val ownerType = if (isVideo == true) "live_video" else "live_audio"
                // The first lambda is empty. The second runs on success and reads seriesGiftInfo
                // from the result it receives.
                GiftManager.instance.sendPaidGift(true, request, ownerType, null, {}, {
                    VisitTracker.logGiftSend(
                        bottleData?.giftIdV2 ?: 0L,
                        1,
                        "",
                        "0",
                        liverId ?: "",
                        ownerType,
                        extra = hashMapOf("wishing_bottle_site" to "give_btn")
                    )
                    // 送礼成功，房间发消息
                    LiveRoomApi.sendRoomEntry(
                        liveId ?: "",
                        bottleData?.giftIdV2 ?: 0L,
                        1,
                        liverId ?: "",
                        clientId,
                        true,
                        seriesGiftInfo = it.seriesGiftInfo
                    )
                    // The panel is closed only after a successful send, not when the check fails.
                    hideAudienceFragment?.invoke()
                })
            }
        }
    }

    /**
     * The fragment is created once and reused on later opens until hideWishRankFragment clears it.
     */
    private var wishRankFragment: WishRankFragment? = null
    private fun showWishRankFragment() {
        // This makes the container take taps while the rank list covers it.
        mViewBinding.wishRankContainer.isClickable = true
        val data = HashMap<String, String>()
        data["room_id"] = liveId ?: ""
        data["owner_id"] = liverId ?: ""
        AppLog.logEvent("wishing_bottle", "wishing_ranklist_enter", data)
        if (wishRankFragment == null) {
            // Clicks are ignored if clickWishAudience was never set, as when the fragment isn't
            // built through newInstance.
            wishRankFragment = WishRankFragment.newInstance(
                liveId,
                bottleData,
                { user -> clickWishAudience?.invoke(user) },
                ::hideWishRankFragment
            )
        }
        addFragment(wishRankFragment!!, R.id.wishRankContainer)
    }

    /**
     * When no rank fragment exists, this only resets the container's clickability.
     */
    internal fun hideWishRankFragment() {
        mViewBinding.wishRankContainer.isClickable = false
        wishRankFragment?.let {
            removeFragment(it)
            wishRankFragment = null
        }
    }

    /**
     * Example: currentAmount 30 and expectAmount 100 give a yellow "30" followed by "/100", and
     * set the bar's progress to 30.
     */
    private fun updateProgress() {
        val numSpannable = SpannableStringBuilder().apply {
            appendWithSpan(
                bottleData?.currentAmount.toString(),
                StyledClickableSpan(
                    Color.parseColor("#FFF000"),
                    Typeface.DEFAULT,
                    {})
            )
            append("/${bottleData?.expectAmount.toString()}")
        }
        mViewBinding.wishAudienceGiftProgressNum.text = numSpannable
        mViewBinding.wishAudienceGiftProgress.progress = bottleData?.currentAmount ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        initObservers()
        initData()
    }

    /**
     * Calling this again refreshes the rank list and progress, but it reads mViewBinding, so the
     * view must exist.
     */
    fun initData() {
        bottleVM.getBottleRankList(bottleData?.bottleId)
        updateProgress()
    }

    override fun bindingView(): FragmentWishAudienceBinding {
        return FragmentWishAudienceBinding.inflate(layoutInflater)
    }

    /**
     * The rank fragment is removed first. This fragment is then hidden rather than removed, so it
     * can be shown again with its state kept. commitAllowingStateLoss lets the commit go through
     * even after state has been saved.
     */
    fun hideFragment() {
        hideWishRankFragment()
        parentFragmentManager.beginTransaction()
            .apply { hideFragment(this@WishAudienceFragment) }
            .commitAllowingStateLoss()
    }

    companion object {
        /**
         * These are the only fields the caller can set, and the callbacks are kept as given.
         * clickWishAudience receives the user behind a tapped avatar here or in the rank fragment.
         */
        fun newInstance(
            liveId: String,
            liverId: String,
            liveIdLong: Long?,
            bottleData: BottleData?,
            isVideo: Boolean,
            fromInvite: String?,
            clickWishAudience: (User?) -> Unit,
            hideAudienceFragment: () -> Unit
        ): WishAudienceFragment {
            return WishAudienceFragment().apply {
                this.liveId = liveId
                this.liverId = liverId
                this.liveIdLong = liveIdLong
                this.isVideo = isVideo
                this.bottleData = bottleData
                this.clickWishAudience = clickWishAudience
                this.hideAudienceFragment = hideAudienceFragment
                this.fromInvite = fromInvite
            }
        }
    }
}
