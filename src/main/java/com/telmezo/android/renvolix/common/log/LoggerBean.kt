/*
 * Holds the timestamp and optional id pairs that accumulateToCountByDay stores as JSON.
 */
package com.telmezo.android.renvolix.common.log

data class LoggerBean(val list: MutableList<Pair<Long, String?>> = mutableListOf())
