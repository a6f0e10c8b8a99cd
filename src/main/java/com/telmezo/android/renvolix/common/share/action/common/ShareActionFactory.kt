package com.telmezo.android.renvolix.common.share.action.common

import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareRequest

class ShareActionFactory {
    /**
     * The conversation check comes first, so platform 10 with any other source type, including
     * null, falls through to PlatformShareAction.
     */
    fun create(platform: Int, sourceType: Int?): Sharer2<ShareRequest> {
        return when {
            // platform 10 with source type 11 shares into a chat conversation
            platform == 10 && sourceType == 11 ->
                ConversationShareAction()
            // platform 2 shares a downloaded picture
            platform == 2 ->
                ImageShareAction()
            else ->
                PlatformShareAction(platform)
        }
    }
}
