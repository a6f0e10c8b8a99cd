/*
 * Builds the signed-in user's own profile tab: a header, a shortcut row, VIP and wallet cards, a
 * recharge tag and a ViewPager2 of content tabs, with a login-prompt layout when logged out.
 * onViewCreated registers observers on the activity-scoped PersonalViewModel and on the nav-graph
 * PaidRemainVM and BillingViewModel, then initData starts loading. The personalLiveData observer
 * drives most of the screen. Its isLoadProfileSuccess flag holds tab jumps queued in pushJumpTab
 * until the fragment is resumed. For the recharge tag, the paid-remain state outranks the billing
 * guide and the first-charge image, and EventBus and Rx requests are released in onDestroyView.
 */
package com.telmezo.android.renvolix.section.me

import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import app.coin.TagCoinUiState
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.setViewSize
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraImageDialog
import com.telmezo.basic.utils.TimeUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.databinding.FragmentMineBinding
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.disableAppBarDrag
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.isVisible
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import dagger.hilt.android.AndroidEntryPoint
import image.loadStaticImage
import io.reactivex.disposables.CompositeDisposable
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.ProfileExtra
import com.telmezo.android.renvolix.data.bean.RechargeGuideV2
import com.telmezo.android.renvolix.databinding.StubMineFragmentEasyLoginGuideBindBinding
import com.telmezo.android.renvolix.databinding.StubMineFragmentPersonalAuthenticationMedalChangeHintBinding
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.android.renvolix.section.me.pendant.PendantRepository
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity.Companion.singGuideTip
import com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity.Companion.socialGuideTip
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPxInt
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import com.telmezo.android.renvolix.utils.setBadgeCount
import com.telmezo.android.renvolix.widget.AvatarViewHelper
import image.ImageManager
import image.ListenerTarget
import image.ResourceListener
import image.createPendantImageInfo
import kotlinx.coroutines.Job
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadServiceMsgEvent
import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import com.telmezo.android.renvolix.databinding.LayoutUploadManagerWidgetBinding
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import app.eventbus.EventBusHelper
import app.event.ConsumablePurchaseEvent
import app.event.ProfileUpdateEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.fragment.app.Fragment
import com.safedk.android.utils.Logger
import java.util.HashMap
import com.telmezo.android.renvolix.utils.launchAndRepeatWithVLF
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.MemberSaleConfig
import com.telmezo.android.renvolix.data.repository.AppStateStore
import com.telmezo.android.renvolix.databinding.StubMineFragmentKolAuthBinding
import com.telmezo.android.renvolix.paid_remain.ui.vm.PaidRemainVM
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity
import com.telmezo.android.renvolix.section.me.edit.EditProfileActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import com.telmezo.android.renvolix.section.me.personal.PersonalViewModel
import com.telmezo.android.renvolix.section.me.personal.PersonalViewPagerAdapter
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import image.loadStaticImageWithDefaults
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.isActive
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.RelativeLayout
import androidx.core.view.isInvisible
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity
import com.telmezo.android.renvolix.section.me.collection.MineCollectionActivity
import com.telmezo.android.renvolix.section.me.setting.SettingActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.webview.TaskWebViewActivity
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setOnThrottledClickListener
import com.telmezo.basic.utils.UIUtils
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import android.view.ViewTreeObserver
import com.telmezo.android.renvolix.data.bean.Hashtag
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.section.ktv.user.TagAdapter
import com.telmezo.android.renvolix.utils.setTypeIcon
import image.setImageUrl
import android.view.Gravity
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.telmezo.android.renvolix.avatar.dialog.AvatarBgClickJumpSelectDialog
import com.telmezo.android.renvolix.section.album.AvatarAlbumActivity
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.avatar.dialog.AvatarUpdateGifTipDialog
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.getAvatarUpdateGifPref
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.dp2Px
import image.loadUrlWithPlaceholderDefaults
import android.animation.ObjectAnimator
import android.text.format.DateUtils
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.launchCoroutineInScope

/**
 * 我 TAB
 *
 */
/**
 * 功能描述：个人信息页
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<FragmentMineBinding>() {
  //订单失败弹窗
  private suspend fun observeFailDialog() {
    // Uses collectLatest, so a new failure state cancels any handling still running for the
    // previous one. onFailDialogShown and the "popup" event run as soon as the fragment is added,
    // before the text and image null checks, so both fire even when a missing text or image then
    // skips the dialog.
    paidRemainVM.failDialog.collectLatest {
      if (isDetached) return@collectLatest
      if (isAdded) {
        paidRemainVM.repository.onFailDialogShown()
        AnalyticsTracker.logEvent("popup", "pop", it.logExtra)
        KaraImageDialog.newInstance(it.text ?: return@collectLatest, it.image ?: return@collectLatest, getString(R.string.Check_Card_PaySuccess_Btn))
          .showDialog(activity, "KaraImageDialog")
      }
    }
  }

/*
* 启动倒计时
*/
  private fun countDownTimer(timestamp: Long, text: String) = lifecycleScope.launch {
    // Launched in the fragment's lifecycleScope, not the view's, and returns the Job that
    // showRechargeTips keeps in countDownTimerJob. timestamp is compared with ServerConfig's clock
    // in seconds, so it is a deadline on that clock, not a duration. Each second, while the
    // fragment is resumed and a billing entry exists, the tag reads "text time". Once the deadline
    // passes, the tag shows the FirstRecharge_Tag string, that string is stored in the billing
    // entry, and the loop ends.
    var leftTime = 0L
    while (true) {
      // 退出
      if (timestamp <= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
        if (timestamp <= ServerConfig.getCurrentTime(TimeUnit.SECONDS)) {
          val tagText = getString(R.string.FirstRecharge_Tag)
          mViewBinding.mineIvCashGuide.text = tagText
          mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
          // This changes the LiveData's current object in place without emitting, so observers do
          // not run again, but later reads such as the coin click's 50jpy_strategy see the new
          // text.
          billingViewModel.billingDisplayEntryLiveData.value?.text = tagText
        }
        return@launch
      }
      // Remaining seconds. For example, a deadline 90 s ahead gives 90.
      leftTime = timestamp - ServerConfig.getCurrentTime(TimeUnit.SECONDS)
      // When the fragment is not resumed, the UI update is skipped but the loop keeps ticking, and
      // the label catches up on the first tick after the fragment returns.
      if (isResumed && billingViewModel.billingDisplayEntryLiveData.value != null) {
        withContext(Dispatchers.Main) {
          val time = TimeUtils.formatDurationMuiltHHMM(leftTime)
          // A formatted "00:00" is shown as "00:01", so the label never reads zero while the
          // deadline is still ahead; only the expiry branch above ends the countdown.
          val timeText = if (time == "00:00") "00:01" else time
          mViewBinding.mineIvCashGuide.text = "$text $timeText"
          mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
        }
      }
      // One-second pacing, so expiry is noticed within about a second.
      delay(1000L)
    }
  }



  /**
   * 处理升级返回的dialog
   */
  private inner class FirstUpResponseCollector: FlowCollector<SingerFirstUpResponse?> {
    override suspend fun emit(value: SingerFirstUpResponse?) {
      handleFirstUpResponse(value)
    }

    /**
     * Null responses are ignored. Type 4 or 5 opens PersonalLevelUpDialog, and any other type, a
     * null type included, opens PersonalSingLevelGuideDialog. For example, type 3 gives the
     * sing-level guide and type 5 the level-up dialog. Both dismiss listeners are empty, so
     * closing either dialog starts nothing here.
     */
    private fun handleFirstUpResponse(response: SingerFirstUpResponse?) {
      response ?: return
      if (response.type == null || (response.type != 5 && response.type != 4)) {
        PersonalSingLevelGuideDialog.show(
          this@MineFragment,
          response,
          object : PersonalSingLevelGuideDialog.DismissListener {
            override fun onDismiss() {
            }

          })
      } else {
        PersonalLevelUpDialog.show(
          this@MineFragment,
          response,
          object : PersonalLevelUpDialog.DismissListener {
            override fun onDismiss() {
            }
          })
      }
    }
  }

  /**
   * Connects PaidRemainVM.tagCoinUiState to the paid-remain tag view; observeTagCoin collects it
   * from its own launch in registerObserver.
   */
  private inner class PaidRemainTagCollector: FlowCollector<TagCoinUiState?> {
    override suspend fun emit(value: TagCoinUiState?) {
      handleTagCoinState(value)
    }

    /**
     * A null state means no paid-remain tag: the tag is hidden and setTagForPayBtn may show the
     * billing guide or the first-charge image instead. A non-null state first hides the cash
     * guide, so the paid-remain tag takes its place.
     */
    private fun handleTagCoinState(uiState: TagCoinUiState?) {
      if (uiState == null) {
        mViewBinding.paidRemainTagView.setVisibleOrGone(false)
        setTagForPayBtn(viewModel.personalLiveData.value?.extra)
      } else {
        mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
        // The countdown style appends count_down_label after txtStr. The other style sizes the
        // right label to wrap its text at a height of 14dp.
        if (uiState.countdownStyle) {
          mViewBinding.paidRemainTagViewCenter.text = uiState.txtStr + " " + getString(R.string.count_down_label)
        } else {
          mViewBinding.paidRemainTagViewCenter.text = uiState.txtStr
          mViewBinding.paidRemainTagViewRight.setViewSize(
              widthParam = ViewGroup.LayoutParams.WRAP_CONTENT,
              heightParam = DensityUtils2.dpIntToPxWithContext(requireContext(), 14).toInt())
        }
        // The right label prefers signInCount, then timeStr, and is otherwise empty.
        mViewBinding.paidRemainTagViewRight.text = uiState.signInCount ?: uiState.timeStr ?: ""
        mViewBinding.paidRemainTagView.setVisibleOrGone(true)

        //埋点
        val logCount = uiState.countdownStyle && !paidRemainCountdownLog
        val logSign = !uiState.countdownStyle && !paidRemainSignLog
        if (logCount) {
          paidRemainCountdownLog = true
        }
        if (logSign) {
          paidRemainSignLog = true
        }
        if (logCount || logSign) {
          AnalyticsTracker.logEvent("profile", "check_card_tip_show", uiState.logExtra)
        }
      }
    }
  }

    /**
     * Started from onViewCreated in the fragment's lifecycleScope. AutoSaveManager decides whether
     * a hint actually shows.
     */
    private fun checkShowAutoSaveHint() {
        lifecycleScope.launchCoroutine {
            AutoSaveManager.showAutoSaveHintIfNeeded()
        }
    }


  /**
   * Suspends for as long as collection runs, which is why registerObserver gives it its own
   * launch.
   */
  private suspend fun observeTagCoin() {
    paidRemainVM.tagCoinUiState.collect(PaidRemainTagCollector())
  }

    /**
     * Set true by the first non-null profile and false again on login status 2. switchTab and
     * checkJumpTab apply pending tabs only while it is true.
     */
    private var isLoadProfileSuccess = false

    /**
     * Set when local songs come back empty. checkDataJumpTab reads it together with
     * isProfileSuccess and then resets it.
     */
    private var isLocalRecordSuccess = false

    /**
     * Overlay badge on the wallet card title. refreshWalletHint and the coin click take it out of
     * the overlay, and onDestroyView drops the reference.
     */
    internal var drawableCoin: Drawable? = null

    /**
     * clear() disposes the wallet, sale-config and user-level requests without ending the
     * composite, so the same instance accepts new requests after the view is recreated.
     */
    private var disposables = CompositeDisposable()

    /**
     * Runs only for logged-in users. When the wallet response has a coinAmount above 0, or the
     * request fails, the coin badge is removed from the card title's overlay on the next frame. A
     * zero or missing amount leaves it alone: coinAmount 120 removes the badge, coinAmount 0
     * changes nothing.
     */
    private fun refreshWalletHint() {
        if (!AccountManager.isLoggedIn) {
            return
        }
        val coinRadius = dpToPx(8f)
        disposables.add(
            ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getWalletInfo())
                .subscribe(
                    { info ->
                        lifecycleScope.launch {
                            if ((info.wallet?.coinAmount ?: 0L) > 0L) {
                                mViewBinding.accountCardTitle.post {
                                    drawableCoin?.let {
                                        mViewBinding.accountCardTitle.overlay.remove(it)
                                    }
                                }
                            }
                        }
                    },
                    {
                        val accountCardTitle = mViewBinding.accountCardTitle
                        accountCardTitle.post {
                            drawableCoin?.let {
                                accountCardTitle.overlay.remove(it)
                            }
                        }
                    }
                )
        )
    }

    @SuppressLint("SetTextI18n")
    private fun registerObserver() {
        // Each collection gets its own launch because collect suspends for the life of the flow,
        // so a second collect in the same coroutine would never start. This first launch has an
        // empty block, so it only waits for a resume with the profile loaded.
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            val waitNextResumeLoadAction = { isLoadProfileSuccess }
            waitNextResume(this@MineFragment, waitNextResumeLoadAction) {

            }
        }
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            observeTagCoin()
        }
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            observeFailDialog()
        }
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            viewModel.showSingLevelGuideDialog.collect(FirstUpResponseCollector())
        }
        // A wallet refresh launched with RESUMED as its state, in addition to the calls from
        // onResume and initVipMemberBanner.
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.RESUMED) {
            refreshWalletHint()
        }
        // Central profile observer. A null value means no profile (logged out) and is only logged.
        // A non-null value marks the profile as loaded and builds the pager; official users get no
        // dynamic tab because supportDynamic is false. It then fills the header, the VIP text, the
        // close-relation badge, the full profile view and the sale banner, in that order.
        viewModel.personalLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                isLoadProfileSuccess = true
                val supportDynamic = it.user?.official != true
                initBottomPager(supportDynamic)
                initSimpleProfileView()
                // With no memberDoc, initVipMemberBanner fills the VIP card from client config.
                // Otherwise memberDoc replaces only the card's description, and the banner setup
                // is not run again here.
                if (TextUtils.isEmpty(it.extra?.memberDoc)) {
                    initVipMemberBanner()
                } else {
                    mViewBinding.vipCardDesc.text = it.extra?.memberDoc
                }
                it.closeRelation?.let { closeRelation ->
                    if (closeRelation.isEventActive) {
                        mViewBinding.intimateActiveTag.setVisible()
                        mViewBinding.intimateActiveTag.loadStaticImage(closeRelation.iconMine)
                        // The name is capped at 160dp while the close-relation badge is showing.
                        mViewBinding.itemProfileUsername.maxWidth =
                            (160f.dpFloatToPx()).toInt()
                        // When the user has no uid, an empty string is logged as to_uid.
                        val toUid = it.user?.uid ?: ""
                        AppLog.logEvent(
                            "cp_activity",
                            "bubble_show",
                            hashMapOf("to_uid" to toUid)
                        )
                    }
                }
                initProfileView(it.user, it.extra)
                getSaleConfig()
            } else {
                UmengLogger.logEvent("anonymous", "click_mine")
            }
        }
        // Three friend-entry states, checked in order. Pending invites show a count plus up to two
        // requester avatars, the first in the center and the second on the left. Failing that, an
        // unbound platform shows that platform's icon without a count; otherwise the plain friend
        // image shows. For example, 3 invites show "3" with the avatars of invites 0 and 1, and
        // the early return skips the platform check.
        viewModel.relationLiveData.observe(viewLifecycleOwner) {
            val newRequest = it?.invites?.data
            val count = newRequest?.size ?: 0
            if (count > 0) {
                mViewBinding.profileFriendImg.setGone()
                mViewBinding.profileFriendNewContainer.setVisible()
                mViewBinding.profileFriendNewCount.setVisible()
                mViewBinding.profileFriendLeftIcon.setVisible()
                mViewBinding.profileFriendNewCount.text = count.toString()
                val firstUrl = newRequest?.getOrNull(0)
                firstUrl?.let { req ->
                    mViewBinding.profileFriendCenterIcon.loadStaticImage(req.avatarUrl, 0)
                }
                val secondUrl = newRequest?.getOrNull(1)
                secondUrl?.let { req ->
                    mViewBinding.profileFriendLeftIcon.loadStaticImage(req.avatarUrl, 0)
                }
                return@observe
            }
            if (viewModel.findUnbindPlatform() != -1) {
                mViewBinding.profileFriendImg.setGone()
                mViewBinding.profileFriendNewContainer.setVisible()
                mViewBinding.profileFriendNewCount.setGone()
                mViewBinding.profileFriendLeftIcon.setGone()
                // Icon of the first platform that is not yet bound
                mViewBinding.profileFriendCenterIcon.setImageResource(
                    when (viewModel.findUnbindPlatform()) {
                        0 -> 2131234364
                        1 -> 2131234370
                        3 -> 2131234367
                        else -> 2131234369
                    }
                )
                return@observe
            }
            mViewBinding.profileFriendImg.setVisible()
            mViewBinding.profileFriendNewContainer.setGone()
        }
        // Status 1 only refreshes paid-remain data. Status 2 also switches to the anonymous
        // header, and clearing isLoadProfileSuccess makes later tab jumps queue again. The sale
        // banner, friend count and dot are hidden as well; other values are ignored.
        viewModel.loginStatusLiveData.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    paidRemainVM.updateAll(true)
                }
                2 -> {
                    paidRemainVM.updateAll(true)
                    isLoadProfileSuccess = false
                    initAnonymousView()
                    initTopView(false)
                    mViewBinding.bannerSaleImage.setInvisible()
                    mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
                    mViewBinding.profileFriendDot.visibility = View.INVISIBLE
                }
            }
        }
        // Any non-null value makes the easy-login guide be re-evaluated from AccountManager.
        viewModel.accountBindLiveData.observe(viewLifecycleOwner) {
            onAccountBind(this@MineFragment, it)
        }
        // Only 0 hides the friend count; other values leave it unchanged.
        viewModel.dismissUnreadLiveData.observe(viewLifecycleOwner) {
            if (it == 0) {
                mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
            }
        }
        viewModel.appBarLayoutScrollLiveData.observe(viewLifecycleOwner) {
            onAppBarScroll(this@MineFragment, it)
        }
        // A null result or a zero second value means there are no local songs. checkDataJumpTab
        // may then queue the dynamic tab if the profile also reported no MVs, and checkJumpTab
        // applies the queue at once when the fragment is resumed.
        viewModel.localSongLiveData.observe(viewLifecycleOwner) {
            if (it == null || it.second == 0) {
                isLocalRecordSuccess = true
                checkDataJumpTab()
                checkJumpTab()
            }
        }
        // The task red dot follows friendReturnOpenUrl. Events are logged only when the dot goes
        // from hidden to visible, so repeated non-blank emissions log once.
        viewModel.friendReturnTaskLiveData.observe(viewLifecycleOwner) {
            val url = it?.friendReturnOpenUrl
            if (url.isNullOrBlank()) {
                mViewBinding.itemProfileTaskCenterPoint.setGone()
            } else {
                if (!mViewBinding.itemProfileTaskCenterPoint.isVisible()) {
                    AppLog.logLabelEvent("task", "icon_red_dot_show")
                    AppLog.logEvent(
                        "bubble",
                        "show",
                        hashMapOf("bubble_type" to "friend_recall_bubble")
                    )
                }
                mViewBinding.itemProfileTaskCenterPoint.setVisible()
            }
        }
        mViewBinding.appbar.disableAppBarDrag()
        // Every billing-guide change goes through showRechargeTips, which gives way to the
        // paid-remain tag.
        billingViewModel.billingDisplayEntryLiveData.observe(viewLifecycleOwner) {
            showRechargeTips(it)
        }
    }

    /**
     * Shared with the host activity, whose PersonalViewModel the mine pages (PersonalUgcFragment
     * and the others) read.
     */
    val viewModel: PersonalViewModel by activityViewModels()

    /**
     * Scoped to main_nav_graph, so every fragment on that graph shares one instance, including its
     * tag and fail-dialog state.
     */
    val paidRemainVM: PaidRemainVM by hiltNavGraphViewModels(R.id.main_nav_graph)

    /**
     * Same scope. Its billingDisplayEntryLiveData feeds the recharge tag and the countdown.
     */
    val billingViewModel: BillingViewModel by hiltNavGraphViewModels(R.id.main_nav_graph)

    /**
     * Rotates the avatar album images. updateAvatar replaces it after cancelling the old one, and
     * it is also cancelled on stop, on destroy and in the anonymous view.
     */
    private var avatarViewHelper: AvatarViewHelper? = null

    /**
     * At most one recharge countdown runs at a time. showRechargeTips cancels the old job before
     * starting a new one, and a purchase or a missing first-charge tag cancels it.
     */
    private var countDownTimerJob: Job? = null

    /**
     * ViewStub bindings stay null until their stub is inflated. Once inflated, a stub is removed
     * from its parent, so the parent != null checks inflate each stub at most once per view.
     */
    private var mViewStubLoginGuideViewBinding: StubMineFragmentEasyLoginGuideBindBinding? = null

    private var mViewStubMedalChangeViewBinding: StubMineFragmentPersonalAuthenticationMedalChangeHintBinding? = null

    /**
     * 18dp in pixels: the square size setTopDrawable gives every shortcut icon.
     */
    private val drawableSize = DisplayUtils.dpIntToPxInt(18)

    // Observer body for the easy-login guide state registered in registerObserver
    private fun onEasyLoginGuideChanged(eLoginGuide: Int?) {
        // Any non-null value recomputes visibility; the guide shows only when platform 1 is
        // unbound and quick login is available. The stub is inflated on the first show. If it was
        // never inflated, hiding does nothing because the binding is null.
        eLoginGuide?.let {
            val hasBindPhone = AccountManager.hasBoundPlatform(1)
            val shouldShow = !hasBindPhone && LoginManager2.isQuickLoginAvailable()
            if (shouldShow) {
                if (mViewBinding.stubEasyLoginGuideBind.parent != null) {
                    mViewStubLoginGuideViewBinding =
                        StubMineFragmentEasyLoginGuideBindBinding.bind(mViewBinding.stubEasyLoginGuideBind.inflate())
                }
                AppLog.logLabelEvent("profile", "bind_module_show")
                mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setVisible()
            } else {
                mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
            }
        }
    }

    // Observer body for the app bar scroll state registered in registerObserver
    private fun onAppBarScrollChanged(canScroll: Boolean?) {
        // Null is ignored. True lets the header scroll away, and false pins it.
        canScroll?.let {
            modifyAppBarLayoutScroll(it)
        }
    }

    /**
     * The collapsed state is 2 lines. Any maxLines under 3 counts as collapsed and expands to 100;
     * otherwise the text collapses back. The arrow flips to match, and refreshTopBg resizes the
     * cover because the header height changes.
     */
    private fun resetTextViewMaxLine() {
        if (mViewBinding.itemProfileDesc.maxLines < 3) {
            mViewBinding.itemProfileDesc.maxLines = 100
            mViewBinding.itemProfileDescimg.setImageResource(R.drawable.ic_arrow_top_v_h5)
        } else {
            mViewBinding.itemProfileDesc.maxLines = 2
            mViewBinding.itemProfileDescimg.setImageResource(R.drawable.ic_arrow_bottom_v_h5)
        }
        refreshTopBg()
    }

    private fun scrollToTopNavigator() {
        // Collapses the app bar at once, without animation; an upload start calls it.
        mViewBinding.appbar.setExpanded(false, false)
    }

    /**
     * Source priority: a billing guide is shown through showRechargeTips. Failing that, a
     * firstChargeTag image is loaded and set as the tag's end drawable, with no text and no
     * background. With neither, the tag is hidden.
     */
    internal fun setTagForPayBtn(extra: ProfileExtra?) {
        val rechargeGuide = billingViewModel.billingDisplayEntryLiveData.value
        if (rechargeGuide != null) {
            showRechargeTips(rechargeGuide)
        } else if (extra?.firstChargeTag != null) {
            // Shows the first-charge tag image as the end drawable of the cash guide
            val target = ListenerTarget.create(object : ResourceListener<Drawable> {
                override fun onResourceReady(resource: Drawable) {
                    // The image arrives asynchronously, possibly after the activity has gone, and
                    // in that case the views are not touched.
                    if (context.isActivityDestroyed()) {
                        return
                    }
                    val height = DisplayUtils.dpIntToPxInt(18)
                    // The width keeps the image's aspect ratio at 18dp height. For example, an
                    // image of 120x40 at a height of 54 px gives 120*54/40 = 162 px; multiplying
                    // before dividing avoids losing precision in integer division.
                    resource.setBounds(0, 0, resource.intrinsicWidth * height / resource.intrinsicHeight, height)
                    mViewBinding.mineIvCashGuide.setCompoundDrawables(null, null, resource, null)
                    mViewBinding.mineIvCashGuide.setBackgroundResource(0)
                    mViewBinding.mineIvCashGuide.text = ""
                    mViewBinding.mineIvCashGuide.setVisible()
                    // Both events are logged only after the image is set, so failed loads, whose
                    // onLoadFailed is empty, log nothing.
                    AppLog.logEvent(
                        "angle_mark",
                        "show",
                        HashMap<String, String>().apply { put("content", extra.firstChargeText.toString()) }
                    )
                    AppLog.logEvent(
                        "gold",
                        "guide_show",
                        HashMap<String, String>().apply { put("50jpy_strategy", "recharge_guide") }
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {}
            })
            // Loading needs a FragmentActivity from the tag's context. Without one, nothing loads
            // and the tag keeps its current state.
            val activity = ActivityUtils.getFragmentActivity(mViewBinding.mineIvCashGuide.context)
            if (activity != null) {
                ImageManager.loadImageWithTarget<Drawable>(activity, extra.firstChargeTag!!.firstValidUrl, target)
            }
        } else {
            mViewBinding.mineIvCashGuide.setGone()
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to the square
     * size first. A null drawable clears the top icon.
     */
    private fun setTopDrawable(textView: TextView, drawable: Drawable?) {
        drawable?.setBounds(0, 0, drawableSize, drawableSize)
        textView.setCompoundDrawables(null, drawable, null, null)
    }

    /**
     * The extension and the two-argument function would share one JVM signature, so the extension
     * gets a different JVM name.
     */
    @JvmName("setTopDrawableExt")
    private fun TextView.setTopDrawable(drawable: Drawable?) = setTopDrawable(this, drawable)

    /**
     * The dot shows only when requested and when the numeric badge is not visible, so the two
     * never overlap.
     */
    private fun showDot(visible: Boolean) {
        mViewBinding.profileFriendDot.visibility =
            if (mViewBinding.profileFriendTxt.visibility != View.VISIBLE && visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A count above 0 shows the badge and hides the dot. A count of 0 or less, or a logged-out
     * user, hides the badge.
     */
    private fun showOrDismissNumberDot(count: Int) {
        if (AccountManager.isLoggedIn) {
            if (count <= 0) {
                mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
            } else {
                mViewBinding.profileFriendTxt.visibility = View.VISIBLE
                mViewBinding.profileFriendTxt.setBadgeCount(count)
                mViewBinding.profileFriendDot.visibility = View.INVISIBLE
            }
        } else {
            mViewBinding.profileFriendTxt.visibility = View.INVISIBLE
        }
    }

    /**
     * A paid-remain state hides the tag outright. A non-blank guide text restyles the tag and
     * either starts a countdown (countdown > 0) or shows the text. It then logs guide_show, whose
     * strategy is the guide text when counting down and the default recharge text otherwise. A
     * blank text falls through, and the countdown is cancelled and the tag hidden only when the
     * profile has no firstChargeTag, so an image set by setTagForPayBtn stays.
     */
    private fun showRechargeTips(guide: RechargeGuideV2? = null) {
        if (paidRemainVM.tagCoinUiState.value != null) {
            mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
        } else {
            if (!guide?.text.isNullOrBlank()) {
                mViewBinding.mineIvCashGuide.setBackgroundResource(R.drawable.shape_profile_recharge_guide2_background)
                // Clears any first-charge image drawable left on the tag.
                mViewBinding.mineIvCashGuide.setCompoundDrawables(null, null, null, null)
                if ((guide?.countdown ?: 0) > 0) {
                    // Cancelling before starting keeps a single ticker. For example, two emissions
                    // with countdowns leave only the second running.
                    countDownTimerJob?.cancel()
                    countDownTimerJob = countDownTimer((guide?.countdown ?: 0), guide?.text.orEmpty())
                } else {
                    mViewBinding.mineIvCashGuide.text = guide?.text
                    mViewBinding.mineIvCashGuide.setVisibleOrGone(true)
                }
                AppLog.logEvent(
                    "gold",
                    "guide_show",
                    HashMap<String, String>().apply {
                        put("50jpy_strategy", (if ((guide?.countdown ?: 0) > 0) guide?.text else getString(R.string.easy_recharge_default_text)).toString())
                    }
                )
                return
            }


            val userProfile = viewModel.personalLiveData.value
            val profileExtra = userProfile?.extra
            // Shadows the parameter; from here on, guide means the profile's first-charge tag.
            val guide = profileExtra?.firstChargeTag
            if (guide == null) {
                countDownTimerJob?.cancel()
                mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Time in milliseconds at which updateGuide last called requestLocalSong.
     */
    private var lastUpdateGuideTimestamp: Long = 0L

    /**
     * Logged in, the avatar is loaded with the current pendant modifiers. An AvatarViewHelper is
     * then built over the avatar album or, when there is none, over a one-item list holding
     * avatarUrl or an empty ImageInfo placeholder. The previous helper is cancelled first, so only
     * one rotates. Logged out, switching is turned off and bg_register is drawn as a circle with a
     * 2dp white border.
     */
    internal fun updateAvatar() {
        if (AccountManager.isLoggedIn) {
            mViewBinding.realProfileAvatar.setSwitchEnable(true)
            mViewBinding.realProfileAvatar.loadStaticImage(
                AccountManager.currentUser?.avatarUrl.createPendantImageInfo(PendantRepository.getCurrentModifiers()), 1
            )
            AccountManager.currentUser?.avatarAlbum?.let { avatarAlbum ->
                avatarViewHelper?.cancel()
                avatarViewHelper = context?.let { AvatarViewHelper(it, mViewBinding.realProfileAvatar, avatarAlbum) }
                avatarViewHelper?.loadImages()
            } ?: run {
                avatarViewHelper?.cancel()

                val imageInfos = ArrayList<ImageInfo>().also { imageInfos ->
                    AccountManager.currentUser?.avatarUrl?.let { imageInfos.add(it) } ?: imageInfos.add(ImageInfo(0, 0, null, null, null))
                }
                avatarViewHelper = context?.let { c -> AvatarViewHelper(c, mViewBinding.realProfileAvatar, imageInfos) }
                avatarViewHelper?.loadImages()
            }
        } else {
            avatarViewHelper?.cancel()
            mViewBinding.realProfileAvatar.setSwitchEnable(false)
            mViewBinding.realProfileAvatar.loadImageCircle(
                R.drawable.bg_register,
                dpToPxInt(2),
                resources.getColor(R.color.white)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateGuide() {
        val timestamp = System.currentTimeMillis()
        // Limits local-song requests to one per 500 ms. For example, calls at 1000 and 1300 ms
        // skip the second, and a call at 1600 ms runs.
        if (timestamp - lastUpdateGuideTimestamp > 500) {
            lastUpdateGuideTimestamp = timestamp
            viewModel.requestLocalSong()
        }
        // The tips are companion values on PersonalAuthenticationMainActivity. The sing tip wins
        // over the social one, and its sign picks the good or bad text. Both are set to zero after
        // use, so the hint shows once per change; it hides on tap or after 3 seconds.
        if (singGuideTip != 0 || socialGuideTip != 0) {


            if (mViewBinding.stubMinePersonalAuthenticationMedalChangeHint.parent != null) {
                mViewStubMedalChangeViewBinding =
                    StubMineFragmentPersonalAuthenticationMedalChangeHintBinding.bind(mViewBinding.stubMinePersonalAuthenticationMedalChangeHint.inflate())
            }
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeTv?.text = when {
                singGuideTip > 0 -> getString(R.string.medal_hint_personal_authentication_sing_good)
                singGuideTip < 0 -> getString(R.string.medal_hint_personal_authentication_sing_bad)
                socialGuideTip > 0 -> getString(R.string.medal_hint_personal_authentication_social_good)
                socialGuideTip < 0 -> getString(R.string.medal_hint_personal_authentication_social_bad)
                else -> ""
            }
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setVisible()
            singGuideTip = 0
            socialGuideTip = 0

            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setOnClickListener {
                it.setGone()
            }
            mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint
                ?.postDelayed({
                    mViewStubMedalChangeViewBinding?.minePersonalAuthenticationMedalChangeHint?.setGone()
                }, 3000L)
        }
    }

    companion object {

        /**
         * Tab names that switchTab accepts.
         */
        const val TAB_MOMENT = "moment"
        const val TAB_DYNAMIC = "dynamic"
        const val TAB_CHORUS = "chorus"
        const val TAB_UGC = "ugc"

        /**
         * Argument key under which newInstance stores the uid.
         */
        const val UID = "UID"

        fun newInstance(
            uid: String,
            refer: String,
            extra: HashMap<String, String>? = null
        ) = com.telmezo.android.renvolix.section.me.MineFragment().apply {
            arguments = Bundle().apply {
                putString(UID, uid)
            }
        }

        fun createWithRefer(refer: String, extra: HashMap<String, String>? = null) =
            com.telmezo.android.renvolix.section.me.MineFragment()

        @JvmStatic
        fun startActivityForResultSafe(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent returns before anything starts; otherwise the call goes straight to
            // fragment.startActivityForResult.
            intent ?: return
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Key in the "mine_fragment" prefs where the coin click stores gemChangeTime.
         */
        private const val KEY_GEM_CHANGE_TIME = "key_gem_change"

        /**
         * Key in the "vip_member" prefs holding the last banner version acknowledged by tapping
         * the VIP card.
         */
        private const val VIP_CONFIG_VERSION_PREFS = "mine_vip_version"

        /**
         * Key in the same prefs holding the time of that tap in milliseconds, which
         * DateUtils.isToday checks.
         */
        private const val VIP_CONFIG_VERSION_DOT_TIME_PREFS = "mine_vip_dot_time"
    
    }

    /**
     * When non-null, the coin click writes it to prefs and resets both coin icons.
     */
    var gemChangeTime: Long? = null

    /**
     * 是否已显示过会员等级离开提示
     */
    private var hasShowGuideUserLevelLeaveTip: Boolean? = null

    /**
     * 是否去过会员等级页面，用于判断是否标记会员等级离开提示
     */
    private var hasGotoUserLevel: Boolean? = null

    /**
     * Inflated on the first upload event that onUploadServiceMsgEvent handles.
     */
    var mViewStubUploadViewBinding: LayoutUploadManagerWidgetBinding? = null

    var isFromMain: Boolean = false

    /**
     * Reset in onResume and set by the tag collector after it logs, which limits
     * check_card_tip_show to once per style per resume.
     */
    var paidRemainCountdownLog: Boolean = false

    var paidRemainSignLog: Boolean = false

    /**
     * VIP badge drawable. initVipMemberBanner creates it when absent, and VipBadgeAnim draws it in
     * the VIP title's overlay.
     */
    var drawableVip: Drawable? = null

    /**
     * Set on pause. onResume posts a profile refresh when more than 30 s have passed since then.
     * It starts at construction time.
     */
    private var lastRefreshHideTime = System.currentTimeMillis()

    /**
     * Makes the friend-guide dot be checked once per fragment instance. Once it is set, each
     * logged-in resume clears has_show_friend_guide_bottom.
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

    /**
     * Injected field whose scoreData feeds the score popup.
     */
    @Inject
    lateinit var singRepository: SingRepository

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1280 is gotoEdit's request code, and a successful edit posts ProfileUpdateEvent type 3
        // for the current user. 1792 is gotoSetting's code, and a result of 101 from it switches
        // MainActivity to tab 2.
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
        // Runs after super. Clearing disposables stops Rx callbacks from reaching views of the
        // destroyed layout, and unregistering EventBus here pairs with registration in
        // onViewCreated.
        SingRecordEventHelper.resetRecordState()
        disposables.clear()
        EventBusHelper.unregister(this)
        // Dropping the drawables lets initVipMemberBanner create a fresh VIP drawable for the next
        // view.
        drawableCoin = null
        drawableVip = null
    }

    override fun onFirstLoad() {
        super.onFirstLoad()
        // Logged-in users get the avatar and VIP row at once, before the profile loads.
        if (AccountManager.instance.isLoggedIn()) {
            updateAvatar()
            updateVipLogo()
        }
        // Runs on Dispatchers.Default, keeping the prefs reads and the udid check off the main
        // thread.
        lifecycleScope.launch(Dispatchers.Default) {
            if (hasShowGuideUserLevelLeaveTip == null) {
                hasShowGuideUserLevelLeaveTip =
                    StoragePrefs.getPrefs("tip_record").getBoolean("user_level_guide_mine_leave_tip", false)
            }
            val userLevelNeedShowGuide = ServerConfig.RequestUdidCoroutine.needShowUserLevelGuide()
            val needShowNewGuideFunc =
                StoragePrefs.getPrefs("tip_record").getBoolean("user_level_has_sing", false)
            // Marks the leave tip as shown once the user has come back from the level page
            // (hasGotoUserLevel, set in gotoPersonalAuthentication). The tip must not have been
            // shown yet, there must be no friend-return task, and the guide condition must hold:
            // either no guide is needed or the user has sung. For example, a visited level page
            // with a guide needed and no singing yet marks nothing. The flag is also saved to
            // prefs so later launches skip the tip.
            if (hasGotoUserLevel == true &&
                hasShowGuideUserLevelLeaveTip == false &&
                (!userLevelNeedShowGuide || (userLevelNeedShowGuide && needShowNewGuideFunc))
                && viewModel.friendReturnTaskLiveData.value == null
            ) {
                /** 标记会员等级离开提示已显示 **/
                hasGotoUserLevel = false
                hasShowGuideUserLevelLeaveTip = true
                StoragePrefs.getPrefs("tip_record").edit()
                    .putBoolean("user_level_guide_mine_leave_tip", true).apply()
            }
        }
    }

    @SuppressLint("AutoDispose")
    override fun onPause() {
        // Leaving the tab restores a visible status bar in the main-tab color and records the time
        // for the 30-second refresh rule.
        super.onPause()
        (ActivityUtils.findActivity(context))?.let { KaraImmersionManager.setStatusBarVisible(it.window) }
        activity?.window?.statusBarColor = resources.getColor(R.color.bg_main_tab)
        lastRefreshHideTime = System.currentTimeMillis()
    }

    /**
     * 购买成功时隐藏充值提示并重试账单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
        // Only a successful purchase while the tag is visible matters. The countdown stops, the
        // tag hides, and pending bills are retried with false.
        if (event.isSuccess) {
            if (!mViewBinding.mineIvCashGuide.isVisible()) return
            countDownTimerJob?.cancel()
            mViewBinding.mineIvCashGuide.setVisibleOrGone(false)
            BillingManager2.instance.getBillingRepository()?.localDbAndGoogleBillsRetry(false)
        }
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    @SuppressLint("AutoDispose")
    override fun onResume() {
        // Read before super.onResume() runs, so the branch below uses the flag's value on entry.
        var isFirstLoadJudge = isFirstLoaded
        super.onResume()
        UmengLogger.logUmengLabel("profile", "enter_mine")
        // The body runs only while the fragment is added and not hidden. checkProfileUpdate and
        // the friend-guide pref below run either way.
        if (isAdded && !isHidden) {

            // Re-arms the once-per-resume tag logging.
            paidRemainCountdownLog = false
            paidRemainSignLog = false

            (ActivityUtils.findActivity(context))?.let { KaraImmersionManager.setLightStatusBar(it.window, false) }
            updateGuide()

            // Logged-in users reload only when the view model has no uid yet; logged-out users
            // always reload.
            if (isFirstLoadJudge) {
                if (AccountManager.instance.isLoggedIn()) {
                    if (viewModel.uid.isNullOrEmpty()) {
                        initData()
                    }
                } else {
                    initData()
                }
                updateVipLogo()
                refreshWalletHint()
                // A header top below the screen top means the header is in view, so the status bar
                // is made transparent (color 0).
                val pos = IntArray(2)
                mViewBinding.itemProfileSongTop.getLocationOnScreen(pos)
                if (pos[1] > 0) {
                    activity?.window?.statusBarColor = 0
                }
                // For example, a pause 40 s ago posts ProfileUpdateEvent type 3; a pause 10 s ago
                // posts nothing.
                if (viewModel.isLogin() && (System.currentTimeMillis() - lastRefreshHideTime) > 30 * 1000) {
                    viewModel.uid?.let {
                        EventBusHelper.instance.post(ProfileUpdateEvent(it, 3))
                    }
                }

                // While the avatar_guide_dialog pref is unset, each qualifying resume of a
                // logged-in user opens the profile page.
                val context = this@MineFragment.context
                if (context != null &&
                    !StoragePrefs.getDefaultPrefs().getBoolean("avatar_guide_dialog", false) &&
                    AccountManager.instance.isLoggedIn()) {
                        gotoProfile()
                }
                // Cleared on each qualifying resume, whether or not it was set.
                StoragePrefs.getDefaultPrefs().edit().putBoolean("need_show_mine_bottom_dot", false).apply()
            }
            // Applies any queued tab now that the fragment is resumed, then asks the view model to
            // check the singer level.
            checkJumpTab()
            viewModel.checkSingerLevel()
        }
        // Runs on every resume and acts on viewModel.profileUpdateType.
        checkProfileUpdate()
        if (AccountManager.instance.isLoggedIn() && hasCheckFriendGuide) {
            StoragePrefs.getDefaultPrefs().edit().putBoolean("has_show_friend_guide_bottom", false).apply()
        }
    }

    override fun onStop() {
        // Stops album rotation while the fragment is not visible; updateAvatar builds a new helper
        // later.
        avatarViewHelper?.cancel()
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadServiceMsgEvent(event: UploadServiceMsgEvent) {
        // Events with visibleType 1 are ignored; null or any other value is handled. The upload
        // widget stub is inflated on the first handled event. upload_start collapses the header,
        // and upload_end may show the score popup once avatar_guide_dialog is set. Every handled
        // event is then passed to the widget.
        if (event.visibleType == null || event.visibleType != 1) {
            DebugLog.logDebug("-----> mine upload state ${event.state} ${event.progress}")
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
            mViewStubUploadViewBinding?.uploadManagerContainer?.collectEvent(event, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before initData starts loading, so the emissions its loads
        // cause reach this view.
        super.onViewCreated(view, savedInstanceState)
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
        // Logged out, the badge row shows no VIP icon and no user. Logged in, both branches set
        // the name, its nick colors (pure color_1 when the user has an avatar decoration, else -1)
        // and a 20sp size. Members also get memberLevel from AccountManager when it is missing,
        // and membership from getGuideGiftNumber. These fields are written into the User object
        // held by personalLiveData, so later readers see them.
        mViewBinding.let { mViewBinding ->
            if (!AccountManager.instance.isLoggedIn()) {
                mViewBinding.itemProfileUsername2.controlShowItem(
                    showVipIcon = false
                )
                mViewBinding.itemProfileUsername2.setData(
                    user = null
                )
                return
            }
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
                    showVipIcon = false
                )

                val user = viewModel.personalLiveData.value
                mViewBinding.itemProfileUsername2.setData(
                    user = user?.user,
                    vipSize = MemberBadgeDrawer.BadgeSize.SMALL
                )
            } else {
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
                    showVipIcon = false
                )
                val memberData = viewModel.personalLiveData.value?.user
                memberData?.run {
                    if (memberLevel == null) {
                        memberLevel = AccountManager.instance.getMemberInfo()?.memberLevel
                    }
                    this.membership = membership
                }
                mViewBinding.itemProfileUsername2.setData(
                    user = memberData,
                    vipSize = MemberBadgeDrawer.BadgeSize.SMALL
                )
            }
        }
    }

    /**
     * Tab position waiting for checkJumpTab. switchTab sets it before the profile loads, and
     * checkDataJumpTab sets it too.
     */
    private var pushJumpTab: Int? = null

    /**
     * Names map to tab types 0, 1, 2 and 4, then to a page position, and an unknown name gives -1.
     * Once the profile is loaded and the fragment added, an in-range position is selected at once
     * without animation. Otherwise the position, even -1, is queued. For example, "dynamic"
     * requested before loading is queued and applied by the next checkJumpTab that finds the
     * fragment loaded and resumed.
     */
    fun switchTab(tab: String) {
        // Maps the tab name to the adapter's tab type, then to its page position
        val position = when (tab) {
            TAB_MOMENT -> personalViewPagerAdapter.getPositionByTab(0)
            TAB_DYNAMIC -> personalViewPagerAdapter.getPositionByTab(1)
            TAB_CHORUS -> personalViewPagerAdapter.getPositionByTab(2)
            TAB_UGC -> personalViewPagerAdapter.getPositionByTab(4)
            else -> -1
        }

        if (isLoadProfileSuccess && isAdded) {
            if (position in 0 until personalViewPagerAdapter.itemCount) {
                mViewBinding.bottomViewpager.setCurrentItem(position, false)
            }
        } else {
            pushJumpTab = position
        }
    }

    override fun bindingView(): FragmentMineBinding = FragmentMineBinding.inflate(layoutInflater)

    fun onCtrlBoxClick(tag: String?) {
    }

    /**
     * Running tag-shine loop; playTagAnim cancels it before each restart.
     */
    private var playTagAnimJob: Job? = null

    /**
     * True while the app bar is fully collapsed. For example, with totalScrollRange 600, offset
     * -600 sets it and -300 clears it.
     */
    private var tabAttached = false

    private var mViewStubKolAuthViewBinding: StubMineFragmentKolAuthBinding? = null

    /**
     * Set when the profile reports no MVs; checkDataJumpTab reads it together with
     * isLocalRecordSuccess.
     */
    private var isProfileSuccess = false

    /**
     * Tracks the last color set, so changeStatusBarColor writes only when the color changes.
     */
    private var isStatusBarTransparent = false

    /**
     * Null at first, so the first initBottomPager always builds. Later calls rebuild only when the
     * official-account choice changes.
     */
    private var lastSupportDynamic :Boolean? = null

    /**
     * Added when the header is set up for either login state; onDestroy removes it. Every offset
     * change re-evaluates the status bar color and tabAttached.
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
     * Title views of the tab navigator. initIndicator clears the list, and titles from
     * navigatorTitleTabList are written into it by index.
     */
    internal val navigatorTitleViewList: MutableList<TipPagerTitleView> by lazy {
        mutableListOf<TipPagerTitleView>()
    }

    /**
     * Title text per page position. It is rebuilt in initBottomPager and initAnonymousView and
     * given counts in initProfileView.
     */
    private val navigatorTitleTabList: MutableList<String> by lazy {
        mutableListOf<String>()
    }

    @JvmName("navigatorTitleTabListOf")
    private fun getNavigatorTitleTabList(): MutableList<String> = navigatorTitleTabList

    /**
     * An empty callback. initBottomPager unregisters it before registering, so rebuilding never
     * adds it twice.
     */
    private val onPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {}
    }

    /**
     * Created once per fragment; refreshData swaps the list of tab types it pages over.
     */
    internal val personalViewPagerAdapter by lazy {
        PersonalViewPagerAdapter(this, 0)
    }

    private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

    /**
     * Compares the header's screen y with statusBarHeight and changes the color only when y
     * crosses it. For example, with statusBarHeight 24, y 10 while transparent switches to the
     * opaque color, and y 100 while opaque switches to 0 (transparent). Further offsets on the
     * same side change nothing.
     */
    private fun changeStatusBarColor() {
        val activity = activity ?: return
        val location = IntArray(2)
        mViewBinding.itemProfileSongTop.getLocationOnScreen(location)
        if (location[1] < statusBarHeight) {
            if (isStatusBarTransparent) {
                // opaque status bar once the profile header scrolls under it
                activity.window?.statusBarColor = activity.resources.getColor(2131101416)
                isStatusBarTransparent = false
            }
        } else if (!isStatusBarTransparent) {
            activity.window?.statusBarColor = 0
            isStatusBarTransparent = true
        }
    }

    /**
     * Fires once per pair. When the profile had no MVs and local songs were empty, the dynamic tab
     * is queued and both flags reset, so a later jump needs both again.
     */
    private fun checkDataJumpTab() {
        if (isProfileSuccess && isLocalRecordSuccess) {
            pushJumpTab = personalViewPagerAdapter.getPositionByTab(1)
            isProfileSuccess = false
            isLocalRecordSuccess = false
        }
    }

    /**
     * Applies and clears the queue only when the profile is loaded and the fragment is added and
     * resumed. Otherwise the position waits for the next call from onResume, the observers or
     * initIndicator.
     */
    private fun checkJumpTab() {
        if (isLoadProfileSuccess && isAdded && isResumed) {
            pushJumpTab?.let {
                mViewBinding.bottomViewpager.setCurrentItem(it, false)
            }
            pushJumpTab = null
        }
    }

    /**
     * Skipped while the fragment is being removed or the activity is finishing. Type 1 reloads the
     * profile; type 2 reloads the moment, chorus, ugc and family lists with refresh true; type 3
     * does both, and other values load nothing. The type is then reset to 2 when AppStateStore
     * reports active, else to 0. For example, type 3 loads the profile and lists and becomes 2, so
     * the next active resume reloads the lists again.
     */
    private fun checkProfileUpdate() {
        if (isRemoving || isDetached) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }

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
        if (AppStateStore.instance.isActive()) {
            viewModel.profileUpdateType = 2
        } else {
            viewModel.profileUpdateType = 0
        }
    }

    private fun checkShowScoreStarView() {
        // One-shot: SingGlobalState.enabled is cleared before the checks, so a skipped popup is
        // not retried. The popup is skipped on auto-save devices, while the auto-save hint dialog
        // shows, or when a singer level dialog is pending.
        if (SingGlobalState.enabled) {
            SingGlobalState.enabled = false
            if (AutoSaveManager.isSupportedDevice()) { return }
            val activity = activity as? KaraBaseActivity
            if (activity?.isAutoSaveHintDialogVisible == true) {
                return
            }
            if (viewModel.hasSingLevelNeedShow()) {
                return
            }
            initStarScoreView()
        }
    }

    /**
     * Millisecond variant. It replaces countDownTimerJob with a loop that checks every second
     * until System.currentTimeMillis passes timestamp, touching no views. Its (String, Long)
     * parameter order sets it apart from the server-clock version.
     */
    private fun countDownTimer(text: String = "", timestamp: Long) {
        countDownTimerJob?.cancel()
        countDownTimerJob = lifecycleScope.launch {
            while (isActive) {
                val remaining = timestamp - System.currentTimeMillis()
                if (remaining <= 0) {
                    break
                }
                delay(1000)
            }
        }
    }

    /**
     * Runs only for a logged-in user with a uid. The banner shows only when subDiscountIntro
     * exists and the current time in ms lies strictly between start and end. A missing config, a
     * time outside that window or a failed request hides it. For example, with start 1000 and end
     * 5000, now 3000 shows it and now 6000 hides it. A tap logs a click and opens open_url in a
     * web view.
     */
    private fun getSaleConfig() {
        if (AccountManager.isLoggedIn() && viewModel.uid != null) {
            disposables.add(
                ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getMemberSaleConfig(viewModel.uid!!))
                    .subscribe({ config: MemberSaleConfig? ->
                        if (config?.subDiscountIntro == null) {
                            mViewBinding.bannerSaleImage.gone()
                        } else if (AccountManager.isLoggedIn()
                            && config?.subDiscountIntro?.start!! < System.currentTimeMillis()
                            && config?.subDiscountIntro?.end!! > System.currentTimeMillis()
                        ) {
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
                        mViewBinding.bannerSaleImage.gone()
                    })
            )
            return
        }
        mViewBinding.bannerSaleImage.gone()
    }

    /**
     * Every tap hides the dot. Logged in, the bind page opens, the friend guide is marked as seen
     * and the count badge is hidden. Logged out, the tap routes to login with "mine_friends".
     */
    private fun gotoAccountBind() {
        val context = context ?: return
        mViewBinding.profileFriendDot.visibility = View.INVISIBLE
        if (AccountManager.isLoggedIn()) {
            UmengLogger.logUmengLabel("profile", "click_friends")
            AccountBindActivity.start(context)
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
        // 1280 is the request code onActivityResult checks before posting a profile update.
        startActivityForResult(EditProfileActivity.newIntent(context), 1280)
    }

    private fun gotoFans(uid: String?) {
        // List type 2 opens followers; gotoFollow uses 1 for following.
        UmengLogger.logUmengLabel("profile", "click_mine_follower")
        activity?.let {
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
        // Runs only when logged out; fromHeader is true only for the "mine_header" trigger.
        if (context != null && !AccountManager.isLoggedIn()) {
            UmengLogger.logUmengLabel("anonymous", "click_login")
            val map = HashMap<String, String>()
            map["trigger"] = trigger
            LoginActivity.start(context, "mine", map, fromHeader = "mine_header" == trigger)
        }
    }

    private fun gotoPersonalAuthentication() {
        val context = context ?: return
        // Logs the tap, with status 1 while the authentication dot is visible. It sets
        // hasGotoUserLevel, which onFirstLoad reads to mark the leave tip. The "rich" level URL is
        // then fetched and opened in a web view, or the error message is shown in a toast.
        // Logged-out users go to login instead.
        if (AccountManager.isLoggedIn()) {
            val map = HashMap<String, String>().apply {
                if (mViewBinding.vPersonalAuthenticationPoint?.visibility == View.VISIBLE) {
                    put("status", "1")
                }
            }
            AppLog.logEvent("profile", "click_level_authorize", map)
            hasGotoUserLevel = true
            disposables.add(ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getUserLevel("rich"))
                .subscribe({ level ->
                    WebViewLauncher.start(context, level.url)
                }, {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                }))
        } else {
            LoginActivity.start(context, "mine")
        }
    }

    /**
     * Score popup. It is null whenever it is not showing, so initStarScoreView builds it again
     * next time.
     */
    private var starScorePopupWindow: PopupWindow? = null

    /**
     * The height that changeStatusBarColor compares the header's screen y against.
     */
    private var statusBarHeight = 24

    private var starScoreView: SongDetailScoreWidget? = null

    fun getLayoutId(): Int = R.layout.fragment_mine

    private var koLAgent: WeakReference<KolAuthAgent?>? = null

    private var mLastResResId: Int? = null // 上次获取背景资源id

    private var mLastResBitmap: Bitmap? = null // 上次获取背景Blur后的bitmap

    override fun onDestroy() {
        // The listener is a val set at construction, so it is always there to remove. Both the
        // listener and the avatar helper are released before super.onDestroy().
        mViewBinding.appbar.removeOnOffsetChangedListener(appbarOffsetListener)
        avatarViewHelper?.cancel()
        avatarViewHelper = null
        super.onDestroy()
    }

    /********************************* 匿名页separate **************************************/
    private fun initAnonymousView() {
        // Resets the header to the logged-out layout. Counts and labels are cleared, the name
        // becomes a login prompt, and header taps go to login (trigger "mine_header") or settings.
        // Empty click listeners overwrite earlier profile handlers, so those areas do nothing when
        // tapped. Tab titles are reset without counts, and the shortcuts get handlers that check
        // login first.
        with(mViewBinding) {
            itemProfileBarLayout.isInvisible = true
            UIUtils.setMargins(itemProfileBarLayout, 0f, 0f, 0f, 0f, context)
            itemProfileEditLayout.visibility = View.GONE
            itemProfileDescContainer.setGone()
            itemProfileBelowAvatarContainer.setOnClickListener { }
            itemProfileBelowAvatarContainer.setGone()
            itemProfileTopContainer.setOnClickListener { }
            itemProfileJump.setOnClickListener {
                gotoLogin("mine_header")
            }
            itemProfileJump.text = ""
            itemProfileConstellation.text = ""
            itemProfileFollowCount.text = ""
            itemProfileFansCount.text = ""
            itemProfileGiftCount.text = ""
            intimateActiveTag.setGone()
            itemProfileGender.visibility = View.INVISIBLE
            tvProAuth.visibility = View.GONE

            itemProfileUsername.text = getString(R.string.personal_me_login)
            itemProfileUsername.setTextColor(Color.WHITE)
            itemProfileUsername.paint?.shader = null
            itemProfileUsername.textSize = 18f
            itemProfileUsername2.controlShowItem(true, false, false, false)
            itemProfileUsername2.setData(null)
            itemProfileId.text = getString(R.string.login_app_package_name)
            itemProfileIdStart.setGone()
            mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setGone()
            (itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
                DisplayUtils.dpIntToPxWithContext(App.context, 12).toInt()
            itemProfileUsername.setOnClickListener {
                gotoLogin("mine_header")
            }

            avatarViewHelper?.cancel()
            realProfileAvatar.setSwitchEnable(false)
            realProfileAvatar.loadImageCircle(
                R.drawable.default_header,
                dpToPxInt(2),
                resources.getColor(R.color.white)
            )
            realProfileAvatar.setOnClickListener {
                gotoLogin("mine_header")
            }
            groupProfileId.setOnClickListener {
                gotoLogin("mine_header")
            }
            itemProfileSettingLayout.setOnClickListener {
                UmengLogger.logEvent("anonymous", "click_setting")
                gotoSetting()
            }
            profileFriend.setOnClickListener {
                gotoAccountBind()
            }

            // 隐藏【添加圈友组件】
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
            // 调整【会员组件】UI
            val memberEnterParams = itemMemberEnter.layoutParams
            if (memberEnterParams is RelativeLayout.LayoutParams) {
                // Logged out, the member entry sits below members_line; the logged-in view puts it
                // below profile_avatar_cover.
                memberEnterParams.rules[RelativeLayout.BELOW] = R.id.members_line
            }
            updateVipLogo()
            itemProfileTaskCenterPoint.setGone()

            realProfileAvatar.showCameraCover(false)

            // Four titles are rebuilt with empty counts.
            navigatorTitleTabList.clear()
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_personal), ""))
            navigatorTitleTabList.add(getString(R.string.MyFeed))
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_dynamics), ""))
            navigatorTitleTabList.add(String.format(App.context.getString(R.string.section_me_tab_subscriber), ""))
            val tabs = personalViewPagerAdapter.itemCount
            // The loop runs from 0 through itemCount inclusive. Because both lists use getOrNull,
            // an index past the title views is skipped, and one past the titles sets empty text.
            for (i in 0..tabs) {
                navigatorTitleViewList.getOrNull(i)?.text = navigatorTitleTabList.getOrNull(i).orEmpty()
            }

            appbar.addOnOffsetChangedListener(appbarOffsetListener)

            itemProfilePersonalAuthentication.setOnClickListener {
                gotoPersonalAuthentication()
            }
            itemProfileLounge.setOnClickListener { v ->
                findActivityOfView(v)?.let {
                    viewModel.gotoMineLounge(it)
                    AppLog.logLabelEvent("mine", "mine_lounge_click")
                }
            }
            itemProfileGame.setOnClickListener { v ->
                AppLog.logLabelEvent("mine", "mine_game_click")
                findActivityOfView(v)?.let {
                    // The game opens only when checkLoginAndRedirect returns false.
                    if (!AccountManager.checkLoginAndRedirect(it, "mine")){
                        GameActivity.start(it)
                    }
                }
            }
            taskCenter.setOnThrottledClickListener {
                gotoTaskCenter()
            }
            itemProfilePlayHistory.setOnClickListener {
                gotoLogin("mine_history")
            }
            // 匿名页设置底部背景为默认的背景
            itemProfileTopBackground.loadStaticImageWithDefaults(
                R.drawable.personal_nologin_img_bg
            )
        }
    }

    private fun gotoSetting() {
        // 1792 is the request code onActivityResult checks for a result of 101.
        context?.let { context ->
            startActivityForResult(SettingActivity.createIntent(context), 1792)
        }
    }

    private fun gotoTaskCenter() {
        // Logged in, this logs the tap with has_red_dot 1 or 0 from the task dot and opens the
        // task web page with refer profile_task. Otherwise it goes to login with "mine_task".
        activity?.let { activity ->
            if (AccountManager.isLoggedIn()) {
                UmengLogger.logEvent("profile", "umeng_click_task_button")
                AppLog.logEvent(
                    "task",
                    "icon_click",
                    mapOf("has_red_dot" to (if (mViewBinding.itemProfileTaskCenterPoint.isVisible) 1 else 0).toString())
                )
                TaskWebViewActivity.startWithRefer(
                    activity,
                    hashMapOf("refer" to "profile_task")
                )
            } else {
                gotoLogin("mine_task")
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun gotoVipMemberPage() {
        val activity = activity
        // Removes the VIP badge overlay on the next frame, then opens the member page.
        if (activity != null) {
            // 关闭VIP会员文案闪光动画，然后跳转会员页
            mViewBinding.vipCardTitle.post {
                if (mViewBinding.vipCardTitle != null) {
                    drawableVip?.let {
                        mViewBinding.vipCardTitle.overlay.remove(it)
                    }
                }
            }
            VipMemberActivity.start(activity)
        }
    }

    private fun gotoProfile() {
        // Needs a context, a login and a uid; if any is missing it returns silently.
        val ctx = context ?: return

        if (!AccountManager.isLoggedIn()) {
            return
        }

        val uid = viewModel.uid ?: return
        ProfileActivity.openProfileByUid(
            uid,
            ctx,
            "mine",
            mapOf("is_from_main" to "true")
        )
        UmengLogger.logEvent("profile", "enter_detail")
    }

    private fun gotoRank() {
        val context = activity ?: return
        val uid = viewModel.uid ?: return
        GiftRankActivity.start(context, uid, "mine")
    }

    private fun gotoPlayHistory(uid: String?) {
        // A null uid returns before the login check.
        if (uid == null) return
        val ctx = activity ?: return
        if (AccountManager.isLoggedIn()) {
            MineCollectionActivity.start(ctx, "mine")
            UmengLogger.logEvent("profile", "click_collection")
        } else {
            gotoLogin("mine_hisory")
        }

    }

    fun isEnableHideKeyboard() = false

    fun associatedLogEventPage() = "mine"

    fun changeConstraintLayoutWithHideKeyboard() = false

    fun observeLiveData() = true

    private fun initBottomPager(supportDynamic: Boolean) {
        // Rebuilds only when the choice of a dynamic tab changes; an unchanged call just applies
        // any queued jump. Tab types [0,1,2,4] or [0,2,4] go to the adapter, titles are rebuilt in
        // the same order with empty counts, and the indicator is recreated. For example, an
        // official account after a regular one drops the dynamic tab and leaves three pages.
        if (supportDynamic == lastSupportDynamic) {
            // 配置没有变化，只做跳转处理
            checkJumpTab()
            return
        }
        lastSupportDynamic = supportDynamic
        val dataList = if (supportDynamic) {
            listOf(0, 1, 2, 4) // moment dynamic chorus ugc
        } else {
            listOf(0, 2, 4) // moment chorus ugc
        }
        personalViewPagerAdapter.refreshData(dataList)
        getNavigatorTitleTabList().clear()
        dataList.forEach {
            when (it) {
                0 -> {
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_video),
                            ""
                        )
                    )
                }
                1 -> {
                    getNavigatorTitleTabList().add(getString(R.string.MyFeed))
                }
                2 -> {
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_chorus),
                            ""
                        )
                    )
                }
                4 -> {
                    getNavigatorTitleTabList().add(
                        String.format(
                            App.context.getString(R.string.mine_tab_name_ugc),
                            ""
                        )
                    )
                }
            }
        }
        initIndicator(getNavigatorTitleTabList())
        mViewBinding.bottomViewpager.unregisterOnPageChangeCallback(onPageChangeCallback)
        mViewBinding.bottomViewpager.registerOnPageChangeCallback(onPageChangeCallback)
    }

    private fun initData() {
        // Loads in a fixed order: the view model is initialised with the current uid, then the
        // profile, the relationship, the header parts and the pager.
        viewModel.init(1, AccountManager.currentUser?.uid)
        viewModel.loadProfile()
        viewModel.loadRelationShip()
        updateVipLogo()
        updateAvatar()
        initVipMemberBanner()

        // ViewPager
        mViewBinding.bottomViewpager.adapter = personalViewPagerAdapter
        // 设置 ViewPager 只缓存一个页面
        (mViewBinding.bottomViewpager.getChildAt(0) as? RecyclerView)?.setItemViewCacheSize(1)
        // 取消预加载
        (mViewBinding.bottomViewpager.getChildAt(0) as RecyclerView).layoutManager?.isItemPrefetchEnabled =
            false

        // 第一次默认出现埋点
        val eventParam = when (personalViewPagerAdapter.getTabByPosition(0)) {
            0 -> "moment"
            2 -> "chorus"
            3 -> "lounge"
            4 -> "ugc"
            1 -> "dynamic"
            else -> null
        }
        if (eventParam != null) {
            val pageName = when (eventParam) {
                "moment" -> "mvs"
                "chorus" -> "chorus"
                "lounge" -> "families"
                "ugc" -> "songs"
                "dynamic" -> "dynamics"
                else -> null
            }
            AppLog.logEvent("mine:$pageName", "page_show", mapOf("tab_id" to eventParam))
        }
        // Always true here; the profile observer rebuilds with false for official accounts.
        initBottomPager(true)
        lifecycleScope.launchCoroutine {
            // Asks PaidRemainVM whether to show its dialog, from the fragment's lifecycleScope.
            paidRemainVM.judgeToShowDialog()
        }
    }

    private fun initIndicator(tabArray: List<String>) {
        // Needs a context. Builds a new CommonNavigator with MineTabAdapter over the titles,
        // clearing the old title views first. It binds the navigator to the pager, selects the
        // current page and applies any queued jump.
        context?.let {
            val commonNavigator = CommonNavigator(it)
            navigatorTitleViewList.clear()
            commonNavigator.adapter = MineTabAdapter(it, this, tabArray)
            mViewBinding.mineMagicIndicator.navigator = commonNavigator
            ViewPager2Helper.bind(mViewBinding.mineMagicIndicator, mViewBinding.bottomViewpager)
            mViewBinding.mineMagicIndicator.onPageSelected(mViewBinding.bottomViewpager.currentItem)
            checkJumpTab()
        }
    }

    private fun initProfileView(user: User?, extra: ProfileExtra?) {
        // Needs a context. The user part fills the header, and the extra part fills the counts and
        // tab titles. The shortcut listeners are then reassigned, replacing those set by
        // initSimpleProfileView, which the profile observer runs just before.
        val context = this.context ?: return
        user?.run {
            initTopView(hasAvatar(), this)
            updateAvatar()
            mViewBinding.realProfileAvatar.setOnClickListener { onAvatarClick(it) }
            mViewBinding.itemProfileUsername.text = viewModel.personalLiveData.value?.user?.screenName
            mViewBinding.itemProfileUsername.textSize = 20f
            mViewBinding.itemProfileJump.text = this@MineFragment.context?.getString(R.string.profile_tab_favorite)
            mViewBinding.itemProfileJump.setOnClickListener { onJumpClick(this@MineFragment, it) }

            mViewBinding.itemProfileUsername2.run {
                clickableWealthLevel(true)
                clickableSingerLevel(true)
                controlShowItem(false)
                // Writes memberLevel (when missing) and membership 1 or 0 into the cached User
                // before passing it to the badge row.
                val itemUser: User? = viewModel.personalLiveData.value?.user?.also {
                    if (it.memberLevel == null) {
                        it.memberLevel = AccountManager.getMemberInfo()?.memberLevel
                    }
                    it.membership = if (AccountManager.isMember()) 1 else 0
                }
                setData(
                        itemUser,
                        12f,
                        ScreenUtils.dip2px(this.context, 11f).toInt(),
                        vipSize = MemberBadgeDrawer.BadgeSize.SMALL
                )
            }

            setTypeIcon(mViewBinding.itemProfileGender, gender)
            // The ID and its start label are shown only when displayId is present.
            displayId?.toLong()?.let {
                mViewBinding.itemProfileId.text = it.toString()
                mViewBinding.itemProfileIdStart.setVisible()
            }

            // The pro badge shows only for proType 2.
            mViewBinding.tvProAuth?.setVisibleOrGone(this.proType == 2)

            // 添加KOL认证
            if (kolCert != null) {
                if (isKolAccount()) {
                    if (mViewBinding.stubMineKolAuth.parent != null) {
                        mViewStubKolAuthViewBinding = StubMineFragmentKolAuthBinding.bind(mViewBinding.stubMineKolAuth.inflate())
                    }
                    mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setVisible()
                    mViewStubKolAuthViewBinding?.itemProfileKolAuthText?.text = kolCert
                    (mViewBinding.itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.run {
                        this.topMargin = 0
                    }
                }
            } else {
                if (mViewBinding.stubMineKolAuth == null) {
                    (mViewBinding.itemProfileUsername.layoutParams as? RelativeLayout.LayoutParams)?.run {
                        this.topMargin = DisplayUtils.dpIntToPxWithContext(App.context, 6).toInt()
                    }
                }
                mViewStubKolAuthViewBinding?.itemProfileKolAuth?.setGone()
            }

            mViewBinding.itemProfileConstellation.run {
                visibility = View.VISIBLE
                text = AccountManager.getConstellationName(context, constellation)
            }

            // An empty signature hides the whole block.
            if (TextUtils.isEmpty(signature)) {
                mViewBinding.itemProfileDescContainer.setGone()
            } else {
                mViewBinding.itemProfileDescContainer.setVisible()
                mViewBinding.itemProfileDesc.visibility = View.VISIBLE
                (mViewBinding.itemProfileDesc.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    bottomMargin = dpToPxInt(29)
                }
                mViewBinding.itemProfileDesc.text = signature
                // One-shot: the listener removes itself at its first layout pass. The expand arrow
                // appears when the text takes more than 2 lines or its second line is ellipsized.
                // For example, a 5-line signature under a 2-line limit has line index 1
                // ellipsized, so the arrow shows and taps toggle through resetTextViewMaxLine.
                mViewBinding.itemProfileDesc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (mViewBinding.itemProfileDesc == null) {
                            return
                        }
                        mViewBinding.itemProfileDesc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (mViewBinding.itemProfileDesc.layout != null && (mViewBinding.itemProfileDesc.layout.lineCount > 2
                                        || mViewBinding.itemProfileDesc.layout.getEllipsisCount(1) != 0)) {
                            mViewBinding.itemProfileDescimg.visibility = View.VISIBLE
                            mViewBinding.itemProfileDesc.setOnClickListener { resetTextViewMaxLine() }
                            mViewBinding.itemProfileDescimg.setOnClickListener { resetTextViewMaxLine() }
                        } else {
                            mViewBinding.itemProfileDescimg.visibility = View.INVISIBLE
                        }
                    }
                })
            }
            // These listeners go through the on*Click helpers to gotoFollow, gotoFans and
            // gotoRank.
            mViewBinding.itemProfileFollowLayout.setOnClickListener { onFollowClick(this@MineFragment, this, it) }
            mViewBinding.itemProfileFansLayout.setOnClickListener { onFansClick(this@MineFragment, this, it) }
            mViewBinding.itemProfileGiftLayout.setOnClickListener { onGiftClick(this@MineFragment, it) }

            // Tags come from the view model for this user. The adapter is refreshed and the shine
            // loop restarted.
            val tagItemList: MutableList<Hashtag> = ArrayList()
            tagItemList.addAll(viewModel.getTagList(this))
            (mViewBinding.itemProfileLabelContainer.adapter as? TagAdapter)?.refreshData(tagItemList)
            playTagAnim()
            // A non-blank large cover is preferred; otherwise coverUri is used, with the nightly
            // default image.
            if (largeCoverUri?.firstValidUrl.isNullOrBlank()) {
                mViewBinding.itemProfileTopBackground.setImageUrl(coverUri, default = R.drawable.ic_personal_default_bg_nightly)
            } else {
                mViewBinding.itemProfileTopBackground.setImageUrl(largeCoverUri, default = R.drawable.ic_personal_default_bg_nightly)
            }
        }
        extra?.run {
            mViewBinding.itemProfileFansCount.text = followerCount.toString()
            mViewBinding.itemProfileFollowCount.text = followingCount.toString()
            mViewBinding.itemProfileGiftCount.text = gold.toString()
            mViewBinding.itemProfileEdit.text = profileIntegrity ?: getString(R.string.profile_edit_info_title)

            // 歌曲 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(0)] =
                    nonSemiMvCount?.toInt()?.let { countInt ->
                        if (countInt == 0) {
                            isProfileSuccess = true
                            checkDataJumpTab()
                        }
                        String.format(
                                App.context.getString(R.string.Profile_ManageMV),
                                if (countInt > 0) " $countInt" else ""
                        )
                    } ?: run {
                        isProfileSuccess = true
                        checkDataJumpTab()
                        String.format(
                                App.context.getString(R.string.Profile_ManageMV),
                                ""
                        )
                    }
            // 合唱 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(2)] =
                    chorusNum?.toInt()?.let {
                        String.format(
                                App.context.getString(R.string.Profile_ManageChorus),
                                if (it > 0) " $it" else ""
                        )
                    } ?: String.format(App.context.getString(R.string.Profile_ManageChorus), "")
            // 原创 NavigatorTitle
            navigatorTitleTabList[personalViewPagerAdapter.getPositionByTab(4)] =
                    ugcSongCount?.toInt()?.let {
                        String.format(
                                App.context.getString(R.string.Profile_ManageUploadSong),
                                if (it > 0) " $it" else ""
                        )
                    }
                            ?: kotlin.run {
                                String.format(
                                        App.context.getString(R.string.Profile_ManageUploadSong),
                                        ""
                                )
                            }
            // 更新 NavigatorTitle
            for (index in 0..personalViewPagerAdapter.itemCount) {
                navigatorTitleViewList.getOrNull(index)?.text = navigatorTitleTabList.getOrNull(index) ?: ""
            }

            // The follower count is tracked only when both the uid and the count exist.
            viewModel.uid?.let { _uid ->
                followerCount?.let { _followerCount ->
                    AnalyticsTracker.trackFollowers(_uid, _followerCount)
                }
            }
            // Re-evaluates the recharge tag with the fresh extra.
            setTagForPayBtn(viewModel.personalLiveData.value?.extra)
        }
        mViewBinding.profileFriend.setOnClickListener { onFriendClick(this@MineFragment, it) }
        mViewBinding.itemProfilePersonalAuthentication.setOnClickListener { onPersonalAuthClick(this@MineFragment, it) }// 个人认证
        mViewBinding.taskCenter.setOnClickListener { onTaskCenterClick(this@MineFragment, it) }    // 任务中心
        mViewBinding.itemProfilePlayHistory.setOnClickListener { onPlayHistoryClick(this@MineFragment, it) }   // 个人播放历史入口
        // The friend-guide dot is decided once per instance, on the first logged-in profile. The
        // count badge uses AppStateStore's count on every call.
        if (AccountManager.isLoggedIn()) {
            if (!hasCheckFriendGuide) {
                showDot(!StoragePrefs.defaultPrefs.getBoolean("has_show_friend_guide", false))
                hasCheckFriendGuide = true
            }
            showOrDismissNumberDot(AppStateStore.getInstance().count)
        }
        // Applies a queued tab.
        checkJumpTab()
    }

    private fun initProfileViewFollow(user: User, view: View) {
        gotoFollow(user.uid)
    }

    private fun initProfileViewFans(user: User, view: View) {
        gotoFans(user.uid)
    }

    private fun initProfileViewRank(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoRank()
    }

    /**
     * Avatar taps open the avatar album page from the view's activity.
     */
    private fun initProfileViewAvatarAlbum(view: View) {
        view.findActivityOfView()?.let {
            AvatarAlbumActivity.start(it)
        }
    }

    private fun initProfileViewProfile(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoProfile()
        AppLog.logLabelEvent("mine", "click_to_profile")
    }

    private fun initProfileViewAccountBind(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoAccountBind()
    }

    private fun initProfileViewPersonalAuth(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoPersonalAuthentication()
    }

    private fun initProfileViewTaskCenter(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoTaskCenter()
    }

    private fun initProfileViewPlayHistory(@Suppress("UNUSED_PARAMETER") view: View) {
        gotoPlayHistory(viewModel.uid)
    }

    // The click and observer bodies above under the names initProfileView/registerObserver call
    // them by (fragment first, as the listeners pass it).
    private fun onFollowClick(fragment: MineFragment, user: User, view: View) = fragment.initProfileViewFollow(user, view)
    private fun onFansClick(fragment: MineFragment, user: User, view: View) = fragment.initProfileViewFans(user, view)
    private fun onGiftClick(fragment: MineFragment, view: View) = fragment.initProfileViewRank(view)
    private fun onAvatarClick(view: View) = initProfileViewAvatarAlbum(view)
    private fun onJumpClick(fragment: MineFragment, view: View) = fragment.initProfileViewProfile(view)
    private fun onFriendClick(fragment: MineFragment, view: View) = fragment.initProfileViewAccountBind(view)
    private fun onPersonalAuthClick(fragment: MineFragment, view: View) = fragment.initProfileViewPersonalAuth(view)
    private fun onTaskCenterClick(fragment: MineFragment, view: View) = fragment.initProfileViewTaskCenter(view)
    private fun onPlayHistoryClick(fragment: MineFragment, view: View) = fragment.initProfileViewPlayHistory(view)
    private fun onAccountBind(fragment: MineFragment, platform: Int?) = fragment.onEasyLoginGuideChanged(platform)
    private fun onAppBarScroll(fragment: MineFragment, canScroll: Boolean?) = fragment.onAppBarScrollChanged(canScroll)

    /** Suspends until the fragment is resumed, then runs block if ready() holds. */
    private suspend fun waitNextResume(fragment: MineFragment, ready: () -> Boolean, block: suspend () -> Unit) {
        // whenResumed runs the block only while the lifecycle is RESUMED and suspends it when the
        // lifecycle drops below that.
        fragment.whenResumed {
            if (ready()) block()
        }
    }

    private fun initSimpleProfileView() {

        // In the logged-in header, taps open the profile. The cover opens
        // AvatarBgClickJumpSelectDialog with an EditCoverLauncher, but only when a current user
        // exists.
        mViewBinding.itemProfileBelowAvatarContainer.setOnClickListener {
            gotoProfile()
        }
        mViewBinding.itemProfileBelowAvatarContainer.setVisible()

        mViewBinding.itemProfileTopContainer.setOnClickListener {
            gotoProfile()
            AppLog.logLabelEvent("mine", "click_to_profile")
        }

        mViewBinding.itemProfileTopBackground.setOnClickListener(View.OnClickListener {
            val activity = ActivityUtils.findFragmentActivity(context) ?: return@OnClickListener
            if (AccountManager.currentUser == null) return@OnClickListener
            AvatarBgClickJumpSelectDialog(
                activity,
                EditCoverLauncher(activity)
            ).show()
        })

        mViewBinding.itemProfileEdit.setText(R.string.item_profile_edit)
        mViewBinding.itemProfileEditIc.setImageResource(R.drawable.ic_profile_edit)
        mViewBinding.itemProfileEditLayout.setOnClickListener {
            gotoEdit()
            AppLog.logLabelEvent("profile", "click_edit")
        }

        mViewBinding.itemProfileSetting.setText(R.string.item_profile_setting)
        mViewBinding.itemProfileSettingIc.setImageResource(R.drawable.ic_mine_setting)
        mViewBinding.itemProfileSettingLayout.setOnClickListener {
            gotoSetting()
        }

        // Restores the edit and settings bar that the anonymous view hid.
        mViewBinding.itemProfileBarLayout.visibility = View.VISIBLE
        UIUtils.setMargins(mViewBinding.itemProfileBarLayout, 0f, 0f, 0f, 0f, context)
        mViewBinding.itemProfileEditLayout.visibility = View.VISIBLE
        mViewBinding.itemProfileSettingLayout.visibility = View.VISIBLE

        mViewBinding.appbar.addOnOffsetChangedListener(appbarOffsetListener)

        mViewBinding.profileFriend.setOnClickListener {
            gotoAccountBind()
        }

        // Shows the easy-login guide when account 1 is unbound and quick login is available;
        // tapping it opens the bind page from "mine".
        if (!AccountManager.instance.isAccountBound(1)
            && LoginManager2.isQuickLoginAvailable()
        ) {
            if (mViewBinding.stubEasyLoginGuideBind.parent != null) {
                mViewStubLoginGuideViewBinding =
                    StubMineFragmentEasyLoginGuideBindBinding.bind(mViewBinding.stubEasyLoginGuideBind.inflate())
            }
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setOnClickListener {
                AccountBindActivity.start(
                    it.context,
                    from = "mine"
                )
                AppLog.logLabelEvent("profile", "bind_module_click")
            }
            AppLog.logLabelEvent("profile", "bind_module_show")
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setVisible()
        } else {
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setGone()
        }

        // The count areas are wired only once a uid is known; initProfileView replaces these
        // listeners later.
        viewModel.uid?.let { uid ->
            mViewBinding.itemProfileFollowLayout.setOnClickListener {
                gotoFollow(uid)
            }
            mViewBinding.itemProfileFansLayout.setOnClickListener {
                gotoFans(uid)
            }
            mViewBinding.itemProfileGiftLayout.setOnClickListener {
                gotoRank()
            }
        }

        updateVipLogo()
        // In the logged-in layout, the member entry goes below profile_avatar_cover.
        val it= mViewBinding.itemMemberEnter.layoutParams
        if (it is RelativeLayout.LayoutParams) {
            val rules = it.rules
            rules[RelativeLayout.BELOW] = R.id.profile_avatar_cover
        }
        // Shows the camera cover on the avatar; the anonymous view hides it.
        mViewBinding.realProfileAvatar.showCameraCover(true)



        mViewBinding.itemProfileLounge.setOnClickListener {
            it.findActivityOfView()?.let {
                viewModel.gotoMineLounge(it)
                AppLog.logLabelEvent("mine", "mine_lounge_click")
            }
        }
        mViewBinding.itemProfileGame.setOnClickListener {
            AppLog.logLabelEvent("mine", "mine_game_click")
            val activity: Activity = it.findActivityOfView() ?: return@setOnClickListener
            // The game opens only when checkNeedLogin returns false.
            if (!AccountManager.instance.checkNeedLogin(activity, "mine")) {
                GameActivity.start(activity)
            }
        }
        mViewBinding.itemProfilePersonalAuthentication.setOnClickListener {
            gotoPersonalAuthentication()
        }
        mViewBinding.taskCenter.setOnClickListener {
            gotoTaskCenter()
        }
        mViewBinding.itemProfilePlayHistory.setOnClickListener {
            gotoPlayHistory(viewModel.uid)
        }
    }

    private fun initStarScoreView() {
        // The listener is built once and kept. When the widget becomes visible it is reset. When
        // it hides, the popup is dismissed and both the popup and the listener are set to null, so
        // the next call starts fresh.
        if (scoreVisibleListener == null) {
            scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
                override fun onVisibilityChanged(visible: Boolean) {
                    if (visible) {
                        starScoreView?.reset()
                    } else {
                        starScorePopupWindow?.dismiss()
                        starScorePopupWindow = null
                        scoreVisibleListener = null
                    }
                }
            }
        }
        // Builds a popup only when none exists. It needs the top activity and score data, and
        // returns without a popup when either is missing. The popup is full width (-1), wraps its
        // height (-2) and takes no focus.
        if (starScorePopupWindow == null) {
            val activity: Activity? = KaraBaseActivity.topActivity()
            if (activity == null) {
                return
            }
            starScoreView = SongDetailScoreWidget(activity)
            starScoreView?.let { scoreView ->
                scoreView.setData(singRepository.scoreData() ?: return)
                scoreView.setScoreVisibleListener(scoreVisibleListener)
                // The widget's observers run on the fragment view's lifecycle.
                ViewTreeLifecycleOwner.set(scoreView, viewLifecycleOwner)
                scoreView.bindObserver()
                starScorePopupWindow = PopupWindow(scoreView, -1, -2, false)
                // Showing on a destroyed activity's window fails. Failures are only printed, and
                // a popup that is not showing is dropped, so a later call builds it again.
                if (!isActivityDestroyed(activity)) {
                    try {
                        starScorePopupWindow?.showAtLocation(
                            activity.window.decorView,
                            Gravity.BOTTOM,
                            0,
                            0
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (starScorePopupWindow?.isShowing != true) starScorePopupWindow = null
            }
        }
    }

    // 初始化
    private fun initTopView(showAvatar: Boolean, user: User? = null) {
        // Styles the header white for the cover background. itemProfileSongTop ends hidden
        // whatever showAvatar is, while viewAvatar follows showAvatar. The sale banner gets a 42dp
        // top margin and the cover is resized. When showAvatar is true, a GIF avatar opens
        // AvatarHomeActivity on tap. A user who set the old avatar but not V2, and whose uid is
        // not in the showUids pref, sees AvatarUpdateGifTipDialog.
        context?.let {
            val itemProfileSongTop = mViewBinding.itemProfileSongTop
            val viewAvatar = mViewBinding.viewAvatar
            itemProfileSongTop.setVisibleOrGone(showAvatar)
            viewAvatar.setVisibleOrGone(showAvatar)
            itemProfileSongTop.setGone()
            val itemProfileUsername = mViewBinding.itemProfileUsername
            itemProfileUsername.setNickColor(
                viewModel.personalLiveData.value?.user?.nickColors,
                ContextCompat.getColor(it, R.color.white)
            )

            mViewBinding.itemProfileBelowAvatarContainer.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
            mViewBinding.itemProfileIdStart.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileId.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileConstellation.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileJump.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            val jump = ContextCompat.getDrawable(it, R.drawable.ic_person_info_jump)
            DrawableCompat.setTint(jump!!, ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileJump.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                jump,
                null
            )
            mViewBinding.itemProfileFollowCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileFollowText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileFansCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileFansText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileGiftCount.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileGiftText.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.profileFriendBottomTxt.setTextColor(ContextCompat.getColor(it, R.color.fm_my_white_40))
            mViewBinding.itemProfileDesc.setTextColor(ContextCompat.getColor(it, R.color.white))
            mViewBinding.itemProfileDescimg.setColorFilter(
                ContextCompat.getColor(it, R.color.white),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            mViewBinding.itemProfileBarLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))

            mViewBinding.viewMemberBg.setGone()

            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindTitle?.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.fm_my_black_60
                )
            )
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideRight?.setColorFilter(
                ContextCompat.getColor(
                    it,
                    R.color.fm_my_black_60
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            mViewStubLoginGuideViewBinding?.itemProfileEasyLoginGuideBindContainer?.setBackgroundResource(
                R.drawable.shape_personal_info_login_guide_side
            )

            val bannerSaleImage = mViewBinding.bannerSaleImage
            val params = bannerSaleImage.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 42f.dp2Px().toInt()
            bannerSaleImage.layoutParams = params

            refreshTopBg()

            if (showAvatar) {
                user?.profileGifV2?.let { gifUrl ->
                    viewAvatar.loadUrlWithPlaceholderDefaults(url = gifUrl)
                    viewAvatar.setOnClickListener {
                        AppLog.logLabelEvent("avatar", "homepage_person_click")
                        // 点击头像，进入头像独立页
                        ActivityUtils.toFragmentActivity(context)?.let { fa ->
                            AvatarHomeActivity.start(
                                fa, user.uid,
                                extra = hashMapOf(
                                    "refer" to "click_avatar",
                                )
                            )
                        }
                    }
                }
                // 弹出更新头像框
                if (user != null) {
                    val showUids: String =
                        (getAvatarUpdateGifPref()
                            .getString("showUids", "")) ?: ""
                    if (
                        !user.hasSetAvatarV2 && user.hasSetAvatar &&
                        !showUids.contains(user.uid)
                    ) {
                        ActivityUtils.toFragmentActivity(context)?.let { fa ->
                            AvatarUpdateGifTipDialog.show(fa)
                        }
                    }
                }
            }
        }
    }

    private fun initView() {
        // Exceptions in the typeface and icon block are swallowed, so the rest of the setup still
        // runs. The silver config picks the task icon and shows the silver tag.
        try {
            val context = requireContext()
            // 数字清晰的字体
            mViewBinding.itemProfileFollowCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.itemProfileFansCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.itemProfileGiftCount.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.profileFriendTxt.paint?.typeface =
                TypefaceManager.getNumberTypeface()
            mViewBinding.taskCenter.setTopDrawable(
                if (ClientConfigManager.isSilverEnabled())
                    ContextCompat.getDrawable(context, R.drawable.ic_profile_game_silver)
                else ContextCompat.getDrawable(context, R.mipmap.fm_icon_near_msg_task_center)
            )
            mViewBinding.tvSilverTag.setVisibleOrGone(ClientConfigManager.isSilverEnabled())
            mViewBinding.itemProfileGame.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_game
                )
            )
            mViewBinding.itemProfilePersonalAuthentication.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_personal_authentication
                )
            )
            mViewBinding.itemProfilePlayHistory.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_play_history
                )
            )
            mViewBinding.itemProfileLounge.setTopDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_personal_info_click_item_play_lounge
                )
            )

        } catch (e: Exception) {
        }

        mViewBinding.rootContainer.setDragViewId(R.id.scrollView, true, 3)

        mViewBinding.itemProfileTopBackground.loadStaticImageWithDefaults(R.mipmap.fm_my_bg_top)

        // Each shortcut gets 1/4.5 of AppResourceCache.getMaxLines(). For example, 1080 gives 240
        // px each.
        val topWidget = AppResourceCache.getMaxLines()
        val itemWidth = (topWidget / 4.5).toInt()
        mViewBinding.taskCenter.width = itemWidth
        mViewBinding.itemProfilePersonalAuthentication.width = itemWidth
        mViewBinding.itemProfilePlayHistory.width = itemWidth
        mViewBinding.itemProfileGame.width = itemWidth
        mViewBinding.itemProfileLounge.width = itemWidth

        // Tags wrap in a flexbox layout; initProfileView refreshes this TagAdapter.
        mViewBinding.itemProfileLabelContainer.run {
            layoutManager = FlexboxLayoutManager(context)
            adapter = TagAdapter()
        }
    }

    /**
     * Works on the app bar's first child. True sets SCROLL so it collapses with the content, and
     * false sets the flags to 0 so it stays put. setLayoutParams applies the change, and children
     * without AppBarLayout params are left unchanged.
     */
    private fun modifyAppBarLayoutScroll(canScroll: Boolean) {
        (mViewBinding.appbar.getChildAt(0)?.let { appBarLayoutElement ->
            appBarLayoutElement.layoutParams?.let { layoutParams ->
                if (appBarLayoutElement.layoutParams is AppBarLayout.LayoutParams) {
                    val params = appBarLayoutElement.layoutParams as AppBarLayout.LayoutParams
                    if (canScroll) {
                        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    } else {
                        params.scrollFlags = 0
                    }
                    appBarLayoutElement.setLayoutParams(params)
                }
            }
        })
    }

    private fun initVipMemberBanner() {

        // Badge size: 8dp in pixels.
        val newMarkRadius = dpToPx(this, 8f)
        val version = ClientConfigManager.xConfig.profileBanner?.version

        // The new-mark badge shows only when the banner version changed and it was not dismissed today.
        lifecycleScope.launchWhenResumed {
            if (drawableVip == null) {
                drawableVip = resources.getDrawable(R.drawable.ic_vip)
            }
            val lastVersion = StoragePrefs.getPrefs(
                "vip_member"
            ).getString(VIP_CONFIG_VERSION_PREFS, "")

            if (!TextUtils.equals(lastVersion, version)) {
                val dotTime =  StoragePrefs.getPrefs(
                    "vip_member"
                ).getLong(VIP_CONFIG_VERSION_DOT_TIME_PREFS, 0)
                if (DateUtils.isToday(dotTime)) {
                    // Posted so vipCardTitle has its width when VipBadgeAnim computes the bounds.
                    mViewBinding.vipCardTitle.post {
                        VipBadgeAnim.hideVipBadge(this@MineFragment)
                    }
                } else {
                    mViewBinding.vipCardTitle.post {
                        VipBadgeAnim.showVipBadge(this@MineFragment, newMarkRadius)
                    }
                }

            } else {
                mViewBinding.vipCardTitle.post {
                    VipBadgeAnim.hideVipBadge(this@MineFragment)
                }
            }
        }

        refreshWalletHint()

        // Without a profile banner, the card uses default texts and the native VIP page. With one,
        // it uses the banner's title, and its descText only when tag is non-empty.
        if (ClientConfigManager.xConfig.profileBanner == null) {
            mViewBinding.vipCardTitle.text = getString(R.string.str_vip_card_title_default)
            mViewBinding.vipCardDesc.text = getString(R.string.str_vip_card_desc_default)

            // The tap removes the badge and records the current time as the dot time. A non-empty
            // version is also stored, so the badge stays hidden until the config version changes.
            // A null version is not stored and still differs from the default, so the badge
            // returns the next day. The tap is logged with is_member and the card text.
            mViewBinding.vipEnterPanel.setOnClickListener {
                gotoVipMemberPage()

                mViewBinding.vipCardTitle.post {
                    if (mViewBinding.vipCardTitle != null) {
                        drawableVip?.let {
                            mViewBinding.vipCardTitle.overlay.remove(it)
                        }
                    }
                }

                lifecycleScope.launchWhenResumed {
                    val mineTime = StoragePrefs.getPrefs(
                        "vip_member"
                    ).edit()
                    mineTime.putLong(
                        VIP_CONFIG_VERSION_DOT_TIME_PREFS,
                        System.currentTimeMillis()
                    )
                    mineTime.apply()
                    if (!TextUtils.isEmpty(version)) {
                        val edit = StoragePrefs.getPrefs("vip_member").edit()
                        edit.putString(VIP_CONFIG_VERSION_PREFS, version)
                        edit.apply()
                    }
                }

                AppLog.logEvent("profile", "click_vip_center", hashMapOf<String, String>(
                    "is_member" to if (AccountManager.instance.isMember()) {
                        " 1"
                    } else {
                        " 0"
                    },
                    "btn_description" to mViewBinding.vipCardDesc.text.toString()
                ))
            }


        } else {
            val profileBanner = ClientConfigManager.xConfig.profileBanner
            if (profileBanner != null) {
                mViewBinding.vipCardTitle.text = profileBanner.titleText

                if (profileBanner.tag != null && !profileBanner.tag.isEmpty()) {
                    mViewBinding.vipCardDesc.text = profileBanner.descText
                } else {
                    mViewBinding.vipCardDesc.text = getString(R.string.str_vip_card_desc_default)
                }

                val openUrl = profileBanner.openUrl

                mViewBinding.vipEnterPanel.setOnClickListener {

                    // An empty openUrl opens the native page; otherwise the URL opens in a web
                    // view.
                    if (TextUtils.isEmpty(openUrl)) {
                        gotoVipMemberPage()
                    } else {
                        context?.let {
                            WebViewLauncher.openUrl(it, openUrl)
                        }
                    }

                    mViewBinding.vipCardTitle.post {
                        drawableVip?.let {
                            mViewBinding.vipCardTitle.overlay.remove(it)
                        }
                    }

                    lifecycleScope.launchWhenResumed {
                        val mineTime = StoragePrefs.getPrefs(
                            "vip_member"
                        ).edit()
                        mineTime.putLong(
                            VIP_CONFIG_VERSION_DOT_TIME_PREFS,
                            System.currentTimeMillis()
                        )
                        mineTime.apply()
                        if (!TextUtils.isEmpty(version)) {
                            val edit = StoragePrefs.getPrefs("vip_member").edit()
                            edit.putString(VIP_CONFIG_VERSION_PREFS, version)
                            edit.apply()
                        }
                    }

                    AppLog.logEvent("profile", "click_vip_center", hashMapOf<String, String>(
                        "is_member" to if (AccountManager.instance.isMember()) {
                            " 1"
                        } else {
                            " 0"
                        },
                        "btn_description" to mViewBinding.vipCardDesc.text.toString()
                    ))
                }
            }
        }

        // Wallet card texts come from walletBanner, or from default strings when it is absent.
        if (ClientConfigManager.xConfig.walletBanner == null) {
            mViewBinding.accountCardTitle.text = getString(R.string.str_diamond_recharge_modify_title)
            mViewBinding.accountCardDesc.text = getString(R.string.str_diamond_recharge_modify_desc)
        } else {
            val walletBanner = ClientConfigManager.xConfig.walletBanner
            if (walletBanner != null) {
                mViewBinding.accountCardTitle.text = walletBanner.titleText
                mViewBinding.accountCardDesc.text = walletBanner.descText
            }
        }

        // Coin-entry tap. It first builds analytics with site "profile". When the tag is visible,
        // 50jpy_strategy is the billing text or, if that is blank, "recharge_guide" when a
        // first-charge text exists. Paid-remain logExtra entries are added, and
        // is_check_card_triggered is 1 or 0. recharge_enter is logged before the login check, so
        // logged-out taps are counted too.
        val coinClickBlock: (View?) -> Unit = coinClickBlock@{
            val additionalMap = hashMapOf<String, String>(
                "site" to "profile"
            )
            val mineIvCashGuideVisible = mViewBinding.mineIvCashGuide.isVisible
            if (mineIvCashGuideVisible) {
                var cvText = billingViewModel.billingDisplayEntryLiveData.value?.text
                if (cvText == null || cvText.isBlank()) {
                    cvText = viewModel.personalLiveData.value?.extra?.firstChargeText
                    if (cvText != null && !cvText.isBlank()) {
                        additionalMap["50jpy_strategy"] = "recharge_guide"
                    }
                } else {
                    additionalMap["50jpy_strategy"] = cvText
                }
            }

            val uiState = paidRemainVM.tagCoinUiState.value
            val logExtra = uiState?.logExtra
            val isChechCardTriggered = if (logExtra.isNullOrEmpty()) {
                "0"
            } else {
                additionalMap.putAll(logExtra)
                "1"
            }
            additionalMap["is_check_card_triggered"] = isChechCardTriggered
            AppLog.logEvent("profile", "recharge_enter", additionalMap)

            val instance = AccountManager.instance
            // Logged out, the tap goes to login with "mine_goldencoin" and stops.
            if (!instance.isLoggedIn()) {
                gotoLogin("mine_goldencoin")
                return@coinClickBlock
            }

            // Stores gemChangeTime and resets both coin icons to bg_icon_round_rec.
            if (instance.isLoggedIn() && gemChangeTime != null) {
                lifecycleScope.launch {
                    val pref: android.content.SharedPreferences? = StoragePrefs.getPrefs("mine_fragment")
                    if (pref != null) {
                        pref.edit().run {
                            putLong(KEY_GEM_CHANGE_TIME,
                                gemChangeTime!!
                            )
                            apply()
                        }
                        mViewBinding.mineIvEntryGoldencoin.setImageResource(R.drawable.bg_icon_round_rec)
                        mViewBinding.mineIvEntryGoldencoinInline.setImageResource(R.drawable.bg_icon_round_rec)
                    }
                }
            }

            // The badge is removed from the card title's overlay on the next frame.
            mViewBinding.accountCardTitle.post {
                if (mViewBinding.accountCardTitle != null) {
                    drawableCoin?.let {
                        mViewBinding.accountCardTitle.overlay.remove(it)
                    }
                }
            }
            activity?.let {
                if(mViewBinding.mineIvCashGuide.isVisible) {
                    AppLog.logEvent("angle_mark", "click", hashMapOf(
                        "content" to (viewModel.personalLiveData.value?.extra
                            ?.firstChargeText ?: ""),
                    ))
                    mViewBinding.mineIvCashGuide.text
                }

                // launchMap repeats the strategy rule without the paid-remain extras.
                // GoldenCoinActivity gets the wallet's coinAmount, or 0 when it is unknown.
                val launchMap = hashMapOf<String, String>(
                    "site" to "profile"
                )
                if (mViewBinding.mineIvCashGuide.isVisible) {
                    val guideText = billingViewModel.billingDisplayEntryLiveData.value?.text
                    if (guideText == null || guideText.isBlank()) {
                        val firstChargeText = viewModel.personalLiveData.value?.extra?.firstChargeText
                        if (firstChargeText != null && !firstChargeText.isBlank()) {
                            launchMap["50jpy_strategy"] = "recharge_guide"
                        }
                    } else {
                        launchMap["50jpy_strategy"] = guideText
                    }
                }

                GoldenCoinActivity.start(it, instance.walletLiveData.value?.coinAmount ?: 0, "mine", launchMap)

            }
        }

        mViewBinding.goldencoinEnterPanel.setOnClickListener(coinClickBlock)

    }

    /**
     * Draws and removes the VIP badge in vipCardTitle's overlay, which paints over the view
     * without changing its layout. The bounds are a size x size square in the top-right corner.
     * For example, width 300 and size 24 give (276, 0, 300, 24).
     */
    private object VipBadgeAnim {
        fun showVipBadge(mineFragment: MineFragment, size: Int) {
            if (mineFragment.mViewBinding.vipCardTitle != null) {
                mineFragment.drawableVip?.setBounds(
                    mineFragment.mViewBinding.vipCardTitle.width - size,
                    0, mineFragment.mViewBinding.vipCardTitle.width, size
                )
                mineFragment.drawableVip?.let {
                    mineFragment.mViewBinding.vipCardTitle.overlay.add(it)
                }
            }
        }
        fun hideVipBadge(mineFragment: MineFragment) {
            if (mineFragment.mViewBinding.vipCardTitle != null) {
                mineFragment.drawableVip?.let {
                    mineFragment.mViewBinding.vipCardTitle.overlay.remove(it)
                }
            }
        }
    }

    private fun playTagAnim() {
        // Cancels the previous loop first, so only one runs.
        playTagAnimJob?.cancel()

        val adapter = mViewBinding.itemProfileLabelContainer.adapter as? TagAdapter ?: return

        val updateIndexList = mutableListOf<Int>()
        // Each call flips shouldChange on every shining tag and records its index; with no shining
        // tags, no loop starts.
        adapter.datas.forEachIndexed { index, data ->
            val hashTag = data as Hashtag
            if (hashTag.advancedSetting?.shining == true) {
                hashTag.advancedSetting!!.shouldChange = !hashTag.advancedSetting!!.shouldChange
                updateIndexList.add(index)
            }
        }
        if (updateIndexList.isEmpty()) return

        // Each recorded tag that is bound, laid out and visible fades 1→0→1 over 1800 ms, the tags
        // 50 ms apart, followed by a 200 ms pause. This repeats until
        // ShiningLightUtils.canEnableAnimate() is false or the scope ends. For example, three tags
        // give about 350 ms between rounds.
        playTagAnimJob = launchCoroutineInScope(lifecycleScope) {
            while (true) {
                if (!ShiningLightUtils.canEnableAnimate()) return@launchCoroutineInScope
                // For each index that needs animation, flash the tag if it is visible.
                updateIndexList.forEach {
                    // Indices outside the bound views still take the 50 ms step. A tag that is not
                    // laid out or not visible skips that step through return@forEach.
                    if (it in adapter.bindingViews.indices) {
                        val itemViewHolderEntry = adapter.bindingViews.valueAt(it)
                        val textView = itemViewHolderEntry?.mViewBinding?.itemKtvActivityTagText
                        if (checkNotNull(textView).isLaidOut && checkNotNull(textView).isVisible) {
                            val alphaAnimator = ObjectAnimator.ofFloat(textView, "alpha", 1F, 0F, 1F)
                            alphaAnimator.duration = 1800L
                            alphaAnimator.start()
                        } else {
                            return@forEach
                        }
                    }
                    delay(50)
                }
                delay(200)
            }
        }
    }

    private fun refreshTopBg() {
        // Posted so rlMiddle has its measured height; the cover then matches that height, for
        // example after the signature expands.
        mViewBinding.itemProfileTopBackground.post {
            mViewBinding.itemProfileTopBackground.run {
                val lp = layoutParams
                lp.height = mViewBinding.rlMiddle.height
                layoutParams = lp
            }
        }
    }
}
