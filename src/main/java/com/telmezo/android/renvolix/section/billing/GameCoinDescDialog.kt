package com.telmezo.android.renvolix.section.billing

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogGameCoinDescBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

/**
 * The game-coin explanation shown over the game center (GameActivity, the live room's game panel).
 * Nothing in the files gives its text or page: the layout's llContent and web_view_container stay
 * as the layout has them. tvConfirm only closes the dialog; ivGameClose closes it and runs
 * onClose, which the callers use to leave the game center (GameActivity finishes, the live room
 * dismisses its game dialog). With onlyOnce the dialog is shown the first time only.
 */
class GameCoinDescDialog : KaraDialogFragment<DialogGameCoinDescBinding>() {

    private var onClose: (() -> Unit)? = null

    override fun bindingView(): DialogGameCoinDescBinding = DialogGameCoinDescBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        setUnableCancelByOther()
        mViewBinding.tvConfirm.setOnClickListener { dismissDialog() }
        mViewBinding.ivGameClose.setOnClickListener {
            onClose?.invoke()
            dismissDialog()
        }
    }

    companion object {
        private const val TAG = "GameCoinDescDialog"
        private const val KEY_SHOWN = "game_coin_desc_dialog_shown"

        fun show(activity: FragmentActivity, onlyOnce: Boolean, onClose: () -> Unit) {
            val prefs = StoragePrefs.defaultPrefs
            if (onlyOnce && prefs.getBoolean(KEY_SHOWN, false)) return
            prefs.edit().putBoolean(KEY_SHOWN, true).apply()
            GameCoinDescDialog().apply { this.onClose = onClose }.showDialog(activity, TAG)
        }
    }
}
