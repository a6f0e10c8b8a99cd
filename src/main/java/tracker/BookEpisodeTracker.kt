package tracker

import app.stats.VisitTracker
import com.telmezo.android.renvolix.data.bean.MV

/** The video book's episode-list click, as the landscape controls report it. */
object BookEpisodeTracker {
    fun trackEpisodeClick(mv: MV) = VisitTracker.instance.logAudiobookEpisodeClick(mv)
}
