/*
 * Runs the VIP member center screen. It shows a sectioned RecyclerView fed by
 * NewVipMemberViewModel and a floating pay bar that hides whenever the recharge row is on screen.
 * Taps arrive in three ways: adapter child clicks, EventHub events and the reward callback. Each
 * one leads to the login, pay, avatar, song or web pages. When an action needs login, gotoLogin
 * stores a SKIP_* code in skipTypeWhenLogin, and onLoginEvent reads it to resume that action.
 * Every reload goes through loadVipMemberData, which shows a LoadingDialog that the LiveData
 * observers dismiss, and purchase results arrive through EventBus.
 */
package com.telmezo.android.renvolix.section.member.refactoring

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.MemberRewardsIntro
import com.telmezo.android.renvolix.data.bean.RewardDiamondStatus
import com.telmezo.android.renvolix.data.bean.RewardTpyeEnum
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VipFunIntro
import com.telmezo.android.renvolix.data.bean.VipHomePageInfo
import com.telmezo.android.renvolix.data.bean.VipReward
import com.telmezo.android.renvolix.databinding.FragmentVipMemberBinding
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.billing.SharedBillingActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.pendant.PendantSettingActivity
import com.telmezo.android.renvolix.section.member.SharedVipInviteListFragment
import com.telmezo.android.renvolix.section.member.VipLevelsGiftsDialog
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.member.VipMemberInfoDialog
import com.telmezo.android.renvolix.section.member.VipRewardsAdapter
import com.telmezo.android.renvolix.section.member.VipSongListActivity
import com.telmezo.android.renvolix.section.member.VipSongpetitionActivity
import com.telmezo.android.renvolix.section.member.refactoring.adapter.VipMemberListAdapter
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.song.SongDetailActivity
import com.telmezo.android.renvolix.section.teaching.TeachSingDetailActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.section.webview.addCommonParams
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.VipPopupDialog
import com.telmezo.basic.view.ToastCompat
import com.telmezo.karaevent.core.EventObserver
import app.eventbus.EventBusHelper
import eventfilter.OnEvents
import eventhub.EventHub
import app.event.LoginEvent
import app.event.LogoutEvent
import app.event.NonConsumablePurchaseEvent
import app.event.StudentVerifyEvent
import app.song.choose.SongChooseData
import java.util.HashMap
import kotlinx.coroutines.flow.collect
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements RewardClickListener because the levels dialog is given this fragment in showLevels,
 * so reward taps inside that dialog come back to onRewardsItemClick.
 */
class NewVipMemberFragment : KaraFragment<FragmentVipMemberBinding>(), VipRewardsAdapter.RewardClickListener {
    companion object {
        /**
         * Values for skipTypeWhenLogin: gotoLogin stores one, and onLoginEvent picks the page to
         * reopen from it; SKIP_NONE reopens nothing.
         */
        private const val SKIP_NONE = 0
        private const val SKIP_PAY = 1
        private const val SKIP_AVATAR_DETAIL = 2
        private const val SKIP_GIFT_DETAIL = 3

        /**
         * A null extra leaves the bundle without "EXTRA", and onViewCreated then falls back to an
         * empty map.
         */
        fun newInstance(extra: HashMap<String, String>?): NewVipMemberFragment {
            val fragment = NewVipMemberFragment()
            val b = Bundle()
            if (extra != null) {
                b.putSerializable("EXTRA", extra)
            }
            fragment.arguments = b
            return fragment
        }

        /**
         * Refer values passed to gotoLogin, which sends them both to the login analytics event and
         * to LoginActivity.
         */
        private const val LOGIN_LOGIN = "login"
        private const val LOGIN_AVATAR = "avatar"
        private const val LOGIN_PERMANENT = "permanent"
        private const val LOGIN_AVATAR_MOER = "avatar_more"
        private const val LOGIN_RECEIVE = "receive"

    }

    /**
     * Both view models are scoped to the activity, so every fragment in the same activity shares
     * these instances and their LiveData.
     */
    private val viewModel by activityViewModels<NewVipMemberViewModel>()
    private val billingViewModel by activityViewModels<BillingViewModel>()

    /**
     * Lazy and held by the fragment rather than the view, so it outlives onDestroyView and is
     * reused when the view is recreated. The cast requires the host to be VipMemberActivity, or
     * the first access in initView throws.
     */
    private val adapter: VipMemberListAdapter by lazy {
        val context = requireActivity() as VipMemberActivity
        VipMemberListAdapter(context)
    }

    /**
     * The product last chosen through "event_vip_recharge_select"; doRecharge branches on its
     * type, and while it is null doRecharge does nothing.
     */
    private var rechargeSelectData: BillingProduct? = null

    /**
     * Set to the membership state each time gotoPayPage runs and null before that. The
     * member-state collector logs a purchase success only when this is false.
     */
    private var isOriginalMember: Boolean? = null

    /**
     * Filled from the arguments in onViewCreated, then forwarded to the coin purchase dialog and
     * the web recharge page, and used as the source of the "category" value in doRecharge.
     */
    private val extras: HashMap<String, String> = hashMapOf()
    /**
     * Resolved once in onCreate; opened for non-members by the gift buttons and after a login that
     * started from SKIP_GIFT_DETAIL.
     */
    private var giftLink: String? = null
    /**
     * Caches filled by the LiveData observers; they stay null until the first home data or intro
     * arrives, and the dialogs receive those nulls as they are.
     */
    private var vipHomeInfoData: VipHomePageInfo? = null
    private var rewardDiamondStatus: RewardDiamondStatus? = null
    private var memberRewardsIntro: MemberRewardsIntro? = null

    private var skipTypeWhenLogin: Int = SKIP_NONE

    private var needUpdateMemberStatus: Boolean = false


    @SuppressLint("FragmentLiveDataObserve", "StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so the main-thread @Subscribe
        // handlers, which touch mViewBinding and the adapter, only run while a view exists.
        EventBusHelper.register(this)
        // Unchecked cast; a missing or differently typed "EXTRA" value yields an empty map instead
        // of an exception.
        extras.putAll(
            (arguments?.getSerializable("EXTRA") as? HashMap<String, String>) ?: hashMapOf()
        )
        // Order matters: initView attaches the adapter and initObserver attaches the LiveData
        // observers before initAccountFlow starts collecting, and that collection triggers the
        // first data load.
        initView()
        initListener()
        initObserver()
        initAccountFlow()
    }

    protected override fun bindingView(): FragmentVipMemberBinding {
        return FragmentVipMemberBinding.inflate(layoutInflater)
    }

    /**
     * Reloads the VIP data whenever the member state flow emits.
     */
    private fun initAccountFlow() {
        launchAndRepeatWithVLF {
            AccountManager.memberStateCodeStateFlow.collect {
                // A null code counts as 0. Example: a non-member opens the pay page, so
                // isOriginalMember is false, and a later code of 1 logs the success event; if the
                // pay page was never opened, isOriginalMember is null and nothing is logged. Every
                // emission reloads, whatever its value.
                if ((it ?: 0) > 0) {
                    if (isOriginalMember == false) {
                        UmengLogger.logEvent("vip", "click_become_member_success")
                    }
                }
                loadVipMemberData()
            }
        }
    }

    /**
     * init user interface.
     */
    private fun initView() {
        // The pay bar starts hidden; the vipHomeData observer shows it, and the scroll listener
        // toggles it from then on.
        mViewBinding.vipmemberBtnContainer.visibility = android.view.View.GONE
        checkShowChristmasBoxView()
        mViewBinding.rvMember.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireActivity())
        mViewBinding.rvMember.setHasFixedSize(true)
        mViewBinding.rvMember.setItemViewCacheSize(20)
        (mViewBinding.rvMember.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        mViewBinding.rvMember.adapter = adapter
        // Inflated against the RecyclerView's parent for layout params but not attached to it.
        // removeAllFooterView runs first because the same adapter survives view recreation and
        // would otherwise collect one footer per view.
        val footView = layoutInflater.inflate(
            R.layout.item_vip_bottom,
            mViewBinding.rvMember.parent as ViewGroup,
            false
        )
        adapter.removeAllFooterView()
        adapter.addFooterView(footView)
        mViewBinding.rvMember.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The pay bar is hidden while the recharge row is on screen. Example: first
                // visible 3, last visible 8, rechargePos 5 gives GONE; rechargePos 12, or -1 when
                // no recharge row exists, gives VISIBLE.
                val firstItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                val rechargePos = adapter.rechargePos
                if (firstItemPosition <= rechargePos && rechargePos <= lastItemPosition) {
                    mViewBinding.vipmemberBtnContainer.visibility = android.view.View.GONE
                } else {
                    mViewBinding.vipmemberBtnContainer.visibility = android.view.View.VISIBLE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, so the enter event and the giftLink lookup are not
        // repeated when only the view is recreated.
        UmengLogger.logEvent("vip", "enter_vip_center")
        giftLink = WebViewLauncher.resolveUrl("https://api.sing-app.example/webkara/page/cli@members@dist@introduction?page=2")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStudentVerifyEvent(e: StudentVerifyEvent) {
        // A failed verification changes nothing. On success, the selected product and the cached
        // user are marked as student, and then only the recharge row is rebound, if it exists.
        if (e.result) {
            rechargeSelectData?.isStudent = true
            AccountManager.currentUser?.identityType = 1

            if (adapter.rechargePos != -1) {
                adapter.notifyItemChanged(adapter.rechargePos)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Rebinds the avatar row so it reflects the user who just logged in.
        if (adapter.avatarPos != -1) {
            adapter.notifyItemChanged(adapter.avatarPos)
        }
        // Only non-members reload here; a member skips this reload.
        val isMember = AccountManager.isMember()
        if (!isMember) {
            loadVipMemberData()
        }
        // Resumes the action that asked for login. gotoPayPage and gotoAvatarPage reset
        // skipTypeWhenLogin themselves. The gift branch resets it and opens giftLink only when
        // isVipMember() is exactly false, so a null or true value leaves SKIP_GIFT_DETAIL set.
        if (skipTypeWhenLogin == SKIP_PAY) {
            gotoPayPage()

            // The membership check for logging runs after gotoPayPage, so it reads the same state
            // that gotoPayPage just stored in isOriginalMember.
            val maps = hashMapOf<String, String>()
            maps["refer"] = "open"
            maps["from"] = "after_login"
            if (!AccountManager.isMember()) {
                UmengLogger.logEventWithParams("vip", "click_become_member", maps)
            } else {
                UmengLogger.logEvent("vip", "click_alread_opened")
            }
        } else if (skipTypeWhenLogin == SKIP_AVATAR_DETAIL && context != null) {
            gotoAvatarPage()
        } else if (skipTypeWhenLogin == SKIP_GIFT_DETAIL && viewModel.isVipMember().value == false) {
            skipTypeWhenLogin = SKIP_NONE
            giftLink?.let {
                WebViewLauncher.open(
                    requireContext(),
                    it
                )
            }
        }
        UmengLogger.logEvent("vip", "vip_login_success")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(e: LogoutEvent) {
        // Update after logout.
        loadVipMemberData()
    }

    /**
     * Handles subscription purchase results, except for products of "group2".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: NonConsumablePurchaseEvent) {
        val subsProduct = event.nonConsumable
        // Events for "group2" products return here before the dialog is dismissed, so this
        // fragment leaves those to other handlers.
        if (subsProduct?.groupId == "group2") {
            return
        }
        LoadingDialog.dismissDialog()
        if (event.isSuccess) {
            handleSubsSuccess(event)
        } else {
            handleSubsFailed(event)
        }
    }

    private fun handleSubsSuccess(event: NonConsumablePurchaseEvent) {
        // The repository call is skipped when billingRepository is null; the payment-result popup
        // and the success toast are shown either way.
        BillingManager2.billingRepository?.localDbAndGoogleBillsRetry(false)
        VipPopupDialog(requireContext()).showPaymentResult(event.response)
        ToastUtils.toastResourceFragmentDefault(
            this,
            R.string.toast_subscribe_renewal_success_message
        )
    }

    private fun handleSubsFailed(event: NonConsumablePurchaseEvent) {
        // Without a product, a failed purchase ends silently, with no toast.
        val subsProduct = event.nonConsumable ?: return
        // The exception's own message survives only when errorCode is -1; any other code,
        // including null when there is no exception, replaces it with the generic purchase-error
        // string.
        var errorMessage = event.exception?.errorMessage
        val errorCode = event.exception?.errorCode
        if (errorCode != -1) {
            errorMessage = getString(R.string.toast_buy_product_error)
        }
        // Code 7 switches to the coin purchase dialog only when the product id, costCoin and
        // duration are all present; otherwise control falls through to the toast logic.
        if (errorCode == 7) {
            if (!event.nonConsumable?.id.isNullOrEmpty()
                && !subsProduct.id.isNullOrEmpty()
                && subsProduct.exchangeInfo?.costCoin != null
                && subsProduct.exchangeInfo?.duration != null
            ) {
                VipPopupDialog(requireActivity()).showCoinPurchase(
                    subsProduct.id!!,
                    subsProduct.exchangeInfo?.costCoin!!,
                    subsProduct.exchangeInfo?.duration!!,
                    VipPopupDialog.DisplayMode.ACTIVITY,
                    extras, "vip_home"
                )
                return
            }
        }
        // Code 1 shows no toast. Every other code shows errorMessage, which for -1 is the
        // exception's own text and may be null.
        if (errorCode != 1) {
            ToastUtils.toastMessageFragmentDefault(this, errorMessage)
        }
    }

    override fun onRewardsItemClick(
        vipReward: VipReward?,
        position: Int,
        isLevelSame: Boolean
    ) {
        // A logged-out tap goes to login with SKIP_NONE, so nothing is resumed afterwards and the
        // user has to tap again.
        val isLoggedIn = AccountManager.isLoggedIn()
        if (!isLoggedIn) {
            gotoLogin(SKIP_NONE, LOGIN_LOGIN)
            return
        }

        val type = vipReward?.rewardType
        val rewardUrl = vipReward?.openUrl

        // Every branch follows one pattern: when isLevelSame is false the reward's openUrl is
        // opened; when it is true, members get a toast or dialog and non-members get the pay page.
        // A type that matches no branch does nothing.
        if (type == RewardTpyeEnum.MEMBER_REWARD_VIPMASK.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_level_icon"
            )
            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else {
                // A null member counts as a non-member; for this reward a member tap does nothing.
                val member = AccountManager.getMemberInfo()
                if (member == null || !member.isMember()) {
                    gotoPayPage()
                }
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_LIGHTSTICK.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_light_stick"
            )
            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                ToastUtils.toastResourceDefault(
                    requireContext(),
                    R.string.toast_vip_light_stick_microphone_reward_not_be
                )
            } else {
                gotoPayPage()
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_MICROPHONE.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_microphone"
            )

            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                ToastUtils.toastResourceDefault(
                    requireContext(),
                    R.string.toast_vip_light_stick_microphone_reward_not_be
                )
            } else {
                gotoPayPage()
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_DIAMOND.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_diamond"
            )
            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                // Uses the status cached with the home data, which is null until vipHomeData has
                // been observed.
                VipPopupDialog(requireActivity()).showRewardDiamond(vipHomeInfoData?.rewardDiamondStatus)
            } else {
                gotoPayPage()
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_TOPHAT.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_avatar"
            )

            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else {
                // Unlike the other rewards, this opens the pendant screen for members and
                // non-members alike. It requires a KaraBaseActivity host and a non-null vipReward.
                val context = requireActivity() as KaraBaseActivity
                PendantSettingActivity.start(
                    context,
                    refer = "vip_home",
                    defaultSelectId = vipReward!!.avatarModifierId
                )
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_EXPOSEMV.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_polish"
            )

            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                // Formats the reward's days into the localized template with
                // java.lang.String.format.
                ToastUtils.toastMessageDefault(
                    requireContext(),
                    java.lang.String.format(
                        requireContext().getString(R.string.VIP_PolishchanceDaysLater),
                        vipReward!!.days
                    )
                )
            } else {
                gotoPayPage()
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_ROOMAIM.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_in_room"
            )

            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                ToastUtils.toastResourceDefault(
                    requireContext(),
                    R.string.toast_vip_light_room_reward_not_be
                )
            } else {
                gotoPayPage()
            }
        } else if (type == RewardTpyeEnum.MEMBER_REWARD_MULTIDEVICE.rewardTpye) {
            UmengLogger.logEvent(
                "vip",
                "click_vip_reward_login"
            )
            if (!isLevelSame) {
                WebViewLauncher.open(requireContext(), rewardUrl)
            } else if (AccountManager.getMemberInfo()?.isMember() == true) {
                ToastUtils.toastResourceDefault(
                    requireContext(),
                    R.string.toast_vip_mask_reward_not_be
                )
            } else {
                gotoPayPage()
            }
        }
    }

    private fun initListener() {
        // Switches the load view back to loading before reloading, so the error state clears right
        // away.
        mViewBinding.loadView.setRetryListener(View.OnClickListener {
            mViewBinding.loadView.loading()
            loadVipMemberData()
        })

        // Only these ids reach setOnItemChildClickListener; a new clickable id in a row must be
        // added here too.
        adapter.addChildClickViewIds(
            R.id.tv_received,
            R.id.tv_member_rewards_go,
            R.id.tv_unlock,
            R.id.txt_teaching_details,
            R.id.tv_prior_more,
            R.id.txt_hq_more,
            R.id.tv_limit_more,
            R.id.btn_avatar_more,
            R.id.btn_member_gift,
            R.id.btn_member_rewards,
            R.id.iv_avatar,
            R.id.iv_discount,
            R.id.tv_privilege,
            R.id.tv_shared_invite_list,
            R.id.tv_recharge,
            R.id.btn_become
        )
        // Inside this lambda this is still the fragment, which is why it can be passed to
        // showLevels as the RewardClickListener.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {

                R.id.tv_prior_more -> {
                    gotoSongPage(VipSongListActivity.TYPE_SONG_PRIOR)
                    UmengLogger.logEvent(
                        "vip",
                        "click_vip_prior_more"
                    )
                }

                R.id.tv_limit_more -> {
                    gotoSongPage(VipSongListActivity.TYPE_SONG_LIMIT)
                    UmengLogger.logEvent(
                        "vip",
                        "click_vip_limit_more"
                    )
                }

                R.id.txt_hq_more -> {
                    gotoSongPage(VipSongListActivity.TYPE_SONG_HQ)
                    UmengLogger.logEvent(
                        "vip",
                        "click_vip_hq_more"
                    )
                }

                R.id.tv_unlock -> {
                    VipSongpetitionActivity.start(requireActivity())
                }

                R.id.btn_avatar_more -> {
                    // A logged-out tap stores SKIP_AVATAR_DETAIL, so onLoginEvent opens the avatar
                    // page after login; the analytics event is logged only on the logged-in path.
                    if (!AccountManager.isLoggedIn()) {
                        gotoLogin(SKIP_AVATAR_DETAIL, LOGIN_AVATAR_MOER)
                    } else {
                        gotoAvatarPage()
                        UmengLogger.logEvent(
                            "vip",
                            "click_vip_avatar_more"
                        )
                    }
                }

                // Members see the info dialog in mode 1 with the cached member; everyone else sees
                // the levels dialog with the cached rewardDiamondStatus.
                R.id.iv_discount -> {
                    if (AccountManager.isMember()) {
                        context?.let {
                            VipMemberInfoDialog(
                                it,
                                1
                            ).run {
                                member = vipHomeInfoData?.member
                                show()
                            }
                        }
                    } else {
                        VipLevelsGiftsDialog(requireActivity()).showLevels(
                            memberRewardsIntro,
                            rewardDiamondStatus, this
                        )
                    }
                }

                R.id.tv_received -> {
                    // Always shows the levels dialog, whatever the membership, with the diamond
                    // status read from vipHomeInfoData.
                    VipLevelsGiftsDialog(requireActivity()).showLevels(
                        memberRewardsIntro,
                        vipHomeInfoData?.rewardDiamondStatus, this
                    )
                }

                R.id.btn_member_gift -> {
                    performGiftBtnClick("vip_gift_receive")
                }

                R.id.btn_member_rewards -> {
                    performGiftBtnClick("vip_reward_receive")
                }

                R.id.btn_become -> {
                    // When GuideShowTimer.check() returns true the tap is ignored; after that,
                    // login is required before doRecharge runs.
                    if (GuideShowTimer.check()) {
                        return@setOnItemChildClickListener
                    }
                    if (!AccountManager.isLoggedIn()) {
                        gotoLogin(SKIP_NONE, LOGIN_LOGIN)
                        return@setOnItemChildClickListener
                    }
                    doRecharge()
                }

                R.id.tv_recharge -> {
                    if (AccountManager.isLoggedIn()) {
                        gotoPayPage()
                    } else {
                        gotoLogin(SKIP_NONE, LOGIN_LOGIN)
                    }
                }

                R.id.iv_avatar -> {
                    if (AccountManager.isLoggedIn()) {
                        // Only an explicit false opens the pay page; a null value (data not
                        // loaded) or true does nothing.
                        val isMember = viewModel.isVipMember().value
                        if (isMember == false) {
                            gotoPayPage()

                            val maps = hashMapOf<String, String>()
                            maps["refer"] = "permanent"
                            UmengLogger.logEventWithParams("vip", "click_become_member", maps)
                        }
                    } else {
                        gotoLogin(SKIP_NONE, LOGIN_PERMANENT)
                    }
                }

                R.id.tv_privilege -> {
                    SharedBillingActivity.start(requireContext(), refer = "vip_home")
                }

                R.id.txt_teaching_details -> {
                    UmengLogger.logEvent(
                        "vip",
                        "enter_teaching_details"
                    )
                    TeachSingDetailActivity.start(requireActivity())
                }

                R.id.tv_member_rewards_go -> {
                    SharedBillingActivity.start(
                        requireActivity(),
                        refer = "vip_home"
                    )
                }

                R.id.tv_shared_invite_list -> {
                    // Needs a VipMemberActivity host because the invite list is added into that
                    // activity's hideLayout container; with any other host the tap is ignored.
                    val context = (activity as? VipMemberActivity) ?: return@setOnItemChildClickListener
                    context.addFragment(
                        SharedVipInviteListFragment.newInstance(),
                        R.id.hideLayout,
                        true,
                        "shared_vip_invite_list",
                        false
                    )

                }
            }
        }
        mViewBinding.backIv.setOnClickListener {
            requireActivity().finish()
        }

        mViewBinding.payButton.setOnClickListener {
            // When a logged-out user taps, SKIP_PAY is stored so onLoginEvent opens the pay page
            // after login. A null isVipMember() value is logged as already opened.
            if (GuideShowTimer.check()) {
                return@setOnClickListener
            }
            if (AccountManager.isLoggedIn()) {
                val isMember = viewModel.isVipMember().value
                if (isMember == false) {
                    val maps = hashMapOf<String, String>()
                    maps["refer"] = "open"
                    UmengLogger.logEventWithParams("vip", "click_become_member", maps)
                } else {
                    UmengLogger.logEvent("vip", "click_alread_opened")
                }
                gotoPayPage()
            } else {
                gotoLogin(SKIP_PAY, LOGIN_LOGIN)
            }
        }

        mViewBinding.toolbarFaq.setOnClickListener {
            it.findActivityOfView()?.let { context ->
                BrowserActivity.start(
                    context, WebViewLauncher.resolveUrl(
                        "https://www.sing-app.example/static/online/purchase_faq.html"
                    )
                )
            }
        }
    }

    private fun initObserver() {
        viewModel.vipDataListResp.observe(viewLifecycleOwner, {
            // A data list ends the loading dialog that loadVipMemberData showed; the adapter is
            // reset before the new list is set.
            LoadingDialog.dismissDialog()
            adapter.reset()
            adapter.setList(it)
        })

        viewModel.vipHomeData.observe(viewLifecycleOwner, Observer {
            // The bar is shown here even if the recharge row is on screen; the scroll listener
            // corrects that on the next scroll.
            mViewBinding.vipmemberBtnContainer.visibility = android.view.View.VISIBLE
            // The tip label is shown only for non-empty bottomTagDoc, and its text is set only
            // then.
            mViewBinding.btnNextTips.setVisibleOrGone(!TextUtils.isEmpty(it?.bottomTagDoc))
            if (!TextUtils.isEmpty(it?.bottomTagDoc)) {
                mViewBinding.btnNextTips.text = it.bottomTagDoc
            }
            vipHomeInfoData = it
            rewardDiamondStatus = it.rewardDiamondStatus

            mViewBinding.loadView.loadComplete()
        })

        viewModel.vipHomeDataError.observe(viewLifecycleOwner, Observer {
            // Failure puts the load view into its error state, where the retry listener can
            // reload. It also hides the pay bar and ends the loading dialog.
            mViewBinding.loadView.loadFail()
            mViewBinding.vipmemberBtnContainer.visibility = android.view.View.GONE
            LoadingDialog.dismissDialog()
        })

        viewModel.memberRewardsIntro.observe(viewLifecycleOwner, Observer {
            memberRewardsIntro = it
        })

        viewModel.payBtnStatus.observe(viewLifecycleOwner, Observer {
            mViewBinding.tvPay.text = it
        })

        // Product details from the billing view model are copied into the member view model before
        // parseData runs, so the parsed data includes the newest products.
        billingViewModel.subsProductDetailsListLiveData.observe(viewLifecycleOwner, Observer {
            viewModel.subsProductDetailsListLiveData.value = it
            viewModel.parseData()
        })

        // Bound to the view's lifecycle, so a recreated view does not add a second observer.
        EventHub.observe(viewLifecycleOwner, object : EventObserver() {
            @OnEvents(
                "event_vip_recharge_select",
                "event_vip_privilege_click",
                "event_vip_avatar_click",
                "event_vip_song_click"
            )
            override fun onReceive(eventName: String?, o: Any?) {
                if (eventName == null) {
                    return
                }
                when (eventName) {
                    "event_vip_recharge_select" -> {
                        if (o is BillingProduct) {
                            // Scrolling happens only when a product was already selected, so the
                            // first selection after creation never scrolls. Example: recharge row
                            // y 900, toolbar y 60, toolbar.bottom 150 gives 900-60-150 = 690 >
                            // 150, so the list scrolls 690 px; a result of 150 or less does not
                            // scroll.
                            if (rechargeSelectData != null) {
                                try {
                                    val memberCenterLocations = IntArray(2)
                                    val rechargePositionLocations =
                                        IntArray(2)
                                    // When the recharge row is not attached this lookup returns
                                    // null and the call below throws; the catch drops that error
                                    // and selection still proceeds.
                                    val recyclerView = mViewBinding.rvMember.findViewById<View>(R.id.layout_recharge)
                                    val toolbar = mViewBinding.toolbar
                                    recyclerView.getLocationInWindow(memberCenterLocations)
                                    toolbar.getLocationOnScreen(rechargePositionLocations)
                                    val scrollHeight =
                                        memberCenterLocations[1] - rechargePositionLocations[1] - toolbar.bottom
                                    val top = 150
                                    if (scrollHeight > top) {
                                        mViewBinding.rvMember.scrollBy(0, scrollHeight)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                            // Reports the choice to the billing view model first, then stores it
                            // for doRecharge.
                            billingViewModel.reportProductSelected(if(o is BillingProduct) o.id else null)
                            rechargeSelectData = if(o is BillingProduct) o else null
                        }
                    }
                    "event_vip_privilege_click" -> {
                        if (o is VipFunIntro) {
                            skipTypeWhenLogin = SKIP_NONE
                            needUpdateMemberStatus = true
                            // The link opens only when non-empty, with a title only for the
                            // "click_vip_mark" label. Both log calls still run, and the AppLog
                            // call requires a non-null name.
                            if (!o.link.isNullOrEmpty()) {
                                var title = ""
                                if (o.label == "click_vip_mark") {
                                    title = getString(R.string.priv_vip_score)
                                }
                                WebViewLauncher.open(requireContext(), o.link!!, title)
                            }

                            UmengLogger.logUmengEventValue(
                                "vip",
                                o.label,
                                o.id
                            )
                            AppLog.logEvent(
                                "vip",
                                "click_right",
                                hashMapOf(
                                    "is_vip" to if (AccountManager.isMember()) "1" else "0",
                                    "right_name" to o.name!!
                                )
                            )
                        }
                    }
                    "event_vip_avatar_click" -> {
                        // Sets SKIP_AVATAR_DETAIL when logged out, so the avatar page opens after
                        // login.
                        needUpdateMemberStatus = true
                        if (!AccountManager.isLoggedIn()) {
                            gotoLogin(SKIP_AVATAR_DETAIL, LOGIN_AVATAR)
                        } else {
                            gotoAvatarPage()
                        }
                    }
                    "event_vip_song_click" -> {
                        if (o is SongChooseData) {
                            songClick(o.songType, o.view, o.song)
                        }
                    }

                }
            }
        })
    }

    /**
     * HQ songs open the song detail page; other songs open the sing page from the
     * record button when enabled, else the song detail page.
     */
    private fun songClick(songType: Int, view: View, song: Song) {
        skipTypeWhenLogin = SKIP_NONE
        needUpdateMemberStatus = true

        // Type 2 goes straight to the song detail page and logs none of the sing events.
        if (songType == 2) {
            gotoSongDetail(view, song, songType)
        } else {
            UmengLogger.logEvent(
                "vip",
                "click_vip_prior_sing"
            )
            if (song.canScore == 1) {
                UmengLogger.logEvent(
                    "vip",
                    "click_vip_prior_sing_score"
                )
            }
            val context = activity
            if (context != null) {
                // The sing screen opens only from the record button with the recorder enabled in
                // client config; every other case goes to the song detail page.
                if (view.id == R.id.btn_singing_recorder) {
                    if (ClientConfigManager.isSingRecorderEnabled()) {
                        SingActivity.startWithPermissions(
                            context,
                            song,
                            hashMapOf<String, String>().apply {
                                put("refer", "vip_home")
                                put("tab_id", if (songType == 2) "vip_hq_sing" else "vip_prior_sing")
                            }, stringRefer = "vip_home"
                        )
                    } else {
                        gotoSongDetail(view, song, songType)
                    }
                } else {
                    gotoSongDetail(view, song, songType)
                }
            }
        }
    }

    /**
     * Every reload goes through here. It needs an attached activity, and the dialog it shows is
     * closed by the vipDataListResp or vipHomeDataError observer.
     */
    fun loadVipMemberData() {
        LoadingDialog.showSafely(requireActivity())
        viewModel.loadData()
    }

    private fun gotoPayPage() {
        // Clears any pending login resume. It records isOriginalMember after starting the billing
        // page, and the member-state collector compares that value later.
        needUpdateMemberStatus = true

        skipTypeWhenLogin = SKIP_NONE
        context?.let { context ->
            BillingDetailActivity.start(context, refer = "vip_home")
        }
        isOriginalMember = AccountManager.isMember()
    }

    private fun gotoLogin(skipType: Int, refer: String) {
        // The skip type and flag are stored even when the user is already logged in; the analytics
        // event and LoginActivity only fire when logged out.
        skipTypeWhenLogin = skipType

        needUpdateMemberStatus = true
        context?.let { context ->
            if (!AccountManager.isLoggedIn()) {
                UmengLogger.logEventWithParams(
                    "vip",
                    "click_vip_login",
                    hashMapOf("refer" to refer)
                )
                LoginActivity.start(context, refer, hashMapOf<String,String>().apply{
                    put("trigger", "vip_home")
                }, null, true)
            }
        }

    }

    private fun gotoAvatarPage() {
        skipTypeWhenLogin = SKIP_NONE
        needUpdateMemberStatus = true
        val context = activity
        // The pendant screen is opened only from a KaraBaseActivity host; otherwise the call does
        // nothing.
        if (context != null && context is KaraBaseActivity) {
            PendantSettingActivity.start(context, refer = "vip_home")
        }
    }

    private fun gotoSongPage(type: Int) {
        skipTypeWhenLogin = SKIP_NONE
        needUpdateMemberStatus = true
        val context = activity
        context?.let {
            VipSongListActivity.start(it, type)
        }
    }

    private fun gotoSongDetail(view: android.view.View, song: Song, songType: Int) {
        val activity = activity ?: return
        // The tab_id is "vip_hq_sing" for type 2 and "vip_prior_sing" for every other type.
        SongDetailActivity.startActivityWithSong(activity, song, uBizData= hashMapOf<String, String>().apply {
            put("refer", "vip_home")
            put("tab_id", if (songType == 2) "vip_hq_sing" else "vip_prior_sing")
        })
    }

    /**
     * Shows the Christmas box view on this page when [ChristmasBoxView] allows it for id 12.
     */
    private fun checkShowChristmasBoxView() {
        // Logs the entry event and attaches the box into flRoot only when ChristmasBoxView reports
        // the id.
        if (ChristmasBoxView.containsId(12)) {
            UmengLogger.logEvent(
                "searchevent",
                "searchevent_vippage_enter"
            )
            ChristmasBoxView.updateBox(
                mViewBinding.flRoot,
                912
            )
        }
    }

    private fun doRecharge() {
        // Type 0 runs a subscription purchase inside lifecycleScope; type 2 opens the product's
        // web URL with extras; any other type, or no selection, does nothing.
        when (rechargeSelectData?.type) {
            0 -> {
                lifecycleScope.safeLaunch {
                    val isStudent = AccountManager.isIdentityVerified()
                    val success = billingViewModel.makeSubsPurchase(
                        requireActivity(),
                        rechargeSelectData,
                        isStudent
                    )
                    // On success, the "category" extra is forwarded when present and the guide
                    // recharge runs with scene 4. The loading dialog shown afterwards is dismissed
                    // by onPurchaseEvent.
                    if (success) {
                        val uBizData = HashMap<String, String>()
                        uBizData["path"] = "vip_home"
                        if (extras.containsKey("category")) {
                            uBizData["category"] = extras["category"].toString()
                        }
                        BillingManager2.subscriptionPurchaseGuideRecharge(
                            scene = 4,
                            trigger = "vip_home",
                            extra = uBizData
                        )
                        LoadingDialog.showSafely(requireActivity())
                    }
                }
            }
            2 -> {
                WebViewLauncher.open(requireContext(), rechargeSelectData?.openUrl, uBizData = extras)
            }
        }
    }

    /**
     * The label is logged in every branch, including the login redirect. A logged-out user gets
     * SKIP_GIFT_DETAIL so the gift page opens after login.
     */
    private fun performGiftBtnClick(label: String) {
        needUpdateMemberStatus = true
        if (!AccountManager.isLoggedIn()) {
            gotoLogin(SKIP_GIFT_DETAIL, LOGIN_RECEIVE)
        } else {
            val isMember = viewModel.isVipMember().value
            // Only an explicit false opens giftLink; a null value (data not loaded) takes the
            // member branch and shows the already-has-gift toast.
            if (isMember == false) {
                giftLink?.let {
                    WebViewLauncher.open(
                        requireContext(),
                        addCommonParams(it)
                    )
                }
            } else {
                ToastCompat.makeText(
                    App.appContext,
                    getString(R.string.toast_vip_has_gift),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        UmengLogger.logEvent("vip", label)
    }
}
