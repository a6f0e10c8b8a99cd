/*
 * Shows a song's detail page: cover, title, artist, a favorite toggle, an accompaniment selector,
 * the sing and challenge entries, and five rank tabs in a ViewPager2. onViewCreated sets things up
 * in order. initData resolves the starting tab and calls loadSongInfo, which fills the header
 * through refreshInfoContainerView and builds the pager; initView wires clicks and the app-bar
 * collapse; initObserver subscribes to view-model and config streams. Song state lives in the
 * activity-scoped SongDetailViewModel. Both the sing and the challenge entries go through
 * performClickSing, which applies login, membership, purchase and reward-ad gates before calling
 * goToSing or goChallenge. Login, billing and purchase events from EventBus resume a pending sing,
 * using jumpAction, isClickChallengeBtn and billingStartToken.
 */
package com.telmezo.android.renvolix.section.song

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.section.personalauthentication.PersonalLevelUpDialog
import com.telmezo.android.renvolix.section.personalauthentication.PersonalSingLevelGuideDialog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.dpToPx
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import com.telmezo.basic.R
import kotlinx.coroutines.flow.FlowCollector
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.eventbus.EventBusHelper
import androidx.lifecycle.asFlow
import com.android.billingclient.api.BillingClient
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.telmezo.android.mini_anko.below
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.FavoriteSongRequest
import com.telmezo.android.renvolix.data.bean.SingRecordEventHelper
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendInfo
import com.telmezo.android.renvolix.databinding.ActivitySongDetailBinding
import com.telmezo.android.renvolix.databinding.LayoutWidgetSongDetailEventEnterBinding
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.liveroom.carriage.view.ChristmasBoxView
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.ad.reward.BeforeSingRewardDialog
import com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity
import com.telmezo.android.renvolix.section.billing.BillingViewModel
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.newuser.NewUserBenefit3Dialog
import com.telmezo.android.renvolix.section.me.newuser.NewUserBenefitDialog
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singsing.SingingGroundActivity
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import com.telmezo.android.renvolix.section.song.challenge.SongDetailPopSingView
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.LoadingDialogManager
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.dip
import com.telmezo.android.renvolix.utils.dipInt
import com.telmezo.android.renvolix.utils.disposeAll
import com.telmezo.android.renvolix.utils.disposeSafely
import com.telmezo.android.renvolix.utils.findFragmentActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.ioToMain
import com.telmezo.android.renvolix.utils.launchSafely
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.showErrorToast
import com.telmezo.android.renvolix.utils.showToast
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.DrawableCenterTextView
import com.telmezo.android.renvolix.widget.SelectorGroup
import com.telmezo.android.renvolix.widget.SongDetailMultiEnterWidget
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget
import com.telmezo.android.renvolix.widget.indicator.ViewPager2Helper
import com.telmezo.basic.utils.KeyboardUtils
import com.telmezo.basic.utils.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import app.event.BillingResultEvent
import app.event.ConsumablePurchaseEvent
import app.event.LoginEvent
import app.event.SongFavoriteEvent
import app.event.SongUnFavoriteEvent
import image.GlideImageOptions
import image.loadImage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2 as KaraLogger
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class SongDetailFragment : Hilt_SongDetailFragment<ActivitySongDetailBinding>(),
  SongTypeProvider, SongDetailMultiEnterWidget.FamilyApplyJoinListener, View.OnClickListener {
    private class FragmentViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }

    }

    private class ActivityViewModelStoreProvider(private val fragment: Fragment) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }

    }

    private class ActivityCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    private class FragmentCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        }

    }

    private class GoToSingFunction(private val fragment: SongDetailFragment) :
        (Int) -> Unit {
        override fun invoke(p1: Int) {
            fragment.goToSing(p1)
        }
    }

    private class MemberLimitCollector(private val fragment: SongDetailFragment) :
        FlowCollector<Int?> {
        override suspend fun emit(value: Int?) {
            val song = fragment.viewModel.mSong ?: return
            fragment.mViewBinding.songDetailMemberLimitCover.setVisibleOrGone(NewUserBenefitManager.instance.isSongMemberLimited(song))
            fragment.refreshSongSelectorView(song)
        }

    }

    private class SingerFirstUpCollector(private val fragment: SongDetailFragment):FlowCollector<SingerFirstUpResponse?>{
        override suspend fun emit(value: SingerFirstUpResponse?) {
            if(value != null){
                if (value.type == 4 || value.type == 5) {
                    PersonalLevelUpDialog.show(
                        fragment,
                        value,
                        LevelUpDismissListener()
                    )
                } else {
                    PersonalSingLevelGuideDialog.show(fragment, value, SingLevelGuideDismissListener())
                }
            }


        }

        private class LevelUpDismissListener : PersonalLevelUpDialog.DismissListener {
            override fun onDismiss() {
            }

        }

        private class SingLevelGuideDismissListener : PersonalSingLevelGuideDialog.DismissListener {
            override fun onDismiss() {
            }

        }
    }

    private suspend fun MemberLimitRepeater( fragment: Fragment,  minActiveState: Lifecycle.State) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                AccountManager.instance.memberStateCodeStateFlow.collect(MemberLimitCollector(this@SongDetailFragment))
        }
    }
    private suspend fun SingLevelGuideRepeater( fragment: Fragment,  minActiveState: Lifecycle.State) {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {

            viewModel.showSingLevelGuideDialog.collect (SingerFirstUpCollector(this@SongDetailFragment))

        }
    }
    private class SongTabAdapter(private val titles: Array<String>,private val fragment: SongDetailFragment) :
        CommonNavigatorAdapter() {
        private fun selectTab(fragment: SongDetailFragment, index: Int, v: View) {
            fragment.mViewBinding.songDetailVp.setCurrentItem(index,false)
        }

        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = TipPagerTitleView(context)
            titleView.text = titles[index]
            titleView.textSize = 17f
            titleView.minScale = 0.8235f
            titleView.normalColor = ContextCompat.getColor(context, R.color.color_3)
            titleView.selectedColor = ContextCompat.getColor(context, R.color.color_1)
            titleView.setTypeface(null, Typeface.BOLD)
            titleView.setOnClickListener { selectTab(fragment, index, it) }

            if (ConfigManager.xConfig.songDetailNewTab?.any { it == index } == true) {
                titleView.setBadgeNumber(-4)
            }

            val px8 = DisplayUtils.dpIntToPxWithContext(context, 8).toInt()
            val px13 = DisplayUtils.dpIntToPxWithContext(context, 13).toInt()
            titleView.setTextViewPadding(px8,px13,px8,DisplayUtils.dpIntToPxWithContext(context, 8).toInt())

            fragment.mNavigatorTabList.add(titleView)
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator: LinePagerIndicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            indicator.xOffset = fragment.dpToPx(5f).toFloat()
            indicator.lineHeight = fragment.dpToPx(2f).toFloat()
            indicator.roundRadius = fragment.dpToPx(1f).toFloat()
            indicator.startInterpolator = AccelerateInterpolator()
            indicator.endInterpolator = DecelerateInterpolator(2.0f)
            indicator.setColors(ContextCompat.getColor(context, R.color.color_1))
            return indicator
        }

    }

  /**
   * Only when ChristmasBoxView reports id 5 does this log the entry event and refresh the box
   * inside flRoot; otherwise nothing is shown.
   */
  private fun checkShowChristmasBoxView() {
    if (ChristmasBoxView.containsId(5)) {
      UmengLogger.logEvent("searchevent", "searchevent_accompaniment_enter")
      ChristmasBoxView.refresh(mViewBinding.flRoot, 405)
    }
  }

  /**
   * Asks for at most one redirect recommendation after the user comes back from singing, with each
   * redirect type throttled to once a day.
   */
  private fun checkShowGuideRecommend() {
    // goToSing sets jumpAction to JUMP_ACTION_SING, so this passes only on the first resume after
    // a sing screen was launched. Resetting it to NONE stops later resumes from repeating the
    // request.
    if (jumpAction == JUMP_ACTION_SING) {
      jumpAction = JUMP_ACTION_NONE
    } else {
      return
    }
    // Lounge is tried first; family is tried only while lounge is still inside its one-day window.
    // Example: lounge requested 2 h ago and family never requested (stored 0) gives a family
    // request; lounge requested 30 h ago gives a lounge request.
    lifecycleScope.launch {
      val now = System.currentTimeMillis()
      val loungeTime = StoragePrefs.getPrefs("hintshow_mark")
          .getLong("song_detail_show_recommend_lounge_redirect_time", 0L)
      // A stored time of 0 means this redirect was never saved, so it counts as outside the
      // window.
      if (now - loungeTime < TimeUtils.ONE_DAY && loungeTime != 0L) {
        val familyTime = StoragePrefs.getPrefs("hintshow_mark")
            .getLong("song_detail_show_recommend_family_redirect_time", 0L)
        if (now - familyTime < TimeUtils.ONE_DAY && familyTime != 0L) {
          // do nothing.
        } else {
          getSongRecommend(RECOMMEND_TYPE__FAMILY_REDIRECT)
        }
      } else {
        getSongRecommend(RECOMMEND_TYPE_LOUNGE_REDIRECT)
      }
    }
  }

  /**
   * A null or empty multiList hides the widget rather than showing it empty. Otherwise the widget
   * decides what to display and gets this fragment as its family-join listener.
   */
  private fun checkShowMultiRecommendWidget(songRecommendInfo: SongMultiRecommendInfo) {
    if (songRecommendInfo.multiList.isNullOrEmpty()) {
      hideMultiRecommendWidget()
      return
    }
    val multiWidget = mViewBinding.songDetailMixEnter.root as SongDetailMultiEnterWidget
    multiWidget.checkShowMultiView(songRecommendInfo, this, lifecycleScope)
  }

  /**
   * Index of the selected pager page. onPageSelected keeps it current, and the app-bar listener
   * and the instruction dialog read it.
   */
  private var mCurrentPage = 0

  /**
   * True while the top background is shown, which means the app bar is expanded past the
   * indicator. The app-bar listener changes it only on transitions. While it is false,
   * checkSongDetailInstructVisible keeps the instruction button invisible.
   */
  private var hasShowDetailTopBg = false

  /**
   * Activity-scoped, so the song, the intent tab and the click-mode LiveData are shared with the
   * host activity and with any other fragment that uses activityViewModels.
   */
  private val viewModel: SongDetailViewModel by activityViewModels()

  /**
   * Fragment-scoped; here it is only used to preload product details in preloadPurchaseDialogData.
   */
  private val billingViewModel: BillingViewModel by viewModels()

  /**
   * Starting tab id. getTab sets it, and loadSongInfo may replace it with another known id before
   * the pager selects it.
   */
  private var tab = ""

  private var adapter: SongDetailVpAdapter? = null

  /**
   * Tab ids in pager order: a tab's index here is its ViewPager2 position, and the titles built in
   * initViewPager follow the same order.
   */
  private val tabId = arrayOf("new_pop", "gift", "popularity", "challenge", "vocal")

  /**
   * Every title view the navigator adapter creates is appended here.
   */
  private val mNavigatorTabList: MutableList<TipPagerTitleView> = ArrayList()

  /**
   * Collects the recommend requests so that onDestroy can dispose all of them together.
   */
  private var disposable = CompositeDisposable()

  /**
   * Log extras holding song type and id. initData fills them, and most click and page events
   * attach them.
   */
  private val mExtra = hashMapOf<String, String>()

  /**
   * Created lazily by initStarScoreView and set back to null when the score widget hides, so the
   * next check builds a fresh listener.
   */
  private var scoreVisibleListener: SongDetailScoreWidget.ScoreVisibleListener? = null

  /**
   * The score widget currently attached to flRoot, or null when none is shown.
   */
  private var starScoreView: SongDetailScoreWidget? = null

  /**
   * Only one keyboard listener is kept. registerKeyboardListener removes the old one before
   * adding, and onDestroyView removes the last one.
   */
  private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  /**
   * Must run before initView and getSongRecommend. It resolves tab and fills mExtra, and through
   * loadSongInfo it assigns singleGroup and stateListener, which later selector refreshes need.
   */
  private fun initData() {
    tab = getTab()
    mExtra["type"] = viewModel.mSongType
    mExtra["song_id"] = viewModel.songId.toString()
    loadSongInfo()
  }

  /**
   * Resolution order: an intent tab, then a date-based default, then the config tab, then
   * DEFAULT_TAB_ID. The first candidate found in tabId wins.
   */
  private fun getTab(): String {
    // A user who registered today starts on new_pop; everyone else starts on gift.
    var defaultTab = if (!DateUtils.isToday(ServerConfig.getRegisterTime())) "gift" else "new_pop"
    // An intent tab replaces the date-based default, even when the intent tab is not a known id.
    viewModel.intentTab?.let { defaultTab = it }
    if (tabId.contains(defaultTab)) {
      return defaultTab
    }
    // Reached only when the candidate above is not in tabId. Example: intentTab "foo" with config
    // tab "challenge" returns "challenge"; with a null or unknown config tab it returns "new_pop".
    val configTab = ConfigManager.songDetailTabId
    if (tabId.contains(configTab)) {
      return configTab!!
    }
    return DEFAULT_TAB_ID
  }

  /**
   * Builds the navigator from tabArray: titles are dimmed black when idle and white when selected.
   * getIndicator returns null, so no line is drawn under the selected title.
   */
  private fun getCommonNavigator(tabArray: Array<String>): CommonNavigator {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.adapter = object : CommonNavigatorAdapter() {

      override fun getCount(): Int {
        return tabArray.size
      }

      override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = TipPagerTitleView(context)
        pagerTitleView.normalColor = ContextCompat.getColor(context, R.color.black_99000000)
        pagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.white)
        pagerTitleView.text = tabArray[index]

        // A title click scrolls the pager with animation; the pager's own callback then logs the
        // page and updates the instruction button.
        pagerTitleView.setOnClickListener { mViewBinding.songDetailVp.setCurrentItem(index, true) }
        mNavigatorTabList.add(pagerTitleView)
        return pagerTitleView
      }

      override fun getIndicator(context: Context): IPagerIndicator? {
        return null
      }
    }

    return commonNavigator
  }

  /**
   * When the view model has no songInfo, nothing runs here: neither the header nor the pager is
   * built.
   */
  private fun loadSongInfo() {
    viewModel.songInfo?.run {
      song?.run {
        refreshInfoContainerView(this)
      }
      // Unless the intent tab must win, an unqualified tab read inside this receiver block
      // replaces the fragment's field when it is one of the five known ids. Any other value leaves
      // getTab's choice.
      if (!viewModel.needForceUseIntentTab && !tab.isNullOrEmpty()) {
        when (tab) {
          "popularity" -> this@SongDetailFragment.tab = "popularity"
          "gift" -> this@SongDetailFragment.tab = "gift"
          "vocal" -> this@SongDetailFragment.tab = "vocal"
          "challenge" -> this@SongDetailFragment.tab = "challenge"
          "new_pop" -> this@SongDetailFragment.tab = "new_pop"
        }
      }
      val extra = hashMapOf<String, String>()
      extra["song_id"] = viewModel.songId.toString()
      extra["tab_id"] = this@SongDetailFragment.tab
      // is_server is "1" when the fragment's final tab equals that unqualified value, and "0"
      // otherwise.
      extra["is_server"] = if (this@SongDetailFragment.tab == tab) "1" else "0"
      AppLog.report("song_detail_tab", "default_enter", extra)
      // Cleared after one use, so the intent tab is forced only on the first load.
      viewModel.needForceUseIntentTab = false

      // A missing song passes id 0 to the pager adapter.
      initViewPager(song?.id ?: 0L, this@SongDetailFragment.tab)
    }
  }

  override fun bindingView(): ActivitySongDetailBinding =
      ActivitySongDetailBinding.inflate(layoutInflater)

  /**
   * Reports the view model's song type to SongTypeProvider callers.
   */
  override fun getSongType(): String = viewModel.mSongType

  /**
   * Order matters. initData builds the selector group and pager before initView and initObserver
   * touch the views, and the recommend request needs viewModel.mSong, which it reads there.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initData()
    initView()
    initObserver()
    // Requests the general recommendation; the empty type string marks it as not being a redirect.
    getSongRecommend()
    // This registration pairs with the unregister in onDestroyView, so the @Subscribe methods only
    // run while a view exists.
    EventBusHelper.register(this)

    initSingRecordEventObserver()

    preloadPurchaseDialogData()
    // Delayed by 500 ms. The activity check means a fragment that has been detached in the
    // meantime shows nothing.
    mainHandler.postDelayed({
      activity?.let { NewUserBenefit3Dialog.showIfEligible(it) }
    }, 500L)
  }

  /**
   * On every resume the loading dialog is dismissed after 1 s, and then the post-sing
   * recommendation check runs.
   */
  override fun onResume() {
    super.onResume()
    LoadingDialogManager.dismissDelayed(1000L)
    checkShowGuideRecommend()
  }

  override fun onDestroyView() {
    super.onDestroyView()

    SingRecordEventHelper.resetRecordState()

    // Clearing the adapter lets the pager let go of its pages together with the destroyed view.
    mViewBinding.songDetailVp.adapter = null

    // Unregistering here matches the registration in onViewCreated, so a recreated view registers
    // again without stacking.
    EventBusHelper.unregister(this)
    keyboardLayoutListener?.let {
      KeyboardUtils.removeOnGlobalLayoutListener(activity, it)
    }
  }

  /**
   * Stops the VIP radio animation, clears the multi-enter widget, disposes the recommend and
   * favorite requests, dismisses the cached login dialog and releases the score widget before the
   * base teardown.
   */
  override fun onDestroy() {
    clearAnimation()
    (mViewBinding.songDetailMixEnter.root as? SongDetailMultiEnterWidget)?.cleared()
    disposable.disposeAll()
    favoriteDisposable?.let { it.disposeSafely() }
    loginInDialog?.dismiss()
    starScoreView?.release()
    super.onDestroy()
  }

  private fun clearAnimation() {
    mViewBinding.songAccSelector.mViewBinding.radioVip.clearAnim()
  }

  private fun initView() {
    // Top padding is the status bar height plus the extra top height from KaraImmersionManager;
    // the extra part is 0 when no FragmentActivity is found.
    mViewBinding.coordinatorLayout.run {
      val statusBarHeight = KaraImmersionManager.getStatusBarHeight(context)
      val navigationBarHeight = this@SongDetailFragment.context.findFragmentActivity()
          ?.let { KaraImmersionManager.getExtraTopHeight(it, null) } ?: 0
      setPadding(0, statusBarHeight + navigationBarHeight, 0, 0)
    }

    mViewBinding.songDetailCover.run {
      setOnClickListener {
        // 如果未登录，跳转至登录页
        if (!AccountManager.isLogin() && this@SongDetailFragment.context != null) {
          LoginActivity.start(requireActivity(), extras = hashMapOf<String, String>(), showSkip = false)
          return@setOnClickListener
        }
        // A logged-in tap toggles the favorite. updateSongFavoriteState adds when isFavorite is 0
        // and removes otherwise.
        viewModel.mSong?.let { song ->
          updateSongFavoriteState(song.id, song.isFavorite)
        }
      }
    }

    viewModel.mSong?.let {
      // The member-limit cover shows from the start when the current song is limited for this
      // user; onLoginEvent rechecks it after login.
      mViewBinding.songDetailMemberLimitCover.setVisible(NewUserBenefitManager.isMemberLimit(it))
    }

    // Tapping the bottom ad bar shows the "hq" reward ad, with mExtra as log data, and logs the
    // click.
    mViewBinding.songDetailBottomLayout.setOnClickListener {
      AdManager.showRewardAd(requireActivity(), "hq", extra = mExtra)
      UmengLogger.logEvent(
              "rank",
              "reward_ad_click_hq"
      )
    }

    // Opens the new-user benefit dialog with "song_icon" as the benefit type; it is skipped when
    // the fragment is no longer attached.
    mViewBinding.songDetailNewUserBenefit.setOnClickListener {
      activity?.let {
        val dialog = NewUserBenefitDialog()
        dialog.currentBenefitType = "song_icon"
        dialog.showDialog(it, "new_user_benefit")
      }
    }

    // The rank instruction dialog is handed mCurrentPage, the tab that is showing when it opens.
    mViewBinding.songDetailInstruct.setOnClickListener {
      activity?.let {
        val dialog = SongRankInstructDialog(it, mCurrentPage)
        dialog.show()
      }
    }

    mViewBinding.songDetailAuthor.setOnClickListener {
      // 跳转进艺人主页
      viewModel.mSong?.let {
        ArtistPersonalActivity.startFromSong(requireActivity(), it)
      }
      UmengLogger.logEventWithExtra("song_detail", "click_title", mExtra)
    }

    // Marquee lets long UGC text scroll. A tap opens the uploader's profile only when the song has
    // a uid.
    mViewBinding.songDetailUgcInfo.run {
      setMarqueeEnable(true)
      setOnClickListener {
        viewModel.mSong?.let {
          it.uid?.let { uid ->
            ProfileActivity.start(uid, requireActivity(), "song_detail")
          }
        }
      }
    }

    mViewBinding.songDetailSingTv.setOnClickListener(this)
    mViewBinding.songDetailChallengeMoreBtn.setOnClickListener(this)

    // The threshold is the indicator container's top minus 25 dp. Example: top 600 px at density 3
    // gives 525 px, so an offset of -530 collapses (hides the top background) and -500 expands it.
    mViewBinding.appbar.addOnOffsetChangedListener { _, verticalOffset ->
      val indicatorTop =
          mViewBinding.songDetailIndicatorContainer.top - dip(25f)
      if (abs(verticalOffset) > indicatorTop) {
        // The hasShowDetailTopBg checks make each branch run once per transition, not on every
        // scroll pixel.
        if (hasShowDetailTopBg) {
          hasShowDetailTopBg = false
          mViewBinding.songDetailTopBg.visibility = View.GONE
          mViewBinding.songDetailInstruct.visibility = View.INVISIBLE
          // true makes initObserver draw a 1 dp border on the sing button; false removes it.
          viewModel.appbarStatusData.value = true
        }
      } else {
        if (!hasShowDetailTopBg) {
          hasShowDetailTopBg = true
          mViewBinding.songDetailTopBg.visibility = View.VISIBLE
          // Same rule as checkSongDetailInstructVisible: the button is hidden on the chorus page
          // (4), and on page 0 when popular is the default tab.
          when (mCurrentPage) {
            0 -> {
              if (isPopularDefaultTab()) {
                mViewBinding.songDetailInstruct.visibility = View.INVISIBLE
              } else {
                mViewBinding.songDetailInstruct.visibility = View.VISIBLE
              }
            }

            4 -> {
              mViewBinding.songDetailInstruct.visibility = View.INVISIBLE
            }

            else -> {
              mViewBinding.songDetailInstruct.visibility = View.VISIBLE
            }
          }
          viewModel.appbarStatusData.value = false
        }
      }
    }

    checkShowChristmasBoxView()

    // page_show carries is_member, the host's refer data and the song id. Entries in sRefer can
    // overwrite is_member, but song_id is set last and always wins.
    val routerArgs = hashMapOf("is_member" to (if (AccountManager.isMember()) 1 else 0).toString())
    routerArgs.putAll(sRefer)
    routerArgs["song_id"] = viewModel.songId.toString()
    AppLog.report("song_detail", "page_show", routerArgs)
  }

  /**
   * Installs the adapter, the page callback and the title navigator first, and only then hands
   * data to the adapter and selects the starting tab.
   */
  private fun initViewPager(songId: Long, tab: String) {
    adapter = SongDetailVpAdapter(this@SongDetailFragment)
    val vp = mViewBinding.songDetailVp
    vp.adapter = adapter
    (vp.getChildAt(0) as? RecyclerView)?.apply {
      // Keeps one off-screen item cached and turns prefetch off, so neighbouring rank pages are
      // not built ahead of time.
      setItemViewCacheSize(1)
    }
    (vp.getChildAt(0) as RecyclerView)
      .layoutManager?.isItemPrefetchEnabled = false
    vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrolled(
          position: Int,
          positionOffset: Float,
          positionOffsetPixels: Int
      ) {
      }

      // Keeps mCurrentPage in step, logs one event per tab index, and recomputes the instruction
      // button for the new page.
      override fun onPageSelected(position: Int) {
        mCurrentPage = position
        when (position) {
          0 -> UmengLogger.logEventWithExtra("song_detail", "click_new_pop", mExtra)

          1 -> UmengLogger.logEventWithExtra("song_detail", "click_gift", mExtra)

          2 -> UmengLogger.logEventWithExtra("song_detail", "click_popular", mExtra)

          3 -> {
            UmengLogger.logEventWithExtra("song_detail", "click_challenge", mExtra)
          }

          4 -> {
            UmengLogger.logEventWithExtra("song_detail", "click_chorus", mExtra)
          }

          else -> UmengLogger.logEventWithExtra("song_detail", "click_explain", mExtra)
        }
        checkSongDetailInstructVisible()
      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    })

    // Titles follow the tabId order new_pop, gift, popularity, challenge, vocal. The first title
    // reads "popular" or "new popular" depending on isPopularDefaultTab.
    mViewBinding.songDetailIndicator
        .navigator = getCommonNavigator(
        arrayOf(
            if (isPopularDefaultTab()) getString(R.string.tab_append_popular) else getString(
                R.string.tab_append_new_popular
            ),
            getString(R.string.Rank_GiftRank),
            getString(R.string.Rank_HotRank),
            getString(R.string.Rank_BattleRank),
            getString(R.string.Chorus)
        )
    )
    ViewPager2Helper.bind(mViewBinding.songDetailIndicator, mViewBinding.songDetailVp)
    // The adapter gets the id, tab and song only after the pager and navigator are wired.
    adapter?.updateData(songId.toString(), tab, viewModel.mSong)
    UmengLogger.logEvent("rank", "show")

    // 容器初始化完成后，选中对应的标签
    val index = tabId.indexOf(tab).takeIf { it >= 0 } ?: -1
    // The starting page is the tab's index in tabId, with no animation. Example: "challenge"
    // selects page 3. An unknown tab gives -1, which fails the range check and leaves page 0.
    if (index in tabId.indices) {
      mViewBinding.songDetailVp.setCurrentItem(index, false)
    }
  }

  /**
   * Shows the configured event entry only when validV2 accepts it, and then places the recommend
   * widget 24 dp below that entry.
   */
  private fun loadSongEventContainer(song: Song) {
    val eventEntry = ConfigManager.xConfig.songDetailEventEntry
    if (eventEntry.validV2()) {
      // A ViewStub loses its parent once inflated. So it is inflated only on the first call, and
      // later calls reuse mViewStubBinding.
      if (mViewBinding.eventEnterViewStub.parent != null) {
        val inflatedView = mViewBinding.eventEnterViewStub.inflate()
        mViewStubBinding = LayoutWidgetSongDetailEventEnterBinding.bind(inflatedView)
      }
      mViewStubBinding?.run {
        eventEnterView.refresh(eventEntry, song, "song")
        val lp = mViewBinding.songDetailMixEnter.root.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = this@SongDetailFragment.dip(24f)
        lp.below(this.eventEnterView)
      }
    }
  }

  private var mViewStubBinding: LayoutWidgetSongDetailEventEnterBinding? = null

  /**
   * Fills the header from song. It rebuilds the accompaniment selector group and its listener,
   * then refreshes the selector, the event entry, the favorite icon and the bottom ad bar.
   */
  private fun refreshInfoContainerView(song: Song) {
    mViewBinding.songDetailTitle.setMode(viewModel.songNameTextStyleMode)
    mViewBinding.songDetailTitle.text = viewModel.mSong?.name

    // For UGC songs the info line shows whichever of source and ugcDesc is present. With both
    // present it is joined, e.g. source "A" and ugcDesc "B" give "A | B"; with neither it is
    // hidden.
    if (song.isUgc) {
      mViewBinding.songDetailUgcInfo.visible()
      if (song.source.isNullOrEmpty() && song.ugcDesc.isNullOrEmpty()) {
        mViewBinding.songDetailUgcInfo.gone()
      } else if (song.source.isNullOrEmpty()) {
        mViewBinding.songDetailUgcInfo.text = song.ugcDesc ?: ""
      } else if (song.ugcDesc.isNullOrEmpty()) {
        mViewBinding.songDetailUgcInfo.text = song.source ?: ""
      } else {
        val separator = " | "
        val uploadBy = song.source ?: ""
        val description = song.ugcDesc ?: ""
        mViewBinding.songDetailUgcInfo.text = uploadBy + separator + description
      }
    }

    updateSongBoughtInfo(song)
    mViewBinding.songDetailAuthor.text = song.artist
    mViewBinding.songDetailCover.loadImage(
        song.cover, 3,
        options = GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER)
    )
    mViewBinding.songDetailTopBg.loadImage(
        song.cover, 4, R.color.transparent,
        GlideImageOptions.Builder().scaleMode(GlideImageOptions.ScaleMode.CENTER)
            .radius(dipInt(20))
    )

    // A new single-select group on each call. Both radios are re-attached to it below, so older
    // groups no longer receive their clicks.
    singleGroup = SelectorGroup().apply {
      setMode(SelectorGroup.SelectMode.single())
    }

    // Tags are compared with the localized label strings, so each radio's tag has to equal them.
    // Normal sets mix type 0 and HQ sets 1, on both the passed song and viewModel.mSong, and also
    // pushes the value to aimMixType.
    stateListener = object : SelectorGroup.OnStateChangeListener {
      override fun onStateChanged(groupTag: String, tag: String, isSelected: Boolean) {
        when (tag) {
          getString(R.string.label_song_normal) -> {
            song.localMixType = 0
            song.aimMixType = 0
            viewModel.mSong?.localMixType = 0
            viewModel.mSong?.aimMixType = 0
            viewModel.aimMixType.value = 0
            // Normal keeps the gold button only for a member-limited song; HQ always uses the gold
            // style.
            refreshSingBtnUI(NewUserBenefitManager.isMemberLimit(song))
          }

          getString(R.string.label_song_hig_quality) -> {
            song.localMixType = 1
            song.aimMixType = 1
            viewModel.mSong?.localMixType = 1
            viewModel.mSong?.aimMixType = 1
            viewModel.aimMixType.value = 1
            refreshSingBtnUI(true)
            // Only an actual selection of HQ is logged, not a deselection.
            if (isSelected) {
              AppLog.report(
                  "sing", "click_switch_hq_song", hashMapOf(
                  "is_member" to (if (AccountManager.isMember()) 1 else 0).toString()
              )
              )
            }
          }
        }
      }
    }

    mViewBinding.songAccSelector.mViewBinding.radioNormal.setGroup(SINGLE_GROUP_TAG, singleGroup)
    mViewBinding.songAccSelector.mViewBinding.radioVip.setGroup(SINGLE_GROUP_TAG, singleGroup)

    // The "more" button appears when the song supports landscape or is a challenge song; its popup
    // offers those two actions.
    if (supportLandscape(song) || viewModel.isChallengeSong()) {
      mViewBinding.songDetailChallengeMoreBtn.visible()
    } else {
      mViewBinding.songDetailChallengeMoreBtn.gone()
    }

    refreshSongSelectorView(song)

    loadSongEventContainer(song)

    // 页面初始化的时候刷新收藏歌曲的 flag
    updateSongFavoriteIcon(song.isFavorite)
    updateBottomAdBar()
  }

  /**
   * Chooses one of three layouts. An early song shows an unlock countdown. An HQ song that is not
   * original shows the normal/HQ selector. Anything else hides the VIP row and moves the sing
   * buttons up.
   */
  private fun refreshSongSelectorView(song: Song) {
    if (isEarlySong()) {
      refreshLayoutSongVip(song)
      refreshSingBtnUI(true)
      mViewBinding.songLockDay.visibility = View.VISIBLE
      mViewBinding.songAccSelector.visibility = View.GONE
      // earlyLeft is in seconds and the day count rounds up by adding 1: 90000 s gives 1 + 1 = 2,
      // and 0 s gives 1.
      val day = song.earlyLeft / (24 * 60 * 60) + 1
      mViewBinding.songLockDay.text = String.format(getString(R.string.VIP_UnlockCountdown), "$day")
    } else if (isHqSong() && viewModel.mSong?.isOriginal != 1) {
      refreshLayoutSongVip(song)
      mViewBinding.songLockDay.visibility = View.GONE
      mViewBinding.songAccSelector.visibility = View.VISIBLE
      // The listener must be attached before select so the initial selection also updates the mix
      // type and the button style.
      singleGroup.setStateListener(stateListener)
      // Normal is preselected only when the user has no route to HQ: not a member, not free, no HQ
      // default, no new-user HQ benefit, and no single purchase. Any one of these preselects HQ.
      if (!AccountManager.isMember()
          && song.isFree != 1
          && !viewModel.defaultHg
          && !NewUserBenefitDialog.isHqBenefitSelected()
          && !NewUserBenefit3Dialog.isSongDetailHqBenefitEnabled()
          && !song.isSingleBoughtValidity
      ) {
        singleGroup.select(mViewBinding.songAccSelector.mViewBinding.radioNormal)
      } else {
        singleGroup.select(mViewBinding.songAccSelector.mViewBinding.radioVip)
      }
    } else {
      // The gold sing button is used here only when the song is member-limited for this user.
      refreshSingBtnUI(NewUserBenefitManager.isMemberLimit(song))
      mViewBinding.layoutSongVip.visibility = View.GONE
      mViewBinding.songDetailSingBtns.layoutParams.run {
        this as RelativeLayout.LayoutParams
        topMargin = this@SongDetailFragment.dip(16f)
      }
      mViewBinding.layoutSingButton.layoutParams.run {
        this as RelativeLayout.LayoutParams
        topMargin = this@SongDetailFragment.dip(38f)
      }
    }
  }

  /**
   * Flags read from the view model's current song; a missing song counts as false.
   */
  private fun isHqSong() = viewModel.mSong?.isHqSong ?: false

  private fun isNormalSong() = viewModel.mSong?.isNormalSong ?: false

  private fun isEarlySong() = viewModel.mSong?.isEarlySong ?: false

  /**
   * goToSing, goChallenge and the score widget pass the current song through this repository.
   */
  @Inject
  lateinit var singRepository: SingRepository

  /**
   * Handles only REQUEST_CODE. When a result with POSITION "hq" comes back and AdManager confirms
   * the hq reward, the reward dialog is dismissed and the flow continues with reward source 1,
   * through challenge or sing depending on isClickChallengeBtn.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    KaraLogger.tag("onActivityResult").debug("songdetail Fragment requestCode = $requestCode, " +
        "resultCode = $resultCode")

    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK && data != null) {
        val position = data.getStringExtra("POSITION")
        if (position != null) {
          rewardDialog?.dismissDialog()
          if (position == "hq") {
            if (AdManager.hasReward(position)) {
              if (isClickChallengeBtn) {
                goChallenge(1)
              } else {
                goToSing(1)
              }
            }
          }
        }
      }
    }
  }

  /**
   * The sing text posts mode 1 to the view model; initObserver then clears landscape and starts
   * the sing gate. The more button logs a click and opens the landscape/challenge popup.
   */
  override fun onClick(view: View?) {
    if (view == mViewBinding.songDetailSingTv) {
      viewModel.clickGoToSingWithMode.value = JUMP_ACTION_RECORD
    } else if (view == mViewBinding.songDetailChallengeMoreBtn) {
      val map = hashMapOf<String, String>()
      map["song_id"] = viewModel.songId.toString()
      AppLog.report("sing", "more_btn_click", map)

      val popupView = SongDetailPopSingView(
          mViewBinding.songDetailChallengeMoreBtn.context,
          viewModel.isChallengeSong(),
          supportLandscape(viewModel.mSong),
          { onClickLandSing() },
          { onClickChallenge() })

      // Shows the options popup with no animation, next to the challenge-more button.
      XPopup.Builder(context).i(false)
          .j(false)
          .p(dpToPx(10f))
          .popupAnimation(PopupAnimation.NoAnimation)
          .d(mViewBinding.songDetailChallengeMoreBtn)
          .asCustom(popupView).show()
    }
  }

  /**
   * Logs the popup click and then checks, in order: login, member limit, early-song membership and
   * the challenge limit. Each failed check ends with a redirect or a dialog, and only then does it
   * run performClickSing with goChallenge.
   */
  private fun onClickChallenge() {
    val routerArgs = hashMapOf<String, String>()
    routerArgs["song_id"] = viewModel.songId.toString()
    routerArgs["popup_name"] = "song_detail_more"
    routerArgs["btn_name"] = "sing_challenge"
    routerArgs["is_early"] = if (isEarlySong()) "1" else "0"
    routerArgs["is_vip_limit"] = if (viewModel.mSong?.isMemberLimit == 1) "1" else "0"
    routerArgs["is_select_hq"] = if (viewModel.aimMixType.value == 1) "1" else "0"
    AppLog.report("popup", "click", routerArgs)

    // A challenge always runs in portrait, so landscape is cleared before any gate.
    viewModel.mSong?.landscape = 0
    if (!AccountManager.isLogin()) {
      context?.let {
        LoginActivity.start(it, "sing_challenge")
      }
      return
    } else {
      val manager = NewUserBenefitManager
      // A member-limited song opens the limited-member page for a non-member instead of the
      // challenge, tagged with challengeLogExtra.
      if (manager.isMemberLimit(viewModel.mSong) &&
          !AccountManager.isMember()) {
        manager.showLimitedMemberPage(
            requireContext(),
            "song_detail",
            hashMapOf<String, String>().apply {
              this["song_id"] = viewModel.mSong?.id.toString()
              this.putAll(challengeLogExtra)
            }
        )
        return
      } else if (!AccountManager.isMember() &&
          isEarlySong()
      ) {
        AccountManager.openMemberPurchase(requireActivity(),
            "singEarly",
            fromPage = "song_detail",
            logExtra = challengeLogExtra
        )
        return
      }
    }
    // latestChallenged blocks a new challenge; the user sees a tip dialog that cannot be cancelled
    // and whose button does nothing more.
    if (viewModel.songInfo?.latestChallenged == true) {
      AppLog.report("popup", "pop", hashMapOf("popup_name" to "sing_challenge_5_limit"))

      activity?.let {
        val title = it.getString(R.string.Sing_Challenge_Unable_Popup)
        val buttonText = it.getString(R.string.Sing_Challenge_Unable_Popup_Btn)
        KaraTipDialog(
            it, "", title, buttonText,
            clickUnitAction = {}
        ).apply { setCancelable(false) }.show()
      }
      return
    }
    // Marks the challenge path, so purchase, reward and login callbacks resume goChallenge rather
    // than goToSing.
    isClickChallengeBtn = true
    val song = viewModel.mSong ?: return
    performClickSing(song, "song_detail") { retry ->
      goChallenge(retry)
    }
  }

  /**
   * Mode 2 makes the observer set landscape to 1 before running the sing gate.
   */
  private fun onClickLandSing() {
    viewModel.clickGoToSingWithMode.value = JUMP_ACTION_SING

    val routerArgs = hashMapOf<String, String>()
    routerArgs["popup_name"] = "song_detail_more"
    routerArgs["btn_name"] = "landscape_mode"
    routerArgs["song_id"] = viewModel.songId.toString()
    AppLog.report("popup", "click", routerArgs)
  }

  /**
   * All observers here are bound to the view lifecycle; the two flows collect only while the view
   * is at least STARTED.
   */
  private fun initObserver() {
    AccountManager.getUserRewardsLiveData().observe(viewLifecycleOwner) {
      updateBottomAdBar()
    }
    viewModel.clickGoToSingWithMode.observe(viewLifecycleOwner) {
      // Mode 2 means landscape and any other positive mode means portrait; values of 0 or below
      // are ignored. Setting isClickChallengeBtn to false routes any later resume to goToSing.
      if (it > 0) {
        viewModel.mSong?.let { song ->
          song.landscape = if (it == 2) 1 else 0
          isClickChallengeBtn = false
          performClickSing(song, "song_detail") { retry ->
            goToSing(retry)
          }
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launchSafely {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.appbarStatusData.asFlow().collect {
          if (it) {
            getSingBtn().setBorderWidth(1, dpToPx(1f))
          } else {
            getSingBtn().setBorderWidth(0, 0f)
          }
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launchSafely {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A new member-day value re-evaluates the instruction button.
        ConfigManager.memberDayFlow.collect {
          checkSongDetailInstructVisible()
        }
      }
    }
  }

  /**
   * The instruction button is invisible while the top background is hidden, on the chorus page
   * (4), and on page 0 when popular is the default tab; otherwise it is visible.
   */
  private fun checkSongDetailInstructVisible() {
    if (!hasShowDetailTopBg || mViewBinding.songDetailVp.currentItem == 4) {
      mViewBinding.songDetailInstruct.visibility = View.INVISIBLE
    } else {
      if (isPopularDefaultTab()
          && mViewBinding.songDetailVp.currentItem == 0) {
        mViewBinding.songDetailInstruct.visibility = View.INVISIBLE
      } else {
        mViewBinding.songDetailInstruct.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Picks the event group by song kind, with HQ first, then landscape, then early. An unknown
   * stage sends an empty action, and a song of none of these kinds logs nothing.
   */
  private fun loginStat(stage: String) {
    if (isHqSong()) {
      val action = when (stage) {
        "enter" -> "hq_guide_login_enter"
        "yes" -> "click_hq_guide_yes"
        "cancel" -> "click_hq_guide_cancel"
        else -> ""
      }
      UmengLogger.logEvent("vip_hq_detail_guide_login", action)
    } else if (viewModel.mSong?.isLandscape == true) {
      val action = when (stage) {
        "enter" -> "hq_guide_landscape_enter"
        "yes" -> "click_landscape_guide_yes"
        "cancel" -> "click_landscape_guide_cancel"
        else -> ""
      }
      UmengLogger.logEvent(
          "landscape_guide_login",
          action
      )
    } else if (isEarlySong()) {
      val action = when (stage) {
        "enter" -> "preemptive_guide_login_enter"
        "yes" -> "click_preemptive_guide_yes"
        "cancel" -> "click_preemptive_guide_cancel"
        else -> ""
      }
      UmengLogger.logEvent(
          "vip_preemptive_guide_login",
          action
      )
    }
  }

  /**
   * Needs a current song and returns early for users whose recommendations and ads are hidden.
   * type "" is the general request; "lounge" and "family" are the redirect requests that
   * checkShowGuideRecommend throttles.
   */
  private fun getSongRecommend(type: String = "") {
    if (viewModel.mSong == null) return
    if (isNewUserHideRecAndAd()) {
      return
    }
    disposable.add(HttpManager.api.getSongMultiRecommend(
                viewModel.mSong!!.id,
                type
        )
            .unwrapData()
            .ioToMain()
            .subscribe({
              // The redirect time is saved on every successful redirect response, even an empty
              // one, so the daily throttle counts it.
              redirectTypeSaveRequestTime(type)
              // A general result is always passed on, and an empty one hides the widget. An empty
              // redirect result leaves whatever the widget shows now.
              if (!isRedirectRecommend(type)) {
                checkShowMultiRecommendWidget(it)
              } else if (!it?.multiList.isNullOrEmpty()) {
                checkShowMultiRecommendWidget(it)
              }
            }, {
              // Failures of the general request show the error and hide the widget; redirect
              // failures stay silent.
              if (!isRedirectRecommend(type)) {
                showToast(it.message)
                hideMultiRecommendWidget()
              }
            })
    )
  }

  /**
   * The canary config names the default tab as a string; "1" or "true" (any case) selects the
   * popular tab.
   */
  private fun isPopularDefaultTab(): Boolean {
    val tab = ConfigManager.songDetailDefaultTab ?: return false
    return tab == "1" || tab.equals("true", ignoreCase = true)
  }

  /**
   * The cast assumes songDetailMixEnter's root is a SongDetailMultiEnterWidget, as the other
   * widget calls here also assume.
   */
  private fun hideMultiRecommendWidget() {
    (mViewBinding.songDetailMixEnter.root as SongDetailMultiEnterWidget).hideView()
  }

  /**
   * Non-redirect types return at once. Each redirect type writes its own timestamp key, which
   * checkShowGuideRecommend reads.
   */
  private fun redirectTypeSaveRequestTime(type: String) {
    if (!isRedirectRecommend(type)) {
      return
    }
    lifecycleScope.launch {
      when (type) {
        RECOMMEND_TYPE__FAMILY_REDIRECT -> {
          StoragePrefs.getPrefs("hintshow_mark").edit()
              .putLong("song_detail_show_recommend_family_redirect_time", System.currentTimeMillis())
              .apply()
        }
        RECOMMEND_TYPE_LOUNGE_REDIRECT -> {
          StoragePrefs.getPrefs("hintshow_mark").edit()
              .putLong("song_detail_show_recommend_lounge_redirect_time", System.currentTimeMillis())
              .apply()
        }
      }
    }
  }

  private fun isRedirectRecommend(type: String): Boolean =
      type == RECOMMEND_TYPE_LOUNGE_REDIRECT || type == RECOMMEND_TYPE__FAMILY_REDIRECT

  /**
   * Computes one visibility for both bottom ad views and stores it in viewModel.bottomAdVisible,
   * which the score widget restores when it hides.
   */
  private fun updateBottomAdBar() {
    mViewBinding.songDetailNewUserBenefit
        .setVisible(NewUserBenefitDialog.isEntryVisible())
    // && binds tighter than ||, so the free-song condition needs both isFree == 1 and
    // freeSongAdHiddenData true. Example: a free HQ song with that flag false and no other hiding
    // condition still goes on to the reward checks.
    viewModel.bottomAdVisible = (if (NewUserBenefitDialog.isEntryVisible() || isNewUserHideRecAndAd() ||
        !isHqSong() ||
        viewModel.mSong?.isFree == 1 &&
        ConfigManager.freeSongAdHiddenData.value == true
    ) View.GONE
    else if (ConfigManager.isHqRewardAdForced()) {
      UmengLogger.logEvent(
              "rank",
              "reward_ad_impression_hq"
      )
      // With a forced reward ad the impression is logged before the member-limit check, so a
      // limited song logs an impression while the bar stays GONE.
      if (NewUserBenefitManager.isMemberLimit(viewModel.mSong)) View.GONE else View.VISIBLE
    } else if (!AccountManager.isMember() && (
            AdManager.isRewardAdAvailable(
                    "hq"
                    )
        )
    ) {
      UmengLogger.logEvent("rank", "reward_ad_impression_hq")
      if (NewUserBenefitManager.isMemberLimit(viewModel.mSong)) View.GONE else View.VISIBLE
    } else View.GONE
        ).also {
          mViewBinding.songDetailBottomLayout.visibility = it
          mViewBinding.songDetailBottomBar.visibility = it
        }
  }

  /**
   * Error code -1 shows the server message and other codes show a generic text. Code 7 shows the
   * already-bought toast, and a user cancel shows nothing. Every other failure is tracked with
   * code, message, retry count and product, but the toast is shown only when it is not a retry.
   */
  private fun handleBuyCoinFailed(event: ConsumablePurchaseEvent) {
    var errorMsg: String? = event.exception?.errorMessage
    val errorCode = event.exception?.errorCode
    val retryTimes = event.exception?.retryTimes
    val showErrorTip = if (errorCode == -1) errorMsg else getString(R.string.toast_buy_coin_failed)
    if (errorCode == 7) {
      showToast(getString(R.string.toast_buy_has_buy))
    } else if (errorCode == BillingClient.BillingResponseCode.USER_CANCELED) {
      // 取消才不用弹框
    } else {
      val data = hashMapOf<String, String>()
      data["error_code"] = errorCode.toString()
      data["error_msg"] = errorMsg.toString()
      data["retry_times"] = retryTimes.toString()
      data["is_retry"] = event.isRetry.toString()
      data["product_id"] = (event.consumable?.productId).toString()
      BillingManager2.trackEvent("show_buy_coin_failed_dialog", params = data)
      if (!event.isRetry) {
        showToast(showErrorTip)
      }
    }
  }

  /** 歌曲收藏状态更新 */
  private var favoriteDisposable: Disposable? = null

  /**
   * Writes song_id and vip into the shared sRefer map before the request, so later reports that
   * read sRefer carry them too. Each call replaces favoriteDisposable, and onDestroy disposes only
   * the latest one.
   */
  private fun updateSongFavoriteState(songId: Long, isFavorite: Int) {
    sRefer["song_id"] = songId.toString()
    sRefer["vip"] = "${AccountManager.isMember()}"
    if (isFavorite == 0) {
      // 添加收藏标签
      favoriteDisposable = HttpManager.api()
              .songFavoriteAdd(FavoriteSongRequest("$songId"))
              .ioToMain()
              .subscribe({
                showToast(getString(R.string.toast_collect_song))
                // Local state, the event and the icon change only after the server succeeds; on
                // failure the icon keeps its old state.
                viewModel.mSong?.let {
                  it.isFavorite = 1
                  EventBusHelper.post(SongFavoriteEvent(it.id))
                  updateSongFavoriteIcon(1)
                }
                UmengLogger.logEvent(
                        "song_detail",
                        "click_collect"
                )
                AppLog.report("sing", "like", sRefer)
              }, {
                showErrorToast(it)
              })
    } else {
      // 取消收藏乐曲
      favoriteDisposable = HttpManager.api()
              .songFavoriteDelete(FavoriteSongRequest("$songId"))
              .ioToMain()
              .subscribe({
                showToast(getString(R.string.happy_cancel_collect))
                viewModel.mSong?.let {
                  it.isFavorite = 0
                  EventBusHelper.post(SongUnFavoriteEvent(it.id))
                  updateSongFavoriteIcon(0)
                }
                UmengLogger.logEvent(
                        "song_detail",
                        "click_collect_cancel"
                )
                AppLog.report("sing", "unlike", sRefer)
              }, {
                showErrorToast(it)
              })
    }
  }

  /**
   * Ignores failed logins. After a success it logs the guide result, then refreshes the
   * member-limit cover and the selector, because membership can change what this user may sing.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLoginEvent(event: LoginEvent) {
    if (!event.isSuccess) {
      return
    }
    if (AccountManager.isLogin()) {
      if (isHqSong()) {
        UmengLogger.logEvent(
                "vip_hq_detail_guide_login",
                "hq_guide_login_success"
        )
      } else if (isEarlySong()) {
        UmengLogger.logEvent("vip_preemptive_guide_login", "preemptive_guide_login_success")
      }
    }
    val song = viewModel.mSong ?: return
    mViewBinding.songDetailMemberLimitCover.setVisible(NewUserBenefitManager.isMemberLimit(song))
    refreshSongSelectorView(song)
    // JUMP_ACTION_RECORD means a sing was waiting on login or on the reward dialog, so the same
    // gate runs again and leads to challenge or sing.
    if (jumpAction == JUMP_ACTION_RECORD) {
      performClickSing(song, "song_detail") { retry ->
        if (isClickChallengeBtn) {
          goChallenge(retry)
        } else {
          goToSing(retry)
        }
      }
    }
  }

  /**
   * Only the billing that this fragment started carries the matching token, so results from
   * elsewhere cannot close the reward dialog.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBillingResultEvent(e: BillingResultEvent) {
    if (e.token != billingStartToken) {
      return
    }
    if (e.isSuccess) {
      if (rewardDialog?.isAdded == true) {
        rewardDialog?.dismissDialog()
      }
    }
  }

  /**
   * Any purchase event closes the loading and reward dialogs, but only consumable type 1 goes on.
   * On success the song info is fetched again with force set to true, its privilege fields are
   * copied, landscape is restored from the click mode, and the flow continues with reward source
   * 2.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onPurchaseEvent(event: ConsumablePurchaseEvent) {
    LoadingDialog.dismissDialog()
    rewardDialog?.dismissDialog()
    if (event.consumable?.type == 1) {
      if (event.isSuccess) {
        viewModel.getSongInfo(true, { info ->
          info.song?.let { song ->
            viewModel.mSong?.privExpDesc = song.privExpDesc
            viewModel.mSong?.privExpTime = song.privExpTime
          }
          viewModel.mSong?.landscape = if (viewModel.clickGoToSingWithMode.value == 2) 1 else 0
          updateSongBoughtInfo(viewModel.mSong)
          if (isClickChallengeBtn) {
            goChallenge(2)
          } else {
            goToSing(2)
          }
        })
        AppLog.report("song", "purchase_success", hashMapOf(
            "song_id" to viewModel.mSong?.id.toString(),
            "price" to "${event.consumable?.discountPrice}"
        ))
      } else {
        handleBuyCoinFailed(event)
      }
    }
  }

  /**
   * JUMP_ACTION_NONE, RECORD (a sing waits on login or purchase) or SING (a sing screen was
   * launched and the next resume may ask for a redirect).
   */
  private var jumpAction = JUMP_ACTION_NONE

  /**
   * Built once by showLoginAlertDialog and then reused; onDestroy dismisses it.
   */
  private var loginInDialog: AlertDialog? = null

  /**
   * The last reward dialog shown, kept so that purchase, billing and activity results can dismiss
   * it.
   */
  private var rewardDialog: BeforeSingRewardDialog? = null

  /**
   * Timestamp string that performClickSing creates for each reward dialog; onBillingResultEvent
   * matches against it.
   */
  private var billingStartToken: String? = null

  /**
   * Gates a sing. It returns early for the member-limit page, a landscape sing when logged out, or
   * an early song when logged out. It calls callback(-1) when the song can be sung as is, and
   * callback(1) when the hq reward is already earned. Otherwise it offers the new-user benefit,
   * login, or the reward/purchase dialog.
   */
  private fun performClickSing(song: Song, refer: String, callback: (Int) -> Unit) {
    val manager = NewUserBenefitManager
    // viewModel.mSong is required here, and a non-null song is what callers pass in.
    if (manager.tryShowMemberLimitPage(requireContext(), viewModel.mSong!!, "song_detail",
            hashMapOf("song_id" to viewModel.mSong?.id.toString()))) {
      return
    }
    if (!AccountManager.isLogin() && song.isLandscape) {
      LoginActivity.start(
          requireActivity(), "setting_root", hashMapOf<String, String>(),
          finishOnSuccess = true, showSkip = false, needResult = true, showBack = false
      )
      return
    }
    if (!AccountManager.isLogin() && isEarlySong()) {
      showLoginAlertDialog()
      return
    }
    // A trial sing, a completed member-limit ad reward for a non-member, and a normal song all go
    // straight through with no reward source.
    if (manager.canTrialSing(viewModel.mSong)) {
      callback(-1)
    } else if (!AccountManager.isMember() && song.isMemberLimit == 1 && manager.isMemberLimitAdEnabled()
        && AdManager.hasReward("member_limit_complete")) {
      callback(-1)
    } else if (isNormalSong()) {
      callback(-1)
    } else if (isEarlySong()) {
      // An early song sung in landscape needs membership; anyone else continues at once.
      if (!AccountManager.isMember() && song.isLandscape) {
        AccountManager.openMemberPurchase(requireActivity(), "singEarly", fromPage = refer)
      } else {
        callback(-1)
      }
    } else if (isHqSong() && (AccountManager.isMember() || song.isFree == 1
            || song.localMixType == 0 || song.isSingleBoughtValidity)) {
      callback(-1)
    } else if (isHqSong() && AdManager.hasReward("hq")) {
      callback(1)
    } else {
      val currentActivity = activity
      // When the new-user benefit dialog is shown it takes over the flow. Its callback refreshes
      // the selector only when nothing was actually shown.
      if (currentActivity != null && NewUserBenefitDialog.showIfEligible(currentActivity, "song", songVipCallback = { shown: Boolean ->
            if (!shown) {
              viewModel.mSong?.let { refreshSongSelectorView(it) }
            }
          })) {
        return
      }
      if (!AccountManager.isLogin()) {
        showLoginAlertDialog()
        return
      }
      // Set before the dialog opens, so a later login or purchase knows a sing is waiting.
      jumpAction = JUMP_ACTION_RECORD
      if (activity != null) {
        rewardDialog?.dismissDialog()
        val extra = HashMap<String, String>()
        extra.putAll(mExtra)
        extra["song_id"] = viewModel.mSong?.id.toString()
        extra["bill_type"] = if (isEarlySong()) "singEarly" else if (isHqSong()) "highQuality" else ""
        // A fresh token each time; only the billing result that carries it dismisses this dialog.
        billingStartToken = System.currentTimeMillis().toString()
        extra["control_start_token"] = billingStartToken.toString()
        if (isClickChallengeBtn) {
          extra.putAll(challengeLogExtra)
        }
        // The dialog's chosen reward source is passed straight to callback, which is goToSing or
        // goChallenge depending on the caller.
        BeforeSingRewardDialog(song, refer, extra) { callback(it) }
            .also { rewardDialog = it }
            .showDialog(this, "BeforeSingRewardDialog")
      }
    }
  }

  /**
   * Sets jumpAction to RECORD so that a successful login resumes the sing. Cancelling sets it back
   * to NONE.
   */
  private fun showLoginAlertDialog() {
    loginStat("enter")

    jumpAction = JUMP_ACTION_RECORD

    // The message is chosen only when the dialog is first built. Member-limited songs take
    // precedence over early songs, and early songs over the default text.
    if (loginInDialog == null) {
      var stringRes = if (isEarlySong()) R.string.alert_login_message_vip else R.string.alert_login_message
      if (NewUserBenefitManager.isMemberLimit(viewModel.mSong)) {
        stringRes = R.string.alert_login_message_new_user
      }
      loginInDialog = AlertDialog.Builder(requireActivity())
              .setMessage(stringRes)
              .setPositiveButton(R.string.sure) { _, _ ->
                loginStat("yes")
                LoginActivity.start(
                    requireActivity(), "setting_root", hashMapOf<String, String>(),
                    finishOnSuccess = true, showSkip = false, needResult = true, showBack = false
                )
              }
              .setNegativeButton(R.string.cancel) { dialog, _ ->
                loginStat("cancel")
                dialog.cancel()
                jumpAction = JUMP_ACTION_NONE
              }.create()
    }
    loginInDialog?.show()
  }

  /**
   * Assigned in refreshInfoContainerView. refreshSongSelectorView uses it, so that method has to
   * run first.
   */
  private lateinit var singleGroup: SelectorGroup

  /**
   * Assigned together with singleGroup and attached only for HQ songs.
   */
  private lateinit var stateListener: SelectorGroup.OnStateChangeListener

  /**
   * Chooses whether resumed flows call goChallenge or goToSing. onClickChallenge sets it, and the
   * click-mode observer clears it.
   */
  private var isClickChallengeBtn = false

  /**
   * A getter, so every read returns a new map; callers can add to it without changing later reads.
   */
  private val challengeLogExtra get() = hashMapOf(
      "sing_refer" to "sing_challenge"
  )

  /**
   * isReward is stored as hqRewardFrom: -1 means no reward, 1 the ad reward, 2 a purchase. Setting
   * jumpAction to SING arms the recommend check for the next resume.
   */
  private fun goToSing(isReward: Int = -1) {
    jumpAction = JUMP_ACTION_SING
    val extra = HashMap<String, String>()
    extra.putAll(sRefer)
    // An intent tab of vocal asks the sing screen to default to sing type 1.
    if (viewModel.intentTab == "vocal") {
      extra["default_sing_type"] = "1"
    }

    viewModel.mSong?.let {
      it.hqRewardFrom = isReward
      if (it.isLandscape) {
        it.vocalType = 0
        // In landscape an unset aim (-1), or a non-member on a paid song with no reward, falls
        // back to the song's mixType. Example: non-member, isFree 0, reward -1 gives aim =
        // mixType; a member keeps the chosen aim.
        if (it.aimMixType == -1 || (
                !AccountManager.isMember() &&
                    it.isFree != 1 && it.hqRewardFrom == -1)
        ) {
          it.aimMixType = it.mixType
          it.localMixType = it.aimMixType
        }
        // Landscape reads the song from the repository, so it must be set before
        // SingingGroundActivity starts.
        singRepository.setSong(it)
        SingingGroundActivity.start(requireActivity(), it)
      } else {
        val activity = requireActivity()
        it.vocalType = -1
        it.landscape = 0
        // Portrait resets vocalType to -1 and clears landscape, then passes the song and extras
        // directly.
        SingActivity.start(activity, it, extra, isChorusIn = viewModel.isChorusIn())
      }
    }

    AppLog.report("song_detail", "click_sing", mExtra)
  }

  /**
   * Resets the aim and local mix types to the song's mixType, ignoring the selector, and stores
   * the song in the repository. The challenge starts in mode 1 only when that aim is 1; any other
   * value gives 0.
   */
  private fun goChallenge(isReward: Int) {
    val activity = context.findFragmentActivity() ?: return
    viewModel.mSong?.let {
      it.hqRewardFrom = isReward
      it.aimMixType = it.mixType
      it.localMixType = it.aimMixType
      singRepository.setSong(it)
    }
    val mixType = if (viewModel.mSong?.aimMixType == 1) 1 else 0
    SongChallengeUtil.startChallenge(activity, viewModel.songId, mixType)
  }

  /**
   * Opens the family home page when the widget reports a family id; reason is not used here.
   */
  override fun clickFamilyApplyJoin(family: Family?, reason: String) {
      activity?.let { activity ->
        family?.familyId?.let {
          FamilyHomeActivity.start(activity, it, "song_detail")
        }
      }
  }

  /**
   * For a paying candidate (HQ, non-member, not free, not single-bought) it loads product details
   * early and preloads the "detail" ad. Early songs preload the ad only.
   */
  private fun preloadPurchaseDialogData() {
    viewModel.mSong?.run {
      val needPay = isHqSong && !AccountManager.isMember() && (
        (this.isFree != 1) && !isSingleBoughtValidity
      )
      if (needPay) {
        billingViewModel.loadProductDetail()
      }
      if (needPay || isEarlySong) {
        AdManager.preload("detail")
      }
    }
  }

  private fun initSingRecordEventObserver() {
    viewLifecycleOwner.lifecycleScope.launch {
      // This collects on the view lifecycle, not the fragment lifecycle. collectLatest drops an
      // unfinished check when a newer state arrives.
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        SingRecordEventHelper.singRecordEvent.collectLatest {
          checkShowScoreStarView()
        }
      }
    }
  }

  /**
   * Uses the same hide flag as the recommend request and the bottom ad bar.
   */
  private fun isNewUserHideRecAndAd() = ServerConfig.isNewUserFunctionHidden(1)

  /**
   * Creates the listener and the widget if either is missing, then shows the widget through the
   * listener and registers the keyboard listener.
   */
  private fun initStarScoreView() {
    if (scoreVisibleListener == null) {
      scoreVisibleListener = object : SongDetailScoreWidget.ScoreVisibleListener {
        override fun onVisibilityChanged(visible: Boolean) {
          mViewBinding.run {
            if (visible) {
              songDetailBottomBar.gone()
              songDetailBottomLayout.gone()

              // Removing and re-adding puts the widget last in flRoot, so it is drawn over the
              // other children, and it avoids adding a view that already has a parent.
              starScoreView?.run {
                reset()
                flRoot.removeView(this)
                flRoot.addView(this)
              }
            } else {
              // On hide the ad bars get back the visibility saved by updateBottomAdBar. Both
              // references are cleared so the next check rebuilds them.
              songDetailBottomBar.visibility = viewModel.bottomAdVisible
              songDetailBottomLayout.visibility = viewModel.bottomAdVisible
              starScoreView?.let {
                flRoot.removeView(it)
              }
              starScoreView = null
              scoreVisibleListener = null
            }
          }
        }
      }
    }
    if (starScoreView == null) {
      starScoreView = context?.let { SongDetailScoreWidget(it) }
      starScoreView?.run {
        layoutParams = FrameLayout.LayoutParams(matchParent,
            matchParent).apply { gravity = Gravity.BOTTOM }
        // The widget gets its data, listener and lifecycle owner only when the repository holds a
        // song.
        val currentSong = singRepository.getSong()
        if (currentSong != null) {
          setData(currentSong, currentSong.getMusicPathContainAB())
          setScoreVisibleListener(this@SongDetailFragment.scoreVisibleListener)
          ViewTreeLifecycleOwner.set(this, viewLifecycleOwner)
          bindObserver()
        }
      }
    }
    scoreVisibleListener?.onVisibilityChanged(true)
    // 注册键盘的监听
    registerKeyboardListener()
  }

  /**
   * Removes the previous listener before adding, so repeated score checks never stack listeners.
   */
  private fun registerKeyboardListener() {
    keyboardLayoutListener?.let {
      KeyboardUtils.removeOnGlobalLayoutListener(activity, it)
    }
    keyboardLayoutListener = KeyboardUtils.setVisibilityEventListener(activity,
        object : KeyboardUtils.KeyboardVisibilityEventListener {
          // Nothing to do on a keyboard change; false keeps the listener registered.
          override fun onVisibilityChanged(isOpen: Boolean, heightDiff: Int): Boolean = false
        })
  }

  /**
   * The global flag is consumed before the other checks, so a skipped display still uses it up.
   * The widget then stays hidden on auto-save devices, while the auto-save hint is visible, or
   * while a sing-level dialog is pending.
   */
  internal fun checkShowScoreStarView() {
    if (!SingGlobalState.getEnabled()) return
    SingGlobalState.setEnabled(false)
    if (AutoSaveManager.isSupportedDevice()) {
      return
    }
    if ((activity as? KaraBaseActivity)?.isAutoSaveHintDialogVisible == true) {
      return
    }
    if (viewModel.hasSingLevelNeedShow()) {
      return
    }
    initStarScoreView()
  }

  /**
   * A null song, or a song for which viewModel.mSong has isSenyouSong true, never supports
   * landscape here.
   */
  private fun supportLandscape(song: Song?): Boolean {
    song ?: return false
    return song.isSupportLandScape && viewModel.mSong?.isSenyouSong != true
  }

  /**
   * 1 shows the selected icon; any other value shows the normal one.
   */
  private fun updateSongFavoriteIcon(isFavorite: Int) {
    mViewBinding.songFavoriteIcon.setImageResource(if (isFavorite == 1) R.drawable.song_favorite_icon_sel else R.drawable.song_favorite_icon_nor)
  }

  /**
   * A valid single purchase with a non-blank description shows that text, and the title shrinks to
   * one line ellipsized in the middle. Otherwise the title takes two lines, ellipsized at the end.
   */
  private fun updateSongBoughtInfo(song: Song?) {
    if (song?.isSingleBoughtValidity == true && !song.privExpDesc.isNullOrBlank()) {
      mViewBinding.songDetailMoreInfo.text = song.privExpDesc ?: ""
      mViewBinding.songDetailTitle.maxLines = 1
      mViewBinding.songDetailTitle.ellipsize = TextUtils.TruncateAt.MIDDLE
      mViewBinding.songDetailMoreInfo.setVisible(true)
    } else {
      mViewBinding.songDetailTitle.maxLines = 2
      mViewBinding.songDetailTitle.ellipsize = TextUtils.TruncateAt.END
      mViewBinding.songDetailMoreInfo.setVisible(false)
    }
  }

  /**
   * For a member-limited song only members see the VIP row, with the normal radio restyled and the
   * VIP icon removed. Songs that are not limited always show the row.
   */
  private fun refreshLayoutSongVip(song: Song) {
    if (NewUserBenefitManager.isMemberLimit(song)) {
      if (AccountManager.isMember()) {
        mViewBinding.layoutSongVip.visibility = View.VISIBLE
        mViewBinding.songAccSelector.mViewBinding.radioNormal.sVip = true
        mViewBinding.songAccSelector.mViewBinding.radioNormal.setNormalSongColorFilter()
        mViewBinding.songAccSelector.mViewBinding.radioVip.clearIconIv()
      } else {
        mViewBinding.layoutSongVip.visibility = View.GONE
      }
    } else {
      mViewBinding.layoutSongVip.visibility = View.VISIBLE
    }
  }

  private fun getSingBtn(): DrawableCenterTextView = mViewBinding.songDetailSingTv

  private fun getSingMemberLimitTag(): TextView = mViewBinding.songDetailSingMemberLimitTag

  /**
   * Gold style (black text) or white style (white text), each with a score background when
   * canScore is 1. The member-limit tag shows when a trial sing is possible for a non-member.
   */
  private fun refreshSingBtnUI(isVipStyle: Boolean) {
    val canScore = viewModel.mSong?.canScore == 1
    if (isVipStyle) {
      val bgRes =
          if (canScore) R.drawable.sing_button_gold_score_bg else R.drawable.sing_button_gold_bg
      val iconRes = R.drawable.icon_sing
      val background = ContextCompat.getDrawable(App.getAppContext(), bgRes)
      val singLeftIcon = ContextCompat.getDrawable(App.getAppContext(), iconRes)
      singLeftIcon?.setBounds(0, 0, singLeftIcon.intrinsicWidth, singLeftIcon.intrinsicHeight)
      getSingBtn().background = background
      getSingBtn().setCompoundDrawables(singLeftIcon, null, null, null)
      getSingBtn().textColor = ContextCompat.getColor(App.getAppContext(), R.color.black)
      // Only the gold style updates the tag text; the limit time falls back to 30 when the config
      // has none.
      getSingMemberLimitTag().text = getString(
              R.string.song_detail_sing_member_limit_32,
              (ConfigManager.xConfig.recordConfig?.vipLimitTime ?: 30L).toString())
      getSingMemberLimitTag().setVisible(NewUserBenefitManager.canTrialSing(viewModel.mSong) && !AccountManager.isMember())
    } else {
      val bgRes =
          if (canScore) R.drawable.sing_button_score_bg else R.drawable.sing_button_bg
      val iconRes = R.drawable.icon_sing_white
      val background = ContextCompat.getDrawable(App.getAppContext(), bgRes)
      val singLeftIcon = ContextCompat.getDrawable(App.getAppContext(), iconRes)
      singLeftIcon?.setBounds(0, 0, singLeftIcon.intrinsicWidth, singLeftIcon.intrinsicHeight)
      getSingBtn().background = background
      getSingBtn().setCompoundDrawables(singLeftIcon, null, null, null)
      getSingBtn().textColor = ContextCompat.getColor(App.getAppContext(), R.color.white)
      getSingMemberLimitTag().setVisible(NewUserBenefitManager.canTrialSing(viewModel.mSong) && !AccountManager.isMember())
    }
  }

  companion object {

    /**
     * Request code that onActivityResult handles for the hq reward result.
     */
    const val REQUEST_CODE = 5544

    /**
     * Group tag shared by both accompaniment radios in refreshInfoContainerView.
     */
    const val SINGLE_GROUP_TAG = "accselector"

    private const val JUMP_ACTION_NONE = -1
    private const val JUMP_ACTION_RECORD = 1
    private const val JUMP_ACTION_SING = 2
    /**
     * Recommend type strings sent to the server; also the keys isRedirectRecommend and
     * redirectTypeSaveRequestTime use.
     */
    private const val RECOMMEND_TYPE__FAMILY_REDIRECT = "family"
    private const val RECOMMEND_TYPE_LOUNGE_REDIRECT = "lounge"

    private const val DEFAULT_TAB_ID = "new_pop"

    // 由宿主页面传入的来源打点参数
    var sRefer: HashMap<String, String> = hashMapOf()

    /**
     * Replaces the shared sRefer contents with SongDetailActivity.sRefer. Every instance shares
     * that one map, so the latest newInstance call, and any favorite toggle, changes what all of
     * them report.
     */
    fun newInstance(): SongDetailFragment {
      val fragment = SongDetailFragment()
      val refer = SongDetailActivity.sRefer
      sRefer.clear()
      sRefer.putAll(refer)
      return fragment
    }
  }
}
