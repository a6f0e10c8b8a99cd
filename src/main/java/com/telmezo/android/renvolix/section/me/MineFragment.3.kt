/*
 * Drives the personal profile screen. As the app bar scrolls, it switches the status bar between
 * transparent and opaque and tracks whether the bar is fully collapsed. It holds a pending
 * pager-tab jump that is set only after both profile and local-record loads succeed, and applied
 * only once the profile has loaded and the fragment is resumed. It reloads profile sections
 * according to the activity-shared view model's update type and shows a time-limited sale banner
 * from a network config. Taps route to friends, edit, follower lists, login and authentication
 * screens, most of which are open only to logged-in accounts.
 */
package com.telmezo.android.renvolix.section.me

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.MemberSaleConfig
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.databinding.LayoutUploadManagerWidgetBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentKolAuthBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentPersonalAuthenticationMedalChangeHintBinding
import com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVM
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.section.me.edit.EditProfileActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel
import com.telmezo.android.renvolix.section.me.personal.PersonalViewPagerAdapter
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImageWithDefaults
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 功能描述：个人信息页
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {
    companion object

    private var isFromMain = false
    /**
     * Pager index waiting to be applied: checkDataJumpTab sets it and checkJumpTab consumes it;
     * null means there is no pending jump.
     */
    private var pushJumpTab: Int? = null

    /**
     * Scoped to the hosting activity, so profile data and profileUpdateType are shared with any
     * other component of that activity that uses PersonalViewModel.
     */
    private val viewModel by activityViewModels<PersonalViewModel>()

    /**
     * Scoped to this fragment, unlike viewModel, so each fragment instance gets its own.
     */
    private val billingViewModel: BillingViewModel by viewModels()

    private val paidRemainVM: PaidRemainVM by viewModels()

    /**
     * Hilt fills this when the fragment attaches; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var singRepository: SingRepository

    /**
     * Computed once, when the fragment instance is constructed.
     */
    private val drawableSize = DisplayUtils.dpIntToPx(43).toInt()

    private var drawableVip: Drawable? = null
    private var drawableCoin: Drawable? = null
    private var hasShowGuideUserLevelLeaveTip: Boolean? = null
    private var gemChangeTime: Long? = null

    private var hasCheckFriendGuide = false
    private var playTagAnimJob: Job? = null

    /**
     * True while the app bar is fully collapsed; only appbarOffsetListener changes it.
     */
    private var tabAttached = false
    private var mViewStubUploadViewBinding: LayoutUploadManagerWidgetBinding? = null
    private var mViewStubKolAuthViewBinding: StubMineFragmentKolAuthBinding? = null
    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null
    private var mViewStubMedalChangeViewBinding: StubMineFragmentPersonalAuthenticationMedalChangeHintBinding? = null
    private var countDownTimerJob: Job? = null
    /**
     * Tri-state: null until gotoPersonalAuthentication sets it to true.
     */
    private var hasGotoUserLevel: Boolean? = null

    private var isProfileSuccess = false
    private var isLocalRecordSuccess = false

    private var isLoadProfileSuccess = false
    private var isStatusBarTransparent = false

    private var paidRemainCountdownLog = false
    private var paidRemainSignLog = false

    private var lastSupportDynamic :Boolean? = null
    private var avatarViewHelper: AvatarViewHelper? = null

    /**
     * Holds the sale-config subscription made in getSaleConfig.
     */
    private var disposables = CompositeDisposable()
    private var lastRefreshHideTime = System.currentTimeMillis()

    /**
     * Offset is 0 when the bar is expanded and falls toward -totalScrollRange as it collapses.
     * With totalScrollRange 300, offset -300 sets the flag and -299 clears it; each branch fires
     * only on a change of state.
     */
    private val appbarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            changeStatusBarColor()
            if (!tabAttached && abs(offset) >= appBarLayout.totalScrollRange) {
                tabAttached = true
            } else if (tabAttached && abs(offset) < appBarLayout.totalScrollRange) {
                tabAttached = false
            }
        }

    /**
     * Created lazily as mutable lists but exposed as read-only List.
     */
    private val navigatorTitleViewList: List<TipPagerTitleView> by lazy {
        mutableListOf<TipPagerTitleView>()
    }

    private val navigatorTitleTabList: List<String> by lazy {
        mutableListOf<String>()
    }

    private val onPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {}
    }

    /**
     * Built on first use; checkDataJumpTab asks it for the pager position of tab 1.
     */
    private val personalViewPagerAdapter by lazy {
        PersonalViewPagerAdapter(this, 0)
    }

    private var lastUpdateGuideTimestamp: Long = 0
    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

    /**
     * The isStatusBarTransparent flag makes sure the window colour is written only when the state
     * flips, not on every scroll offset.
     */
    private fun changeStatusBarColor() {
        val activity = activity ?: return
        val location = IntArray(2)
        mViewBinding.itemProfileSongTop.getLocationOnScreen(location)
        // The header's top y, in screen pixels, is compared with statusBarHeight. With
        // statusBarHeight 24 and a header top at y=10, the header lies under the bar, so the
        // opaque branch runs.
        if (location[1] < statusBarHeight) {
            if (isStatusBarTransparent) {
                // opaque status bar once the profile header scrolls under it
                activity.window?.statusBarColor = activity.resources.getColor(2131101416)
                isStatusBarTransparent = false
            }
        } else if (!isStatusBarTransparent) {
            // 0 is a fully transparent ARGB colour.
            activity.window?.statusBarColor = 0
            isStatusBarTransparent = true
        }
    }

    /**
     * Both loads must report success. Both flags are then reset, so a later jump needs both to
     * succeed again.
     */
    private fun checkDataJumpTab() {
        if (isProfileSuccess && isLocalRecordSuccess) {
            pushJumpTab = personalViewPagerAdapter.getPositionByTab(1)
            isProfileSuccess = false
            isLocalRecordSuccess = false
        }
    }

    private fun checkJumpTab() {
        // If the profile is not loaded or the fragment is not resumed, pushJumpTab is kept for a
        // later call.
        if (isLoadProfileSuccess && isAdded && isResumed) {
            pushJumpTab?.let {
                mViewBinding.bottomViewpager.setCurrentItem(it, false)
            }
            // Cleared after use, so a jump is applied at most once.
            pushJumpTab = null
        }
    }

    /**
     * Returns early while the fragment is being removed or detached, or while its activity is
     * finishing, so no loads start then.
     */
    private fun checkProfileUpdate() {
        if (isRemoving || isDetached) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }

        // 1 reloads only the profile, 2 reloads only the list sections, and 3 reloads both; any
        // other value loads nothing.
        when (viewModel.profileUpdateType) {
            1 -> {
                viewModel.loadProfile()
            }
            2 -> {
                viewModel.loadMoment(true)
                viewModel.loadChorus(true)
                viewModel.loadUgc(true)
                viewModel.loadFamily(true)
            }
            3 -> {
                viewModel.loadProfile()
                viewModel.loadMoment(true)
                viewModel.loadChorus(true)
                viewModel.loadUgc(true)
                viewModel.loadFamily(true)
            }
        }
        // After handling, the type is set to 2 if the app state is active, otherwise to 0. The
        // next call therefore reloads only the lists, or nothing.
        if (AppStateStore.instance.isActive()) {
            viewModel.profileUpdateType = 2
        } else {
            viewModel.profileUpdateType = 0
        }
    }

    private fun checkShowAutoSaveHint() {
        // Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launchCoroutine {
            AutoSaveManager.showAutoSaveHintIfNeeded()
        }
    }

    private fun checkShowScoreStarView() {
        // One-shot: the global flag is cleared first, so later calls do nothing even when an early
        // return below skips the score view.
        if (SingGlobalState.enabled) {
            SingGlobalState.enabled = false
            if (AutoSaveManager.isSupportedDevice()) { return }
            val activity = activity as? KaraBaseActivity
            if (activity?.isAutoSaveHintDialogVisible() == true) {
                return
            }
            if (viewModel.hasSingLevelNeedShow()) {
                return
            }
            initStarScoreView()
        }
    }

    private fun countDownTimer(text: String = "", timestamp: Long) {
        // Cancelling the previous job keeps at most one countdown running.
        countDownTimerJob?.cancel()
        countDownTimerJob = lifecycleScope.launch {
            // Checks once a second. For a timestamp 2.5 s ahead, it checks at 0, 1 and 2 s and
            // ends at about 3 s, when remaining is -500. The loop also ends if the scope is
            // cancelled.
            while (isActive) {
                val remaining = timestamp - System.currentTimeMillis()
                if (remaining <= 0) {
                    break
                }
                delay(1000)
            }
        }
    }

    private fun getSaleConfig() {
        // The request is made only when logged in and uid is known; otherwise the banner is hidden
        // at once.
        if (AccountManager.isLoggedIn() && viewModel.uid != null) {
            disposables.add(
                ResponseUnwrapper.unwrap(HttpManager.api.getMemberSaleConfig(viewModel.uid!!))
                    .subscribe({ config: MemberSaleConfig? ->
                        if (config?.subDiscountIntro == null) {
                            // A missing config or a missing subDiscountIntro hides the banner.
                            mViewBinding.bannerSaleImage.gone()
                        } else if (AccountManager.isLoggedIn()
                            && config?.subDiscountIntro?.start!! < System.currentTimeMillis()
                            && config?.subDiscountIntro?.end!! > System.currentTimeMillis()
                        ) {
                            // Reached only when now lies strictly between start and end. For
                            // example, start=100, end=200 and now=150 shows the banner.
                            mViewBinding.bannerSaleImage.visible()
                            UmengLogger.logUmengLabel("banner_purchase", "banner_profile_num")
                            mViewBinding.bannerSaleImage.loadStaticImageWithDefaults(config?.subDiscountIntro?.image)
                            mViewBinding.bannerSaleImage.setOnClickListener {
                                UmengLogger.logUmengLabel("banner_purchase", "banner_profile_click")
                                WebViewLauncher.start(requireContext(), config?.subDiscountIntro?.open_url)
                            }
                        } else {
                            mViewBinding.bannerSaleImage.gone()
                        }
                    }, {
                        // Request errors also hide the banner.
                        mViewBinding.bannerSaleImage.gone()
                    })
            )
            // Returning here stops the trailing gone() from hiding the banner before the response
            // arrives.
            return
        }
        mViewBinding.bannerSaleImage.gone()
    }

    private fun gotoAccountBind() {
        val context = context ?: return
        // The red dot is hidden whether or not the user is logged in.
        mViewBinding.profileFriendDot.visibility = View.INVISIBLE
        if (AccountManager.isLoggedIn()) {
            UmengLogger.logUmengLabel("profile", "click_friends")
            AccountBindActivity.start(context)
            // Records has_show_friend_guide as true in preferences once the bind screen is opened.
            StoragePrefs.getPreferences().edit().putBoolean("has_show_friend_guide", true).apply()
            mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
        } else {
            gotoLogin("mine_friends")
        }
    }

    private fun gotoEdit() {
        val context = context ?: return
        if (!AccountManager.isLoggedIn()) {
            return
        }
        // Started for a result under request code 1280, so the result returns through this
        // fragment's onActivityResult.
        startActivityForResult(EditProfileActivity.newIntent(context), 1280)
    }

    private fun gotoFans(uid: String?) {
        UmengLogger.logUmengLabel("profile", "click_mine_follower")
        activity?.let {
            // gotoFollow passes 1 here instead; otherwise the two methods are identical.
            CommonListActivity.start(it, 2, uid)
        }
    }

    private fun gotoFollow(uid: String?) {
        UmengLogger.logUmengLabel("profile", "click_mine_following")
        activity?.let {
            CommonListActivity.start(it, 1, uid)
        }
    }

    private fun gotoLogin(trigger: String) {
        val context = context
        // Does nothing when already logged in or not attached to a context.
        if (context != null && !AccountManager.isLoggedIn()) {
            UmengLogger.logUmengLabel("anonymous", "click_login")
            val map = HashMap<String, String>()
            map["trigger"] = trigger
            // The trigger is sent in the extras map, and fromHeader is true only when the trigger
            // equals "mine_header".
            LoginActivity.start(context, "mine", map, fromHeader = "mine_header" == trigger)
        }
    }

    private fun gotoPersonalAuthentication() {
        val context = context ?: return
        if (AccountManager.isLoggedIn()) {
            val map = HashMap<String, String>().apply {
                // status=1 is added only when the authentication point is visible; otherwise the
                // event has no extras.
                if (mViewBinding.vPersonalAuthenticationPoint?.visibility == View.VISIBLE) {
                    put("status", "1")
                }
            }
            AppLog.logEvent("profile", "click_level_authorize", map)
            // Set before the request, so it stays true even if the request fails.
            hasGotoUserLevel = true
            // The "rich" level is fetched first, and its url is opened in a web view; a failure
            // shows the error message as a toast instead.
            ResponseUnwrapper.unwrap(HttpManager.api.getUserLevel("rich"))
                .subscribe({ level ->
                    WebViewLauncher.start(context, level.url)
                }, {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                })
        } else {
            LoginActivity.start(context, "mine")
        }
    }

    private var starScorePopupWindow: PopupWindow? = null
    /**
     * Compared in changeStatusBarColor with the header's on-screen y, in pixels.
     */
    private var statusBarHeight = 24
    private var starScoreView: SongDetailScoreWidget? = null
}
