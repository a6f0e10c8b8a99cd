/*
 * Sends a family view event to AppLog with the referrer, the family id and an official or diy
 * type.
 */
package app.family.log

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.family.data.bean.Family

object FamilyViewReporter {
    /** The reporter itself, for callers that write FamilyViewReporter.instance. */
    val instance: FamilyViewReporter
        get() = this

    fun reportView(family: Family?, refer: String?) {
        // A null family logs nothing.
        family?.let {
            AppLog.logEvent(
                "family",
                "view",
                HashMap<String, String>().apply {
                    // A null refer is logged as the text "null".
                    this["refer"] = refer.toString()
                    this["family_id"] = it.familyId.toString()
                    // Only familyType 1 is official; 0, 2 or any other value logs diy.
                    this["family_type"] = if (it.familyType == 1) {
                        "official"
                    } else {
                        "diy"
                    }
                }
            )
        }
    }
}
