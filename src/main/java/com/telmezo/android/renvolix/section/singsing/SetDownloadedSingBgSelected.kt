/*
 * Makes a freshly downloaded background the view model's selection and logs that choice under the
 * SingBgTest tag.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.SingBgResource
import logging.Logger2

internal fun setDownloadedSingBgSelected(model: SingBgResourceViewModel, resource: SingBgResource) {
        DebugLog.log(Logger2.tag("SingBgTest"), "checkDefaultSingBg  DOWNLOADED")
        // SingBgStatusCollector switches to Dispatchers.Main before calling this.
        model.selectedSingBgResource.value = resource
}
