/*
 * Shows the daily check-in popup: a grid of reward days built from a TaskRewardLoginData, a
 * sign-in button, an optional double-reward ad button, and extras such as coupon text, an upgrade
 * link and a scratch game. Membership is read once and decides the layout, the grid shape, the
 * view holder types and the Lottie assets. onCreate builds the views first and then finds the
 * latest claimed day (lastGotRewardIndex). The adapter, the button setup, the claim animation, the
 * claim request and every analytics event read that index. Tapping sign-in disables the buttons
 * and plays that day's animation. Two seconds later it posts the claim and closes the dialog, and
 * closing runs the caller's callback and releases pending work.
 */
package com.telmezo.android.renvolix.section.login.continuous

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.mini_anko.setBackgroundColorRes
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.PostLoginRewardRequestBody
import com.telmezo.android.renvolix.data.bean.RewardLogin
import com.telmezo.android.renvolix.data.bean.RewardLoginTask
import com.telmezo.android.renvolix.data.bean.TaskRewardLoginData
import com.telmezo.android.renvolix.databinding.DialogContinuousSignInBinding
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.billing.BillingDetailActivity
import com.telmezo.android.renvolix.section.login.continuous.scratch.ScratchViewWrapper
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DensityUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.formatDate
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.getContextColor
import com.telmezo.android.renvolix.utils.getWeekdayName
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchCoroutineWithHandler
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.widget.DrawableCenterTextView
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import analytics.AnalyticsTracker
import logging.Logger2
import image.loadStaticImageWithDefaults

/**
 * ctx must be a live Activity: dismissDialog and showDialog check its finishing and destroyed
 * state, and it is cast to FragmentActivity for the calendar prompt. refer is only copied into the
 * "pop" analytics event.
 */
class ContinuousSignInDialog(
    val ctx: Activity,
    val reward: TaskRewardLoginData, val refer: String? = null,
) : Dialog(ctx, R.style.Theme_Myself_Dialog) {

    private val mRootBinding = DialogContinuousSignInBinding.inflate(layoutInflater)
    /**
     * The first task's loginType picks the "_low" or "_high" suffix in logEvent for non-members.
     * It stays null when there are no tasks.
     */
    private var loginType: Int? = reward.tasks?.getOrNull(0)?.loginType
    private var tv_vip_des: TextView? = null
    private var tv_vip_des_floor_line: View? = null
    private var coupon_detail: TextView? = null
    private var coupon_desc: TextView? = null
    private var scratch_sale_tv: TextView? = null

    private var scratchViewWrapper: ScratchViewWrapper? = null

    private var tv_vip_bonus_des: TextView? = null

    /**
     * Set only when the calendar prompt was actually shown after claiming day one. While it is
     * true, dismissDialog skips the notification/charge-guide analytics event.
     */
    private var isShowAddCalendarDialog: Boolean = false

    /**
     * 当前开奖后的展示是vip用户还是非vip用户
     */
    private val isMember : Boolean = AccountManager.instance.isMember()

    /**
     * Index of the latest task with status 1, or 0 when none is claimed. initData sets it, and it
     * selects the current day for buttons, colours, the animation, the request body (index + 1)
     * and analytics.
     */
    private var lastGotRewardIndex = 0

    private lateinit var bt_login_in: TextView
    private lateinit var bt_double_reward: DrawableCenterTextView
    private lateinit var container_bonus: RecyclerView
    private lateinit var iv_close: ImageView
    private lateinit var tv_day_in_week: TextView
    private lateinit var tv_date: TextView

    /**
     * Main-looper handler used for the deferred dismiss in initData and for hiding the scratch
     * sale label. The dismiss listener clears all of its pending messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val EVENT_TYPE_SHOW = "alert_pop"

    private val EVENT_TYPE_CLOSE = "alert_close"

    private val EVENT_TYPE_CLICK_GET = "alert_giftclick"

    private val EVENT_TYPE_CLICK_MORE = "alert_giftmore"

    /**
     * Run once from the dismiss listener and then set to null, so a second dismiss does not invoke
     * it again.
     */
    private var dismissCallback : (() -> Unit )? = null

    /** dismissCallback under the name the launch's sign-in handler sets (run when the dialog closes). */
    var customDismissCallback: (() -> Unit)?
        get() = dismissCallback
        /**
         * The JVM name is changed because the default setter name would clash with the
         * setCustomDismissCallback function, which has the same signature on the JVM.
         */
        @JvmName("setCustomDismissCallbackValue") set(value) {
            dismissCallback = value
        }

    /**
     * Bounds-checked lookup of the task at lastGotRewardIndex. It returns null for a null or empty
     * task list or an out-of-range index, and signIn treats null as a reason to close.
     */
    private fun getCurrentReward(): RewardLoginTask? {
        return if (lastGotRewardIndex >= 0 && !reward.tasks.isNullOrEmpty() && lastGotRewardIndex < reward.tasks.size) {
            reward.tasks.getOrNull(lastGotRewardIndex)
        } else {
            null
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initData() {
        // With no task list there is nothing to show. The dismiss is posted to run after onCreate
        // returns rather than inside it.
        if (reward.tasks == null) {
            mainHandler.post { dismissDialog() }
        }

        reward.tasks ?: return

        // 读取 status==1 的最后一个 task, 定为 lastGotRewardIndex
        var lastTask: RewardLoginTask? = null
        // Scans from the end and keeps only the first match, so the result is the highest-index
        // claimed task. For statuses [1, 1, 0, 0] the task at index 1 is kept.
        for (i in reward.tasks.size - 1 downTo 0) {
            val task = reward.tasks[i]
            if (task.status == 1 && lastTask == null) {
                lastTask = task
            }
        }
        lastGotRewardIndex = if (lastTask != null) {
            // Turns the kept task back into its position for the index-based lookups used
            // everywhere else.
            reward.tasks.indexOf(lastTask)
        } else {
            0
        }
        // Runs after lastGotRewardIndex is set, because it ends in setButtons, which reads the
        // current task's reward type.
        initDateText()

        // Coupon views only get content for non-members. They are nullable because findViewById
        // returns null when the inflated layout lacks the id.
        if(!isMember){
            coupon_detail?.apply {
                // The detail link shows only when a jump URL exists, and tapping it opens that URL
                // in the in-app web view.
                setVisibleOrGone(!(reward.jumpUrl.isNullOrBlank()))
            }?.setOnClickListener {
                findActivity(it.context)?.let { activity ->
                    WebViewLauncher.launch(activity, url = reward.jumpUrl)
                }
                val eventProperties = hashMapOf(
                    "popup_name" to "sign_in_popup",
                    "btn_name" to "coupon_detail",
                )
                // The coupon_type property is added only when some task carries a coupon picture
                // for a non-member (see hasCoupon). The same rule is repeated in the other click
                // handlers.
                if (hasCoupon) {
                    eventProperties["coupon_type"] = "shein"
                }
                AppLog.logEvent("popup", "click", eventProperties)
            }
            coupon_detail?.let {
                it.text = getAppString(R.string.coupon_detail_title) + " >"
            }
            coupon_desc?.let {
                it.setVisibleOrGone(!(reward.couponDoc.isNullOrBlank()))
            }
            coupon_desc?.let {
                it.text = reward.couponDoc
            }
        }
    }

    /**
     * 初始化日期
     */
    private fun initDateText() {
        // formatDate is passed epoch seconds, hence the division of the millisecond clock by 1000.
        tv_date.text = formatDate(System.currentTimeMillis() / 1000)
        tv_day_in_week.text = "(" + getWeekdayName() + ")"
        setButtons()
    }

    /**
     * 根据当前奖励类型设置签到按钮与双倍奖励按钮
     */
    private fun setButtons() {
        // Only the current task's first reward decides the layout. A null type, from a missing
        // task or reward, fails both comparisons and so takes the first branch, which shows the
        // double-reward button.
        val type = getCurrentReward()?.rewards?.getOrNull(0)?.type
        // For types other than 5000 and 100, sign-in shrinks to its content so the double-reward
        // button can sit beside it.
        if (type != 5000 && type != 100) {
            bt_login_in.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            bt_double_reward.setVisibleOrGone(true)
        } else {
            // For types 5000 and 100 the sign-in button fills the row and gets a member or
            // night-mode specific background and text colour, while the double-reward button is
            // hidden.
            bt_login_in.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            if (isMember) {
                setBackgroundRes(bt_login_in, R.drawable.bg_check_in_vip_btn)
                setTextColor(bt_login_in, ContextCompat.getColor(App.appContext(), R.color.sign_in_btn_text_vip))
            } else {
                setBackgroundRes(
                    bt_login_in,
                    if (ThemeManager.isNightMode()) R.drawable.bg_sign_in_btn_light else R.drawable.bg_sign_in_btn
                )
                setTextColor(
                    bt_login_in,
                    if (ThemeManager.isNightMode()) getContextColor(App.appContext(), R.color.color_8)
                    else ContextCompat.getColor(App.appContext(), R.color.sign_in_btn_text)
                )
            }
            bt_double_reward.setVisibleOrGone(false)
        }
    }

    /**
     * True when at least one task has a non-blank coupon picture and the user is not a member.
     * show() computes it before the first onCreate, and onCreate computes it again. Span sizes,
     * free-VIP backgrounds, animations and analytics all read it.
     */
    private var hasCoupon = false

    /**
     * 初始化弹窗视图
     */
    private fun initView() {
        // Makes the dialog window fill the screen. show() later centres the decor view and clears
        // its background.
        getWindow()?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                if (isMember)
                    R.layout.dialog_continuous_sign_in_vip_light_green
                else
                    R.layout.dialog_continuous_sign_in_normal_light_green,
                mRootBinding.container,
                true
            )

        // Dialog.findViewById searches the content view, so these lookups only work after onCreate
        // has called setContentView and the layout above has been inflated into the container.
        bt_login_in = findViewById(R.id.bt_login_in)
        tv_date = findViewById(R.id.tv_date)
        tv_day_in_week = findViewById(R.id.tv_day_in_week)

        bt_double_reward = findViewById(R.id.bt_double_reward)
        tv_vip_des_floor_line = findViewById(R.id.tv_vip_des_floor_line)
        tv_vip_des = findViewById(R.id.tv_vip_des)
        container_bonus = findViewById(R.id.container_bonus)
        tv_vip_bonus_des = findViewById(R.id.tv_vip_bonus_des)
        iv_close = findViewById(R.id.iv_close)
        coupon_detail = findViewById(R.id.coupon_detail)
        coupon_desc = findViewById(R.id.coupon_desc)
        scratch_sale_tv = findViewById(R.id.scratch_sale_tv)

        // Sign-in handling runs first and the analytics follow, both on the same tap. signIn
        // disables this button, so later taps are ignored.
        bt_login_in.setOnClickListener {
            signIn()
            logEvent(loginType, EVENT_TYPE_CLICK_GET)
            val eventProperties = hashMapOf(
                "popup_name" to "sign_in_popup",
                "btn_name" to "receive_btn",
            )
            if (hasCoupon) {
                eventProperties["coupon_type"] = "shein"
            }
            AppLog.logEvent("popup", "click",  eventProperties)
        }

        iv_close.setOnClickListener {
            dismissDialog()
            logEvent(loginType, EVENT_TYPE_CLOSE)
        }

        bt_double_reward.setOnClickListener {
            // Only starts the reward ad here. This handler neither claims the reward nor closes
            // the dialog.
            AdManager.showRewardAd(ctx, "sign_in_popup", "sign_in_popup", hashMapOf("popup_name" to "sign_in_popup"))
            val eventProperties = hashMapOf(
                "popup_name" to "sign_in_popup",
                "btn_name" to "double_reward_btn",
            )
            if (hasCoupon) {
                eventProperties["coupon_type"] = "shein"
            }
            AppLog.logEvent("popup", "click",  eventProperties)
        }

        if (!isMember){
            tv_vip_des_floor_line?.let {
                it.setVisible()
            }
            tv_vip_des?.let {
                it.text = it.context.getString(R.string.str_180)
            }

            // 跳转至Vip界面
            tv_vip_des?.setOnClickListener {
                // Opens billing from whichever activity is current, not necessarily ctx, and does
                // nothing if there is none.
                KaraBaseActivity.Companion.currentActivity()?.let { it1 ->
                    BillingDetailActivity.Companion.start(it1, refer = "checkin_daily_alert")
                }
                logEvent(loginType, EVENT_TYPE_CLICK_MORE)
            }
        }

        if(isMember){
            // Members get a plain 3-column grid in which every day takes one cell.
            container_bonus.layoutManager = GridLayoutManager(context, 3)
        } else {
            val layoutManager = GridLayoutManager(context, 4)
            // Non-members get a 4-span grid in which a free-VIP day without any coupon, or any day
            // with a coupon picture, takes 2 spans and the rest take 1. Seven days, where only the
            // last is type 100 and no coupons exist, fill four cells in the first row and two
            // cells plus a 2-span cell in the second.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val isFreeVip = reward.tasks?.getOrNull(position)?.rewards?.getOrNull(0)?.type == 100
                    return if (isFreeVip && !hasCoupon) {
                        2
                    } else {
                        if (reward.tasks?.getOrNull(position)?.couponPictureUrl.isNullOrBlank()) {
                            1
                        } else {
                            2
                        }
                    }
                }
            }
            container_bonus.layoutManager = layoutManager
        }

        // The adapter reads lastGotRewardIndex and hasCoupon when rows are bound, not when it is
        // attached here.
        container_bonus.adapter = BonusAdapter()

        if (!isMember){
            tv_vip_bonus_des?.let {
                it.text = Html.fromHtml(context.getString(R.string.str_180add_bst_haoting))
            }
        }

        // With the scratch game enabled, its stub is inflated and wrapped. The wrapper's callback
        // shows the sale label and hides it again 5000 ms later through mainHandler, so a dismiss
        // cancels the hide.
        if (reward.scratchShow == true) {
            AppLog.logLabelEvent("sign_in_popup", "scraping_happy_game_show")
            val viewStub = mRootBinding.rootContinuous.findViewById<ViewStub>(R.id.view_stub_scratch)
            val view = viewStub.inflate()
            scratchViewWrapper = ScratchViewWrapper(view, isMember, reward.gameScratchDiscount == true) {
                scratch_sale_tv?.setVisible()
                mainHandler.postDelayed({ scratch_sale_tv?.setGone() }, 5000)
            }
        } else {
            // Without the scratch game, the space_bottom view is shown in its place.
            val logo = mRootBinding.rootContinuous.findViewById<View>(R.id.space_bottom)
            logo.setVisible()
        }
    }

    /**
     * 开奖动画
     */
    private fun playGetAnim(position: Int, type: Int) {
        DebugLog.logWithTag(Logger2.tag("login_bonus"), "playGetAnim:$position")

        // Only a row currently laid out has a holder. If the current day's row is off screen,
        // bonusViewHolder is null and nothing animates.
        val viewHolder = container_bonus.findViewHolderForAdapterPosition(position)
        val bonusViewHolder = viewHolder as? BonusViewHolder

        bonusViewHolder?.let {
            it.anim.setVisible()
        }

        val rewardType = reward.tasks?.getOrNull(position)?.rewards?.getOrNull(0)?.type
        // Configures the same assets the row was bound with, keyed on the reward type and whether
        // the task has a coupon picture, before playing from the start.
        setLottieAnim(bonusViewHolder?.anim, rewardType, !reward.tasks?.getOrNull(position)?.couponPictureUrl.isNullOrBlank())

        bonusViewHolder?.let {
            bonusViewHolder.anim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // At the end of the animation the row is restyled to look claimed: normal rows
                // hide the extra amount and VIP rows switch all four amount texts to color_8,
                // which matches how onBindViewHolder styles earlier claimed days.
                override fun onAnimationEnd(animation: Animator) {
                    if (bonusViewHolder is BonusViewHolderNormal) {
                        bonusViewHolder.extraCount.visibility = View.GONE
                    }
                    if (bonusViewHolder is BonusViewHolderVip) {
                        setTextColorRes(bonusViewHolder.count, R.color.color_8)
                        setTextColorRes(bonusViewHolder.countPlus, R.color.color_8)
                        setTextColorRes(bonusViewHolder.extraCount, R.color.color_8)
                        setTextColorRes(bonusViewHolder.extraCountPlus, R.color.color_8)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // Plays only for the current day. Earlier claimed days were already set to the last frame
        // by onBindViewHolder.
        bonusViewHolder?.anim?.playAnimation()
    }

    /**
     * Builds one cell per task. Every cell reads the shared reward data and the dialog's isMember,
     * hasCoupon and lastGotRewardIndex state, so these must be set before the first layout pass.
     */
    inner class BonusAdapter : RecyclerView.Adapter<BonusViewHolder>() {

        private var VIEW_TYPE_NORMAL = 0
        private val VIEW_TYPE_NORMAL_FREE_VIP = 1
        private val VIEW_TYPE_VIP = 2

        override fun getItemCount(): Int {
            return reward.tasks?.size ?: 0
        }

        /**
         * Members always get the VIP type, which onBindViewHolder relies on for its unchecked
         * cast. For non-members, a first reward of type 100 selects the free-VIP type and anything
         * else selects the normal type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (isMember) {
                VIEW_TYPE_VIP
            } else {
                if (reward.tasks?.getOrNull(position)?.rewards?.getOrNull(0)?.type == 100) {
                    VIEW_TYPE_NORMAL_FREE_VIP
                } else {
                    VIEW_TYPE_NORMAL
                }
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {

            val task = reward.tasks?.getOrNull(position)
            val rewardLogin = task?.rewards?.getOrNull(0)

            // Day labels are 1-based: position 0 shows "1".
            holder.day.text = (position + 1).toString()

            // For type 100 the reward text is shown, with its first character removed when the
            // text contains "+", so "+3" becomes "3". For other types the reward's number is
            // shown.
            val count : String? = when(rewardLogin?.type) {
                100 -> {
                    val rewardType = rewardLogin?.text
                    if (rewardType?.contains("+") == true) {
                        rewardType.removeRange(0, 1)
                    } else {
                        rewardType
                    }
                }
                else -> {
                    rewardLogin?.number.toString()
                }
            }
            holder.count.text = count
            if (holder is BonusViewHolderVip) {
                // Days already claimed, other than the current one, are greyed to color_8. The
                // current day stays white until its animation ends.
                setTextColorRes(holder.count, if (task?.status == 1 && position != lastGotRewardIndex)
                    R.color.color_8 else
                    R.color.white
                )
                setTextColorRes(holder.countPlus, if (task?.status == 1 && position != lastGotRewardIndex)
                    R.color.color_8 else
                    R.color.white
                )
            }
            if (holder is BonusViewHolderNormalFreeVip) {
                // The free-VIP cell background depends on both hasCoupon and night mode. In day
                // mode both cases use the same drop background.
                setBackgroundRes(holder.bgView, if(hasCoupon) {
                    if(ThemeManager.isNightMode()) {
                        R.drawable.item_signin_api_free_vip_coupon_bg
                    } else {
                        R.drawable.item_signin_api_drop_bg
                    }
                } else {
                    if(ThemeManager.isNightMode()) {
                        R.drawable.item_signin_api_free_vip_bg_light_green
                    } else {
                        R.drawable.item_signin_api_drop_bg
                    }
                })
                val freeVipParams = holder.bgView.layoutParams as? ConstraintLayout.LayoutParams
                if (freeVipParams != null && hasCoupon) {
                    // With coupons present the free-VIP cell takes the 74:67 ratio, and the count
                    // gets a 4.5 dp end and 3 dp bottom margin.
                    freeVipParams.dimensionRatio = "W, 74:67"
                }
                val params = holder.count.layoutParams as? ConstraintLayout.LayoutParams

                if (params != null && hasCoupon) {
                    params.setMarginEnd(DensityUtils.dpDoubleToPxInt(4.5))
                    params.bottomMargin = DensityUtils.dpIntToPxInt(3)
                }
            } else if (holder is BonusViewHolderNormal) {
                setBackgroundRes(
                    holder.bgView,
                    if(ThemeManager.isNightMode()) R.drawable.item_signin_api_drop_bg_light_green
                    else R.drawable.item_signin_api_drop_bg
                )
                val params = holder.bgView.layoutParams as? ConstraintLayout.LayoutParams
                if (params != null && !reward.tasks?.getOrNull(position)?.couponPictureUrl.isNullOrBlank() && !isMember) {
                    // Non-member cells with a coupon picture use a 148:282 ratio. These are the
                    // cells the span lookup widens to 2 spans.
                    params.dimensionRatio = "W, 148:282"
                }

                // Only cells with a coupon picture show the tip and load the coupon image into the
                // icon. Both views are nullable, so a layout without them is tolerated.
                if (!reward.tasks?.getOrNull(position)?.couponPictureUrl.isNullOrBlank()) {
                    holder.addTip?.setVisible()
                    holder.couponIcon?.setVisible()
                    holder.couponIcon?.loadStaticImageWithDefaults(reward.tasks?.getOrNull(position)?.couponPictureUrl)
                }
            }
            setLottieAnim(holder.anim, reward.tasks?.getOrNull(position)?.rewards?.getOrNull(0)?.type, !reward.tasks?.getOrNull(position)?.couponPictureUrl.isNullOrBlank())
            // Progress 1 shows the finished frame for claimed days other than the current one. The
            // current and unclaimed days start at frame 0, and playGetAnim plays the current one.
            holder.anim.progress = if (task?.status == 1 && position != lastGotRewardIndex) 1F else 0F
            holder.anim.visibility = View.VISIBLE

            DebugLog.logWithTag(Logger2.tag("login_bonus"), "bonus@$position, status:" + task?.status)

            if (isMember) {
                val item2 = task?.memberExtra?.getOrNull(0)
                val item3 = task?.memberExtra?.getOrNull(1)
                holder as BonusViewHolderVip
                // A member's headline amount is the base reward plus the first member extra, and
                // the second extra is shown separately. A base of 10 with extras [5, 20] shows
                // "15" and "20", and missing values count as 0.
                holder.count.text = ((rewardLogin?.number ?: 0) + (item2?.number ?: 0)).toString()
                holder.extraCount.text = (item3?.number ?: 0).toString()

                if (holder is BonusViewHolderVip) {
                    setTextColorRes(holder.extraCount, if (task?.status == 1 && position != lastGotRewardIndex)
                        R.color.color_8 else
                        R.color.white
                    )
                    setTextColorRes(holder.extraCountPlus, if (task?.status == 1 && position != lastGotRewardIndex)
                        R.color.color_8 else
                        R.color.white
                    )
                }
            } else {
                // FreeVip holders extend BonusViewHolderNormal, so this cast covers both
                // non-member view types.
                holder as BonusViewHolderNormal
                // The extra amount, which is the first member extra for that day, is hidden on
                // claimed days other than the current one and shown everywhere else.
                if (rewardLogin?.status == 1 && position != lastGotRewardIndex) {
                    holder.extraCount.setGone()
                } else {
                    holder.extraCount.text = (reward.tasks?.getOrNull(position)?.memberExtra?.getOrNull(0)?.number ?: 0).toString()
                    holder.extraCount.setVisible()
                }
            }
        }

        /**
         * Each view type maps to its own item layout, and any unknown type falls back to the
         * normal layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return when (viewType) {
                VIEW_TYPE_VIP -> BonusViewHolderVip(
                    inflater.inflate(
                        R.layout.item_login_bonus_vip,
                        parent,
                        false
                    )
                )
                VIEW_TYPE_NORMAL_FREE_VIP -> BonusViewHolderNormalFreeVip(
                    inflater.inflate(
                        R.layout.item_login_bonus_normal_free_vip,
                        parent,
                        false
                    )
                )
                else -> BonusViewHolderNormal(
                    inflater.inflate(
                        R.layout.item_login_bonus_normal,
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Base holder whose views every item layout must provide, since they are looked up with
     * non-null types.
     */
    open class BonusViewHolder(itemView: View) : KaraBaseViewHolder(itemView) {
        val day: TextView = itemView.findViewById(R.id.tv_day)
        val count: TextView = itemView.findViewById(R.id.tv_bonus_count)
        val countPlus : TextView = itemView.findViewById(R.id.tv_bonus_count_plus)
        val anim: LottieAnimationView = itemView.findViewById(R.id.anim_login_bonus)
        val bgView: View = itemView.findViewById(R.id.item_bg_view)
    }

    open class BonusViewHolderNormal(itemView: View) : BonusViewHolder(itemView) {
        val extraCount: TextView = itemView.findViewById(R.id.tv_vip_bonus)
        val couponIcon: ImageView? = itemView.findViewById(R.id.coupon_icon)
        val addTip: TextView? = itemView.findViewById(R.id.tv_extra_des)
    }

    class BonusViewHolderNormalFreeVip(itemView: View) : BonusViewHolderNormal(itemView) {
    }

    /**
     * VIP rows add the second, separately shown member extra and its plus sign.
     */
    class BonusViewHolderVip(itemView: View) : BonusViewHolder(itemView) {
        val extraCount: TextView = itemView.findViewById(R.id.tv_bonus_extra_count)
        val extraCountPlus: TextView = itemView.findViewById(R.id.tv_bonus_extra_count_plus)
    }

    /**
     * @param view lottie animation View
     * @param type drop type
     * @param isDouble 是否双倍
     */
    private fun setLottieAnim(view: LottieAnimationView?, type: Int?, isDouble: Boolean = false) {
        // Members get the single VIP animation at 1.25 scale whatever the reward type.
        if (isMember) {
            view?.setImageAssetsFolder("login_bonus_anim_vip")
            view?.setAnimation("login_bonus_anim_vip.json")
            view?.scaleX = 1.25F
            view?.scaleY = 1.25F
        } else {
            // Asset names are composed from the type, an optional "_double" and an optional
            // "_light" suffix, where "_light" is used in night mode. Type 1000 with a coupon
            // picture in night mode loads "login_bonus_anim_stick_double_light". A type not listed
            // here leaves the view's current animation unchanged.
            val light = if (ThemeManager.isNightMode()) "_light" else ""
            val double = if (isDouble) "_double" else ""
            when (type) {
                1000 -> {
                    view?.setImageAssetsFolder("login_bonus_anim_stick${double}${light}")
                    view?.setAnimation("login_bonus_anim_stick${double}${light}.json")
                    view?.scaleX = if (isDouble) 1.25F else 1.36F
                    view?.scaleY = if (isDouble) 1.25F else 1.36F
                }
                5000 -> {
                    view?.setImageAssetsFolder("login_bonus_anim_diamond${double}${light}")
                    view?.setAnimation("login_bonus_anim_diamond${double}${light}.json")
                    view?.scaleX = 1.25F
                    view?.scaleY = 1.25F
                }
                4000 -> {
                    view?.setImageAssetsFolder("login_bonus_anim_mic${double}${light}")
                    view?.setAnimation("login_bonus_anim_mic${double}${light}.json")
                    view?.scaleX = if (isDouble) 1.25F else 1.36F
                    view?.scaleY = if (isDouble) 1.25F else 1.36F
                }
                // Free-VIP assets and horizontal scale follow hasCoupon, which spans the whole
                // dialog, rather than the per-task flag passed in.
                100 -> {
                    view?.setImageAssetsFolder(
                        if(hasCoupon) "login_bonus_anim_free_vip_with_coupon${light}"
                        else "login_bonus_anim_free_vip${light}"
                    )
                    view?.setAnimation(
                        if(hasCoupon) "login_bonus_anim_free_vip_with_coupon${light}.json"
                        else "login_bonus_anim_free_vip${light}.json"
                    )
                    view?.scaleX = if(!hasCoupon) 1.15F else 1.36F
                    view?.scaleY = 1.25F
                }
            }
        }
    }

    /**
     * 点击签到
     */
    @SuppressLint("SetTextI18n")
    private fun signIn() {
        // With no current task there is nothing to claim, so the dialog simply closes.
        val currentReward = getCurrentReward() ?: run {
            dismissDialog()
            return
        }

        // Both buttons are disabled before anything else, so repeated taps cannot trigger a second
        // animation or request.
        bt_login_in.isEnabled = false
        bt_double_reward.isEnabled = false

        if (isMember) {
            var wrappedDrawable: Drawable? = null
            // Each non-null compound drawable is wrapped and tinted to color_8. Only the last one
            // wrapped is set back, as the left drawable.
            bt_double_reward.compoundDrawables.forEach {
                it?.let { it1 ->
                    wrappedDrawable = DrawableCompat.wrap(it1)
                    DrawableCompat.setTint(wrappedDrawable!!, ContextCompat.getColor(context, R.color.color_8))
                }
            }
            bt_double_reward.setCompoundDrawables(wrappedDrawable, null, null, null)
        }
        bt_login_in.text = context.getString(R.string.signed)

        // When the double-reward button is hidden, sign-in fills the row and its text is
        // recoloured to match the claimed state.
        if (!bt_double_reward.isVisible) {
            if (isMember)
                setTextColor(bt_login_in, ContextCompat.getColor(App.appContext(), R.color.color_grey_100))
            else
                setTextColor(bt_login_in, ContextCompat.getColor(App.appContext(), R.color.white))
        }
        playGetAnim(lastGotRewardIndex, currentReward.type)

        // 签到后展示添加日历弹窗
        if (lastGotRewardIndex == 0) {
            isShowAddCalendarDialog = AddCalendarDialog.showAddCalendar(ctx as? FragmentActivity, type = 2)
        }

        // Tied to the button's view rather than mainHandler. After 2000 ms it starts the claim
        // request and dismisses immediately, without waiting for the response. The request sends
        // day lastGotRewardIndex + 1, so index 2 sends 3. On success the result dialog opens on
        // the current activity, and on failure the error is shown as a toast.
        bt_login_in.postDelayed({
            launchCoroutineWithHandler(block = {
                val resp = HttpManager.instance.api.postLoginReward(PostLoginRewardRequestBody(lastGotRewardIndex + 1))
                ResponseUnwrapper.unwrapWithCallbacks(
                    response = resp,
                    onSuccess = {
                        KaraBaseActivity.Companion.currentActivity()?.let { it1 ->
                            ContinuousSignInSheinGetDialog.Companion.show(it1, it)
                        }
                    },
                    onFail = {
                        KaraBaseActivity.Companion.currentActivity()?.let { it1 ->
                            it1.toastErrorDefault(it)
                        }
                    }
                )
            })
            dismissDialog()
        }, 2000)
    }

    fun setCustomDismissCallback(callbackAction: (() -> Unit)? = null) {
        dismissCallback = callbackAction
    }

    fun dismissDialog() {
        // Returns without dismissing while the activity is finishing or already destroyed.
        if (ctx?.isFinishing != false) {
            return
        } else if (ctx.isDestroyed) {
            return
        }
        if (!isShowAddCalendarDialog) {
            AnalyticsTracker.instance.trackEvent("event_notification_or_charge_guide_show", null)
        }
        // Calling dismiss only while showing avoids a second dismiss, and this dismiss triggers
        // the listener set in onCreate.
        if (isShowing) {
            dismiss()
        }
    }

    override fun onBackPressed() {
        // Back already cancels, and therefore dismisses, the dialog through the superclass. This
        // only adds the close event.
        super.onBackPressed()
        logEvent(loginType, EVENT_TYPE_CLOSE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mRootBinding.root)
        setCanceledOnTouchOutside(true)

        // Computed again here so that onCreate has the coupon state even if show() has not run.
        reward.tasks?.let {
            for (i in reward.tasks.size - 1 downTo 0) {
                val task = it[i]
                if (!task.couponPictureUrl.isNullOrBlank() && !isMember)
                    hasCoupon = true
            }
        }

        // initView must come first: initData and setButtons write to views that are lateinit
        // fields assigned there.
        initView()
        initData()
        logEvent(loginType, EVENT_TYPE_SHOW)
        // Logs the reward for the current day with by_reward_ad "0", and sends no request because
        // type is not 1.
        rewardEvent(0)
        // Runs on every dismissal path, including the close button, back, an outside touch and
        // signIn's delayed dismiss.
        setOnDismissListener {
            dismissCallback?.invoke()
            mainHandler.removeCallbacksAndMessages(null)
            scratchViewWrapper?.destroy()
            dismissCallback = null
        }
    }

    /**
     * type is logged as by_reward_ad, and only type 1 also posts the claim for day
     * lastGotRewardIndex + 1.
     */
    fun rewardEvent(type: Int) {
        val eventProperties = hashMapOf<String, String>()
        val giftTypes = StringBuilder()
        val giftCount = StringBuilder()
        val giftList = arrayListOf<RewardLogin>()
        val rewardTask = getCurrentReward()
        rewardTask?.rewards?.getOrNull(0)?.let {
            giftList.add(it)
        }
        // Members also report every member extra after the base reward.
        if (isMember) {
            rewardTask?.memberExtra?.let {
                giftList.addAll(it)
            }
        }

        // Builds parallel bracketed lists. A base reward of type 1000 and number 5 plus one extra
        // of type 5000 and number 2 gives gift_id "[1000,5000]" and gift_count "[5,2]". With no
        // rewards both values are empty strings.
        for ((index, value) in giftList.withIndex()) {
            if (index == 0) {
                giftTypes.append("[")
                giftTypes.append(value.type)
                giftCount.append("[")
                giftCount.append(value.number)
            } else {
                giftTypes.append(",")
                giftTypes.append(value.type)
                giftCount.append(",")
                giftCount.append(value.number)
            }
            if (index == giftList.size - 1) {
                giftTypes.append("]")
                giftCount.append("]")
            }
        }

        eventProperties["source"] = "sign_in_popup"
        eventProperties["by_reward_ad"] = type.toString()
        eventProperties["gift_id"] = giftTypes.toString()
        eventProperties["gift_count"] = giftCount.toString()

        if (!reward.tasks?.getOrNull(lastGotRewardIndex)?.couponPictureUrl.isNullOrBlank() && !isMember)
            eventProperties["coupon_type"] = "shein"
        AppLog.logEvent(
            "user",
            "get_reward",
            eventProperties
        )

        if (type == 1) {
            launchCoroutineWithHandler(block = {
                val resp = HttpManager.instance.api.postLoginReward(PostLoginRewardRequestBody(lastGotRewardIndex + 1))
                ResponseUnwrapper.unwrapWithCallbacks(
                    response = resp,
                    onSuccess = {
                        KaraBaseActivity.Companion.currentActivity()?.let { it1 ->
                            ContinuousSignInSheinGetDialog.Companion.show(it1, it)
                        }
                    },
                    onFail = {
                        KaraBaseActivity.Companion.currentActivity()?.let { it1 ->
                            it1.toastErrorDefault(it)
                        }
                    }
                )
            })
        }
    }

    override fun show() {
        // hasCoupon is set before the "pop" event and before super.show(), which runs onCreate on
        // first show.
        reward.tasks?.let {
            for (i in reward.tasks.size - 1 downTo 0) {
                val task = it[i]
                if (!task.couponPictureUrl.isNullOrBlank() && !isMember)
                    hasCoupon = true
            }
        }
        val eventProperties = hashMapOf(
            "popup_name" to "sign_in_popup",
            "refer" to refer.toString(),
        )
        if (hasCoupon) {
            eventProperties["special_type"] = "shein"
        }
        AppLog.logEvent("popup", "pop", eventProperties)
        super.show()
        // Window tweaks are applied after super.show(), once the decor view exists: the decor is
        // centred in its parent and its background made transparent.
        getWindow()?.decorView?.layoutParams?.let {
            if (it is FrameLayout.LayoutParams)  it.gravity = Gravity.CENTER
        }
        getWindow()?.decorView?.let { it.setBackgroundColorRes(R.color.transparent) }
        UmengLogger.instance.logUmengLabel("sign_in", "sign_impression")
    }

    /**
     * Returns false without showing when the activity is finishing, destroyed or lacks window
     * focus. Otherwise it shows the dialog and returns true.
     */
    fun showDialog(): Boolean {
        if (ctx?.isFinishing != false) {
            return false
        } else if (ctx.isDestroyed) {
            return false
        } else if (!ctx.hasWindowFocus()) {
            return false
        }
        show()
        return true
    }

    private fun logEvent(loginType: Int?, eventType: String) {
        // The suffix is "_vip" for members, "_low" for loginType 1 and "_high" otherwise.
        // EVENT_TYPE_CLOSE for a non-member with loginType 1 logs "alert_close_low", along with
        // the current day index.
        val eventName = eventType + if (isMember) "_vip" else if (loginType == 1) "_low" else "_high"
        UmengLogger.instance.logUmengExtra("check_in_alert", eventName, extra = hashMapOf("index" to lastGotRewardIndex.toString()))
    }
}
