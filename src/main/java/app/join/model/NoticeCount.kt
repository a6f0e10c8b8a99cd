/*
 * Immutable holder for one notice count; any Int value, negatives included, is accepted.
 */
package app.join.model

class NoticeCount(val noticeCount: Int)
