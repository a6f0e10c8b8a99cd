/*
 * Builds and shows a room's "more" dropdown menu of room info, share, report, gift-effect,
 * instruction and feedback entries, plus a family manager-status row and a mic-visibility row. The
 * first showMorePopup call inflates the binding, wires every static click handler and creates the
 * PopupWindow. Later calls reuse both, so those handlers keep the activity and model captured on
 * that first call. Each call then refreshes the manager-status row and the mic row from the
 * current model and preferences, and finally anchors the popup below the given view. The binding
 * is only set by showMorePopup, so toggleMicShowInRoom can only run after it.
 */
package com.telmezo.android.renvolix.liveroom.components

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.dp
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemKtvRoomCapsuleMixPopupwindowBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomShareHelper
import com.telmezo.android.renvolix.liveroom.jank.JankReducerDialogFragment
import com.telmezo.android.renvolix.liveroom.view.LiveRoomInstructionDialog
import com.telmezo.android.renvolix.liveroom.view.RoomConfirmDialog
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.feedback.dialog.FeedbackDialog
import com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastCenterString

class RoomMorePopup {
  /**
   * Stays null until the first showMorePopup and is never cleared afterwards, so the one-time
   * setup block runs once per instance.
   */
  private var popupWindow: PopupWindow? = null
  /**
   * Reading this before the first showMorePopup throws UninitializedPropertyAccessException,
   * because nothing else assigns it.
   */
  private lateinit var binding: ItemKtvRoomCapsuleMixPopupwindowBinding

  /**
   * Does nothing if the popup was never created.
   */
  fun dismissPopup() {
    popupWindow?.dismiss()
  }

  @SuppressLint("SetTextI18n")
  fun showMorePopup(activity: FragmentActivity, model: LiveRoomViewModel, anchorView: View) {
    UmengLogger.instance.logEvent("ktv_room", "ktv_click_more")
    // Everything in this block, including the role-based label and report visibility, is decided
    // from the model at the first call and is not recomputed on later shows.
    if (popupWindow == null) {
      binding = ItemKtvRoomCapsuleMixPopupwindowBinding.inflate(LayoutInflater.from(activity))

      // The owner text goes to the room owner, or to the family creator when roomType is 2;
      // everyone else gets the user text.
      binding.roomInfoText.text =
        if (model.isOwner || (model.roomType == 2 && model.isFamilyCreator)) {
          activity.resources.getString(R.string.room_owner_more_info)
        } else {
          activity.resources.getString(R.string.room_user_more_info)
        }

      binding.roomInfoText.setOnClickListener {
        // Builds the RoomInfo when the entry is clicked, so it reflects the model at that moment.
        // For roomType 2 with familyType 1, the owner is a new User made from the family artist's
        // name (empty if null) and the family avatar. Other family rooms use the family creator,
        // and non-family rooms use model.owner.
        val info = RoomInfo().also {
          it.bgUrl = model.backGroundUrlLiveData.value
          it.roomDesc = model.roomStatus?.notice
          it.roomName = model.roomStatus?.name
          it.authPolicy = model.roomStatus?.authPolicy ?: 0
          it.subAuthArr = model.roomStatus?.subAuthArr
          if (model.roomType == 2) {
            if (model.family?.familyType == 1) {
              val name = model.family?.artist?.name
              val user = User()
              user.screenName = name ?: ""
              user.avatarUrl = model.family?.avatarUrl
              it.owner = user
            } else {
              it.owner = model.family?.creator
            }
          } else it.owner = model.owner

          it.roomId = model.roomId
          it.liveMode = model.liveMode
          it.coverUrl = model.roomStatus?.cover
          it.roomType = model.roomType
          it.roomTags = model.roomRepository.currentRoom()?.roomTags
          it.family = model.family
          it.levelDetail = model.roomLevel
          it.roomSubType = model.roomRepository.roomSubTypeLiveData.value ?: 0
          it.customCover = model.roomRepository.customCover
          it.mode = model.roomRepository.mode() ?: 0
        }

        // Creators open the editor in mode 1 and others in mode 2; isCreate is false in both cases
        // because the room already exists.
        val isCreator =
          if (model.roomType == 2) model.isFamilyCreator else model.isOwner

        if (isCreator) {
          UmengLogger.instance.logEvent("ktv_room", "ktv_more_click_edit_message")
        } else {
          UmengLogger.instance.logEvent("ktv_room", "ktv_more_click_check_message")
        }
        CreateKtvActivity.enterCreateRoom(
          activity,
          info,
          if (isCreator) 1
          else 2,
          isCreate = false
        )

        popupWindow?.dismiss()
      }

      binding.roomShareText.setOnClickListener {
        UmengLogger.instance.logEvent("ktv_room", "ktv_more_click_share_room")
        // Logged-out users are sent to login and the popup is left open.
        if (!AccountManager.instance.isLoggedIn()) {
          LoginActivity.start(activity, from = "ktv_room", params = hashMapOf(), showGuide = false)
          return@setOnClickListener
        }
        // A missing owner or background is passed on as an empty string.
        val uid = model.owner?.uid ?: ""
        val url = model.backGroundUrlLiveData.value ?: ""
        LiveRoomShareHelper.share(activity, uid, url, model.roomId, model.roomNid, model.referMap)
        popupWindow?.dismiss()
      }

      // 举报
      if ((model.roomType != 2 && model.isOwner) ||
        (model.roomType == 2 && model.isFamilyCreator)
      ) {
      } else {
        // The report entry is made visible for everyone except the owner of a non-family room and
        // the creator of a family room; for those two, the empty branch changes nothing.
        binding.splitLine.setVisible()
        binding.roomReportText.setVisible()

        binding.roomReportText.setOnClickListener {
          UmengLogger.instance.logEvent("ktv_room", "ktv_more_click_report_room")
          if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(activity, from = "ktv_room", params = hashMapOf(), showGuide = false)
            return@setOnClickListener
          }
          // room_id is added only when roomId is non-null, so an absent id serialises to "{}".
          val ext = mutableMapOf<String, String>()
          model.roomId?.let {
            ext["room_id"] = it
          }
          FeedbackDialog(
            activity,
            96,
            model.roomNid,
            model.owner?.uid,
            "",
            "",
            "",
            GsonUtils.instance.getGson().toJson(ext)
          ).show()

          popupWindow?.dismiss()
        }
      }

      binding.roomVideoGiftEffectSwitch.setOnClickListener {
        JankReducerDialogFragment().show(activity.supportFragmentManager, "JankReducerDialogFragment")
        popupWindow?.dismiss()
      }

      // Sets the first visibility of the manager row; the per-call block below sets it again on
      // every show.
      if (model.roomType == 2 &&
        (model.isFamilyManager || model.isFamilyCreator)
      ) {
        binding.roomFamilyManagerStatusContainer.setVisible()
        binding.roomFamilyManagerStatusDivider.setVisible()
      } else {
        binding.roomFamilyManagerStatusContainer.setGone()
        binding.roomFamilyManagerStatusDivider.setGone()
      }

      binding.roomInstruction.setOnClickListener {
        // The activity is looked up from the clicked view; if none is found, the dialog is skipped
        // but the popup is still dismissed.
        findActivityOfView(it)?.let { activity ->
          LiveRoomInstructionDialog(activity).show()
          UmengLogger.instance.logEvent("family", "click_introduction")
        }
        popupWindow?.dismiss()
      }

      binding.tvFeedback.setOnClickListener {
        findActivityOfView(it)?.let { act ->
          UmengLogger.instance.logEvent("ktv_room", "click_feedback")
          val roomId = model.roomId
          // With nobody on the mic, uid and songId fall back to empty strings.
          val uid = model.currentMicUser?.user?.uid ?: ""
          val songId = model.currentMicUser?.songId?.toString() ?: ""
          FeedbackActivity.launch(
            act,
            feedbackType = FeedbackActivity.Companion.FeedbackType.LOUNGE,
            extra = hashMapOf(
              "room_id" to (roomId ?: ""),
              "current_mic_uid" to uid,
              "current_song_id" to songId
            ),
          )
        }
        popupWindow?.dismiss()
      }

      // isFocusable together with isOutsideTouchable lets a touch outside close the popup.
      // measure(0, 0) measures unconstrained in both directions, so measuredWidth is ready for the
      // offset calculation before the popup is ever shown.
      popupWindow = PopupWindow(
        binding.root,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT
      ).also {
        it.isOutsideTouchable = true
        it.isFocusable = true
        it.contentView?.measure(0, 0)
      }
    }

    // Runs on every show, because the presenter and the user's role can change between opens.
    if (model.roomType == 2 &&
      (model.isFamilyManager || model.isFamilyCreator)
    ) {
      popupWindow!!.contentView
      // With nobody on the mic (null or empty presenter uid), the row offers to take manager
      // rights in the accent colour. Clicking it opens showReleaseManagerConfirm, whose confirm
      // calls gainManagerAccess.
      if (model.presenter?.uid.isNullOrEmpty()) {
        // 无人在麦上
        if (model.isFamilyCreator || model.isFamilyManager) {
          binding.roomFamilyManagerStatus.text =
            ' ' + activity.resources.getString(R.string.room_gain_manager)
          binding.roomFamilyManagerStatus.setTextColor(Color.parseColor("#54E1FF"))
          binding.roomFamilyManagerStatus.setOnClickListener {
            showReleaseManagerConfirm(activity, model)
            popupWindow!!.dismiss()
          }
          binding.roomFamilyManagerStatusContainer.setVisible()
          binding.roomFamilyManagerStatusDivider.setVisible()
        } else {
          binding.roomFamilyManagerStatusContainer.setGone()
          binding.roomFamilyManagerStatusDivider.setGone()
        }
      } else {
        // 自己在麦上
        if (model.isPresenter) {
          binding.roomFamilyManagerStatus.text =
            ' ' + activity.resources.getString(R.string.room_show_manager)
          binding.roomFamilyManagerStatus.setTextColor(Color.parseColor("#54E1FF"))
          binding.roomFamilyManagerStatus.setOnClickListener {
            showGainManagerAccessDialog(activity, model)
            popupWindow!!.dismiss()
          }
          binding.roomFamilyManagerStatusContainer.setVisible()
          binding.roomFamilyManagerStatusDivider.setVisible()
        } else {
          // When someone else is on the mic, the row shows that presenter's name in parentheses,
          // in white at 0x80 alpha (about half opacity), and the click is handled by
          // onManagerStatusClick.
          binding.roomFamilyManagerStatus.text =
            // 上麦用户
            " (${
              activity.resources.getString(
                R.string.room_show_singer_manager,
                model.presenter?.screenName
              )
            })"
          binding.roomFamilyManagerStatus.setTextColor(Color.parseColor("#80ffffff"))
          binding.roomFamilyManagerStatus.setOnClickListener {
            onManagerStatusClick(model, activity)
          }
          binding.roomFamilyManagerStatusContainer.setVisible()
          binding.roomFamilyManagerStatusDivider.setVisible()
        }
      }
    } else {
      binding.roomFamilyManagerStatusContainer.setGone()
      binding.roomFamilyManagerStatusDivider.setGone()
    }

    popupWindow!!.contentView
    // The mic row appears only once "mic_connected_event" is true. Its label follows
    // "mic_show_in_room", where a missing value defaults to 1 (shown).
    if (StoragePrefs.getDefaultPrefs()
        .getBoolean("mic_connected_event", false)
    ) {
      if (StoragePrefs.getDefaultPrefs()
          .getInt("mic_show_in_room", 1) == 1
      ) {
        binding.roomNameTail.text = activity.resources.getString(R.string.room_title_mic_shown)
      } else {
        binding.roomNameTail.text = activity.resources.getString(R.string.room_title_mic_hidden)
      }
      binding.roomNameTail.setOnClickListener {
        toggleMicShowInRoom(activity, model)
      }
      binding.roomNameTail.setVisible()
      binding.roomNameTailDivider.setVisible()
    } else {
      binding.roomNameTail.setGone()
      binding.roomNameTailDivider.setGone()
    }


    // The x offset is measured from the anchor's left edge, which puts the popup's right edge 48dp
    // past the anchor's right edge. Example: anchor 100px, popup 300px, 48dp = 144px gives 100 -
    // 300 + 144 = -56, so the popup spans -56..244px. The y offset places it 2dp below the anchor.
    popupWindow?.showAsDropDown(
      anchorView,
      anchorView.width - popupWindow?.contentView?.measuredWidth!! + activity.dp(48),
      activity.dp(2)
    )
  }

  /**
   * Whatever the name suggests, confirming this dialog logs the give-up event and calls
   * releaseManagerAccess.
   */
  fun showGainManagerAccessDialog(activity: FragmentActivity, model: LiveRoomViewModel) {
    RoomConfirmDialog(
      activity,
      activity.resources.getString(R.string.room_demote_manager),
      activity.resources.getString(R.string.former_family_manager),
      activity.resources.getString(R.string.room_show_manager),
      buttonStyle = 1
    ) {
      UmengLogger.instance.logEvent("ktv_room", "fam_authority_giveup")
      model.releaseManagerAccess()
    }.show()
  }

  /**
   * Flips "mic_show_in_room" between 1 and 0, treating a missing value as 1, so the first toggle
   * writes 0. The label, model.updateRdType and the analytics before/after values all receive the
   * new state. The popup stays open so the updated label is visible. apply() writes the preference
   * asynchronously, but later reads in this process already see the new value.
   */
  private fun toggleMicShowInRoom(activity: FragmentActivity, model: LiveRoomViewModel) {
    if (StoragePrefs.getDefaultPrefs()
        .getInt("mic_show_in_room", 1) == 1
    ) {
      binding.roomNameTail.text = activity.resources.getString(R.string.room_title_mic_hidden)
      model.updateRdType(0)
      val edit = StoragePrefs.getDefaultPrefs()
        .edit()
      edit.putInt("mic_show_in_room", 0)
      edit.apply()

      AnalyticsTracker.logEvent(
        "ktv_room", "microphone_icon_status_switch", mapOf(
          "before_switch" to "1",
          "after_switch" to "0"
        )
      )
    } else {
      binding.roomNameTail.text = activity.resources.getString(R.string.room_title_mic_shown)
      model.updateRdType(1)
      val edit = StoragePrefs.getDefaultPrefs()
        .edit()
      edit.putInt("mic_show_in_room", 1)
      edit.apply()

      AnalyticsTracker.logEvent(
        "ktv_room", "microphone_icon_status_switch", mapOf(
          "before_switch" to "0",
          "after_switch" to "1"
        )
      )
    }
  }

  /**
   * Confirming logs the gain event and calls gainManagerAccess.
   */
  private fun showReleaseManagerConfirm(activity: FragmentActivity, model: LiveRoomViewModel) {
    RoomConfirmDialog(
      activity,
      activity.resources.getString(R.string.room_demote_manager),
      activity.resources.getString(R.string.room_demote_manager_desc),
      activity.resources.getString(R.string.room_gain_manager),
      buttonStyle = 1
    ) {
      UmengLogger.instance.logEvent("ktv_room", "fam_get_authority")
      model.gainManagerAccess()
    }.show()
  }

  /**
   * A family creator gets a confirmation naming the current presenter, and confirming takes
   * manager rights. A manager who is not the creator only sees a centred toast naming the singer
   * manager. Any other role gets nothing.
   */
  private fun onManagerStatusClick(model: LiveRoomViewModel, activity: FragmentActivity) {
    val isFamilyCreator = model.isFamilyCreator
    if (isFamilyCreator) {
      RoomConfirmDialog(
        activity,
        activity.resources.getString(R.string.room_demote_manager),
        activity.resources.getString(R.string.room_create_new_manager_desc, model.presenter?.screenName),
        activity.resources.getString(R.string.room_gain_manager),
        buttonStyle = 0
      ) {
        UmengLogger.instance.logEvent("ktv_room", "fam_get_authority")
        model.gainManagerAccess()
      }.show()
    } else if (model.isFamilyManager) {
      val message =
        activity.resources.getString(R.string.is_singer_manager, model.presenter?.screenName)
      activity.toastCenterString(message)
    }
    // The popup is dismissed in every branch, right away and without waiting for the dialog's
    // answer; popupWindow is already set here because this method is only called from the row's
    // click listener.
    popupWindow!!.dismiss()
  }
}
