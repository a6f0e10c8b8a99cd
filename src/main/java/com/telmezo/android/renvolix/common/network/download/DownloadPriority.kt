/*
 * Two download priority levels, with IMMEDIATE first in declaration and ordinal order.
 */
package com.telmezo.android.renvolix.common.network.download

enum class DownloadPriority {
    IMMEDIATE, NORMAL
}
