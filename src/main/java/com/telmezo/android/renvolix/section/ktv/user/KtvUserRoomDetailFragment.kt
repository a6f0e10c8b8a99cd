package com.telmezo.android.renvolix.section.ktv.user

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import kotlinx.coroutines.launch

class KtvUserRoomDetailFragment : Fragment() {

  /**
   * Each collector below runs only while the fragment is at least STARTED. It is cancelled when
   * the fragment stops and started again on restart, so no dialog opens while the fragment is
   * stopped.
   */
  private fun initObserver() {
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Only true opens a dialog; false and null do nothing. If no activity is found,
        // return@collect skips just this value and collection goes on.
        viewModel.micMuteDialog.collect { showChatMicroMuteChoiceDialog ->
          if (showChatMicroMuteChoiceDialog == true) {
            (ActivityUtils.scanForActivity(context) ?: return@collect).let {
              // The callback ignores both of its arguments, so each call to it toggles the mic
              // mute state.
              RoomConfirmDialogWith2Buttons(
                it,
                getString(R.string.ktv_popup_chatting_mute_confirm_title),
                getString(R.string.ktv_popup_chatting_mute_confirm_content),
                getString(R.string.confirm_btn),
                getString(R.string.ktv_popup_chatting_mute_confirm_choice_content)
              ) { _, _ ->
                viewModel.toggleMicMute()
              }.show()
            }
          }
        }
      }
    }

    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.inviteChatMicOffDialog.collect { showInviteChatMicOffDialog ->
          if (showInviteChatMicOffDialog == true) {
            (ActivityUtils.scanForActivity(context) ?: return@collect).let {
              // 聊天下麦确认弹窗
              RoomConfirmDialogWith2Buttons(
                it,
                null,
                getString(R.string.ktv_popup_chatting_quit_confirm_content),
                getString(R.string.ktv_popup_chatting_quit_confirm_choice_text),
                getString(R.string.ktv_popup_chatting_quit_confirm_choice_content)
              ) { confirmed, _ ->
                // 上报
                AppLog.logEvent(
                  "popup", "click", hashMapOf<String, String>().apply {
                  // This is logged for both answers, before the answer is acted on. A missing
                  // t_uid is sent as "". A null roomLevel gives the text "null" for lid, because
                  // toString() on a null receiver returns "null".
                  put("owner_id", viewModel.ownerUid)
                  put("t_uid", viewModel.roomUser?.user?.uid ?: "")
                  put("room_id", viewModel.roomId)
                  put("lid", viewModel.roomLevel?.lid.toString())
                  put("popup_name", "ktv_chat_quitted_confirm")
                  put("btn_name", if (confirmed) "yes" else "no")
                })

                // Only a confirmed answer takes the user off the chat mic.
                if (confirmed) {
                  viewModel.chatMicroOff()
                }
              }.show()
            }
          }
        }
      }
    }

    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.cancelSongReserveBySelfOnNormalDialog.collect { showCancelSongReserveBySelfOnNormalDialog ->
          if (showCancelSongReserveBySelfOnNormalDialog == true) {
            (ActivityUtils.scanForActivity(context) ?: return@collect).let {
              // The three cancel-reserve dialogs share the same message and buttons. They differ
              // only in which view-model cancel method runs.
              AlertDialog.Builder(it)
                .setMessage(R.string.ktv_cancel_reserved_dialog_message)
                .setPositiveButton(R.string.ktv_cancel_reserved_dialog_open_button_text) { dialog, _ ->
                  viewModel.cancelSongReserveBySelfOnNormal()
                  // The cancel request is sent first, then this alert closes, and then
                  // dismissDialog() runs.
                  dialog.dismiss()
                  dismissDialog()
                }
                .setNegativeButton(R.string.ktv_cancel_reserved_dialog_dismiss_button_text) { dialog, _ ->
                  dialog.dismiss()
                }
                .create()
                .show()
            }
          }
        }
      }
    }

    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.cancelSongReserveBySelfOnWaitingDialog.collect { showCancelSongReserveBySelfOnWaiting ->
          if (showCancelSongReserveBySelfOnWaiting == true) {
            (ActivityUtils.scanForActivity(context) ?: return@collect).let {
              AlertDialog.Builder(it)
                .setMessage(R.string.ktv_cancel_reserved_dialog_message)
                .setPositiveButton(R.string.ktv_cancel_reserved_dialog_open_button_text) { dialog, _ ->
                  viewModel.cancelSongReserveBySelfOnWaiting()
                  dialog.dismiss()
                  dismissDialog()
                }
                .setNegativeButton(R.string.ktv_cancel_reserved_dialog_dismiss_button_text) { dialog, _ ->
                  dialog.dismiss()
                }
                .create()
                .show()
            }
          }
        }
      }
    }

    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.cancelSongReserveBySelfOnSingingNoRoomSongDialog.collect { showCancelSongReserveBySelfOnSingingNoRoomSong ->
          if (showCancelSongReserveBySelfOnSingingNoRoomSong == true) {
            (ActivityUtils.scanForActivity(context) ?: return@collect).let {
              AlertDialog.Builder(it)
                .setMessage(R.string.ktv_cancel_reserved_dialog_message)
                .setPositiveButton(R.string.ktv_cancel_reserved_dialog_open_button_text) { dialog, _ ->
                  viewModel.cancelSongReserveBySelfOnSingingNoRoomSong()
                  dialog.dismiss()
                  dismissDialog()
                }
                .setNegativeButton(R.string.ktv_cancel_reserved_dialog_dismiss_button_text) { dialog, _ ->
                  dialog.dismiss()
                }
                .create()
                .show()
            }
          }
        }
      }
    }
  }
}
