package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.section.singnew.GuideMvDialog

/**
 * Stores the chosen guide MV and leaves the preview page.
 */
class GuideMvSelectionListener(private val activity: SingPreviewActivity) : GuideMvDialog.GuideMvListener {
    override fun onResult(mv: MV?) {
        // Stored before exitPreviewPage runs, so the exit path sees the chosen MV.
        activity.guideMv = mv
        activity.exitPreviewPage()
    }
}
