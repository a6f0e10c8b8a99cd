/*
 * Boolean callback for a microphone check result. A true result continues into the post-permission
 * sing start with all the captured settings. A false result shows a notice dialog, and the flow
 * stops there.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.Song
import kotlin.jvm.internal.Lambda

internal class MicCheckResultHandler(
    private val activity: Activity,
    private val song: Song,
    private val refer: HashMap<String, String>,
    private val isChorusIn: Boolean,
    private val isSecondEdit: Boolean,
    private val singRecordType: Int,
    private val isChorusAi: Boolean
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(canMuteSing: Boolean) {
        // When canMuteSing is true, every constructor field is forwarded unchanged to
        // SingActivity.startSingAfterPermission.
        if (canMuteSing) {
            SingActivity.startSingAfterPermission(
                activity = activity,
                song = song,
                refer = refer,
                isChorusIn = isChorusIn,
                isSecondEdit = isSecondEdit,
                singRecordType = singRecordType,
                isChorusAi = isChorusAi)
        } else {
            // The dialog's only button uses the cancel label and just dismisses, so there is no
            // path on to singing from here, and nothing is logged.
            AlertDialog.Builder(activity)
                .setMessage(R.string.ban_sing_tip)
                .setPositiveButton(R.string.cancel) { di, _ -> di.dismiss() }
                .create()
                .show()

        }
    }
}
