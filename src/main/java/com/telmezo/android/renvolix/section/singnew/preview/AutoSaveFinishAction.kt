package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.playback.PlaybackActivity

/**
 * Leaves the preview page: may start an auto save, opens the chosen guide MV
 * and finishes the activity unless a save keeps it open.
 */
internal class AutoSaveFinishAction(private val activity: SingPreviewActivity) : () -> Unit {

    override fun invoke() {
        // Read once so the save start and the finish check agree.
        val winSize = activity.viewModel.checkStartAutoSave()
        // 5 starts the auto save here; 4 keeps the page open unless saving failed
        if (winSize == 5) {
            AppLog.logLabelEvent("auto_save", "vm_save_cover_after")
            activity.startAutoSave()
        }
        // The guide MV opens whatever the save result, before any finish.
        activity.guideMv?.let {
            PlaybackActivity.launchMv(
                source = "guide_mv", context = activity, defCollect = null, mv = it
            )
        }
        // Any value but 4 finishes the page; with 4 it finishes only after a failed save.
        if (winSize != 4 || activity.viewModel.saveFail) {
            activity.finish()
        }
    }
}
