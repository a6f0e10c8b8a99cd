/*
 * Makes a background that already has a local file the selection, and logs that choice under the
 * SingBgTest tag.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SingBgResource
import logging.Logger2

internal fun setLocalSingBgSelected(model: SingBgResourceViewModel, resource: SingBgResource) {
    DebugLog.log(Logger2.tag("SingBgTest"), "useOrDownloadSingBg  hasLocalFile")
    // This writes the same field as setDownloadedSingBgSelected, so whichever call runs last wins.
    model.selectedSingBgResource.value = resource
}
