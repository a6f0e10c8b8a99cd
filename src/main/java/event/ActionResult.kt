/*
 * Outcome of an action: a private actionId, an optional error and an optional result map. The
 * empty companion gives extensions a place to attach.
 */
package event

class ActionResult(private val actionId: String,
                   val error: Throwable?,
                   val data: HashMap<String, Any?>?) {

    companion object
}
