/*
 * Immutable event pairing a recording state with the isHq flag.
 */
package com.telmezo.android.renvolix.data.bean

data class SingRecordEvent(val state: SingRecordState, val isHq: Boolean)
