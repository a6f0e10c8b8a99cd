/*
 * Shows a centered, dimmed prompt inviting the viewer to join the current room owner's fans club.
 * The owner, room id and the join call all come from the LiveViewModel shared with the host
 * activity. Tapping join calls the view model's fansClubJoin. On success it fetches the club info,
 * pushes the updated medal back into the view model and opens a success dialog. When the fail
 * handler runs, it offers a recharge prompt instead; each popup view and button click is reported
 * to AnalyticsTracker.
 */
package com.telmezo.android.renvolix.live.dialog

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.FansClubJoinTipDialogBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toastCenterApp
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

class FansClubJoinTipDialog : KaraDialogFragment<FansClubJoinTipDialogBinding>() {

    /**
     * Holds the club-info request started in the join success handler, so onDismiss can dispose it
     * and its callbacks stop after the dialog is closed.
     */
    private var disposable: Disposable? = null

    /**
     * Snapshot of the owner taken in onViewCreated; initView reads it for the title and avatar.
     */
    private var ownerUser: User? = null

    /**
     * Scoped to the activity, so it is the same instance the live room uses, and owner and
     * roomIdData reflect that room.
     */
    private val viewModel by activityViewModels<LiveViewModel>()

    companion object {
        fun create(): FansClubJoinTipDialog {
            return FansClubJoinTipDialog().apply {
                // The style must be set before the dialog is shown, so it is applied here at
                // creation.
                setStyle(STYLE_NO_TITLE, R.style.CenterTranslucentDialog)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        disposable?.dispose()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialog?.window?.apply {
            setDimAmount(0.5f)
        }
        // The "pop" event is logged before the owner check, so it is recorded even when the dialog
        // closes at once.
        popupEvent("pop")
        ownerUser = viewModel.owner.value
        // Without an owner there is nothing to show or join, so the views are never filled and no
        // listeners are attached.
        if (ownerUser == null) {
            dismissDialog()
            return
        }
        initView()
        initListener()
    }

    private fun initListener() {
        mViewBinding.ivClose.setOnClickListener {
            popupEvent("click", "no")
            dismissDialog()
        }
        mViewBinding.tvJumpDetail.setOnClickListener {
            popupEvent("click", "detail")
            // The detail dialog is opened from the activity rather than this fragment, so it stays
            // visible after this prompt dismisses itself.
            FansClubJoinDialog.newInstance().showDialog(
                activity,
                "FansClubJOinDialog"
            )
            dismissDialog()
        }
        mViewBinding.llJoin.setOnClickListener {
            // The join button always passes 1, so count is 1 in the join call and in the logged
            // gold_count.
            postFansJoin(1)
        }
    }

    private fun initView() {
        mViewBinding.apply {
            var screenName = ownerUser?.screenName ?: ""
            // Long names are cut to four characters
            if (screenName.length > 4) {
                // For example, "Alexander" (9 characters) becomes "Alex..."; a name of exactly
                // four characters is kept whole.
                screenName = screenName.substring(0, 4) + "..."
            }
            tvTitle.text = getString(R.string.fans_join_tip, screenName)
            ivAvatar.loadStaticImage(ownerUser?.avatarUrl, 0)
            tvJumpDetail.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            // A closing parenthesis is appended after the formatted duration string.
            tvDuration.text = getString(R.string.duration, "x1") + ")"
        }
    }

    private fun postFansJoin(count: Int) {
        popupEvent("click", "yes")
        viewModel.fansClubJoin(1, count, count, failHandler = {
            activity?.let { Activity ->
                val tipDialog = PokeDialog().apply {
                    initUI(bgResource = R.drawable.ic_live_right_tip_close)
                    initTitle(
                        text = App.instance.getString(R.string.balance_not_enough),
                        titleColor = Activity.getColor(com.telmezo.basic.R.color.color_1_dark)
                    )
                    initDesc(
                        descColor = Activity.getColor(com.telmezo.basic.R.color.color_1_dark)
                    )
                    initButton(
                        confirmText = App.instance.getString(R.string.Fan_Gold_Tips1),
                        confirmTextColor = Activity.getColor(com.mbridge.msdk.R.color.white),
                        cancelDrawableRes = R.drawable.background_round_action_gray,
                        confirmDrawableRes = R.drawable.background_round_action_pink,
                        confirmClickListener = { dialog ->
                            val wallet = AccountManager.getInstance().walletLiveData.value
                            val coinAmount = wallet?.coinAmount ?: 0L
                            GoldenCoinActivity.start(
                                Activity,
                                coinAmount,
                                ""
                            )
                            dialog.dismissDialog()
                        }
                    )
                }
                tipDialog.showDialog(Activity, "NeedRechargeTipDialog")
            }
        }, errorHandler = {
            toastErrorFragmentDefault(this@FansClubJoinTipDialog, it)
        }, successHandler = {
            disposable = HttpManager.getInstance().api.liveFansClubInfo(
                viewModel.owner.value?.uid ?: "",
                viewModel.roomIdData.value ?: ""
            ).unwrapOnMainThread().subscribe({ baseResult ->
                dismissDialog()
                // If the response has no club, the dialog is still dismissed but no medal update,
                // event or success dialog follows.
                baseResult.club?.let { club ->
                    club.medal?.apply {
                        // The fetched medal is marked with state 1, and a level of 0 is raised to
                        // 1, before the view model is updated; a level of 3 passes through
                        // unchanged.
                        state = 1
                        if (level == 0) {
                            level = 1
                        }
                        viewModel.updateViewModelFansClubInfo(this)
                    }
                    // This runs even when the medal is null; the logged fans_level then falls back
                    // to 1.
                    fansJoinSuccessEvent(count, club.medal)
                    val successDialog = LiveFansClubPaySuccessDialog().apply {
                        this.medal = club.medal
                        this.type = 2
                    }
                    activity?.let { ac ->
                        successDialog.showDialog(ac)
                    }
                }
            }, {
                // A request error shows its message, or an empty toast when the message is null,
                // and closes the prompt.
                toastCenterApp(it.message ?: "")
                dismissDialog()
            })
        })
    }

    private fun popupEvent(eventId: String, btnName: String? = null) {
        // Every popup event carries the popup name, room id and owner id, with empty strings when
        // either value is not yet set.
        val paramsMaps: HashMap<String, String> = hashMapOf(
            "popup_name" to "fans_join_guide",
            "room_id" to (viewModel.roomIdData.value ?: ""),
            "owner_id" to (viewModel.owner.value?.uid ?: ""),
        )
        // Only click events pass a button name, so the initial "pop" event has no btn_name.
        if (btnName != null) {
            paramsMaps["btn_name"] = btnName
        }
        AnalyticsTracker.logEvent(
            "popup",
            eventId,
            paramsMaps
        )
    }

    private fun fansJoinSuccessEvent(num: Int, medal: LiveFansClubMedal?) {
        val paramsMaps: HashMap<String, String> = hashMapOf(
            "gold_count" to num.toString(),
            "refer" to "fans_join_guide",
            "fans_status" to "1",
            "fans_level" to (medal?.level ?: 1).toString(),
            "room_id" to (viewModel.roomIdData.value ?: ""),
            "owner_id" to (viewModel.owner.value?.uid ?: ""),
        )
        // Unlike popupEvent, the event category here comes from the view model's referForData
        // rather than a fixed value.
        AnalyticsTracker.logEvent(
            viewModel.referForData,
            "fans_join_success",
            paramsMaps
        )
    }

    override fun bindingView(): FansClubJoinTipDialogBinding {
        return FansClubJoinTipDialogBinding.inflate(layoutInflater)
    }
}
