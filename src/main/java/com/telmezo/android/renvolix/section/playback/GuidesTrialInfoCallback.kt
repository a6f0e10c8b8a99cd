/*
 * Chooses how the playback view model starts from the trial-info response. It picks a guided start
 * with or without guides, or else marks the trial info with state 1 and publishes it. A null
 * guideTrialInfo ends the call with nothing done.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvGuidesTrialInfoData

internal class GuidesTrialInfoCallback(
    private val mv: MV,
    private val vm: PlaybackViewModel
) : Function1<MvGuidesTrialInfoData, Unit> {
    override fun invoke(guidesTrialInfoData: MvGuidesTrialInfoData) {
        val guidesTrialInfo = guidesTrialInfoData.guideTrialInfo ?: return
        // A missing udidTime counts as 0, so the elapsed time becomes the whole current epoch time
        // and the three-day test fails.
        val udidTime = ConfigManager.clientConfig.udidTime ?: 0
        // udidTime 在3天之内
        val shouldStartGuides = (guidesTrialInfo.isNewBie
                && mv.mvType == 2
                && (System.currentTimeMillis() - udidTime * 1000L) < 259200000L)
        if (shouldStartGuides) {
            vm.startPlayFromTeachHint(false)
            return
        }
        // 新手引导
        val shouldVideoPlayWithGuides = guidesTrialInfo.isNewBie && guidesTrialInfo.cntTrialUsed < 2
        if (shouldVideoPlayWithGuides) {
            vm.startPlayFromTeachHint(true)
            return
        }
        guidesTrialInfo.state = 1
        vm.guidesTrialInfo.value = guidesTrialInfo
    }
}
