/*
 * Shows an invitation to an official live room whose text is a format string filled with the
 * current user's screen name. Accepting closes it and, after a short delay, opens an info dialog
 * if the user is logged in with a screen name and uid; refusing sends a request to the server and
 * closes. The companion keeps a history of invite ids in shared preferences as JSON so callers can
 * tell whether an id was seen before. show must be called so baseActivity and content are set
 * before the view is created.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.OfficialInviteBody
import com.telmezo.android.renvolix.data.bean.XConfig
import com.telmezo.android.renvolix.databinding.ItemDialogOfficialRoomInviteBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.ResponseUnwrapper

import app.executor.ServiceExecutors

import io.reactivex.disposables.Disposable

class OfficialLiveInviteDialog : KaraDialogFragment<ItemDialogOfficialRoomInviteBinding>() {
    private var baseActivity: KaraBaseActivity? = null
    private var disposable: Disposable? = null
    /**
     * Format string whose placeholder receives the current screen name in onViewCreated.
     */
    private var content: String? = ""
    companion object {
        const val TAG_ROOM_INVITE = "live_room_invite"

        /**
         * 保存信息
         */
        private fun saveInviteHistory(xLoungeInviteHistoryId: XConfig.LoungeInviteHistoryId) {
            with(StoragePrefs.getDefaultPrefs().edit()) {
                putString("official_live_invite_id", GsonUtils.toJson(xLoungeInviteHistoryId))
                apply()
            }
        }

        /**
         * 记录历史
         */
        fun recordInviteId(currentId: String): Boolean {
            try {
                val string = StoragePrefs.getDefaultPrefs().getString("official_live_invite_id", "")
                if (string == null || string.isEmpty()) {
                    val XLoungeInviteHistoryId = XConfig.LoungeInviteHistoryId()
                    XLoungeInviteHistoryId.data = ArrayList()
                    XLoungeInviteHistoryId.data?.add(currentId)
                    saveInviteHistory(XLoungeInviteHistoryId)
                    return  true
                }
                val XLoungeInviteHistoryId =
                        GsonUtils.get().fromJson<XConfig.LoungeInviteHistoryId>(string, XConfig.LoungeInviteHistoryId::class.java)
                // A stored object without a data list gets a new list attached, so the added id is
                // saved with it.
                val data = XLoungeInviteHistoryId.data ?: ArrayList<String>().also { XLoungeInviteHistoryId.data = it }
                if (data.contains(currentId)) {
                    return false
                } else {
                    data.add(currentId)
                    saveInviteHistory(XLoungeInviteHistoryId)
                    return  true
                }
            } catch (e: Exception) {
                return false
            }

        }
    }

    /**
     * All three must hold: logged in, non-empty screen name, and non-empty uid.
     */
    private fun checkShowInfoDialog(): Boolean {
        return AccountManager.isLoggedIn && !AccountManager.currentUser?.screenName.isNullOrEmpty()&&
                !AccountManager.currentUser?.uid.isNullOrEmpty()
    }

    private fun postDelayShowInfoDialog() {
        // Runs 250 ms after the accept click and rereads baseActivity and the login state at that
        // moment, not at click time.
        ServiceExecutors.mainHandler.postDelayed({
            val activity = baseActivity
            activity?.apply {
                if (checkShowInfoDialog()) {
                    val officialLiveInviteInfoDialog = OfficialLiveInviteInfoDialog()
                    val screenName = AccountManager.currentUser?.screenName
                    val  displayId = AccountManager.currentUser?.displayId?.toString()
                    officialLiveInviteInfoDialog.show(this, screenName, displayId)
                }
            }
        }, 250L)
    }

    private fun uploadStatus() {
        // The result is ignored in both success and error handlers; the subscription is only kept
        // in disposable.
        disposable = ResponseUnwrapper.unwrapOnMainThread(
                HttpManager.api.acceptOfficialInvite(OfficialInviteBody("","",0))
        ).subscribe({}, {})
    }

    /**
     * Widens the dialog window to the full display width while keeping its current height.
     */
    override fun onStart() {
        super.onStart()
        var displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        dialog!!.window?.apply {
            setLayout(displayMetrics.widthPixels, attributes.height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null content leaves the text null instead of calling String.format.
        mViewBinding.liveRoomInviteText.text = content?.let { it -> String.format(it,AccountManager.currentUser?.screenName) }
        mViewBinding.liveRoomInviteAccept.setOnClickListener {
            dismissDialog()
            postDelayShowInfoDialog()
        }
        mViewBinding.liveRoomInviteRefuse.setOnClickListener {
            uploadStatus()
            dismissDialog()
        }
    }

    /**
     * Sets only the activity; content stays as it was, empty by default.
     */
    fun setData(baseActivity: KaraBaseActivity) {
        this.baseActivity = baseActivity
    }

    /**
     * Stores the activity and text first so that onViewCreated and the delayed info dialog can
     * read them once the dialog is shown.
     */
    fun show(baseActivity: KaraBaseActivity,content: String?) {
        this.baseActivity = baseActivity
        this.content = content
        showDialog(baseActivity, TAG_ROOM_INVITE)
    }

    override fun bindingView(): ItemDialogOfficialRoomInviteBinding  =  ItemDialogOfficialRoomInviteBinding.inflate(layoutInflater)
}
