/*
 * Declares the priority levels; ordinal comparisons follow the order HIGH, MEDIUM, LOW, UNKNOWN.
 */
package com.telmezo.android.renvolix.utils

enum class PriorityLevel {
    HIGH, MEDIUM, LOW, UNKNOWN
}
