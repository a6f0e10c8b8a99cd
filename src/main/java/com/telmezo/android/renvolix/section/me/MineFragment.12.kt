/*
 * Drives the "mine" profile tab: onViewCreated registers observers and EventBus, builds views and
 * loads data, and each visible onResume refreshes guides, the VIP logo and wallet hint, and may
 * request a profile refresh. EventBus handlers react to successful purchases by hiding the cash
 * guide and retrying bills, and to upload progress by lazily inflating the upload widget.
 * lastRefreshHideTime is written in onPause and read in onResume to throttle refreshes, while the
 * user-level guide flags are backed by the "tip_record" prefs. EventBus registration in
 * onViewCreated is paired with unregistration in onDestroyView, which also disposes the
 * CompositeDisposable.
 */
package com.telmezo.android.renvolix.section.me

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadServiceMsgEvent
import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.LayoutUploadManagerWidgetBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.EventBusHelper
import app.event.ConsumablePurchaseEvent
import app.event.ProfileUpdateEvent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {

    /**
     * Disposed in onDestroyView; with RxJava, anything added to a CompositeDisposable after it is
     * disposed is disposed immediately.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cancelled in onPurchaseEvent when the cash guide is hidden; the safe call makes a null job a
     * no-op.
     */
    private var countDownTimerJob: Job? = null

    var gemChangeTime: Long? = null

    /**
     * 是否已显示过会员等级离开提示
     */
    private var hasShowGuideUserLevelLeaveTip: Boolean? = null

    /**
     * 是否去过会员等级页面，用于判断是否标记会员等级离开提示
     */
    private var hasGotoUserLevel: Boolean? = null

    private var avatarViewHelper: AvatarViewHelper? = null
    var mViewStubUploadViewBinding: LayoutUploadManagerWidgetBinding? = null
    var isFromMain: Boolean = false
    var paidRemainCountdownLog: Boolean = false
    var paidRemainSignLog: Boolean = false
    var drawableVip: Drawable? = null
    var drawableCoin: Drawable? = null

    /**
     * Set in onPause and compared in onResume against a 30 second window; it starts at 0, so the
     * first comparison passes.
     */
    private var lastRefreshHideTime = 0L

    /**
     * When true and the user is logged in, onResume clears the has_show_friend_guide_bottom pref.
     */
    private var hasCheckFriendGuide = false

    override fun getPathId(): String {
        return "mine"
    }

    override fun getPathLevel(): Int {
        return 1
    }

    override fun getPathMutex(): Boolean {
        return true
    }

    lateinit var singRepository: SingRepository

    /**
     * Only two exact pairs are handled: 1280 with RESULT_OK posts a type-3 profile update for the
     * current user, and 1792 with result 101 switches MainActivity to tab index 2. Any other pair
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1280 && resultCode == Activity.RESULT_OK) {
            AccountManager.currentUser?.let {
                EventBusHelper.instance.post(ProfileUpdateEvent(it.uid, 3))
            }
        } else if (requestCode == 1792 && resultCode == 101) {
            (activity as? MainActivity)?.switchTab(2, null)
        }
    }

    @SuppressLint("AutoDispose")
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView; resets the record state, disposes subscriptions,
        // unregisters from EventBus and drops the cached drawables.
        SingRecordEventHelper.resetRecordState()
        disposables.dispose()
        EventBusHelper.unregister(this)
        drawableCoin = null
        drawableVip = null
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        if (AccountManager.instance.isLoggedIn()) {
            updateAvatar()
            updateVipLogo()
        }
        // Prefs reads and the server config check run on Dispatchers.Default rather than the main
        // thread.
        lifecycleScope.launch(Dispatchers.Default) {
            if (hasShowGuideUserLevelLeaveTip == null) {
                hasShowGuideUserLevelLeaveTip =
                    StoragePrefs.getPrefs("tip_record").getBoolean("user_level_guide_mine_leave_tip", false)
            }
            val userLevelNeedShowGuide = ServerConfig.RequestUdidCoroutine.needShowUserLevelGuide()
            val needShowNewGuideFunc =
                StoragePrefs.getPrefs("tip_record").getBoolean("user_level_has_sing", false)
            // The third clause reduces to !userLevelNeedShowGuide || needShowNewGuideFunc. For
            // example, if the guide is needed but the user has not sung (true, false), it is false
            // and nothing is marked. Marking also requires that no friend return task value is
            // present.
            if (hasGotoUserLevel == true &&
                hasShowGuideUserLevelLeaveTip == false &&
                (!userLevelNeedShowGuide || (userLevelNeedShowGuide && needShowNewGuideFunc))
                && viewModel.friendReturnTaskLiveData.value == null
            ) {
                /** 标记会员等级离开提示已显示 **/
                hasGotoUserLevel = false
                hasShowGuideUserLevelLeaveTip = true
                // Persists the flag so it survives restarts; apply() writes asynchronously.
                StoragePrefs.getPrefs("tip_record").edit()
                    .putBoolean("user_level_guide_mine_leave_tip", true).apply()
            }
        }
    }

    @SuppressLint("AutoDispose")
    override fun onPause() {
        super.onPause()
        (ActivityUtils.findActivity(context))?.let { KaraImmersionManager.setStatusBarVisible(it.window) }
        // Restores the visible status bar and tab color on leave, then records the leave time used
        // by onResume's 30 second throttle.
        activity?.window?.statusBarColor = resources.getColor(R.color.bg_main_tab)
        lastRefreshHideTime = System.currentTimeMillis()
    }

    /**
     * 购买成功时隐藏充值提示并重试账单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        if (event.isSuccess()) {
            // Returns early when the guide is already hidden, so the countdown job and the billing
            // retry are left alone.
            if (!mViewBinding.mineIvCashGuide.isVisible()) return
            countDownTimerJob?.cancel()
            mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
            BillingManager2.instance.getBillingRepository()?.localDbAndGoogleBillsRetry(false)
        }
    }

    override val statusBarView: View
        get() = mViewBinding.statusBarView

    @SuppressLint("AutoDispose")
    override fun onResume() {
        // Captured before super.onResume runs, so the check reflects the state from before the
        // base class's resume handling.
        var isFirstLoadJudge = isFirstLoaded()
        super.onResume()
        UmengLogger.logUmengLabel("profile", "enter_mine")
        // Everything in this block is skipped while the fragment is detached or hidden.
        if (isAdded && !isHidden) {

            paidRemainCountdownLog = false
            paidRemainSignLog = false

            (ActivityUtils.findActivity(context))?.let { KaraImmersionManager.setLightStatusBar(it.window, false) }
            updateGuide()

            if (isFirstLoadJudge) {
                // A logged-in user reloads only when the view model has no uid yet; a logged-out
                // user always reloads.
                if (AccountManager.instance.isLoggedIn()) {
                    if (viewModel.uid.isNullOrEmpty()) {
                        initData()
                    }
                } else {
                    initData()
                }
                updateVipLogo()
                refreshWalletHint()
                val pos = IntArray(2)
                mViewBinding.itemProfileSongTop.getLocationOnScreen(pos)
                // If the top item sits below the screen's top edge (y > 0), the status bar is set
                // to color 0, which is fully transparent.
                if (pos[1] > 0) {
                    activity?.window?.statusBarColor = 0
                }
                // Throttles refreshes. If the fragment was paused at t and resumed at t+20s, then
                // 20000 ≤ 30000 and nothing is posted; at t+45s a type-3 ProfileUpdateEvent is
                // posted for the uid.
                if (viewModel.isLogin() && (System.currentTimeMillis() - lastRefreshHideTime) > 30 * 1000) {
                    viewModel.uid?.let {
                        EventBusHelper.instance.post(ProfileUpdateEvent(it, 3))
                    }
                }

                val context = this@MineFragment.context
                // Opens the profile only while the avatar guide flag is still unset and the user
                // is logged in.
                if (context != null &&
                    !StoragePrefs.getDefaultPrefs().getBoolean("avatar_guide_dialog", false) &&
                    AccountManager.instance.isLoggedIn()) {
                        gotoProfile()
                }
                StoragePrefs.getDefaultPrefs().edit().putBoolean("need_show_mine_bottom_dot", false).apply()
            }
            checkJumpTab()
            viewModel.checkSingerLevel()
        }
        // Runs on every resume, even when the fragment is hidden or detached.
        checkProfileUpdate()
        if (AccountManager.instance.isLoggedIn() && hasCheckFriendGuide) {
            StoragePrefs.getDefaultPrefs().edit().putBoolean("has_show_friend_guide_bottom", false).apply()
        }
    }

    override fun onStop() {
        // Cancels the avatar helper's pending work before the base onStop runs.
        avatarViewHelper?.cancel()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadServiceMsgEvent(event: UploadServiceMsgEvent) {
        // Only events whose visibleType is null or not 1 are handled.
        if (event.visibleType == null || event.visibleType != 1) {
            DebugLog.logDebug("-----> mine upload state ${event.state} ${event.progress}")
            // A ViewStub has a parent only until it is inflated, because inflation replaces it.
            // The widget is therefore inflated and bound once, on the first handled event.
            if (mViewBinding.stubMineUploadManager.parent != null) {
                mViewStubUploadViewBinding =
                    LayoutUploadManagerWidgetBinding.bind(mViewBinding.stubMineUploadManager.inflate())
            }
            if (event.state == "upload_start") {
                scrollToTopNavigator()
            } else if (event.state == "upload_end" && StoragePrefs.getDefaultPrefs()
                    .getBoolean("avatar_guide_dialog", false)
            ) {
                checkShowScoreStarView()
            }
            // Stays null and is skipped until the stub has been inflated.
            mViewStubUploadViewBinding?.uploadManagerContainer?.collectEvent(event, 0)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers and the EventBus subscription are set up before initView and initData, so
        // early data and events reach this fragment.
        registerObserver()
        EventBusHelper.register(this)
        initView()
        initData()
        checkShowAutoSaveHint()
    }

    /**
     * 更新 VIP图标显示
     */
    fun updateVipLogo() {
        mViewBinding.let { mViewBinding ->
            if (!AccountManager.instance.isLoggedIn()) {
                // A logged-out user gets the VIP item hidden and the badge row cleared; the rest
                // of the method is skipped.
                mViewBinding.itemProfileUsername2.controlShowItem(
                    showVip = false
                )
                mViewBinding.itemProfileUsername2.setData(
                    user = null
                )
                return
            }
            // A user with an avatar decoration gets color_1 as the nickname's pure color;
            // otherwise -1 is passed to setNickColor.
            val hasAvatardecoration = viewModel.personalLiveData.value?.user?.hasAvatar() ?: false
            if (!AccountManager.instance.isMember()) {
                mViewBinding.itemProfileUsername.text = viewModel.personalLiveData.value?.user?.screenName
                mViewBinding.itemProfileUsername.setNickColor(
                    viewModel.personalLiveData.value?.user?.nickColors,
                    pureColor = if (hasAvatardecoration)
                        ContextCompat.getColor(
                            requireContext(),
                            com.telmezo.basic.R.color.color_1
                        )
                    else -1
                )
                mViewBinding.itemProfileUsername.setTextSize(20F)

                mViewBinding.itemProfileUsername2.controlShowItem(
                    showVip = false
                )

                val user = viewModel.personalLiveData.value
                mViewBinding.itemProfileUsername2.setData(
                    user = user?.user,
                    liveHaloMarginLeft = ScreenUtils.dip2px(
                        mViewBinding.itemProfileUsername2.context,
                        11f
                    ),
                    memberSize = MemberBadgeDrawer.BadgeSize.SMALL,
                    showVideoTag = false
                )
            } else {
                // Member branch: this value is stored on the user below as membership.
                val membership = AccountManager.instance.getGuideGiftNumber()
                mViewBinding.itemProfileUsername.text = viewModel.personalLiveData.value?.user?.screenName
                mViewBinding.itemProfileUsername.setNickColor(
                    viewModel.personalLiveData.value?.user?.nickColors,
                    pureColor =
                    if (hasAvatardecoration)
                        ContextCompat.getColor(requireContext(), com.telmezo.basic.R.color.color_1)
                    else
                        -1
                )
                mViewBinding.itemProfileUsername.setTextSize(20F)

                mViewBinding.itemProfileUsername2.controlShowItem(
                    showVip = false
                )
                val memberData = viewModel.personalLiveData.value?.user
                // Mutates the user object held in personalLiveData in place, filling a missing
                // memberLevel from AccountManager's member info and setting membership.
                memberData?.run {
                    if (memberLevel == null) {
                        memberLevel = AccountManager.instance.getMemberInfo()?.memberLevel
                    }
                    this.membership = membership
                }
                // Unlike the non-member branch, this one passes showNoble = false.
                mViewBinding.itemProfileUsername2.setData(
                    user = memberData,
                    liveHaloMarginLeft = ScreenUtils.dip2px(
                        mViewBinding.itemProfileUsername2.context,
                        11f
                    ),
                    showNoble = false,
                    memberSize = MemberBadgeDrawer.BadgeSize.SMALL,
                    showVideoTag = false
                )
            }
        }
    }
}
