/*
 * Zero-argument action that starts a chorus for the given MV, either through the host activity's
 * own start check or by launching singing directly with chorus mode turned on.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.data.bean.MV
import kotlin.jvm.internal.Lambda

internal class ChorusStartAction(
    private val needCheck: Boolean,
    private val activity: Activity,
    private val mv: MV,
    private val refer: HashMap<String, String>,
    private val isChorusAi: Boolean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // If the host is not a KaraBaseActivity, nothing happens. A missing "refer" key is passed
        // as an empty string.
        if (needCheck) {
            (activity as? KaraBaseActivity)?.checkStartChorus(mv, refer["refer"] ?: "", refer)
        } else {
            // mv.song must be non-null here, or this throws.
            SingActivity.startSingWithDefaults(activity, mv.song!!, refer, isChorusIn = true, isChorusAi = isChorusAi)
        }
    }
}
