package tracking

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MV

/**
 * Log events of the immersive MV screen: a gift sent from it, a share to contacts, and its
 * description folding open or closed.
 */
object GiftTracker {

    fun trackGiftSent(extra: HashMap<String, String>) {
        AppLog.logEvent("user", "gift", extra)
    }

    fun trackShare(extra: HashMap<String, String>) {
        AppLog.logEvent("share", "inside_share", extra)
    }

    fun logExpand(mv: MV?, logExtra: HashMap<String, String>?) {
        AppLog.logEvent("mv", "expand", mvExtra(mv, logExtra))
    }

    fun logCollapse(mv: MV?, logExtra: HashMap<String, String>?) {
        AppLog.logEvent("mv", "collapse", mvExtra(mv, logExtra))
    }

    private fun mvExtra(mv: MV?, logExtra: HashMap<String, String>?): HashMap<String, String> {
        val extra = HashMap<String, String>()
        logExtra?.let { extra.putAll(it) }
        extra["mv_id"] = mv?.mvId?.toString() ?: ""
        return extra
    }
}
