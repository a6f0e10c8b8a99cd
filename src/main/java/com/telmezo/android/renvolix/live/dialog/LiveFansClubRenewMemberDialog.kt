/*
 * Shows a fan-club renewal dialog where the user picks one of three gears, each priced in coins,
 * and pays through the activity-scoped LiveViewModel. The selected gear lives in the shared
 * renewFCSelected LiveData: click listeners write it, and the observer repaints the three gear
 * backgrounds and check marks from it. Confirming maps the gear to a coin count and passes it to
 * payFansClub, which hands three callbacks to fansClubJoin. Depending on the callback that fires,
 * the dialog shows a recharge prompt, an error toast or a success dialog, then dismisses itself
 * and logs an event.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogLiveFansRenewMemberDialogBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.data.ResponseToast
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class LiveFansClubRenewMemberDialog : KaraDialogFragment<DialogLiveFansRenewMemberDialogBinding>() {
    /**
     * Set by the caller before showing. On a response its state is set to 1 and pushed to the view
     * model, and the same object is handed to the success dialog; when null, only the success
     * dialog is shown.
     */
    var medal: LiveFansClubMedal? = null

    private val viewModel: LiveViewModel by activityViewModels()
    /**
     * Built on the first call of the first callback and reused on later calls within this dialog
     * instance.
     */
    private var needRechargeDialog: PokeDialog? = null

    private fun bindObserver() {
        // Tied to viewLifecycleOwner so updates stop with the view; any value other than 0, 1 or
        // 2, including null, leaves the views as they were.
        viewModel.renewFCSelected.observe(viewLifecycleOwner) {
            when (it) {
                0 -> {
                    mViewBinding.gear0Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_selected)
                    mViewBinding.gear1Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)
                    mViewBinding.gear2Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)

                    // The check-mark views are nullable in the binding, so each one is skipped
                    // when absent.
                    mViewBinding.gear0Selected?.setVisible()
                    mViewBinding.gear1Selected?.setGone()
                    mViewBinding.gear2Selected?.setGone()
                }
                1 -> {
                    mViewBinding.gear0Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)
                    mViewBinding.gear1Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_selected)
                    mViewBinding.gear2Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)

                    mViewBinding.gear0Selected?.setGone()
                    mViewBinding.gear1Selected?.setVisible()
                    mViewBinding.gear2Selected?.setGone()
                }
                2 -> {
                    mViewBinding.gear0Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)
                    mViewBinding.gear1Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_unselect)
                    mViewBinding.gear2Bg.setBackgroundRes(R.drawable.shape_bg_fans_club_selected)

                    mViewBinding.gear0Selected?.setGone()
                    mViewBinding.gear1Selected?.setGone()
                    mViewBinding.gear2Selected?.setVisible()
                }
            }
        }
    }

    private fun initView() {
        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.gear0Bg.setOnClickListener {
            // The guard skips writing an unchanged value, so the observer is not triggered just to
            // repaint the same state.
            if (viewModel.renewFCSelected.value != 0) {
                viewModel.renewFCSelected.value = 0
            }
        }
        mViewBinding.gear1Bg.setOnClickListener {
            if (viewModel.renewFCSelected.value != 1) {
                viewModel.renewFCSelected.value = 1
            }
        }
        mViewBinding.gear2Bg.setOnClickListener {
            if (viewModel.renewFCSelected.value != 2) {
                viewModel.renewFCSelected.value = 2
            }
        }
        mViewBinding.renewConfirm.setOnClickListener {
            // For example, gear 1 costs 6 coins; a null or unknown selection falls back to 1.
            val costCoin = when (viewModel.renewFCSelected.value) {
                0 -> 1
                1 -> 6
                2 -> 12
                else -> 1
            }
            // The same value goes in as both the count and the cost, so gear 2 logs selected_num
            // 12 and gold_count 12.
            payFansClub(costCoin, costCoin)
        }
    }

    private fun payFansClub(num: Int, costCoin: Int) {
        val onSuccess: () -> Unit = {
            if (needRechargeDialog == null) {
                // If the fragment is detached, no prompt is built, needRechargeDialog stays null
                // and nothing is shown below.
                val context = activity
                if (context != null) {
                    needRechargeDialog = PokeDialog().apply {
                        initUI(bgResource = R.drawable.icon_chooserecommend_walletempty)
                        initTitle(
                            text = App.context2.getString(R.string.fans_gold_not_enough_title),
                            titleColor = context.getColor(com.telmezo.basic.R.color.color_1_dark)
                        )
                        initDesc(descColor = context.getColor(com.telmezo.basic.R.color.color_1_dark))
                        // Confirming opens the coin purchase screen with the current wallet
                        // balance, which is 0 when the wallet is not loaded yet.
                        initButton(
                            showCancel = true,
                            confirmText = App.context2.getString(R.string.Fan_Gold_Tips1),
                            confirmTextColor = context.getColor(R.color.color_bg_blue),
                            cancelTextColor = context.getColor(com.mbridge.msdk.R.color.white),
                            confirmDrawableRes = R.drawable.poke_dialog_no_money_btn,
                            cancelDrawableRes = R.drawable.poke_dialog_cancel_btn,
                            confirmClickListener = {
                                val coin = AccountManager.instance.walletLiveData.value?.coinAmount ?: 0L
                                GoldenCoinActivity.start(context, coin, "")
                                it.dismissDialog()
                            }
                        )
                    }
                }
            }
            parentFragment?.let {
                // The prompt is attached to the parent fragment; without one nothing is shown, but
                // this dialog is still dismissed.
                needRechargeDialog?.showDialog(it, "NeedRechargeTipDialog")
            }
            dismissDialog()

            viewModel.roomLogBaseExtra().apply {
                put("gold_count", costCoin.toString())
                put("selected_num", num.toString())
                AppLog.logEvent(viewModel.referForData, "fans_renew_recharge", this)
            }
        }

        val onError: (Throwable) -> Unit = {
            toastErrorFragmentDefault(it)
            dismissDialog()

            viewModel.roomLogBaseExtra().apply {
                put("gold_count", costCoin.toString())
                put("selected_num", num.toString())
                // A throwable without a message is logged as the string "null".
                put("error", it.message.toString())
                AppLog.logEvent(viewModel.referForData, "fans_renew_error", this)
            }
        }

        val onResponse: (ResponseToast) -> Unit = {
            val successDialog = LiveFansClubPaySuccessDialog().apply {
                type = 1
                // This holds the same object whose state is set just below, so the success dialog
                // sees the renewed state.
                medal = this@LiveFansClubRenewMemberDialog.medal
            }
            medal?.let { renewedMedal ->
                renewedMedal.state = 1
                // The state is changed first so the view model receives the medal already marked
                // renewed.
                viewModel.updateViewModelFansClubInfo(renewedMedal)
            }
            activity?.let { hostActivity ->
                successDialog.showDialog(hostActivity)
            }
            (parentFragment as? KaraDialogFragment<*>)?.dismissDialog()
            dismissDialog()

            viewModel.roomLogBaseExtra().apply {
                put("gold_count", costCoin.toString())
                put("selected_num", num.toString())
                AppLog.logEvent(viewModel.referForData, "fans_renew_success", this)
            }
        }

        // The callbacks capture num and costCoin, so each logged event reports the values of this
        // call.
        viewModel.fansClubJoin(3, num, costCoin, onSuccess, onError, onResponse)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dims whatever is behind the dialog to half.
        dialog?.window?.setDimAmount(0.5f)

        initView()
        bindObserver()
        // Runs after the observer is attached, so gear 0 is painted as selected. Because the view
        // model is activity-scoped, a choice from an earlier dialog would otherwise carry over.
        viewModel.renewFCSelected.value = 0
    }

    /**
     * Both overloads use the same fixed tag, so a lookup by tag finds this dialog whichever host
     * shows it.
     */
    fun showDialog(baseActivity: KaraBaseActivity) {
        showDialog(baseActivity, "LiveFansClubOpenedDialog")
    }

    fun showDialog(fragment: Fragment) {
        showDialog(fragment, "LiveFansClubOpenedDialog")
    }

    override fun bindingView(): DialogLiveFansRenewMemberDialogBinding {
        // Inflated without a parent; the base dialog class uses the returned binding as
        // mViewBinding.
        return DialogLiveFansRenewMemberDialogBinding.inflate(layoutInflater)
    }

    companion object {
        const val TAG = "LiveFansClubRenewMemberDialog"
    }
}
