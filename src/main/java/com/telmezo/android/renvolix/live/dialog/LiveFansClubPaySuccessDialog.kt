/*
 * A result dialog shown after a fan club payment. Callers set type and medal before it is shown.
 * Once the view exists, initView draws the medal label with its state forced to 1 and picks the
 * title from the type, using the medal's state from before that change. Confirm sends true through
 * the activity-scoped LiveViewModel's payFCSuccess and then dismisses; close only dismisses.
 */
package com.telmezo.android.renvolix.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogLiveFansBuySuccessDialogBinding
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.live.widget.LiveFansClubLabel
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import kotlinx.coroutines.launch

class LiveFansClubPaySuccessDialog : KaraDialogFragment<DialogLiveFansBuySuccessDialogBinding>() {
    companion object {
        const val TYPE_LIGHT_UP = 0
        const val TYPE_RENEW = 1
        const val TYPE_JOIN = 2

        const val TAG = "LiveFansClubPaySuccessDialog"
    }

    override fun bindingView(): DialogLiveFansBuySuccessDialogBinding {
        return DialogLiveFansBuySuccessDialogBinding.inflate(layoutInflater)
    }

    /**
     * Read only in initView, so it must be set before the view is created; any value other than
     * the three constants leaves the layout's title text unchanged.
     */
    var type: Int = TYPE_LIGHT_UP

    // Keeps its own copy so that changing the shown state does not touch the caller's medal
    var medal: LiveFansClubMedal? = null
        set(value) {
            field = value?.copy()
        }

    /**
     * Stays null when medal or the label root is null, and TYPE_RENEW then takes its start-aligned
     * branch.
     */
    private var originalState: Int? = null

    /**
     * Scoped to the host activity, so whoever collects payFCSuccess there gets the emission from
     * this dialog.
     */
    private val viewModel: LiveViewModel by activityViewModels()

    private fun initView() {
        medal?.let { currentMedal ->
            mViewBinding.clubLabel.root?.let {
                it.style = LiveFansClubLabel.FansClubLabelStyle.DP60

                // Recorded before the state is overwritten below, because TYPE_RENEW needs the
                // pre-payment value.
                originalState = currentMedal.state
                if (currentMedal.state != 1) {
                    currentMedal.state = 1
                }
                it.setData(currentMedal)
            }
        }

        when (type) {
            TYPE_LIGHT_UP -> {
                mViewBinding.title.text = getString(R.string.live_fans_club_paysuccess_dialog_light_up)
            }
            TYPE_RENEW -> {
                // For example, a medal already in state 1 gets the centered purchase title, while
                // state 0 gets the start-aligned renew text.
                if (originalState == 1) {
                    mViewBinding.title.gravity = Gravity.CENTER
                    mViewBinding.title.text = getString(R.string.live_fans_club_buysuccess_dialog_title)
                } else {
                    mViewBinding.title.gravity = Gravity.START
                    mViewBinding.title.text = getString(R.string.live_fans_club_paysuccess_dialog_renew)
                }

            }
            TYPE_JOIN -> {
                mViewBinding.title.text = getString(R.string.live_fans_club_paysuccess_dialog_join)
            }
        }

        mViewBinding.dialogClose.setOnClickListener {
            dismissDialog()
        }

        mViewBinding.confirm.setOnClickListener {
            // emit is a suspend call, so it runs in a coroutine; dismissDialog is called right
            // after launch and does not wait for it.
            lifecycleScope.launch {
                viewModel.payFCSuccess.emit(true)
            }
            dismissDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setDimAmount(0.5f)
        initView()
    }

    fun showDialog(baseActivity: FragmentActivity) {
        showDialog(baseActivity, TAG)
    }

    fun showDialog(fragment: Fragment) {
        showDialog(fragment, TAG)
    }

}
