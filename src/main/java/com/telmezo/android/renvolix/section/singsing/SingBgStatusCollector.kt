/*
 * Reacts to status values from the progress flow. On 2 it copies localFilePath into localPath,
 * marks the resource downloaded and selects it; it ignores every other value.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.data.bean.SingBgResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class SingBgStatusCollector(private val resource: SingBgResource, private val model: SingBgResourceViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // status 2: the background has finished downloading
        if (value == 2) {
            resource.localPath = resource.localFilePath
            resource.downloadStatus = 2
            // Only the selection runs on Dispatchers.Main. The two field writes above run in
            // whatever context collects the flow.
            withContext(Dispatchers.Main) { setDownloadedSingBgSelected(model, resource) }
        }
    }

}
