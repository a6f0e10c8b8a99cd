/*
 * Carries one page number as an Int, with no range checked here.
 */
package app.event

data class SearchPageEvent(val page: Int)
