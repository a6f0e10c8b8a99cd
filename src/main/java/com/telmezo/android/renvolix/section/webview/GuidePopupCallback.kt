/*
 * Click handler for the suno2poke_guide popup, passed as a function of the chosen action and the
 * dialog. It logs which button was pressed. On upload, it either sends a logged-out user to login
 * or opens the download dialog for the song described in the map, with empty strings for missing
 * entries.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.song.load.SunoDownloadDialog

internal class GuidePopupCallback(
    private val activity: FragmentActivity,
    private val map: Map<String, Any?>?,
    private val fragment: BrowserFragment
) :
    (Boolean?, Dialog) -> Unit {
    override fun invoke(act: Boolean?, dialog: Dialog) {
        AppLog.logEvent(
            "popup", "click", hashMapOf(
                "popup_name" to "suno2poke_guide",
                "btn_name" to if (act == true) "upload" else "close"
            )
        )
        if (act == true) {
            if (!AccountManager.instance.isLoggedIn()) {
                LoginActivity.start(activity, "suno", null, null, null, false)
                return
            }
            val mp4 = map?.get("mp4_url")?.toString() ?: ""
            val title = map?.get("title")?.toString() ?: ""
            SunoDownloadDialog.showLoadDialog(fragment, mp4, title, fragment.webviewExtra["tag_id"])
        }
    }
}
