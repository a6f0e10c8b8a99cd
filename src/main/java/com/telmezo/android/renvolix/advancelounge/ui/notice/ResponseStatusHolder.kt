/*
 * Records a response outcome as an integer that starts as failed; only status 1 counts as success.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

open class ResponseStatusHolder {
    private var response_status: Int = 0
    val isSuccess get() = response_status == 1

    fun responseFail() {
        response_status = 0
    }

    fun responseSuccess() {
        response_status = 1
    }
}
