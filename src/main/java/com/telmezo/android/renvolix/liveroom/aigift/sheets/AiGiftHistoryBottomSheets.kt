/*
 * Shows a bottom sheet of AI gift history in three swipeable tabs (send, receive, generate) and a
 * footer that lets the user send the gift picked in a tab again. initPopupContent runs initView,
 * which wires up the pager, tab strip and buttons, and then initObservable, which collects the
 * selected history entry and the chosen recipient from the view model. Each selected entry stores
 * its coin price, gift id, aigc gid and refer in fields that sendGift reads later. Changing tabs
 * emits null, which hides the footer until a new entry is selected.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseFragment
import com.telmezo.android.renvolix.common.baseview.TipTabAdapter
import com.telmezo.android.renvolix.common.baseview.TipTabStyle
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.SheetsAiGiftHistoryBinding
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftHistoryUiState
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGiftSendBean
import com.telmezo.android.renvolix.liveroom.aigift.fragment.AiGiftHistoryFragment
import com.telmezo.android.renvolix.liveroom.aigift.fragment.OnTabUnselectedListener as PageStatueChange
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.showIconToastResourceDefault
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import image.loadStaticImageWithDefaults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * refer only affects whether the recipient-selection group is shown: the values "play_back" and
 * "rcv_rank" hide it.
 */
class AiGiftHistoryBottomSheets(
    context: Context,
    giftViewModel: GiftViewModel?,
    val refer: String? = null
) : AbsAiGiftBottomSheets(context, giftViewModel) {

    /**
     * The order of these labels fixes each page's index, the tab it pairs with and its adapter
     * item id, which comes from the label's hashCode.
     */
    private val defaultTabs = listOf(
        context.getString(R.string.ai_gift_history_tab_send),
        context.getString(R.string.ai_gift_history_tab_receive),
        context.getString(R.string.ai_gift_history_tab_generate)
    )

    /**
     * -1 means no page has been selected yet, so the first onPageSelected has no previous page to
     * notify.
     */
    private var lastPageIndex = -1
    /**
     * Bound in addInnerContent; any use before then throws, which is why initPopupContent must run
     * after it.
     */
    private lateinit var mViewBinding: SheetsAiGiftHistoryBinding
    /**
     * Price used by sendGift until a history entry is selected. After that it is replaced by that
     * entry's coin value.
     */
    private var giftCoin = 100
    /**
     * Gift id, aigc gid and refer of the currently selected entry; sendGift builds the send
     * request from them.
     */
    private var curGiftId = 0L
    private var aigcGid = ""
    private var aigcRefer = ""

    override fun addInnerContent() {
        super.addInnerContent()
        // The layout from getImplLayoutId is expected to be the first child of
        // bottomPopupContainer once the superclass has added the content.
        mViewBinding = SheetsAiGiftHistoryBinding.bind(bottomPopupContainer.getChildAt(0))
    }

    override fun getImplLayoutId(): Int = R.layout.sheets_ai_gift_history

    override fun initPopupContent() {
        // initView has to run before initObservable so the manager and the recipient views are set
        // up before the flows start emitting.
        super.initPopupContent()
        initView()
        initObservable()
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context).apply {
            // TipTabStyle has no top padding (was AppResourceCache.dimenTop), as in MyCircleActivity.
            adapter = TipTabAdapter(context, TipTabStyle(
                tabs = defaultTabs.toTypedArray(),
                tabSize = 17f,
            ), customNomorColor = mContext.getColor(R.color.sb_text_primary), customSelectedColor = mContext.getColor(R.color.white)) {
                // A tab tap only moves the pager. ViewPager2Helper then moves the indicator to
                // match.
                mViewBinding.aiGiftHistoryViewPager.setCurrentItem(it)
            }
            isFollowTouch = false
        }
        mViewBinding.aiGiftHistoryIndicator.navigator = commonNavigator
        ViewPager2Helper.bind(mViewBinding.aiGiftHistoryIndicator, mViewBinding.aiGiftHistoryViewPager)
    }

    private fun initObservable() {
        // If there is no view model, nothing is collected, and the footer keeps its layout
        // default.
        val viewModel = mViewModel ?: return

        launchAndRepeatWithVLF {
            viewModel.giftSendHistory.collect { uiState ->
                when (uiState?.historyType) {
                    1 -> {
                        aigcRefer = "aigc_gift_history_give"
                        // The click event is logged on every non-null emission of this flow.
                        aiGiftClickEvent("give", uiState.historyBean.aigcGid ?: "")
                    }
                    2 -> {
                        aigcRefer = "aigc_gift_history_receive"
                        aiGiftClickEvent("receive", uiState.historyBean.aigcGid ?: "")
                    }
                    3 -> {
                        aigcRefer = "aigc_gift_history_generate"
                        aiGiftClickEvent("generate", uiState.historyBean.aigcGid ?: "")
                    }
                }
                // A null state is emitted on every tab change, so switching tabs hides the send
                // footer.
                if (uiState == null) {
                    mViewBinding.aiGiftHistorySendCl.setGone()
                } else {
                    aigcGid = uiState.historyBean.aigcGid ?: ""
                    // A missing gift id becomes 0L, and sendGift would then send with id 0.
                    curGiftId = uiState.historyBean.giftId ?: 0L
                    mViewBinding.aiGiftHistorySendCl.setVisible()
                    // Built on each emission with the default locale.
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    giftCoin = uiState.historyBean.coin
                    mViewBinding.aiGiftHistorySendTv.text =
                        "${uiState.historyBean.coin}${context.resources.getString(R.string.golden_unit)}"
                    // displayType 0 gives a white send button; every other value uses the primary
                    // style color.
                    if (uiState.historyBean.displayType == 0) {
                        mViewBinding.aiGiftHistorySend.setNormalBackgroundColor(
                            mContext.getColor(R.color.white)
                        )
                    } else {
                        mViewBinding.aiGiftHistorySend.setNormalBackgroundColor(
                            mContext.getColor(R.color.miao_style_color_primary)
                        )
                    }
                    // The group is shown only when all four checks pass. For example, refer
                    // "play_back" hides it even when users is non-empty, and so does the extra
                    // "gone_user_select" set to "1".
                    mViewBinding.aiGiftHistoryGroup.setVisibleOrGone(
                        mGiftViewModel?.users.orEmpty().isNotEmpty() &&
                            refer != "play_back" &&
                            refer != "rcv_rank" &&
                            mGiftViewModel?.extras?.get("gone_user_select") != "1"
                    )
                    when (uiState.historyType) {
                        1 -> {
                            mViewBinding.aiGiftHistoryTime.setVisible()
                            // ts is in seconds and is multiplied by 1000 to get the milliseconds
                            // Date expects. A null ts throws here for send and receive entries.
                            mViewBinding.aiGiftHistoryTime.text = String.format(
                                context.getString(R.string.AIGift_HistorySendTime),
                                sdf.format(Date(uiState.historyBean.ts!! * 1000))
                            )
                            refreshAuthorAndKeywords(uiState)
                        }
                        2 -> {
                            mViewBinding.aiGiftHistoryTime.setVisible()
                            mViewBinding.aiGiftHistoryTime.text = String.format(
                                context.getString(R.string.AIGift_HistoryReceiveTime),
                                sdf.format(Date(uiState.historyBean.ts!! * 1000))
                            )
                            refreshAuthorAndKeywords(uiState)
                        }
                        // Generated entries have no time or author line. Only the keywords are
                        // shown.
                        3 -> {
                            mViewBinding.aiGiftHistoryTime.setGone()
                            mViewBinding.llHistoryAuthor.setGone()
                            mViewBinding.aiGiftHistoryWord.setVisible()
                            mViewBinding.aiGiftHistoryWord.text = uiState.historyBean.keywords
                        }
                    }
                }
            }
        }

        launchAndRepeatWithVLF {
            viewModel.curSendUserFlow.collect { curSendUser ->
                mGiftViewModel?.currentUser = curSendUser
                mGiftViewModel?.currentUid = curSendUser.uid
                mAiGiftManager.setCurrentUser(curSendUser)
                refreshSendUserUI(curSendUser)
            }
        }
    }

    private fun initView() {
        // Seeds the manager with the view model's current user before the recipient flow emits
        // anything.
        mAiGiftManager.setCurrentUser(mGiftViewModel?.currentUser)
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon_small_golden_coin)?.apply {
            // Compound drawables need explicit bounds. Here the coin icon is set to 20dp square.
            setBounds(0, 0, DisplayUtils.dpFloatToPx(20f).toInt(), DisplayUtils.dpFloatToPx(20f).toInt())
        }
        mViewBinding.aiGiftHistorySendTv.setCompoundDrawables(drawable, null, null, null)

        initIndicator()

        // The pages are hosted by the activity's fragment manager, not a child manager, which
        // getItem relies on when it looks up fragments by tag.
        val adapter = HistoryPagerAdapter(ActivityUtils.findActivity(context) as FragmentActivity)
        mViewBinding.aiGiftHistoryViewPager.adapter = adapter
        mViewBinding.aiGiftHistoryViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {}

            override fun onPageSelected(position: Int) {
                // Reselecting the same page does nothing, so there is no duplicate unselect call
                // and no duplicate event.
                if (lastPageIndex == position) return
                mViewModel?.emitGiftSendHistoryStateFlow(null)
                // getItem returns null if the previous page's fragment has not been created yet,
                // and then the is-check skips the callback.
                if (lastPageIndex != -1 && adapter.getItem(lastPageIndex) is PageStatueChange) {
                    (adapter.getItem(lastPageIndex) as PageStatueChange).onTabUnselected()
                }
                lastPageIndex = position
                when (position) {
                    0 -> tabChangeEvent("give")
                    1 -> tabChangeEvent("receive")
                    2 -> tabChangeEvent("generate")
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Back closes only this sheet, while close calls dismissAll on the AiGiftManager
        // singleton.
        mViewBinding.aiGiftHistoryBack.setOnClickListener { dismiss() }
        mViewBinding.aiGiftHistoryClose.setOnClickListener { AiGiftManager.getInstance().dismissAll() }
        mViewBinding.aiGiftHistorySend.setOnClickListener {
            val accountManager = AccountManager
            // With no cached wallet, the profile is fetched and the gift is sent from its
            // callback. If the fetched user has no wallet or coin amount, nothing is sent.
            if (accountManager.walletLiveData.value == null) {
                accountManager.fetchUserProfile { user ->
                    user?.wallet?.coinAmount?.let { coinAmount -> sendGift(coinAmount) }
                }
            } else {
                accountManager.walletLiveData.value?.coinAmount?.let { coinAmount -> sendGift(coinAmount) }
            }
        }
        mViewBinding.aiGiftHistoryChange.setOnClickListener {
            // A null user list is passed as an empty list.
            val user = mGiftViewModel?.users ?: emptyList()
            mAiGiftManager.showSendUsers(context, user)
        }

        // Shows the initial recipient right away, before curSendUserFlow emits.
        mGiftViewModel?.currentUser?.let { refreshSendUserUI(it) }
    }

    private fun refreshAuthorAndKeywords(uiState: AiGiftHistoryUiState) {
        // For the user's own creations the keywords are shown. For others the author is shown and
        // the keywords are made INVISIBLE, not GONE, so the row keeps its space.
        if (uiState.historyBean.author?.uid == AccountManager.getCurrentUidOrFallback()) {
            mViewBinding.llHistoryAuthor.setGone()
            mViewBinding.aiGiftHistoryWord.setVisible()
            mViewBinding.aiGiftHistoryWord.text = uiState.historyBean.keywords
        } else {
            mViewBinding.llHistoryAuthor.setVisible()
            mViewBinding.aiGiftHistoryWord.visibility = View.INVISIBLE
            mViewBinding.tvAuthorNickname.text = uiState.historyBean.author?.screenName
            mViewBinding.ivAuthorAvatar.loadStaticImageWithDefaults(uiState.historyBean.author?.avatarUrl)
        }
    }

    private fun refreshSendUserUI(user: User) {
        mViewBinding.tvNickname.text = user.screenName
        mViewBinding.ivAvatar.loadStaticImageWithDefaults(user.avatarUrl)
    }

    private fun sendGift(it: Long) {
        // The wallet balance is compared against the selected price. For example, a balance of 80
        // against 100 opens the recharge page with 80 instead of sending.
        if (it >= giftCoin) {
            val viewModel = mGiftViewModel
            // Sending to oneself or to an empty uid is refused with a toast.
            if (viewModel?.currentUid == AccountManager.getCurrentUidOrFallback() ||
                TextUtils.isEmpty(viewModel?.currentUid)) {
                showIconToastResourceDefault(R.string.timeout_send_tips)
                return
            }
            // Each send gets a new random combo key.
            val comboKey = UUID.randomUUID().toString()
            val item = GiftPanelItem(
                curGiftId,
                null,
                GiftManager.getGiftResources()[curGiftId],
                comboKey = comboKey,
                repeat = true,
                selected = false
            )
            val aiGiftSendBean = AiGiftSendBean(
                curGiftId,
                "",
                aigcGid,
                aigcRefer
            )
            // Sends a count of 1 to the current uid, with the AI gift details in aiGiftSendBean.
            viewModel?.realSendPaidGift(viewModel.currentUid, 1, item, aiGiftSendBean)
        } else {
            // Not enough coins: open the recharge page
            GoldenCoinActivity.start(context, it)
        }
    }

    private fun aiGiftClickEvent(tabName: String, aigcGid: String) {
        AppLog.logEvent("aigc_gift", "history_image_click", hashMapOf("tab_name" to tabName,
        "aigc_gid" to aigcGid))
    }

    private fun tabChangeEvent(tabName: String) {
        AppLog.logEvent("aigc_gift", "history_tab_enter", hashMapOf("tab_name" to tabName))
    }

    /**
     * Ids are label hashes, not positions, so containsItem is overridden to check them against
     * every id getItemId has handed out.
     */
    inner class HistoryPagerAdapter(private val fm: FragmentActivity) : FragmentStateAdapter(fm) {
        private val longIdSet = mutableSetOf<Long>()

        /**
         * FragmentStateAdapter calls this to decide whether a stored fragment still belongs to an
         * item. An id outside the set counts as removed.
         */
        override fun containsItem(itemId: Long): Boolean = longIdSet.contains(itemId)

        override fun getItemCount(): Int = defaultTabs.size

        /**
         * Records each id as it is returned, so containsItem only accepts ids that came from this
         * adapter.
         */
        override fun getItemId(position: Int): Long = defaultTabs[position].hashCode().toLong().also {
            longIdSet.add(it)
        }

        override fun createFragment(position: Int): KaraBaseFragment {
            // Maps positions to history types: 0 becomes 1 (send), 1 becomes 2 (receive), and 2 or
            // any other value becomes 1 through the else branch.
            return when (position) {
                1 -> AiGiftHistoryFragment.newInstance(2)
                2 -> AiGiftHistoryFragment.newInstance(3)
                else -> AiGiftHistoryFragment.newInstance(1)
            }
        }

        // FragmentStateAdapter tags its fragments as "f" + itemId
        fun getItem(position: Int): KaraBaseFragment? {
            // Returns null when the page has no fragment yet or its fragment is not a
            // KaraBaseFragment.
            return fm.supportFragmentManager.findFragmentByTag("f" + getItemId(position)) as? KaraBaseFragment
        }
    }
}
