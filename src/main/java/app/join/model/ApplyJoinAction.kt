/*
 * Agree to or reject a join application identified by a nullable lg_id and uid, or ignore it with
 * no data.
 */
package app.join.model

sealed class ApplyJoinAction {
    data class AgreeApplyJoin(val lg_id: Long?, val uid: String?) : ApplyJoinAction()
    data class RejectApplyJoin(val lg_id: Long?, val uid: String?) : ApplyJoinAction()
    object Ignore : ApplyJoinAction()
}
