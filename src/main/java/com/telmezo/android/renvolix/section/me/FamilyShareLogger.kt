/*
 * Logs a family share-success analytics event, only for ShareSourceText results, tagging the
 * sharer's role, family id and channel.
 */
package com.telmezo.android.renvolix.section.me

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.share.data.ShareSource
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation

class FamilyShareLogger(
    private val familyRelation: FamilyRelation?,
) :
    (String, ShareSource) -> Unit {
    override fun invoke(playForm: String, result: ShareSource) {
        if (result == ShareSource.ShareSourceText) {
            val param = hashMapOf<String, String>().apply {
                // cellType 20 maps to creator, 1 or 10 to member; any other value or a null
                // relation gives outsider.
                this["identity"] = when (familyRelation?.cellType) {
                    20 -> "creator"
                    1, 10 -> "member"
                    else -> "outsider"
                }
                // A null relation or family id yields an empty family_id.
                this["family_id"] = "${familyRelation?.familyId ?: ""}"
                this["share_channel"] = playForm
            }
            AnalyticsTracker.logEvent("family", "share_success", param)
        }
    }
}
