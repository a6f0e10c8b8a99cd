/*
 * Shows a family's home page: a header with avatar, description, flag, KTV room card and member
 * strip, a two-tab pager, and title actions that depend on whether the viewer owns the family,
 * belongs to it, or is outside it. onCreate reads the family id and visit source from the intent,
 * hands the id to FamilyHomeViewModel and requests the family info. Each familyInfoResponse then
 * flows through setData, changeRuleState, setGuideView and checkSongDetailRedirectApplyJoin in
 * that order. The fields rule and familyType are recomputed from every response and decide which
 * buttons show and what their listeners do. A static needUpdate flag, raised by EventBus
 * subscribers and other screens, triggers a refetch in onResume.
 */
package com.telmezo.android.renvolix.family.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.mini_anko.dpToPx
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareRequest
import com.telmezo.android.renvolix.common.share.fragment.ShareCommonDialogFragment
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityFamilyHomeBinding
import com.telmezo.android.renvolix.databinding.FamilyHomeMemberItemBinding
import com.telmezo.android.renvolix.family.data.bean.FamilyInfo
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.family.dialog.FamilyApplyDialog
import com.telmezo.android.renvolix.family.dialog.FamilyApplySuccessDialog
import com.telmezo.android.renvolix.family.dialog.FamilyHomeMoreDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.view.LiveRoomInstructionDialog
import com.telmezo.android.renvolix.section.invite.CommonInviteActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import image.GlideImageOptions
import image.RoundCornersOptions
import image.createPendantImageInfoWithDefaults
import image.loadStaticImage
import app.event.LoginEvent
import app.event.MomentVisibleRefreshEvent
import app.event.MvDeleteEvent
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import familyevent.FamilyExitedEvent
import familyevent.FamilyInfoRefreshEvent
import familyevent.FamilyKtvAuthPolicyChangeEvent
import familyevent.FamilyListChangedEvent
import familyevent.FamilyRemoveMemberEvent
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Family home screen. SetTextI18n is suppressed because some texts, such as "NO.${sequence}", are
 * built by string concatenation.
 */
@SuppressLint("SetTextI18n")
class FamilyHomeActivity : KaraActivity<ActivityFamilyHomeBinding>() {

    /**
     * Read from the "family_id" extra in onCreate. getLongExtra yields 0 when the extra is
     * missing, so the field is never null after onCreate.
     */
    var familyId: Long? = null
    /**
     * Set by setRuleAndFamilyType from each response. It becomes FAMILY_NORMAL when the server
     * family type is 0, and FAMILY_OFFICIAL for any other value, including null.
     */
    private var familyType: Int = FAMILY_NORMAL
    val viewModel by viewModels<FamilyHomeViewModel>()
    private val familyApplyJoinViewModel by viewModels<FamilyApplyJoinViewModel>()
    /**
     * Holds one of the RULE_* constants, derived from the viewer's familyRelation on every
     * response. It picks the button set in changeRuleState and the identity label in
     * getUmengRuleStr.
     */
    private var rule = RULE_NOT_JOIN
    /**
     * Makes appLogEvent fire only for the first response of this activity instance, so later
     * refetches do not log another enter event.
     */
    private var isJustIn = true
    /**
     * Sent as the "refer" field of the enter log. VISIT_SOURCE_SONG_DETAIL_REDIRECT also triggers
     * an automatic join request on the first response.
     */
    private var visitSource = ""
    /**
     * Passed to agreeInvite when an invited visitor accepts. It is empty when the extra is absent.
     */
    private var notifyExtraExt = ""
    private val familyMemberAdapter = FamilyMemberAdapter(this)
    /**
     * Initialized from ThemeManager.isNightMode(). When true, the offset listener recolors the
     * title bar text and icons as the header collapses.
     */
    var isLightSkin = ThemeManager.isNightMode()
    /**
     * Guards checkSongDetailRedirectApplyJoin so the redirect join request is attempted at most
     * once, on the first response.
     */
    private var hasCheckRedirect = false
    /**
     * Hides the rule instruction bubble. showInstructionTip posts it with a 3000 ms delay, and
     * onDestroy removes it and sets the field to null.
     */
    private var mNoticeShowRunnable: Runnable? = Runnable {
        if (mViewBinding.guideRuleInstruction != null) {
            mViewBinding.guideRuleInstruction.setGone()
        }
    }
    /**
     * Timer that hides the join guide. It is kept so a new showJoinGuide call can cancel the
     * pending hide and restart the 3 s window, and so onDestroy can cancel it.
     */
    private var showJoinGuideJob: Job? = null
    /**
     * Filled by getTitleView as the navigator creates each tab title. setData reads index 0 to set
     * the badge on the first tab. initIndicator clears it before assigning the adapter.
     */
    var navigatorTitleViewList: MutableList<TipPagerTitleView> = ArrayList()

    companion object {
        // Process-wide refresh flag shared by all instances of this activity. onResume refetches
        // when it is true and then resets it, so the first instance to resume consumes it.
        private var needUpdate = false
        fun setNeedUpdate(needUpdate: Boolean) {
            Companion.needUpdate = needUpdate
        }

        // Alias for needUpdate. Reading or writing it goes through the same flag as
        // familyManagerXUIFlag.
        var isDataChanged: Boolean
            get() = needUpdate
            set(value) = setNeedUpdate(value)

        /** Set by the managers screen when admins changed, so this page refetches on resume. */
        var familyManagerXUIFlag: Boolean
            get() = needUpdate
            set(value) = setNeedUpdate(value)

        // Values of familyType.
        const val FAMILY_NORMAL = 0
        const val FAMILY_OFFICIAL = 1
        // Values of rule. setRuleAndFamilyType maps cellType 1 to RULE_MEMBER, 10 to RULE_MANAGER,
        // 0 or a missing relation to RULE_NOT_JOIN, and any other value to RULE_OWNER.
        const val RULE_OWNER = 0
        const val RULE_MEMBER = 1
        const val RULE_NOT_JOIN = 2
        const val RULE_MANAGER = 3

        // Values passed as visitSource. They are forwarded unchanged as the "refer" log field.
        const val VISIT_SOURCE_OTHER_PFORILE = "profile_other"
        const val VISIT_SOURCE_MINE = "mine"
        const val VISIT_SOURCE_PLAZZA = "family_plaza"
        const val VISIT_SOURCE_FAMILY_CREATE = "family_create"
        const val VISIT_SOURCE_ARTIST = "artist"
        const val VISIT_SOURCE_INVITE_NOTICE = "invite_push"
        const val VISIT_SOURCE_KTV_ROOM = "ktv_room"
        const val VISIT_SOURCE_SONG_DETAIL_REDIRECT = "song_detail"
        const val VISIT_SOURCE_API_FEED_FOLLOWING = "api_feed_following"
        const val VISIT_SOURCE_H5 = "h5"
        const val VISIT_SOURCE_FROM_KTV_RANK = "ktv_rank"
        const val VISIT_SOURCE_FROM_CHAT = "chat"
        const val VISIT_SOURCE_FROM_FAMILY_MESSAGE_DETAIL = "family_message_detail"
        const val VISIT_SOURCE_FROM_FAMILY_MESSAGE_INVITE = "family_message_invite"
        const val VISIT_SOURCE_FROM_FAMILYKTV_SEARCH = "familyktv_search"
        const val VISIT_SOURCE_FROM_KTVRANK_ACTIVE = "ktvrank_active"
        const val VISIT_SOURCE_FROM_KTVRANK_NEWFAM = "ktvrank_newfam"
        const val VISIT_SOURCE_FROM_KTVRANK_NEWMEM = "ktvrank_newmem"

        // Starts the activity with the extras that onCreate reads back under the same keys. A null
        // notifyExtraExt is stored as null and read back as an empty string.
        fun launch(
            context: Context,
            familyId: Long,
            visitSource: String = "",
            notifyExtraExt: String? = null
        ) {
            val intent = Intent(context, FamilyHomeActivity::class.java)
            intent.putExtra("family_id", familyId)
            intent.putExtra("family_visit_source", visitSource)
            intent.putExtra("notify_extra_evt", notifyExtraExt)
            context.startActivity(intent)
        }

        // Both shorthands forward to launch without a notifyExtraExt.
        fun start(context: Context, familyId: Long, visitSource: String = "") = launch(context, familyId, visitSource)

        fun openFamily(activity: Context, familyId: Long, refer: String = "") = launch(activity, familyId, refer)
    }

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers for EventBus before anything else, and onDestroy unregisters. The @Subscribe
        // handlers below only receive events while this registration is active.
        EventBusHelper.register(this)
        // Builds the tab titles and binds the indicator to the ViewPager2. initView then hides the
        // content until data arrives and sets the pager adapter.
        initIndicator()
        initView()
        familyId = intent.getLongExtra("family_id", 0)
        visitSource = intent.getStringExtra("family_visit_source") ?: ""
        notifyExtraExt = intent.getStringExtra("notify_extra_evt") ?: ""
        // familyId was just assigned a non-null Long, so this call always runs.
        familyId?.let {
            viewModel.initData(it)
        }
        setListeners()
        // Observers are registered before the first request, so its response or error goes through
        // the handlers in initObservers.
        initObservers()
        getFamilyInfo()
    }

    /**
     * Logs the "family" enter event once per activity instance. The log runs after 500 ms in a new
     * MainScope rather than the activity's lifecycleScope, so it is not tied to the activity's
     * lifecycle. rule and familyType are read when the log runs, not when it was scheduled. For
     * example, an outsider arriving from the plaza at a normal family logs identity "outsider",
     * profile_type "diy" and refer "family_plaza".
     */
    private fun appLogEvent(familyId: Long?) {
        if (isJustIn) {
            isJustIn = false
            MainScope().launch {
                delay(500)
                val param = hashMapOf(
                    "identity" to getUmengRuleStr(),
                    "profile_type" to if (familyType == FAMILY_OFFICIAL) "official" else "diy",
                    "family_id" to familyId.toString(),
                    "refer" to visitSource
                )
                AppLog.logEvent("family", "enter", param)
                UmengLogger.logUmengLabel("family_profile", "updates_impression_${getUmengRuleStr()}")
            }
        }
    }

    /**
     * Logs an apply event for an official family, with refer fixed to "family_profile". The join
     * button of setOfficialNotJoinData calls it before sending the request.
     */
    private fun applyJoinOfficialAppLog(familyInfo: FamilyInfo) {
        val param = hashMapOf(
            "family_id" to "${familyInfo.family?.familyId}",
            "family_type" to "official",
            "refer" to "family_profile"
        )
        AppLog.logEvent("family", "apply", param)
    }

    /**
     * Blends linearly from white to black by offsetPercent, clamped at both ends. For 0.5, each
     * channel is 255 × 0.5 + 0 × 0.5 = 127.5, truncated to 127, giving rgb(127,127,127). Values at
     * or below 0 return white, and values at or above 1 return black.
     */
    private fun calculateTitleColor(offsetPercent: Float): Int = when {
        offsetPercent <= 0F -> Color.WHITE
        offsetPercent >= 1F -> Color.BLACK
        else -> {
            val r = Color.red(Color.WHITE) * (1 - offsetPercent) + Color.red(Color.BLACK) * offsetPercent
            val g = Color.green(Color.WHITE) * (1 - offsetPercent) + Color.green(Color.BLACK) * offsetPercent
            val b = Color.blue(Color.WHITE) * (1 - offsetPercent) + Color.blue(Color.BLACK) * offsetPercent
            Color.rgb(r.toInt(), g.toInt(), b.toInt())
        }
    }

    /**
     * Applies the button set for the current rule and familyType. setData must run first, because
     * it updates both through setRuleAndFamilyType. Each setter replaces the click listeners of
     * shared views, so a rule change after a refetch swaps what tvJoin and ivRight2 do.
     */
    private fun changeRuleState(familyInfo: FamilyInfo) {
        if (familyType == FAMILY_NORMAL) {
            when (rule) {
                RULE_OWNER -> {
                    setOwnerData()
                }
                RULE_MEMBER, RULE_MANAGER -> {
                    setNormalMemberData()
                }
                RULE_NOT_JOIN -> {
                    setNormalNotJoinData(familyInfo)
                }
            }
        } else {
            // Official families hide the message, edit and add-member controls for every rule.
            // RULE_OWNER has no branch here, so an official family's owner only gets these views
            // hidden.
            mViewBinding.familyHomeTitle.ivRight0.setGone()
            mViewBinding.familyHomeAppbarlayoutHeader.llEditFamily.visibility = View.GONE
            mViewBinding.familyHomeAppbarlayoutHeader.ivAddMember.visibility = View.GONE
            when (rule) {
                RULE_MEMBER, RULE_MANAGER -> {
                    setOfficialMemberData()
                }
                RULE_NOT_JOIN -> {
                    setOfficialNotJoinData(familyInfo)
                }
            }
        }

        // Runs last so the log sees the rule and type just derived from this response.
        appLogEvent(familyInfo.family?.familyId)
    }

    /**
     * On the first response only, a visitor who came from a song detail page is sent straight into
     * a join request. Official families (type 1) go through the view model; others go through
     * FamilyApplyJoinViewModel, initialized with the family's id, creator and type.
     * hasCheckRedirect is set before the visitSource check, so later responses never retry, even
     * if this response had no family.
     */
    private fun checkSongDetailRedirectApplyJoin() {
        if (hasCheckRedirect) {
            return
        }
        hasCheckRedirect = true
        if (visitSource == VISIT_SOURCE_SONG_DETAIL_REDIRECT) {
            val familyInfo = viewModel.familyInfoResponse.value
            val family = familyInfo?.family
            val isOfficial = family?.familyType == 1
            if (isOfficial) {
                viewModel.applyJoinOfficialFamily()
            } else {
                family?.let {
                    familyApplyJoinViewModel.initData(it.familyId, it.creator, it.familyType)
                    familyApplyJoinViewModel.applyJoinFamily(this, "", VISIT_SOURCE_SONG_DETAIL_REDIRECT, null)
                }
            }
        }
    }

    /**
     * Refetch entry point used by onCreate, retry, onResume and several event handlers. Every call
     * passes the same "home_page" argument.
     */
    private fun getFamilyInfo() {
        viewModel.getFamilyInfo("home_page")
    }

    /**
     * Identity label appended to analytics labels. Managers map to "member", the same as regular
     * members.
     */
    private fun getUmengRuleStr() = when (rule) {
        RULE_OWNER -> {
            "creator"
        }
        RULE_MEMBER, RULE_MANAGER -> {
            "member"
        }
        RULE_NOT_JOIN -> {
            "outsider"
        }
        else -> {
            "creator"
        }
    }

    /**
     * Opens the family KTV room from the header card. When the room's authPolicy is 4, a viewer
     * whose rule is RULE_NOT_JOIN gets a toast and nothing opens, while joined viewers continue.
     * With authPolicy 0, a logged-out viewer is sent to login instead. Otherwise LiveRoomActivity
     * opens with the room's openUrl and log extra. Nothing happens if no response has arrived yet.
     */
    private fun gotoLiveRoom() {
        if (viewModel.familyInfoResponse.value?.room?.authPolicy == 4) {
            if (rule == RULE_NOT_JOIN || viewModel.familyInfoResponse.value?.room?.authPolicy != 4) {
                toastResourceDefault(App.instance, R.string.liveroom_auth_policy_tips)
                return
            }
        }
        viewModel.familyInfoResponse.value?.let {
            UmengLogger.logUmengLabel("family_profile", "click_family_ktv_${getUmengRuleStr()}")
            if (it.room?.authPolicy == 0 &&
                !AccountManager.isLoggedIn
            ) {
                LoginActivity.start(this, "family_profile", null, null, null, false)
            } else {
                LiveRoomActivity.enterRoom(
                    this,
                    visitSource = 15,
                    roomType = 2,
                    familyId = it.family?.familyId,
                    openUrl = it.room?.openUrl,
                    logExtra = it.room?.serverLogExtra
                )
            }
        }
    }

    /**
     * Builds the two-tab navigator for the pager. titles has two entries, matching
     * PagerAdapter.getItemCount. Tapping a title switches the page and logs a ranking or updates
     * label by tab index. Swiping is disabled in initViewPager, so tapping is the only way to
     * change page.
     */
    private fun initIndicator() {
        val titles = arrayListOf(getString(R.string.family_home_indicator_info), getString(R.string.family_home_indicator_earn))
        val commonNavigator = CommonNavigator(this)
        navigatorTitleViewList.clear()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(this@FamilyHomeActivity).apply {
                    mode = LinePagerIndicator.MODE_WRAP_CONTENT

                    // 左右缩进
                    xOffset = AppResourceCache.getDimenExtraSmall().toFloat()

                    lineHeight = AppResourceCache.getDimenTop().toFloat()

                    // 圆角
                    roundRadius = AppResourceCache.getDimenRound().toFloat()

                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(getColor(com.telmezo.basic.R.color.color_1))
                }
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = TipPagerTitleView(this@FamilyHomeActivity).apply {
                    needHideTip = false
                    text = titles[index]
                    textSize = 17F
                    setTypefaceSelected(null, Typeface.BOLD)

                    minScale = 0.85F
                    normalColor = getColor(com.telmezo.basic.R.color.color_3)
                    selectedColor = getColor(com.telmezo.basic.R.color.color_1)
                    setTypeface(null, Typeface.NORMAL)
                    setTextViewPadding(
                        AppResourceCache.getDimenCard().toInt(),
                        0,
                        AppResourceCache.getDimenCard().toInt(),
                        AppResourceCache.getDimenPrimary().toInt()
                    )
                    setOnClickListener {
                        mViewBinding.viewPager.setCurrentItem(index)
                        if (index == 1) {
                            //排行榜
                            UmengLogger.logUmengLabel("family_profile", "click_ranking_list_${getUmengRuleStr()}")
                        } else {
                            //动态
                            UmengLogger.logUmengLabel("family_profile", "updates_impression_${getUmengRuleStr()}")
                        }
                    }
                }
                // Collected so setData can badge the first tab later. The list holds views only
                // after the navigator has asked for them.
                this@FamilyHomeActivity.navigatorTitleViewList.add(titleView)
                return titleView
            }
        }
        mViewBinding.familyHomeAppbarlayoutIndicatorLayout.tabIndicator.navigator = commonNavigator
        // Keeps the indicator in step with page changes.
        ViewPager2Helper.bindViewPager2(mViewBinding.familyHomeAppbarlayoutIndicatorLayout.tabIndicator, mViewBinding.viewPager)
    }

    private fun initMembersRecyclerView() {
        mViewBinding.familyHomeAppbarlayoutHeader.rlFamilyMember.adapter = familyMemberAdapter
    }

    /**
     * Wires view model results to the UI. A successful family info response shows the content and
     * reruns the full render chain. A completed join shows the success dialog and refetches, so
     * the new relation changes rule and the buttons. A load error shows the empty view with retry,
     * and any other exception only toasts a network error.
     */
    private fun initObservers() {
        with(viewModel) {
            familyInfoResponse.observe(this@FamilyHomeActivity) {
                loadComplete()
                setData(it)
                changeRuleState(it)
                setGuideView()
                checkSongDetailRedirectApplyJoin()
            }
            addUserResponse.observe(this@FamilyHomeActivity) {
                val dialog = FamilyApplySuccessDialog(this@FamilyHomeActivity, it.family, it.familyRelation)
                dialog.show()
                getFamilyInfo()
            }
            familyInfoErrorLiveData.observe(this@FamilyHomeActivity) {
                loadEmpty(it)
            }
            exceptionLiveData.observe(this@FamilyHomeActivity) {
                toastResourceDefault(this@FamilyHomeActivity, R.string.Tips_NetworkError)
            }
        }
    }

    /**
     * Sets the starting state. The title actions, rule button, content and join bar stay hidden
     * until loadComplete or a rule setter shows them.
     */
    private fun initView() {
        mViewBinding.familyHomeTitle.ivRight1.visibility = View.GONE
        mViewBinding.familyHomeTitle.ivRight2.visibility = View.GONE
        mViewBinding.familyHomeTitle.familyRuleBtn.setGone()
        mViewBinding.clContent.visibility = View.GONE
        mViewBinding.flJoin.visibility = View.GONE
        initMembersRecyclerView()
        initViewPager()
    }

    /**
     * isUserInputEnabled set to false blocks swiping between pages, leaving tab clicks as the only
     * way to switch.
     */
    private fun initViewPager() {
        mViewBinding.viewPager.adapter = PagerAdapter(this)
        mViewBinding.viewPager.isUserInputEnabled = false
    }

    /**
     * Reveals the views that initView hid, except flJoin, which the rule setters control.
     */
    private fun loadComplete() {
        mViewBinding.familyHomeTitle.familyRuleBtn.setVisible()
        mViewBinding.familyHomeTitle.ivRight2.visibility = View.VISIBLE
        mViewBinding.familyHomeTitle.ivRight1.visibility = View.VISIBLE
        mViewBinding.clContent.visibility = View.VISIBLE
        mViewBinding.emptyView.loadComplete()
    }

    /**
     * Builds the error state. It uses the server message of a KaraHttpException when that message
     * is non-empty, and the generic network error text otherwise. It hides everything loadComplete
     * shows, plus the join bar, and wires the retry button to getFamilyInfo.
     */
    private fun loadEmpty(it: Throwable) {
        val emptyView = mViewBinding.emptyView
        if (it is KaraHttpException && it.message.orEmpty().isNotEmpty()) {
            emptyView.setEmptyText(it.message.orEmpty())
        } else {
            emptyView.setEmptyText(getString(R.string.Tips_NetworkError))
        }
        emptyView.setEmptyBtnText(getString(R.string.Common_Retry))
        mViewBinding.emptyView.visibility = View.VISIBLE
        mViewBinding.familyHomeTitle.ivRight1.visibility = View.GONE
        mViewBinding.familyHomeTitle.ivRight2.visibility = View.GONE
        mViewBinding.familyHomeTitle.familyRuleBtn.setGone()
        mViewBinding.clContent.visibility = View.GONE
        mViewBinding.flJoin.visibility = View.GONE
        mViewBinding.emptyView.loadEmpty {
            getFamilyInfo()
        }
    }

    /**
     * Renders one response into the header, title, room card, member strip, counts and flag. It
     * first recomputes rule and familyType, which changeRuleState relies on afterward. The
     * FamilyInfoRefreshEvent handler also calls it directly, without calling changeRuleState.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setData(familyInfo: FamilyInfo) {
        setRuleAndFamilyType(familyInfo, familyInfo.familyRelation)

        // TITLE
        mViewBinding.familyHomeTitle.tvTitle.text = familyInfo.family?.name.orEmpty()

        // HEADER DATA
        mViewBinding.familyHomeAppbarlayoutHeader.ivFamilyIcon.loadStaticImage(familyInfo.family?.avatarUrl, options = GlideImageOptions.Builder().transformations(RoundCornersOptions()))

        mViewBinding.familyHomeTopBg.loadStaticImage(familyInfo.family?.avatarUrl, errorResId = R.drawable.bg_family_empty_default, options = GlideImageOptions.Builder().blurTransform(dpToPx(20)))
        mViewBinding.familyImgTopBgMask.setVisibleOrGone(true)
        mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyName.text = familyInfo.family?.name.orEmpty()
        mViewBinding.familyHomeAppbarlayoutHeader.flMedal.setData(familyInfo.family)
        mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.text = familyInfo.family?.description.orEmpty()
        // Reset to unlimited so the post block below measures the full line count on every render,
        // not the count of a previously collapsed description.
        mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.maxLines = Int.MAX_VALUE
        // Runs after layout, so lineCount reflects the new text. A 6-line description is cut to 4
        // lines and the arrow is shown at rotation 0; a 3-line one hides the arrow.
        mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.post {
            if (mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.lineCount > 4) {
                mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.visibility = View.VISIBLE
                mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.rotation = 0F
                mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.maxLines = 4
            } else {
                mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.visibility = View.GONE
            }
        }
        // Shows the viewer's sequence in the family, or NO.0 without a relation. The rule setters
        // show this view only for members.
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.text = "NO.${familyInfo.familyRelation?.sequence ?: 0}"

        mViewBinding.familyHomeTitle.ivRight0.setOnClickListener {
            // Captures this response's noticeAllCount. The next setData replaces the listener with
            // the newer count.
            FamilySendMsgActivity.start(this, familyId ?: 0, familyInfo.noticeAllCount)
        }

        mViewBinding.familyHomeTitle.familyRuleBtn.setOnClickListener {
            LiveRoomInstructionDialog(this).show()
            UmengLogger.logUmengLabel("family", "click_introduction")
        }
        // The room card appears only when the response carries a room. Its online count falls back
        // to "0".
        if (familyInfo.room != null) {
            mViewBinding.familyHomeAppbarlayoutHeader.tvSongRoomMemberNum.text = String.format(getString(R.string.Family_PeopleNumber), familyInfo.room?.currentOnline?.toString()
                    ?: "0")

            mViewBinding.familyHomeAppbarlayoutHeader.clFamilyRoom.setVisible()
            // 调整URL 是直播间封面，如果封面为空则取家族头像，如果家族头像也为空则取creator头像
            mViewBinding.familyHomeAppbarlayoutHeader.ivFamilyRoomIcon.loadStaticImage(
                familyInfo.room?.bgUrl ?: familyInfo.family?.avatarUrl ?: familyInfo.family?.creator?.avatarUrl,
                3
            )
            // 动画
            val animationView = mViewBinding.familyHomeAppbarlayoutHeader.ivFamilyRoomAnimIcon
            animationView.imageAssetsFolder = "ktv_room_dm_enter"
            animationView.setAnimation(R.raw.anim_userkatplaying_gray)
            // Loops the playing animation for as long as the card is shown.
            animationView.repeatCount = LottieDrawable.INFINITE
            animationView.playAnimation()

            // 加入口令
            val roomJoinStr = if (familyInfo.room?.authPolicy == 4) {
                getString(R.string.ktv_room_group_join_button_disable)
            } else {
                getString(R.string.family_home_song_join_command)
            }
            mViewBinding.familyHomeAppbarlayoutHeader.tvRoomEnterLimit.text = roomJoinStr

            // ktv room 名字
            if (familyInfo.room?.currentSong?.name.isNullOrBlank()) {
                mViewBinding.familyHomeAppbarlayoutHeader.tvSongName.text = familyInfo.family?.name.orEmpty()
            } else {
                mViewBinding.familyHomeAppbarlayoutHeader.tvSongName.text = String.format(getString(R.string.Family_RoomSing), familyInfo.room!!.currentSong!!.name)
            }
        } else {
            mViewBinding.familyHomeAppbarlayoutHeader.clFamilyRoom.setGone()
        }

        // Badges the first tab when unread moments are reported. The count is read from the view
        // model's current value, not from the familyInfo argument.
        if ((viewModel.familyInfoResponse.value?.unreadMomentCount ?: 0) > 0 && navigatorTitleViewList.size > 0) {
            navigatorTitleViewList[0].setBadgeNumber(-1)
        } else {
            navigatorTitleViewList[0].setBadgeNumber(0)
        }

        // Example: cellCount 12 and momentCount 30 produce the two formatted suffix strings for 12
        // and 30, joined by two spaces. Missing counts show "0".
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberAndMVCount.text =
            getString(R.string.family_home_member_count_suffix, familyInfo.family?.cellCount?.toString()
                    ?: "0") + "  " + getString(R.string.family_home_mv_count_suffix, familyInfo.family?.momentCount?.toString()
                    ?: "0")

        // The adapter copies the list into its own members list.
        familyMemberAdapter.setData(familyInfo.users)

        mViewBinding.familyHomeAppbarlayoutHeader.tvMembersNum.text = String.format(getString(R.string.Family_PeopleNumber), familyInfo.family?.cellCount?.toString() ?: "0")
        // Local state captured by the touch listener. Each setData installs a new listener with
        // its own start position.
        var slideDownX = 0F
        // A leftward drag of more than 180 px across the member strip opens the full member list.
        // For example, down at x=500 and up at x=300 gives 200 > 180. Returning false lets the
        // RecyclerView still handle scrolling and clicks.
        mViewBinding.familyHomeAppbarlayoutHeader.rlFamilyMember.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    slideDownX = event.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (slideDownX - event.x > 180) {
                        familyId?.let {
                            FamilyMembersActivity.start(this@FamilyHomeActivity, it, "home_page")
                        }
                    }
                }
            }
            false
        }

        // 家族的国旗
        val familyFlag = familyInfo.family?.flag
        // The flag image and its label show only when the family has a flag. The label also needs
        // a non-blank description.
        if (familyFlag != null) {
            mViewBinding.familyFlagImg.setVisible()
            mViewBinding.familyFlagImg.loadStaticImage(
                familyFlag.flagImage,
                options = GlideImageOptions.Builder().placeholder(R.drawable.icon_flag_empty).errorDrawable(R.drawable.icon_flag_empty)
            )

            if (familyFlag.flagDesc.isNullOrBlank()) {
                mViewBinding.familyFlagTitle.setGone()
            } else {
                mViewBinding.familyFlagTitle.setVisible()
                mViewBinding.familyFlagTitle.text = familyFlag.flagDesc
                mViewBinding.familyFlagTitle.background = resources.getDrawable(R.drawable.shape_family_flag_bg)
            }
        } else {
            mViewBinding.familyFlagImg.setGone()
            mViewBinding.familyFlagTitle.setGone()
        }
    }

    /**
     * Handles the join guide for outsiders. The automatic guide shows once per device per family
     * kind, because official (type 1) and normal families use different preference keys, and the
     * key is written true before showing. Tapping the medal shows the guide again. For joined
     * viewers, the medal listener is replaced with an empty one, which overrides the outsider
     * listener after a rule change.
     */
    private fun setGuideView() {
        if (rule == RULE_NOT_JOIN) {
            val familyRoomGuideShownSharePreFlag =  if (familyType == 1) "show_official_family_room_join_guide" else "show_family_room_join_guide"
            var isShown = StoragePrefs.getDefaultPrefs().getBoolean(familyRoomGuideShownSharePreFlag, false)
            if (!isShown) {
                StoragePrefs.getDefaultPrefs().edit().apply {
                    if (familyType == 1) putBoolean("show_official_family_room_join_guide", true)
                    else putBoolean("show_family_room_join_guide", true)
                }.apply()
                showJoinGuide()
            }
            mViewBinding.familyHomeAppbarlayoutHeader.flMedal.setOnClickListener {
                showJoinGuide()
            }
        } else {
            mViewBinding.familyHomeAppbarlayoutHeader.flMedal.setOnClickListener {
                //Not show join guide
            }
        }

        // Runs each time a response is rendered, once the activity is resumed. showInstructionTip
        // is passed as the callback, and it shows the tip only once per device.
        lifecycleScope.launchWhenResumed {
            LiveRoomInstructionDialog.show(this@FamilyHomeActivity, this@FamilyHomeActivity::showInstructionTip)
        }
    }

    /**
     * Both branches show the join bar; only the label differs. The agree label is used when the
     * viewer has a pending invite.
     */
    private fun setJoinButtonState(familyInfo: FamilyInfo) {
        if (familyInfo.hasInvited) {
            mViewBinding.flJoin.visibility = View.VISIBLE
            mViewBinding.tvJoin.text = getString(R.string.family_home_join_button_agree)
        } else {
            mViewBinding.flJoin.visibility = View.VISIBLE
            mViewBinding.tvJoin.text = getString(R.string.family_home_join_button)
        }
    }

    /**
     * Sets the listeners that do not depend on the response. The rule-dependent listeners are set
     * in the rule setters.
     */
    private fun setListeners() {
        mViewBinding.familyHomeTitle.ivBack.setOnClickListener { finish() }

        // 更多家族成员
        mViewBinding.familyHomeAppbarlayoutHeader.ivFamilyMemberMoreIcon.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "click_members_more_${getUmengRuleStr()}")
            familyId?.let {
                FamilyMembersActivity.start(this, it, "home_page")
            }
        }
        // 更多家族成员
        mViewBinding.familyHomeAppbarlayoutHeader.tvMembersNum.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "click_members_more_${getUmengRuleStr()}")
            familyId?.let {
                FamilyMembersActivity.start(this, it, "home_page")
            }
        }

        // Drives the collapse effects from the AppBarLayout offset, which is zero when expanded
        // and grows negative as the header collapses.
        mViewBinding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val absVerticalOffset = abs(verticalOffset)
            // The title fades in over the distance to the bottom of the family name. With a bottom
            // of 199, the divisor is 200, so an offset of -100 gives alpha 0.5 and -200 or beyond
            // gives 1. ivRight0 and the rule button fade out by the same amount.
            val titleAlpha = min(1f, max(absVerticalOffset.toFloat() / (mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyName.bottom + 1f), 0f))
            mViewBinding.familyHomeTitle.tvTitle.alpha = titleAlpha
            mViewBinding.familyHomeTitle.ivRight0.alpha = 1f - titleAlpha
            mViewBinding.familyHomeTitle.familyRuleBtn.alpha = 1f - titleAlpha

            // FOR SET BACKGROUND
            val totalRange = mViewBinding.familyHomeAppbarlayoutHeader.homeContentDivider.top + 1f
            val partRange = totalRange / 3
            val imgTopbgAlpha = min(1f, max((absVerticalOffset.toFloat() - (partRange * 2f)) / partRange, 0f))
            mViewBinding.familyHomeTopBg.alpha = 1f - imgTopbgAlpha
            mViewBinding.familyImgTopBgMask.alpha = 1f - imgTopbgAlpha

            if (isLightSkin) {
                val color = calculateTitleColor(imgTopbgAlpha)
                // The last applied color is cached in the title's tag, so the text and icons are
                // recolored only when the blended color changes between callbacks.
                val lastColorIn = mViewBinding.familyHomeTitle.tvTitle.tag
                if (lastColorIn !is Int || color != lastColorIn) {
                    // FAMILY TITLE COLOR CHANGE
                    mViewBinding.familyHomeTitle.tvTitle.tag = color
                    mViewBinding.familyHomeTitle.tvTitle.setTextColor(color)
                    val stateList = ColorStateList.valueOf(color)
                    mViewBinding.familyHomeTitle.ivBack.setTextColor(color)
                    mViewBinding.familyHomeTitle.familyRuleBtn.setTextColor(color)
                    mViewBinding.familyHomeTitle.ivRight0.setTextColor(color)
                    mViewBinding.familyHomeTitle.ivRight1.setTextColor(color)
                    mViewBinding.familyHomeTitle.ivRight2.setTextColor(color)
                }
            }
        })

        mViewBinding.familyHomeTitle.ivRight1.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "click_plaza_icon_${getUmengRuleStr()}")
            FamilySquareActivity.startActivity(this@FamilyHomeActivity, "family_profile")
        }
        // 点击箭头
        mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.setOnClickListener {
            // Toggles the description between full length and four lines based on lineCount. The
            // arrow rotation follows the state: 180 when expanded, 0 when collapsed.
            if (mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.lineCount <= 4) {
                mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.rotation = 180F
                mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.maxLines = Int.MAX_VALUE
            } else {
                mViewBinding.familyHomeAppbarlayoutHeader.ivDescArrow.rotation = 0F
                mViewBinding.familyHomeAppbarlayoutHeader.tvFamilyDesc.maxLines = 4
            }
        }

        mViewBinding.familyHomeAppbarlayoutHeader.clFamilyRoom.setOnClickListener {
            gotoLiveRoom()
        }
    }

    /**
     * Applies to regular members and managers of a normal family. Owner controls are hidden, the
     * sequence is shown, and the join bar is hidden. ivRight2 opens the more dialog with the
     * latest response.
     */
    private fun setNormalMemberData() {
        mViewBinding.familyHomeTitle.ivRight0.setGone()
        mViewBinding.familyHomeAppbarlayoutHeader.ivAddMember.visibility = View.GONE
        mViewBinding.familyHomeAppbarlayoutHeader.llEditFamily.visibility = View.GONE
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.visibility = View.VISIBLE
        mViewBinding.flJoin.visibility = View.GONE

        mViewBinding.familyHomeTitle.ivRight2.text = getString(R.string.family_home_button_more)
        mViewBinding.familyHomeTitle.ivRight2.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "member_click_more")
            FamilyHomeMoreDialog(this, viewModel.familyInfoResponse.value).show()
        }
    }

    /**
     * Applies to outsiders of a normal family. setJoinButtonState shows the join bar, and ivRight2
     * becomes a share button. The join listener captures this familyInfo, so hasInvited and
     * canApply come from the response that installed it.
     */
    private fun setNormalNotJoinData(familyInfo: FamilyInfo) {
        mViewBinding.familyHomeTitle.ivRight0.setGone()
        // 加入或者同意加入
        setJoinButtonState(familyInfo)
        mViewBinding.familyHomeAppbarlayoutHeader.ivAddMember.visibility = View.GONE
        mViewBinding.familyHomeAppbarlayoutHeader.llEditFamily.visibility = View.GONE
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.visibility = View.GONE

        mViewBinding.familyHomeTitle.ivRight2.text = getString(R.string.family_home_button_share)
        mViewBinding.tvJoin.setOnClickListener {
            // Logged-out viewers are sent to login first. Invited visitors accept with
            // notifyExtraExt. Others get the apply dialog only when canApply is set, and a toast
            // otherwise.
            if (AccountManager.isLoggedIn) {
                if (familyInfo.hasInvited) {
                    // 同意加入
                    notifyExtraExt?.let {
                        UmengLogger.logUmengLabel("family_profile", "click_invite_agree")
                    }
                    familyInfo.family?.familyId?.let { viewModel.agreeInvite(it, notifyExtraExt) }
                } else {
                    // 加入
                    UmengLogger.logUmengLabel("family_profile", "outsider_join_family_diy")
                    if (familyInfo.canApply) {
                        val familyApplyDialog = FamilyApplyDialog(this@FamilyHomeActivity, familyInfo.family, "family_profile")
                        familyApplyDialog.showApplyDialog()
                    } else {
                        toastMessageDefault(App.instance, getString(R.string.family_cant_apply))
                    }
                }
            } else {
                LoginActivity.start(this, "family_profile", null, null, null, false)
            }
        }
        mViewBinding.familyHomeTitle.ivRight2.setOnClickListener {
            showShareDialog()
        }
    }

    /**
     * Applies to members of an official family. The sequence is shown, the join bar is hidden, and
     * ivRight2 opens the more dialog. changeRuleState has already hidden the owner-only views.
     */
    private fun setOfficialMemberData() {
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.visibility = View.VISIBLE
        mViewBinding.flJoin.visibility = View.GONE

        mViewBinding.familyHomeTitle.ivRight2.text = getString(R.string.family_home_button_more)
        mViewBinding.familyHomeTitle.ivRight2.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "member_click_more")
            FamilyHomeMoreDialog(this, viewModel.familyInfoResponse.value).show()
        }
    }

    /**
     * Applies to outsiders of an official family. ivRight2 shares, and the join button logs and
     * sends the official join request directly, with no apply dialog. Logged-out viewers go to
     * login.
     */
    private fun setOfficialNotJoinData(familyInfo: FamilyInfo) {
        setJoinButtonState(familyInfo)
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.visibility = View.GONE

        mViewBinding.familyHomeTitle.ivRight2.text = getString(R.string.family_home_button_share)
        mViewBinding.familyHomeTitle.ivRight2.setOnClickListener {
            showShareDialog()
        }
        mViewBinding.tvJoin.setOnClickListener {
            if (AccountManager.isLoggedIn) {
                applyJoinOfficialAppLog(familyInfo)
                UmengLogger.logUmengLabel("family_profile", "click_join_official")
                viewModel.applyJoinOfficialFamily()
            } else {
                LoginActivity.start(this, "family_profile", null, null, null, false)
            }
        }
    }

    /**
     * Applies to the owner of a normal family. It shows the message, add-member and edit controls,
     * turns the join bar into an invite button, and makes ivRight2 the manage button. tvJoin and
     * ivAddMember open the same invite screen.
     */
    private fun setOwnerData() {
        mViewBinding.familyHomeTitle.ivRight0.setVisible()
        mViewBinding.familyHomeAppbarlayoutHeader.ivAddMember.visibility = View.VISIBLE
        mViewBinding.familyHomeAppbarlayoutHeader.llEditFamily.visibility = View.VISIBLE
        mViewBinding.familyHomeAppbarlayoutHeader.tvMemberNum.visibility = View.GONE
        mViewBinding.flJoin.visibility = View.VISIBLE

        mViewBinding.tvJoin.text = getString(R.string.family_home_join_button_new_member)
        mViewBinding.familyHomeTitle.ivRight2.text = getString(R.string.family_home_button_manage)

        mViewBinding.tvJoin.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "creator_invite_new")
            familyId?.let {
                CommonInviteActivity.launchFamilyInvite(this, it)
            }
        }
        mViewBinding.familyHomeAppbarlayoutHeader.ivAddMember.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "creator_invite_new")
            familyId?.let {
                CommonInviteActivity.launchFamilyInvite(this, it)
            }
        }
        mViewBinding.familyHomeTitle.ivRight2.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "creator_click_manage")
            familyId?.let {
                FamilyManageActivity.startActivity(this, it)
            }
        }
        mViewBinding.familyHomeAppbarlayoutHeader.llEditFamily.setOnClickListener {
            UmengLogger.logUmengLabel("family_profile", "creator_click_portrait")
            familyId?.let {
                FamilyCreateActivity.start(this, 1, it)
            }
        }
    }

    /**
     * Derives familyType and rule from the response. For example, a null relation gives
     * RULE_NOT_JOIN and cellType 10 gives RULE_MANAGER. cellType 20, or a relation whose cellType
     * is null, falls through to RULE_OWNER.
     */
    private fun setRuleAndFamilyType(familyInfo: FamilyInfo, familyRelation: FamilyRelation?) {
        // 家族类型
        familyType = if (familyInfo.family?.familyType == 0) FAMILY_NORMAL else FAMILY_OFFICIAL
        rule = when {
            familyInfo.familyRelation == null -> RULE_NOT_JOIN
            familyRelation?.cellType == 0 -> RULE_NOT_JOIN
            familyRelation?.cellType == 1 -> RULE_MEMBER
            familyRelation?.cellType == 10 -> RULE_MANAGER
            else -> RULE_OWNER
        }
    }

    /**
     * Shows the rule instruction bubble once per device, tracked by the "family_home_rule_notice"
     * preference, and hides it after 3000 ms through mNoticeShowRunnable. The right margin is 90
     * dp for the owner of a normal family, the case where setOwnerData shows ivRight0, and 37 dp
     * otherwise.
     */
    fun showInstructionTip() {
        if (!StoragePrefs.getDefaultPrefs().getBoolean("family_home_rule_notice", false)) {
            var params = mViewBinding.guideRuleInstruction.layoutParams as? ConstraintLayout.LayoutParams
            params?.rightMargin = dpToPx(if (familyType == FAMILY_NORMAL && rule == RULE_OWNER) 90 else 37)
            mViewBinding.guideRuleInstruction.setVisible()
            mNoticeShowRunnable?.run {
                mViewBinding.guideRuleInstruction.postDelayed(this, 3000)
            }
            StoragePrefs.getDefaultPrefs().edit().apply {
                putBoolean("family_home_rule_notice", true)
            }.apply()
        }
    }

    /**
     * Shows the join guide for 3 s. The hide job runs in its own MainScope, so it is cancelled
     * explicitly here on each new call and in onDestroy.
     */
    private fun showJoinGuide() {
        mViewBinding.familyHomeAppbarlayoutHeader.viewGuide?.visibility = View.VISIBLE
        showJoinGuideJob?.cancel()
        showJoinGuideJob = MainScope().launch {
            delay(3000)
            mViewBinding.familyHomeAppbarlayoutHeader.viewGuide?.visibility = View.GONE
        }
    }

    override fun getStatusBarView(): View? {
        return null
    }

    /**
     * Any change to the family list closes this page, whichever family the change concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFamily(event: FamilyListChangedEvent) {
        finish()
    }

    /**
     * Holder that exposes the member item binding as v for onBindViewHolder.
     */
    class FamilyMemberViewHolder(val v: FamilyHomeMemberItemBinding) : KaraViewHolder<FamilyHomeMemberItemBinding>(v)

    /**
     * Removes the pending hide callback while the binding is still reachable. It then cancels the
     * guide timer, stops event delivery and drops the runnable.
     */
    override fun onDestroy() {
        mViewBinding.guideRuleInstruction?.removeCallbacks(mNoticeShowRunnable)
        super.onDestroy()
        showJoinGuideJob?.cancel()
        EventBusHelper.unregister(this)
        mNoticeShowRunnable = null
    }

    /**
     * Adapter for the member strip. It is inner, so a row click reads the activity's current rule
     * and view model.
     */
    inner class FamilyMemberAdapter(var context: Activity) : RecyclerView.Adapter<FamilyMemberViewHolder>() {
        var members: ArrayList<User> = arrayListOf()

        override fun getItemCount(): Int {
            return members.size
        }

        /**
         * Replaces the contents with a copy of users; null or empty input clears the strip. Every
         * call redraws all rows.
         */
        fun setData(users: ArrayList<User>?) {
            if (users == null || users.isNullOrEmpty()) members.clear()
            else {
                members.clear()
                members.addAll(users)
            }
            notifyDataSetChanged()
        }

        /**
         * Rows are recycled, so each bind resets every view it touches. The badge is hidden before
         * the cellType check, and the room animation view is hidden and its image cleared when the
         * user is not in a room.
         */
        override fun onBindViewHolder(holder: FamilyMemberViewHolder, position: Int) {
            val user = members[position]
            holder.v.run {
                ivAvatar.loadStaticImage(0)
                ivAvatar.loadStaticImage(createPendantImageInfoWithDefaults(user.avatarUrl, user.avatarModifiers), 0)
                llState.setGone()
                // Chooses the badge by the member's cellType. 10 and 20 always get a badge, 1 gets
                // one only while the member is in a room, and other values get none.
                when (user.familyRelation?.cellType) {
                    1 -> {
                        if (!user.roomOpenUrl.isNullOrBlank()) {
                            llState.setVisible()
                            llState.setBackgroundResource(R.drawable.family_permission_member_bg)
                            tvState.text = this@FamilyHomeActivity.getString(R.string.family_home_permission_member)
                        }

                    }
                    10 -> {
                        llState.setVisible()
                        llState.setBackgroundResource(R.drawable.family_permission_manager_bg)
                        tvState.text = this@FamilyHomeActivity.getString(R.string.family_home_permission_manager)
                    }
                    20 -> {
                        llState.setVisible()
                        llState.setBackgroundResource(R.drawable.family_permission_owner_bg)
                        tvState.text = this@FamilyHomeActivity.getString(R.string.family_home_permission_owner)
                    }
                    else -> {
                    }
                }

                // is in ktv room
                if (!user.roomOpenUrl.isNullOrBlank()) {
                    ivWhetherInroom.setVisible()
                    ivWhetherInroom.setAnimation(R.raw.ktv_room_dm_enter_waveform)
                    ivWhetherInroom.repeatMode = LottieDrawable.RESTART
                    ivWhetherInroom.repeatCount = LottieDrawable.INFINITE
                    ivWhetherInroom.playAnimation()
                } else {
                    ivWhetherInroom.setGone()
                    ivWhetherInroom.setImageResource(0)
                }

                // Handles an avatar tap. A member in a room opens the room URL in a web view,
                // subject to the same authPolicy 4 outsider check as gotoLiveRoom. Otherwise it
                // opens the member's profile with the action "family_profile:members".
                ivAvatar.setOnClickListener {
                    if (!user.roomOpenUrl.isNullOrBlank()) {
                        UmengLogger.logUmengLabel("family_profile", "click_members_portrait_ktv_${getUmengRuleStr()}")
                        if (viewModel.familyInfoResponse.value?.room?.authPolicy == 4) {
                            if (rule == RULE_NOT_JOIN || viewModel.familyInfoResponse.value?.room?.authPolicy != 4) {
                                toastResourceDefault(App.instance, R.string.liveroom_auth_policy_tips)
                                return@setOnClickListener
                            }
                        }
                        WebViewLauncher.open(context, user.roomOpenUrl, source = 15)
                    } else {
                        UmengLogger.logUmengLabel("family_profile", "click_members_portrait_profile_${getUmengRuleStr()}")
                        val tcParam = HashMap<String, String>()
                        tcParam["action"] = "family_profile:members"
                        ProfileActivity.openProfile(user, context, "family_profile", tcParam = tcParam)
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyMemberViewHolder {
            return FamilyMemberViewHolder(FamilyHomeMemberItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * Serves two fixed pages: position 0 gets FamilyHomeDynamicFragment and every other position
     * gets FamilyHomeRankFragment. The count must match the two tab titles from initIndicator.
     */
    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                FamilyHomeDynamicFragment.newInstance()
            } else {
                FamilyHomeRankFragment.newInstance()
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

    }

    override fun bindingView(): ActivityFamilyHomeBinding = ActivityFamilyHomeBinding.inflate(layoutInflater)

    /**
     * Refetches when the shared flag was raised while this page was away, then clears the flag so
     * the next resume does not refetch again.
     */
    override fun onResume() {
        super.onResume()
        if (needUpdate) {
            getFamilyInfo()
            needUpdate = false
        }
    }

    /**
     * These handlers only raise the flag, deferring the refetch to the next onResume instead of
     * loading immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFamilyKtvAuthPolicyChangeEvent(event: FamilyKtvAuthPolicyChangeEvent) {
        needUpdate = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MomentVisibleRefreshEvent) {
        needUpdate = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMvDeleteEvent(event: MvDeleteEvent) {
        needUpdate = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileUpdateEvent(event: ProfileUpdateEvent) {
        // Reacts only to the current user's own profile updates of type 1 or 3. Other users and
        // other types are ignored.
        if (!AccountManager.isDifferentUid(event.uid)) {
            if (event.updateType == 1 || event.updateType == 3) {
                needUpdate = true
            }
        }
    }

    /**
     * Re-renders from whatever fetchFamilyInfo returns for this id, and does nothing on null. Only
     * setData runs, so rule and familyType are recomputed but the buttons set by changeRuleState
     * stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FamilyInfoRefreshEvent) {
        viewModel.repository.fetchFamilyInfo(familyId)?.let {
            setData(it)
        }
    }

    /**
     * Member removal and leaving the family refetch at once, so the rule and member strip update
     * while the page is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveMemberEvent(event: FamilyRemoveMemberEvent) {
        getFamilyInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitFamilyEvent(event: FamilyExitedEvent) {
        getFamilyInfo()
    }

    /**
     * Refetches after a login that carries a uid, so a visitor who logged in from a join or share
     * button sees their new relation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.hasUid()) {
            getFamilyInfo()
        }
    }

    /**
     * Sharing requires a logged-in viewer, the account user and a loaded response. The identity in
     * the log map comes straight from cellType: 1 and 10 are "member", 20 is "creator", and
     * anything else is "outsider".
     */
    fun showShareDialog() {
        if (!AccountManager.isLoggedIn) {
            LoginActivity.start(this, "family_profile", null, null, null, false)
            return
        }
        AccountManager.user?.let {
            viewModel.familyInfoResponse.value?.let { info ->
                UmengLogger.logUmengLabel("family_profile", "click_share_${getUmengRuleStr()}")

                val map = HashMap<String, String>()
                map["identity"] =
                        when (info.familyRelation?.cellType) {
                            1, 10 -> {
                                "member"
                            }
                            20 -> {
                                "creator"
                            }
                            else -> {
                                "outsider"
                            }
                        }
                map["family_id"] = info.family?.familyId?.toString() ?: ""
                // The family id is sent as a string, or empty when missing, with the family name
                // as bId.
                val request = ShareRequest(11, info.family?.familyId?.toString()
                        ?: "", "share", "profile", bId = info.family?.name)
                ShareCommonDialogFragment.newInstance(shareRequest = request, logExtra = map)
                        .show(supportFragmentManager, "ShareSongDialogFragment")

            }
        }
    }
}
