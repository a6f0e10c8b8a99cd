/*
 * Runs the lucky reel game as a full-screen dialog fragment backed by LuckilyReelVM and
 * GameHeadLineVM. onViewCreated copies the launch extras into the model, then wires clicks,
 * observers and the first data load, in that order. Clicks go to the model, and the model's flows
 * and LiveData push state back into the reel, multiplier, tab and balance views. A join mode (try
 * play or real play) decides which wallet balance is shown, which send path runs and whether
 * recharge opens. showSendResult plays the result overlay, and hideResultView removes it; a
 * companion tracks the current instance and a shared refresh flow.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.IncludeReelMultiNumBinding
import com.telmezo.android.renvolix.databinding.LuckilyReelDailogBinding
import com.telmezo.android.renvolix.databinding.PopupLuckilyReelBinding
import com.telmezo.android.renvolix.databinding.PopupLuckilyReelNumsBinding
import com.telmezo.android.renvolix.gamepanel.ui.UiState
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVM
import com.telmezo.android.renvolix.liveroom.EmptyViewUiState
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftUsersPopupWindow
import com.telmezo.android.renvolix.liveroom.adapter.LuckilyReelNumAdapter
import com.telmezo.android.renvolix.luckilyreel.data.bean.HeadLineItem
import com.telmezo.android.renvolix.luckilyreel.data.bean.JoinGameMode
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckilyReelMode
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.luckilyreel.data.bean.ReelResultBean
import com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll.LuckyReelRewardDetailFragment
import com.telmezo.android.renvolix.luckilyreel.ui.luckyscroll.LuckyScrollTrialPlayNoChanceDialog
import com.telmezo.android.renvolix.luckilyreel.ui.viewmodel.LuckilyReelVM
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.dpFloatToPx
import com.telmezo.android.renvolix.utils.globalLaunch
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visibleOrGone as isVisibleOrGone
import com.telmezo.android.renvolix.utils.safeLaunch
import com.telmezo.android.renvolix.utils.visible

import dagger.hilt.android.AndroidEntryPoint

import analytics.AnalyticsTracker

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import com.lxj.xpopup.interfaces.XPopupCallback

/**
 * Dialog fragment for the reel game. It owns two view bindings over the same root, two view-model
 * instances scoped to this fragment, two plain PopupWindows, and the AnimatorSet of the current
 * result overlay.
 */
@AndroidEntryPoint
class LuckilyReelDialog : Hilt_LuckilyReelDialog() {

    /**
     * Process-wide state shared by every instance: one reference to the current dialog and one
     * shared flow for refresh signals.
     */
    companion object {
        /**
         * The dialog newInstance built most recently. dismissDialog sets it back to null.
         */
        private var luckilyReelDialog: LuckilyReelDialog? = null
        fun getInstance(): LuckilyReelDialog? {
            return luckilyReelDialog
        }

        /**
         * Sets the launch options as plain properties, not as fragment arguments, and registers
         * the new dialog as the current instance before returning it.
         */
        fun newInstance(
            extras: HashMap<String, String>?,
            isTrialUser: Boolean,
            switchToTrialMode: Boolean
        ): LuckilyReelDialog {
            LuckilyReelDialog().also {
                it.extras = extras
                it.isTrialUser = isTrialUser
                it.switchToTrialMode = switchToTrialMode
                setInstance(it)
            }
            // Reads back the instance that setInstance stored just above, so this returns the
            // dialog created in this call.
            return getInstance()!!
        }

        fun setInstance(dialog: LuckilyReelDialog?) {
            luckilyReelDialog = dialog
        }

        /**
         * Created with default parameters, so it has no replay and no extra buffer. emit suspends
         * until every current collector has taken the value, and a value sent while nobody
         * collects is dropped.
         */
        private val _needRefreshData = MutableSharedFlow<Boolean>()
        private val needRefreshData: SharedFlow<Boolean> = _needRefreshData
        fun getNeedRefreshData(): SharedFlow<Boolean> = needRefreshData
        fun getMutableNeedRefreshData(): MutableSharedFlow<Boolean> = _needRefreshData

        // Names other pages use: the game panel collects showState (each emission reloads its
        // sign-in data), a web page opened from a game emits true on eventFlow when it closes,
        // and the browser dismisses the showing dialog (the one newInstance last built).
        val showState: SharedFlow<Boolean> get() = needRefreshData
        /**
         * Exposes the same mutable flow as showState, so anything emitted here also reaches
         * showState collectors.
         */
        val eventFlow: MutableSharedFlow<Boolean> get() = _needRefreshData
        fun getShowingDialog(): LuckilyReelDialog? = getInstance()
    }

    /**
     * Set in onCreateView and never cleared in this class. binding throws if it is read before the
     * view exists.
     */
    private var _binding: LuckilyReelDailogBinding? = null
    internal val binding get() = _binding!!
    /**
     * Binding for the multiplier chip views, bound to the same root view as binding.
     */
    private var _bindingMulti: IncludeReelMultiNumBinding? = null
    private val bindingMulti get() = _bindingMulti!!
    /**
     * The "more" menu popup. showChooseView dismisses it and replaces it on every call.
     */
    private var popWindow: PopupWindow? = null
    internal val model: LuckilyReelVM by viewModels()
    internal val headlineModel: GameHeadLineVM by viewModels()
    /**
     * Kept as a field so that hideResultView and dismissDialog can cancel a result animation that
     * is still running.
     */
    var animSet: AnimatorSet? = null
    /**
     * The send-count popup. showNumsView rebuilds it each time, and its dismiss listener resets
     * the arrow icon.
     */
    private var numWindow: PopupWindow? = null
    private var mAdapter: LuckilyReelNumAdapter? = null
    /**
     * Set only by newInstance. The keys read from it include receive_id, refer, room_id,
     * target_id, target_n_id, with_multiple and webview_query_game_source.
     */
    private var extras: HashMap<String, String>? = null
    private var isTrialUser = false // 是否是体验用户
    private var switchToTrialMode = false
    internal var firstShow = true

    /**
     * Runs last in onViewCreated, so the observers are already registered when these loads emit.
     * Trial data is requested only for trial users. Without it, luckyTrialLiveData never emits,
     * and the join mode is never chosen from switchToTrialMode.
     */
    private fun initData() {
        model.initChooseUser(extras?.get("receive_id"))
        if (isTrialUser) {
            model.getLuckyScrollsTrialData()
        }
        // Headline socket setup happens only when the launch extras name a game source.
        extras?.get("webview_query_game_source")?.let { source ->
            headlineModel.judgeToInitWs("lucky_scrolls", source)
        }

    }

    /**
     * Called from initView, so it runs after both bindings exist and after the extras have been
     * copied into the model.
     */
    private fun initListener() {

        // The mask is shown under the result overlay and under the user picker. This empty
        // listener consumes taps so they do not reach the views beneath it.
        binding.viewMask.setOnClickListener {
            // 屏蔽操作
        }

        // Only the first reel can carry the trial tag. The hint follows that tag: it shows when
        // the tag is visible and hides otherwise. Reels 2 and 3 always hide it.
        binding.luckilyReel1.setOnClickListener {
            AppLog.logValueEvent("game", "click", "luckilyReel1")
            model.chooseReelItem(0)
            if (binding.luckilyReel1TrialTag.isVisible) {
                binding.viewTrialHint.visible()
            } else {
                binding.viewTrialHint.gone()
            }
        }
        binding.luckilyReel2.setOnClickListener {
            AppLog.logValueEvent("game", "click", "luckilyReel2")
            model.chooseReelItem(1)
            binding.viewTrialHint.gone()
        }
        binding.luckilyReel3.setOnClickListener {
            AppLog.logValueEvent("game", "click", "luckilyReel3")
            model.chooseReelItem(2)
            binding.viewTrialHint.gone()
        }
        binding.luckilyReelMore.setOnClickListener {
            showChooseView()
        }
        binding.luckilyReelClose.setOnClickListener {
            dismissDialog()
        }

        binding.luckilyReelSendBg.setOnClickListener {
            showNumsView()
        }
        binding.luckilyReelSendTx.setOnClickListener {
            // The trial path is taken only when the user is a trial user and the dialog is in
            // try-play mode. In every other case the real send runs, and it can ask for a
            // recharge.
            if (isTrialUser && model.currentJoinMode == JoinGameMode.TryPlayMode) {
                val data = model.luckyTrialData
                // A no-chance flag opens the no-chance dialog instead of sending. When trial data
                // is missing, the trial send still runs.
                if (data?.isNoChance == true) {
                    showTrialNoChanceDialog(data)
                } else {
                    model.sendTrial(activity) { sendSelf() }
                }
            } else {
                model.sendReel(
                    activity,
                    sendSelf = { sendSelf() },
                    needRecharge = { showRecharge() })
            }

        }
        // The balance text, the coin arrow and the coin account view all open recharge. toRecharge
        // does nothing while a trial user is in try-play mode.
        binding.luckilyReelPriceAccount.setOnClickListener {
            toRecharge()
        }

        binding.luckilyReelCoinAccountArrow.setOnClickListener {
            toRecharge()
        }
        binding.luckilyReelCoinAccount.setOnClickListener {
            toRecharge()
        }

        binding.luckilyReelChoose.setOnClickListener {
            showChooseUserView()
        }
        binding.luckilyReelTop.setOnClickListener {
            dismissDialog()
        }

        binding.luckilyReelResultBtn.setOnClickListener {
            hideResultView()
        }

        // The chip labels are filled once, from model grades 0 to 4, through the Scroll_Multiple
        // format string. Example: if grade 2 formats as "10", the third chip shows the format
        // string applied to "10".
        bindingMulti.luckilyReelMulti1.text = String.format(getString(R.string.Scroll_Multiple), model.getMultiGradeFormat(0))
        bindingMulti.luckilyReelMulti2.text = String.format(getString(R.string.Scroll_Multiple), model.getMultiGradeFormat(1))
        bindingMulti.luckilyReelMulti3.text = String.format(getString(R.string.Scroll_Multiple), model.getMultiGradeFormat(2))
        bindingMulti.luckilyReelMulti4.text = String.format(getString(R.string.Scroll_Multiple), model.getMultiGradeFormat(3))
        bindingMulti.luckilyReelMulti5.text = String.format(getString(R.string.Scroll_Multiple), model.getMultiGradeFormat(4))
        // Chip indexes 0 to 4 match the positions that getViewByPos maps back to chips in
        // multiChanged.
        bindingMulti.luckilyReelMulti1.setOnClickListener { model.clickMultiChange(0) }
        bindingMulti.luckilyReelMulti2.setOnClickListener { model.clickMultiChange(1) }
        bindingMulti.luckilyReelMulti3.setOnClickListener { model.clickMultiChange(2) }
        bindingMulti.luckilyReelMulti4.setOnClickListener { model.clickMultiChange(3) }
        bindingMulti.luckilyReelMulti5.setOnClickListener { model.clickMultiChange(4) }

        binding.luckilyReelTabNormal.setOnClickListener { model.clickModeChange(LuckilyReelMode.RandomMode) }
        // The multiplier tag is hidden on click while model.clickedMulti is still false.
        // changeTabState also shows the tag only while clickedMulti is false.
        binding.luckilyReelTabMulti.setOnClickListener {
            if (!model.clickedMulti) {
                binding.luckilyReelMultiTag.isVisibleOrGone = false
            }
            model.clickModeChange(LuckilyReelMode.MultiMode)
        }

        // The header button switches between the two join modes. Each switch logs its own event
        // first, and a switch into try play also marks new users with a first_win extra.
        binding.luckilyTestPlayHeader.setPlayCallback {
            val luckyTrialData = model.luckyTrialData
            if (model.currentJoinMode == JoinGameMode.TryPlayMode) { // 点击真实游戏按钮
                val eventParams = HashMap<String, String>().apply {
                    this["game_name"] = "scroll_v2"
                }
                AppLog.logEvent("game", "click_want_realgame_btn", eventParams)
                model.changeJoinGameModeData(JoinGameMode.RealPlayMode)
            } else { // 点击体验游戏按钮
                val eventParams = HashMap<String, String>().apply {
                    this["game_name"] = "scroll_v2"
                    if (luckyTrialData?.isNewUser == true) this["game_name_extra"] = "first_win"
                }
                AppLog.logEvent("game", "click_want_trygame_btn", eventParams)
                model.changeJoinGameModeData(JoinGameMode.TryPlayMode)
            }

        }

        // Opens the rules page with the launch extras and closes this dialog through dismiss().
        binding.luckilyTestPlayHeader.setRoleCallback {
            WebViewLauncher.openWebView(requireContext(), WebViewLauncher.ruleUrl(), extras = extras)
            dismiss()
        }

        // Builds the tip dialog only when a FragmentActivity can be found from the context.
        // Otherwise the tap does nothing.
        binding.ivPlayTip.setOnClickListener {
            val act = ActivityUtils.findFragmentActivity(context)
            if (act != null) {
                val content = act.getString(R.string.Scroll_Play_Elaborate_On)
                val btnText = act.getString(R.string.Common_RogerIt)
                val title = act.getString(R.string.game_try_open_tip)
                val infoDialog = KaraTipDialog(act, content, btnText, title)
                infoDialog.show()
            }
        }
    }

    /**
     * The three StateFlow-style collectors run only while the view is at least STARTED, and they
     * restart on each start. The LiveData observers follow the view lifecycle. All of them must be
     * registered before initData triggers loading.
     */
    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.safeLaunch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { model.tabState.collect { changeTabState(it) } }
                launch { model.multiGradeState.collect { multiChanged(it) } }
                launch { model.reelItemState.collect { reelItemChange(it) } }
            }
        }

        model.playModeData.observe(viewLifecycleOwner) {
            val data = model.luckyTrialData
            // The first-reel trial tag needs all of these: random mode, loaded trial data for a
            // new user, real-play mode and a send count of exactly 1. The hint under it shows only
            // while reel grade 0 is the selected one.
            if (it == LuckilyReelMode.RandomMode && data != null && data.isNewUser && model.currentJoinMode == JoinGameMode.RealPlayMode && model.countChange.value == 1)  {
                binding.luckilyReel1TrialTag.visible()
                binding.viewTrialHint.isVisibleOrGone = model.reelGradeByMode == 0
            } else {
                binding.luckilyReel1TrialTag.gone()
                binding.viewTrialHint.gone()
            }
        }

        model.joinGameModeData.observe(viewLifecycleOwner) {
            refreshTrialModeUI(it)
        }

        // One LiveData carries two cases. A send result refreshes the mode UI and may show a
        // coin-increase tip. The first load picks the starting join mode from switchToTrialMode.
        model.luckyTrialLiveData.observe(viewLifecycleOwner) {
            if (it.isSendResult) {
                model.currentJoinMode?.let { mode -> refreshTrialModeUI(mode) }
                // A missing or zero trialWalletIncrease skips the tip. Example: an increase of 5
                // shows the tip; 0 or null does not.
                val drawNum = model.luckyTrialData?.trialWalletIncrease ?: 0
                if (drawNum > 0) {
                    val act = ActivityUtils.findFragmentActivity(context)
                    if (act != null) {
                        val content = act.getString(R.string.Scroll_Play_Coin_Increase)
                        val title = act.getString(R.string.Common_RogerIt)
                        val infoDialog = KaraTipDialog(act, content, title, "")
                        infoDialog.show()
                    }
                }
            } else {
                if (switchToTrialMode) {
                    // Writes the trial balance right away. changeJoinGameModeData then leads to
                    // refreshTrialModeUI, which writes the trial balance again.
                    binding.luckilyReelPriceAccount.text = "${it.trialWallet?.balance}"
                    model.changeJoinGameModeData(JoinGameMode.TryPlayMode)
                } else {
                    model.changeJoinGameModeData(JoinGameMode.RealPlayMode)
                }
            }
        }

        // Coin balance updates are written only outside try play. A non-trial user always gets
        // them. A trial user gets them only in real-play mode, so a null mode leaves the text
        // unchanged.
        AccountManager.instance.walletLiveData.observe(viewLifecycleOwner) { wallet ->
            if ((isTrialUser && model.currentJoinMode == JoinGameMode.RealPlayMode) || !isTrialUser) {
                binding.luckilyReelPriceAccount.text = "${wallet?.coinAmount}"
            }
        }

    }

    /**
     * Must run after onViewCreated sets model.refer, because luckilyReelInRoom is shown only when
     * refer is exactly "lounge". It calls initListener last.
     */
    private fun initView() {
        binding.luckilyReelHeadline.setCoroutineScope(viewLifecycleOwner.lifecycleScope) { item: HeadLineItem ->
            model.readHeadLine(item)
        }
        // The reel prices come from GiftManager's gift resources, looked up by fixed ids. If a
        // gift is missing, the template writes the text "null".
        binding.luckilyReel1Price.text = "${GiftManager.getGiftResources()[7012L]?.coinCount}"
        binding.luckilyReel2Price.text = "${GiftManager.getGiftResources()[7013L]?.coinCount}"
        binding.luckilyReel3Price.text = "${GiftManager.getGiftResources()[7014L]?.coinCount}"
        binding.luckilyReelInRoom.isVisibleOrGone = model.refer == "lounge"
        initListener()
    }

    /**
     * NormalMode has no tab, so it hides the whole tab group. The other two modes show the group,
     * make the selected tab bold with the selected background, and reset the other tab.
     */
    internal fun changeTabState(it: LuckilyReelMode) {
        val selectedView = getTabSelected(it)
        if (selectedView == null) {
            binding.luckilyReelTabGroup.isVisibleOrGone = false
            return
        }
        binding.luckilyReelMultiTag.isVisibleOrGone = !model.clickedMulti
        binding.luckilyReelTabGroup.isVisibleOrGone = true
        selectedView.setBackgroundRes(R.drawable.luckily_reel_tab_selected)
        selectedView.setTextColorRes(R.color.black4)
        selectedView.typeface = Typeface.DEFAULT_BOLD
        val unSelectedView = getTabUnSelect(it)
        unSelectedView?.background = null
        unSelectedView?.setTextColorRes(R.color.luckily_reel_tab_unselected)
        unSelectedView?.typeface = Typeface.DEFAULT
    }

    /**
     * Maps a mode to its tab. NormalMode maps to null, which changeTabState uses to hide the tab
     * group.
     */
    private fun getTabSelected(tab: LuckilyReelMode): TextView? {
        return when (tab) {
            LuckilyReelMode.RandomMode -> binding.luckilyReelTabNormal
            LuckilyReelMode.MultiMode -> binding.luckilyReelTabMulti
            LuckilyReelMode.NormalMode -> null
        }
    }

    /**
     * Returns the opposite tab of getTabSelected, so exactly one tab is styled as unselected.
     */
    private fun getTabUnSelect(tab: LuckilyReelMode): TextView? {
        return when (tab) {
            LuckilyReelMode.RandomMode -> binding.luckilyReelTabMulti
            LuckilyReelMode.MultiMode -> binding.luckilyReelTabNormal
            LuckilyReelMode.NormalMode -> null
        }
    }

    /**
     * Applies the group visibility first, then adjusts the description margins, then, only when
     * state.visible is true, highlights the chip at targetPos. Example: targetPos 2 selects the
     * third chip with resId and clears the other four. A null targetPos clears all five.
     */
    internal fun multiChanged(state: MultiGradeUiState) {
        bindingMulti.luckilyReelMultiGroup.visibility = state.visibleVal

        if (state.visibleVal != View.GONE) {
            val params = binding.luckilyReelDesc.layoutParams as ConstraintLayout.LayoutParams
            // INVISIBLE keeps the group's space and uses its own top and bottom margins. VISIBLE
            // sets only a top margin and a bottom of zero. A GONE group skips this block, so the
            // margins stay as they were.
            if (bindingMulti.luckilyReelMultiGroup.isInvisible) {
                params.setMargins(
                    0,
                    AppResourceCache.descTopMarginMultiInvisible().toInt(),
                    0,
                    AppResourceCache.descBottomMarginMultiInvisible().toInt()
                )
            } else if (bindingMulti.luckilyReelMultiGroup.isVisible) {
                params.setMargins(0, AppResourceCache.descTopMarginMultiVisible().toInt(), 0, 0)
            }
            // Assigning the params back makes the view request layout with the new margins.
            binding.luckilyReelDesc.layoutParams = params
        }

        if (!state.visible) return
        // 选择倍率
        for (i in 0..4) {
            if (state.targetPos == null || i != state.targetPos) {
                multiViewUnSelect(getViewByPos(i))
            } else {
                // resId must be non-null whenever targetPos falls within 0 to 4.
                multiViewSelected(getViewByPos(i), state.resId!!)
            }
        }
    }


    /**
     * Any position outside 0 to 4 falls back to the first chip.
     */
    private fun getViewByPos(pos: Int): TextView {
        return when (pos) {
            0 -> bindingMulti.luckilyReelMulti1
            1 -> bindingMulti.luckilyReelMulti2
            2 -> bindingMulti.luckilyReelMulti3
            3 -> bindingMulti.luckilyReelMulti4
            4 -> bindingMulti.luckilyReelMulti5
            else -> bindingMulti.luckilyReelMulti1
        }
    }

    private fun multiViewSelected(textView: TextView, bgRes: Int) {
        textView.setTextColorRes(R.color.black4)
        textView.setBackgroundRes(bgRes)
        textView.typeface = Typeface.DEFAULT_BOLD
    }

    private fun multiViewUnSelect(textView: TextView) {
        textView.setTextColorRes(R.color.white)
        textView.background = null
        textView.typeface = Typeface.DEFAULT
    }

    /**
     * Sets the description, then gives the reel at targetPos the state's background and resets the
     * other reels to the normal background. A null targetRes leaves the target reel's background
     * unchanged. A targetPos outside 0 to 2 resets all three reels.
     */
    internal fun reelItemChange(state: ReelItemUiState) {
        binding.luckilyReelDesc.text = state.desc
        for (reel in listOf(0, 1, 2)) {
            if (reel == state.targetPos) {
                state.targetRes?.let {
                    getReelItemView(reel).setBackgroundRes(it)
                }
            } else {
                getReelItemView(reel).setBackgroundRes(R.drawable.luckily_reel_tab_normal)
            }
        }
    }

    private fun getReelItemView(reelGrade: Int): View {
        return when (reelGrade) {
            0 -> binding.luckilyReel1
            1 -> binding.luckilyReel2
            2 -> binding.luckilyReel3
            else -> binding.luckilyReel1
        }
    }

    /**
     * The headline animation is released after super returns. binding stays readable because
     * _binding is never cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.luckilyReelHeadline.releaseAnim()
    }

    /**
     * Paired with onResume, so the headline animation runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        binding.luckilyReelHeadline.pauseAnim()
    }

    override fun onResume() {
        super.onResume()
        binding.luckilyReelHeadline.resumeAnim()
        // Posted so that the view has been laid out and its window position and height are real.
        // The bottom edge of luckilyReelTop, minus an offset, is posted to the analytics bus.
        // Example: y 300, height 100 and offset 40 post 360. dismissDialog posts null under the
        // same event.
        binding.luckilyReelTop.post {
            val arr = intArrayOf(0, 0)
            binding.luckilyReelTop?.getLocationInWindow(arr)
            AnalyticsTracker.bus.post(
                "event_change_slot_view_position",
                arr[1] + (binding.luckilyReelTop?.height ?: 0) - AppResourceCache.slotViewOffset().toInt()
            )
        }
    }

    /**
     * Opens the receiver picker. It returns quietly without a context. model.users must already be
     * loaded, which initData starts through initChooseUser.
     */
    private fun showChooseUserView() {
        val eventParams = HashMap<String, String>().apply { this["game_name"] = "lucky_scrolls" }
        AppLog.logEvent("game", "receiver_change_pop", eventParams)

        val ctx = context ?: return
        val users = model.users!!
        // The empty-view state carries its data only when the referrer allows choosing. Otherwise
        // the picker gets a default EmptyViewUiState.
        val canSelf = model.canChooseByRefer()
        val popView = LiveRoomGiftUsersPopupWindow(
            users,
            ctx,
            if (canSelf) EmptyViewUiState(canSelf, users.isEmpty(), R.string.live_sorry_only_anchor_can_select) else EmptyViewUiState()
        )
        val popup = XPopup.Builder(ctx).j(false).k(false)
            .r(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView?) {
                }

                override fun beforeShow(popupView: BasePopupView?) {
                }

                override fun onKeyboardStateChanged(popupView: BasePopupView?, height: Int) {
                }

                // Hides the mask again when the picker closes.
                override fun onDismiss(popupView: BasePopupView?) {
                    binding.viewMask.gone()
                }

                override fun onBackPressed(popupView: BasePopupView?): Boolean {
                    return false
                }

                override fun beforeDismiss(popupView: BasePopupView?) {
                }

                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
                }

                // The background is set on every show because showSendResult gives the same mask
                // view a different background.
                override fun onShow(popupView: BasePopupView?) {
                    binding.viewMask.setBackgroundRes(R.drawable.res_luckily_reel_choose_user_bg)
                    binding.viewMask.visible()
                }

                override fun onClickOutside(popupView: BasePopupView?) {
                }
            }).b(400).l(true).asCustom(popView)

        // The selected uid and the listener are set after show(). An empty uid is passed when no
        // receiver is chosen yet.
        popup.show()
        popView.let {
            it.setSelectUid(model.getChooseUser()?.uid ?: "")
            it.setOnUserSelectListener(object : LiveRoomGiftUsersPopupWindow.OnUserSelectListener {
                // Each pick is logged with the picked uid, then stored in the model as the new
                // receiver.
                override fun onUserSelected(user: User) {
                    val eventParams1 = HashMap<String, String>().apply { this["game_name"] = "lucky_scrolls"; this["to_uid"] = user.uid }
                    AppLog.logEvent("game", "receiver_change_click", eventParams1)
                    model.updateChooseUser(user)
                }
            })
        }
    }

    /**
     * Dismisses any earlier menu first, so at most one is tracked in popWindow. Both menu items
     * close the menu before opening their target.
     */
    private fun showChooseView() {
        popWindow?.dismiss()
        popWindow = PopupWindow(context)
        val popContentBinding = PopupLuckilyReelBinding.inflate(layoutInflater).also {
            it.commonPopupTv1.setOnClickListener {
                popWindow?.dismiss()
                LuckyReelRewardDetailFragment.show(this@LuckilyReelDialog, getHeight())
            }
            it.commonPopupTv2.setOnClickListener {
                popWindow?.dismiss()
                WebViewLauncher.openWebView(
                    requireContext(),
                    model.getDescUrl(getHeight().toFloat() / AppResourceCache.screenHeight())
                )
            }
        }

        // A focusable window with a transparent background drawable closes on outside touches and
        // on back.
        popWindow!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            contentView = popContentBinding.root
            showAsDropDown(binding.luckilyReelMore, 0, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }

    /**
     * Height of the bottom panel. It is 0 until that panel has been laid out.
     */
    private fun getHeight(): Int {
        return binding.luckilyReelBottom.height
    }

    /**
     * Each row is a triple of label, is-selected and count. Example: counts [1, 10] with
     * sendCountByMode 10 give the second row selected. A null sendCountList leaves the list empty.
     */
    private fun showNumsView() {
        val mList = mutableListOf<Triple<String, Boolean, Int>>()
        model.sendCountList?.forEach {
            mList.add(Triple("$it 個", it == model.sendCountByMode, it))
        }
        // A row click closes the popup and stores the chosen count in the model.
        mAdapter =  LuckilyReelNumAdapter(requireContext()) {
            numWindow?.dismiss()
            model.sendCountByMode = it.third
        }
        numWindow?.dismiss()
        numWindow = PopupWindow(context)
        numWindow!!.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The arrow points down again however the popup closes. The end of showNumsView points
            // it up.
            setOnDismissListener {
                binding.luckilyReelSendArrow.setImageRes(R.drawable.ic_slot_down_arrow)
            }
            isFocusable = true
            contentView = PopupLuckilyReelNumsBinding.inflate(layoutInflater).apply {
                popupNumsRv.run {
                    layoutManager = LinearLayoutManager(context)
                    adapter = mAdapter
                }
            }.root
        }
        mAdapter?.refreshData(mList)

        // The popup is placed at the horizontal centre of luckilyReelSendNum minus an x offset,
        // and at its top minus a y offset. Example: x 100, width 80 and x offset 30 give 110.
        val mLocation: IntArray = intArrayOf(0, 0)
        binding.luckilyReelSendNum.getLocationInWindow(mLocation)
        numWindow?.showAtLocation(
            binding.luckilyReelSendNum,
            Gravity.NO_GRAVITY,
            mLocation[0] + (binding.luckilyReelSendNum.width / 2) - AppResourceCache.numPopupOffsetX().toInt(),
            mLocation[1] - AppResourceCache.numPopupOffsetY().toInt()
        )
        binding.luckilyReelSendArrow.setImageRes(R.drawable.ic_slot_up_arrow)
    }

    /**
     * A one-button notice. Its click action does nothing beyond closing the dialog.
     */
    internal fun sendSelf() {
        CommonDialogWith2Buttons(
            requireContext(),
            getString(R.string.luckily_reel_cant_send_to_self),
            null,
            null,
            getString(R.string.common_got_it),
            false,
            clickAction = { _, _ -> }
        ).show()
    }

    /**
     * Only a positive click goes on to recharge.
     */
    internal fun showRecharge() {
        CommonDialogWith2Buttons(
            requireContext(),
            getString(R.string.luckily_reel_not_enough_reward),
            null,
            null,
            getString(R.string.luckily_reel_go_recharge),
            true,
            clickAction = { isClickPositive: Boolean?, _ ->
                if (isClickPositive == true) {
                    toRecharge()
                }
            }
        ).show()
    }

    /**
     * A suspend function that touches views, so it must run in a coroutine on the main thread. It
     * shows the mask and content animation, waits, then fades in the price or the Looser view. It
     * also lays out the trial prompts and may raise the no-chance dialog.
     */
    internal suspend fun showSendResult(bean: ReelResultBean) {
        binding.viewMask.isVisibleOrGone = true
        binding.viewMask.setBackgroundRes(R.drawable.res_luckily_reel_result_bg)
        binding.luckilyReelResultContent.apply {
            // A null style counts as 0. Styles of 2 and above use the high animation and its
            // assets folder.
            if ((bean.style ?: 0) >= 2) {
                setImageAssetsFolder("luckily_reel_result_high/")
                setAnimation(R.raw.luckily_reel_result_high_content)
            } else {
                setImageAssetsFolder("luckily_reel_result_content/")
                setAnimation(R.raw.luckily_reel_result_content)
            }

            playAnimation()
            isVisibleOrGone = true
        }

        // The price, background and button appear 720 ms after the content animation starts.
        delay(720)
        binding.luckilyReelResultPrice.text = "x${bean.coin}"
        // fadeOut raises luckilyReelResultBtn from alpha 0 to 1, and fadeIn does the same for
        // luckilyReelResultBg, each over 200 ms.
        val fadeOut: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.luckilyReelResultBtn, "alpha", 0f, 1f).apply {
                duration = 200
            }
        val fadeIn: ObjectAnimator =
            ObjectAnimator.ofFloat(binding.luckilyReelResultBg, "alpha", 0f, 1f).apply {
                duration = 200
            }
        animSet = AnimatorSet().apply {
            // A null coin counts as 0, which takes the Looser branch. A positive coin pulses the
            // price background through scales 1, 1.2, 0.9, 0.95 and 1 over 800 ms, while it fades
            // in over 520 ms.
            if ((bean.coin ?: 0) > 0) {
                val scaleX: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.luckilyReelResultPriceBg,
                        "scaleX",
                        1f,
                        1.2f,
                        0.9f,
                        0.95f,
                        1f
                    ).apply {
                        duration = 800
                    }
                val scaleY: ObjectAnimator =
                    ObjectAnimator.ofFloat(
                        binding.luckilyReelResultPriceBg,
                        "scaleY",
                        1f,
                        1.2f,
                        0.9f,
                        0.95f,
                        1f
                    ).apply {
                        duration = 800
                    }
                val fadeInCoin: ObjectAnimator =
                    ObjectAnimator.ofFloat(binding.luckilyReelResultPriceBg, "alpha", 0f, 1f)
                        .apply {
                            duration = 520
                        }
                playTogether(fadeIn, scaleX, scaleY, fadeInCoin, fadeOut)
                binding.luckilyReelResultPriceBg.isVisibleOrGone = true
            } else {
                val fadeInLooser = ObjectAnimator.ofFloat(
                    binding.luckilyReelResultLooser,
                    "alpha",
                    0f,
                    1f
                ).apply {
                    duration = 520
                }
                playTogether(fadeIn, fadeInLooser, fadeOut)
                binding.luckilyReelResultLooser.isVisibleOrGone = true
            }
        }
        animSet?.start()
        binding.luckilyReelResultBg.playAnimation()
        binding.luckilyReelResultBg.isVisibleOrGone = true
        binding.luckilyReelResultBtn.isVisibleOrGone = true

        binding.tvRealPlay.text =
            "${context?.getString(R.string.luckily_reel_turntable_play_now)}>>"
        binding.tvRealPlay.setColor(
            intArrayOf(
                Color.parseColor("#38DDEC"),
                Color.parseColor("#E830FF")
            ), 180, false
        )
        // Logs the click, closes the result overlay and switches to real play.
        binding.tvRealPlay.setOnClickListener {
            val eventParams = HashMap<String, String>()
            eventParams["game_name"] = "scroll_v2"
            AppLog.logEvent("game", "click_realgame_now_btn", eventParams)
            hideResultView()
            model.changeJoinGameModeData(JoinGameMode.RealPlayMode)
        }

        // The real-play prompt shows only in try play. When trial data is missing or the user is
        // not new, the tip group is hidden. tvReelTrialTips is then pinned to the parent's start
        // and bottom, and tvRealPlay gets a 20 dp bottom margin.
        if (model.currentJoinMode == JoinGameMode.TryPlayMode) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clContainer)
            val data = model.luckyTrialData
            if (data == null || data.isNewUser == false) {
                binding.groupPlayTip.gone()
                constraintSet.clear(R.id.tvReelTrialTips, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.tvReelTrialTips, ConstraintSet.TOP)
                constraintSet.connect(R.id.tvReelTrialTips, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                constraintSet.connect(R.id.tvReelTrialTips, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.clContainer)
                (binding.tvRealPlay.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.setMargins(0, 0, 0, 20F.dpFloatToPx().toInt())
                }.also {
                    binding.tvRealPlay.layoutParams = it
                }
            } else {
                binding.groupPlayTip.visible()
            }
            binding.tvRealPlay.visible()
        } else {
            binding.groupPlayTip.gone()
            binding.tvRealPlay.gone()
        }

        // After a trial send, a trial ticket balance equal to its total opens the no-chance
        // dialog. With no trial data both sides are null and compare equal, but the let then does
        // nothing.
        if (isTrialUser) {
            val trialData = model.luckyTrialData
            if (model.currentJoinMode == JoinGameMode.TryPlayMode
                && trialData?.trialTicket?.balance == trialData?.trialTicket?.total
            ) {
                lifecycleScope.launch {
                    trialData?.let { showTrialNoChanceDialog(it) }
                }
            }
        }
    }

    /**
     * The dialog's callback closes the result overlay and moves to real play.
     */
    internal fun showTrialNoChanceDialog(trialData: LuckyScrollsTrialData) {
        LuckyScrollTrialPlayNoChanceDialog.show(requireContext(), trialData.isNewUser) {
            hideResultView()
            model.changeJoinGameModeData(JoinGameMode.RealPlayMode)
        }
    }

    /**
     * Cancels both the animator set and the content animation, then hides every result view, the
     * trial prompts and the mask.
     */
    private fun hideResultView() {
        animSet?.cancel()
        binding.luckilyReelResultContent.cancelAnimation()
        binding.luckilyReelResultContent.isVisibleOrGone = false
        binding.luckilyReelResultBg.isVisibleOrGone = false
        binding.luckilyReelResultPriceBg.isVisibleOrGone = false
        binding.luckilyReelResultBtn.isVisibleOrGone = false
        binding.groupPlayTip.gone()
        binding.tvRealPlay.gone()
        binding.luckilyReelResultLooser.isVisibleOrGone = false
        binding.viewMask.isVisibleOrGone = false
    }

    /**
     * Trial data must already be loaded with a ticket total, in either mode. The header gets total
     * minus balance and total. Example: total 3 and balance 1 give 2 and 3. Try play shows the
     * trial wallet, and real play shows the coin wallet.
     */
    private fun refreshTrialModeUI(it: JoinGameMode) {
        val trialData = model.luckyTrialData
        if (it == JoinGameMode.TryPlayMode) {
            val eventParams = HashMap<String, String>().apply { this["game_name"] = "scroll_v2" }
            AppLog.logEvent("game", "game_try_show", eventParams)
            binding.luckilyReel1TrialTag.gone()
            binding.viewTrialHint.gone()
            binding.tvTrialTag.visible()
            binding.luckilyReelPriceAccount.text = "${trialData?.trialWallet?.balance}"
            binding.luckilyTestPlayHeader.setUiState(
                UiState(
                    JoinGameMode.TryPlayMode,
                    trialData?.isNewUser == true,
                    trialData?.trialTicket?.total!! - trialData!!.trialTicket.balance,
                    trialData.trialTicket.total
                )
            )
        } else {
            // Uses the same first-reel tag rule as the playModeData observer, but reads
            // model.playMode instead of the emitted mode.
            if (trialData != null && trialData.isNewUser && model.playMode == LuckilyReelMode.RandomMode && model.countChange.value == 1) {
                binding.luckilyReel1TrialTag.visible()
                binding.viewTrialHint.isVisibleOrGone = model.reelGradeByMode == 0
            } else {
                binding.luckilyReel1TrialTag.gone()
                binding.viewTrialHint.gone()
            }
            binding.tvTrialTag.gone()
            // Reads the wallet's current value directly, because the wallet observer skips updates
            // while a trial user is in try play.
            binding.luckilyReelPriceAccount.text =
                "${AccountManager.instance.walletLiveData.value?.coinAmount}"
            binding.luckilyTestPlayHeader.setUiState(
                UiState(
                    JoinGameMode.RealPlayMode,
                    trialData?.isNewUser == true,
                    trialData?.trialTicket?.total!! - trialData!!.trialTicket.balance,
                    trialData.trialTicket.total
                )
            )
            // Users with no trial chance left lose the try button in real play.
            if (trialData.isNoChance) {
                binding.luckilyTestPlayHeader.hideTryBtn()
            }
        }
    }

    /**
     * Does nothing for a trial user in try play. Otherwise it opens the coin page with the current
     * coin amount, or 0 when the wallet is unknown.
     */
    private fun toRecharge() {
        if (isTrialUser && model.currentJoinMode == JoinGameMode.TryPlayMode ) return
        GoldenCoinActivity.start(
            requireActivity(),
            coinAmount = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L,
            refer = "reel"
        )
    }

    /**
     * Uses safe calls on _binding so it still works when there is no view. It clears the companion
     * instance, resets the slot position and emits false before handing off to the base class.
     * emit suspends, so it runs inside globalLaunch.
     */
    override fun dismissDialog() {
        _binding?.luckilyReelResultContent?.cancelAnimation()
        _binding?.luckilyReelResultBg?.cancelAnimation()
        animSet?.cancel()
        Companion.setInstance(null)
        AnalyticsTracker.bus.post("event_change_slot_view_position", null)
        globalLaunch {
            _needRefreshData.emit(false)
        }
        super.dismissDialog()
    }

    /**
     * Inflates without attaching to the container, then binds the included multiplier layout from
     * the same root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LuckilyReelDailogBinding.inflate(inflater, container, false)
        _bindingMulti = IncludeReelMultiNumBinding.bind(binding.root)
        return binding.root
    }

    /**
     * Runs after super.onStart, so the dialog exists when outside-touch cancelling is enabled and
     * the full-screen setup is applied.
     */
    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        setUpFullScreen()
    }

    /**
     * The model fields must be set from the extras before initView, initObserver and initData,
     * because those read refer and trigger loading. with_multiple is true only for the exact value
     * "1". target_n_id is parsed through NumberUtils.toLongSafely.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.bus.post("event_change_slot_view_position_original", null)
        model.refer = extras?.get("refer")
        model.roomId = extras?.get("room_id")
        model.targetId = extras?.get("target_id")
        model.targetNId = extras?.get("target_n_id")?.let { NumberUtils.toLongSafely(it) }
        model.isMultiShow = extras?.get("with_multiple")?.equals("1") == true
        model.extras = extras
        initView()
        initObserver()
        initData()
    }
}
