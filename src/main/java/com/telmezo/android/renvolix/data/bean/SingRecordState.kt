/*
 * Lists the phases a sing recording event can report.
 */
package com.telmezo.android.renvolix.data.bean

enum class SingRecordState {
    START, COMPLETE, IDLE
}
