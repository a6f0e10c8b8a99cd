/*
 * Pairs a ProcessorType with an Int status; instances are equal when both values match.
 */
package app.event

import app.fu.config.ProcessorType

data class TrackStatusChangedEvent(val type: ProcessorType, val status: Int)
