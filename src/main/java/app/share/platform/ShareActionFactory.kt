package app.share.platform

import com.telmezo.android.renvolix.common.share.Sharer2
import com.telmezo.android.renvolix.common.share.data.ShareWithLimitedMv

class ShareActionFactory {

    /**
     * Any id not listed falls back to GenericShareAction, which keeps the id for logging and the
     * share screen.
     */
    fun createAction(platform: Int, sourceType: Int?): Sharer2<ShareWithLimitedMv> {
        // platform ids: 8 Instagram, 9 YouTube, 10 and 11 open the limited MV dialog (11 with exit)
        return when (platform) {
            8 -> InstagramShareAction()
            9 -> YouTubeShareAction()
            10, 11 -> MvShareDialogAction(platform == 11)
            else -> GenericShareAction(platform)
        }
    }
}
