/*
 * Two fixed holders with public integer values: Primary 1 and Secondary 2.
 */
package com.telmezo.android.renvolix.gamepanel.ui

sealed class ValueHolder(val value: Int) {
    object Primary: ValueHolder(1)
    object Secondary: ValueHolder(2)
}
