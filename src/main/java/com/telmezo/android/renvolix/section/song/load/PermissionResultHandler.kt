/*
 * Handles the result of the permission request on the load screen. A grant logs success and sets
 * the sing view model's record mode and page type to 1. It then hides the member-limit tag and
 * re-checks the header for the current song info. A denial logs failure and shows a guide dialog.
 */
package com.telmezo.android.renvolix.section.song.load

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog

internal class PermissionResultHandler(
    private val fragment: SongLoadFragment,
    private val activity: FragmentActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        if (granted) {
            AppLog.instance.logLabelEvent("sing", "granted_permission_success_in_load")

            // 更新录歌模式
            fragment.singViewModel.recordMode.value = 1
            fragment.singViewModel.recordPageType.value = 1

            // 关闭会员歌曲 Tag
            fragment.viewModel.isShowMemberLimitTag().value = false

            fragment.checkInsertHeader(fragment.songInfo)

        } else {
            AppLog.instance.logLabelEvent("sing", "granted_permission_fail_in_load")
            // The dialog is skipped once the activity is finishing or destroyed, so no window is
            // shown on a dying activity.
            if (!activity.isFinishing && !activity.isDestroyed) {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.recording_permission_guide)
                    .setPositiveButton(R.string.know) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        }
    }
}
