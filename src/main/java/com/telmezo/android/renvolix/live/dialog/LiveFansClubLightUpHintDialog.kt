/*
 * Prompts the viewer to light up a fan club medal and, on confirm, calls fansClubJoin on the
 * activity-scoped LiveViewModel, whose three handlers decide what follows. On failure a recharge
 * prompt is shown; on error a toast is shown; on success the medal is marked lit, pushed to the
 * view model and a success dialog opened over the activity. Every outcome dismisses this dialog
 * and logs an event with gold_count "1", so medal should be set before showing.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.databinding.DialogLiveFansLightUpHintDialogBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.ktv.choose.KaraBaseDialogFragment
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class LiveFansClubLightUpHintDialog: KaraDialogFragment<DialogLiveFansLightUpHintDialogBinding>() {

    /**
     * Set by the caller; if null, the success dialog gets no medal and the view model update is
     * skipped.
     */
    var medal: LiveFansClubMedal?= null
    private val viewModel: LiveViewModel by activityViewModels()

    /**
     * Kept between failures so the recharge prompt is built only the first time, and only while an
     * activity is attached.
     */
    private var needRechargeDialog: PokeDialog?= null

    private fun initView() {
        // The format count 1 matches the gold_count "1" logged in every handler.
        mViewBinding.title.text = String.format(getString(R.string.Fan_Group_Status3),1)
        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.confirm.setOnClickListener {
            payFansClub()
        }
    }

    private fun payFansClub(){
        // Each confirm tap issues a new call with these fixed arguments. On failure the recharge
        // prompt is shown only when there is a parent fragment and the cached dialog is a
        // KaraBaseDialogFragment; this dialog is dismissed either way. On error the error message
        // is added to the log extras.
        viewModel.fansClubJoin(2, 1, 1, failHandler = {
            if (needRechargeDialog == null) {
                activity?.let { activity ->
                    needRechargeDialog = PokeDialog().apply {
                        initUI(bgResource = R.drawable.top_corner_dialog_background)
                        initTitle(text = App.instance.getString(R.string.Recharge_Coins_Recharge_Title),titleColor = activity.getColor(com.telmezo.basic.R.color.color_1_dark))
                        initDesc(descColor = activity.getColor(com.telmezo.basic.R.color.color_1_dark))
                        initButton(isVertical = false, cancelText = App.instance.getString(R.string.Fan_Gold_Tips1), cancelTextColor = activity.getColor(
                            com.mbridge.msdk.R.color.white
                        ), cancelDrawableRes = R.drawable.btn_green_bg_shape, confirmDrawableRes = 2131235178) {
                            // Opens coin purchase with the current wallet coin amount, or 0 when
                            // the wallet data has no value yet.
                            GoldenCoinActivity.start(activity,AccountManager.instance.getWalletLiveData().value?.coinAmount?:0L, "")
                            it.dismissDialog()
                        }
                    }
                }
            }
            parentFragment?.let {
                (needRechargeDialog as? KaraBaseDialogFragment)?.showDialog(it, "NeedRechargeTipDialog")
            }
            dismissDialog()
            val logExtra = viewModel.roomLogBaseExtra()
            logExtra["gold_count"] = "1"
            AppLog.logEvent(viewModel.referForData, "fans_light_recharge", logExtra)
        }, errorHandler = {
            toastErrorFragmentDefault(it)
            dismissDialog()
            val logExtra = viewModel.roomLogBaseExtra()
            logExtra["gold_count"] = "1"
            logExtra["error"] = it.message.toString()
            AppLog.logEvent(viewModel.referForData, "fans_light_error", logExtra)
        }, successHandler = {
            val dialog = LiveFansClubPaySuccessDialog().apply {
                this.medal = this@LiveFansClubLightUpHintDialog.medal
                this.type = 0
            }
            medal?.let {
                // The medal object is changed in place, so every holder of this reference sees
                // state 1.
                it.state = 1
                viewModel.updateViewModelFansClubInfo(it)
            }
            val activity = activity
            if (activity != null) {
                // Shown only while still attached to an activity; the parent, if it is a
                // KaraDialogFragment, is then closed along with this dialog.
                dialog.showDialog(activity)
            }
            val fansClubMainDialog = (parentFragment as? KaraDialogFragment<*>)
            fansClubMainDialog?.dismissDialog()
            dismissDialog()
            val logExtra = viewModel.roomLogBaseExtra()
            logExtra["gold_count"] = "1"
            AppLog.logEvent(viewModel.referForData, "fans_light_success", logExtra)
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dims the screen behind the dialog to half.
        dialog?.window?.setDimAmount(0.5f)
        initView()
    }


    override fun bindingView(): DialogLiveFansLightUpHintDialogBinding {
        return DialogLiveFansLightUpHintDialogBinding.inflate(layoutInflater)
    }

    /**
     * Both overloads use the same tag string as TAG.
     */
    fun showDialog(fragment: Fragment) {
        showDialog(fragment, "LiveFansClubLightUpHintDialog")
    }

    fun showDialog(baseActivity: KaraBaseActivity) {
        showDialog(baseActivity, "LiveFansClubLightUpHintDialog")
    }

    companion object {
        const val TAG = "LiveFansClubLightUpHintDialog"
    }
}
