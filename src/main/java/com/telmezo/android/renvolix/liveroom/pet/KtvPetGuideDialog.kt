/*
 * Runs the popup that invites the user to adopt a lounge pet. Before showing the dialog, show
 * stores the eventId under a tip-record key. Room id and lid travel in the arguments bundle and
 * are read back only for analytics logging. Confirm opens the pet center web page for the current
 * user, logs a click and dismisses, while close only dismisses.
 */
package com.telmezo.android.renvolix.liveroom.pet

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogKtvPetGuideBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils

class KtvPetGuideDialog : KaraDialogFragment<DialogKtvPetGuideBinding>() {
    companion object {
        const val TAG = "KtvPetGuideDialog"
        /**
         * A null lid is stored as 0, so the logs report "0" instead of null.
         */
        fun show(ac: FragmentActivity, eventId: Long, roomId: String, lid: Long?) {
            // The record is written before the dialog is built, whatever the user later does with
            // it.
            StoragePrefs.getTipRecordPrefs().edit {
                putLong("tip_record_lounge_pet_adopt_guide_show", eventId)
            }
            val instance = KtvPetGuideDialog()
            val bundle = Bundle()
            bundle.putString("room_id", roomId)
            bundle.putLong("lid", lid ?: 0)
            instance.arguments = bundle
            instance.showDialog(ac, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.ktvPetGuideClose.setOnClickListener {
            dismissDialog()
        }
        mViewBinding.ktvPetGuideConfirm.setOnClickListener {
            // If no activity can be found from the context, no page opens and no click is logged,
            // but the dialog still dismisses.
            ActivityUtils.findActivity(context)?.also {
                val url =
                    WebViewLauncher.buildWebUrl("https://api.app.example/webkara/static/online/cli/lounge_pet/dist/center.html")
                val ownerUid = AccountManager.instance.getCurrentUidOrFallback()
                WebViewLauncher.openWebView(
                    context = it,
                    url = "$url?fullscreen=1&owner_uid=$ownerUid"
                )
                AppLog.logEvent(
                    "popup",
                    "click",
                    mapOf(
                        "popup_name" to "ktv_room_pet_guide",
                        "room_id" to arguments?.getString("room_id").toString(),
                        "lid" to arguments?.getLong("lid").toString(),
                        "btn_name" to "adopt_now",
                        "owner_id" to ownerUid,
                    )
                )
            }
            dismissDialog()
        }

        // This is logged from onViewCreated, so it fires again whenever the fragment's view is
        // recreated.
        AppLog.logEvent(
            "popup",
            "pop",
            mapOf(
                "popup_name" to "ktv_room_pet_guide",
                "room_id" to arguments?.getString("room_id").toString(),
                "lid" to arguments?.getLong("lid").toString(),
                "owner_id" to AccountManager.instance.getCurrentUidOrFallback(),
            )
        )
    }


    override fun bindingView(): DialogKtvPetGuideBinding {
        return DialogKtvPetGuideBinding.inflate(layoutInflater)
    }
}
