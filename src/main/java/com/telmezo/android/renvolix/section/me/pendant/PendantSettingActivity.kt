/*
 * Lets a logged-in user browse avatar pendants, preview one on their own avatar and apply it to
 * their profile. Data arrives from HttpManager.api.getPendant and is copied into the adapter, the
 * fields curPendant and previewPendant, and PendantRepository. Tapping a grid item goes through
 * onPreviewPendant, and tapping the bottom button can call adoptPendant. After every state change,
 * adapterFuncBtn re-derives that button's text, colours and click action from VIP status,
 * member-day config and whether the previewed pendant is already in use. Both network calls share
 * composeDisposable, so clearing it before a new request cancels whatever is still pending.
 */
package com.telmezo.android.renvolix.section.me.pendant

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ProfileUpdateEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.AvatarModifier
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapper
import com.telmezo.android.renvolix.data.bean.AvatarModifierWrapperList
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.UpdateAvatarPendant
import com.telmezo.android.renvolix.databinding.ActivityPendantSettingBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.launchAndCollectIn
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import image.createPendantImageInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * Screen hosting the pendant grid and the single action button under the avatar preview.
 */
class PendantSettingActivity : com.telmezo.android.renvolix.common.baseview.KaraActivity<com.telmezo.android.renvolix.databinding.ActivityPendantSettingBinding>() {

    companion object {
        /**
         * Entry point; defaultSelectId is passed as the "ID" extra and defaults to -1.
         */
        fun start(activity: KaraBaseActivity, refer: String, defaultSelectId: Long? = -1) {
            // Logged-out users get the login screen instead, with a local pendant_setting url
            // carrying the same refer, and this screen is not started.
            if (!AccountManager.isLoggedIn) {
                LoginActivity.start(
                    activity,
                    "",
                    hashMapOf(
                        "url" to "local://pendant_setting?refer=${refer}",
                        "open_url_interrupt" to "true"
                    ),
                    null,
                    null,
                    false
                )
                return
            }
            Intent(activity, PendantSettingActivity::class.java)
                .apply {
                    putExtra("REFER", refer)
                    putExtra("ID", defaultSelectId)
                }.run(activity::startActivity)
        }
    }

    /**
     * Created in initView; stays null until onCreate runs.
     */
    private var pendantAdapter: PendantSettingAdapter? = null

    private var refer: String = ""
    private var defaultSelectId: Long = -1

    /**
     * The pendant shown on the avatar preview; it can differ from curPendant until the user
     * applies it.
     */
    private var previewPendant: AvatarModifier? = null
    /**
     * The pendant the server reports as in use, or null when none in the loaded list matches
     * curPendantId.
     */
    private var curPendant: AvatarModifier? = null
    /**
     * Raw id from the server, compared as a Long against each modifier id; 0 when the server sends
     * none.
     */
    private var curPendantId: Int = 0

    /**
     * Both colours are read from resources in onCreate, so they stay 0 until then.
     */
    private var selectingColor: Int = 0
    private var unselectingColor: Int = 0


    //点击事件的回调
    private val onSelectPendant: (AvatarModifierWrapper) -> Unit = {
        onPreviewPendant(it)
    }
    private val startVipMemberListener = View.OnClickListener {
        startVipMember()
    }
    /**
     * Reads previewPendant at click time, not at bind time, so it always applies the latest
     * preview; it does nothing when none is selected.
     */
    private val adoptPendantListener = View.OnClickListener {
        (previewPendant ?: return@OnClickListener).run(this::adoptPendant)
    }
    private val cancelPendantListener = View.OnClickListener {

    }

    /**
     * Re-evaluates the button whenever member-day config changes, because branch selection in
     * adapterFuncBtn depends on it.
     */
    private val memberdayObserver = Observer<Boolean> {
        adapterFuncBtn()
    }

    //加载失败重试按钮的点击事件
    private val onRetryLoadListener = View.OnClickListener {
        // Disposes any request still pending before reloading, so a late result from the old call
        // cannot overwrite the new one.
        composeDisposable.clear()
        loadPendant()
    }

    //判断展示哪一个状态
    private var isVipMember: Boolean = false

    //当前登录的头像
    private val userAvatar = AccountManager.currentUser?.avatarUrl ?: ImageInfo(0, 0, 0, null)

    //当前登录的用户名
    private val userName = AccountManager.currentUser?.screenName ?: ""

    private val composeDisposable = CompositeDisposable()

    /**
     * 这个方法在 pendant 界面展示的不同地方使用，来更新界面展示的内容。
     * 根据
     * 1.是否是VIP用户，
     * 2.当前登录用户对应的挂件，是否跟预览的挂件一致
     * 3. 展示什么样的文字
     * 4.点击之后的不同行为
     */
    private fun adapterFuncBtn(requireLevel: Int? = null) {
        // Defaults used when no branch overrides them; funcText -1 means keep whatever text the
        // button already shows.
        var funcBg = 2131236985
        var funcText: Int = -1
        var funcTextColor = unselectingColor
        var funcClickListener: View.OnClickListener? = null
        // Member-day branches are checked first; outside member days the trial flag decides
        // instead of the member-day flag.
        when {
            //如果为会员日期
            ClientConfigManager.getMemberDayLiveData().value == true -> {
                //1.判断是否是vip用户,不是vip，且预览头像不是不使用、是会员日挂件，则允许开通vip
                //2.预览头像不是当前头像，则出现应用按钮
                //3.如果预览的头像是当前头像，按钮不响应点击
                when {
                    //1.
                    !isVipMember && (previewPendant?.id != 0L && previewPendant?.isForMemberDay == true) -> {
                        funcText = 2131894377

                        funcTextColor = selectingColor

                        funcClickListener = startVipMemberListener

                        funcBg = 2131236983

                        AnalyticsTracker.logLabelEvent("pendant", "not_member_in_member_day")
                    }
                    //2.
                    previewPendant != curPendant || curPendant == null -> {
                        // With no preview, previewPendant?.id is null, which is also not 0L, so
                        // the first text is chosen.
                        if (previewPendant?.id != 0L) {
                            funcText = 2131894765
                        } else {
                            funcText = 2131894436
                        }

                        funcTextColor = selectingColor

                        funcClickListener = adoptPendantListener

                        funcBg = 2131236983
                    }

                    //3.
                    else -> {
                        funcText = 2131894560

                        funcTextColor = unselectingColor

                        funcClickListener = cancelPendantListener

                        funcBg = 2131236985
                    }
                }
            }
            //非会员日期
            else -> {
                // Example: a non-VIP previews a pendant with id 5 and isTrial false, so the first
                // branch is taken and the button opens the VIP flow. With id 0 that branch is
                // skipped.
                when {
                    //1.
                    //不是会员,且不是取消头像，且不是试用头像，则显示开通会员
                    !isVipMember && previewPendant?.isTrial != true && previewPendant?.id != 0L -> {
                        funcText = 2131894377

                        funcTextColor = selectingColor

                        funcClickListener = startVipMemberListener

                        funcBg = 2131236983

                        AnalyticsTracker.logLabelEvent(
                            "pendant",
                            "not_member"
                        )
                    }
                    //2.
                    previewPendant != curPendant || curPendant == null -> {
                        //需要判断requireLevel是否大于currentUser的会员level
                        if (requireLevel != null && requireLevel > (AccountManager.memberInfo?.memberLevel ?: 0)) {
                            // Example: requireLevel 3 and member level 2 give the formatted text
                            // with 3. funcText stays -1, so setTextRes below does not overwrite
                            // it.
                            funcText = -1
                            mViewBinding.pendantVipFunc.text =
                                String.format(getString(2131894590), requireLevel)

                            funcTextColor = unselectingColor

                            funcClickListener = cancelPendantListener

                            AnalyticsTracker.logValueEvent(
                                "pendant",
                                "low_level",
                                "requireLevel:${requireLevel}, userLevel:${AccountManager.memberInfo?.memberLevel
                                    ?: -1}"
                            )
                        } else {
                            if (previewPendant?.id != 0L) {
                                funcText = 2131894765
                            } else {
                                funcText = 2131894436
                            }

                            funcTextColor = selectingColor

                            funcClickListener = adoptPendantListener

                            funcBg = 2131236983
                        }
                    }
                    //3.
                    else -> {
                        funcText = 2131894560

                        funcTextColor = unselectingColor

                        funcClickListener = cancelPendantListener

                        funcBg = 2131236985

                    }
                }
            }
        }

        mViewBinding.pendantVipFunc.setBackgroundRes(funcBg)

        // Skipping setTextRes for -1 keeps text set directly in the low-level branch.
        if (funcText != -1) {
            mViewBinding.pendantVipFunc.setTextRes(funcText)
        }

        mViewBinding.pendantVipFunc.setTextColor(funcTextColor)

        mViewBinding.pendantVipFunc.setOnClickListener(funcClickListener)
    }

    /**
     * An id of 0 or no preview shows the bare avatar. Any other preview is drawn as a pendant over
     * the avatar at scale 1.1.
     */
    private fun adoptModifier() {
        previewPendant?.takeIf {
            it.id != 0L
        }?.let {
            (mViewBinding.pendantUserAvatar).loadStaticImage(
                userAvatar.createPendantImageInfo(listOf(it)).apply {
                    pendantScale = 1.1f
                },
                0
            )
        } ?: mViewBinding.pendantUserAvatar.loadStaticImage(userAvatar, 0)
    }

    /**
     * Re-checks the same VIP gating as adapterFuncBtn, so a call that bypasses the button still
     * sends non-VIP users to the VIP flow.
     */
    private fun adoptPendant(data: AvatarModifier) {

        if (ClientConfigManager.getMemberDayLiveData().value == true) {
            when {
                !isVipMember && data.id != 0L && data.isForMemberDay -> {
                    startVipMember()
                    return
                }
                else -> {
                }
            }
        } else {
            when {
                !isVipMember && data.id != 0L && !data.isTrial -> {
                    startVipMember()
                    return
                }
                else -> {

                }
            }
        }

        // A null id aborts without any request or UI change.
        val pendantId = data.id ?: return

        if (pendantId == 0L) {
            UmengLogger.logUmengLabel("profile_info", "click_avatar_frame_cancel")
        }

        // Clearing also disposes a pending pendant list load, so only this update runs.
        composeDisposable.clear()

        // Shows the loading overlay on the no-data view for the length of the request.
        mViewBinding.pendantPreviewNoData.loading()

        composeDisposable
            .add(HttpManager.api.updatePendant(UpdateAvatarPendant(pendantId))
                .unwrapOnMainThread()
                .subscribe({
                    mViewBinding.pendantPreviewNoData.loadComplete()

                    // Setting curPendant before adapterFuncBtn makes the applied pendant compare
                    // as current, so the button moves to its third state.
                    curPendant = data

                    // Clears isUsing on every adapter item, then marks only the applied one, so
                    // exactly one item is flagged after success.
                    pendantAdapter?.apply {
                        list?.forEach {
                            it.avatarModifier?.isUsing = false
                        }
                    }.also {
                        data.isUsing = true
                        pendantAdapter?.updatePendantStatus()
                    }

                    // Keeps the repository's current id in step with the server after a successful
                    // change.
                    PendantRepository.setAvatarModifierId(pendantId)

                    adoptModifier()//更新头像

                    adapterFuncBtn()//更新下方的状态

                    // Broadcasts a profile update for the current uid so other screens can
                    // refresh; nothing is posted without a uid.
                    AccountManager.currentUser?.apply {
                        uid?.let {
                            EventBusHelper.post(ProfileUpdateEvent(it))
                        }
                    }
                }, {
                    mViewBinding.pendantPreviewNoData.loadComplete()

                    this@PendantSettingActivity.toastError(it)
                })
            )
    }

    private fun getVipMemberStatus(): Boolean {
        return AccountManager.isMember
    }

    /**
     * Intent extras are used as they are; a missing refer becomes "" and a missing id becomes -1.
     */
    private fun initArgs(savedInstanceState: Bundle?) {
        refer = intent?.getStringExtra("REFER") ?: ""
        savedInstanceState?.getString("REFER", "")

        defaultSelectId = intent?.getLongExtra("ID", -1) ?: -1
        savedInstanceState?.getLong("ID", -1)
    }

    private fun initView() {
        // Passes defaultSelectId so the adapter can mark an initial selection; the list starts
        // empty until loadPendant succeeds.
        pendantAdapter = PendantSettingAdapter(arrayListOf(), onSelectPendant, defaultSelectId)

        mViewBinding.toolbarBack.setOnClickListener {
            onBackPressed()
        }

        mViewBinding.pendantUserScreenName.text = userName

        mViewBinding.pendantUserMembership.setImageDrawable(
            MemberBadgeDrawer.createDrawable(
                resources,
                AccountManager.memberInfo?.memberLevel,
                AccountManager.guideGiftNumber,
                MemberBadgeDrawer.BadgeSize.BIG,
                true
            )
        )

        mViewBinding.pendantPreviewRv.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.pendantPreviewRv.adapter = pendantAdapter
        mViewBinding.pendantPreviewRv.overScrollMode = View.OVER_SCROLL_NEVER
        // Removing before adding prevents the decoration from being applied twice if initView runs
        // again. decoration is a property initialised at construction, so it already exists here.
        mViewBinding.pendantPreviewRv.removeItemDecoration(decoration)
        mViewBinding.pendantPreviewRv.addItemDecoration(decoration)
        // Returning true consumes every touch on the no-data overlay.
        mViewBinding.pendantPreviewNoData.setOnTouchListener { _, _ ->
            true
        }
        // Example: a 2000 px screen at density 3 gives 1000 − 300 = 700 px of top padding.
        mViewBinding.pendantPreviewNoData.setLoadingPaddingTop(resources.displayMetrics.heightPixels / 2 - dp(100))
    }

    /**
     * Hides the grid while loading. Exactly one of onLoadEmpty, onLoadSuccess or onLoadFail then
     * sets the final view state.
     */
    private fun loadPendant() {
        mViewBinding.pendantPreviewNoData.loading()
        mViewBinding.pendantPreviewHasData.setGone()
        composeDisposable.add(
            HttpManager.api.getPendant()
                .unwrapOnMainThread()
                .subscribe({
                    // A null or empty pendants list counts as empty rather than as a failure.
                    if (it.pendants.isNullOrEmpty()) {
                        onLoadEmpty()
                    } else {
                        onLoadSuccess(it)
                    }
                }, {
                    this.toastError(it)
                    onLoadFail()
                })
        )
    }

    private fun onLoadEmpty() {
        mViewBinding.pendantPreviewNoData.loadEmpty()

        mViewBinding.pendantPreviewHasData.setGone()
    }

    private fun onLoadFail() {
        // Only the failure state offers retry, through onRetryLoadListener.
        mViewBinding.pendantPreviewNoData.loadFail(onRetryLoadListener)

        mViewBinding.pendantPreviewHasData.setGone()
    }

    private fun onLoadSuccess(wrapperList: AvatarModifierWrapperList) {

        mViewBinding.pendantPreviewNoData.loadComplete()

        mViewBinding.pendantPreviewHasData.setVisible()

        curPendantId = wrapperList.avatarModifierId ?: 0

        // curPendant and previewPendant come from the same lookup, so on load the preview starts
        // on the pendant in use. If nothing matches, both are null.
        curPendant =
            wrapperList.pendants?.firstOrNull { it.avatarModifier?.id == curPendantId.toLong() }?.avatarModifier
        previewPendant =
            wrapperList.pendants?.firstOrNull { it.avatarModifier?.id == curPendantId.toLong() }?.avatarModifier

        val pendantList = wrapperList.pendants?.mapNotNullTo(arrayListOf()) { it.avatarModifier }

        // Resets both flags for every item from the server id, dropping any preview made before
        // the reload.
        pendantList?.forEach {
            it.isUsing = it.id == curPendantId.toLong()
            it.isPreviewing = it.id == curPendantId.toLong()
        }

        // Cache
        PendantRepository.cacheModifiers(pendantList)
        // Stores the current id in the repository alongside the cached list.
        PendantRepository.setAvatarModifierIdFromInt(curPendantId)

        pendantAdapter?.run {
            refreshData(wrapperList.pendants)
        }

        adapterFuncBtn()

        adoptModifier()
    }

    /**
     * Updates the preview locally only; nothing is sent to the server until adoptPendant.
     */
    private fun onPreviewPendant(data: AvatarModifierWrapper) {
        previewPendant = data.avatarModifier

        // Clears isPreviewing on every adapter item before marking the tapped one, so only one
        // item is marked as previewing.
        pendantAdapter?.apply {
            list?.forEach {
                it.avatarModifier?.isPreviewing = false
            }
        }.also {
            data.avatarModifier?.isPreviewing = true
            pendantAdapter?.updatePendantStatus()
        }

        // The tapped pendant's member level feeds the level check in the non-member-day branch.
        adapterFuncBtn(data.avatarModifier?.memberLevel)

        adoptModifier()
    }

    private fun onVipChanged(isVip: Boolean) {
        isVipMember = isVip

        adapterFuncBtn()
    }

    private fun registerVipMemberListener() {
        val memberStateFlow = AccountManager.memberStateCodeSharedFlow
        // Collects only while the activity is at least STARTED. A null code counts as 0, and any
        // code above 0 means VIP.
        memberStateFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) { v ->
            val newVipStatus = (v ?: 0) > 0
            // A reload happens only when VIP status actually flips, since the list and button
            // state depend on it.
            if (newVipStatus != isVipMember) {
                isVipMember = newVipStatus
                onVipChanged(newVipStatus)
                loadPendant()
            }
            // The badge is redrawn on every emission, even when VIP status is unchanged, so level
            // changes still show.
            mViewBinding.pendantUserMembership.setImageDrawable(
                MemberBadgeDrawer.createDrawable(
                    resources,
                    AccountManager.memberInfo?.memberLevel,
                    AccountManager.guideGiftNumber,
                    MemberBadgeDrawer.BadgeSize.BIG,
                    true
                )
            )
        }

        // Removing first prevents a second registration of the same observer if this method runs
        // again.
        ClientConfigManager.getMemberDayLiveData().removeObserver(memberdayObserver)
        ClientConfigManager.getMemberDayLiveData().observe(this, memberdayObserver)
    }

    private fun startVipMember() {
        UmengLogger.logUmengLabel("profile_info", "click_avatar_become_member")
        AccountManager.showLogin(this, "pendantAvatar", null, "pendant_edit")
    }

    override fun getPathId(): String {
        return "pendant_edit"
    }

    override fun getStatusBarView(): View? {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        selectingColor = resources.getColor(com.telmezo.basic.R.color.color_15)
        unselectingColor = resources.getColor(com.telmezo.basic.R.color.color_4)

        initArgs(savedInstanceState)

        initView()

        // Seeds VIP status from the account before the flow starts emitting, so the first emission
        // only reloads when status differs.
        isVipMember = getVipMemberStatus()

        registerVipMemberListener()

        // Loading comes after registration; a status change emitted later triggers its own
        // loadPendant.
        loadPendant()

        UmengLogger.logUmengEventValue("profile_info", "enter_avatar_frame", refer)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels any pending request, so no callback touches the binding after
        // destruction.
        composeDisposable.dispose()
    }

    private val decoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every grid cell gets 5 dp left and right and 4 dp top spacing, with no bottom
            // offset.
            outRect.set(dp(5), dp(4), dp(5), 0)
        }
    }

    override fun bindingView(): ActivityPendantSettingBinding =
        ActivityPendantSettingBinding.inflate(layoutInflater)
}
