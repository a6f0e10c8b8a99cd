/*
 * Decides whether the generation guide dialog should be shown for this launch alert, and shows it
 * if so. The checks run in order, and each failing one dismisses the alert and returns: first a
 * recorded local birthday, a same-install result or a first visit to main; then a server birth
 * value set to anything other than -Long.MAX_VALUE; then no activity found for the manager's
 * context. Only when all checks pass is the alert marked executed and the dialog requested, with
 * the dialog's close callback dismissing the alert.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.me.generation.GenerationGuideDialog
import com.telmezo.android.renvolix.utils.ActivityUtils

internal suspend fun generationGuideCoroutine(
    manager: LaunchAlertManager,
    alert: LaunchAlert
) {
    // -Long.MAX_VALUE marks a birthday that has not been recorded
    val udidLocalBirth = StoragePrefs.getPrefs("tip_record")
        .getLong("generation_guide_local_birthday", -Long.MAX_VALUE)
    // Either a stored birthday or a same-install result is enough to skip the guide.
    val isOldVersionData = udidLocalBirth != -Long.MAX_VALUE || ServerConfig.isSameInstall()
    if (isOldVersionData || manager.viewModel.firstTimeVisitMain()) {
        alert.dismiss()
        return
    }
    val serverUdidBirth = InstallInfoManager.instance
        .deviceConfig
        .udidData
        ?.generationGuideBirth
    // A null value counts as reuse; otherwise the value is read again and only the -Long.MAX_VALUE
    // sentinel counts, so, for example, a birth of 0 makes isReuseUdid false.
    val isReuseUdid = if (serverUdidBirth == null) {
        true
    } else {
        val udidData = InstallInfoManager.instance.deviceConfig.udidData
        udidData?.generationGuideBirth == -Long.MAX_VALUE
    }
    if (!isReuseUdid) {
        alert.dismiss()
        return
    }

    val activity = ActivityUtils.findActivity(manager.getContext())
    if (activity == null) {
        alert.dismiss()
        return
    }

    // Marked executed before the show attempt, so the alert counts as executed even when
    // showIfNeeded returns null.
    alert.executed = true
    val dialog = GenerationGuideDialog.showIfNeeded(activity) {
        alert.dismiss()
    }
    // A null result is treated as nothing shown and the alert is dismissed directly; otherwise it
    // stays showing until the dialog's callback dismisses it.
    if (dialog == null) {
        alert.dismiss()
    } else {
        alert.showing = true
    }
}

/** generationGuideCoroutine as the coroutine block LaunchAlertManager launches. */
internal fun GenerationGuideCoroutine(
    manager: LaunchAlertManager,
    alert: LaunchAlert
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    generationGuideCoroutine(manager, alert)
}
