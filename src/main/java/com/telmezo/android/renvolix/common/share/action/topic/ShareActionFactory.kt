/*
 * Picks the topic share action by platform: 2 downloads the image first, 10 sends to a recent
 * contact, and every other value shares directly to that platform.
 */
package com.telmezo.android.renvolix.common.share.action.topic

import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareTopic

class ShareActionFactory {

    fun create(platform: Int, sourceType: Int?): Sharer2<ShareTopic> {
        return when {
            platform == 2 -> {
                TopicShareAction()
            }
            platform == 10 -> RecentContactsShareAction()
            else -> PlatformShareAction(platform)
        }
    }


}
