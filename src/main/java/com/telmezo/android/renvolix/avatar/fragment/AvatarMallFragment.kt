/*
 * Shows the avatar mall and gift panel: a paged carousel of outfit groups, a horizontal tab menu,
 * a single-item list, a try-on progress view and two purchase buttons. Its state lives in two
 * ViewModels shared with the host activity. initView wires clicks and the pager, and initObserver
 * collects many ViewModel flows tied to the view lifecycle. Most collectors first check
 * checkVisible(), so updates that arrive while the fragment is hidden or detached are ignored.
 * User actions go back into the ViewModels, which emit new flow values that in turn redraw the
 * buttons, coin labels, pager and progress views.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallFilterAdapter
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallPageAdapter
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallSingleAdapter
import com.telmezo.android.renvolix.avatar.adapter.AvatarMallSingleMenuAdapter
import com.telmezo.android.renvolix.avatar.bean.AvatarBean
import com.telmezo.android.renvolix.avatar.bean.AvatarTagUiState
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarEquipmentViewModel
import com.telmezo.android.renvolix.avatar.viewmodel.AvatarHomeViewModel
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FragmentAvatarMallBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftUsersPopupWindow
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchJob
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import debounce.setDebouncedClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import com.lxj.xpopup.interfaces.XPopupCallback
import com.telmezo.android.renvolix.common.baseview.KaraFragment

/**
 * Hilt entry point for the screen. It is shown and hidden by its host, which is why
 * onHiddenChanged and checkVisible matter to the collectors below.
 */
@AndroidEntryPoint
class AvatarMallFragment : KaraFragment<FragmentAvatarMallBinding>() {

    companion object {
        /**
         * Plain factory with no arguments, so the fragment needs nothing from a Bundle.
         */
        fun newInstance(): AvatarMallFragment =
            AvatarMallFragment()
    }

    /**
     * Both ViewModels are scoped to the activity, so every fragment in that activity sees the same
     * selection, tab and purchase state.
     */
    internal val homeViewModel by activityViewModels<AvatarHomeViewModel>()
    internal val equipmentViewModel by activityViewModels<AvatarEquipmentViewModel>()

    /**
     * The base class takes this binding as mViewBinding. It is inflated with the fragment's own
     * layoutInflater and no parent.
     */
    override fun bindingView(): FragmentAvatarMallBinding {
        return FragmentAvatarMallBinding.inflate(layoutInflater)
    }

    /**
     * Current step of the first-use guide. Step 0 shows the guide image, and any later step hides
     * the whole overlay.
     */
    private var currentGuideStep = 0

    /**
     * Created lazily on first access. A tap on a carousel card makes the pager scroll to that
     * card's position, and the pager callback in initView then does the tab bookkeeping.
     */
    internal val mPageAdapter by lazy {
        AvatarMallPageAdapter(actionHandler = { position ->
            mViewBinding.avatarMallGroupViewPager.currentItem = position
        })
    }

    /**
     * Tapping a single item calls modifySelectSinglePartAdapter with the item id, which starts the
     * select-and-try-on chain.
     */
    internal val mSingleAdapter by lazy {
        AvatarMallSingleAdapter(actionHandler = { id ->
            modifySelectSinglePartAdapter(id)
        })
    }

    /**
     * Tapping a tab in the horizontal menu only moves that adapter's highlight. Any further
     * reaction comes through the ViewModel flows.
     */
    internal val mSingleMenuAdapter by lazy {
        AvatarMallSingleMenuAdapter(actionHandler = { pos ->
            modifySelectSingleMenuAdapter(pos)
        })
    }


    //适配小屏幕
    private fun adapterSmallScreen() {
        // The activity is found from the context and may be null, in which case the layout stays
        // unchanged.
        val activity = ActivityUtils.findActivity(context)
        if (activity != null && UIUtils.isSmallWidthDensityPixelPhone(activity)) {
            // The LayoutParams are changed in place. This runs from initView before the first
            // layout pass, so the new widths and margins apply when the view is first measured.
            val layoutParams = mViewBinding.avatarMallLeftBtn.layoutParams
            if (layoutParams is ConstraintLayout.LayoutParams) {
                // On narrow devices both buttons shrink to 100dp, the left one keeps a 6dp gap to
                // its right, and the right label drops to 12sp.
                layoutParams.rightMargin = getDpToPx(6)
                layoutParams.width = getDpToPx(100)
            }
            val layoutParams1 = mViewBinding.avatarMallRightBtn.layoutParams
            if (layoutParams1 is ConstraintLayout.LayoutParams) {
                layoutParams1.width = getDpToPx(100)
            }
            mViewBinding.avatarMallRightName.textSize = 12f
        }
    }

    /**
     * Runs when the host shows or hides this fragment with a transaction. Logging happens only on
     * the show path, with the event name chosen by home mode or gift mode and the currently
     * selected tab name as the parameter.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            AnalyticsTracker.logEvent(
                "avatar",
                if (equipmentViewModel.isAvatarHome()) "mall_tab_enter" else "gift_panel_tab_enter",
                mapOf(
                    "tab_name" to homeViewModel.getMallTabNameByPos(homeViewModel.mallCurrentSelectTabRealPosition).toString(),
                )
            )
        }
    }

    /**
     * Shows the guide only if ServerConfig reports it not yet shown and the per-device flag
     * avatarMallGuide is not already true.
     */
    private fun checkAndShowGuide() {
        if(!ServerConfig.isGuideShown(1)) {
            val installInfo = InstallInfoManager

            // A true flag means the guide was already shown on this device, so the method returns
            // without touching the views.
            val show = installInfo.getDeviceConfig().udidData?.avatarMallGuide == true
            if(show){
                return
            }
            // The flag is written before the guide is drawn, so the guide appears at most once
            // even if the user leaves mid-guide.
            installInfo.updateExtraFlags(2,mapOf("avatar_mall_guide" to true))
            mViewBinding.avatarMallGuideClick.setVisible()
            // Each tap on the overlay advances one step from currentGuideStep. Starting from 0 the
            // first tap passes 1, which hides everything.
            mViewBinding.avatarMallGuideClick.setOnClickListener {
                showNextGuide(currentGuideStep + 1)
            }

            // Step 0 draws the first guide image while the overlay stays up to catch the
            // dismissing tap.
            showNextGuide(0)

            AnalyticsTracker.logEvent(
                "avatar",
                "new_user_guide_show",
                mapOf(
                    "guide_type"  to if (equipmentViewModel.isAvatarHome()) {
                        "mall_guide"
                    } else {
                        "gift_guide"
                    },
                )
            )
        }

    }

    /**
     * Step 0 shows the guide image and keeps the click overlay. Any other value hides both, so the
     * guide has just one visible page.
     */
    private fun showNextGuide(step: Int) {
        currentGuideStep = step
        if (step == 0) {
            mViewBinding.avatarMallGuide3.setVisible()
            return
        }

        mViewBinding.avatarMallGuide3.setGone()

        mViewBinding.avatarMallGuideClick.setGone()
    }


    /**
     * initView runs before initObserver so the adapters and pager exist before any collector
     * writes to them. The guide check runs last so it sits on top of a fully built view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        initObserver()
        checkAndShowGuide()
    }



    //判断当前界面是否可见
    fun checkVisible(): Boolean {
        // Fragment.isVisible also requires that the fragment is not hidden and its view is
        // attached and visible. Most collectors use this check to skip work while the other tab is
        // on screen.
        return isAdded && isVisible
    }


    /**
     * Every collector below uses the view lifecycle scope, so all of them stop when the view is
     * destroyed and are set up again on the next onViewCreated. collectLatest cancels unfinished
     * work for an older value when a newer one arrives.
     */
    private fun initObserver() {
        //监听请求时loading状态
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // The mapped Boolean goes through distinctUntilChanged, so window touch is toggled
            // only when the loading state really flips, not on every repeated emission.
            equipmentViewModel.mallPanelUpdateStateFlow
                .map { it != ScreenUpdateState.LOADING }
                .distinctUntilChanged()
                .collectLatest {
                    if (checkVisible()) {
                        if (it) {
                            ViewExtend.disableWindowTouch(activity)
                        } else {
                            ViewExtend.enableWindowTouch(activity)
                        }
                    }
                }
        }


        //监听avatar变化
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // This reacts only to AvatarChange events, and only while the fragment is visible.
            homeViewModel.updateHomeAvatarState.collectLatest {
                if (it is HomeAvatarUpdateState.AvatarChange) {
                    if (checkVisible()) {
                        //已经穿了商城换的外观  不再更新
                        if (homeViewModel.checkIsCurrentPreView()) {
                            return@collectLatest
                        }
                        //刷新当前的tab条目
                        mSingleMenuAdapter.modifySelectList(it.chooseGroupList)
                    }
                }
            }
        }




        //监听分组详情
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // The tags and the menu are refreshed only when all three hold: the load state is
            // SUCCESS, the fragment is visible, and the page is not the gift mall.
            equipmentViewModel.singleMallChangeStateFlow.collectLatest { state ->
                if (state != ScreenUpdateState.SUCCESS) {
                    return@collectLatest
                }
                if (!checkVisible()) {
                    return@collectLatest
                }
                if (equipmentViewModel.isGiftMallPage()) {
                    return@collectLatest
                }
                //设置单品模式标签
                refreshClothesTag(equipmentViewModel.getTagList())
                //刷新tag
                mSingleMenuAdapter.modifySelectList(
                    equipmentViewModel.pageList,
                    addClothesPosition = equipmentViewModel.getClothesPosition(null)
                )
            }
        }


        //监听单品详情
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // A negative value is ignored. A value of 1 switches to the start state with an OK
            // avatar code, 0 switches to the no-avatar state, and any larger value changes
            // nothing.
            equipmentViewModel.mallDataLoadChangeFlow.collectLatest {
                if (it < 0) {
                    return@collectLatest
                }
                if (!checkVisible()) {
                    return@collectLatest
                }
                if (it == 1) {
                    mViewBinding.avatarMallTopStateNoAvatar.setGone()
                    mViewBinding.avatarMallTopStateNoAvatarStart.setVisible()
                    mViewBinding.avatarMallTopStateNoAvatarStart.withAvatarState(AvatarResUrlFetcher.AvatarStateCode.OK)
                    // singleSetStateIndex is read later by singleGroupUpdateFlow to choose the
                    // start of the progress range, so it has to be set together with the view
                    // switch.
                    equipmentViewModel.singleSetStateIndex = 1
                } else if (it == 0) {
                    mViewBinding.avatarMallTopStateNoAvatar.setVisible()
                    mViewBinding.avatarMallTopStateNoAvatarStart.setGone()
                    equipmentViewModel.singleSetStateIndex = 0
                }
            }
        }


        //试穿失败后更新图片
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // A try-on result passes only on the gift mall page, while visible, and when its id
            // matches the current single selection. Results for items the user has already moved
            // away from are dropped.
            homeViewModel.avatarRepository.singleClothesTryResFlow
                .mapNotNull {
                    if (!equipmentViewModel.isGiftMallPage())
                        return@mapNotNull null
                    if (!checkVisible())
                        return@mapNotNull null
                    if (it.id != equipmentViewModel.currentSelectSingleId)
                        return@mapNotNull null
                    it
                }
                .map {
                    // A failed result (status false) gets a null url, so the later steps fall back
                    // to an error image instead of loading a preview.
                    ClothingPartItem(
                        question = it.question,
                        status = it.status,
                        url = if (!it.status) null else it.id.avatarMallSingleUrl(avatar = equipmentViewModel.avatarRepository.currentAvatar),
                        index = it.tryCount,
                        xComEffect = null
                    )
                }
                .collectLatest {
                    // The preview url is built only on success, from the resolved resource url,
                    // the question name, the try index and the optional encrypted effect, which is
                    // always null here.
                    val url = if (!it.status) null else {
                        AvatarResUrlFetcher.avatarSinglePreviewUrl(
                            resId = it.url,
                            questionName = it.question,
                            index = it.index,
                            xCom = it.xComEffect?.encrypted,
                        )
                    }
                    // When url is null the shoes question gets its own error image and every other
                    // question gets the generic single-try failure image.
                    mViewBinding.avatarMallLoadIngProgress.updateImg(
                        url = url,
                        error = if (it.question == "shoes") R.drawable.ic_avatar_group_load_shose else R.drawable.single_try_fail
                    )
                    // The team view gets the base url list (from null) and the list for this
                    // item's url, so it can show the item against the rest of the team.
                    val urls = equipmentViewModel.giftSingleTeamUrlList(it.url)
                    mViewBinding.avatarMallSingleTeamView.updateAvatarProgressGif(
                        equipmentViewModel.giftSingleTeamUrlList(null),
                        urls
                    )
                    // The try state for this id is reset after the views are updated, which lets
                    // the same item be tried again.
                    equipmentViewModel.resetSingleTryState(it.id)
                }
        }


        //礼物或者外观变化
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            // Button labels and prices depend on the mall type. Gift mall beans use price.coin
            // directly and show the same label on both sides. Avatar mall beans use the
            // avatarMallSaleCoin of price.coin and put labelForAvatar on the right.
            equipmentViewModel.shopBeanFlow.collectLatest {
                if (it.isGiftMallPage()) {
                    if (checkVisible()) {
                        mViewBinding.avatarMallLeftBtnName.text = it.label
                        mViewBinding.avatarMallLeftCoin.text =
                            equipmentViewModel.coinBalanceToShowSSB(it.price?.coin)
                        mViewBinding.avatarMallRightBtnName.text = it.label
                        mViewBinding.avatarMallRightCoin.text =
                            equipmentViewModel.coinBalanceToShowSSB(it.price?.coin)
                    }
                } else if (it.isAvatarMallPage()) {
                    if (checkVisible()) {
                        mViewBinding.avatarMallLeftBtnName.text = it.label
                        mViewBinding.avatarMallLeftCoin.text =
                            equipmentViewModel.coinBalanceToShowSSB(it.price?.coin?.avatarMallSaleCoin)
                        mViewBinding.avatarMallRightBtnName.text = it.labelForAvatar
                        mViewBinding.avatarMallRightCoin.text =
                            equipmentViewModel.coinBalanceToShowSSB(it.price?.coin?.avatarMallSaleCoin)
                    }
                }
            }
        }


        //礼物模式按钮
        viewLifecycleOwner.lifecycleScope.launchInScope(Lifecycle.State.STARTED) {
            // The pair carries the right button's state in first and the left's in second. The
            // left button can only be enabled in the gift mall and when second is true. For
            // example, the pair (true, false) outside the gift mall enables just the right button.
            homeViewModel.mallBtnStateFlow.collectLatest {
                if (checkVisible()) {
                    val isGiftMall = equipmentViewModel.isGiftMallPage()
                    mViewBinding.avatarMallLeftBtn.isEnabled = isGiftMall && it.second
                    mViewBinding.avatarMallLeftBtnName.isSelected = it.second
                    // The icon is drawn lit when the left side is active, or always outside the
                    // gift mall, where the button is disabled but still visible.
                    mViewBinding.avatarMallLeftBtnIcon.setImageResourceAutoLight(it.second || !isGiftMall, R.drawable.ic_gift_icon)
                    mViewBinding.avatarMallRightBtn.isEnabled = it.first
                    mViewBinding.avatarMallRightBtnName.isSelected = it.first
                    // The right icon is lit when first is true, or always in the gift mall.
                    mViewBinding.avatarMallRightBtnIcon.setImageResourceAutoLight(it.first || isGiftMall, R.drawable.group_select_to_white)
                }
            }
        }


        //网络模式切换刷新商城切换
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // After a network mode switch the pager jumps straight to the stored position with no
            // animation. The indicator text and the carousel highlight are then set from that same
            // position so all three agree.
            homeViewModel.reselectMall.collectLatest {
                if (checkVisible()) {
                    mViewBinding.avatarMallGroupViewPager.setCurrentItem(
                        equipmentViewModel.getCurrentPosition(), false
                    )
                    mViewBinding.avatarMallIndicatorTxt
                        .text =
                        equipmentViewModel.getCurrentTagName(equipmentViewModel.getCurrentPosition())
                    mPageAdapter.updateSelect(equipmentViewModel.getCurrentPosition())
                }
            }
        }


        //头像更新状态流
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // The triple holds a flag, a uid and a value. A true flag reselects the logged-in
            // account user. Otherwise the uid is looked up in the gift receiver list and that
            // row's team entry is replaced. An unknown uid (index -1) is ignored.
            equipmentViewModel.userAvatarUpdateList.collectLatest {
                if (it.first) {
                    equipmentViewModel.updateSelectUser(AccountManager.user)
                } else {
                    val index = equipmentViewModel.giftSelectUserList.indexOfFirst { user ->
                        user.uid == it.second
                    }
                    if (index < 0) {
                        return@collectLatest
                    }
                    mSingleAdapter.setTeam(index, AvatarBean(0), it.third)
                }
            }
        }


        //更新进度流  navigation合成0表示开始 1表示结束
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // In this stream a negative index marks the end of composition. Single-item events are
            // handled first and return. Other events with a negative index only clear the
            // composition tip. Team events and all remaining events update the progress bars.
            homeViewModel.singleGroupUpdateFlow.collectLatest {
                if (!checkVisible()) {
                    return@collectLatest
                }
                mSingleMenuAdapter.let { adapter: AvatarMallSingleMenuAdapter ->
                    if (it.from == AvatarResUrlFetcher.AvatarMenuChange.QUESTION_SINGLE.name) {
                        //单品改变 会修改navigation的position
                        val success = adapter.payloadSinglePartPreviewUrl(it.question, it.url)
                        if (success || it.reSelect) {
                            homeViewModel.selectGroup(null, it.index, it.from)
                        }
                        val state = equipmentViewModel.singleSetStateIndex
                        // A reselect uses the menu position of the question. A purchased-type tag
                        // uses SELECTED_NONE, and anything else uses EDIT_DATA.
                        val questionPos: Int = if (it.reSelect) {
                            adapter.selectPositionByQuestion(it.question)
                        } else if (
                            it.tag == AvatarResUrlFetcher.AvatarPartRwaType.PUR
                            . name) {
                            AbstractItemAdapter.SELECTED_NONE
                        } else {
                            AbstractItemAdapter.EDIT_DATA
                        }
                        // A negative singleSetStateIndex means no avatar state has been set yet,
                        // so no progress is drawn.
                        if (state < 0) {
                            return@collectLatest
                        }
                        // Progress runs as a range on a 0 to 100 scale. A multi-slot part at menu
                        // position 2 or later always starts at 0. Otherwise the start is state
                        // times 50, so state 1 starts at 50. The end is 100 once index is negative
                        // and 50 before that. For example, state 1 with index -1 gives 50..100.
                        val start = if (AvatarResUrlFetcher.AvatarPartPosition(
                                it.question?.xComToQuestion()?.value ?: ""
                            ).isMany &&
                            questionPos >= 2
                        ) {
                            0
                        } else {
                            state * 50
                        }
                        val end = if (it.index < 0) 100 else 50
                        mViewBinding.avatarMallLoadIngProgress
                            .updateProgress(questionPos, start..end, it.url)
                        return@collectLatest
                    }
                    if (it.index < 0) {
                        //更新合成状态
                        mViewBinding.avatarMallLoadIngProgress.removeComTip()
                        return@collectLatest
                    }
                    val teamProgress = if (it.index < 0) {
                        listOf()
                    } else {
                        // The per-slot progress for the team at this index is taken from the
                        // equipment ViewModel.
                        equipmentViewModel.giftTeamProgressList(it.index)
                    }
                    // A team event pauses the carousel card at this index, updates the progress
                    // view with addMax, and feeds the same progress list to the team GIF view.
                    if (it.from == AvatarResUrlFetcher.AvatarMenuChange.QUESTION_TEAM.name) {
                        if (it.index >= 0) {
                            mPageAdapter.refreshPausePosition(it.index)
                            mViewBinding.avatarMallLoadIngProgress
                                .updateProgress(teamProgress, it.addMax)
                            mViewBinding.avatarMallSingleTeamView
                                .updateAvatarProgressGif(
                                    equipmentViewModel.singleTeamGiftUrlList(),
                                    teamProgress
                                )
                        } else {
                            mViewBinding.avatarMallSingleTeamView
                                .updateAvatarProgressGif(
                                    equipmentViewModel.singleTeamGiftUrlList(),
                                    listOf()
                                )
                        }
                        return@collectLatest
                    }

                    // All other non-single events update the pause position and the progress bar,
                    // without the team GIF.
                    val progress = equipmentViewModel.giftTeamProgressList(it.index)
                    mPageAdapter.refreshPausePosition(it.index)
                    mViewBinding.avatarMallLoadIngProgress
                        .updateProgress(progress, it.addMax)
                }
            }
        }


        //总钻石变化的监听
        AccountManager.walletLiveData.observe(viewLifecycleOwner)
        {
            // A null wallet value is ignored. Otherwise the balance is reformatted from the
            // wallet, since no coin argument is passed.
            it?.run {
                updateCoinBalance()
            }
        }


        //avatar数据变化
        homeViewModel.avatarRepository.currentAvatarLiveData.observe(viewLifecycleOwner)
        {
            if (it != null && isResumed) {
                checkVisible()
            }
        }


        //更新金币数量
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.STARTED) {
            // A coin balance change redraws the labels only on SUCCESS and only while visible.
            equipmentViewModel.coinBalanceChangeFlow.collectLatest {
                if (!checkVisible()) {
                    return@collectLatest
                }
                if (it != ScreenUpdateState.SUCCESS)
                    return@collectLatest
                updateCoinBalance()
            }
        }


        //监听一级tag变化
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // Only ChangePosition events pass, and a negative position is ignored. The tab
            // position is converted to a pager position with getRealPositionToShow before use.
            homeViewModel.homeUpdateStepState
                .mapNotNull {
                    (it as? GiftMallTabState.ChangePosition) ?: return@mapNotNull null
                }
                .collectLatest {
                    if (checkVisible()) {
                        if (it.position >= 0) {
                            // Scrolling is animated when the change is not a click and instant
                            // when it is. The indicator text is set directly only for clicks,
                            // since other changes reach onPageSelected.
                            mViewBinding.avatarMallGroupViewPager.setCurrentItem(
                                equipmentViewModel.getRealPositionToShow(it.position),
                                !it.click
                            )
                            if (it.click) {
                                mViewBinding.avatarMallIndicatorTxt.text =
                                    equipmentViewModel.getCurrentTagName(it.position)
                            }
                            mPageAdapter.updateSelect(equipmentViewModel.getRealPositionToShow(it.position))
                        }
                    }
                }
        }


        //监听一级
        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // Each new tab list rebuilds the carousel beans. This needs a resolvable activity, so
            // a null activity leaves the pager as it was.
            equipmentViewModel.mallTabChangeFlow
                .collectLatest {
                    if (!checkVisible()) {
                        return@collectLatest
                    }
                    val activity = ActivityUtils.findActivity(context)
                    if (activity != null) {
                        //一级菜单更新刷新list
                        mPageAdapter.updateBeans(
                            activity = activity,
                            playerBeans = homeViewModel.getCurrentPlayerBeans(),
                            productNavigations = it,
                            productSelect = homeViewModel.getCurrentProductBeans(),
                            hasAvatar = equipmentViewModel.avatarRepository.currentAvatar != null
                        )
                        val label = if (equipmentViewModel.isAvatarHome()) "avatar_mall" else "avatar_gift"
                        // After the rebuild the first pager slot is selected again through the
                        // home ViewModel, with a label for home mode or gift mode.
                        homeViewModel.clickMallTab(
                            equipmentViewModel
                                .getRealPositionToProduct(0),
                            true, label
                        )
                    }
                }
        }


        viewLifecycleOwner.lifecycleScope.launchInScope(minState = Lifecycle.State.CREATED) {
            // The triple holds a pager index, a change state and a tab value. Only CLICK states
            // are reported to clickMallTab. The single adapter is then refreshed and the pager
            // moves to the index.
            equipmentViewModel.singleMenuIndexChangeFlow
                .collectLatest {
                    if (!checkVisible()) {
                        return@collectLatest
                    }
                    if (it.second == GiftMallTabState.CLICK) {
                        homeViewModel.clickMallTab(
                            it.third, false,
                            if (equipmentViewModel.isAvatarHome()) "avatar_mall_change_tab" else "avatar_gift_change_tab"
                        )
                    }
                    mSingleAdapter.refreshPage()
                    // An index past the end of currentSingleAdapterList stops here, after the
                    // refresh but before the pager moves.
                    val target = equipmentViewModel.currentSingleAdapterList.getOrNull(it.first)
                        ?: return@collectLatest
                    mViewBinding.avatarMallGroupViewPager.currentItem = it.first
                    // The remove-clothes shortcut is shown only when the target entry is the
                    // default one.
                    mViewBinding.avatarMallClothesRemoveToSelect.isVisible = target.isDefault
                }
        }

    }


    private fun initView() {


        // The debounced click opens the instruction page for the current receiver uid, which may
        // be null.
        mViewBinding.avatarMallTopInfo.setDebouncedClick() {
            homeViewModel.showMallInstructionPage(equipmentViewModel.getCurrentToUid())
        }

        // In single-item gift mode the selected id is sent as a Long with choice 0. Nothing is
        // sent without an activity or a selected id. Otherwise the whole group is sent for the
        // current tab.
        mViewBinding.avatarMallLeftBtn.setOnClickListener {
            if (equipmentViewModel.isGiftMallSingle) {
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    equipmentViewModel.currentSelectSingleId?.run {
                        try {
                            equipmentViewModel.sendShopGiftSingle(activity, 0, this.toLong())
                        } catch (e: Exception) {
                        }
                    }
                }
                return@setOnClickListener
            }
            equipmentViewModel.sendShopGift(
                activity = activity,
                choose = 0,
                tabPosition = homeViewModel.mallCurrentSelectTabPosition
            )
        }


        // Works like the left button but sends choice 1. The two buttons differ only in this
        // argument.
        mViewBinding.avatarMallRightBtn.setOnClickListener {
            if (equipmentViewModel.isGiftMallSingle) {
                val activity = ActivityUtils.findActivity(context)
                if (activity != null) {
                    equipmentViewModel.currentSelectSingleId?.run {
                        try {
                            equipmentViewModel.sendShopGiftSingle(activity, 1, this.toLong())
                        } catch (e: Exception) {
                        }
                    }
                }
                return@setOnClickListener
            }
            equipmentViewModel.sendShopGift(
                activity = activity,
                choose = 1,
                tabPosition = homeViewModel.mallCurrentSelectTabPosition
            )
        }

        //设置钻石字体
        mViewBinding.avatarMallLeftCoin.paint
            ?.run {
                this.typeface = TypefaceManager.getNumberTypeface()
            }
        mViewBinding.avatarMallRightCoin.paint
            ?.run {
                this.typeface = TypefaceManager.getNumberTypeface()
            }


        //切换收人
        mViewBinding.avatarMallTopSelectToSelect.setOnClickListener {
            showChooseUserView()
        }


        //金币信息
        mViewBinding.avatarMallCoin.setOnClickListener {
            val activity = ActivityUtils.findActivity(context)
            if (activity != null) {
                GoldenCoinActivity.start(
                    activity,
                    0L,
                    extra = hashMapOf("avatar_refer" to  if (equipmentViewModel.isAvatarHome()) "avatar_mall_page" else "avatar_gift_panel")
                )
            }
        }


        mViewBinding.avatarMallFilter.setOnClickListener() {
            showMallFilter()
        }


        // The single list keeps the layout manager from its layout XML. The menu is set up here as
        // a horizontal list.
        mViewBinding.avatarMallClothingSingleRecycler.adapter = mSingleAdapter
        mViewBinding.avatarMallMenuRecycler.let {
            it.adapter = mSingleMenuAdapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
        }

        val activity = ActivityUtils.findActivity(context)
        if (activity != null) {
            mViewBinding.avatarMallGroupViewPager.let { viewPager ->
                //设置一下隐藏边界
                val pad = (AppResourceCache.getMaxLines() - getDpToPx(293)) / 2
                setRecyclerViewPadding(pad, pad)
                val compositePageTransformer = CompositePageTransformer()
                compositePageTransformer.addTransformer(MarginPageTransformer(getDpToPx(6)))
                viewPager.setPageTransformer(compositePageTransformer)
                // Up to three pages on each side stay attached, so the cards peeking in at the
                // sides are already laid out while scrolling.
                viewPager.offscreenPageLimit = 3

                viewPager.adapter = mPageAdapter
                viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // The pager position is mapped to a real index by the page adapter and then to
                    // a product position by the ViewModel. The raw pager position is still used
                    // for the adapter highlight, so the two mappings must stay consistent.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        homeViewModel.selectMallTab(
                            equipmentViewModel
                                .getRealPositionToProduct(mPageAdapter.getRealPosition(position))
                        )
                        mViewBinding.avatarMallIndicatorTxt
                            .text = equipmentViewModel
                            .getCurrentTagName(mPageAdapter.getRealPosition(position))
                        mPageAdapter.updateSelect(position)
                    }
                })
                // The first slot is selected once at setup, after the adapter and callback are
                // attached. The tab list handler selects it again whenever the tabs change.
                homeViewModel.clickMallTab(equipmentViewModel.getRealPositionToProduct(0))
            }
        }


        adapterSmallScreen()
    }


    internal fun modifySelectSingleMenuAdapter(pos: Int) {
        mSingleMenuAdapter.modifySelect(pos)
    }

    //分组穿列表
    internal fun modifySelectSinglePartAdapter(id: String) {
        // The second argument is true when the gift avatar is not visible.
        mSingleAdapter.modifySelect(id,  !equipmentViewModel.isGiftAvatarVisible())
        equipmentViewModel.selectSinglePart(id)
        homeViewModel.selectSingle(id, equipmentViewModel.getCurrentToUid() ?: "owner")
        homeViewModel.tryWearSingleClothesFromMall(equipmentViewModel.getCurrentToUid() ?: "owner",id)
    }




    internal fun refreshClothesTag(list: List<Triple<String, Int, AvatarTagUiState>>) {
        list.map { it.first }
    }

    //设置两侧留白以显示相邻页
    private fun setRecyclerViewPadding(leftItemPadding: Int, rightItemPadding: Int) {
        // Child 0 of a ViewPager2 is its internal RecyclerView. Padding is set on that
        // RecyclerView while the pager's own top and bottom padding are kept.
        val recyclerView: RecyclerView =
            mViewBinding.avatarMallGroupViewPager.getChildAt(0) as RecyclerView
        recyclerView.setPadding(
            leftItemPadding,
            mViewBinding.avatarMallGroupViewPager.paddingTop,
            rightItemPadding,
            mViewBinding.avatarMallGroupViewPager.paddingBottom
        )
        // With clipping off, the neighbouring pages are drawn inside the padding instead of being
        // cut off.
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
    }


    private fun showChooseUserView() {
        val activity = ActivityUtils.findActivity(context)
        if (activity != null) {
            // The popup lists the same receiver list that the team updates above index into.
            val popupWindow = LiveRoomGiftUsersPopupWindow(
                equipmentViewModel.giftSelectUserList,
                activity
            )
            XPopup.Builder(activity)
                .j(false)
                .k(false)
                .r(object : XPopupCallback {
                    // The select-user mask in the ViewModel is turned on when the popup shows and
                    // off when it is dismissed, so it follows the popup's visibility.
                    override fun onDismiss(popupView: BasePopupView?) {
                        equipmentViewModel.showSelectUserMask(false)
                    }

                    override fun onShow(popupView: BasePopupView?) {
                        equipmentViewModel.showSelectUserMask(true)
                    }

                    override fun onClickOutside(popupView: BasePopupView?) {}
                    override fun onCreated(popupView: BasePopupView?) {}

                    override fun beforeShow(popupView: BasePopupView?) {}

                    override fun onKeyboardStateChanged(popupView: BasePopupView?, height: Int) {}

                    // Returning false leaves back-press handling to the popup's default behaviour.
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }

                    override fun beforeDismiss(popupView: BasePopupView?) {}

                    override fun onDrag(
                        popupView: BasePopupView?,
                        offset: Int,
                        alpha: Float,
                        fromMotionEvent: Boolean
                    ) {
                    }
                })
                .b(400)
                .l(true)
                .asCustom(popupWindow)
                .show()
            // Colours and the preselected uid are applied to the popup after show() is called. A
            // missing current user preselects with an empty uid.
            popupWindow.setBackgroundColorResource(com.telmezo.basic.R.color.color_7)
            popupWindow.setTitleColorResource(com.telmezo.basic.R.color.color_15)
            popupWindow.setDividerColorResource(com.telmezo.basic.R.color.color_45)
            popupWindow.setUserNameColorResource(com.mbridge.msdk.R.color.black)
            popupWindow.setSelectUid(equipmentViewModel.currentSelectUser.value?.uid ?: "")
            popupWindow.setOnUserSelectListener(object : LiveRoomGiftUsersPopupWindow.OnUserSelectListener {
                // Choosing a user updates the shared selected user, and the user-dependent flows
                // react to that.
                override fun onUserSelected(user: User) {
                    equipmentViewModel.updateSelectUser(user)
                }
            })
        }
    }


    /**
     * The filter panel is rebuilt on every open. Single-item mode and group mode each have their
     * own list and stored selection.
     */
    private fun showMallFilter() {
        mViewBinding.avatarMallFilterContainer.setVisible()
        mViewBinding.avatarMallFilterRecycler.adapter = if (equipmentViewModel.isGiftMallSingle) {
            AvatarMallFilterAdapter(
                list = equipmentViewModel.singleFilterList,
                currentSelectPair = equipmentViewModel.currentSingleFilterPair,
                filterListener = { position, pair ->
                    if (position == 0) {
                        (pair as? Pair<*, *>?)?.run {
                            mViewBinding.avatarMallFilterTxt.text = this.first as CharSequence?
                            if (equipmentViewModel.applyMallSingleFilter(this)) {
                                equipmentViewModel.fillSingleMall()
                            }
                        }
                        mViewBinding.avatarMallFilterContainer.setGone()
                    }
                }
            )
        } else {
            AvatarMallFilterAdapter(
                list = equipmentViewModel.mallFilterList,
                currentSelectPair = equipmentViewModel.currentFilterPair,
                filterListener = { position, pair ->
                    if (position == 0) {
                        (pair as? Pair<*, *>?)?.run {
                            mViewBinding.avatarMallFilterTxt.text = this.first as CharSequence?
                            if (equipmentViewModel.applyMallFilter(this)) {
                                // Only group mode logs the filter change. A blank value is logged
                                // as "all".
                                equipmentViewModel.fillGroupMall()
                                AnalyticsTracker.logEvent(
                                    "avatar",
                                    "mall_filter_change",
                                    mapOf(
                                        "display_name" to this.first,
                                        "display_value" to  (this.second as CharSequence).ifBlank { "all" }
                                    )
                                )
                            }
                        }
                        mViewBinding.avatarMallFilterContainer.setGone()
                    }
                }
            )
        }
        mViewBinding.avatarMallFilterRecycler.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
        }
    }


    fun getDpToPx(dp: Int): Int {
        // Converts a dp value to whole pixels through DensityUtils2. Used for all the margins,
        // widths and padding above.
        return DensityUtils2.dpIntToPxInt(dp)
    }


    //更新当前选中的用户金币信息
    internal fun updateCoinBalance(coin: Long? = null) {
        val value = coin ?: AccountManager.walletLiveData.value?.coinAmount ?: 0L
        // The job runs in the fragment's lifecycleScope, not the view's. Formatting happens inside
        // the job, and the text is set on Main so both coin labels always show the same string.
        lifecycleScope.launchJob {
            val result = equipmentViewModel.coinBalanceToShowSSB(value)
            withContext(Dispatchers.Main) {
                mViewBinding.avatarMallLeftCoin.text = result
                mViewBinding.avatarMallRightCoin.text = result
            }
        }
    }


}
