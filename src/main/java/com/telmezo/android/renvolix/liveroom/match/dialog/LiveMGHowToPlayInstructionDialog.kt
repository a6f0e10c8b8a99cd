/*
 * Shows the how-to-play instructions as a dialog with a close control and an action button. Either
 * control reports the user's choice through callback and then dismisses the dialog. When the view
 * is created, the dialog puts a how-to-play shown flag into a tip-record editor.
 */
package com.telmezo.android.renvolix.liveroom.match.dialog

import android.os.Bundle
import android.view.View

import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogLiveMatchGameHowToPlayInstructionBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class LiveMGHowToPlayInstructionDialog: KaraDialogFragment<DialogLiveMatchGameHowToPlayInstructionBinding>() {

    /**
     * Receives true when the action button is tapped and false when the close control is tapped; a
     * null callback just dismisses.
     */
    var callback: ((Boolean) -> Unit)? = null

    companion object {
        const val TAG_LIVE_MATCH_GAME_HOW_TO_PLAY_INSTRUCTION: String = "live_match_game_how_to_play_instruction"
    }

    private fun initView() {
        // The callback runs before dismissDialog, so the caller sees the choice while the dialog
        // is still in place.
        mViewBinding.howToPlayClose.setOnClickListener {
            callback?.invoke(false)
            dismissDialog()
        }
        mViewBinding.howToPlayBtn.setOnClickListener {
            callback?.invoke(true)
            dismissDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editor = StoragePrefs.tipRecordPrefs.edit()
        editor.putBoolean("tip_record_match_game_how_to_play_show", true)
        // The listeners are attached only after the superclass's onViewCreated has run.
        initView()
    }

    override fun bindingView(): DialogLiveMatchGameHowToPlayInstructionBinding {
        return DialogLiveMatchGameHowToPlayInstructionBinding.inflate(layoutInflater)
    }
}
