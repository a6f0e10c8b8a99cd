/*
 * Shows a full-screen panel for the room owner's fans club, loaded over HTTP and refreshed every
 * 10 seconds while the panel is shown. onViewCreated wires the click handlers, starts collecting
 * member-list dismiss events and makes the first request. Each successful response is stored, its
 * medal is pushed into the shared LiveViewModel, and the header, progress bar, member avatars and
 * task list are redrawn. Child dialogs (member list, renew, light-up, recharge, instruction) open
 * from here, and the back key defers to any visible child. onDismiss stops polling, disposes the
 * request and closes any visible children.
 */
package com.telmezo.android.renvolix.live.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.databinding.DialogLiveOpenedFansGroupBinding
import com.telmezo.android.renvolix.live.adapter.LiveOpenedFansClubTaskAdapter
import com.telmezo.android.renvolix.live.api.LiveRoomApi
import com.telmezo.android.renvolix.live.data.FansClubInfo
import com.telmezo.android.renvolix.live.data.FansClubTask
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.fragment.LiveFansClubInstructionDialog
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Registers itself as the adapter's task listener, so every tap on a task row arrives in
 * clickItem.
 */
class LiveFansClubOpenedDialog : KaraDialogFragment<DialogLiveOpenedFansGroupBinding>(), LiveOpenedFansClubTaskAdapter.TaskClickListener {
    private val viewModel: LiveViewModel by activityViewModels()

    /**
     * Latest successful response; getDefaultLogExtra reads it, so log fields fall back to defaults
     * until the first success.
     */
    private var mInfo: FansClubInfo? = null
    /**
     * Medal from the latest response, handed to the renew and light-up dialogs when they open.
     */
    private var mMedal: LiveFansClubMedal? = null
    /**
     * The single pending delay-then-refresh coroutine; loopRequest cancels it before starting a
     * new one, so at most one is waiting.
     */
    private var loopJob: Job? = null

    /**
     * Child dialogs are created on first use and reused afterwards; isChildDialogShow and
     * onDismiss check member list, renew, recharge and instruction.
     */
    private var memberListDialog: LiveFansClubMemberListDialog? = null
    private var renewDialog: LiveFansClubRenewMemberDialog? = null
    private var lightUpHintDialog: LiveFansClubLightUpHintDialog? = null
    private var needRechargeDialog: PokeDialog? = null
    private var instructionDialog: DialogFragment? = null
    /**
     * Handed to the instruction dialog so it can bring this panel back; onDismiss clears it.
     */
    private var instructionCloseCallback: ((Boolean) -> Unit)? = null

    /**
     * Set on view creation and cleared after the first successful response, so "fans_main_show" is
     * logged once per showing.
     */
    private var firstShowLog: Boolean = false

    /**
     * Created lazily because it takes this fragment as its click listener.
     */
    private val adapter: LiveOpenedFansClubTaskAdapter by lazy {
        LiveOpenedFansClubTaskAdapter(this)
    }

    /**
     * Holds the most recent info request so onDismiss can dispose it; each new request overwrites
     * it.
     */
    private var disposable: Disposable? = null

    companion object {
        const val TAG = "LiveFansClubOpenedDialog"

        /**
         * Dismiss reason codes sent through the view model's flows; DISMISS_NONE means no reason
         * and is ignored by the observer in bindObserver.
         */
        const val DISMISS_NONE = 0
        const val DISMISS_CLICK_BACK_BTN = 1
        const val DISMISS_CLICK_BACK_ICON = 2
        const val DISMISS_CLICK_EMPTY = 3
        const val DISMISS_CLICK_WATCH_LIVE = 4
        const val DISMISS_CLICK_COMMENT = 5
        const val DISMISS_CLICK_SEND_GIFT = 6
    }

    /**
     * Both overloads register under TAG, so the fragment manager can find this dialog by that tag.
     */
    fun showDialog(fragment: Fragment) {
        showDialog(fragment, TAG)
    }

    fun showDialog(baseActivity: FragmentActivity) {
        showDialog(baseActivity, TAG)
    }

    override fun bindingView() = DialogLiveOpenedFansGroupBinding.inflate(layoutInflater)

    /**
     * firstShowLog must be set before requestFansInfo, because the response callback reads it to
     * decide whether to log the show event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstShowLog = true
        initView()
        bindObserver()
        requestFansInfo()
    }

    /**
     * Window settings are applied here because the dialog window exists by onStart. The window is
     * sized to match the parent, undimmed and fullscreen, so the panel's own empty area handles
     * outside taps.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val attr = this.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            this.attributes = attr
            this.setDimAmount(0f)
            this.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Only ACTION_DOWN of the back key is handled; everything else returns false and passes
        // through.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        // While a child dialog is visible, the back press is still consumed (true)
                        // but this panel stays open.
                        if (!isChildDialogShow()) {
                            dismissDialog()
                            emitDialogDismissStatus(DISMISS_CLICK_BACK_BTN)
                        }
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        firstShowLog = false
        // Cancelling the loop job and disposing the request keeps a late response or timer from
        // refreshing a dismissed panel.
        loopJob?.cancel()
        loopJob = null
        disposable?.dispose()
        disposable = null
        instructionCloseCallback = null
        // Only visible children are dismissed; ones hidden or never created are left alone.
        if (memberListDialog?.isVisible == true) {
            memberListDialog?.dismissDialog()
        }
        if (renewDialog?.isVisible == true) {
            renewDialog?.dismissDialog()
        }
        if (needRechargeDialog?.isVisible == true) {
            needRechargeDialog?.dismissDialog()
        }
        if (instructionDialog?.isVisible == true) {
            instructionDialog?.dismiss()
        }
    }

    /**
     * Watch-live and comment taps close the panel and emit their own dismiss reason. The send-gift
     * tap first checks the wallet balance.
     */
    override fun clickItem(type: Int, task: FansClubTask) {
        if (type == LiveOpenedFansClubTaskAdapter.TYPE_WATCH_LIVE) {
            dismissDialog()
            emitDialogDismissStatus(DISMISS_CLICK_WATCH_LIVE)
            AnalyticsTracker.logEvent(
                viewModel.referForData,
                "fans_club_click_watch_live",
                getDefaultLogExtra()
            )
        } else if (type == LiveOpenedFansClubTaskAdapter.TYPE_COMMENT) {
            dismissDialog()
            emitDialogDismissStatus(DISMISS_CLICK_COMMENT)
            AnalyticsTracker.logEvent(
                viewModel.referForData,
                "fans_club_click_comment",
                getDefaultLogExtra()
            )
        } else if (type == LiveOpenedFansClubTaskAdapter.TYPE_SEND_GIFT) {
            val wallet = AccountManager.walletLiveData.value
            // A null wallet or null coin amount counts as 0, so for example coinAmount 0 gives
            // enough = false and the recharge dialog opens.
            val enough = if (wallet != null) {
                (wallet.coinAmount ?: 0L) >= 1L
            } else {
                false
            }
            if (!enough) {
                // show recharge dialog
                if (needRechargeDialog == null) {
                    activity?.let { activity ->
                        needRechargeDialog = PokeDialog().apply {
                            val red = activity.getColor(com.telmezo.basic.R.color.color_1_dark)
                            val white = activity.getColor(com.mbridge.msdk.R.color.white)
                            val orange = activity.getColor(R.color.orange)
                            this.initUI(bgResource = R.drawable.live_need_recharge_tip_dialog_bg)
                            this.initTitle(
                                    text = App.context.getString(R.string.live_need_recharge_tip_dialog_title),
                                    titleColor = red
                            )
                            this.initDesc(
                                    descColor = red
                            )
                            // The cancel-styled button opens the coin purchase screen with the
                            // current balance (0 if unknown) and then closes the recharge dialog.
                            this.initButton(
                                    showConfirm = true,

                                    cancelText = App.context.getString(R.string.Fan_Gold_Tips1),

                                    cancelTextColor = orange,

                                    cancelDrawableRes = R.drawable.live_need_recharge_tip_dialog_btn,
                                    confirmDrawableRes = R.drawable.live_raffle_sbtn_reward_content_bg,
                                    cancelClickListener = {
                                        GoldenCoinActivity.start(activity, AccountManager.walletLiveData.value?.coinAmount
                                                ?: 0L, "")
                                        it.dismissDialog()
                                    }
                            )
                        }
                    }
                }
                // Shown as a child of this fragment, so the panel stays open underneath it.
                needRechargeDialog?.showDialog(this, "NeedRechargeTipDialog")
            } else {
                // Sends the configured gift and closes the panel; unlike the other two task
                // branches, this path emits no dismiss reason.
                sendPaidGift(ConfigManager.xConfig.defaultFansClubSpecialGiftId)
                dismissDialog()
            }
            // Logged in both branches, with enough_coin recording which one ran.
            val sendGiftExtra = getDefaultLogExtra()
            sendGiftExtra["enough_coin"] = enough.toString()
            AnalyticsTracker.logEvent(
                viewModel.referForData,
                "fans_club_click_send_gift",
                sendGiftExtra
            )
        }
    }

    /**
     * INVISIBLE keeps the children's layout space, so the panel keeps its size until refreshView
     * reveals them after data arrives.
     */
    private fun hideContainerChild() {
        val childCount = mViewBinding.bottomContainer?.childCount ?: 0
        if (childCount > 0) {
            for (index in 0 until childCount) {
                mViewBinding.bottomContainer?.getChildAt(index)?.setInvisible()
            }
        }
    }

    /**
     * Called at the start of every refreshView, so the content appears only once a response has
     * been received.
     */
    private fun showContainerChild() {
        val childCount = mViewBinding.bottomContainer?.childCount ?: 0
        if (childCount > 0) {
            for (index in 0 until childCount) {
                mViewBinding.bottomContainer?.getChildAt(index)?.setVisible()
            }
        }
    }

    private fun initView() {
        this.hideContainerChild()
        // The empty area around the content closes the panel; here the reason is emitted before
        // dismissing.
        this.mViewBinding.emptyHolder?.setOnClickListener {
            emitDialogDismissStatus(DISMISS_CLICK_EMPTY)
            dismissDialog()
        }

        // The instruction dialog calls this on close, and the panel reappears only when it reports
        // true.
        instructionCloseCallback = { fansValueInstruction ->
            if (fansValueInstruction) {
                this@LiveFansClubOpenedDialog.show()
            }
        }
        // Opens the "fans_club" instruction page and hides this panel's view; the callback above
        // restores it.
        this.mViewBinding.ivQuestion?.setOnClickListener { _ ->
            activity?.let { activity ->
                instructionDialog = LiveFansClubInstructionDialog.show(
                    activity,
                    "fans_club",
                    instructionCloseCallback
                )
                hide()
            }
        }
        // The member list is reused across taps. This view is hidden until the member list's
        // dismiss event reaches bindObserver.
        this.mViewBinding.jumpMemberList?.setOnClickListener {
            AnalyticsTracker.logEvent(
                viewModel.referForData,
                "fans_member_click",
                getDefaultLogExtra()
            )
            if (memberListDialog == null) {
                memberListDialog = LiveFansClubMemberListDialog()
            }
            memberListDialog?.showDialog(this)
            hide()
        }

        // Opens the "intimacy" instruction page; refreshView enables this icon only for medal
        // state 2.
        this.mViewBinding.clubLabelRuleIcon?.setOnClickListener {
            activity?.let { activity ->
                instructionDialog = LiveFansClubInstructionDialog.show(
                    activity,
                    "intimacy",
                    instructionCloseCallback
                )
                hide()
            }
        }

        // The task list is vertical and uses the shared lazily created adapter.
        mViewBinding.clubTaskList?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }
    }

    /**
     * Collects for the fragment's lifetime. Any reason other than DISMISS_NONE re-shows the view;
     * DISMISS_CLICK_EMPTY also dismisses the panel first.
     */
    private fun bindObserver() {
        lifecycleScope.launch {
            viewModel.onFCMemberDialogDismiss.collect {
                if (it == DISMISS_CLICK_EMPTY) {
                    dismissDialog()
                }
                if (it != DISMISS_NONE) {
                    show()
                }
            }
        }
    }

    /**
     * Back-key handling uses this to decide whether to leave the panel open.
     */
    private fun isChildDialogShow(): Boolean {
        return memberListDialog?.isVisible == true ||
                renewDialog?.isVisible == true ||
                needRechargeDialog?.isVisible == true ||
                instructionDialog?.isVisible == true
    }

    /**
     * Toggles only the root view's visibility, not the dialog window; hide is its counterpart.
     */
    fun show() {
        if (view?.visibility != View.VISIBLE) {
            view?.setVisible()
        }
    }

    private fun hide() {
        if (view?.visibility == View.VISIBLE) {
            view?.setGone()
        }
    }

    /**
     * The job waits 10 seconds and then calls requestFansInfo, which calls back into loopRequest.
     * This chain gives one refresh every 10 seconds until the job is cancelled in onDismiss.
     */
    private fun loopRequest() {
        loopJob?.cancel()
        loopJob = lifecycleScope.launch  {
            if (isActive) {
                delay(10000)
                requestFansInfo()
            }
        }
    }

    private fun refreshView(info: FansClubInfo) {
        this.showContainerChild()

        val club = info.club
        // Avatar and name come from the view model's owner, not from the club response.
        this.mViewBinding.clubOwnerAvatar?.loadStaticImage(
            viewModel.owner.value?.avatarUrl,
            0
        )
        val tempNickname = String.format(
            getString(R.string.Fan_Tips1),
            viewModel.owner.value?.screenName ?: ""
        )
        this.mViewBinding.clubOwnerName?.text = tempNickname

        val medal = club?.medal
        // The label is restyled every time but only gets new data when a medal exists; otherwise
        // it keeps whatever it showed before.
        this.mViewBinding.clubLabel.root?.let {
            it.style = LiveFansClubLabel.FansClubLabelStyle.DP28
            if (medal != null) {
                it.setData(medal)
            }
        }

        val fansClubName = getString(R.string.Fan_Spring_Frame)
        // A missing medal or state maps to -1 and takes the else branch. States 0 and 1 offer
        // renewal, and state 0 adds the Fan_Group_Status2 suffix in full-width brackets. State 2
        // offers light-up, adds the Fan_Group_Status1 suffix and is the only case that shows and
        // enables the rule icon. For example, state 2 yields the title plus the Status1 suffix,
        // with the hint opening the light-up dialog.
        when (medal?.state ?: -1) {
            0 -> {
                this.mViewBinding.clubLabelRenewHint?.text = getString(R.string.renew_to_protect)
                this.mViewBinding.clubLabelRenewHint?.setOnClickListener {
                    clickRenewFansClub()
                }
                this.mViewBinding.clubLabelTile?.text = fansClubName + "（" + getString(R.string.Fan_Group_Status2) + "）"
                this.mViewBinding.clubLabelRuleIcon?.setGone()
                this.mViewBinding.clubLabelRuleIcon?.isEnabled = false
            }
            1 -> {
                this.mViewBinding.clubLabelRenewHint?.text = getString(R.string.renew_to_protect)
                this.mViewBinding.clubLabelRenewHint?.setOnClickListener {
                    clickRenewFansClub()
                }
                this.mViewBinding.clubLabelTile?.text = fansClubName
                this.mViewBinding.clubLabelRuleIcon?.setGone()
                this.mViewBinding.clubLabelRuleIcon?.isEnabled = false
            }
            2 -> {
                this.mViewBinding.clubLabelRenewHint?.text = getString(R.string.live_member_tip_2)
                this.mViewBinding.clubLabelRenewHint?.setOnClickListener {
                    clickLightUpFansClub()
                }
                this.mViewBinding.clubLabelTile?.text = fansClubName + "（" + getString(R.string.Fan_Group_Status1) + "）"
                this.mViewBinding.clubLabelRuleIcon?.setVisible()
                this.mViewBinding.clubLabelRuleIcon?.isEnabled = true
            }
            else -> {
                this.mViewBinding.clubLabelRenewHint?.text = getString(R.string.live_member_tip_2)
                this.mViewBinding.clubLabelRenewHint?.setOnClickListener {
                    clickLightUpFansClub()
                }
                this.mViewBinding.clubLabelTile?.text = fansClubName
                this.mViewBinding.clubLabelRuleIcon?.setGone()
                this.mViewBinding.clubLabelRuleIcon?.isEnabled = false
            }
        }

        // 有粉丝头像才显示粉丝群
        val fansList = info.topUsers
        // The member row appears only when topUsers has entries; the count text uses club.cnt, or
        // 0 when there is no club.
        if (fansList.isNullOrEmpty()) {
            this.mViewBinding.fansGoup?.setGone()
        } else {
            this.mViewBinding.fansClubUsersAvatar?.addUserPhotoReversed(
                fansList,
                3,
                DisplayUtils.dpIntToPx(18).toInt(),
                DisplayUtils.dpIntToPx(13).toInt(),
            )

            this.mViewBinding.tvRightJump?.text = String.format(
                getString(R.string.Fan_Tips2),
                club?.cnt ?: 0
            )
            this.mViewBinding.fansGoup?.setVisible()
        }

        // 处理过期时间
        val expDay = club?.expDay ?: 0
        // A missing club gives expDay 0, which still shows the expiry text with 0 days; only
        // negative values hide it.
        if (expDay >= 0) {
            this.mViewBinding.clubLabelExpiredTime?.setVisible()
            this.mViewBinding.clubLabelExpiredTime?.text = String.format(
                getString(R.string.Fan_Spring_Frame1),
                expDay
            )
        } else {
            this.mViewBinding.clubLabelExpiredTime?.setGone()
        }

        // 处理进度条
        val curExp = club?.curAff ?: 0
        val maxExp = club?.nextAff ?: 0
        // Progress is clamped to the maximum while the hint shows the raw numbers. For example,
        // curAff 120 and nextAff 100 fill the bar and read "120 / 100"; with no club both values
        // are 0.
        this.mViewBinding.clubLevelProgress?.max = maxExp
        if (curExp >= maxExp) {
            this.mViewBinding.clubLevelProgress?.progress = maxExp
        } else {
            this.mViewBinding.clubLevelProgress?.progress = curExp
        }
        this.mViewBinding.clubLevelProgressHint?.text = getString(R.string.Fan_Spring_Frame2) + "：$curExp / $maxExp"
        this.mViewBinding.clubLevelText?.text = "Lv.${club?.nextLevel}"

        val tasks = info.items
        // The list is rebuilt from scratch on every response. Types 1, 2 and 3 map to watch-live,
        // comment and send-gift rows, other types are skipped, and an empty or null list just
        // clears it.
        if (tasks?.isNotEmpty() == true) {
            adapter.clearData()
            for (index in 0 until tasks.size) {
                val task = tasks[index]
                when(task.type) {
                    1 -> {
                        adapter.addElement(task, LiveOpenedFansClubTaskAdapter.TYPE_WATCH_LIVE)
                    }
                    2 -> {
                        adapter.addElement(task, LiveOpenedFansClubTaskAdapter.TYPE_COMMENT)
                    }
                    3 -> {
                        adapter.addElement(task, LiveOpenedFansClubTaskAdapter.TYPE_SEND_GIFT)
                    }
                    else -> {

                    }
                }
            }
        } else {
            adapter.clearData()
        }
        // A full redraw is needed because the data was cleared and replaced rather than diffed.
        adapter.notifyDataSetChanged()
    }

    /**
     * emit suspends, so it runs in a coroutine on this fragment's lifecycle scope.
     */
    private fun emitDialogDismissStatus(dismissType: Int) {
        lifecycleScope.launch {
            viewModel.onOpenedFCDialogDismiss.emit(dismissType)
        }
    }

    /**
     * Missing owner uid or room id is sent as an empty string. loopRequest runs right after
     * subscribing, so the 10-second timer starts now, not when the response arrives, and polling
     * continues after errors too.
     */
    private fun requestFansInfo() {
        this.disposable = HttpManager.api.liveFansClubInfo(
            viewModel.owner.value?.uid ?: "",
            viewModel.roomIdData.value ?: ""
        )
            .unwrapOnMainThread()
            .subscribe({
                // Stored before refreshView and logging, so the log extras below already describe
                // this response.
                mInfo = it
                mMedal = it.club?.medal
                mMedal?.let {
                    viewModel.updateViewModelFansClubInfo(it)
                }
                this.refreshView(it)

                if (firstShowLog) {
                    firstShowLog = false
                    AnalyticsTracker.logEvent(
                        viewModel.referForData,
                        "fans_main_show",
                        getDefaultLogExtra()
                    )
                }
                AnalyticsTracker.logEvent(
                    viewModel.referForData,
                    "fans_club_info_success",
                    getDefaultLogExtra()
                )
            }, {
                // On failure the view is left unchanged; if the first request fails, the bottom
                // container stays invisible until a later poll succeeds.
                Logger.d(it)
                val logExtra = getDefaultLogExtra()
                logExtra["error"] = it.message.toString()
                AnalyticsTracker.logEvent(
                    viewModel.referForData,
                    "fans_club_info_error",
                    logExtra
                )
            })
        loopRequest()
    }

    /**
     * Extends the room's base log extras. State defaults to -1 and the numeric fields to 0 when no
     * response has arrived; fans_level and cur_level both come from curLevel.
     */
    private fun getDefaultLogExtra(): java.util.HashMap<String, String> {
        val param = viewModel.roomLogBaseExtra()
        param["fans_status"] = (mInfo?.club?.medal?.state ?: -1).toString()
        param["fans_level"] = (mInfo?.club?.curLevel ?: 0).toString()
        param["next_aff"] = (mInfo?.club?.nextAff ?: 0).toString()
        param["next_level"] = (mInfo?.club?.nextLevel ?: 0).toString()
        param["cur_aff"] = (mInfo?.club?.curAff ?: 0).toString()
        param["cur_level"] = (mInfo?.club?.curLevel ?: 0).toString()
        param["exp_day"] = (mInfo?.club?.expDay ?: 0).toString()
        param["site"] = "fans_club_opened"
        return param
    }

    /**
     * The medal is reassigned on every tap, so a reused dialog always sees the latest polled
     * medal.
     */
    private fun clickLightUpFansClub() {
        if (lightUpHintDialog == null) {
            lightUpHintDialog = LiveFansClubLightUpHintDialog()
        }
        lightUpHintDialog?.medal = mMedal
        lightUpHintDialog?.showDialog(this@LiveFansClubOpenedDialog)

        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "fans_club_click_light_up",
            getDefaultLogExtra()
        )
    }

    /**
     * Same reuse pattern as light-up, opening the renew dialog for medal states 0 and 1.
     */
    private fun clickRenewFansClub() {
        if (renewDialog == null) {
            renewDialog = LiveFansClubRenewMemberDialog()
        }
        renewDialog?.medal = mMedal
        renewDialog?.showDialog(this@LiveFansClubOpenedDialog)
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "fans_club_click_renew",
            getDefaultLogExtra()
        )
    }

    /**
     * Sends one gift to the room owner. groupId and trackId are two separate random UUIDs, and the
     * same groupId goes into the success record.
     */
    private fun sendPaidGift(giftId: Long) {
        val parameterTargetId = LiveRoomApi.getRoomId()
        val lastActionTime = LiveRoomApi.getLastActionTime()
        val groupId = UUID.randomUUID().toString()
        val toUid = viewModel.owner.value?.uid ?: ""

        val request = SendPaidGiftRequest(
            groupId,
            giftId,
            1,
            toUid,
            "live",
            parameterTargetId,
            lastActionTime,
            trackId = UUID.randomUUID().toString()
        )

        GiftManager.getInstance()
            .sendPaidGift(true, request, "live", null, {
                // On failure the user sees the default error toast, and gift_failed is logged with
                // the receiver, gift id and error message.
                toastErrorDefault(App.context, it)

                val extra = HashMap<String, String>()
                extra["receiver_uid"] = toUid
                extra["gift_id"] = giftId.toString()
                extra["gold_count"] = "1"
                extra["gift_count"] = "1"
                extra["error_msg"] = it.message ?: ""
                AnalyticsTracker.logEvent(
                    "user",
                    "gift_failed",
                    extra
                )
            }, {
                // On success the send is recorded through LiveRoomApi (a null room id becomes an
                // empty string), passing along the response's series gift info.
                LiveRoomApi.sendPaidGiftRecord(
                    parameterTargetId ?: "",
                    giftId,
                    1,
                    toUid,
                    groupId,
                    true,
                    seriesGiftInfo = it.seriesGiftInfo
                )

                val extra = HashMap<String, String>()
                extra["receiver_uid"] = toUid
                extra["gift_id"] = giftId.toString()
                extra["gift_count"] = "1"
                extra["gold_count"] = "1"
                // Fan status and level for this event come from LiveRoomApi's club info, not from
                // this panel's mInfo; they default to -1 and 0.
                extra["fans_status"] = (LiveRoomApi.getFansClubInfo()?.state ?: -1).toString()
                extra["fans_level"] = (LiveRoomApi.getFansClubInfo()?.level ?: 0).toString()
                AnalyticsTracker.logEvent(
                    "user",
                    "gift",
                    extra
                )
            })
    }

}
