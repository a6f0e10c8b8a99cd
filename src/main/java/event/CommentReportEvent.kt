/*
 * Event telling whether a comment report succeeded; data class equality looks only at success.
 */
package event

data class CommentReportEvent(var success: Boolean)
