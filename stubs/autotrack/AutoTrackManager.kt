// Stand-in for the auto-track analytics SDK (short package autotrack): accepts the user-data report and sends nothing.
package autotrack

object AutoTrackManager {
    /** How many user-data reports were asked for (nothing is sent). */
    @Volatile
    var reportCount: Int = 0
        private set

    fun reportUserData() {
        reportCount++
    }
}
