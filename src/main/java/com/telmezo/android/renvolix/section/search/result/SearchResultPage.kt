/*
 * Wraps one page number as a read-only value.
 */
package com.telmezo.android.renvolix.section.search.result

class SearchResultPage(val page: Int)
