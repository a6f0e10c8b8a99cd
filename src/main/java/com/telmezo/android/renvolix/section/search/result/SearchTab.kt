/*
 * Pairs a tab's identifier with its displayed title; both read-only.
 */
package com.telmezo.android.renvolix.section.search.result

class SearchTab(val tabId: String, val tabTitle: String)
