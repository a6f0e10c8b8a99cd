/*
 * Asks the user to confirm leaving an interactive game room, with the text and actions chosen from
 * the shared SudGameViewModel's state. onViewCreated picks one of three cases: no game is playing,
 * the user is a player in a running game, or the user is watching a running game. The not-playing
 * and watching cases offer to match into another game or to quit, while the player case offers to
 * continue or to quit. Each button logs its click through InteractiveGameLog, and each quit posts
 * true to the view model's finishActivityLiveData rather than closing the activity itself.
 */
package com.telmezo.android.renvolix.sudgame.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogExitSudGameBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.sudgame.SudGameHelper
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.sudgame.ui.SudGameViewModel
import com.telmezo.android.renvolix.utils.postMainUnPeekValue

class ExitGameDialog : KaraDialogFragment<DialogExitSudGameBinding>() {
    override fun bindingView() = DialogExitSudGameBinding.inflate(layoutInflater)

    /**
     * Scoped to the host activity, so the dialog shares its state with the game screen that opened
     * it.
     */
    private val mViewModel by activityViewModels<SudGameViewModel>()

    override fun onResume() {
        super.onResume()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val root: DialogExitSudGameBinding = mViewBinding
        super.onViewCreated(view, savedInstanceState)
        // When no game is playing, this branch sets up the whole dialog and returns, so the checks
        // below run only while a game is playing.
        if (!mViewModel.isGamePlaying()) {
            // 游戏没开始
            InteractiveGameLog.logPopupShow("quit_before_game")
            root.tvTitle.text = getString(R.string.is_confirm_change_game)
            root.tvConfirm.text = getString(R.string.change_another_one)
            root.tvConfirm.setOnClickListener {
                InteractiveGameLog.logPopupClick("quit_before_game", "change_another_one")
                InteractiveGameLog.logRoomQuit()
                // UNO matching goes through the cost dialog, which gets the room's gameCost, or
                // 100 when that is null. sudGameMatch runs only from the cost dialog's confirm
                // callback, and its cancel callback does nothing. Other games match at once.
                if (mViewModel.isGameUNO()) {
                    activity?.let { act ->
                        SudGameHelper.showCostDialogIfNeeded(
                            act,
                            ConfirmCostLightOrCoinDialog.TYPE_LIGHT,
                            mViewModel.roomInfo?.gameCost ?: 100,
                            HashMap(),
                            {},
                            {
                                mViewModel.sudGameMatch()
                            })
                    }
                } else
                    mViewModel.sudGameMatch()
                // This runs right after the cost dialog is requested, so the exit dialog closes
                // without waiting for the user's choice there.
                dismissDialog()
            }
            root.tvCancel.text = getString(R.string.quit)
            root.tvCancel.setOnClickListener {
                InteractiveGameLog.logPopupClick("quit_before_game", "quit")
                dismissDialog()
                InteractiveGameLog.logRoomQuit()
                mViewModel.finishActivityLiveData.postMainUnPeekValue(true)
            }
            return
        } else {
            if (mViewModel.isSelfGaming()) {
                // 玩家游戏中退出
                InteractiveGameLog.logPopupShow("gaming_user_quit")
                root.tvTitle.text = getString(R.string.is_quit_game_confirm)
                root.tvConfirm.text = getString(R.string.continue_game)
                // In this case the confirm button keeps the user in the game and only closes the
                // dialog; quitting is on the cancel button.
                root.tvConfirm.setOnClickListener {
                    dismissDialog()
                    InteractiveGameLog.logPopupClick("gaming_user_quit", "continue")
                }
                root.tvCancel.text = getString(R.string.quit_game)
                root.tvCancel.setOnClickListener {
                    dismissDialog()
                    InteractiveGameLog.logPopupClick("gaming_user_quit", "quit")
                    InteractiveGameLog.logRoomQuit()
                    // Like the other quit buttons, this logs a room quit and asks the screen to
                    // finish through the view model.
                    mViewModel.finishActivityLiveData.postMainUnPeekValue(true)
                }
            } else {
                // 观众游戏过程中退出
                InteractiveGameLog.logPopupShow("gaming_guest_quit")
                root.tvTitle.text = getString(R.string.is_confirm_change_game)
                root.tvConfirm.text = getString(R.string.change_another_one)
                root.tvConfirm.setOnClickListener {
                    InteractiveGameLog.logPopupClick("gaming_guest_quit", "change_another_one")
                    InteractiveGameLog.logRoomQuit()
                    // Same match flow as the not-playing case: UNO goes through the cost dialog,
                    // with a fallback cost of 100.
                    if (mViewModel.isGameUNO()) {
                        activity?.let { act ->
                            SudGameHelper.showCostDialogIfNeeded(
                                act,
                                ConfirmCostLightOrCoinDialog.TYPE_LIGHT,
                                mViewModel.roomInfo?.gameCost ?: 100,
                                HashMap(),
                                {},
                                {
                                    mViewModel.sudGameMatch()
                                })
                        }
                    } else
                        mViewModel.sudGameMatch()
                    dismissDialog()
                }
                root.tvCancel.text = getString(R.string.quit)
                root.tvCancel.setOnClickListener {
                    InteractiveGameLog.logPopupClick("gaming_guest_quit", "quit")
                    dismissDialog()
                    InteractiveGameLog.logRoomQuit()
                    mViewModel.finishActivityLiveData.postMainUnPeekValue(true)
                }
            }
        }
    }

    companion object {
        const val TAG = "ExitGameDialog"
    }
}
