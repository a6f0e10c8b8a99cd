/*
 * Runs an underwater staking game inside a bottom dialog. The player picks one of three base-score
 * grades, a send count and, when allowed, a recipient, then sends through UnderWaterVM, and the
 * dialog plays a win or lose animation with the result. The extras map is copied into the view
 * model in onViewCreated. initView then draws the grade buttons and starts a looping background
 * video, initObserver collects the model's config and stake-result flows, and initData starts
 * loading. The dialog writes the model's underWaterGrade and sendCountByMode, and the send and
 * render paths read them back. Lifecycle callbacks post slot-position events on the global bus,
 * and onDismiss also posts a gift-dialog hide event unless the close came from the close button or
 * the back key.
 */
package com.telmezo.android.renvolix.underwater

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppDrawables
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.PopupUnderWaterBinding
import com.telmezo.android.renvolix.databinding.PopupUnderWaterNumsBinding
import com.telmezo.android.renvolix.databinding.UnderWaterDailogBinding
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.GameHeadLineVM
import com.telmezo.android.renvolix.liveroom.EmptyViewUiState
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftUsersPopupWindow
import com.telmezo.android.renvolix.liveroom.adapter.LuckilyReelNumAdapter
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.sudgame.bean.SeaStakeResponse
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.GuideShowTimer
import com.telmezo.android.renvolix.utils.buildSpannedText
import com.telmezo.android.renvolix.utils.launchInLifecycle
import com.telmezo.android.renvolix.utils.launchInLifecycleAlt
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.utils.toIntZeroFun
import com.telmezo.android.renvolix.utils.toLongOrNullFun
import analytics.AnalyticsTracker as AppGlobalEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lxj.xpopup.interfaces.XPopupCallback
import java.io.File
import java.net.URLEncoder

/**
 * Views are reached through mViewBinding, which bindingView inflates from UnderWaterDailogBinding.
 */
class UnderWaterDialog : Hilt_UnderWaterDialog<UnderWaterDailogBinding>() {
    /**
     * Scoped to this fragment by viewModels(). It holds the grade, send count, chosen user and the
     * flows that initObserver collects.
     */
    internal val model: UnderWaterVM by viewModels()
    /**
     * Used only in initData, to start the "sea" socket when extras carry a game source.
     */
    internal val headlineModel: GameHeadLineVM by viewModels()
    /**
     * Stays null until startBg runs, which may be after an async asset copy. onDestroyView closes
     * and releases it.
     */
    private var exoPlayer: ExoAudioPlayer? = null
    /**
     * Assigned only by newInstance. Every read in onViewCreated allows null and falls back to null
     * fields, firstOpen 0 and topViewHeight 0.
     */
    private var extras: HashMap<String, String>? = null
    /**
     * Replaced each time the count popup opens. Its click callback writes the chosen count into
     * the model.
     */
    private var mAdapter: LuckilyReelNumAdapter? = null
    private var isCloseByTopView: Boolean = true  //false 表示弹窗由关闭按钮或返回键关闭，dismiss 时不再发送隐藏礼物弹窗事件
    /**
     * Kept so that reopening the count popup first dismisses the one already showing.
     */
    private var numWindow: PopupWindow? = null
    /**
     * Kept so that reopening the more-menu first dismisses the one already showing.
     */
    private var popWindow: PopupWindow? = null
    /**
     * Pixel value posted in onResume. When it is 0, a computed fallback is posted instead.
     */
    private var topViewHeight = 0

    companion object {

        //底分
        const val UNDER_WATER_LOW = 0
        /**
         * These grade codes select the item view, the animation folders and the description slider
         * position.
         */
        const val UNDER_WATER_CENTER = 1
        const val UNDER_WATER_HIGH = 2

        //底分金币数
        const val UNDER_WATER_LOW_COIN = 10
        const val UNDER_WATER_CENTER_COIN = 50
        const val UNDER_WATER_HIGH_COIN = 500

        /**
         * Extras go straight onto the instance field rather than into fragment arguments.
         */
        fun newInstance(extras: HashMap<String, String>?): UnderWaterDialog {
            val simpleDialog = UnderWaterDialog()
            simpleDialog.extras = extras
            return simpleDialog
        }
    }

    override fun bindingView(): UnderWaterDailogBinding {
        return UnderWaterDailogBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onResume and onDismiss post the paired "event_change_slot_view_position" event later.
        AppGlobalEventBus.bus.post("event_change_slot_view_position_original", null)
        model.refer = extras?.get("refer")
        model.roomId = extras?.get("room_id")
        model.targetId = extras?.get("target_id")
        // Parsed to Long. A missing key leaves targetNId null.
        model.targetNId = extras?.get("target_n_id")?.toLongOrNullFun()
        model.firstOpen = extras?.get("is_first_open")?.toIntZeroFun() ?: 0
        model.extras = extras
        // A non-numeric value such as "abc" makes toInt throw. The exception is caught,
        // topViewHeight stays 0, and onResume uses its fallback.
        val topViewHeightString = extras?.get("top_view_height")?.toString() ?: "0"
        try {
            topViewHeight = topViewHeightString.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The views and listeners are set up before the observers render into them. initData comes
        // last to start the model loading.
        initView()
        initObserver()
        initData()
    }

    private fun initData() {
        model.initData()
        // The socket is started only when extras contain "webview_query_game_source". Its value is
        // passed as the source.
        headlineModel.let { vm ->
            extras?.get("webview_query_game_source")?.let {
                vm.judgeToInitWs("sea", it)
            }
        }
    }

    /**
     * Maps a grade code to its item view. Unknown codes fall back to the low item.
     */
    private fun getUnderWaterItemView(grade: Int): ConstraintLayout {
        return when (grade) {
            UNDER_WATER_LOW -> {
                mViewBinding.underWater1
            }

            UNDER_WATER_CENTER -> {
                mViewBinding.underWater2
            }

            UNDER_WATER_HIGH -> {
                mViewBinding.underWater3
            }

            else -> {
                mViewBinding.underWater1
            }
        }
    }

    private fun initView() {
        // Shows "0" until a stake result supplies totalSendGiftCoin.
        mViewBinding.underWaterCoinCount.setText(
            getString(
                R.string.under_water_coin_count, "0"
            )
        )
        // The in-room marker is shown only when refer equals "lounge".
        mViewBinding.underWaterInRoom.setVisibleOrGone(
            model.refer == "lounge"
        )
        // The background video is cached under StoragePaths.animationEffectPath and reused once it
        // exists.
        File(StoragePaths.animationEffectPath, "under_water_bg.mp4").run {
            if (!this.exists()) {
                // If there is no context or no assets, nothing is copied and no background plays.
                context?.assets?.let { assets ->
                    lifecycleScope.launchInLifecycleAlt {
                        //首次播放前把背景视频从 assets 拷贝到本地
                        withContext(Dispatchers.IO) {
                            assets.open("under_water/under_water_bg.mp4").use { input ->
                                this@run.outputStream().use { output -> input.copyTo(output) }
                            }
                        }
                        // Runs only after withContext returns, so the player is prepared on the
                        // fully copied file.
                        startBg(this@run)
                    }
                }
            } else {
                startBg(this)
            }
        }
        // Recipient chooser visibility follows model.canChooseByRefer(). showChooseUserView uses
        // the same check for its empty state.
        mViewBinding.underWaterChoose.setVisibleOrGone(
            model.canChooseByRefer()
        )
        // chooseUnderWaterItem returns early when the model already holds this grade. So the
        // backgrounds and slider are set here only if the model starts on another grade.
        chooseUnderWaterItem(UNDER_WATER_LOW)
        initListener()
    }

    private fun initListener() {
        // The empty listener makes the mask consume taps, so views under it cannot be clicked
        // while a result or chooser is shown.
        mViewBinding.viewMask.setOnClickListener { }
        mViewBinding.underWater1.setOnClickListener {
            AppLog.logValueEvent("game", "click", "underWater1")
            chooseUnderWaterItem(UNDER_WATER_LOW)
        }
        mViewBinding.underWater2.setOnClickListener {
            AppLog.logValueEvent("game", "click", "underWater2")
            chooseUnderWaterItem(UNDER_WATER_CENTER)
        }
        mViewBinding.underWater3.setOnClickListener {
            AppLog.logValueEvent("game", "click", "underWater3")
            chooseUnderWaterItem(UNDER_WATER_HIGH)
        }
        mViewBinding.underWaterMore.setOnClickListener {
            showMorePop()
        }
        mViewBinding.underWaterClose.setOnClickListener {
            // Clearing the flag before dismissing makes onDismiss skip the gift-dialog hide event.
            isCloseByTopView = false
            dismissDialog()
        }
        mViewBinding.underWaterSendBg.setOnClickListener {
            showNumsPop()
        }
        mViewBinding.underWaterSendTx.setOnClickListener {
            // While GuideShowTimer reports a throttle, taps are ignored.
            if (GuideShowTimer.isSendThrottled()) return@setOnClickListener
            activity?.let {
                // The model picks which callback runs. The first shows the sendSelf info dialog
                // and the second opens recharge.
                model.sendGift(
                    it,
                    { sendSelf() },
                    { showRecharge() }
                )
            }
        }
        mViewBinding.underWaterCoinCl.setOnClickListener {
            toRecharge()
        }
        mViewBinding.underWaterChoose.setOnClickListener {
            showChooseUserView()
        }
        mViewBinding.underWaterResultBtn.setOnClickListener {
            hideResultView()
        }
        mViewBinding.underWaterQuestion.setOnClickListener {
            val mActivity = ActivityUtils.findActivity(context)
            mActivity?.let {
                KaraTipDialog(
                    it,
                    it.getString(R.string.Seabed_Recipient_Details),
                    it.getString(R.string.Seabed_Learn_About_Buttons),
                    it.getString(R.string.Seabed_Recipient_Details_Content)
                ).show()
            }
        }

        mViewBinding.underWaterGameInfo.setOnClickListener {
            openGameInfo()
        }
    }

    /**
     * Builds a web deep link. The page URL gets an evt_id query chosen by App.isTestEnv(), and the
     * whole URL is encoded as UTF-8 so its own ? and = stay inside the single url parameter. The
     * height parameter is the height property (538dp in pixels) divided by
     * AppDrawables.targetSdkVersion.
     */
    private fun openGameInfo() {
        val url =
            "https://api.songs.example/web/static/online/cli/optimus/dist/prime.html"
        val eventId = if (App.isTestEnv()) "10000917" else "91772"
        val fullUrl =
            URLEncoder.encode(WebViewLauncher.buildWebUrl(url) + "?evt_id=$eventId", "UTF-8")
        val deep =
            "local://present_webview?url=$fullUrl&height=${
                height.toFloat() / AppDrawables.targetSdkVersion
            }&bottom_mask_enabled=0"
        WebViewLauncher.openWebView(requireContext(), deep)
    }

    /**
     * Internal so the model's send callback can reach the private toRecharge.
     */
    internal fun showRecharge() {
        toRecharge()
    }

    private fun showMorePop() {
        // Any open menu is dismissed before a new one is built, so at most one stays attached.
        popWindow?.dismiss()
        popWindow = PopupWindow(context)
        popWindow?.run {
            // A background drawable is set so the focusable PopupWindow closes on outside touch.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            val mBinding = PopupUnderWaterBinding.inflate(layoutInflater)
            contentView = mBinding.root
            mBinding.popUnderWaterHistory.setOnClickListener {
                popWindow?.dismiss()
                // The history screen is shown through this dialog.
                UnderWaterHistoryFragment.show(this@UnderWaterDialog)
            }
            mBinding.popUnderWaterInfo.setOnClickListener {
                popWindow?.dismiss()
                openGameInfo()
            }
            // Anchored below the more button, shifted 31dp left and 7dp down.
            showAsDropDown(
                mViewBinding.underWaterMore,
                DisplayUtils.dpIntToPxInt(-31),
                DisplayUtils.dpIntToPxInt(7),
                Gravity.TOP or Gravity.CENTER_HORIZONTAL
            )
        }
    }

    /**
     * A suspend function because it waits between animations. It runs inside the stakeResult
     * collector, so the next result is handled only after this one returns.
     */
    internal suspend fun showSendResult(response: SeaStakeResponse) {
        response.wallet?.let { wallet ->
            wallet.silverAmount = AccountManager.instance.walletLiveData.value?.silverAmount
            AccountManager.instance.walletLiveData.postValue(wallet)
        }
        mViewBinding.underWaterCoinCount.setText(
            getString(
                R.string.under_water_coin_count,
                response.totalSendGiftCoin
            )
        )
        // The mask blocks touches behind the result until hideResultView hides it.
        mViewBinding.viewMask.setVisibleOrGone(true)
        mViewBinding.viewMask.setBackgroundRes(R.drawable.under_water_dialog_bg)
        // A loss (totalWinCoin of 0 or less) plays the failed animation once and waits 72 * 3 * 10
        // = 2160 ms before the text appears.
        if (response.totalWinCoin <= 0) {
            mViewBinding.underWaterResultAnimResult.apply {
                repeatCount = 0
                setImageAssetsFolder(getImageAssetsFolderFailed(model.underWaterGrade) + "/images")
                setAnimation(getImageAssetsFolderFailed(model.underWaterGrade) + "/data.json")
                mViewBinding.underWaterResultAnimResult.playAnimation()
                mViewBinding.underWaterResultAnimResult.setVisibleOrGone(true)
                delay(72 * 3 * 10L)
            }
        } else {
            // A win plays the begin animation and waits 2160 - 80 = 2080 ms. It then loops the
            // succeed animation until hideResultView or onDismiss cancels it.
            mViewBinding.underWaterResultAnimBegin.apply {
                setImageAssetsFolder(getImageAssetsFolderBegin(model.underWaterGrade) + "/images")
                setAnimation(getImageAssetsFolderBegin(model.underWaterGrade) + "/data.json")
                mViewBinding.underWaterResultAnimBegin.playAnimation()
                mViewBinding.underWaterResultAnimBegin.setVisibleOrGone(true)
                delay(72 * 3 * 10L - 80)
            }
            mViewBinding.underWaterResultAnimResult.apply {
                // -1 makes the succeed animation repeat without end.
                repeatCount = -1
                setImageAssetsFolder(getImageAssetsFolderSucceed(model.underWaterGrade) + "/images")
                setAnimation(getImageAssetsFolderSucceed(model.underWaterGrade) + "/data.json")
                mViewBinding.underWaterResultAnimResult.playAnimation()
                mViewBinding.underWaterResultAnimResult.setVisibleOrGone(true)
            }
        }

        // For example, totalWinCoin 120 shows "x120". The price and coin icon stay invisible on a
        // loss.
        mViewBinding.underWaterResultPrice.text = "x" + response.totalWinCoin
        mViewBinding.underWaterResultTitle.text =
            if (response.totalWinCoin > 0) getString(
                R.string.under_water_result_win, response.totalWinCoin.toString()
            ) else getString(R.string.under_water_result_empty)
        // Hides the begin animation once the succeed loop has taken over. On the loss path it was
        // never shown.
        mViewBinding.underWaterResultAnimBegin.setVisibleOrGone(false)
        mViewBinding.underWaterResultBtn.setVisibleOrInvisible(true)
        mViewBinding.underWaterResultTitle.setVisibleOrInvisible(true)
        mViewBinding.underWaterResultCoin.setVisibleOrInvisible(response.totalWinCoin > 0)
        mViewBinding.underWaterResultPrice.setVisibleOrInvisible(response.totalWinCoin > 0)
    }

    /**
     * Grade-to-folder lookup. Each folder must hold an images directory and data.json, and unknown
     * grades use the low folders.
     */
    private fun getImageAssetsFolderBegin(underWaterGrade: Int): String {
        return when (underWaterGrade) {
            UNDER_WATER_LOW -> {
                "under_water_low_reward_begin"
            }

            UNDER_WATER_CENTER -> {
                "under_water_center_reward_begin"
            }

            UNDER_WATER_HIGH -> {
                "under_water_high_reward_begin"
            }

            else -> {
                "under_water_low_reward_begin"
            }
        }
    }

    private fun getImageAssetsFolderSucceed(underWaterGrade: Int): String {
        return when (underWaterGrade) {
            UNDER_WATER_LOW -> {
                "under_water_low_reward_succeed"
            }

            UNDER_WATER_CENTER -> {
                "under_water_center_reward_succeed"
            }

            UNDER_WATER_HIGH -> {
                "under_water_high_reward_succeed"
            }

            else -> {
                "under_water_low_reward_succeed"
            }
        }
    }

    private fun getImageAssetsFolderFailed(underWaterGrade: Int): String {
        return when (underWaterGrade) {
            UNDER_WATER_LOW -> {
                "under_water_low_reward_failed"
            }

            UNDER_WATER_CENTER -> {
                "under_water_center_reward_failed"
            }

            UNDER_WATER_HIGH -> {
                "under_water_high_reward_failed"
            }

            else -> {
                "under_water_low_reward_failed"
            }
        }
    }

    /**
     * Each row is (label, selected, count). For example, sendCountList [1, 10, 100] with
     * sendCountByMode 10 marks only the middle row as selected.
     */
    private fun showNumsPop() {
        val nums = mutableListOf<Triple<String, Boolean, Int>>()
        model.sendCountList.forEach {
            nums.add(
                Triple(
                    getString(R.string.under_water_num, it.toString()),
                    it == model.sendCountByMode,
                    it
                )
            )
        }
        mAdapter = LuckilyReelNumAdapter(requireContext()) { data ->
            numWindow?.dismiss()
            // The selected count becomes sendCountByMode, which the next send uses.
            model.sendCountByMode = data.third
        }
        numWindow?.dismiss()
        numWindow = PopupWindow(context)
        numWindow?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The arrow flips back down on every dismiss, whether from a pick, an outside touch or
            // the back key.
            setOnDismissListener {
                mViewBinding.underWaterSendArrow.setImageRes(R.drawable.public_dialog_arrow_down)
            }
            isFocusable = true
            val mBinding = PopupUnderWaterNumsBinding.inflate(layoutInflater)
            mBinding.popupUnderWaterNumsTitle.text = getString(R.string.under_water_send_num)
            contentView = mBinding.root
            mViewBinding.underWaterSendNum.apply {
                val dialogRecyclerView = mBinding.popupUnderWaterNumsRv
                dialogRecyclerView.layoutManager =
                    LinearLayoutManager(dialogRecyclerView.context)
                dialogRecyclerView.adapter = mAdapter
                mAdapter?.refreshData(nums)
                // Placed in window coordinates. x is the anchor's left edge plus half its width
                // minus 45dp, and y is the anchor's top minus 180dp, so the popup sits above the
                // send-count control.
                showAtLocation(
                    mViewBinding.underWaterSendNum,
                    Gravity.NO_GRAVITY,
                    IntArray(2).let {
                        mViewBinding.underWaterSendNum.getLocationInWindow(it)
                        (it[0] + mViewBinding.underWaterSendNum.width / 2 - DisplayUtils.dpIntToPxInt(
                            45
                        ))
                    },
                    IntArray(2).let {
                        mViewBinding.underWaterSendNum.getLocationInWindow(it)
                        (it[1] - DisplayUtils.dpIntToPxInt(
                            180
                        ))
                    }
                )
                // Arrow points up while open, and the dismiss listener resets it.
                mViewBinding.underWaterSendArrow.setImageRes(R.drawable.public_dialog_arrow_up)
            }
        }
    }

    /**
     * Called through the first sendGift callback. It shows a single-button dialog whose click
     * action does nothing.
     */
    internal fun sendSelf() {
        CommonDialogWith2Buttons(
            requireContext(),
            getString(R.string.gift_table_err_1),
            null,
            null,
            getString(R.string.Seabed_Learn_About_Buttons),
            false,
            clickAction = { _, _ -> }
        ).show()
    }

    /**
     * Logs the open, then lists model.users, or an empty list when that is null. An empty-state
     * message appears only when the model allows choosing by refer.
     */
    private fun showChooseUserView() {
        HashMap<String, String>().apply {
            this["game_name"] = "sea"
            AppLog.logEvent("game", "receiver_change_pop", this)
        }
        context?.let { ctx ->
            val users: MutableList<User> = model.users ?: mutableListOf()
            val view = LiveRoomGiftUsersPopupWindow(
                users, ctx,
                if (model.canChooseByRefer())
                    EmptyViewUiState(
                        showDesc = true,
                        showEmptyView = users.isEmpty(),
                        emptyText = R.string.empty_less_1_friend
                    )
                else EmptyViewUiState()
            )
            // Callbacks left empty here do nothing. Only onShow and onDismiss drive the mask.
            XPopup.Builder(ctx).j(false).k(false).setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {

                }

                override fun beforeShow(popupView: BasePopupView) {

                }

                override fun onKeyboardStateChanged(
                    popupView: BasePopupView,
                    height: Int
                ) {

                }

                override fun onDismiss(popupView: BasePopupView) {
                    // The mask is hidden when the chooser closes, which undoes onShow.
                    mViewBinding.viewMask.setGone()
                }

                override fun onBackPressed(popupView: BasePopupView) = false

                override fun beforeDismiss(popupView: BasePopupView) {

                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {

                }

                // Shows the mask behind the chooser with its own background; onDismiss hides it again.
                override fun onShow(popupView: BasePopupView) {
                    mViewBinding.viewMask.setBackgroundRes(R.drawable.under_water_show_choose_mask_bg)
                    mViewBinding.viewMask.setVisible()
                }

                override fun onClickOutside(popupView: BasePopupView) {

                }
            }).b(400).l(true).asCustom(view).show()

            // Configured after show(). The current selection is preset from model.chooseUser.
            view.setBackgroundColorResource(R.color.c_3d536d)
            view.setSelectUid(model.chooseUser?.uid ?: "")
            view.setOnUserSelectListener(object : LiveRoomGiftUsersPopupWindow.OnUserSelectListener {
                override fun onUserSelected(user: User) {
                    HashMap<String, String>().apply {
                        this["game_name"] = "sea"
                        this["to_uid"] = user.uid
                        AppLog.logEvent("game", "receiver_change_click", this)
                    }
                    // The model stores the new recipient, and the pick is logged with its uid.
                    model.updateChooseUser(user)
                }
            })
        }
    }

    /**
     * Switching grades resets the send count to the first entry of sendCountList, or 1 when it is
     * empty. It then repaints all three item backgrounds so only the chosen one is highlighted.
     */
    private fun chooseUnderWaterItem(underWaterGrade: Int) {
        if (model.underWaterGrade == underWaterGrade) return
        model.underWaterGrade = underWaterGrade
        model.sendCountByMode = model.sendCountList.firstOrNull() ?: 1
        listOf(
            UNDER_WATER_LOW,
            UNDER_WATER_CENTER,
            UNDER_WATER_HIGH
        ).forEach { code ->
            getUnderWaterItemView(code).setBackgroundRes(if (code == underWaterGrade) R.drawable.under_water_item_choose_bg else R.drawable.under_water_item_default_bg)
        }
        // Moves the description pointer to 15%, 50% or 85% across, under the chosen item.
        when (underWaterGrade) {
            UNDER_WATER_LOW -> {
                mViewBinding.underWaterGameItemDesc.setDistancePercent(0.15f)
            }

            UNDER_WATER_CENTER -> {
                mViewBinding.underWaterGameItemDesc.setDistancePercent(0.5f)
            }

            UNDER_WATER_HIGH -> {
                mViewBinding.underWaterGameItemDesc.setDistancePercent(0.85f)
            }
        }
        // The description depends on the grade, so it is rebuilt after every change.
        renderDescTv()
    }

    /**
     * maxWin and giftCoin are wrapped in em tags, which buildSpannedText renders in c_ddc6ff. A
     * null result becomes an empty builder. Also called when seaGameConfigs emits, so the text
     * refreshes once configs load.
     */
    internal fun renderDescTv() {
        mViewBinding.underWaterGameItemDescTv.setText(
            buildSpannedText(
                getString(
                    R.string.under_water_game_des,
                    "<em>" + model.getUnderWaterConfig(model.underWaterGrade)?.maxWin + "</em>",
                    "<em>" + model.getUnderWaterConfig(model.underWaterGrade)?.giftCoin + "</em>",
                    model.getUnderWaterName(model.underWaterGrade)
                ),
                R.color.c_ddc6ff,
                true
            ) ?: SpannableStringBuilder()
        )
    }

    /**
     * 538dp in pixels. openGameInfo is its only reader.
     */
    private val height: Int
        get() {
            return DisplayUtils.dpIntToPxInt(538)
        }

    private fun toRecharge() {
        val mInnerActivity = requireActivity()
        // Uses balance 0 when the wallet has not loaded yet.
        val balance = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
        GoldenCoinActivity.start(mInnerActivity, balance, "sea")
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launchInLifecycle {
            // The collectors run only while the view is at least STARTED. They are cancelled on
            // stop and restarted on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Config collection runs in its own child coroutine so that the stake-result
                // collect below can run beside it.
                launch {
                    model.seaGameConfigs.collect {
                        renderDescTv()
                    }
                }
                // Results are handled one at a time, because showSendResult suspends through its
                // animation delays.
                model.stakeResult.collect {
                    showSendResult(it)
                }
            }
        }
    }

    override fun isTransparentMode(): Boolean {
        return false
    }

    override fun onDestroyView() {
        // The player is freed before super.onDestroyView. Detaching it from the view leaves the
        // view holding no released player.
        exoPlayer?.close()
        exoPlayer?.release()
        mViewBinding.underWaterBgPlayer.player = null
        super.onDestroyView()
    }

    /**
     * Undoes everything showSendResult shows: stops both animations, hides the texts and clears
     * the mask.
     */
    private fun hideResultView() {
        mViewBinding.underWaterResultAnimBegin.cancelAnimation()
        mViewBinding.underWaterResultAnimBegin.setVisibleOrGone(false)
        mViewBinding.underWaterResultAnimResult.cancelAnimation()
        mViewBinding.underWaterResultAnimResult.setVisibleOrGone(false)
        mViewBinding.underWaterResultBtn.setVisibleOrInvisible(false)
        mViewBinding.underWaterResultTitle.setVisibleOrInvisible(false)
        mViewBinding.underWaterResultCoin.setVisibleOrInvisible(false)
        mViewBinding.underWaterResultPrice.setVisibleOrInvisible(false)
        mViewBinding.viewMask.setVisibleOrGone(false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        mViewBinding.underWaterResultAnimBegin.cancelAnimation()
        mViewBinding.underWaterResultAnimResult.cancelAnimation()
        AppGlobalEventBus.bus.post("event_change_slot_view_position", null)
        // The hide-gift event is posted only when the dialog did not come from the game center and
        // was not closed by the button or back key.
        if (!model.fromGameCenter() && isCloseByTopView) {
            AppGlobalEventBus.bus.post("event_hide_gift_dialog_fragment", null)
        }
        super.onDismiss(dialog)
    }

    internal var firstShow = true

    override fun onResume() {
        super.onResume()
        // Falls back to AppDrawables.targetSdkVersion minus 600dp in pixels when topViewHeight is
        // 0.
        AppGlobalEventBus.bus.post(
            "event_change_slot_view_position",
            if (topViewHeight == 0) AppDrawables.targetSdkVersion - DisplayUtils.dpIntToPxInt(600) else topViewHeight
        )
    }

    /**
     * Each call builds a new player. playWhenReady and REPEAT_MODE_ALL are set and the view is
     * bound before prepare, so the video starts and loops as soon as it is ready.
     */
    internal fun startBg(file: File) {
        context?.let {
            exoPlayer = ExoAudioPlayer(it)
            exoPlayer?.initialize()
            exoPlayer?.exoPlayer?.playWhenReady = true
            exoPlayer?.exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
            mViewBinding.underWaterBgPlayer.player = exoPlayer?.exoPlayer
            exoPlayer?.prepare(file.absolutePath)
        }
    }

    override fun onStart() {
        super.onStart()
        // The back key only clears isCloseByTopView. Returning false leaves the normal back
        // handling to close the dialog.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                isCloseByTopView = false
            }
            return@setOnKeyListener false
        }
    }
}
