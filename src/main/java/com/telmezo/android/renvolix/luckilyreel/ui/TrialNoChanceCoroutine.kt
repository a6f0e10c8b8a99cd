/*
 * After a two-second pause, shows the trial-no-chance dialog for the given data if the host is
 * still usable.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.luckilyreel.data.bean.LuckyScrollsTrialData
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.isActivityDestroyed
import kotlinx.coroutines.delay

suspend fun LuckilyReelDialog.trialNoChanceCoroutine(trialData: LuckyScrollsTrialData?) {
    delay(2000)
    ActivityUtils.getFragmentActivity(context)?.run {
        // Time has passed during the delay, so a destroyed activity or a no-longer-added dialog
        // ends this without showing anything.
        if (isActivityDestroyed(this) || !isAdded) return
        // Null trial data shows nothing.
        trialData?.let {
            showTrialNoChanceDialog(it)
        }
    }
}
